/*
 * Binds the single button of the fragment_idreminder_complete_mail_send layout and exposes it with
 * its LinearLayout root as typed fields. inflate creates the layout and delegates to bind, which
 * throws with the resource name if the button's ID is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentIdreminderCompleteMailSendBinding implements ViewBinding {
  @NonNull
  public final Button completeMailSendButton;

  @NonNull
  private final LinearLayout root;

  private FragmentIdreminderCompleteMailSendBinding(@NonNull LinearLayout root,
      @NonNull Button completeMailSendButton) {
    this.root = root;
    this.completeMailSendButton = completeMailSendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIdreminderCompleteMailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually below keeps bind independent of parent; a true
    // flag with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_idreminder_complete_mail_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdreminderCompleteMailSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_reminder_complete_mail_send_button;
      // The field name completeMailSendButton differs from its ID
      // id_reminder_complete_mail_send_button, so a search by ID will not find the field.
      Button completeMailSendButton = ViewBindings.findChildViewById(rootView, id);
      if (completeMailSendButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentIdreminderCompleteMailSendBinding((LinearLayout) rootView,
          completeMailSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
