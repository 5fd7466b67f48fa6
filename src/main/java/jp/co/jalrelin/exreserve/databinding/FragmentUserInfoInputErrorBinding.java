/*
 * Holds typed references to the views of the user-info input error layout: a header notice view
 * plus, for each of fourteen input fields, an error text and its LinearLayout area. inflate builds
 * R.layout.fragment_user_info_input_error and hands the root to bind. bind looks up every required
 * view by id in a fixed order, then either constructs the binding or throws an exception naming
 * the first id it could not find. The constructor stores each view once, then points a second set
 * of userInfoInputError*Area fields at the same area objects, so both names reach one view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentUserInfoInputErrorBinding implements ViewBinding {
  /**
   * The bound layout root, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Looked up first in bind, so a layout missing every view reports header_notice_message in the
   * exception.
   */
  @NonNull
  public final NoticeMessageView headerNoticeMessage;

  /**
   * Each field pair from here on couples an error TextView with a LinearLayout area: bind finds
   * the text by a user_info_input_error_* id and the area by the same id with an _area suffix.
   */
  @NonNull
  public final TextView addressError;

  @NonNull
  public final LinearLayout addressErrorArea;

  @NonNull
  public final TextView cityError;

  @NonNull
  public final LinearLayout cityErrorArea;

  @NonNull
  public final TextView dateOfBirthError;

  @NonNull
  public final LinearLayout dateOfBirthErrorArea;

  @NonNull
  public final TextView emailAddress1Error;

  @NonNull
  public final LinearLayout emailAddress1ErrorArea;

  @NonNull
  public final TextView emailAddress2Error;

  @NonNull
  public final LinearLayout emailAddress2ErrorArea;

  @NonNull
  public final TextView emailAddress3Error;

  @NonNull
  public final LinearLayout emailAddress3ErrorArea;

  @NonNull
  public final TextView icCardInformationError;

  @NonNull
  public final LinearLayout icCardInformationErrorArea;

  @NonNull
  public final TextView loginPasswordError;

  @NonNull
  public final LinearLayout loginPasswordErrorArea;

  @NonNull
  public final TextView loginPasswordCheckError;

  @NonNull
  public final LinearLayout loginPasswordCheckErrorArea;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final LinearLayout nameErrorArea;

  @NonNull
  public final TextView nameKanaError;

  @NonNull
  public final LinearLayout nameKanaErrorArea;

  @NonNull
  public final TextView oneTimePasswordError;

  @NonNull
  public final LinearLayout oneTimePasswordErrorArea;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final LinearLayout phoneNumberErrorArea;

  @NonNull
  public final TextView zipCodeError;

  @NonNull
  public final LinearLayout zipCodeErrorArea;

  /**
   * These fourteen fields get no lookup of their own. The constructor sets each to the same object
   * as the matching *ErrorArea field, so after construction userInfoInputErrorCityArea ==
   * cityErrorArea, and changing visibility through either name changes one view.
   */
  @NonNull
  public final LinearLayout userInfoInputErrorAddressArea;

  @NonNull
  public final LinearLayout userInfoInputErrorCityArea;

  @NonNull
  public final LinearLayout userInfoInputErrorDateOfBirthArea;

  @NonNull
  public final LinearLayout userInfoInputErrorEmailAddress1Area;

  @NonNull
  public final LinearLayout userInfoInputErrorEmailAddress2Area;

  @NonNull
  public final LinearLayout userInfoInputErrorEmailAddress3Area;

  @NonNull
  public final LinearLayout userInfoInputErrorIcCardInformationArea;

  @NonNull
  public final LinearLayout userInfoInputErrorLoginPasswordArea;

  @NonNull
  public final LinearLayout userInfoInputErrorLoginPasswordCheckArea;

  @NonNull
  public final LinearLayout userInfoInputErrorNameArea;

  @NonNull
  public final LinearLayout userInfoInputErrorNameKanaArea;

  @NonNull
  public final LinearLayout userInfoInputErrorOnetimePasswordArea;

  @NonNull
  public final LinearLayout userInfoInputErrorPhoneNumberArea;

  @NonNull
  public final LinearLayout userInfoInputErrorZipCodeArea;

  /**
   * Private, so instances come only from bind, directly or through inflate; the parameters arrive
   * in the order bind finds them, and none may be null.
   */
  private FragmentUserInfoInputErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull NoticeMessageView headerNoticeMessage, @NonNull TextView addressError,
      @NonNull LinearLayout addressErrorArea, @NonNull TextView cityError,
      @NonNull LinearLayout cityErrorArea, @NonNull TextView dateOfBirthError,
      @NonNull LinearLayout dateOfBirthErrorArea, @NonNull TextView emailAddress1Error,
      @NonNull LinearLayout emailAddress1ErrorArea, @NonNull TextView emailAddress2Error,
      @NonNull LinearLayout emailAddress2ErrorArea, @NonNull TextView emailAddress3Error,
      @NonNull LinearLayout emailAddress3ErrorArea, @NonNull TextView icCardInformationError,
      @NonNull LinearLayout icCardInformationErrorArea, @NonNull TextView loginPasswordError,
      @NonNull LinearLayout loginPasswordErrorArea, @NonNull TextView loginPasswordCheckError,
      @NonNull LinearLayout loginPasswordCheckErrorArea, @NonNull TextView nameError,
      @NonNull LinearLayout nameErrorArea, @NonNull TextView nameKanaError,
      @NonNull LinearLayout nameKanaErrorArea, @NonNull TextView oneTimePasswordError,
      @NonNull LinearLayout oneTimePasswordErrorArea, @NonNull TextView phoneNumberError,
      @NonNull LinearLayout phoneNumberErrorArea, @NonNull TextView zipCodeError,
      @NonNull LinearLayout zipCodeErrorArea) {
    this.rootLayout = rootView;
    this.headerNoticeMessage = headerNoticeMessage;
    this.addressError = addressError;
    this.addressErrorArea = addressErrorArea;
    this.cityError = cityError;
    this.cityErrorArea = cityErrorArea;
    this.dateOfBirthError = dateOfBirthError;
    this.dateOfBirthErrorArea = dateOfBirthErrorArea;
    this.emailAddress1Error = emailAddress1Error;
    this.emailAddress1ErrorArea = emailAddress1ErrorArea;
    this.emailAddress2Error = emailAddress2Error;
    this.emailAddress2ErrorArea = emailAddress2ErrorArea;
    this.emailAddress3Error = emailAddress3Error;
    this.emailAddress3ErrorArea = emailAddress3ErrorArea;
    this.icCardInformationError = icCardInformationError;
    this.icCardInformationErrorArea = icCardInformationErrorArea;
    this.loginPasswordError = loginPasswordError;
    this.loginPasswordErrorArea = loginPasswordErrorArea;
    this.loginPasswordCheckError = loginPasswordCheckError;
    this.loginPasswordCheckErrorArea = loginPasswordCheckErrorArea;
    this.nameError = nameError;
    this.nameErrorArea = nameErrorArea;
    this.nameKanaError = nameKanaError;
    this.nameKanaErrorArea = nameKanaErrorArea;
    this.oneTimePasswordError = oneTimePasswordError;
    this.oneTimePasswordErrorArea = oneTimePasswordErrorArea;
    this.phoneNumberError = phoneNumberError;
    this.phoneNumberErrorArea = phoneNumberErrorArea;
    this.zipCodeError = zipCodeError;
    this.zipCodeErrorArea = zipCodeErrorArea;
    // These assignments read the area fields set just above, so they must stay after those
    // assignments; placed earlier, they would read final fields that are not yet assigned.
    this.userInfoInputErrorAddressArea = this.addressErrorArea;
    this.userInfoInputErrorCityArea = this.cityErrorArea;
    this.userInfoInputErrorDateOfBirthArea = this.dateOfBirthErrorArea;
    this.userInfoInputErrorEmailAddress1Area = this.emailAddress1ErrorArea;
    this.userInfoInputErrorEmailAddress2Area = this.emailAddress2ErrorArea;
    this.userInfoInputErrorEmailAddress3Area = this.emailAddress3ErrorArea;
    this.userInfoInputErrorIcCardInformationArea = this.icCardInformationErrorArea;
    this.userInfoInputErrorLoginPasswordArea = this.loginPasswordErrorArea;
    this.userInfoInputErrorLoginPasswordCheckArea = this.loginPasswordCheckErrorArea;
    this.userInfoInputErrorNameArea = this.nameErrorArea;
    this.userInfoInputErrorNameKanaArea = this.nameKanaErrorArea;
    this.userInfoInputErrorOnetimePasswordArea = this.oneTimePasswordErrorArea;
    this.userInfoInputErrorPhoneNumberArea = this.phoneNumberErrorArea;
    this.userInfoInputErrorZipCodeArea = this.zipCodeErrorArea;
  }

  /**
   * Returns the same object that was passed to bind as rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without attaching and then adds the root itself when asked, so bind always gets the
   * new layout root rather than the parent; when attachToParent is true, parent must not be null
   * because addView is called on it.
   */
  @NonNull
  public static FragmentUserInfoInputErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters while returning
    // the inflated root, not parent, as the result.
    View root = inflater.inflate(R.layout.fragment_user_info_input_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoInputErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block with id holding that lookup's id; only a
    // run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.header_notice_message;
      NoticeMessageView headerNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerNoticeMessage == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_address;
      TextView addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }

      // Text and area ids alternate, so the check order is the header, then each field's text
      // followed by its area.
      id = R.id.user_info_input_error_address_area;
      LinearLayout addressErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_city;
      TextView cityError = ViewBindings.findChildViewById(rootView, id);
      if (cityError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_city_area;
      LinearLayout cityErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (cityErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_date_of_birth;
      TextView dateOfBirthError = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_date_of_birth_area;
      LinearLayout dateOfBirthErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_1;
      TextView emailAddress1Error = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress1Error == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_1_area;
      LinearLayout emailAddress1ErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress1ErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_2;
      TextView emailAddress2Error = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress2Error == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_2_area;
      LinearLayout emailAddress2ErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress2ErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_3;
      TextView emailAddress3Error = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress3Error == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_email_address_3_area;
      LinearLayout emailAddress3ErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress3ErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_ic_card_Information;
      TextView icCardInformationError = ViewBindings.findChildViewById(rootView, id);
      if (icCardInformationError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_ic_card_Information_area;
      LinearLayout icCardInformationErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (icCardInformationErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_login_password;
      TextView loginPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_login_password_area;
      LinearLayout loginPasswordErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_login_password_check;
      TextView loginPasswordCheckError = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordCheckError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_login_password_check_area;
      LinearLayout loginPasswordCheckErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordCheckErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_name;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_name_area;
      LinearLayout nameErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_name_kana;
      TextView nameKanaError = ViewBindings.findChildViewById(rootView, id);
      if (nameKanaError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_name_kana_area;
      LinearLayout nameKanaErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (nameKanaErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_onetime_password;
      TextView oneTimePasswordError = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_onetime_password_area;
      LinearLayout oneTimePasswordErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_phone_number;
      TextView phoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_phone_number_area;
      LinearLayout phoneNumberErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberErrorArea == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_zip_code;
      TextView zipCodeError = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeError == null) {
        break missingId;
      }

      id = R.id.user_info_input_error_zip_code_area;
      LinearLayout zipCodeErrorArea = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeErrorArea == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentUserInfoInputErrorBinding((RelativeLayout) rootView, headerNoticeMessage,
          addressError, addressErrorArea, cityError, cityErrorArea, dateOfBirthError,
          dateOfBirthErrorArea, emailAddress1Error, emailAddress1ErrorArea, emailAddress2Error,
          emailAddress2ErrorArea, emailAddress3Error, emailAddress3ErrorArea, icCardInformationError,
          icCardInformationErrorArea, loginPasswordError, loginPasswordErrorArea,
          loginPasswordCheckError, loginPasswordCheckErrorArea, nameError, nameErrorArea,
          nameKanaError, nameKanaErrorArea, oneTimePasswordError, oneTimePasswordErrorArea,
          phoneNumberError, phoneNumberErrorArea, zipCodeError, zipCodeErrorArea);
    }
    // Reached only through a break, so id is the first lookup that failed; getResourceName gives
    // the full package:type/entry name, so a missing zip code area yields a message ending in
    // id/user_info_input_error_zip_code_area. The local missingId does not clash with the label of
    // the same name, because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so a layout lacking several views reports only the
    // earliest one in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
