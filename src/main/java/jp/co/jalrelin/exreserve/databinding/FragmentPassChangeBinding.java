/*
 * Gives typed access to the button, password input and scroll view of the fragment_pass_change
 * layout. inflate creates the tree and calls bind, which looks up the three children by id and
 * builds the binding only when all are found; otherwise it throws, naming the first missing id.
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

public final class FragmentPassChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button passChangeButton;

  /**
   * A custom view found like the platform widgets; the variable type in bind must match the layout
   * element's class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PasswordInputView passChangePasswordInput;

  @NonNull
  public final ScrollView passChangeScroll;

  private FragmentPassChangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button passChangeButton, @NonNull PasswordInputView passChangePasswordInput,
      @NonNull ScrollView passChangeScroll) {
    this.rootView = rootView;
    this.passChangeButton = passChangeButton;
    this.passChangePasswordInput = passChangePasswordInput;
    this.passChangeScroll = passChangeScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pass_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassChangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Children are checked in the order button, password input, scroll view, and only the first
    // missing one is reported: with the input and scroll view both absent, the message names
    // pass_change_password_input.
    missingId: {
      id = R.id.pass_change_button;
      Button passChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (passChangeButton == null) {
        break missingId;
      }

      id = R.id.pass_change_password_input;
      PasswordInputView passChangePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (passChangePasswordInput == null) {
        break missingId;
      }

      id = R.id.pass_change_scroll;
      ScrollView passChangeScroll = ViewBindings.findChildViewById(rootView, id);
      if (passChangeScroll == null) {
        break missingId;
      }

      return new FragmentPassChangeBinding((LinearLayout) rootView, passChangeButton,
          passChangePasswordInput, passChangeScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
