/*
 * Gives typed access to the register button, password input and scroll view of the
 * fragment_pass_reminder_register layout, held under a LinearLayout root. inflate builds the tree
 * and calls bind, which finds the three children by id and constructs the binding only when all
 * exist. Otherwise bind throws a NullPointerException naming the first missing id.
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

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.input.PasswordInputView;

public final class FragmentPassReminderRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button passReminderRegisterButton;

  /**
   * A custom view type; the layout element with this id must be a PasswordInputView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordInputView passReminderRegisterPasswordInput;

  @NonNull
  public final ScrollView passReminderScrollView;

  private FragmentPassReminderRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button passReminderRegisterButton,
      @NonNull PasswordInputView passReminderRegisterPasswordInput,
      @NonNull ScrollView passReminderScrollView) {
    this.rootView = rootView;
    this.passReminderRegisterButton = passReminderRegisterButton;
    this.passReminderRegisterPasswordInput = passReminderRegisterPasswordInput;
    this.passReminderScrollView = passReminderScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassReminderRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than parent; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pass_reminder_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassReminderRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookup order is button, password input, scroll view; with the last two both absent, only
    // pass_reminder_register_password_input is reported.
    missingId: {
      id = R.id.pass_reminder_register_button;
      Button passReminderRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (passReminderRegisterButton == null) {
        break missingId;
      }

      id = R.id.pass_reminder_register_password_input;
      PasswordInputView passReminderRegisterPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (passReminderRegisterPasswordInput == null) {
        break missingId;
      }

      id = R.id.pass_reminder_scroll_view;
      ScrollView passReminderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (passReminderScrollView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root element, checked only after all three children were
      // found.
      return new FragmentPassReminderRegisterBinding((LinearLayout) rootView,
          passReminderRegisterButton, passReminderRegisterPasswordInput, passReminderScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
