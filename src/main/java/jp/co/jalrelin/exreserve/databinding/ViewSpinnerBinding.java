/*
 * Binds the spinner layout to typed fields: a ConstraintLayout with a title text, an Android
 * Spinner, a LinearLayout and a guideline view. inflate creates R.layout.view_spinner and hands
 * the root to bind. bind resolves the four children in order and throws for the first one that is
 * missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spinnerViewLayout;

  /**
   * A platform Spinner; bind only finds the view, so setting its adapter and selection is left to
   * the caller.
   */
  @NonNull
  public final Spinner spinnerViewSpinner;

  @NonNull
  public final TextView spinnerViewTitle;

  /**
   * This field uses the same id as the guideline in the seat-type spinner binding; each binding
   * looks it up under its own root, so the two do not clash.
   */
  @NonNull
  public final View titleCenterGuidelineView;

  private ViewSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout spinnerViewLayout, @NonNull Spinner spinnerViewSpinner,
      @NonNull TextView spinnerViewTitle, @NonNull View titleCenterGuidelineView) {
    this.rootView = rootView;
    this.spinnerViewLayout = spinnerViewLayout;
    this.spinnerViewSpinner = spinnerViewSpinner;
    this.spinnerViewTitle = spinnerViewTitle;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the layout params come from it; whether the view is attached waits
    // for the check below.
    View root = inflater.inflate(R.layout.view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed null check breaks out here, skipping the constructor and going to the throw
    // with id still set.
    missingId: {
      id = R.id.spinner_view_layout;
      LinearLayout spinnerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewLayout == null) {
        break missingId;
      }

      id = R.id.spinner_view_spinner;
      Spinner spinnerViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_view_title;
      TextView spinnerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewTitle == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      return new ViewSpinnerBinding((ConstraintLayout) rootView, spinnerViewLayout,
          spinnerViewSpinner, spinnerViewTitle, titleCenterGuidelineView);
    }
    // Example: if spinner_view_title is missing, id holds R.id.spinner_view_title and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
