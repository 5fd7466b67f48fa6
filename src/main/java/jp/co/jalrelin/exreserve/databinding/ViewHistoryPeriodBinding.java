/*
 * Gives typed access to a LinearLayout holding a from-date and a to-date DateSpinnerView plus a
 * nested separator layout. inflate creates the layout from view_history_period and delegates to
 * bind. bind resolves the three children by id in order and wraps the separator view in
 * ContentHorizontalSeparatorBinding. If any child is absent, bind throws a NullPointerException
 * carrying that child's resource name.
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
import jp.co.jalrelin.exreserve.fragment.dialog.DateSpinnerView;

public final class ViewHistoryPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateSpinnerView dateFromSpinner;

  @NonNull
  public final DateSpinnerView dateToSpinner;

  @NonNull
  public final ContentHorizontalSeparatorBinding separator;

  private ViewHistoryPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull DateSpinnerView dateFromSpinner, @NonNull DateSpinnerView dateToSpinner,
      @NonNull ContentHorizontalSeparatorBinding separator) {
    this.rootView = rootView;
    this.dateFromSpinner = dateFromSpinner;
    this.dateToSpinner = dateToSpinner;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the new view parent's layout params without attaching it
    // yet.
    View root = inflater.inflate(R.layout.view_history_period, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only while attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryPeriodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.date_from_spinner;
      DateSpinnerView dateFromSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateFromSpinner == null) {
        break missingId;
      }

      id = R.id.date_to_spinner;
      DateSpinnerView dateToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateToSpinner == null) {
        break missingId;
      }

      // The id in the layout is view_history_period_separator, even though the field is just
      // separator.
      id = R.id.view_history_period_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_separator = ContentHorizontalSeparatorBinding.bind(separator);

      // All three lookups passed; the root cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new ViewHistoryPeriodBinding((LinearLayout) rootView, dateFromSpinner, dateToSpinner,
          binding_separator);
    }
    // id names the lookup that failed; for example, a missing to-date spinner reports
    // date_to_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
