/*
 * Binds SpecialContentsActivity's two image buttons by view id into its imageButton1 and
 * imageButton2 fields. It routes each button's clicks to the matching pressedImageButton method
 * through ButterKnife's debouncing click listener, and reset clears both fields.
 */
package jp.co.briratia.ninaru.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import jp.co.briratia.ninaru.R;

public class SpecialContentsActivity$$ViewInjector<T extends jp.co.briratia.ninaru.activities.SpecialContentsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this description, when the id is absent from the source, so
    // a layout without the button fails at inject time.
    view = finder.findRequiredView(source, R.id.specialContentsImageButton1, "field 'imageButton1' and method 'pressedImageButton1'");
    target.imageButton1 = (ImageButton) finder.castView(view, R.id.specialContentsImageButton1, "field 'imageButton1'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not decode and
    // save the image twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedImageButton1();
        }
      });
    // Same binding for the second button, with its own id and handler.
    view = finder.findRequiredView(source, R.id.specialContentsImageButton2, "field 'imageButton2' and method 'pressedImageButton2'");
    target.imageButton2 = (ImageButton) finder.castView(view, R.id.specialContentsImageButton2, "field 'imageButton2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedImageButton2();
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void reset(T target) {
    target.imageButton1 = null;
    target.imageButton2 = null;
  }
}
