/*
 * Binds the fragment_login layout to typed, non-null view references, so fragment code can reach
 * the login form's widgets without its own findViewById calls. A caller can use inflate, which
 * builds the view tree and then hands its root to bind. A caller can also call bind on a root it
 * already has. bind looks up each required child by id in a fixed order. It then either passes all
 * of them to the private constructor or throws, naming the first id it could not find. An instance
 * holds only final references set once in the constructor, so it stays tied to the one view tree
 * it was built from.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Top of the bound view tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText debugApiNumber;

  @NonNull
  public final TextView debugBuildType;

  @NonNull
  public final TextInputLayout idInputLayout;

  @NonNull
  public final ImageButton idListButton;

  /**
   * Filled from the view with id login, not login_button, so a search for a matching id name will
   * not find it.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginBaseArea;

  @NonNull
  public final TextView loginIdReminderButton;

  @NonNull
  public final LinearLayout loginInputLayout;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextView loginPasswordReminderButton;

  @NonNull
  public final TextView loginRegisterUserDescription;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final CheckBox loginUserIdCheckbox;

  @NonNull
  public final TextInputEditText loginUserIdEditText;

  @NonNull
  public final Chip registerAccountButton;

  @NonNull
  public final LinearLayout underGuideLayout;

  /**
   * A second name for the same ScrollView as loginScrollView. The constructor copies that field
   * into it, so both point at one object.
   */
  @NonNull
  public final ScrollView loginScrollview;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   * Arguments are positional: swapping two of the same type, such as the TextViews, would still
   * compile but bind the wrong widgets.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText debugApiNumber, @NonNull TextView debugBuildType,
      @NonNull TextInputLayout idInputLayout, @NonNull ImageButton idListButton,
      @NonNull Button loginButton, @NonNull ConstraintLayout loginBaseArea,
      @NonNull TextView loginIdReminderButton, @NonNull LinearLayout loginInputLayout,
      @NonNull TextInputEditText loginPasswordEditText,
      @NonNull TextView loginPasswordReminderButton,
      @NonNull TextView loginRegisterUserDescription, @NonNull ScrollView loginScrollView,
      @NonNull CheckBox loginUserIdCheckbox, @NonNull TextInputEditText loginUserIdEditText,
      @NonNull Chip registerAccountButton, @NonNull LinearLayout underGuideLayout) {
    this.rootView = rootView;
    this.debugApiNumber = debugApiNumber;
    this.debugBuildType = debugBuildType;
    this.idInputLayout = idInputLayout;
    this.idListButton = idListButton;
    this.loginButton = loginButton;
    this.loginBaseArea = loginBaseArea;
    this.loginIdReminderButton = loginIdReminderButton;
    this.loginInputLayout = loginInputLayout;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordReminderButton = loginPasswordReminderButton;
    this.loginRegisterUserDescription = loginRegisterUserDescription;
    this.loginScrollView = loginScrollView;
    this.loginUserIdCheckbox = loginUserIdCheckbox;
    this.loginUserIdEditText = loginUserIdEditText;
    this.registerAccountButton = registerAccountButton;
    this.underGuideLayout = underGuideLayout;
    // Reads the loginScrollView field assigned above, so this line must stay after that
    // assignment.
    this.loginScrollview = this.loginScrollView;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_login and binds it. With attachToParent false, parent may be null, and the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attachment happens only here, after inflation, through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout that lacks any required id throws here rather than
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Builds a binding from any existing root view. Lookups run in field order, and the first view
   * that is not found ends the search.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below. Only a full set of views reaches the constructor.
    missingId: {
      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      id = R.id.debug_build_type;
      TextView debugBuildType = ViewBindings.findChildViewById(rootView, id);
      if (debugBuildType == null) {
        break missingId;
      }

      id = R.id.id_input_layout;
      TextInputLayout idInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInputLayout == null) {
        break missingId;
      }

      id = R.id.id_list_button;
      ImageButton idListButton = ViewBindings.findChildViewById(rootView, id);
      if (idListButton == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_base_area;
      ConstraintLayout loginBaseArea = ViewBindings.findChildViewById(rootView, id);
      if (loginBaseArea == null) {
        break missingId;
      }

      id = R.id.login_id_reminder_button;
      TextView loginIdReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (loginIdReminderButton == null) {
        break missingId;
      }

      id = R.id.login_input_layout;
      LinearLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.login_password_edit_text;
      TextInputEditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.login_password_reminder_button;
      TextView loginPasswordReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordReminderButton == null) {
        break missingId;
      }

      id = R.id.login_register_user_description;
      TextView loginRegisterUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterUserDescription == null) {
        break missingId;
      }

      // The id is login_scrollview with a lowercase v. The result fills loginScrollView and,
      // through the constructor, loginScrollview too.
      id = R.id.login_scrollview;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_user_id_checkbox;
      CheckBox loginUserIdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginUserIdCheckbox == null) {
        break missingId;
      }

      id = R.id.login_user_id_edit_text;
      TextInputEditText loginUserIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginUserIdEditText == null) {
        break missingId;
      }

      id = R.id.register_account_button;
      Chip registerAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountButton == null) {
        break missingId;
      }

      id = R.id.under_guide_layout;
      LinearLayout underGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (underGuideLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, debugApiNumber, debugBuildType,
          idInputLayout, idListButton, loginButton, loginBaseArea, loginIdReminderButton,
          loginInputLayout, loginPasswordEditText, loginPasswordReminderButton,
          loginRegisterUserDescription, loginScrollView, loginUserIdCheckbox,
          loginUserIdEditText, registerAccountButton, underGuideLayout);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // debug_api_number is found but debug_build_type is not, id still holds R.id.debug_build_type,
    // and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so the failure reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
