/*
 * Wraps a separator layout whose root is a LinearLayout with no looked-up children. inflate
 * creates the layout and hands it to bind, and the other bindings here call bind directly on their
 * separator-like child views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentHorizontalSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentHorizontalSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and then adds the view itself. Layout parameters therefore
   * come from parent when one is given, and a true attachToParent needs a non-null parent to add
   * to.
   */
  @NonNull
  public static ContentHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_horizontal_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same bind path as views found by other bindings.
    return bind(root);
  }

  @NonNull
  public static ContentHorizontalSeparatorBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException; other bindings reach
    // this line when they wrap their separator children.
    return new ContentHorizontalSeparatorBinding((LinearLayout) rootView);
  }
}
