/*
 * Gives typed access to a ConstraintLayout from view_icon_button that holds an AppCompatButton and
 * two ImageViews, one at the start and one at the end. inflate builds the layout and delegates to
 * bind. bind looks up the button, the end image and the start image in that order and throws a
 * NullPointerException naming the first id it cannot find, so a layout missing both images reports
 * button_drawable_end.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewIconButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView buttonDrawableEnd;

  @NonNull
  public final ImageView buttonDrawableStart;

  private ViewIconButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView buttonDrawableEnd, @NonNull ImageView buttonDrawableStart) {
    this.rootView = rootView;
    this.button = button;
    this.buttonDrawableEnd = buttonDrawableEnd;
    this.buttonDrawableStart = buttonDrawableStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but detached, so the attach step below is the only place
    // it joins parent.
    View root = inflater.inflate(R.layout.view_icon_button, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_drawable_end;
      ImageView buttonDrawableEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawableEnd == null) {
        break missingId;
      }

      id = R.id.button_drawable_start;
      ImageView buttonDrawableStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawableStart == null) {
        break missingId;
      }

      // The end image is passed before the start image, matching both the lookup order and the
      // constructor's parameter order.
      return new ViewIconButtonBinding((ConstraintLayout) rootView, button, buttonDrawableEnd,
          buttonDrawableStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
