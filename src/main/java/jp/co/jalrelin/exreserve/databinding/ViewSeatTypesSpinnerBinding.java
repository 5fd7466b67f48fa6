/*
 * Binds the seat-type spinner layout to typed fields: a ConstraintLayout holding a title, a text
 * used as the spinner button, a LinearLayout and a guideline view. inflate creates the layout and
 * hands it to bind. bind resolves the four children in order and throws for the first one it
 * cannot find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSeatTypesSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView spinnerButton;

  @NonNull
  public final TextView spinnerTitle;

  /**
   * Held as a plain View, so bind accepts a view of any type at this id.
   */
  @NonNull
  public final View titleCenterGuidelineView;

  private ViewSeatTypesSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView spinnerButton,
      @NonNull TextView spinnerTitle, @NonNull View titleCenterGuidelineView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.spinnerButton = spinnerButton;
    this.spinnerTitle = spinnerTitle;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatTypesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from
    // parent without adding the view; the view is added next only when the caller asks for it.
    View root = inflater.inflate(R.layout.view_seat_types_spinner, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatTypesSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the lookup that returned null, and the error path turns that id
    // into a resource name.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.spinner_button;
      TextView spinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new ViewSeatTypesSpinnerBinding((ConstraintLayout) rootView, linearLayout,
          spinnerButton, spinnerTitle, titleCenterGuidelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
