/*
 * Binds a LinearLayout root holding a description TextView, a divider, a
 * HideDefaultItemSpinnerView for the input type and a view with the ID
 * one_time_password_input_layout. bind finds these in that order and wraps the divider and the
 * input-layout view in ContentHorizontalSeparatorBinding. It throws with the resource name of the
 * first ID not found. The constructor then gives the description one extra name and the spinner
 * two. onetimePasswordInputTypeSpinner and confirmNoticeSpinner both end up as the input-type
 * spinner.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.search.HideDefaultItemSpinnerView;

public final class ContentEditUserInfoOneTimePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ContentHorizontalSeparatorBinding divider;

  @NonNull
  public final HideDefaultItemSpinnerView inputTypeSpinner;

  /**
   * Holds a separator binding over the one_time_password_input_layout view, so only that view's
   * LinearLayout root is reachable through getRoot.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding oneTimePasswordInputLayout;

  @NonNull
  public final TextView onetimePasswordDescription;

  @NonNull
  public final HideDefaultItemSpinnerView onetimePasswordInputTypeSpinner;

  /**
   * Assigned from inputTypeSpinner, like onetimePasswordInputTypeSpinner, so all three spinner
   * fields refer to one view.
   */
  @NonNull
  public final HideDefaultItemSpinnerView confirmNoticeSpinner;

  private ContentEditUserInfoOneTimePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ContentHorizontalSeparatorBinding divider,
      @NonNull HideDefaultItemSpinnerView inputTypeSpinner, @NonNull ContentHorizontalSeparatorBinding oneTimePasswordInputLayout) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.inputTypeSpinner = inputTypeSpinner;
    this.oneTimePasswordInputLayout = oneTimePasswordInputLayout;
    // The aliases read fields assigned just above, so they follow the direct assignments.
    this.onetimePasswordDescription = this.description;
    this.onetimePasswordInputTypeSpinner = this.inputTypeSpinner;
    this.confirmNoticeSpinner = this.inputTypeSpinner;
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
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoOneTimePasswordBinding}.
   */
  @NonNull
  public static ContentEditUserInfoOneTimePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onetime_password_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The divider is found by onetime_password_divider and wrapped at once; the wrap casts it to
      // LinearLayout, so a divider of another type fails with ClassCastException.
      id = R.id.onetime_password_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_divider = ContentHorizontalSeparatorBinding.bind(divider);

      // Checked only after the description and divider are present, so the exception names the
      // earliest missing ID.
      id = R.id.onetime_password_input_type_spinner;
      HideDefaultItemSpinnerView inputTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeSpinner == null) {
        break missingId;
      }
      // Looked up last and wrapped in the same way as the divider, even though its ID names an
      // input layout.
      id = jp.co.jalrelin.exreserve.exride.R.id.one_time_password_input_layout;
      View oneTimePasswordInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordInputLayoutView == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding oneTimePasswordInputLayout = ContentHorizontalSeparatorBinding.bind(oneTimePasswordInputLayoutView);

      return new ContentEditUserInfoOneTimePasswordBinding((LinearLayout) rootView, description,
          binding_divider, inputTypeSpinner, oneTimePasswordInputLayout);
    }
    // Reached only through a break; the missing ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
