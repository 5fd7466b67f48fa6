/*
 * Wraps the view tree of the fragment_edit_user_info_smartex layout in one object whose final
 * fields give typed access to its children, so callers reach each view without repeated lookups.
 * inflate builds the tree from the layout resource and hands its root to bind. bind finds every
 * required child by id, wraps sub-layouts in their own binding classes, and passes the results to
 * the private constructor. The constructor stores each value and also fills a second set of fields
 * that point to the same objects as earlier ones, so two names reach one view. If any child is
 * absent, bind throws a NullPointerException naming the first missing id and builds no binding.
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
import jp.co.jalrelin.exreserve.view.info.CreditCardInfoView;
import jp.co.jalrelin.exreserve.view.info.ICInfoView;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class FragmentEditUserInfoSmartexBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it is given to LinearLayout, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separator rows here and below are held as ContentHorizontalSeparatorBinding objects, which
   * wrap the view found by id, rather than as raw View references.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding betweenMailOptionAndRecommendDivider;

  @NonNull
  public final ContentHorizontalSeparatorBinding betweenRecommendAndCreditDivider;

  /**
   * Sub-layouts such as the button, phone and user-info blocks are also held through their own
   * binding class, so their inner views are reached one level down.
   */
  @NonNull
  public final ContentEditUserInfoButtonBinding contentEditUserInfoButton;

  @NonNull
  public final ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing;

  @NonNull
  public final ContentEditUserInfoPhoneBinding contentEditUserInfoPhone;

  @NonNull
  public final ContentEditUserInfoUserInfoBinding contentEditUserInfoUserInfo;

  @NonNull
  public final ContentHorizontalSeparatorBinding contentEditUserInfoUserInfoSeparator;

  /**
   * Chips, TextViews, layouts and custom views such as CreditCardInfoView are held directly as the
   * view found by id, with no wrapper binding.
   */
  @NonNull
  public final Chip creditCardEditChip;

  @NonNull
  public final ContentEditUserInfoAddressBinding editUserInfoAddressLayout;

  @NonNull
  public final ContentEditUserInfoBirthDayBinding editUserInfoBirthDayLayout;

  @NonNull
  public final LinearLayout editUserInfoCreditCardInfoLayout;

  @NonNull
  public final CreditCardInfoView editUserInfoCreditCardList;

  @NonNull
  public final ContentEditUserInfoGenderBinding editUserInfoGenderLayout;

  /**
   * Holds a ContentHorizontalSeparatorBinding, bound in bind from the view with id
   * edit_user_info_gender_layout_parameter, the same way as the other separators.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding editUserInfoGenderLayoutParameter;

  @NonNull
  public final LinearLayout editUserInfoIcCardInfoLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding editUserInfoIcCardInfoLayoutSeparator;

  @NonNull
  public final ICInfoView editUserInfoIcList;

  @NonNull
  public final ContentEditUserInfoMailSwitchBinding editUserInfoMailSwitchLayout;

  @NonNull
  public final TextView editUserInfoModelCode;

  @NonNull
  public final TextView editUserInfoNameDescription;

  @NonNull
  public final TextInputLayout editUserInfoNameKanaLayout;

  @NonNull
  public final TextInputEditText editUserInfoNameKanaText;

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
  public final ContentHorizontalSeparatorBinding editUserInfoPhoneDivider;

  @NonNull
  public final ContentEditUserInfoRecommendationBinding editUserInfoRecommendLayout;

  @NonNull
  public final ScrollView editUserInfoUserInfoScroll;

  @NonNull
  public final Chip icEditChip;

  @NonNull
  public final InfoItemView jrWestCooperation;

  @NonNull
  public final InfoItemView kyupoCooperation;

  /**
   * Plain View: bind checks only that a view with this id exists, so any view class satisfies it.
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
   * Fields from here down that share a target with an earlier field are aliases. The constructor
   * gives them the same reference, so address and editUserInfoAddressLayout are one object, and a
   * change made through either name is seen through both.
   */
  @NonNull
  public final ContentEditUserInfoAddressBinding address;

  /**
   * Unlike the aliases, this field and enterOrAddressItemLayout, familyNameItemInputLayout,
   * firstNameItemInputLayout, nameEditText, smartExStaticMessageView and
   * yearBirthDateItemInputLayout come from their own lookups in bind. bind fails if any of them is
   * absent.
   */
  @NonNull
  public final LinearLayout addressSelectionItemLayout;

  /**
   * Same object as contentEditUserInfoButton.
   */
  @NonNull
  public final ContentEditUserInfoButtonBinding editUserInfoButton;

  /**
   * Separator binding over the view with id enter_or_address_item_layout, built in bind like the
   * other separators.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding enterOrAddressItemLayout;

  @NonNull
  public final LinearLayout familyNameItemInputLayout;

  /**
   * Typed as ContentHorizontalSeparatorBinding, wrapping the view with id
   * first_name_item_input_layout.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding firstNameItemInputLayout;

  /**
   * Same object as editUserInfoGenderLayout.
   */
  @NonNull
  public final ContentEditUserInfoGenderBinding genderLayout;

  /**
   * Same object as contentEditUserInfoMailIncreasing.
   */
  @NonNull
  public final ContentEditUserInfoMailIncreasingBinding mailIncreasing;

  /**
   * Same object as editUserInfoMailSwitchLayout.
   */
  @NonNull
  public final ContentEditUserInfoMailSwitchBinding mailSwitchLayout;

  /**
   * Comes from its own lookup of id name_edit_text, unlike nameText and nameKanaText, which alias
   * fields declared above.
   */
  @NonNull
  public final TextInputEditText nameEditText;

  /**
   * Same object as editUserInfoNameKanaText.
   */
  @NonNull
  public final TextInputEditText nameKanaText;

  /**
   * Same object as editUserInfoNameText.
   */
  @NonNull
  public final TextInputEditText nameText;

  /**
   * Same object as editUserInfoOneTimePasswordLayout.
   */
  @NonNull
  public final ContentEditUserInfoOneTimePasswordBinding oneTimePasswordLayout;

  /**
   * Same object as contentEditUserInfoPhone.
   */
  @NonNull
  public final ContentEditUserInfoPhoneBinding phone;

  /**
   * Same object as editUserInfoRecommendLayout.
   */
  @NonNull
  public final ContentEditUserInfoRecommendationBinding recommendLayout;

  @NonNull
  public final TextView smartExStaticMessageView;

  /**
   * Same object as contentEditUserInfoUserInfo.
   */
  @NonNull
  public final ContentEditUserInfoUserInfoBinding userInfo;

  /**
   * Same object as editUserInfoUserInfoScroll.
   */
  @NonNull
  public final ScrollView userInfoScroll;

  @NonNull
  public final LinearLayout yearBirthDateItemInputLayout;

  /**
   * Same object as editUserInfoIcCardInfoLayoutSeparator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding icCardInfoLayoutSeparator;

  /**
   * Same object as editUserInfoNameLayoutSeparator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding nameLayoutSeparator;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed a null check. Many adjacent parameters share a type, for example several
   * ContentHorizontalSeparatorBinding values in a row. A swapped argument in bind would still
   * compile but would store views in the wrong fields, so the order here and the argument list in
   * bind must change together.
   */
  private FragmentEditUserInfoSmartexBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding betweenMailOptionAndRecommendDivider,
      @NonNull ContentHorizontalSeparatorBinding betweenRecommendAndCreditDivider,
      @NonNull ContentEditUserInfoButtonBinding contentEditUserInfoButton,
      @NonNull ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing,
      @NonNull ContentEditUserInfoPhoneBinding contentEditUserInfoPhone,
      @NonNull ContentEditUserInfoUserInfoBinding contentEditUserInfoUserInfo,
      @NonNull ContentHorizontalSeparatorBinding contentEditUserInfoUserInfoSeparator,
      @NonNull Chip creditCardEditChip,
      @NonNull ContentEditUserInfoAddressBinding editUserInfoAddressLayout,
      @NonNull ContentEditUserInfoBirthDayBinding editUserInfoBirthDayLayout,
      @NonNull LinearLayout editUserInfoCreditCardInfoLayout,
      @NonNull CreditCardInfoView editUserInfoCreditCardList,
      @NonNull ContentEditUserInfoGenderBinding editUserInfoGenderLayout,
      @NonNull ContentHorizontalSeparatorBinding editUserInfoGenderLayoutParameter,
      @NonNull LinearLayout editUserInfoIcCardInfoLayout,
      @NonNull ContentHorizontalSeparatorBinding editUserInfoIcCardInfoLayoutSeparator,
      @NonNull ICInfoView editUserInfoIcList,
      @NonNull ContentEditUserInfoMailSwitchBinding editUserInfoMailSwitchLayout,
      @NonNull TextView editUserInfoModelCode, @NonNull TextView editUserInfoNameDescription,
      @NonNull TextInputLayout editUserInfoNameKanaLayout,
      @NonNull TextInputEditText editUserInfoNameKanaText,
      @NonNull LinearLayout editUserInfoNameLayout,
      @NonNull ContentHorizontalSeparatorBinding editUserInfoNameLayoutSeparator,
      @NonNull TextInputEditText editUserInfoNameText,
      @NonNull TextInputLayout editUserInfoNameTextLayout,
      @NonNull ContentEditUserInfoOneTimePasswordBinding editUserInfoOneTimePasswordLayout,
      @NonNull ContentHorizontalSeparatorBinding editUserInfoPhoneDivider,
      @NonNull ContentEditUserInfoRecommendationBinding editUserInfoRecommendLayout,
      @NonNull ScrollView editUserInfoUserInfoScroll, @NonNull Chip icEditChip,
      @NonNull InfoItemView jrWestCooperation, @NonNull InfoItemView kyupoCooperation,
      @NonNull View marginBetweenKyupoAndWest, @NonNull LinearLayout pointCorporationFrame,
      @NonNull LinearLayout pointCorporationLayout,
      @NonNull ContentHorizontalSeparatorBinding pointCorporationSeparator, @NonNull LinearLayout addressSelectionItemLayout, @NonNull ContentHorizontalSeparatorBinding enterOrAddressItemLayout, @NonNull LinearLayout familyNameItemInputLayout, @NonNull ContentHorizontalSeparatorBinding firstNameItemInputLayout, @NonNull TextInputEditText nameEditText, @NonNull TextView smartExStaticMessageView, @NonNull LinearLayout yearBirthDateItemInputLayout) {
    this.rootView = rootView;
    this.betweenMailOptionAndRecommendDivider = betweenMailOptionAndRecommendDivider;
    this.betweenRecommendAndCreditDivider = betweenRecommendAndCreditDivider;
    this.contentEditUserInfoButton = contentEditUserInfoButton;
    this.contentEditUserInfoMailIncreasing = contentEditUserInfoMailIncreasing;
    this.contentEditUserInfoPhone = contentEditUserInfoPhone;
    this.contentEditUserInfoUserInfo = contentEditUserInfoUserInfo;
    this.contentEditUserInfoUserInfoSeparator = contentEditUserInfoUserInfoSeparator;
    this.creditCardEditChip = creditCardEditChip;
    this.editUserInfoAddressLayout = editUserInfoAddressLayout;
    this.editUserInfoBirthDayLayout = editUserInfoBirthDayLayout;
    this.editUserInfoCreditCardInfoLayout = editUserInfoCreditCardInfoLayout;
    this.editUserInfoCreditCardList = editUserInfoCreditCardList;
    this.editUserInfoGenderLayout = editUserInfoGenderLayout;
    this.editUserInfoGenderLayoutParameter = editUserInfoGenderLayoutParameter;
    this.editUserInfoIcCardInfoLayout = editUserInfoIcCardInfoLayout;
    this.editUserInfoIcCardInfoLayoutSeparator = editUserInfoIcCardInfoLayoutSeparator;
    this.editUserInfoIcList = editUserInfoIcList;
    this.editUserInfoMailSwitchLayout = editUserInfoMailSwitchLayout;
    this.editUserInfoModelCode = editUserInfoModelCode;
    this.editUserInfoNameDescription = editUserInfoNameDescription;
    this.editUserInfoNameKanaLayout = editUserInfoNameKanaLayout;
    this.editUserInfoNameKanaText = editUserInfoNameKanaText;
    this.editUserInfoNameLayout = editUserInfoNameLayout;
    this.editUserInfoNameLayoutSeparator = editUserInfoNameLayoutSeparator;
    this.editUserInfoNameText = editUserInfoNameText;
    this.editUserInfoNameTextLayout = editUserInfoNameTextLayout;
    this.editUserInfoOneTimePasswordLayout = editUserInfoOneTimePasswordLayout;
    this.editUserInfoPhoneDivider = editUserInfoPhoneDivider;
    this.editUserInfoRecommendLayout = editUserInfoRecommendLayout;
    this.editUserInfoUserInfoScroll = editUserInfoUserInfoScroll;
    this.icEditChip = icEditChip;
    this.jrWestCooperation = jrWestCooperation;
    this.kyupoCooperation = kyupoCooperation;
    this.marginBetweenKyupoAndWest = marginBetweenKyupoAndWest;
    this.pointCorporationFrame = pointCorporationFrame;
    this.pointCorporationLayout = pointCorporationLayout;
    this.pointCorporationSeparator = pointCorporationSeparator;
    // Reads the field assigned above rather than a parameter. This line must therefore stay after
    // that assignment, and the alias then holds the same reference as that field.
    this.address = this.editUserInfoAddressLayout;
    this.addressSelectionItemLayout = addressSelectionItemLayout;
    this.editUserInfoButton = this.contentEditUserInfoButton;
    this.enterOrAddressItemLayout = enterOrAddressItemLayout;
    this.familyNameItemInputLayout = familyNameItemInputLayout;
    this.firstNameItemInputLayout = firstNameItemInputLayout;
    this.genderLayout = this.editUserInfoGenderLayout;
    this.mailIncreasing = this.contentEditUserInfoMailIncreasing;
    this.mailSwitchLayout = this.editUserInfoMailSwitchLayout;
    this.nameEditText = nameEditText;
    this.nameKanaText = this.editUserInfoNameKanaText;
    this.nameText = this.editUserInfoNameText;
    this.oneTimePasswordLayout = this.editUserInfoOneTimePasswordLayout;
    this.phone = this.contentEditUserInfoPhone;
    this.recommendLayout = this.editUserInfoRecommendLayout;
    this.smartExStaticMessageView = smartExStaticMessageView;
    this.userInfo = this.contentEditUserInfoUserInfo;
    this.userInfoScroll = this.editUserInfoUserInfoScroll;
    this.yearBirthDateItemInputLayout = yearBirthDateItemInputLayout;
    // These two aliases follow the same rule: each reads a field already assigned earlier in this
    // constructor.
    this.icCardInfoLayoutSeparator = this.editUserInfoIcCardInfoLayoutSeparator;
    this.nameLayoutSeparator = this.editUserInfoNameLayoutSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which is the same view bind received.
    return rootView;
  }

  /**
   * Inflates with attach forced to false, so the parent, if given, still supplies layout params,
   * then adds the root itself only when asked. Returns whatever bind yields. When attachToParent
   * is true, the root is already inside parent before bind runs, so a missing child throws after
   * the view has been added.
   */
  @NonNull
  public static FragmentEditUserInfoSmartexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_user_info_smartex, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and returns a fully filled binding, or
   * throws. Each step stores its id before searching, so a failed check breaks out with id naming
   * that view. For example, if no view has id ic_edit_chip, every earlier check passes, the break
   * at that check skips the return, and the message reads "Missing required view with ID: " plus a
   * name of the form package:id/ic_edit_chip. Only the first missing view is reported.
   */
  @NonNull
  public static FragmentEditUserInfoSmartexBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can read the value left by the failing
    // lookup.
    int id;
    // The block always ends in a return, so control reaches the throw after it only through a
    // break missingId.
    missingId: {
      id = R.id.between_mail_option_and_recommend_divider;
      View betweenMailOptionAndRecommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (betweenMailOptionAndRecommendDivider == null) {
        break missingId;
      }
      // The found view is passed to its layout's own binding class, and the wrapper, not the raw
      // View, is what reaches the constructor.
      ContentHorizontalSeparatorBinding _betweenMailOptionAndRecommendDivider = ContentHorizontalSeparatorBinding.bind(betweenMailOptionAndRecommendDivider);

      id = R.id.between_recommend_and_credit_divider;
      View betweenRecommendAndCreditDivider = ViewBindings.findChildViewById(rootView, id);
      if (betweenRecommendAndCreditDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding _betweenRecommendAndCreditDivider = ContentHorizontalSeparatorBinding.bind(betweenRecommendAndCreditDivider);

      id = R.id.content_edit_user_info_button;
      View contentEditUserInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoButton == null) {
        break missingId;
      }
      ContentEditUserInfoButtonBinding _contentEditUserInfoButton = ContentEditUserInfoButtonBinding.bind(contentEditUserInfoButton);

      id = R.id.content_edit_user_info_mail_increasing;
      View contentEditUserInfoMailIncreasing = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoMailIncreasing == null) {
        break missingId;
      }
      ContentEditUserInfoMailIncreasingBinding _contentEditUserInfoMailIncreasing = ContentEditUserInfoMailIncreasingBinding.bind(contentEditUserInfoMailIncreasing);

      id = R.id.content_edit_user_info_phone;
      View contentEditUserInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoPhone == null) {
        break missingId;
      }
      ContentEditUserInfoPhoneBinding _contentEditUserInfoPhone = ContentEditUserInfoPhoneBinding.bind(contentEditUserInfoPhone);

      id = R.id.content_edit_user_info_user_info;
      View contentEditUserInfoUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoUserInfo == null) {
        break missingId;
      }
      ContentEditUserInfoUserInfoBinding _contentEditUserInfoUserInfo = ContentEditUserInfoUserInfoBinding.bind(contentEditUserInfoUserInfo);

      id = R.id.content_edit_user_info_user_info_separator;
      View contentEditUserInfoUserInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoUserInfoSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding _contentEditUserInfoUserInfoSeparator = ContentHorizontalSeparatorBinding.bind(contentEditUserInfoUserInfoSeparator);

      id = R.id.credit_card_edit_chip;
      // findChildViewById is generic and returns the view as the local variable's type. A view
      // with this id but of another class fails with a ClassCastException at this assignment, not
      // at the null check.
      Chip creditCardEditChip = ViewBindings.findChildViewById(rootView, id);
      if (creditCardEditChip == null) {
        break missingId;
      }

      id = R.id.edit_user_info_address_layout;
      View editUserInfoAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoAddressLayout == null) {
        break missingId;
      }
      ContentEditUserInfoAddressBinding _editUserInfoAddressLayout = ContentEditUserInfoAddressBinding.bind(editUserInfoAddressLayout);

      id = R.id.edit_user_info_birth_day_layout;
      View editUserInfoBirthDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoBirthDayLayout == null) {
        break missingId;
      }
      ContentEditUserInfoBirthDayBinding _editUserInfoBirthDayLayout = ContentEditUserInfoBirthDayBinding.bind(editUserInfoBirthDayLayout);

      id = R.id.edit_user_info_credit_card_info_layout;
      LinearLayout editUserInfoCreditCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoCreditCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.edit_user_info_credit_card_list;
      // App-specific view classes such as CreditCardInfoView are found the same typed way, so the
      // layout must declare exactly that class, or a subclass, for this id.
      CreditCardInfoView editUserInfoCreditCardList = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoCreditCardList == null) {
        break missingId;
      }

      id = R.id.edit_user_info_gender_layout;
      View editUserInfoGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoGenderLayout == null) {
        break missingId;
      }
      ContentEditUserInfoGenderBinding _editUserInfoGenderLayout = ContentEditUserInfoGenderBinding.bind(editUserInfoGenderLayout);

      id = R.id.edit_user_info_gender_layout_parameter;
      View editUserInfoGenderLayoutParameter = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoGenderLayoutParameter == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding _editUserInfoGenderLayoutParameter = ContentHorizontalSeparatorBinding.bind(editUserInfoGenderLayoutParameter);

      id = R.id.edit_user_info_ic_card_info_layout;
      LinearLayout editUserInfoIcCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoIcCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.edit_user_info_ic_card_info_layout_separator;
      View editUserInfoIcCardInfoLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoIcCardInfoLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding _editUserInfoIcCardInfoLayoutSeparator = ContentHorizontalSeparatorBinding.bind(editUserInfoIcCardInfoLayoutSeparator);

      id = R.id.edit_user_info_ic_list;
      // Same typed lookup for ICInfoView; only a null result triggers the missingId break.
      ICInfoView editUserInfoIcList = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoIcList == null) {
        break missingId;
      }

      id = R.id.edit_user_info_mail_switch_layout;
      View editUserInfoMailSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoMailSwitchLayout == null) {
        break missingId;
      }
      ContentEditUserInfoMailSwitchBinding _editUserInfoMailSwitchLayout = ContentEditUserInfoMailSwitchBinding.bind(editUserInfoMailSwitchLayout);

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

      id = R.id.edit_user_info_name_kana_layout;
      TextInputLayout editUserInfoNameKanaLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameKanaLayout == null) {
        break missingId;
      }

      id = R.id.edit_user_info_name_kana_text;
      TextInputEditText editUserInfoNameKanaText = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoNameKanaText == null) {
        break missingId;
      }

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
      ContentHorizontalSeparatorBinding _editUserInfoNameLayoutSeparator = ContentHorizontalSeparatorBinding.bind(editUserInfoNameLayoutSeparator);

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
      ContentEditUserInfoOneTimePasswordBinding _editUserInfoOneTimePasswordLayout = ContentEditUserInfoOneTimePasswordBinding.bind(editUserInfoOneTimePasswordLayout);

      id = R.id.edit_user_info_phone_divider;
      View editUserInfoPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoPhoneDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding _editUserInfoPhoneDivider = ContentHorizontalSeparatorBinding.bind(editUserInfoPhoneDivider);

      id = R.id.edit_user_info_recommend_layout;
      View editUserInfoRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoRecommendLayout == null) {
        break missingId;
      }
      ContentEditUserInfoRecommendationBinding _editUserInfoRecommendLayout = ContentEditUserInfoRecommendationBinding.bind(editUserInfoRecommendLayout);

      id = R.id.edit_user_info_user_info_scroll;
      ScrollView editUserInfoUserInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoUserInfoScroll == null) {
        break missingId;
      }

      id = R.id.ic_edit_chip;
      Chip icEditChip = ViewBindings.findChildViewById(rootView, id);
      if (icEditChip == null) {
        break missingId;
      }

      id = R.id.jr_west_cooperation;
      // Both cooperation items are InfoItemView instances looked up directly; they carry no
      // wrapper binding.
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
      ContentHorizontalSeparatorBinding _pointCorporationSeparator = ContentHorizontalSeparatorBinding.bind(pointCorporationSeparator);

      // These lookups name the R class by its full path, which is the class imported above, so the
      // ids resolve the same way as the earlier ones.
      id = jp.co.jalrelin.exreserve.exride.R.id.address_selection_item_layout;
      LinearLayout addressSelectionItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectionItemLayout == null) {
        break missingId;
      }
      id = jp.co.jalrelin.exreserve.exride.R.id.enter_or_address_item_layout;
      View enterOrAddressItemLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (enterOrAddressItemLayoutView == null) {
        break missingId;
      }
      // The raw view stays in enterOrAddressItemLayoutView, and only this wrapper, named without
      // the underscore the other wrappers use, reaches the constructor.
      ContentHorizontalSeparatorBinding enterOrAddressItemLayout = ContentHorizontalSeparatorBinding.bind(enterOrAddressItemLayoutView);
      id = jp.co.jalrelin.exreserve.exride.R.id.family_name_item_input_layout;
      LinearLayout familyNameItemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyNameItemInputLayout == null) {
        break missingId;
      }
      id = jp.co.jalrelin.exreserve.exride.R.id.first_name_item_input_layout;
      View firstNameItemInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameItemInputLayoutView == null) {
        break missingId;
      }
      // Bound as a separator, matching the ContentHorizontalSeparatorBinding type of the field it
      // fills.
      ContentHorizontalSeparatorBinding firstNameItemInputLayout = ContentHorizontalSeparatorBinding.bind(firstNameItemInputLayoutView);
      id = jp.co.jalrelin.exreserve.exride.R.id.name_edit_text;
      // Checked separately from edit_user_info_name_text; both ids must be present for bind to
      // succeed.
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }
      id = jp.co.jalrelin.exreserve.exride.R.id.smart_ex_static_message_view;
      TextView smartExStaticMessageView = ViewBindings.findChildViewById(rootView, id);
      if (smartExStaticMessageView == null) {
        break missingId;
      }
      id = jp.co.jalrelin.exreserve.exride.R.id.year_birth_date_item_input_layout;
      LinearLayout yearBirthDateItemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearBirthDateItemInputLayout == null) {
        break missingId;
      }
      // Casts the root to LinearLayout, which throws a ClassCastException for another root class
      // only after every child lookup has succeeded. Arguments are positional and must follow the
      // constructor's parameter order exactly.
      return new FragmentEditUserInfoSmartexBinding((LinearLayout) rootView,
          _betweenMailOptionAndRecommendDivider, _betweenRecommendAndCreditDivider,
          _contentEditUserInfoButton, _contentEditUserInfoMailIncreasing, _contentEditUserInfoPhone,
          _contentEditUserInfoUserInfo, _contentEditUserInfoUserInfoSeparator, creditCardEditChip,
          _editUserInfoAddressLayout, _editUserInfoBirthDayLayout, editUserInfoCreditCardInfoLayout,
          editUserInfoCreditCardList, _editUserInfoGenderLayout,
          _editUserInfoGenderLayoutParameter, editUserInfoIcCardInfoLayout,
          _editUserInfoIcCardInfoLayoutSeparator, editUserInfoIcList,
          _editUserInfoMailSwitchLayout, editUserInfoModelCode, editUserInfoNameDescription,
          editUserInfoNameKanaLayout, editUserInfoNameKanaText, editUserInfoNameLayout,
          _editUserInfoNameLayoutSeparator, editUserInfoNameText, editUserInfoNameTextLayout,
          _editUserInfoOneTimePasswordLayout, _editUserInfoPhoneDivider,
          _editUserInfoRecommendLayout, editUserInfoUserInfoScroll, icEditChip, jrWestCooperation,
          kyupoCooperation, marginBetweenKyupoAndWest, pointCorporationFrame, pointCorporationLayout,
          _pointCorporationSeparator, addressSelectionItemLayout, enterOrAddressItemLayout, familyNameItemInputLayout, firstNameItemInputLayout, nameEditText, smartExStaticMessageView, yearBirthDateItemInputLayout);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
