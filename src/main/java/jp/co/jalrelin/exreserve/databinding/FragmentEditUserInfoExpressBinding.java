/*
 * Holds typed references to every view the edit-user-info layout must contain. These include
 * nested bindings for included sections such as phone, address, gender, mail switch, one-time
 * password and recommendation, plus several horizontal separators. inflate inflates unattached,
 * optionally adds the root to the parent, and hands it to bind. bind resolves each id beneath the
 * root, wraps each included section with that section's own bind, and constructs the holder only
 * after the last lookup succeeds. A single missing id aborts the bind with a NullPointerException
 * naming it, so callers never see a partially filled holder.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.FirstHideSpinnerView;
import jp.co.jalrelin.exreserve.view.info.ICInfoView;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class FragmentEditUserInfoExpressBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the supplied view to LinearLayout, so getRoot returns that same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields typed as a Binding hold a nested binding for an included layout rather than a raw view,
   * so their children are reached through that binding's own fields. The separator bindings share
   * one type, but each wraps a different included instance found under its own id.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding betweenMailOptionAndRecommendDivider;

  @NonNull
  public final ContentEditUserInfoButtonBinding contentEditUserInfoButton;

  @NonNull
  public final ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing;

  @NonNull
  public final ContentEditUserInfoPhoneBinding contentEditUserInfoPhone;

  @NonNull
  public final ContentHorizontalSeparatorBinding contentEditUserInfoPhoneSeparator;

  @NonNull
  public final ContentEditUserInfoUserInfoBinding contentEditUserInfoUserInfo;

  @NonNull
  public final ContentHorizontalSeparatorBinding contentEditUserInfoUserInfoSeparator;

  @NonNull
  public final ContentEditUserInfoAddressBinding editUserInfoAddressLayout;

  @NonNull
  public final ContentEditUserInfoGenderBinding editUserInfoGenderLayout;

  @NonNull
  public final ContentEditUserInfoMailSwitchBinding editUserInfoMailMailSwitchLayout;

  @NonNull
  public final TextView editUserInfoModelCode;

  @NonNull
  public final TextView editUserInfoNameDescription;

  @NonNull
  public final LinearLayout editUserInfoNameLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding editUserInfoNameLayoutSeparator;

  @NonNull
  public final TextInputEditText editUserInfoNameText;

  @NonNull
  public final TextInputLayout editUserInfoNameTextLayout;

  @NonNull
  public final ContentEditUserInfoOneTimePasswordBinding editUserInfoOneTimePasswordLayout;

  @NonNull
  public final ContentEditUserInfoRecommendationBinding editUserInfoRecommendLayout;

  @NonNull
  public final ScrollView editUserInfoUserInfoScroll;

  /**
   * This field and transportationIcCardInfo share a type but are distinct views under distinct
   * ids.
   */
  @NonNull
  public final ICInfoView exIcCardInfo;

  @NonNull
  public final LinearLayout icCardInfoLayout;

  @NonNull
  public final Chip icEditChip;

  @NonNull
  public final InfoItemView jrWestCooperation;

  @NonNull
  public final InfoItemView kyupoCooperation;

  /**
   * Typed as a plain View, so no widget methods are available without a cast. bind only checks
   * that a view with this id exists.
   */
  @NonNull
  public final View marginBetweenKyupoAndWest;

  @NonNull
  public final LinearLayout pointCorporationFrame;

  @NonNull
  public final LinearLayout pointCorporationLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding pointCorporationSeparator;

  /**
   * If a view of another class sits under this id, the typed assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FirstHideSpinnerView rideIcCardTypeSpinner;

  @NonNull
  public final LinearLayout rideIcCardTypeSpinnerLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding rideIcCardTypeSpinnerLayoutSeparator;

  @NonNull
  public final ICInfoView transportationIcCardInfo;

  /**
   * Second name for editUserInfoUserInfoScroll, set in the constructor. It is not looked up
   * separately, so it always refers to the ScrollView found under edit_user_info_user_info_scroll.
   */
  @NonNull
  public final ScrollView editUserInfoScrollView;

  /**
   * Private, so instances come only from bind, which supplies every argument after a successful
   * lookup. The argument order must match the call at the end of bind exactly. Several adjacent
   * parameters share a type, so a swap would still compile and silently mix up views.
   */
  private FragmentEditUserInfoExpressBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding betweenMailOptionAndRecommendDivider,
      @NonNull ContentEditUserInfoButtonBinding contentEditUserInfoButton,
      @NonNull ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing,
      @NonNull ContentEditUserInfoPhoneBinding contentEditUserInfoPhone,
      @NonNull ContentHorizontalSeparatorBinding contentEditUserInfoPhoneSeparator,
      @NonNull ContentEditUserInfoUserInfoBinding contentEditUserInfoUserInfo,
      @NonNull ContentHorizontalSeparatorBinding contentEditUserInfoUserInfoSeparator,
      @NonNull ContentEditUserInfoAddressBinding editUserInfoAddressLayout,
      @NonNull ContentEditUserInfoGenderBinding editUserInfoGenderLayout,
      @NonNull ContentEditUserInfoMailSwitchBinding editUserInfoMailMailSwitchLayout,
      @NonNull TextView editUserInfoModelCode, @NonNull TextView editUserInfoNameDescription,
      @NonNull LinearLayout editUserInfoNameLayout,
      @NonNull ContentHorizontalSeparatorBinding editUserInfoNameLayoutSeparator,
      @NonNull TextInputEditText editUserInfoNameText,
      @NonNull TextInputLayout editUserInfoNameTextLayout,
      @NonNull ContentEditUserInfoOneTimePasswordBinding editUserInfoOneTimePasswordLayout,
      @NonNull ContentEditUserInfoRecommendationBinding editUserInfoRecommendLayout,
      @NonNull ScrollView editUserInfoUserInfoScroll, @NonNull ICInfoView exIcCardInfo,
      @NonNull LinearLayout icCardInfoLayout, @NonNull Chip icEditChip,
      @NonNull InfoItemView jrWestCooperation, @NonNull InfoItemView kyupoCooperation,
      @NonNull View marginBetweenKyupoAndWest, @NonNull LinearLayout pointCorporationFrame,
      @NonNull LinearLayout pointCorporationLayout,
      @NonNull ContentHorizontalSeparatorBinding pointCorporationSeparator,
      @NonNull FirstHideSpinnerView rideIcCardTypeSpinner,
      @NonNull LinearLayout rideIcCardTypeSpinnerLayout,
      @NonNull ContentHorizontalSeparatorBinding rideIcCardTypeSpinnerLayoutSeparator,
      @NonNull ICInfoView transportationIcCardInfo) {
    this.rootView = rootView;
    this.betweenMailOptionAndRecommendDivider = betweenMailOptionAndRecommendDivider;
    this.contentEditUserInfoButton = contentEditUserInfoButton;
    this.contentEditUserInfoMailIncreasing = contentEditUserInfoMailIncreasing;
    this.contentEditUserInfoPhone = contentEditUserInfoPhone;
    this.contentEditUserInfoPhoneSeparator = contentEditUserInfoPhoneSeparator;
    this.contentEditUserInfoUserInfo = contentEditUserInfoUserInfo;
    this.contentEditUserInfoUserInfoSeparator = contentEditUserInfoUserInfoSeparator;
    this.editUserInfoAddressLayout = editUserInfoAddressLayout;
    this.editUserInfoGenderLayout = editUserInfoGenderLayout;
    this.editUserInfoMailMailSwitchLayout = editUserInfoMailMailSwitchLayout;
    this.editUserInfoModelCode = editUserInfoModelCode;
    this.editUserInfoNameDescription = editUserInfoNameDescription;
    this.editUserInfoNameLayout = editUserInfoNameLayout;
    this.editUserInfoNameLayoutSeparator = editUserInfoNameLayoutSeparator;
    this.editUserInfoNameText = editUserInfoNameText;
    this.editUserInfoNameTextLayout = editUserInfoNameTextLayout;
    this.editUserInfoOneTimePasswordLayout = editUserInfoOneTimePasswordLayout;
    this.editUserInfoRecommendLayout = editUserInfoRecommendLayout;
    this.editUserInfoUserInfoScroll = editUserInfoUserInfoScroll;
    this.exIcCardInfo = exIcCardInfo;
    this.icCardInfoLayout = icCardInfoLayout;
    this.icEditChip = icEditChip;
    this.jrWestCooperation = jrWestCooperation;
    this.kyupoCooperation = kyupoCooperation;
    this.marginBetweenKyupoAndWest = marginBetweenKyupoAndWest;
    this.pointCorporationFrame = pointCorporationFrame;
    this.pointCorporationLayout = pointCorporationLayout;
    this.pointCorporationSeparator = pointCorporationSeparator;
    this.rideIcCardTypeSpinner = rideIcCardTypeSpinner;
    this.rideIcCardTypeSpinnerLayout = rideIcCardTypeSpinnerLayout;
    this.rideIcCardTypeSpinnerLayoutSeparator = rideIcCardTypeSpinnerLayoutSeparator;
    this.transportationIcCardInfo = transportationIcCardInfo;
    // Reads the field assigned above, so this line must stay after that assignment. Moved earlier,
    // it would not compile, because the final field would not yet be definitely assigned.
    this.editUserInfoScrollView = this.editUserInfoUserInfoScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pass a parent, which may be null, and
   * an attach flag. With attachToParent true the parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEditUserInfoExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches. A non-null parent still lends layout
    // parameters, and attaching happens once, below.
    View root = inflater.inflate(R.layout.fragment_edit_user_info_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in declaration order. For an included section it
   * first finds the include's root by id, then calls that section's bind on it, so a nested bind
   * is never given null from here. Anything thrown inside a nested bind passes straight out of
   * this method instead of reaching the missing-id report below.
   */
  @NonNull
  public static FragmentEditUserInfoExpressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks to the report after this block, with id set to the id just tried.
    // Since checks run top to bottom, only the first absent view is named. For example, if both
    // kyupo_cooperation and ride_ic_card_type_spinner are missing, the message names
    // kyupo_cooperation, and the spinner shows up only after that is resolved.
    missingId: {
      id = R.id.between_mail_option_and_recommend_divider;
      View betweenMailOptionAndRecommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (betweenMailOptionAndRecommendDivider == null) {
        break missingId;
      }
      // Each include is wrapped as soon as its root is found. The raw View local is never passed
      // to the constructor, only its binding.
      ContentHorizontalSeparatorBinding betweenMailOptionAndRecommendDivider_binding = ContentHorizontalSeparatorBinding.bind(betweenMailOptionAndRecommendDivider);

      id = R.id.content_edit_user_info_button;
      View contentEditUserInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoButton == null) {
        break missingId;
      }
      ContentEditUserInfoButtonBinding contentEditUserInfoButton_binding = ContentEditUserInfoButtonBinding.bind(contentEditUserInfoButton);

      id = R.id.content_edit_user_info_mail_increasing;
      View contentEditUserInfoMailIncreasing = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoMailIncreasing == null) {
        break missingId;
      }
      ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing_binding = ContentEditUserInfoMailIncreasingBinding.bind(contentEditUserInfoMailIncreasing);

      id = R.id.content_edit_user_info_phone;
      View contentEditUserInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoPhone == null) {
        break missingId;
      }
      ContentEditUserInfoPhoneBinding contentEditUserInfoPhone_binding = ContentEditUserInfoPhoneBinding.bind(contentEditUserInfoPhone);

      id = R.id.content_edit_user_info_phone_separator;
      View contentEditUserInfoPhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoPhoneSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding contentEditUserInfoPhoneSeparator_binding = ContentHorizontalSeparatorBinding.bind(contentEditUserInfoPhoneSeparator);

      id = R.id.content_edit_user_info_user_info;
      View contentEditUserInfoUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoUserInfo == null) {
        break missingId;
      }
      ContentEditUserInfoUserInfoBinding contentEditUserInfoUserInfo_binding = ContentEditUserInfoUserInfoBinding.bind(contentEditUserInfoUserInfo);

      id = R.id.content_edit_user_info_user_info_separator;
      View contentEditUserInfoUserInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoUserInfoSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding contentEditUserInfoUserInfoSeparator_binding = ContentHorizontalSeparatorBinding.bind(contentEditUserInfoUserInfoSeparator);

      id = R.id.edit_user_info_address_layout;
      View editUserInfoAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoAddressLayout == null) {
        break missingId;
      }
      ContentEditUserInfoAddressBinding editUserInfoAddressLayout_binding = ContentEditUserInfoAddressBinding.bind(editUserInfoAddressLayout);

      id = R.id.edit_user_info_gender_layout;
      View editUserInfoGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoGenderLayout == null) {
        break missingId;
      }
      ContentEditUserInfoGenderBinding editUserInfoGenderLayout_binding = ContentEditUserInfoGenderBinding.bind(editUserInfoGenderLayout);

      id = R.id.edit_user_info_mail_mail_switch_layout;
      View editUserInfoMailMailSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoMailMailSwitchLayout == null) {
        break missingId;
      }
      ContentEditUserInfoMailSwitchBinding editUserInfoMailMailSwitchLayout_binding = ContentEditUserInfoMailSwitchBinding.bind(editUserInfoMailMailSwitchLayout);

      id = R.id.edit_user_info_model_code;
      TextView editUserInfoModelCode = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoModelCode == null) {
        break missingId;
      }

      id = R.id.edit_user_info_name_description;
      TextView editUserInfoNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameDescription == null) {
        break missingId;
      }

      // The local's declared type decides the class the found view must have. Here that is
      // LinearLayout, while include roots are taken as plain View.
      id = R.id.edit_user_info_name_layout;
      LinearLayout editUserInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_user_info_name_layout_separator;
      View editUserInfoNameLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding editUserInfoNameLayoutSeparator_binding = ContentHorizontalSeparatorBinding.bind(editUserInfoNameLayoutSeparator);

      id = R.id.edit_user_info_name_text;
      TextInputEditText editUserInfoNameText = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameText == null) {
        break missingId;
      }

      id = R.id.edit_user_info_name_text_layout;
      TextInputLayout editUserInfoNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameTextLayout == null) {
        break missingId;
      }

      id = R.id.edit_user_info_one_time_password_layout;
      View editUserInfoOneTimePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoOneTimePasswordLayout == null) {
        break missingId;
      }
      ContentEditUserInfoOneTimePasswordBinding editUserInfoOneTimePasswordLayout_binding = ContentEditUserInfoOneTimePasswordBinding.bind(editUserInfoOneTimePasswordLayout);

      id = R.id.edit_user_info_recommend_layout;
      View editUserInfoRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoRecommendLayout == null) {
        break missingId;
      }
      ContentEditUserInfoRecommendationBinding editUserInfoRecommendLayout_binding = ContentEditUserInfoRecommendationBinding.bind(editUserInfoRecommendLayout);

      // This one lookup backs both editUserInfoUserInfoScroll and its alias
      // editUserInfoScrollView.
      id = R.id.edit_user_info_user_info_scroll;
      ScrollView editUserInfoUserInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoUserInfoScroll == null) {
        break missingId;
      }

      id = R.id.ex_ic_card_info;
      ICInfoView exIcCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (exIcCardInfo == null) {
        break missingId;
      }

      id = R.id.ic_card_info_layout;
      LinearLayout icCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (icCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.ic_edit_chip;
      Chip icEditChip = ViewBindings.findChildViewById(rootView, id);
      if (icEditChip == null) {
        break missingId;
      }

      id = R.id.jr_west_cooperation;
      InfoItemView jrWestCooperation = ViewBindings.findChildViewById(rootView, id);
      if (jrWestCooperation == null) {
        break missingId;
      }

      id = R.id.kyupo_cooperation;
      InfoItemView kyupoCooperation = ViewBindings.findChildViewById(rootView, id);
      if (kyupoCooperation == null) {
        break missingId;
      }

      id = R.id.margin_between_kyupo_and_west;
      View marginBetweenKyupoAndWest = ViewBindings.findChildViewById(rootView, id);
      if (marginBetweenKyupoAndWest == null) {
        break missingId;
      }

      id = R.id.point_corporation_frame;
      LinearLayout pointCorporationFrame = ViewBindings.findChildViewById(rootView, id);
      if (pointCorporationFrame == null) {
        break missingId;
      }

      id = R.id.point_corporation_layout;
      LinearLayout pointCorporationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointCorporationLayout == null) {
        break missingId;
      }

      id = R.id.point_corporation_separator;
      View pointCorporationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pointCorporationSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding pointCorporationSeparator_binding = ContentHorizontalSeparatorBinding.bind(pointCorporationSeparator);

      id = R.id.ride_ic_card_type_spinner;
      FirstHideSpinnerView rideIcCardTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rideIcCardTypeSpinner == null) {
        break missingId;
      }

      id = R.id.ride_ic_card_type_spinner_layout;
      LinearLayout rideIcCardTypeSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideIcCardTypeSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.ride_ic_card_type_spinner_layout_separator;
      View rideIcCardTypeSpinnerLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rideIcCardTypeSpinnerLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding rideIcCardTypeSpinnerLayoutSeparator_binding = ContentHorizontalSeparatorBinding.bind(rideIcCardTypeSpinnerLayoutSeparator);

      id = R.id.transportation_ic_card_info;
      ICInfoView transportationIcCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (transportationIcCardInfo == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Casting rootView to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new FragmentEditUserInfoExpressBinding((LinearLayout) rootView,
          betweenMailOptionAndRecommendDivider_binding, contentEditUserInfoButton_binding,
          contentEditUserInfoMailIncreasing_binding, contentEditUserInfoPhone_binding,
          contentEditUserInfoPhoneSeparator_binding, contentEditUserInfoUserInfo_binding,
          contentEditUserInfoUserInfoSeparator_binding, editUserInfoAddressLayout_binding,
          editUserInfoGenderLayout_binding, editUserInfoMailMailSwitchLayout_binding,
          editUserInfoModelCode, editUserInfoNameDescription, editUserInfoNameLayout,
          editUserInfoNameLayoutSeparator_binding, editUserInfoNameText, editUserInfoNameTextLayout,
          editUserInfoOneTimePasswordLayout_binding, editUserInfoRecommendLayout_binding,
          editUserInfoUserInfoScroll, exIcCardInfo, icCardInfoLayout, icEditChip, jrWestCooperation,
          kyupoCooperation, marginBetweenKyupoAndWest, pointCorporationFrame, pointCorporationLayout,
          pointCorporationSeparator_binding, rideIcCardTypeSpinner, rideIcCardTypeSpinnerLayout,
          rideIcCardTypeSpinnerLayoutSeparator_binding, transportationIcCardInfo);
    }
    // Converts the failing int id into its full resource name, so the message identifies the view,
    // for example one ending in edit_user_info_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
