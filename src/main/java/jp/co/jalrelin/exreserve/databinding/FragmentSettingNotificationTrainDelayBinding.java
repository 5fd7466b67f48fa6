/*
 * Binds the train-delay notification settings layout to typed final fields, so callers reach its
 * views without looking each one up. A caller either builds the tree through inflate, which hands
 * the new root to bind, or passes an already inflated root straight to bind. bind looks up twelve
 * child views in a fixed order and wraps the two separator views in
 * ContentHorizontalSeparatorBinding objects. It then passes everything to the private constructor.
 * If any lookup returns null it throws, so a partly filled binding is never returned. Every field
 * is final and assigned once, which ties each binding to the single view tree it was built from.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SpinnerView;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;

public final class FragmentSettingNotificationTrainDelayBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. It is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final SpinnerView delayTimeSpinner;

  @NonNull
  public final AppCompatTextView delayTimeTitle;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final TextView notificationDescription;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the separator's own children
   * through it.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding notificationSeparator;

  @NonNull
  public final SpinnerView notificationTimingSpinner;

  @NonNull
  public final Button notificationTrainDelayNextButton;

  @NonNull
  public final SwitchableTextView pushNotificationSwitch;

  /**
   * Also a nested binding, built from the second separator view in the same way as
   * notificationSeparator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding reservationListDisplayAtPushSettingSeparator;

  @NonNull
  public final SwitchableTextView reservationListDisplayAtPushSettingSwitch;

  @NonNull
  public final SwitchableTextView smsNotificationSwitch;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null check. Nothing is checked again here.
   */
  private FragmentSettingNotificationTrainDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonLayout, @NonNull SpinnerView delayTimeSpinner,
      @NonNull AppCompatTextView delayTimeTitle, @NonNull AppCompatImageView helpButton,
      @NonNull TextView notificationDescription,
      @NonNull ContentHorizontalSeparatorBinding notificationSeparator,
      @NonNull SpinnerView notificationTimingSpinner, @NonNull Button notificationTrainDelayNextButton,
      @NonNull SwitchableTextView pushNotificationSwitch,
      @NonNull ContentHorizontalSeparatorBinding reservationListDisplayAtPushSettingSeparator,
      @NonNull SwitchableTextView reservationListDisplayAtPushSettingSwitch,
      @NonNull SwitchableTextView smsNotificationSwitch) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.delayTimeSpinner = delayTimeSpinner;
    this.delayTimeTitle = delayTimeTitle;
    this.helpButton = helpButton;
    this.notificationDescription = notificationDescription;
    this.notificationSeparator = notificationSeparator;
    this.notificationTimingSpinner = notificationTimingSpinner;
    this.notificationTrainDelayNextButton = notificationTrainDelayNextButton;
    this.pushNotificationSwitch = pushNotificationSwitch;
    this.reservationListDisplayAtPushSettingSeparator = reservationListDisplayAtPushSettingSeparator;
    this.reservationListDisplayAtPushSettingSwitch = reservationListDisplayAtPushSettingSwitch;
    this.smsNotificationSwitch = smsNotificationSwitch;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout instead of the plain
   * View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. Any
   * exception from bind passes straight through to the caller.
   */
  @NonNull
  public static FragmentSettingNotificationTrainDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // from the parent without attaching the view. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_setting_notification_train_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root was just inflated from this class's own layout, so a throw here means the layout
    // and the field list no longer match.
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails with ClassCastException at the cast below, and
   * only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentSettingNotificationTrainDelayBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: if delay_time_spinner is absent, id still holds R.id.delay_time_spinner at the
    // break. The ten later lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.bottom_button_layout;
      // findChildViewById is generic, so the found view is cast to the declared local type here. A
      // view with this id but a different class fails with ClassCastException rather than taking
      // the missing-view path.
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.delay_time_spinner;
      SpinnerView delayTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeSpinner == null) {
        break missingId;
      }

      id = R.id.delay_time_title;
      AppCompatTextView delayTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeTitle == null) {
        break missingId;
      }

      id = R.id.help_button;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_separator;
      // Looked up as a plain View because only its nested binding is kept.
      View notificationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (notificationSeparator == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Anything it throws
      // for the separator's own children passes through unchanged.
      ContentHorizontalSeparatorBinding binding_notificationSeparator = ContentHorizontalSeparatorBinding.bind(notificationSeparator);

      id = R.id.notification_timing_spinner;
      SpinnerView notificationTimingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimingSpinner == null) {
        break missingId;
      }

      id = R.id.notification_train_delay_next_button;
      Button notificationTrainDelayNextButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationTrainDelayNextButton == null) {
        break missingId;
      }

      id = R.id.push_notification_switch;
      SwitchableTextView pushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.reservation_list_display_at_push_setting_separator;
      View reservationListDisplayAtPushSettingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reservationListDisplayAtPushSettingSeparator == null) {
        break missingId;
      }
      // Same pattern as notificationSeparator: wrapped only after its null check.
      ContentHorizontalSeparatorBinding binding_reservationListDisplayAtPushSettingSeparator = ContentHorizontalSeparatorBinding.bind(reservationListDisplayAtPushSettingSeparator);

      id = R.id.reservation_list_display_at_push_setting_switch;
      SwitchableTextView reservationListDisplayAtPushSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reservationListDisplayAtPushSettingSwitch == null) {
        break missingId;
      }

      id = R.id.sms_notification_switch;
      SwitchableTextView smsNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationSwitch == null) {
        break missingId;
      }

      return new FragmentSettingNotificationTrainDelayBinding((ConstraintLayout) rootView,
          bottomButtonLayout, delayTimeSpinner, delayTimeTitle, helpButton, notificationDescription,
          binding_notificationSeparator, notificationTimingSpinner, notificationTrainDelayNextButton,
          pushNotificationSwitch, binding_reservationListDisplayAtPushSettingSeparator,
          reservationListDisplayAtPushSettingSwitch, smsNotificationSwitch);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
