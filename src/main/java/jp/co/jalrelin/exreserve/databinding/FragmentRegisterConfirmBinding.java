/*
 * Holds typed references to the views of the fragment_register_confirm layout, so callers reach
 * each view without their own ID lookups. inflate builds the layout and hands its root to bind.
 * bind finds every required child by ID, wraps the four separator includes in
 * ContentHorizontalSeparatorBinding objects, and passes everything to the private constructor. The
 * constructor also fills seven confirm-prefixed fields that point to the same objects as their
 * unprefixed counterparts. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.info.CreditCardInfoView;
import jp.co.jalrelin.exreserve.view.info.ICInfoView;
import jp.co.jalrelin.exreserve.view.info.PasswordInfoView;
import jp.co.jalrelin.exreserve.view.info.TrainDelayNoticeInfoView;
import jp.co.jalrelin.exreserve.view.info.UserInfoView;

public final class FragmentRegisterConfirmBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout creditCardInfoLayout;

  /**
   * Holds the binding of an included separator layout, not a plain View; that layout's own views
   * are reached through this object, as with the other three separator fields.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding creditCardInfoSeparator;

  @NonNull
  public final CreditCardInfoView creditCardInfoView;

  @NonNull
  public final LinearLayout icInfoLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding icInfoLayoutSeparator;

  @NonNull
  public final ICInfoView icInfoView;

  @NonNull
  public final PasswordInfoView passwordInfoView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ContentHorizontalSeparatorBinding trainDelayLayoutSeparator;

  @NonNull
  public final TrainDelayNoticeInfoView trainDelayNoticeInfoView;

  @NonNull
  public final UserInfoView userInfoView;

  @NonNull
  public final ContentHorizontalSeparatorBinding userLayoutSeparator;

  @NonNull
  public final Chip creditCardEditChip;

  @NonNull
  public final ScrollView userInfoScroll;

  @NonNull
  public final Chip icEditChip;

  @NonNull
  public final Chip passwordEditChip;

  @NonNull
  public final Chip trainDelayInfoEditChip;

  @NonNull
  public final Chip userInfoEditChip;

  /**
   * This and the six confirm-prefixed fields after it are set in the constructor to the same
   * instances as the matching unprefixed fields, e.g. confirmIcInfoView is the very object in
   * icInfoView, so code using either name acts on one view.
   */
  @NonNull
  public final LinearLayout confirmCreditCardInfoLayout;

  @NonNull
  public final CreditCardInfoView confirmCreditCardInfoView;

  @NonNull
  public final LinearLayout confirmIcInfoLayout;

  @NonNull
  public final ICInfoView confirmIcInfoView;

  @NonNull
  public final PasswordInfoView confirmPasswordInfoView;

  @NonNull
  public final TrainDelayNoticeInfoView confirmTrainDelayNoticeInfoView;

  @NonNull
  public final UserInfoView confirmUserInfoView;

  /**
   * Private, so bind is the only caller, and bind reaches this call only after each of the
   * nineteen arguments has been found non-null.
   */
  private FragmentRegisterConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout creditCardInfoLayout,
      @NonNull ContentHorizontalSeparatorBinding creditCardInfoSeparator,
      @NonNull CreditCardInfoView creditCardInfoView, @NonNull LinearLayout icInfoLayout,
      @NonNull ContentHorizontalSeparatorBinding icInfoLayoutSeparator,
      @NonNull ICInfoView icInfoView, @NonNull PasswordInfoView passwordInfoView,
      @NonNull Button registerButton,
      @NonNull ContentHorizontalSeparatorBinding trainDelayLayoutSeparator,
      @NonNull TrainDelayNoticeInfoView trainDelayNoticeInfoView,
      @NonNull UserInfoView userInfoView,
      @NonNull ContentHorizontalSeparatorBinding userLayoutSeparator,
      @NonNull Chip creditCardEditChip, @NonNull ScrollView userInfoScroll,
      @NonNull Chip icEditChip, @NonNull Chip passwordEditChip,
      @NonNull Chip trainDelayInfoEditChip, @NonNull Chip userInfoEditChip) {
    this.rootView = rootView;
    this.creditCardInfoLayout = creditCardInfoLayout;
    this.creditCardInfoSeparator = creditCardInfoSeparator;
    this.creditCardInfoView = creditCardInfoView;
    this.icInfoLayout = icInfoLayout;
    this.icInfoLayoutSeparator = icInfoLayoutSeparator;
    this.icInfoView = icInfoView;
    this.passwordInfoView = passwordInfoView;
    this.registerButton = registerButton;
    this.trainDelayLayoutSeparator = trainDelayLayoutSeparator;
    this.trainDelayNoticeInfoView = trainDelayNoticeInfoView;
    this.userInfoView = userInfoView;
    this.userLayoutSeparator = userLayoutSeparator;
    this.creditCardEditChip = creditCardEditChip;
    this.userInfoScroll = userInfoScroll;
    this.icEditChip = icEditChip;
    this.passwordEditChip = passwordEditChip;
    this.trainDelayInfoEditChip = trainDelayInfoEditChip;
    this.userInfoEditChip = userInfoEditChip;
    // These alias assignments read fields assigned above, and Java rejects reading a final field
    // before it is assigned, so they must stay after those lines.
    this.confirmCreditCardInfoLayout = this.creditCardInfoLayout;
    this.confirmCreditCardInfoView = this.creditCardInfoView;
    this.confirmIcInfoLayout = this.icInfoLayout;
    this.confirmIcInfoView = this.icInfoView;
    this.confirmPasswordInfoView = this.passwordInfoView;
    this.confirmTrainDelayNoticeInfoView = this.trainDelayNoticeInfoView;
    this.confirmUserInfoView = this.userInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; when attachToParent is true the next lines add it, which calls a method on parent,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_register_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed.
      id = R.id.confirm_credit_card_info_layout;
      LinearLayout creditCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.confirm_credit_card_info_separator;
      View creditCardInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfoSeparator == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped in its own binding
      // rather than stored as a View.
      ContentHorizontalSeparatorBinding binding_creditCardInfoSeparator = ContentHorizontalSeparatorBinding.bind(creditCardInfoSeparator);

      id = R.id.confirm_credit_card_info_view;
      CreditCardInfoView creditCardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfoView == null) {
        break missingId;
      }

      id = R.id.confirm_ic_info_layout;
      LinearLayout icInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (icInfoLayout == null) {
        break missingId;
      }

      id = R.id.confirm_ic_info_layout_separator;
      View icInfoLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (icInfoLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_icInfoLayoutSeparator = ContentHorizontalSeparatorBinding.bind(icInfoLayoutSeparator);

      id = R.id.confirm_ic_info_view;
      ICInfoView icInfoView = ViewBindings.findChildViewById(rootView, id);
      if (icInfoView == null) {
        break missingId;
      }

      id = R.id.confirm_password_info_view;
      PasswordInfoView passwordInfoView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInfoView == null) {
        break missingId;
      }

      id = R.id.confirm_register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.confirm_train_delay_layout_separator;
      View trainDelayLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_trainDelayLayoutSeparator = ContentHorizontalSeparatorBinding.bind(trainDelayLayoutSeparator);

      id = R.id.confirm_train_delay_notice_info_view;
      TrainDelayNoticeInfoView trainDelayNoticeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayNoticeInfoView == null) {
        break missingId;
      }

      id = R.id.confirm_user_info_view;
      UserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.confirm_user_layout_separator;
      View userLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_userLayoutSeparator = ContentHorizontalSeparatorBinding.bind(userLayoutSeparator);

      id = R.id.credit_card_edit_chip;
      Chip creditCardEditChip = ViewBindings.findChildViewById(rootView, id);
      if (creditCardEditChip == null) {
        break missingId;
      }

      id = R.id.edit_user_info_user_info_scroll;
      ScrollView userInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (userInfoScroll == null) {
        break missingId;
      }

      id = R.id.ic_edit_chip;
      Chip icEditChip = ViewBindings.findChildViewById(rootView, id);
      if (icEditChip == null) {
        break missingId;
      }

      id = R.id.password_edit_chip;
      Chip passwordEditChip = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditChip == null) {
        break missingId;
      }

      id = R.id.train_delay_info_edit_chip;
      Chip trainDelayInfoEditChip = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayInfoEditChip == null) {
        break missingId;
      }

      id = R.id.user_info_edit_chip;
      Chip userInfoEditChip = ViewBindings.findChildViewById(rootView, id);
      if (userInfoEditChip == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentRegisterConfirmBinding((LinearLayout) rootView, creditCardInfoLayout,
          binding_creditCardInfoSeparator, creditCardInfoView, icInfoLayout,
          binding_icInfoLayoutSeparator, icInfoView, passwordInfoView, registerButton,
          binding_trainDelayLayoutSeparator, trainDelayNoticeInfoView, userInfoView,
          binding_userLayoutSeparator, creditCardEditChip, userInfoScroll, icEditChip,
          passwordEditChip, trainDelayInfoEditChip, userInfoEditChip);
    }
    // Turns the numeric ID into its resource name, of the form package:id/confirm_register_button
    // when that button is absent, so the exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
