/*
 * Holds typed references to the unreach mail complete layout: a MailInfoListView and a complete
 * button. inflate builds the view tree and passes its root to bind. bind finds both views by id,
 * throws with the name of the first one that is absent, and otherwise builds the instance.
 * unreachMailChangeCompleteList is a second name for changeCompleteList.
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

public final class FragmentUnreachMailCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MailInfoListView changeCompleteList;

  @NonNull
  public final Button completeButton;

  /**
   * The same MailInfoListView object as changeCompleteList, assigned after it in the constructor.
   */
  @NonNull
  public final MailInfoListView unreachMailChangeCompleteList;

  private FragmentUnreachMailCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MailInfoListView changeCompleteList, @NonNull Button completeButton) {
    this.rootView = rootView;
    this.changeCompleteList = changeCompleteList;
    this.completeButton = completeButton;
    this.unreachMailChangeCompleteList = this.changeCompleteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnreachMailCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens next only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_unreach_mail_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnreachMailCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If the list is missing, the button is never looked up and the exception names
    // unreach_mail_change_complete_list.
    missingId: {
      id = R.id.unreach_mail_change_complete_list;
      MailInfoListView changeCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (changeCompleteList == null) {
        break missingId;
      }

      id = R.id.unreach_mail_complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout.
      return new FragmentUnreachMailCompleteBinding((LinearLayout) rootView, changeCompleteList,
          completeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
