/*
 * Binds the view_time_spinner layout, a ConstraintLayout root holding three text views, a
 * LinearLayout and a plain View, so callers reach them through typed fields. inflate builds the
 * layout and delegates to bind. bind looks up each view in turn and either builds the binding or
 * throws, naming the first id that is missing.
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

public final class ViewTimeSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalSpinnerText;

  /**
   * The field name follows the layout id R.id.linearLayout exactly as written.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView timeSpinnerText;

  @NonNull
  public final TextView timeSpinnerTitle;

  /**
   * Typed only as View, so callers get just the base View methods through this field.
   */
  @NonNull
  public final View titleCenterGuidelineView;

  private ViewTimeSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalSpinnerText, @NonNull LinearLayout linearLayout,
      @NonNull TextView timeSpinnerText, @NonNull TextView timeSpinnerTitle,
      @NonNull View titleCenterGuidelineView) {
    this.rootView = rootView;
    this.arrivalSpinnerText = arrivalSpinnerText;
    this.linearLayout = linearLayout;
    this.timeSpinnerText = timeSpinnerText;
    this.timeSpinnerTitle = timeSpinnerTitle;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.view_time_spinner, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView on the next line throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeSpinnerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's id for the
    // error message.
    int id;
    missingId: {
      // Lookups run in this order, and a failure stops at the first missing view: if both
      // time_spinner_text and time_spinner_title are absent, only time_spinner_text is reported.
      id = R.id.arrival_spinner_text;
      TextView arrivalSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalSpinnerText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.time_spinner_text;
      TextView timeSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerText == null) {
        break missingId;
      }

      id = R.id.time_spinner_title;
      TextView timeSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type fails here with ClassCastException
      // rather than with the missing-id error.
      return new ViewTimeSpinnerBinding((ConstraintLayout) rootView, arrivalSpinnerText,
          linearLayout, timeSpinnerText, timeSpinnerTitle, titleCenterGuidelineView);
    }
    // Reached only through a break, so id is the one whose lookup returned null; it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
