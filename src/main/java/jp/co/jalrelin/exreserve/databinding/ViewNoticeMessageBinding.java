/*
 * Binds the notice message layout: inflate creates it and calls bind. bind finds a divider, a
 * detail text and a main text, wraps the divider in a ContentHorizontalSeparatorBinding, and
 * returns the holder with the ConstraintLayout root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewNoticeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made from the view with id divider, not the raw view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding divider;

  @NonNull
  public final TextView noticeMessageDetail;

  @NonNull
  public final TextView noticeMessageText;

  private ViewNoticeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding divider, @NonNull TextView noticeMessageDetail,
      @NonNull TextView noticeMessageText) {
    this.rootView = rootView;
    this.divider = divider;
    this.noticeMessageDetail = noticeMessageDetail;
    this.noticeMessageText = noticeMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the parent's layout parameters still apply, then attaches by hand only
   * when attachToParent is true; a null parent is allowed only when that flag is false, since
   * addView is called on it.
   */
  @NonNull
  public static ViewNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // Lookups run divider, detail, then text, and the first missing one breaks out with its id
    // kept; if notice_message_detail is absent, the message names it and notice_message_text is
    // not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_divider = ContentHorizontalSeparatorBinding.bind(divider);

      id = R.id.notice_message_detail;
      TextView noticeMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageDetail == null) {
        break missingId;
      }

      id = R.id.notice_message_text;
      TextView noticeMessageText = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewNoticeMessageBinding((ConstraintLayout) rootView, binding_divider,
          noticeMessageDetail, noticeMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
