/*
 * Binds the fragment_pass_reminder_input_fragment layout, whose root is a ConstraintLayout, into
 * typed fields: text input layouts with their edit texts, a birthday input, a button inside a
 * frame, text views, a logo and a scroll view. inflate creates the tree and forwards its root to
 * bind, which requires all twelve children and passes them to the private constructor. The
 * constructor also fills descriptionView and submitButton as second names for two of those views,
 * so the fourteen public fields refer to twelve distinct views. A missing child ends binding with
 * a NullPointerException naming the first absent id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView;

/**
 * <p>パスワードリマインダーお申し込みフォームのView生成を担う。
 *
 * <p>スマートEX版のパスワードリマインダーに関しては{@link FragmentPassReminderSmartexBinding}を参照。
 */
public final class FragmentPassReminderInputFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under its own id, separately from passReminderInputCreditLastDigits, so neither
   * field is reached through the other.
   */
  @NonNull
  public final TextInputLayout creditLastDigitsInputLayout;

  @NonNull
  public final EditText debugApiNumber;

  @NonNull
  public final BirthDayInputView passReminderInputBirthDayInput;

  @NonNull
  public final Button passReminderInputButton;

  @NonNull
  public final FrameLayout passReminderInputButtonLayout;

  @NonNull
  public final TextInputEditText passReminderInputCreditLastDigits;

  @NonNull
  public final TextInputLayout passReminderInputIdLayout;

  @NonNull
  public final TextInputEditText passReminderInputIdText;

  @NonNull
  public final TextView passReminderInputMailDescription;

  @NonNull
  public final ImageView passReminderLogo;

  @NonNull
  public final ScrollView passReminderScroll;

  @NonNull
  public final TextView passReminderServiceTypeText;

  /**
   * The same TextView object as passReminderInputMailDescription, with no separate lookup, so text
   * set through either name changes the one view.
   */
  @NonNull
  public final TextView descriptionView;

  /**
   * The same object as passReminderInputButton, not a second button, so a click listener set
   * through one name replaces one set through the other.
   */
  @NonNull
  public final Button submitButton;

  private FragmentPassReminderInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout creditLastDigitsInputLayout, @NonNull EditText debugApiNumber,
      @NonNull BirthDayInputView passReminderInputBirthDayInput,
      @NonNull Button passReminderInputButton, @NonNull FrameLayout passReminderInputButtonLayout,
      @NonNull TextInputEditText passReminderInputCreditLastDigits,
      @NonNull TextInputLayout passReminderInputIdLayout,
      @NonNull TextInputEditText passReminderInputIdText,
      @NonNull TextView passReminderInputMailDescription, @NonNull ImageView passReminderLogo,
      @NonNull ScrollView passReminderScroll, @NonNull TextView passReminderServiceTypeText) {
    this.rootView = rootView;
    this.creditLastDigitsInputLayout = creditLastDigitsInputLayout;
    this.debugApiNumber = debugApiNumber;
    this.passReminderInputBirthDayInput = passReminderInputBirthDayInput;
    this.passReminderInputButton = passReminderInputButton;
    this.passReminderInputButtonLayout = passReminderInputButtonLayout;
    this.passReminderInputCreditLastDigits = passReminderInputCreditLastDigits;
    this.passReminderInputIdLayout = passReminderInputIdLayout;
    this.passReminderInputIdText = passReminderInputIdText;
    this.passReminderInputMailDescription = passReminderInputMailDescription;
    this.passReminderLogo = passReminderLogo;
    this.passReminderScroll = passReminderScroll;
    this.passReminderServiceTypeText = passReminderServiceTypeText;
    // These two lines read fields assigned above, so they must stay after those assignments.
    this.descriptionView = this.passReminderInputMailDescription;
    this.submitButton = this.passReminderInputButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassReminderInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; the attach below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pass_reminder_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassReminderInputFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The ids are checked in alphabetical order and the block exits at the first null. For
    // example, with both pass_reminder_logo and pass_reminder_scroll missing, only
    // pass_reminder_logo is named.
    missingId: {
      id = R.id.credit_last_digits_input_layout;
      TextInputLayout creditLastDigitsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLastDigitsInputLayout == null) {
        break missingId;
      }

      // This child is required like all the others, so a layout without debug_api_number fails
      // binding here.
      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_birth_day_input;
      BirthDayInputView passReminderInputBirthDayInput = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputBirthDayInput == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_button;
      Button passReminderInputButton = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputButton == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_button_layout;
      FrameLayout passReminderInputButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputButtonLayout == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_credit_last_digits;
      TextInputEditText passReminderInputCreditLastDigits = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputCreditLastDigits == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_id_layout;
      TextInputLayout passReminderInputIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputIdLayout == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_id_text;
      TextInputEditText passReminderInputIdText = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputIdText == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_mail_description;
      TextView passReminderInputMailDescription = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputMailDescription == null) {
        break missingId;
      }

      id = R.id.pass_reminder_logo;
      ImageView passReminderLogo = ViewBindings.findChildViewById(rootView, id);
      if (passReminderLogo == null) {
        break missingId;
      }

      id = R.id.pass_reminder_scroll;
      ScrollView passReminderScroll = ViewBindings.findChildViewById(rootView, id);
      if (passReminderScroll == null) {
        break missingId;
      }

      id = R.id.pass_reminder_service_type_text;
      TextView passReminderServiceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (passReminderServiceTypeText == null) {
        break missingId;
      }

      // Only the twelve looked-up views are passed, because the constructor derives the two alias
      // fields itself. The cast requires a ConstraintLayout root element.
      return new FragmentPassReminderInputFragmentBinding((ConstraintLayout) rootView,
          creditLastDigitsInputLayout, debugApiNumber, passReminderInputBirthDayInput,
          passReminderInputButton, passReminderInputButtonLayout,
          passReminderInputCreditLastDigits, passReminderInputIdLayout, passReminderInputIdText,
          passReminderInputMailDescription, passReminderLogo, passReminderScroll,
          passReminderServiceTypeText);
    }
    // The resource name is resolved only on failure, giving a message ending like
    // "<package>:id/pass_reminder_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
