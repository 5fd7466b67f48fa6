/*
 * Binds the layout with one switch, shown while choosing whether the reservation list appears when
 * a push notification arrives, plus a bottom layout and a next button. inflate builds the tree and
 * delegates to bind. bind looks up the three children in order and throws, naming the first absent
 * id, instead of returning an incomplete binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;

public final class FragmentSettingReservationListDisplayAtPushNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final SwitchableTextView reservationListDisplaySwitch;

  /**
   * Reached only from bind, after all three views have been found.
   */
  private FragmentSettingReservationListDisplayAtPushNotificationBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomButtonLayout,
      @NonNull Button nextButton, @NonNull SwitchableTextView reservationListDisplaySwitch) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.nextButton = nextButton;
    this.reservationListDisplaySwitch = reservationListDisplaySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. Inflating with
   * attachToRoot false lets the parent supply layout params before the explicit add.
   */
  @NonNull
  public static FragmentSettingReservationListDisplayAtPushNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_reservation_list_display_at_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingReservationListDisplayAtPushNotificationBinding bind(
      @NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      // The field is named nextButton, but the lookup uses
      // R.id.notification_train_delay_next_button. A missing button is therefore reported under
      // that id, not under the field name. R ids are shared across the app, so the same id also
      // serves the train-delay layout.
      id = R.id.notification_train_delay_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Uses the same switch id as the train-delay settings layout, under a shorter field name.
      id = R.id.reservation_list_display_at_push_setting_switch;
      SwitchableTextView reservationListDisplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (reservationListDisplaySwitch == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new FragmentSettingReservationListDisplayAtPushNotificationBinding(
          (ConstraintLayout) rootView, bottomButtonLayout, nextButton, reservationListDisplaySwitch);
    }
    // id holds whichever of the three lookups broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
