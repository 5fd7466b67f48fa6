/*
 * Wraps a LinearLayout from view_input_dialog_spinner that contains a Spinner and a divider view.
 * inflate creates the layout and calls bind. bind looks up input_dialog_view_spinner, then
 * spinner_divider, and throws a NullPointerException naming the first absent id. The constructor
 * assigns inputDialogViewSpinner from spinner, so both fields hold one Spinner.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewInputDialogSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  /**
   * Held as a plain View, so no widget type is assumed for the divider and any view under
   * spinner_divider binds.
   */
  @NonNull
  public final View spinnerDivider;

  @NonNull
  public final Spinner inputDialogViewSpinner;

  private ViewInputDialogSpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull View spinnerDivider) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinnerDivider = spinnerDivider;
    this.inputDialogViewSpinner = this.spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view parent's layout params; the
    // addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_input_dialog_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputDialogSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.input_dialog_view_spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_divider;
      View spinnerDivider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDivider == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new ViewInputDialogSpinnerBinding((LinearLayout) rootView, spinner, spinnerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
