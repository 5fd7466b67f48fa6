/*
 * Gives typed access to fifteen views of the fragment_idreminder_smartex layout, among them name
 * and mail entry fields, a birthday input view and a submit button, under a RelativeLayout root.
 * inflate creates the view tree and passes its root to bind. bind resolves the views one by one in
 * a fixed order and stops at the first ID it cannot find, reporting that ID's resource name in a
 * NullPointerException. Only a full set of fifteen views yields an instance, so every public field
 * is non-null and final for the binding's lifetime. Field names often differ from their IDs.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView;

public final class FragmentIdreminderSmartexBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final EditText debugApiNumber;

  /**
   * Bound from id_reminder_input_user_name_description; it is a separate view from
   * smartNameDescription, which comes from id_reminder_smart_name_description.
   */
  @NonNull
  public final TextView userNameDescription;

  /**
   * BirthDayInputView is a project view class; the layout element with this ID must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BirthDayInputView smartBirthDayInput;

  @NonNull
  public final Button smartButton;

  @NonNull
  public final FrameLayout smartButtonLayout;

  @NonNull
  public final LinearLayout smartDescriptions;

  @NonNull
  public final TextInputEditText smartMailInput;

  @NonNull
  public final TextView smartNameDescription;

  @NonNull
  public final TextInputEditText smartNameInput;

  @NonNull
  public final TextInputLayout smartNameInputLayout;

  @NonNull
  public final ScrollView smartScroll;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextInputLayout mailAddressInputLayout;

  /**
   * Private root, exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Arguments are positional and several share a type (two TextInputEditText, two TextInputLayout,
   * two LinearLayout, several TextView), so swapping two of them in the call from bind still
   * compiles but binds the wrong views.
   */
  private FragmentIdreminderSmartexBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView appCompatTextView, @NonNull EditText debugApiNumber,
      @NonNull TextView userNameDescription, @NonNull BirthDayInputView smartBirthDayInput,
      @NonNull Button smartButton, @NonNull FrameLayout smartButtonLayout,
      @NonNull LinearLayout smartDescriptions, @NonNull TextInputEditText smartMailInput,
      @NonNull TextView smartNameDescription, @NonNull TextInputEditText smartNameInput,
      @NonNull TextInputLayout smartNameInputLayout, @NonNull ScrollView smartScroll,
      @NonNull ImageView logoImg, @NonNull LinearLayout logoLayout,
      @NonNull TextInputLayout mailAddressInputLayout) {
    this.root = root;
    this.appCompatTextView = appCompatTextView;
    this.debugApiNumber = debugApiNumber;
    this.userNameDescription = userNameDescription;
    this.smartBirthDayInput = smartBirthDayInput;
    this.smartButton = smartButton;
    this.smartButtonLayout = smartButtonLayout;
    this.smartDescriptions = smartDescriptions;
    this.smartMailInput = smartMailInput;
    this.smartNameDescription = smartNameDescription;
    this.smartNameInput = smartNameInput;
    this.smartNameInputLayout = smartNameInputLayout;
    this.smartScroll = smartScroll;
    this.logoImg = logoImg;
    this.logoLayout = logoLayout;
    this.mailAddressInputLayout = mailAddressInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIdreminderSmartexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_idreminder_smartex, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdreminderSmartexBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error lines, carrying in id the ID of the view that
    // was not found.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // The same ID name is used by FragmentIdreminderExpressBinding; each bind call searches only
      // under the rootView passed to it.
      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      id = R.id.id_reminder_input_user_name_description;
      TextView userNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (userNameDescription == null) {
        break missingId;
      }

      // A view of a mismatched class under this ID fails here with ClassCastException rather than
      // with the missing-view message.
      id = R.id.id_reminder_smart_birth_day_input;
      BirthDayInputView smartBirthDayInput = ViewBindings.findChildViewById(rootView, id);
      if (smartBirthDayInput == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_button;
      Button smartButton = ViewBindings.findChildViewById(rootView, id);
      if (smartButton == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_button_layout;
      FrameLayout smartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartButtonLayout == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_descriptions;
      LinearLayout smartDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (smartDescriptions == null) {
        break missingId;
      }

      // The mail input comes from id_reminder_smart_mail_input, but its TextInputLayout is
      // mail_address_input_layout, which is looked up last and has no id_reminder_smart prefix.
      id = R.id.id_reminder_smart_mail_input;
      TextInputEditText smartMailInput = ViewBindings.findChildViewById(rootView, id);
      if (smartMailInput == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_name_description;
      TextView smartNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartNameDescription == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_name_input;
      TextInputEditText smartNameInput = ViewBindings.findChildViewById(rootView, id);
      if (smartNameInput == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_name_input_layout;
      TextInputLayout smartNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartNameInputLayout == null) {
        break missingId;
      }

      id = R.id.id_reminder_smart_scroll;
      ScrollView smartScroll = ViewBindings.findChildViewById(rootView, id);
      if (smartScroll == null) {
        break missingId;
      }

      // The logo ImageView and its LinearLayout are required as well; if logo_img is absent, bind
      // throws even though every input view was found.
      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.mail_address_input_layout;
      TextInputLayout mailAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressInputLayout == null) {
        break missingId;
      }

      // After all fifteen lookups succeed, the RelativeLayout cast still throws ClassCastException
      // if rootView has another type.
      return new FragmentIdreminderSmartexBinding((RelativeLayout) rootView, appCompatTextView,
          debugApiNumber, userNameDescription, smartBirthDayInput, smartButton, smartButtonLayout,
          smartDescriptions, smartMailInput, smartNameDescription, smartNameInput,
          smartNameInputLayout, smartScroll, logoImg, logoLayout, mailAddressInputLayout);
    }
    // Example: if only id_reminder_smart_button is absent, the first four lookups pass, the fifth
    // breaks, and the message ends with id/id_reminder_smart_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
