/*
 * Binds the fragment_unregister_phone layout, a LinearLayout with a button and a message text
 * view, to typed fields. inflate builds the view tree and calls bind on its root. bind looks up
 * the button and then the message, and either constructs the binding or throws with the resource
 * name of the first id that was not found.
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

public final class FragmentUnregisterPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView message;

  /**
   * Points to the same TextView object as message, as assigned in the constructor, so both fields
   * name one view.
   */
  @NonNull
  public final TextView unregisterPhoneMessage;

  private FragmentUnregisterPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.unregisterPhoneMessage = this.message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unregister_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisterPhoneBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.unregister_phone_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.unregister_phone_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FragmentUnregisterPhoneBinding((LinearLayout) rootView, button, message);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
