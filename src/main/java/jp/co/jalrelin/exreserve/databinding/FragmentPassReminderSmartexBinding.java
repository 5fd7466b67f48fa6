/*
 * Binds the fragment_pass_reminder_smartex layout, whose root is a ConstraintLayout, into
 * seventeen typed fields: id, name and mail text inputs with their layouts, a birthday input, a
 * button inside a frame, several description text views, a logo and a scroll view. inflate creates
 * the tree and forwards its root to bind, which requires all seventeen children and hands them
 * with the root to the private constructor. Compared with
 * FragmentPassReminderInputFragmentBinding, it has no credit-digit fields and no descriptionView
 * or submitButton aliases, though it looks up several of the same ids. A missing child ends
 * binding with a NullPointerException naming that id.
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
 */
public final class FragmentPassReminderSmartexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText debugApiNumber;

  /**
   * Its id lacks the pass_reminder_ prefix of the mail input field passReminderInputMailInput; the
   * two are found by separate lookups.
   */
  @NonNull
  public final TextInputLayout mailAddressInputLayout;

  @NonNull
  public final BirthDayInputView passReminderInputBirthDayInput;

  @NonNull
  public final Button passReminderInputButton;

  @NonNull
  public final FrameLayout passReminderInputButtonLayout;

  @NonNull
  public final TextInputLayout passReminderInputIdLayout;

  @NonNull
  public final TextInputEditText passReminderInputIdText;

  @NonNull
  public final TextView passReminderInputMailAppendDescription;

  @NonNull
  public final TextView passReminderInputMailDescription;

  /**
   * Paired in the layout by name only with mailAddressInputLayout; each is found by its own id.
   */
  @NonNull
  public final TextInputEditText passReminderInputMailInput;

  @NonNull
  public final TextInputEditText passReminderInputNameInput;

  /**
   * Found under pass_reminder_input_name_input_layout, a separate lookup from the text field
   * passReminderInputNameInput.
   */
  @NonNull
  public final TextInputLayout passReminderInputNameInputLayout;

  @NonNull
  public final TextView passReminderInputUserNameDescription;

  @NonNull
  public final ImageView passReminderLogo;

  /**
   * A different view from passReminderInputUserNameDescription; each has its own id and lookup.
   */
  @NonNull
  public final TextView passReminderNameDescription;

  @NonNull
  public final ScrollView passReminderScroll;

  @NonNull
  public final TextView passReminderServiceTypeText;

  /**
   * Parameters follow the field order and the argument list in bind. Many share a type, with five
   * TextViews, three TextInputEditTexts and three TextInputLayouts, so swapping two arguments of
   * the same type still compiles but points the fields at the wrong views.
   */
  private FragmentPassReminderSmartexBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText debugApiNumber, @NonNull TextInputLayout mailAddressInputLayout,
      @NonNull BirthDayInputView passReminderInputBirthDayInput,
      @NonNull Button passReminderInputButton, @NonNull FrameLayout passReminderInputButtonLayout,
      @NonNull TextInputLayout passReminderInputIdLayout,
      @NonNull TextInputEditText passReminderInputIdText,
      @NonNull TextView passReminderInputMailAppendDescription,
      @NonNull TextView passReminderInputMailDescription,
      @NonNull TextInputEditText passReminderInputMailInput,
      @NonNull TextInputEditText passReminderInputNameInput,
      @NonNull TextInputLayout passReminderInputNameInputLayout,
      @NonNull TextView passReminderInputUserNameDescription,
      @NonNull ImageView passReminderLogo,
      @NonNull TextView passReminderNameDescription,
      @NonNull ScrollView passReminderScroll,
      @NonNull TextView passReminderServiceTypeText) {
    this.rootView = rootView;
    this.debugApiNumber = debugApiNumber;
    this.mailAddressInputLayout = mailAddressInputLayout;
    this.passReminderInputBirthDayInput = passReminderInputBirthDayInput;
    this.passReminderInputButton = passReminderInputButton;
    this.passReminderInputButtonLayout = passReminderInputButtonLayout;
    this.passReminderInputIdLayout = passReminderInputIdLayout;
    this.passReminderInputIdText = passReminderInputIdText;
    this.passReminderInputMailAppendDescription = passReminderInputMailAppendDescription;
    this.passReminderInputMailDescription = passReminderInputMailDescription;
    this.passReminderInputMailInput = passReminderInputMailInput;
    this.passReminderInputNameInput = passReminderInputNameInput;
    this.passReminderInputNameInputLayout = passReminderInputNameInputLayout;
    this.passReminderInputUserNameDescription = passReminderInputUserNameDescription;
    this.passReminderLogo = passReminderLogo;
    this.passReminderNameDescription = passReminderNameDescription;
    this.passReminderScroll = passReminderScroll;
    this.passReminderServiceTypeText = passReminderServiceTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassReminderSmartexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root for bind; attachToParent true needs a
    // non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_pass_reminder_smartex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassReminderSmartexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The ids are checked in alphabetical order, starting with debug_api_number, and the block
    // exits at the first null. For example, with mail_address_input_layout and pass_reminder_logo
    // both missing, only mail_address_input_layout is reported.
    missingId: {
      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      id = R.id.mail_address_input_layout;
      TextInputLayout mailAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressInputLayout == null) {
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

      // pass_reminder_input_mail_append_description is checked before
      // pass_reminder_input_mail_description; both are TextViews, so swapping their ids in the
      // layout would still bind, with each field holding the other's view.
      id = R.id.pass_reminder_input_mail_append_description;
      TextView passReminderInputMailAppendDescription = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputMailAppendDescription == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_mail_description;
      TextView passReminderInputMailDescription = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputMailDescription == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_mail_input;
      TextInputEditText passReminderInputMailInput = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputMailInput == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_name_input;
      TextInputEditText passReminderInputNameInput = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputNameInput == null) {
        break missingId;
      }

      id = R.id.pass_reminder_input_name_input_layout;
      TextInputLayout passReminderInputNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputNameInputLayout == null) {
        break missingId;
      }

      // Resolved before pass_reminder_name_description, which is a separate TextView further down.
      id = R.id.pass_reminder_input_user_name_description;
      TextView passReminderInputUserNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (passReminderInputUserNameDescription == null) {
        break missingId;
      }

      id = R.id.pass_reminder_logo;
      ImageView passReminderLogo = ViewBindings.findChildViewById(rootView, id);
      if (passReminderLogo == null) {
        break missingId;
      }

      id = R.id.pass_reminder_name_description;
      TextView passReminderNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (passReminderNameDescription == null) {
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

      // The cast requires a ConstraintLayout root element, and the arguments must match the
      // constructor parameters one for one, in order.
      return new FragmentPassReminderSmartexBinding((ConstraintLayout) rootView, debugApiNumber,
          mailAddressInputLayout, passReminderInputBirthDayInput, passReminderInputButton,
          passReminderInputButtonLayout, passReminderInputIdLayout, passReminderInputIdText,
          passReminderInputMailAppendDescription, passReminderInputMailDescription,
          passReminderInputMailInput, passReminderInputNameInput,
          passReminderInputNameInputLayout, passReminderInputUserNameDescription,
          passReminderLogo, passReminderNameDescription,
          passReminderScroll, passReminderServiceTypeText);
    }
    // getResourceName is called only after a break, so the message ends with the package:id/entry
    // name of the first missing child, such as "<package>:id/pass_reminder_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
