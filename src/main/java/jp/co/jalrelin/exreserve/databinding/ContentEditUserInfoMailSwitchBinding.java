/*
 * Binds a LinearLayout of mail settings. It holds six SwitchableTextView switches (confirmation,
 * information, kyushu, sanyo, tokai and user ID), a description layout and a description TextView.
 * bind looks each one up by ID in a fixed order and casts the root for rootLayoutAlias partway
 * through. It throws a NullPointerException naming the first ID not found. The constructor stores
 * the eight found views and the root alias. It then points each ...Text switch field and
 * emailServiceDescription at a view already stored, so each of those names shares one view with
 * its counterpart.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;

public final class ContentEditUserInfoMailSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchableTextView confirmationMailSwitch;

  @NonNull
  public final SwitchableTextView informationMailSwitch;

  @NonNull
  public final SwitchableTextView kyushuInformationMailSwitch;

  /**
   * The root linear layout view.
   */
  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final SwitchableTextView sanyoInformationMailSwitch;

  @NonNull
  public final SwitchableTextView tokaiInformationMailSwitch;

  @NonNull
  public final LinearLayout mailDescriptionLayout;

  @NonNull
  public final TextView mailDescriptionText;

  /**
   * This field and the three after it are aliases of the information, kyushu, sanyo and tokai
   * switches above, not separate views.
   */
  @NonNull
  public final SwitchableTextView informationMailSwitchText;

  @NonNull
  public final SwitchableTextView kyushuInformationMailSwitchText;

  @NonNull
  public final SwitchableTextView sanyoInformationMailSwitchText;

  @NonNull
  public final SwitchableTextView tokaiInformationMailSwitchText;

  /**
   * Found last in bind, by the user_id_switch ID, and has no alias field.
   */
  @NonNull
  public final SwitchableTextView userIdSwitch;

  /**
   * Same SwitchableTextView as confirmationMailSwitch.
   */
  @NonNull
  public final SwitchableTextView confirmationMailSwitchText;

  /**
   * Same TextView as mailDescriptionText, found by user_info_mail_description_text_view.
   */
  @NonNull
  public final TextView emailServiceDescription;

  /**
   * Receives the root, the eight looked-up views and the root alias cast in bind; the alias fields
   * are derived here and are not passed in.
   */
  private ContentEditUserInfoMailSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchableTextView confirmationMailSwitch,
      @NonNull SwitchableTextView informationMailSwitch,
      @NonNull SwitchableTextView kyushuInformationMailSwitch,
      @NonNull LinearLayout rootLayoutAlias,
      @NonNull SwitchableTextView sanyoInformationMailSwitch,
      @NonNull SwitchableTextView tokaiInformationMailSwitch,
      @NonNull LinearLayout mailDescriptionLayout, @NonNull TextView mailDescriptionText, @NonNull SwitchableTextView userIdSwitch) {
    this.rootView = rootView;
    this.confirmationMailSwitch = confirmationMailSwitch;
    this.informationMailSwitch = informationMailSwitch;
    this.kyushuInformationMailSwitch = kyushuInformationMailSwitch;
    this.rootLayoutAlias = rootLayoutAlias;
    this.sanyoInformationMailSwitch = sanyoInformationMailSwitch;
    this.tokaiInformationMailSwitch = tokaiInformationMailSwitch;
    this.mailDescriptionLayout = mailDescriptionLayout;
    this.mailDescriptionText = mailDescriptionText;
    // Each alias is read from a field set just above; userIdSwitch comes from its own parameter,
    // so its place among these lines does not matter.
    this.informationMailSwitchText = this.informationMailSwitch;
    this.kyushuInformationMailSwitchText = this.kyushuInformationMailSwitch;
    this.sanyoInformationMailSwitchText = this.sanyoInformationMailSwitch;
    this.tokaiInformationMailSwitchText = this.tokaiInformationMailSwitch;
    this.userIdSwitch = userIdSwitch;
    this.confirmationMailSwitchText = this.confirmationMailSwitch;
    this.emailServiceDescription = this.mailDescriptionText;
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
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoMailSwitchBinding}.
   */
  @NonNull
  public static ContentEditUserInfoMailSwitchBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it holds the ID of the switch or
    // layout that was missing.
    int id;
    missingId: {
      // Each switch field is found by an ID ending in _switch_text. For example,
      // confirmationMailSwitch comes from confirmation_mail_switch_text.
      id = R.id.confirmation_mail_switch_text;
      SwitchableTextView confirmationMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMailSwitch == null) {
        break missingId;
      }

      id = R.id.information_mail_switch_text;
      SwitchableTextView informationMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (informationMailSwitch == null) {
        break missingId;
      }

      id = R.id.kyushu_information_mail_switch_text;
      SwitchableTextView kyushuInformationMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (kyushuInformationMailSwitch == null) {
        break missingId;
      }

      // The root is cast after three switches have been found; a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-ID exception.
      LinearLayout rootLayoutAlias = (LinearLayout) rootView;

      id = R.id.sanyo_information_mail_switch_text;
      SwitchableTextView sanyoInformationMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sanyoInformationMailSwitch == null) {
        break missingId;
      }

      id = R.id.tokai_information_mail_switch_text;
      SwitchableTextView tokaiInformationMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tokaiInformationMailSwitch == null) {
        break missingId;
      }

      // The description layout and its text are looked up as two separate IDs, and both must be
      // present.
      id = R.id.user_info_mail_description_layout;
      LinearLayout mailDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.user_info_mail_description_text_view;
      TextView mailDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mailDescriptionText == null) {
        break missingId;
      }
      // Last lookup; the constructor runs only once all eight IDs have resolved.
      id = jp.co.jalrelin.exreserve.exride.R.id.user_id_switch;
      SwitchableTextView userIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userIdSwitch == null) {
        break missingId;
      }

      return new ContentEditUserInfoMailSwitchBinding((LinearLayout) rootView,
          confirmationMailSwitch, informationMailSwitch, kyushuInformationMailSwitch,
          rootLayoutAlias, sanyoInformationMailSwitch, tokaiInformationMailSwitch,
          mailDescriptionLayout, mailDescriptionText, userIdSwitch);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
