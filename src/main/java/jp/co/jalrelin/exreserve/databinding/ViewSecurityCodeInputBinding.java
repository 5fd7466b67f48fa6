/*
 * Exposes the security-code input block as typed fields: a ConstraintLayout with an info button, a
 * Material text input layout, its edit text and a notice text. inflate builds
 * R.layout.view_security_code_input and passes the root to bind. bind finds the four children in
 * order and either returns a filled binding or throws for the first one that is absent. The
 * binding holds views only and reads no text from them.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSecurityCodeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton securityCodeInfo;

  @NonNull
  public final TextInputLayout securityCodeInputLayout;

  @NonNull
  public final TextView securityCodeInputNoticeText;

  /**
   * The edit text is found by its own id under rootView rather than taken from the layout field,
   * so both ids must be present.
   */
  @NonNull
  public final TextInputEditText securityCodeInputText;

  private ViewSecurityCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton securityCodeInfo, @NonNull TextInputLayout securityCodeInputLayout,
      @NonNull TextView securityCodeInputNoticeText,
      @NonNull TextInputEditText securityCodeInputText) {
    this.rootView = rootView;
    this.securityCodeInfo = securityCodeInfo;
    this.securityCodeInputLayout = securityCodeInputLayout;
    this.securityCodeInputNoticeText = securityCodeInputNoticeText;
    this.securityCodeInputText = securityCodeInputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so at this point parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.view_security_code_input, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCodeInputBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.security_code_info;
      ImageButton securityCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInfo == null) {
        break missingId;
      }

      id = R.id.security_code_input_layout;
      TextInputLayout securityCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.security_code_input_notice_text;
      TextView securityCodeInputNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputNoticeText == null) {
        break missingId;
      }

      id = R.id.security_code_input_text;
      TextInputEditText securityCodeInputText = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputText == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, so no field is ever null; the root must be a
      // ConstraintLayout or the cast throws.
      return new ViewSecurityCodeInputBinding((ConstraintLayout) rootView, securityCodeInfo,
          securityCodeInputLayout, securityCodeInputNoticeText, securityCodeInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
