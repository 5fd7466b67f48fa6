/*
 * Binds the view_user_info layout, a LinearLayout holding twenty-three InfoItemView rows. inflate
 * creates the layout and passes it to bind, which resolves each row by its user_info_ ID in a
 * fixed order and forwards all of them to the private constructor. The constructor stores each row
 * under a short name and then copies it into a second field with a userInfo prefix, so the same
 * twenty-three views are exposed twice. A row that cannot be found stops binding with an exception
 * that names its ID.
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
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

/**
 * Forty-six public fields but only twenty-three distinct views; code that walks every field will
 * see each row twice.
 */
public final class ViewUserInfoBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The short-name fields come straight from bind's lookups; each has a twin with the userInfo
   * prefix declared further down.
   */
  @NonNull
  public final InfoItemView addressCity;

  @NonNull
  public final InfoItemView addressLine;

  @NonNull
  public final InfoItemView addressState;

  @NonNull
  public final InfoItemView birthDay;

  @NonNull
  public final InfoItemView gender;

  @NonNull
  public final InfoItemView mail1;

  @NonNull
  public final InfoItemView mail2;

  @NonNull
  public final InfoItemView mail3;

  @NonNull
  public final InfoItemView mailCheck1;

  @NonNull
  public final InfoItemView mailCheck2;

  @NonNull
  public final InfoItemView mailCheck3;

  @NonNull
  public final InfoItemView name;

  @NonNull
  public final InfoItemView nameKana;

  @NonNull
  public final InfoItemView nearestStation;

  @NonNull
  public final InfoItemView onetimePassword;

  @NonNull
  public final InfoItemView phoneNumber;

  @NonNull
  public final InfoItemView postCode;

  @NonNull
  public final InfoItemView receiveConfirmMail;

  @NonNull
  public final InfoItemView receiveInfoMail;

  @NonNull
  public final InfoItemView receiveInfoMailKyushu;

  @NonNull
  public final InfoItemView receiveInfoMailSanyo;

  @NonNull
  public final InfoItemView receiveInfoMailTokai;

  @NonNull
  public final InfoItemView recommend;

  /**
   * From here on, every field is a second name for one of the fields above. For example,
   * userInfoAddressCity and addressCity hold the same InfoItemView, so updating one changes what
   * the other shows.
   */
  @NonNull
  public final InfoItemView userInfoAddressCity;

  @NonNull
  public final InfoItemView userInfoAddressLine;

  @NonNull
  public final InfoItemView userInfoAddressState;

  @NonNull
  public final InfoItemView userInfoBirthDay;

  @NonNull
  public final InfoItemView userInfoGender;

  @NonNull
  public final InfoItemView userInfoMail1;

  @NonNull
  public final InfoItemView userInfoMail2;

  @NonNull
  public final InfoItemView userInfoMail3;

  @NonNull
  public final InfoItemView userInfoMailCheck1;

  @NonNull
  public final InfoItemView userInfoMailCheck2;

  @NonNull
  public final InfoItemView userInfoMailCheck3;

  @NonNull
  public final InfoItemView userInfoName;

  @NonNull
  public final InfoItemView userInfoNameKana;

  @NonNull
  public final InfoItemView userInfoNearestStation;

  @NonNull
  public final InfoItemView userInfoOnetimePassword;

  @NonNull
  public final InfoItemView userInfoPhoneNumber;

  @NonNull
  public final InfoItemView userInfoPostCode;

  @NonNull
  public final InfoItemView userInfoReceiveConfirmMail;

  @NonNull
  public final InfoItemView userInfoReceiveInfoMail;

  @NonNull
  public final InfoItemView userInfoReceiveInfoMailKyushu;

  @NonNull
  public final InfoItemView userInfoReceiveInfoMailSanyo;

  @NonNull
  public final InfoItemView userInfoReceiveInfoMailTokai;

  @NonNull
  public final InfoItemView userInfoRecommend;

  /**
   * Takes only the twenty-three views found by bind; the userInfo fields receive no parameters of
   * their own.
   */
  private ViewUserInfoBinding(@NonNull LinearLayout rootView, @NonNull InfoItemView addressCity,
      @NonNull InfoItemView addressLine, @NonNull InfoItemView addressState,
      @NonNull InfoItemView birthDay, @NonNull InfoItemView gender, @NonNull InfoItemView mail1,
      @NonNull InfoItemView mail2, @NonNull InfoItemView mail3, @NonNull InfoItemView mailCheck1,
      @NonNull InfoItemView mailCheck2, @NonNull InfoItemView mailCheck3,
      @NonNull InfoItemView name, @NonNull InfoItemView nameKana,
      @NonNull InfoItemView nearestStation, @NonNull InfoItemView onetimePassword,
      @NonNull InfoItemView phoneNumber, @NonNull InfoItemView postCode,
      @NonNull InfoItemView receiveConfirmMail, @NonNull InfoItemView receiveInfoMail,
      @NonNull InfoItemView receiveInfoMailKyushu, @NonNull InfoItemView receiveInfoMailSanyo,
      @NonNull InfoItemView receiveInfoMailTokai, @NonNull InfoItemView recommend) {
    // Stored as given; bind has already cast it to LinearLayout.
    this.rootView = rootView;
    this.addressCity = addressCity;
    this.addressLine = addressLine;
    this.addressState = addressState;
    this.birthDay = birthDay;
    this.gender = gender;
    this.mail1 = mail1;
    this.mail2 = mail2;
    this.mail3 = mail3;
    this.mailCheck1 = mailCheck1;
    this.mailCheck2 = mailCheck2;
    this.mailCheck3 = mailCheck3;
    this.name = name;
    this.nameKana = nameKana;
    this.nearestStation = nearestStation;
    this.onetimePassword = onetimePassword;
    this.phoneNumber = phoneNumber;
    this.postCode = postCode;
    this.receiveConfirmMail = receiveConfirmMail;
    this.receiveInfoMail = receiveInfoMail;
    this.receiveInfoMailKyushu = receiveInfoMailKyushu;
    this.receiveInfoMailSanyo = receiveInfoMailSanyo;
    this.receiveInfoMailTokai = receiveInfoMailTokai;
    this.recommend = recommend;
    // These copies read the fields assigned just above, so they depend on coming after those
    // assignments.
    this.userInfoAddressCity = this.addressCity;
    this.userInfoAddressLine = this.addressLine;
    this.userInfoAddressState = this.addressState;
    this.userInfoBirthDay = this.birthDay;
    this.userInfoGender = this.gender;
    this.userInfoMail1 = this.mail1;
    this.userInfoMail2 = this.mail2;
    this.userInfoMail3 = this.mail3;
    this.userInfoMailCheck1 = this.mailCheck1;
    this.userInfoMailCheck2 = this.mailCheck2;
    this.userInfoMailCheck3 = this.mailCheck3;
    this.userInfoName = this.name;
    this.userInfoNameKana = this.nameKana;
    this.userInfoNearestStation = this.nearestStation;
    this.userInfoOnetimePassword = this.onetimePassword;
    this.userInfoPhoneNumber = this.phoneNumber;
    this.userInfoPostCode = this.postCode;
    this.userInfoReceiveConfirmMail = this.receiveConfirmMail;
    this.userInfoReceiveInfoMail = this.receiveInfoMail;
    this.userInfoReceiveInfoMailKyushu = this.receiveInfoMailKyushu;
    this.userInfoReceiveInfoMailSanyo = this.receiveInfoMailSanyo;
    this.userInfoReceiveInfoMailTokai = this.receiveInfoMailTokai;
    this.userInfoRecommend = this.recommend;
  }

  /**
   * Returns the outer LinearLayout, not any of the InfoItemView rows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters; the tree is not
    // yet part of the hierarchy.
    View root = inflater.inflate(R.layout.view_user_info, parent, false);
    // Attaching is done by hand and needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree goes through the same lookups as any other, so a layout lacking a row fails here.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with all twenty-three user_info_ IDs somewhere
   * below it.
   */
  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, with its ID still in id.
    int id;
    // The twenty-three lookups run in the order the fields are declared, and binding stops at the
    // first null. For example, a layout lacking both user_info_gender and user_info_recommend
    // reports only user_info_gender, because it comes fifth and the search never reaches the last.
    missingId: {
      id = R.id.user_info_address_city;
      InfoItemView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.user_info_address_line;
      InfoItemView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.user_info_address_state;
      InfoItemView addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.user_info_birth_day;
      InfoItemView birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.user_info_gender;
      InfoItemView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // The numbered mail rows are three separate IDs, not an indexed list, so a layout with only
      // two of them fails when it reaches user_info_mail_3.
      id = R.id.user_info_mail_1;
      InfoItemView mail1 = ViewBindings.findChildViewById(rootView, id);
      if (mail1 == null) {
        break missingId;
      }

      id = R.id.user_info_mail_2;
      InfoItemView mail2 = ViewBindings.findChildViewById(rootView, id);
      if (mail2 == null) {
        break missingId;
      }

      id = R.id.user_info_mail_3;
      InfoItemView mail3 = ViewBindings.findChildViewById(rootView, id);
      if (mail3 == null) {
        break missingId;
      }

      id = R.id.user_info_mail_check_1;
      InfoItemView mailCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (mailCheck1 == null) {
        break missingId;
      }

      id = R.id.user_info_mail_check_2;
      InfoItemView mailCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (mailCheck2 == null) {
        break missingId;
      }

      id = R.id.user_info_mail_check_3;
      InfoItemView mailCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (mailCheck3 == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      InfoItemView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_info_name_kana;
      InfoItemView nameKana = ViewBindings.findChildViewById(rootView, id);
      if (nameKana == null) {
        break missingId;
      }

      id = R.id.user_info_nearest_station;
      InfoItemView nearestStation = ViewBindings.findChildViewById(rootView, id);
      if (nearestStation == null) {
        break missingId;
      }

      id = R.id.user_info_onetime_password;
      InfoItemView onetimePassword = ViewBindings.findChildViewById(rootView, id);
      if (onetimePassword == null) {
        break missingId;
      }

      id = R.id.user_info_phone_number;
      InfoItemView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.user_info_post_code;
      InfoItemView postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.user_info_receive_confirm_mail;
      InfoItemView receiveConfirmMail = ViewBindings.findChildViewById(rootView, id);
      if (receiveConfirmMail == null) {
        break missingId;
      }

      id = R.id.user_info_receive_info_mail;
      InfoItemView receiveInfoMail = ViewBindings.findChildViewById(rootView, id);
      if (receiveInfoMail == null) {
        break missingId;
      }

      id = R.id.user_info_receive_info_mail_kyushu;
      InfoItemView receiveInfoMailKyushu = ViewBindings.findChildViewById(rootView, id);
      if (receiveInfoMailKyushu == null) {
        break missingId;
      }

      id = R.id.user_info_receive_info_mail_sanyo;
      InfoItemView receiveInfoMailSanyo = ViewBindings.findChildViewById(rootView, id);
      if (receiveInfoMailSanyo == null) {
        break missingId;
      }

      id = R.id.user_info_receive_info_mail_tokai;
      InfoItemView receiveInfoMailTokai = ViewBindings.findChildViewById(rootView, id);
      if (receiveInfoMailTokai == null) {
        break missingId;
      }

      // Last lookup; once it passes, every row exists.
      id = R.id.user_info_recommend;
      InfoItemView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      // All twenty-three locals are non-null here. Their order in this call must match the
      // constructor's parameters: every argument has the same InfoItemView type, so a swap would
      // still compile but bind the wrong rows.
      return new ViewUserInfoBinding((LinearLayout) rootView, addressCity, addressLine,
          addressState, birthDay, gender, mail1, mail2, mail3, mailCheck1, mailCheck2, mailCheck3,
          name, nameKana, nearestStation, onetimePassword, phoneNumber, postCode,
          receiveConfirmMail, receiveInfoMail, receiveInfoMailKyushu, receiveInfoMailSanyo,
          receiveInfoMailTokai, recommend);
    }
    // Turns the ID of the first missing row into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
