/*
 * Binds the views of the fragment_preorder_information layout into final fields. inflate builds
 * the view tree and hands its root to bind, which finds four required children by id and passes
 * them to the private constructor. Callers get an instance only through inflate or bind, then read
 * the public fields or getRoot. A missing child stops binding with a NullPointerException naming
 * its resource.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentPreorderInformationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NoticeMessageView noticeMessageView;

  @NonNull
  public final RelativeLayout preOrderInformationMessageLayout;

  @NonNull
  public final TextView preOrderInformationMessageText;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentPreorderInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull NoticeMessageView noticeMessageView,
      @NonNull RelativeLayout preOrderInformationMessageLayout,
      @NonNull TextView preOrderInformationMessageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.noticeMessageView = noticeMessageView;
    this.preOrderInformationMessageLayout = preOrderInformationMessageLayout;
    this.preOrderInformationMessageText = preOrderInformationMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreorderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view; adding happens only below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preorder_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreorderInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still
    // holding the failing resource. Example: if confirm_button is found but notice_message_view is
    // not, the break leaves id at R.id.notice_message_view and the message names that resource.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.notice_message_view;
      NoticeMessageView noticeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageView == null) {
        break missingId;
      }

      id = R.id.pre_order_information_message_layout;
      RelativeLayout preOrderInformationMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (preOrderInformationMessageLayout == null) {
        break missingId;
      }

      id = R.id.pre_order_information_message_text;
      TextView preOrderInformationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (preOrderInformationMessageText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast happens here, after the
      // children were checked.
      return new FragmentPreorderInformationBinding((LinearLayout) rootView, confirmButton,
          noticeMessageView, preOrderInformationMessageLayout, preOrderInformationMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
