/*
 * Holds typed references to the two views of the fragment_register_temporary layout, a description
 * text and a login button. inflate builds the layout and hands its root to bind, which finds both
 * children and passes them to the private constructor, or throws naming the first one not found.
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

public final class FragmentRegisterTemporaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeDescription;

  @NonNull
  public final Button temporaryLoginButton;

  private FragmentRegisterTemporaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeDescription, @NonNull Button temporaryLoginButton) {
    this.rootView = rootView;
    this.completeDescription = completeDescription;
    this.temporaryLoginButton = temporaryLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to LinearLayout, the type bind cast the
    // root to.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root; the next lines
    // attach it by calling a method on parent, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_register_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTemporaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.register_complete_description;
      TextView completeDescription = ViewBindings.findChildViewById(rootView, id);
      if (completeDescription == null) {
        break missingId;
      }

      id = R.id.register_temporary_login_button;
      Button temporaryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLoginButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentRegisterTemporaryBinding((LinearLayout) rootView, completeDescription,
          temporaryLoginButton);
    }
    // Converts the failed ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
