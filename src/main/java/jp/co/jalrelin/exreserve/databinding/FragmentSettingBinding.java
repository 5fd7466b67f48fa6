/*
 * Turns the settings layout into typed references. inflate builds the view tree and bind resolves
 * eight children by ID before the private constructor stores them. Two of those children are
 * separators that bind wraps in ContentHorizontalSeparatorBinding. biometricGroup is a
 * ConstraintLayout Group, which in that library applies its visibility to the views it references.
 * A missing child stops bind at the first failed lookup, which then throws with that ID's resource
 * name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself. Changing its visibility changes the views it references in the
   * layout, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group biometricGroup;

  @NonNull
  public final TextView settingBiometricDescription;

  /**
   * Holds a nested binding built by bind from the view at setting_biometric_separator, not the
   * view itself.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding settingBiometricSeparator;

  @NonNull
  public final SwitchableTextView settingBiometricSwitchText;

  @NonNull
  public final TextView settingFirebaseDescription;

  @NonNull
  public final SwitchableTextView settingFirebaseSwitchText;

  @NonNull
  public final TextView settingNotificationTrainDelayMenu;

  /**
   * Built the same way as settingBiometricSeparator, from the view at
   * setting_notification_train_delay_menu_separator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding settingNotificationTrainDelayMenuSeparator;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group biometricGroup,
      @NonNull TextView settingBiometricDescription,
      @NonNull ContentHorizontalSeparatorBinding settingBiometricSeparator,
      @NonNull SwitchableTextView settingBiometricSwitchText,
      @NonNull TextView settingFirebaseDescription,
      @NonNull SwitchableTextView settingFirebaseSwitchText,
      @NonNull TextView settingNotificationTrainDelayMenu,
      @NonNull ContentHorizontalSeparatorBinding settingNotificationTrainDelayMenuSeparator) {
    this.rootView = rootView;
    this.biometricGroup = biometricGroup;
    this.settingBiometricDescription = settingBiometricDescription;
    this.settingBiometricSeparator = settingBiometricSeparator;
    this.settingBiometricSwitchText = settingBiometricSwitchText;
    this.settingFirebaseDescription = settingFirebaseDescription;
    this.settingFirebaseSwitchText = settingFirebaseSwitchText;
    this.settingNotificationTrainDelayMenu = settingNotificationTrainDelayMenu;
    this.settingNotificationTrainDelayMenuSeparator = settingNotificationTrainDelayMenuSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go by resource ID names, which do not always match field names: group_biometric
      // fills biometricGroup.
      id = R.id.group_biometric;
      Group biometricGroup = ViewBindings.findChildViewById(rootView, id);
      if (biometricGroup == null) {
        break missingId;
      }

      id = R.id.setting_biometric_description;
      TextView settingBiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingBiometricDescription == null) {
        break missingId;
      }

      id = R.id.setting_biometric_separator;
      // Found as a plain View and only then wrapped, so a missing separator is reported under this
      // ID before the nested bind runs.
      View settingBiometricSeparator = ViewBindings.findChildViewById(rootView, id);
      if (settingBiometricSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_settingBiometricSeparator = ContentHorizontalSeparatorBinding.bind(settingBiometricSeparator);

      id = R.id.setting_biometric_switch_text;
      SwitchableTextView settingBiometricSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (settingBiometricSwitchText == null) {
        break missingId;
      }

      id = R.id.setting_firebase_description;
      TextView settingFirebaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingFirebaseDescription == null) {
        break missingId;
      }

      id = R.id.setting_firebase_switch_text;
      SwitchableTextView settingFirebaseSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (settingFirebaseSwitchText == null) {
        break missingId;
      }

      id = R.id.setting_notification_train_delay_menu;
      TextView settingNotificationTrainDelayMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationTrainDelayMenu == null) {
        break missingId;
      }

      id = R.id.setting_notification_train_delay_menu_separator;
      View settingNotificationTrainDelayMenuSeparator = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationTrainDelayMenuSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_settingNotificationTrainDelayMenuSeparator = ContentHorizontalSeparatorBinding.bind(settingNotificationTrainDelayMenuSeparator);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSettingBinding((ConstraintLayout) rootView, biometricGroup,
          settingBiometricDescription, binding_settingBiometricSeparator,
          settingBiometricSwitchText, settingFirebaseDescription, settingFirebaseSwitchText,
          settingNotificationTrainDelayMenu, binding_settingNotificationTrainDelayMenuSeparator);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null. That ID
    // is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
