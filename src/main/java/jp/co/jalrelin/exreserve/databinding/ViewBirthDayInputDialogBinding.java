/*
 * Wraps the view_birth_day_input_dialog layout, whose root is itself a `BirthDaySpinnerView`, so
 * binding needs no child lookups. The root and the spinner field are one object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.BirthDaySpinnerView;

public final class ViewBirthDayInputDialogBinding implements ViewBinding {
  @NonNull
  private final BirthDaySpinnerView rootView;

  /**
   * Same object as the root; exposed under a second name for callers.
   */
  @NonNull
  public final BirthDaySpinnerView birthDaySpinner;

  private ViewBirthDayInputDialogBinding(@NonNull BirthDaySpinnerView rootView,
      @NonNull BirthDaySpinnerView birthDaySpinner) {
    this.rootView = rootView;
    this.birthDaySpinner = birthDaySpinner;
  }

  @Override
  @NonNull
  public BirthDaySpinnerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirthDayInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is never attached and inflates without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBirthDayInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_birth_day_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirthDayInputDialogBinding bind(@NonNull View rootView) {
    // Checked explicitly because this method has no child lookups that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; no missing-id error is possible here.
    BirthDaySpinnerView birthDaySpinner = (BirthDaySpinnerView) rootView;

    return new ViewBirthDayInputDialogBinding((BirthDaySpinnerView) rootView, birthDaySpinner);
  }
}
