/*
 * Binds a LinearLayout root holding one phone TextInputEditText, reachable under three field
 * names, with the root also exposed as rootLayoutAlias.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentEditUserInfoPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputEditText editUserInfoPhoneText;

  /**
   * phoneNumberEditText and editUserInfoPhoneText are copied from phoneText, so text set through
   * one name reads back through the others.
   */
  private ContentEditUserInfoPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayoutAlias, @NonNull TextInputEditText phoneText) {
    this.rootView = rootView;
    this.rootLayoutAlias = rootLayoutAlias;
    this.phoneText = phoneText;
    this.phoneNumberEditText = this.phoneText;
    this.editUserInfoPhoneText = this.phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditUserInfoPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the phone field exists.
      LinearLayout rootLayoutAlias = (LinearLayout) rootView;

      // The only required child; when edit_user_info_phone_text is absent, the exception below
      // names it.
      id = R.id.edit_user_info_phone_text;
      TextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      return new ContentEditUserInfoPhoneBinding((LinearLayout) rootView, rootLayoutAlias,
          phoneText);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
