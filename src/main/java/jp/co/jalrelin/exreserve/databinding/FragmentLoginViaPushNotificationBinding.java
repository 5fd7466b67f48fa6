/*
 * Binds the fragment_login_via_push_notification layout. It holds a password input next to a user
 * id held in a TextView rather than an editable field. inflate builds the tree and delegates to
 * bind. bind finds the seven required children in a fixed order and either constructs the binding
 * or throws for the first one that is absent. The binding keeps only final references into that
 * single tree.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentLoginViaPushNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText debugApiNumber;

  @NonNull
  public final TextView debugBuildType;

  /**
   * Looked up under id login; the field name loginButton does not match the id.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginBaseArea;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final TextView loginUserIdText;

  /**
   * Alias of loginScrollView: it is assigned from that field in the constructor, so both names
   * reach the same ScrollView.
   */
  @NonNull
  public final ScrollView loginScrollview;

  private FragmentLoginViaPushNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText debugApiNumber, @NonNull TextView debugBuildType,
      @NonNull Button loginButton, @NonNull ConstraintLayout loginBaseArea,
      @NonNull TextInputEditText loginPasswordEditText, @NonNull ScrollView loginScrollView,
      @NonNull TextView loginUserIdText) {
    this.rootView = rootView;
    this.debugApiNumber = debugApiNumber;
    this.debugBuildType = debugBuildType;
    this.loginButton = loginButton;
    this.loginBaseArea = loginBaseArea;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginScrollView = loginScrollView;
    this.loginUserIdText = loginUserIdText;
    // Copies the field set above, which is why it comes last.
    this.loginScrollview = this.loginScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginViaPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_via_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginViaPushNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks past the return to the throw, leaving id on the view that was
    // missing.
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

      id = R.id.login_password_edit_text;
      TextInputEditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.login_scrollview;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_user_id_text;
      TextView loginUserIdText = ViewBindings.findChildViewById(rootView, id);
      if (loginUserIdText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast requires a
      // ConstraintLayout root element.
      return new FragmentLoginViaPushNotificationBinding((ConstraintLayout) rootView, debugApiNumber,
          debugBuildType, loginButton, loginBaseArea, loginPasswordEditText, loginScrollView,
          loginUserIdText);
    }
    // For example, if only the password field is absent, id still holds
    // R.id.login_password_edit_text. getResourceName converts it to the readable name placed in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
