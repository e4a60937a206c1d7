/*
 * Links the special-contents button to CongratulationsActivity.onClickSpecialContentsButton
 * through a click listener that ignores repeated taps, and fails through findRequiredView if the
 * layout has no such button.
 */
package jp.co.briratia.ninaru.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import jp.co.briratia.ninaru.R;

public class CongratulationsActivity$$ViewInjector<T extends jp.co.briratia.ninaru.activities.CongratulationsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.congratulations_special_contents_button, "method 'onClickSpecialContentsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSpecialContentsButton();
        }
      });
  }

  /**
   * Left empty because inject stores no view fields on the target, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
