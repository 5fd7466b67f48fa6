/*
 * Wraps a spinner layout rooted in a ConstraintLayout, with a linear layout, a button text view, a
 * title text view and a guideline view. inflate creates the view tree and passes its root to bind.
 * bind finds each of the four children by ID in a fixed order. It builds the object only when all
 * of them exist, and otherwise throws an exception naming the first missing ID.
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

public final class ViewConditionsSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView spinnerButton;

  @NonNull
  public final TextView spinnerTitle;

  @NonNull
  public final View titleCenterGuidelineView;

  private ViewConditionsSpinnerBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewConditionsSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater create the root's layout params from it.
    // Attaching happens below, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_conditions_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConditionsSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.spinner_button;
      // Must be a TextView. A view of another class with this ID throws ClassCastException instead
      // of reaching the null check.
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
      // Typed as plain View, so any view class with this ID is accepted.
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ViewConditionsSpinnerBinding((ConstraintLayout) rootView, linearLayout,
          spinnerButton, spinnerTitle, titleCenterGuidelineView);
    }
    // id holds the first ID whose lookup returned null. For example, if spinner_button is missing,
    // the message names it even when spinner_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
