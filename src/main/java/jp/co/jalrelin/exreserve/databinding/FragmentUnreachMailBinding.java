/*
 * Holds typed references to the unreach mail layout: buttons that return to the top, edit user
 * info and sign up in navy and white styles, a later text, description and caution texts, a notice
 * message view, and the frame around the sign-up buttons. inflate builds the view tree and passes
 * its root to bind. bind looks up nine views by id, throws with the name of the first one that is
 * absent, and builds an instance only when all are found. Six fields that start with unreachMail
 * are second names for views held by shorter-named fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentUnreachMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button toTopButton;

  @NonNull
  public final TextView checkAppendCautionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button editUserInfoButton;

  /**
   * Typed as TextView although its id names a button; any TextView, a Button included, satisfies
   * the lookup.
   */
  @NonNull
  public final TextView laterButton;

  @NonNull
  public final NoticeMessageView messageView;

  @NonNull
  public final FrameLayout signUpButtonLayout;

  @NonNull
  public final Button signUpNavyButton;

  @NonNull
  public final Button signUpWhiteButton;

  /**
   * The same Button object as toTopButton; the other unreachMail fields below alias their
   * short-named counterparts in the same way.
   */
  @NonNull
  public final Button unreachMailButtonToTop;

  @NonNull
  public final TextView unreachMailDescription;

  @NonNull
  public final TextView unreachMailLaterButton;

  @NonNull
  public final FrameLayout unreachMailSignUpButtonLayout;

  @NonNull
  public final Button unreachMailSignUpMaterialNavyButton;

  @NonNull
  public final Button unreachMailSignUpMaterialWhiteButton;

  private FragmentUnreachMailBinding(@NonNull LinearLayout rootView, @NonNull Button toTopButton,
      @NonNull TextView checkAppendCautionText, @NonNull TextView descriptionText,
      @NonNull Button editUserInfoButton, @NonNull TextView laterButton,
      @NonNull NoticeMessageView messageView, @NonNull FrameLayout signUpButtonLayout,
      @NonNull Button signUpNavyButton, @NonNull Button signUpWhiteButton) {
    this.rootView = rootView;
    this.toTopButton = toTopButton;
    this.checkAppendCautionText = checkAppendCautionText;
    this.descriptionText = descriptionText;
    this.editUserInfoButton = editUserInfoButton;
    this.laterButton = laterButton;
    this.messageView = messageView;
    this.signUpButtonLayout = signUpButtonLayout;
    this.signUpNavyButton = signUpNavyButton;
    this.signUpWhiteButton = signUpWhiteButton;
    // The aliases read fields assigned above, so they must come after those assignments.
    this.unreachMailButtonToTop = this.toTopButton;
    this.unreachMailDescription = this.descriptionText;
    this.unreachMailLaterButton = this.laterButton;
    this.unreachMailSignUpButtonLayout = this.signUpButtonLayout;
    this.unreachMailSignUpMaterialNavyButton = this.signUpNavyButton;
    this.unreachMailSignUpMaterialWhiteButton = this.signUpWhiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnreachMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is attached next only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_unreach_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnreachMailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If every view is present except the navy sign-up button, id is left at
    // unreach_mail_sign_up_material_navy_button, the white button is never searched, and that name
    // goes into the exception.
    missingId: {
      id = R.id.unreach_mail_button_to_top;
      Button toTopButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      id = R.id.unreach_mail_check_append_caution;
      TextView checkAppendCautionText = ViewBindings.findChildViewById(rootView, id);
      if (checkAppendCautionText == null) {
        break missingId;
      }

      id = R.id.unreach_mail_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.unreach_mail_edit_user_info_button;
      Button editUserInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoButton == null) {
        break missingId;
      }

      id = R.id.unreach_mail_later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.unreach_mail_message;
      // The result is assigned to NoticeMessageView, so the view with this id must be of that
      // class or a subclass, or the assignment throws ClassCastException.
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.unreach_mail_sign_up_button_layout;
      FrameLayout signUpButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonLayout == null) {
        break missingId;
      }

      id = R.id.unreach_mail_sign_up_material_navy_button;
      Button signUpNavyButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpNavyButton == null) {
        break missingId;
      }

      id = R.id.unreach_mail_sign_up_material_white_button;
      Button signUpWhiteButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpWhiteButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the root itself to be a
      // LinearLayout.
      return new FragmentUnreachMailBinding((LinearLayout) rootView, toTopButton,
          checkAppendCautionText, descriptionText, editUserInfoButton, laterButton, messageView,
          signUpButtonLayout, signUpNavyButton, signUpWhiteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
