/*
 * Binds the three spinners of the view_birth_day_spinner layout to typed fields under a
 * LinearLayout root. `inflate` builds the layout and hands its root to `bind`. `bind` looks the
 * spinners up in day, month, year order and fails with a NullPointerException on the first one
 * missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.InputDialogSpinnerView;

public final class ViewBirthDaySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each spinner field holds an `InputDialogSpinnerView`; the lookup's generic assignment throws
   * ClassCastException if the view under the id has another class.
   */
  @NonNull
  public final InputDialogSpinnerView birthInputDaySpinner;

  @NonNull
  public final InputDialogSpinnerView birthInputMonthSpinner;

  @NonNull
  public final InputDialogSpinnerView birthInputYearSpinner;

  private ViewBirthDaySpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull InputDialogSpinnerView birthInputDaySpinner,
      @NonNull InputDialogSpinnerView birthInputMonthSpinner,
      @NonNull InputDialogSpinnerView birthInputYearSpinner) {
    this.rootView = rootView;
    this.birthInputDaySpinner = birthInputDaySpinner;
    this.birthInputMonthSpinner = birthInputMonthSpinner;
    this.birthInputYearSpinner = birthInputYearSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirthDaySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that `bind` receives the layout root, then attaches only if asked. A
    // null parent with attach true throws.
    View root = inflater.inflate(R.layout.view_birth_day_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirthDaySpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id the error names: with both day and year absent, the
      // message names the day spinner.
      id = R.id.birth_input_day_spinner;
      InputDialogSpinnerView birthInputDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (birthInputDaySpinner == null) {
        break missingId;
      }

      id = R.id.birth_input_month_spinner;
      InputDialogSpinnerView birthInputMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (birthInputMonthSpinner == null) {
        break missingId;
      }

      id = R.id.birth_input_year_spinner;
      InputDialogSpinnerView birthInputYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (birthInputYearSpinner == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three spinners were found.
      return new ViewBirthDaySpinnerBinding((LinearLayout) rootView, birthInputDaySpinner,
          birthInputMonthSpinner, birthInputYearSpinner);
    }
    // Turns the numeric id left by the failed lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
