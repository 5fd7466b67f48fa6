/*
 * Binds the password input layout, a LinearLayout holding three TextInputLayout and
 * TextInputEditText pairs (before, main, confirm) and a CheckBox. inflate builds the layout and
 * hands its root to bind, which must find all seven children by ID before it builds the binding.
 * The first child that is absent stops the search and raises a NullPointerException naming its
 * resource. Every child is also published under a passwordInput* alias that points at the same
 * object, so both names refer to one view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout beforeLayout;

  @NonNull
  public final TextInputEditText beforeText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextInputEditText confirmText;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputEditText mainText;

  @NonNull
  public final TextInputLayout mainLayout;

  @NonNull
  public final TextInputLayout passwordInputBeforeLayout;

  @NonNull
  public final TextInputEditText passwordInputBeforeText;

  @NonNull
  public final CheckBox passwordInputCheckbox;

  @NonNull
  public final TextInputEditText passwordInputConfirm;

  @NonNull
  public final TextInputLayout passwordInputConfirmLayout;

  @NonNull
  public final TextInputEditText passwordInputMain;

  @NonNull
  public final TextInputLayout passwordInputMainLayout;

  private ViewPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout beforeLayout, @NonNull TextInputEditText beforeText,
      @NonNull CheckBox checkBox, @NonNull TextInputEditText confirmText,
      @NonNull TextInputLayout confirmLayout, @NonNull TextInputEditText mainText,
      @NonNull TextInputLayout mainLayout) {
    this.rootView = rootView;
    this.beforeLayout = beforeLayout;
    this.beforeText = beforeText;
    this.checkBox = checkBox;
    this.confirmText = confirmText;
    this.confirmLayout = confirmLayout;
    this.mainText = mainText;
    this.mainLayout = mainLayout;
    // These alias fields copy the references assigned above, so reading passwordInputMain or
    // mainText gives the same TextInputEditText, and mainLayout and passwordInputMainLayout are
    // one TextInputLayout.
    this.passwordInputBeforeLayout = this.beforeLayout;
    this.passwordInputBeforeText = this.beforeText;
    this.passwordInputCheckbox = this.checkBox;
    this.passwordInputConfirm = this.confirmText;
    this.passwordInputConfirmLayout = this.confirmLayout;
    this.passwordInputMain = this.mainText;
    this.passwordInputMainLayout = this.mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params, and the explicit addView below attaches the view
    // when asked. A null parent with attachToParent true therefore fails at addView, not at
    // inflate.
    View root = inflater.inflate(R.layout.view_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInputBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names exactly the view
    // that was not found.
    int id;
    // Lookups run in ID-name order and stop at the first gap. If both password_input_confirm and
    // password_input_main are absent, only password_input_confirm is reported, because it is
    // checked first.
    missingId: {
      id = R.id.password_input_before_layout;
      TextInputLayout beforeLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeLayout == null) {
        break missingId;
      }

      id = R.id.password_input_before_text;
      TextInputEditText beforeText = ViewBindings.findChildViewById(rootView, id);
      if (beforeText == null) {
        break missingId;
      }

      id = R.id.password_input_checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.password_input_confirm;
      TextInputEditText confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.password_input_confirm_layout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.password_input_main;
      TextInputEditText mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.password_input_main_layout;
      TextInputLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      return new ViewPasswordInputBinding((LinearLayout) rootView, beforeLayout, beforeText,
          checkBox, confirmText, confirmLayout, mainText, mainLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message shows a readable ID and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
