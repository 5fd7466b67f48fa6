/*
 * Binds an already inflated ConstraintLayout holding an asterisk image, a notice text and a
 * separator. bind is the only entry: it looks the three children up in turn, wraps the separator
 * in a ContentHorizontalSeparatorBinding, and passes them all to the private constructor.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewNoticeMessageAttentionOfTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asteriskIcon;

  @NonNull
  public final TextView noticeMessage;

  /**
   * Found by the id view_notice_message_attention_of_time_separator, which differs from this
   * field's name, so search for that id when changing the layout.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding attentionOfTimeSeparator;

  private ViewNoticeMessageAttentionOfTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView asteriskIcon, @NonNull TextView noticeMessage,
      @NonNull ContentHorizontalSeparatorBinding attentionOfTimeSeparator) {
    this.rootView = rootView;
    this.asteriskIcon = asteriskIcon;
    this.noticeMessage = noticeMessage;
    this.attentionOfTimeSeparator = attentionOfTimeSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeMessageAttentionOfTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // The first child not found ends this block with id still set to it, and the lines below
    // report its resource name in a NullPointerException; for example, a missing notice_message
    // stops the scan before the separator is looked up.
    missingId: {
      id = R.id.asterisk_icon;
      ImageView asteriskIcon = ViewBindings.findChildViewById(rootView, id);
      if (asteriskIcon == null) {
        break missingId;
      }

      id = R.id.notice_message;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.view_notice_message_attention_of_time_separator;
      View attentionOfTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (attentionOfTimeSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_attentionOfTimeSeparator = ContentHorizontalSeparatorBinding.bind(attentionOfTimeSeparator);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewNoticeMessageAttentionOfTimeBinding((ConstraintLayout) rootView, asteriskIcon,
          noticeMessage, binding_attentionOfTimeSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
