/*
 * Binds the fragment_unsubscribe_complete layout to typed fields for a NoticeMessageView header, a
 * description text and a button. inflate builds the tree and passes its root to bind. bind looks
 * up the three views in that order and constructs the binding only if all are present; otherwise
 * it throws with the resource name of the first one missing. The root must be a LinearLayout.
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
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentUnsubscribeCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeMessageView headerNoticeMessage;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button button;

  private FragmentUnsubscribeCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeMessageView headerNoticeMessage, @NonNull TextView description,
      @NonNull Button button) {
    this.rootView = rootView;
    this.headerNoticeMessage = headerNoticeMessage;
    this.description = description;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsubscribeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unsubscribe_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsubscribeCompleteBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // header_notice_message is also the id used by the confirmation layout's binding.
      // findChildViewById searches only under this root, so the match comes from this layout's own
      // tree.
      id = R.id.header_notice_message;
      NoticeMessageView headerNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerNoticeMessage == null) {
        break missingId;
      }

      // The description is found by the subscribe_complete_description id, and the button below by
      // user_info_unsubscribe_compete_button. A layout change must keep these exact ids, or bind
      // throws.
      id = R.id.subscribe_complete_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.user_info_unsubscribe_compete_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentUnsubscribeCompleteBinding((LinearLayout) rootView, headerNoticeMessage,
          description, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
