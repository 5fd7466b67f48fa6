/*
 * Binds an already-inflated view whose root is a ConstraintLayout, exposing its check box and a
 * linear layout. Only bind is offered, with no inflate, so callers must inflate or obtain the view
 * first. Both children must be present, or bind throws an exception naming the first missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewCheckboxHiddenTrainInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxViewLayout;

  private ViewCheckboxHiddenTrainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout checkboxViewLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxViewLayout = checkboxViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckboxHiddenTrainInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The check box is looked up first, so if both views are missing, the exception names
      // checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_view_layout;
      LinearLayout checkboxViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxViewLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewCheckboxHiddenTrainInfoBinding((ConstraintLayout) rootView, checkbox,
          checkboxViewLayout);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
