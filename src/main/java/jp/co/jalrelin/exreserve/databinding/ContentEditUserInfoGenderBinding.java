/*
 * Binds a LinearLayout root holding a gender spinner and a separator after it. bind finds the
 * spinner by the ID gender_input_type_spinner and then finds the separator. It wraps the separator
 * in ContentHorizontalSeparatorBinding and builds the binding. The first lookup that returns null
 * ends the search and throws with that ID's resource name. genderInputTypeSpinner is a second name
 * for the same spinner, set in the constructor.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView;

public final class ContentEditUserInfoGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeparatedSpinnerView genderSpinner;

  /**
   * A horizontal separator view after the gender spinner view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding genderSpinnerSeparator;

  /**
   * Not looked up separately: the constructor assigns it from genderSpinner, so both fields refer
   * to one SeparatedSpinnerView.
   */
  @NonNull
  public final SeparatedSpinnerView genderInputTypeSpinner;

  private ContentEditUserInfoGenderBinding(@NonNull LinearLayout rootView,
      @NonNull SeparatedSpinnerView genderSpinner,
      @NonNull ContentHorizontalSeparatorBinding genderSpinnerSeparator) {
    this.rootView = rootView;
    this.genderSpinner = genderSpinner;
    this.genderSpinnerSeparator = genderSpinnerSeparator;
    this.genderInputTypeSpinner = this.genderSpinner;
  }

  /**
   * The root view of the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoGenderBinding}.
   */
  @NonNull
  public static ContentEditUserInfoGenderBinding bind(@NonNull View rootView) {
    // id records each ID before its lookup, so the throw below reports the one that failed.
    int id;
    missingId: {
      id = R.id.gender_input_type_spinner;
      SeparatedSpinnerView genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      // Looked up only after the spinner is found, so when both views are absent the exception
      // names the spinner's ID.
      id = R.id.gender_input_type_spinner_separator;
      View genderSpinnerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinnerSeparator == null) {
        break missingId;
      }
      // Wrapping casts the separator view to LinearLayout, so a separator of another type fails
      // here with ClassCastException.
      ContentHorizontalSeparatorBinding binding_genderSpinnerSeparator = ContentHorizontalSeparatorBinding.bind(genderSpinnerSeparator);

      return new ContentEditUserInfoGenderBinding((LinearLayout) rootView, genderSpinner,
          binding_genderSpinnerSeparator);
    }
    // The resource name of the last ID tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
