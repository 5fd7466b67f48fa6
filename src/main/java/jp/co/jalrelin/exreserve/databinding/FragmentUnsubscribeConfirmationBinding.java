/*
 * Binds the fragment_unsubscribe_confirmation layout to typed fields for a NoticeMessageView
 * header, a description text and a button. inflate creates the tree and calls bind on its root.
 * bind resolves header_notice_message, unsubscribe_confirm_description and
 * user_info_unsubscribe_button in that order. It builds the binding only when all three exist, and
 * otherwise throws with the resource name of the first missing id.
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

public final class FragmentUnsubscribeConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeMessageView headerNoticeMessage;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button button;

  private FragmentUnsubscribeConfirmationBinding(@NonNull LinearLayout rootView,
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

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. With
   * false, parent only supplies layout params for the inflated root.
   */
  @NonNull
  public static FragmentUnsubscribeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unsubscribe_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsubscribeConfirmationBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.header_notice_message;
      NoticeMessageView headerNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerNoticeMessage == null) {
        break missingId;
      }

      id = R.id.unsubscribe_confirm_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.user_info_unsubscribe_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view exception.
      return new FragmentUnsubscribeConfirmationBinding((LinearLayout) rootView,
          headerNoticeMessage, description, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
