/*
 * Wraps a spinner-style layout rooted in a ConstraintLayout and exposes a linear layout, a text
 * view for the value, a title text view and a guideline view. inflate builds the view tree and
 * passes its root to bind. bind resolves the four children by ID in a fixed order and builds the
 * object only when every child is found. Otherwise it throws an exception that names the first
 * missing ID.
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

public final class ViewCalendarSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spinnerViewLayout;

  @NonNull
  public final TextView spinnerViewText;

  @NonNull
  public final TextView spinnerViewTitle;

  @NonNull
  public final View titleCenterGuidelineView;

  private ViewCalendarSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout spinnerViewLayout, @NonNull TextView spinnerViewText,
      @NonNull TextView spinnerViewTitle, @NonNull View titleCenterGuidelineView) {
    this.rootView = rootView;
    this.spinnerViewLayout = spinnerViewLayout;
    this.spinnerViewText = spinnerViewText;
    this.spinnerViewTitle = spinnerViewTitle;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params. Attaching happens separately below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_calendar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.spinner_view_layout;
      LinearLayout spinnerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewLayout == null) {
        break missingId;
      }

      id = R.id.spinner_view_text;
      TextView spinnerViewText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewText == null) {
        break missingId;
      }

      id = R.id.spinner_view_title;
      TextView spinnerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewTitle == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      // Declared as a plain View, so any view class carrying this ID satisfies the lookup. The
      // other lookups also demand a specific class.
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewCalendarSpinnerBinding((ConstraintLayout) rootView, spinnerViewLayout,
          spinnerViewText, spinnerViewTitle, titleCenterGuidelineView);
    }
    // Reached only after a break, with id set to the first lookup that returned null. For example,
    // a missing spinner_view_title is reported even when title_center_guideline_view is also
    // absent, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
