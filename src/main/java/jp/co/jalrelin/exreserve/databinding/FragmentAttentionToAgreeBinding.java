/*
 * Binds the fragment_attention_to_agree layout, whose root is a LinearLayout, to a next button and
 * two text views found by ID. inflate creates the tree and calls bind. bind stops at the first
 * missing view and otherwise builds the binding. In the constructor, noticeLink is filled from
 * noticeSmartExLink, so both fields name the same TextView.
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

public final class FragmentAttentionToAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button attentionToAgreeNext;

  @NonNull
  public final TextView noticeSmartExLink;

  @NonNull
  public final TextView unregisterPhoneMessage;

  /**
   * Has no lookup and no constructor parameter of its own; the constructor copies
   * noticeSmartExLink into it.
   */
  @NonNull
  public final TextView noticeLink;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private FragmentAttentionToAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull Button attentionToAgreeNext, @NonNull TextView noticeSmartExLink,
      @NonNull TextView unregisterPhoneMessage) {
    this.rootView = rootView;
    this.attentionToAgreeNext = attentionToAgreeNext;
    this.noticeSmartExLink = noticeSmartExLink;
    this.unregisterPhoneMessage = unregisterPhoneMessage;
    // Must follow the assignment of noticeSmartExLink, because that is the value it copies.
    this.noticeLink = this.noticeSmartExLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionToAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_attention_to_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionToAgreeBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id records the ID being searched, so a break reports the first missing view. For example, if
    // unregister_phone_message is absent, the first two lookups succeed and the message names that
    // ID.
    missingId: {
      id = R.id.attention_to_agree_next;
      Button attentionToAgreeNext = ViewBindings.findChildViewById(rootView, id);
      if (attentionToAgreeNext == null) {
        break missingId;
      }

      id = R.id.notice_smart_ex_link;
      TextView noticeSmartExLink = ViewBindings.findChildViewById(rootView, id);
      if (noticeSmartExLink == null) {
        break missingId;
      }

      id = R.id.unregister_phone_message;
      TextView unregisterPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (unregisterPhoneMessage == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; any other root type fails with a
      // ClassCastException.
      return new FragmentAttentionToAgreeBinding((LinearLayout) rootView, attentionToAgreeNext,
          noticeSmartExLink, unregisterPhoneMessage);
    }
    // Converts the recorded ID into its resource name, so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
