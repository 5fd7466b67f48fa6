/*
 * Binds the fragment_unregister_mail_complete layout, a LinearLayout holding a button and a
 * MailInfoListView, to typed fields. inflate creates the tree and passes its root to bind. bind
 * finds the button and then the list by id, and builds the binding only when both exist; otherwise
 * it throws with the resource name of the missing one.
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
import jp.co.jalrelin.exreserve.view.mail.MailInfoListView;

public final class FragmentUnregisterMailCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MailInfoListView list;

  /**
   * Refers to the same MailInfoListView object as list, as set in the constructor. Either name
   * reaches one view, and a change made through one shows through the other.
   */
  @NonNull
  public final MailInfoListView unregisterMailCompleteList;

  private FragmentUnregisterMailCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull MailInfoListView list) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.unregisterMailCompleteList = this.list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisterMailCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unregister_mail_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisterMailCompleteBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.unregister_mail_complete_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.unregister_mail_complete_list;
      MailInfoListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The unchecked cast makes a layout whose top element is not a LinearLayout fail here with
      // ClassCastException, rather than with the missing-view error below.
      return new FragmentUnregisterMailCompleteBinding((LinearLayout) rootView, button, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
