/*
 * Binds a LinearLayout root containing one register Button. bind finds the Button by ID, and the
 * constructor exposes it under three field names that all refer to that one Button.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentEditUserInfoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button editUserInfoRegisterButton;

  /**
   * Only registerButton comes from bind; submitButton and editUserInfoRegisterButton are copied
   * from it. A click listener set through any of the three therefore lands on the same Button.
   */
  private ContentEditUserInfoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerButton) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.submitButton = this.registerButton;
    this.editUserInfoRegisterButton = this.registerButton;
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
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoButtonBinding}.
   */
  @NonNull
  public static ContentEditUserInfoButtonBinding bind(@NonNull View rootView) {
    // id keeps the looked-up ID so that, when the Button is absent, the exception below names
    // edit_user_info_register_button.
    int id;
    missingId: {
      id = R.id.edit_user_info_register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The root is cast only after the Button is found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ContentEditUserInfoButtonBinding((LinearLayout) rootView, registerButton);
    }
    // Reached only by the break above; the resource name of the ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
