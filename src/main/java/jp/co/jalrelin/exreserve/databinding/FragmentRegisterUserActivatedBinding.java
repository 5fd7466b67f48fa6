/*
 * Gives typed access to the account-activated layout, which holds a description text and a login
 * button. inflate creates the view tree and passes it to bind. bind looks up both ids beneath the
 * root and throws if either is absent, so callers never get a binding with a field left unset.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRegisterUserActivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerCompleteDescription;

  @NonNull
  public final Button registerUserActivatedLoginButton;

  private FragmentRegisterUserActivatedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerCompleteDescription,
      @NonNull Button registerUserActivatedLoginButton) {
    this.rootView = rootView;
    this.registerCompleteDescription = registerCompleteDescription;
    this.registerUserActivatedLoginButton = registerUserActivatedLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params, while
    // bind still receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_register_user_activated, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserActivatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The description is checked before the button, so if both are absent the message names
    // register_complete_description.
    missingId: {
      id = R.id.register_complete_description;
      TextView registerCompleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (registerCompleteDescription == null) {
        break missingId;
      }

      id = R.id.register_user_activated_login_button;
      Button registerUserActivatedLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (registerUserActivatedLoginButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new FragmentRegisterUserActivatedBinding((LinearLayout) rootView,
          registerCompleteDescription, registerUserActivatedLoginButton);
    }
    // The name reported is that of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
