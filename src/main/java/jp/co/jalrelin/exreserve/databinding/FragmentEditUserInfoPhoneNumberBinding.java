/*
 * Binds the phone-number editing layout, exposing the included button and phone sections through
 * their own bindings and the guidance TextView directly. inflate inflates unattached, optionally
 * adds the root to the parent, and passes it to bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first absent id instead of returning a partial
 * holder.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentEditUserInfoPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentEditUserInfoButtonBinding contentEditUserInfoButton;

  @NonNull
  public final ContentEditUserInfoPhoneBinding contentEditUserInfoPhone;

  @NonNull
  public final TextView guidanceMessage;

  /**
   * Private; bind is the only caller and passes the two nested bindings before the TextView,
   * matching the field order.
   */
  private FragmentEditUserInfoPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEditUserInfoButtonBinding contentEditUserInfoButton,
      @NonNull ContentEditUserInfoPhoneBinding contentEditUserInfoPhone,
      @NonNull TextView guidanceMessage) {
    this.rootView = rootView;
    this.contentEditUserInfoButton = contentEditUserInfoButton;
    this.contentEditUserInfoPhone = contentEditUserInfoPhone;
    this.guidanceMessage = guidanceMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserInfoPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added once below,
    // and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_user_info_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserInfoPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The button section is checked first, then phone, then guidance. So if button and guidance
    // are both missing, the message names content_edit_user_info_button.
    missingId: {
      id = R.id.content_edit_user_info_button;
      View contentEditUserInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoButton == null) {
        break missingId;
      }
      ContentEditUserInfoButtonBinding contentEditUserInfoButton_binding = ContentEditUserInfoButtonBinding.bind(contentEditUserInfoButton);

      id = R.id.content_edit_user_info_phone;
      View contentEditUserInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoPhone == null) {
        break missingId;
      }
      ContentEditUserInfoPhoneBinding contentEditUserInfoPhone_binding = ContentEditUserInfoPhoneBinding.bind(contentEditUserInfoPhone);

      id = R.id.guidance_message;
      TextView guidanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (guidanceMessage == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the bound root is a different
      // view type.
      return new FragmentEditUserInfoPhoneNumberBinding((LinearLayout) rootView,
          contentEditUserInfoButton_binding, contentEditUserInfoPhone_binding, guidanceMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
