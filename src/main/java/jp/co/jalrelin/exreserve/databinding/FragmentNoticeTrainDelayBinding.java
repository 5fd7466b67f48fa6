/*
 * Binds the fragment_notice_train_delay layout. It pairs a NoticeMessageView and message text
 * inside a scroll view with a login text and two IconButton actions. inflate builds the view tree
 * and hands its root to bind. bind resolves the seven required children in a fixed order and
 * either constructs the binding or throws, naming the first id it could not resolve. All
 * references are final and tied to the one tree passed to bind.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.IconButton;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentNoticeTrainDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NoticeMessageView noticeMessageView;

  @NonNull
  public final ScrollView noticeScrollView;

  @NonNull
  public final TextView trainDelayNoticeLogin;

  /**
   * Held as a plain View, so any widget with this id satisfies the lookup. Only generic View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View trainDelayNoticeMessageBg;

  /**
   * bind assigns the lookup result to IconButton, so the layout must use that class for this id,
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final IconButton trainDelayNoticeProcedures;

  @NonNull
  public final IconButton trainDelayNoticeServiceStatus;

  private FragmentNoticeTrainDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull NoticeMessageView noticeMessageView,
      @NonNull ScrollView noticeScrollView, @NonNull TextView trainDelayNoticeLogin,
      @NonNull View trainDelayNoticeMessageBg, @NonNull IconButton trainDelayNoticeProcedures,
      @NonNull IconButton trainDelayNoticeServiceStatus) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.noticeMessageView = noticeMessageView;
    this.noticeScrollView = noticeScrollView;
    this.trainDelayNoticeLogin = trainDelayNoticeLogin;
    this.trainDelayNoticeMessageBg = trainDelayNoticeMessageBg;
    this.trainDelayNoticeProcedures = trainDelayNoticeProcedures;
    this.trainDelayNoticeServiceStatus = trainDelayNoticeServiceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeTrainDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching waits for the attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_notice_train_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeTrainDelayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks straight to the code after this block, leaving id on the failed
    // lookup. The return inside runs only if no break occurs.
    missingId: {
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.notice_message_view;
      NoticeMessageView noticeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageView == null) {
        break missingId;
      }

      id = R.id.notice_scroll_view;
      ScrollView noticeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollView == null) {
        break missingId;
      }

      id = R.id.train_delay_notice_login;
      TextView trainDelayNoticeLogin = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayNoticeLogin == null) {
        break missingId;
      }

      id = R.id.train_delay_notice_message_bg;
      // The generic lookup infers View here, so unlike the other lookups it cannot fail on type,
      // only on absence.
      View trainDelayNoticeMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayNoticeMessageBg == null) {
        break missingId;
      }

      id = R.id.train_delay_notice_procedures;
      IconButton trainDelayNoticeProcedures = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayNoticeProcedures == null) {
        break missingId;
      }

      id = R.id.train_delay_notice_service_status;
      IconButton trainDelayNoticeServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayNoticeServiceStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new FragmentNoticeTrainDelayBinding((ConstraintLayout) rootView, messageTextView,
          noticeMessageView, noticeScrollView, trainDelayNoticeLogin, trainDelayNoticeMessageBg,
          trainDelayNoticeProcedures, trainDelayNoticeServiceStatus);
    }
    // For example, if train_delay_notice_procedures is absent, the five earlier lookups succeed
    // and id is left as R.id.train_delay_notice_procedures. Its resource name is then appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
