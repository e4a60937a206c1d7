/*
 * Wires five click handlers of a MainFragment to views in its inflated layout. inject looks up
 * each view by id through the given Finder and attaches a DebouncingOnClickListener whose doClick
 * calls the matching fragment method, ignoring the clicked view. The injector has no fields, so it
 * keeps no state between calls; MainFragment runs it through ButterKnife.inject right after
 * inflating.
 */
package jp.co.briratia.ninaru.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import jp.co.briratia.ninaru.R;

public class MainFragment$$ViewInjector<T extends MainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the
    // description names the bound method so the failure shows which binding broke; the local view
    // is reused for each binding.
    view = finder.findRequiredView(source, R.id.congratulations_button, "method 'showCongratulationsPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showCongratulationsPage();
        }
      });
    view = finder.findRequiredView(source, R.id.babyImage1, "method 'changeBabyImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeBabyImage();
        }
      });
    view = finder.findRequiredView(source, R.id.specialContentsButton, "method 'pressedSpecialContentsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedSpecialContentsButton();
        }
      });
    view = finder.findRequiredView(source, R.id.special_contents_popup_close_button, "method 'closeSpecialContentsPopup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeSpecialContentsPopup();
        }
      });
    view = finder.findRequiredView(source, R.id.readmore_achived_articles, "method 'pressedReadmoreAchivedArticles'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedReadmoreAchivedArticles();
        }
      });
  }

  /**
   * Only listeners were attached and no target field was assigned, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
