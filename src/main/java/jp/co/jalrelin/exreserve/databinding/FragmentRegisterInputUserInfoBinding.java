/*
 * Holds typed references to the views of the fragment_register_input_user_info layout, whose root
 * is a RelativeLayout. inflate builds the layout and passes its root to bind, which looks up each
 * required child by ID and, for twelve of them that are included layouts, wraps the found view in
 * that layout's own binding class. The private constructor stores the results and fills nine extra
 * registerInput- or registerUser-prefixed fields that point to the same objects as their
 * unprefixed counterparts. If any required child is absent, bind throws with that child's resource
 * name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView;

public final class FragmentRegisterInputUserInfoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included layout; its inner views are reached through this object, not by
   * searching rootView.
   */
  @NonNull
  public final ContentEditUserInfoMailIncreasingBinding mailIncreasingBinding;

  @NonNull
  public final ContentEditUserInfoUserInfoBinding userInfoBinding;

  @NonNull
  public final ContentHorizontalSeparatorBinding dividerBinding;

  /**
   * Despite the name, this holds a binding for an included layout, as do oneTimePasswordInput,
   * recommendCheckLayout, addressInput and genderInput, so their inner views are reached as fields
   * of these objects.
   */
  @NonNull
  public final ContentEditUserInfoMailSwitchBinding mailSwitchLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding mailSwitchLayoutDivider;

  @NonNull
  public final ContentEditUserInfoOneTimePasswordBinding oneTimePasswordInput;

  @NonNull
  public final ContentEditUserInfoRecommendationBinding recommendCheckLayout;

  @NonNull
  public final ContentEditUserInfoAddressBinding addressInput;

  @NonNull
  public final ContentHorizontalSeparatorBinding birthDayDivider;

  @NonNull
  public final BirthDayInputView birthDayInput;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final ContentEditUserInfoGenderBinding genderInput;

  @NonNull
  public final FrameLayout mailAddressLayout;

  @NonNull
  public final TextInputLayout nameKanaLayout;

  /**
   * Unlike nameText, phoneText and the other aliased views, this one has no prefixed alias among
   * the fields below.
   */
  @NonNull
  public final TextInputEditText nameKanaText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ContentHorizontalSeparatorBinding phoneDivider;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ContentHorizontalSeparatorBinding userInfoDivider;

  @NonNull
  public final FrameLayout userInfoLayout;

  @NonNull
  public final TextView userNameDescription;

  /**
   * This and the eight prefixed fields after it are set in the constructor to the same instances
   * as birthDayInput, nameKanaLayout, nameLayout, nameText, nextButton, phoneLayout, phoneText,
   * scrollView and userNameDescription, e.g. registerInputNextButton is the very object in
   * nextButton.
   */
  @NonNull
  public final BirthDayInputView registerInputBirthDayInput;

  @NonNull
  public final TextInputLayout registerInputNameKanaLayout;

  @NonNull
  public final TextInputLayout registerInputNameLayout;

  @NonNull
  public final TextInputEditText registerInputNameText;

  @NonNull
  public final Button registerInputNextButton;

  @NonNull
  public final TextInputLayout registerInputPhoneLayout;

  @NonNull
  public final TextInputEditText registerInputPhoneText;

  @NonNull
  public final ScrollView registerInputScrollView;

  @NonNull
  public final TextView registerUserNameDescription;

  /**
   * Private, so bind is the only caller, and bind calls it only after all twenty-five lookups have
   * returned non-null views.
   */
  private FragmentRegisterInputUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentEditUserInfoMailIncreasingBinding mailIncreasingBinding,
      @NonNull ContentEditUserInfoUserInfoBinding userInfoBinding,
      @NonNull ContentHorizontalSeparatorBinding dividerBinding,
      @NonNull ContentEditUserInfoMailSwitchBinding mailSwitchLayout,
      @NonNull ContentHorizontalSeparatorBinding mailSwitchLayoutDivider,
      @NonNull ContentEditUserInfoOneTimePasswordBinding oneTimePasswordInput,
      @NonNull ContentEditUserInfoRecommendationBinding recommendCheckLayout,
      @NonNull ContentEditUserInfoAddressBinding addressInput,
      @NonNull ContentHorizontalSeparatorBinding birthDayDivider,
      @NonNull BirthDayInputView birthDayInput, @NonNull FrameLayout buttonLayout,
      @NonNull ContentEditUserInfoGenderBinding genderInput,
      @NonNull FrameLayout mailAddressLayout, @NonNull TextInputLayout nameKanaLayout,
      @NonNull TextInputEditText nameKanaText, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText nameText, @NonNull Button nextButton,
      @NonNull ContentHorizontalSeparatorBinding phoneDivider,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneText,
      @NonNull ScrollView scrollView,
      @NonNull ContentHorizontalSeparatorBinding userInfoDivider,
      @NonNull FrameLayout userInfoLayout, @NonNull TextView userNameDescription) {
    this.rootView = rootView;
    this.mailIncreasingBinding = mailIncreasingBinding;
    this.userInfoBinding = userInfoBinding;
    this.dividerBinding = dividerBinding;
    this.mailSwitchLayout = mailSwitchLayout;
    this.mailSwitchLayoutDivider = mailSwitchLayoutDivider;
    this.oneTimePasswordInput = oneTimePasswordInput;
    this.recommendCheckLayout = recommendCheckLayout;
    this.addressInput = addressInput;
    this.birthDayDivider = birthDayDivider;
    this.birthDayInput = birthDayInput;
    this.buttonLayout = buttonLayout;
    this.genderInput = genderInput;
    this.mailAddressLayout = mailAddressLayout;
    this.nameKanaLayout = nameKanaLayout;
    this.nameKanaText = nameKanaText;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.nextButton = nextButton;
    this.phoneDivider = phoneDivider;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.scrollView = scrollView;
    this.userInfoDivider = userInfoDivider;
    this.userInfoLayout = userInfoLayout;
    this.userNameDescription = userNameDescription;
    // These alias assignments read fields assigned above, and Java rejects reading a final field
    // before it is assigned, so they must stay after those lines.
    this.registerInputBirthDayInput = this.birthDayInput;
    this.registerInputNameKanaLayout = this.nameKanaLayout;
    this.registerInputNameLayout = this.nameLayout;
    this.registerInputNameText = this.nameText;
    this.registerInputNextButton = this.nextButton;
    this.registerInputPhoneLayout = this.phoneLayout;
    this.registerInputPhoneText = this.phoneText;
    this.registerInputScrollView = this.scrollView;
    this.registerUserNameDescription = this.userNameDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterInputUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; when attachToParent is true the next lines add it, which calls a method on parent,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_register_input_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInputUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed.
      id = R.id.content_edit_user_info_mail_increasing;
      View mailIncreasingBinding = ViewBindings.findChildViewById(rootView, id);
      if (mailIncreasingBinding == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped in that layout's
      // binding before being stored.
      ContentEditUserInfoMailIncreasingBinding binding_mailIncreasingBinding = ContentEditUserInfoMailIncreasingBinding.bind(mailIncreasingBinding);

      id = R.id.content_edit_user_info_user_info;
      View userInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBinding == null) {
        break missingId;
      }
      ContentEditUserInfoUserInfoBinding binding_userInfoBinding = ContentEditUserInfoUserInfoBinding.bind(userInfoBinding);

      // Field names do not always match IDs: dividerBinding comes from R.id.divider,
      // mailSwitchLayout from R.id.info_mail_switch_layout, so search by ID when renaming views in
      // the layout.
      id = R.id.divider;
      View dividerBinding = ViewBindings.findChildViewById(rootView, id);
      if (dividerBinding == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_dividerBinding = ContentHorizontalSeparatorBinding.bind(dividerBinding);

      id = R.id.info_mail_switch_layout;
      View mailSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailSwitchLayout == null) {
        break missingId;
      }
      ContentEditUserInfoMailSwitchBinding binding_mailSwitchLayout = ContentEditUserInfoMailSwitchBinding.bind(mailSwitchLayout);

      id = R.id.info_mail_switch_layout_divider;
      View mailSwitchLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (mailSwitchLayoutDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_mailSwitchLayoutDivider = ContentHorizontalSeparatorBinding.bind(mailSwitchLayoutDivider);

      // Looked up under onetime_password_input, while the field is spelled oneTimePasswordInput.
      id = R.id.onetime_password_input;
      View oneTimePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordInput == null) {
        break missingId;
      }
      ContentEditUserInfoOneTimePasswordBinding binding_oneTimePasswordInput = ContentEditUserInfoOneTimePasswordBinding.bind(oneTimePasswordInput);

      id = R.id.recommend_check_layout;
      View recommendCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendCheckLayout == null) {
        break missingId;
      }
      ContentEditUserInfoRecommendationBinding binding_recommendCheckLayout = ContentEditUserInfoRecommendationBinding.bind(recommendCheckLayout);

      id = R.id.register_input_address;
      View addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }
      ContentEditUserInfoAddressBinding binding_addressInput = ContentEditUserInfoAddressBinding.bind(addressInput);

      id = R.id.register_input_birth_day_divider;
      View birthDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (birthDayDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_birthDayDivider = ContentHorizontalSeparatorBinding.bind(birthDayDivider);

      id = R.id.register_input_birth_day_input;
      // A custom view found and stored directly, unlike the divider just above, which is an
      // include and gets wrapped.
      BirthDayInputView birthDayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDayInput == null) {
        break missingId;
      }

      id = R.id.register_input_button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.register_input_gender;
      View genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }
      ContentEditUserInfoGenderBinding binding_genderInput = ContentEditUserInfoGenderBinding.bind(genderInput);

      id = R.id.register_input_mail_address_layout;
      FrameLayout mailAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressLayout == null) {
        break missingId;
      }

      id = R.id.register_input_name_kana_layout;
      TextInputLayout nameKanaLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameKanaLayout == null) {
        break missingId;
      }

      id = R.id.register_input_name_kana_text;
      TextInputEditText nameKanaText = ViewBindings.findChildViewById(rootView, id);
      if (nameKanaText == null) {
        break missingId;
      }

      id = R.id.register_input_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.register_input_name_text;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.register_input_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.register_input_phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_phoneDivider = ContentHorizontalSeparatorBinding.bind(phoneDivider);

      id = R.id.register_input_phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.register_input_phone_text;
      TextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.register_input_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.register_user_info_divider;
      View userInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_userInfoDivider = ContentHorizontalSeparatorBinding.bind(userInfoDivider);

      id = R.id.register_user_info_layout;
      FrameLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.register_user_name_description;
      TextView userNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (userNameDescription == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentRegisterInputUserInfoBinding((RelativeLayout) rootView,
          binding_mailIncreasingBinding, binding_userInfoBinding, binding_dividerBinding,
          binding_mailSwitchLayout, binding_mailSwitchLayoutDivider, binding_oneTimePasswordInput,
          binding_recommendCheckLayout, binding_addressInput, binding_birthDayDivider,
          birthDayInput, buttonLayout, binding_genderInput, mailAddressLayout, nameKanaLayout,
          nameKanaText, nameLayout, nameText, nextButton, binding_phoneDivider, phoneLayout,
          phoneText, scrollView, binding_userInfoDivider, userInfoLayout, userNameDescription);
    }
    // Turns the numeric ID into its resource name, of the form
    // package:id/register_input_phone_text when that field is absent, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
