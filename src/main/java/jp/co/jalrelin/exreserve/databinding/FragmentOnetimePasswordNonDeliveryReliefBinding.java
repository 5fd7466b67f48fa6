/*
 * Binds the views of the fragment_onetime_password_non_delivery_relief layout into typed final
 * fields. inflate builds the view tree from that layout and hands its root to bind, which finds
 * each required child by id, wraps the two included layouts in their own binding objects, and
 * passes everything to the private constructor. If any child is absent, binding stops with a
 * NullPointerException naming that id, so a returned instance has every field non-null.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentOnetimePasswordNonDeliveryReliefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View: bind passes the child found under
   * content_edit_user_info_phone to ContentEditUserInfoPhoneBinding.bind.
   */
  @NonNull
  public final ContentEditUserInfoPhoneBinding contentEditUserInfoPhone;

  /**
   * Found under the id content_edit_user_info_phone_separator, which the field name does not
   * mirror, so trace it to the layout by that id.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding contentPhoneSeparator;

  @NonNull
  public final TextView guidanceMessage;

  @NonNull
  public final ScrollView onetimePasswordScrollView;

  @NonNull
  public final Button onetimePasswordSendButton;

  @NonNull
  public final RadioButton radioBtnReceptionMethodIvr;

  @NonNull
  public final RadioButton radioBtnReceptionMethodSms;

  @NonNull
  public final RadioGroup radioGroupReceptionMethod;

  private FragmentOnetimePasswordNonDeliveryReliefBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEditUserInfoPhoneBinding contentEditUserInfoPhone,
      @NonNull ContentHorizontalSeparatorBinding contentPhoneSeparator,
      @NonNull TextView guidanceMessage, @NonNull ScrollView onetimePasswordScrollView,
      @NonNull Button onetimePasswordSendButton, @NonNull RadioButton radioBtnReceptionMethodIvr,
      @NonNull RadioButton radioBtnReceptionMethodSms, @NonNull RadioGroup radioGroupReceptionMethod) {
    this.rootView = rootView;
    this.contentEditUserInfoPhone = contentEditUserInfoPhone;
    this.contentPhoneSeparator = contentPhoneSeparator;
    this.guidanceMessage = guidanceMessage;
    this.onetimePasswordScrollView = onetimePasswordScrollView;
    this.onetimePasswordSendButton = onetimePasswordSendButton;
    this.radioBtnReceptionMethodIvr = radioBtnReceptionMethodIvr;
    this.radioBtnReceptionMethodSms = radioBtnReceptionMethodSms;
    this.radioGroupReceptionMethod = radioGroupReceptionMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnetimePasswordNonDeliveryReliefBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return this layout's own root rather than parent, while
    // a non-null parent still supplies layout parameters. Attaching happens on the next line, so
    // passing true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_onetime_password_non_delivery_relief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnetimePasswordNonDeliveryReliefBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this labeled block as soon as a child is missing, so construction
    // is skipped and the code after the block reports the id stored last. For example, if
    // guidance_message is absent, id equals R.id.guidance_message at the break and the later views
    // are never searched.
    missingId: {
      id = R.id.content_edit_user_info_phone;
      View contentEditUserInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoPhone == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding class before the next lookup runs.
      ContentEditUserInfoPhoneBinding binding_contentEditUserInfoPhone = ContentEditUserInfoPhoneBinding.bind(contentEditUserInfoPhone);

      id = R.id.content_edit_user_info_phone_separator;
      View contentPhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentPhoneSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_contentPhoneSeparator = ContentHorizontalSeparatorBinding.bind(contentPhoneSeparator);

      id = R.id.guidance_message;
      TextView guidanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (guidanceMessage == null) {
        break missingId;
      }

      id = R.id.onetime_password_scroll_view;
      ScrollView onetimePasswordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordScrollView == null) {
        break missingId;
      }

      id = R.id.onetime_password_send_button;
      Button onetimePasswordSendButton = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordSendButton == null) {
        break missingId;
      }

      id = R.id.radio_btn_reception_method_ivr;
      RadioButton radioBtnReceptionMethodIvr = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnReceptionMethodIvr == null) {
        break missingId;
      }

      id = R.id.radio_btn_reception_method_sms;
      RadioButton radioBtnReceptionMethodSms = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnReceptionMethodSms == null) {
        break missingId;
      }

      id = R.id.radio_group_reception_method;
      RadioGroup radioGroupReceptionMethod = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReceptionMethod == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout's root element; any other root throws
      // ClassCastException here even when every child was found.
      return new FragmentOnetimePasswordNonDeliveryReliefBinding((LinearLayout) rootView,
          binding_contentEditUserInfoPhone, binding_contentPhoneSeparator, guidanceMessage,
          onetimePasswordScrollView, onetimePasswordSendButton, radioBtnReceptionMethodIvr,
          radioBtnReceptionMethodSms, radioGroupReceptionMethod);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // "<package>:id/guidance_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
