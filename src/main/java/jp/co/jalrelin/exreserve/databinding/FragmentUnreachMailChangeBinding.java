/*
 * Holds typed references to the unreach mail change layout: a scroll view, a mail input box, a
 * model code text, a change button, a back text and the bottom button layout. inflate builds the
 * view tree and passes its root to bind. bind finds six views by id, throws with the name of the
 * first one that is absent, and builds an instance only when all are present.
 * unreachMailChangeMailBox and unreachMailChangeModelCode are second names for mailInputBox and
 * modelCodeText.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.mail.MailInputBoxView;

public final class FragmentUnreachMailChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  /**
   * Looked up under id unreach_mail_back_button but typed as TextView, so any TextView with that
   * id satisfies it.
   */
  @NonNull
  public final TextView backText;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final MailInputBoxView mailInputBox;

  @NonNull
  public final TextView modelCodeText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MailInputBoxView unreachMailChangeMailBox;

  @NonNull
  public final TextView unreachMailChangeModelCode;

  private FragmentUnreachMailChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonLayout, @NonNull TextView backText,
      @NonNull Button changeButton, @NonNull MailInputBoxView mailInputBox,
      @NonNull TextView modelCodeText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.backText = backText;
    this.changeButton = changeButton;
    this.mailInputBox = mailInputBox;
    this.modelCodeText = modelCodeText;
    this.scrollView = scrollView;
    // Both aliases read fields set above, so they must stay after those assignments.
    this.unreachMailChangeMailBox = this.mailInputBox;
    this.unreachMailChangeModelCode = this.modelCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnreachMailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens next only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_unreach_mail_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnreachMailChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup is limited to rootView's own tree, so other layouts that reuse this id name do
      // not change which view is found here.
      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.unreach_mail_back_button;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.unreach_mail_change_button;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.unreach_mail_change_mail_box;
      MailInputBoxView mailInputBox = ViewBindings.findChildViewById(rootView, id);
      if (mailInputBox == null) {
        break missingId;
      }

      id = R.id.unreach_mail_change_model_code;
      TextView modelCodeText = ViewBindings.findChildViewById(rootView, id);
      if (modelCodeText == null) {
        break missingId;
      }

      // Checked last, so a missing scroll view is reported only when the other five views are
      // present.
      id = R.id.unreach_mail_change_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout.
      return new FragmentUnreachMailChangeBinding((ConstraintLayout) rootView, bottomButtonLayout,
          backText, changeButton, mailInputBox, modelCodeText, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
