/*
 * Holds typed references to the unreach mail check layout: a check button, a later text and two
 * caution texts. inflate builds the view tree and passes its root to bind. bind finds the four
 * views by id, throws with the name of the first one that is absent, and builds an instance only
 * when all exist. unreachMailCheckAppendCaution is a second name for checkAppendCautionText.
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

public final class FragmentUnreachMailCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkButton;

  /**
   * Found under id mail_check_later_button but held as a TextView, so any TextView with that id
   * works.
   */
  @NonNull
  public final TextView laterText;

  @NonNull
  public final TextView checkAppendCautionText;

  @NonNull
  public final TextView checkCautionText;

  @NonNull
  public final TextView unreachMailCheckAppendCaution;

  private FragmentUnreachMailCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkButton, @NonNull TextView laterText,
      @NonNull TextView checkAppendCautionText, @NonNull TextView checkCautionText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.laterText = laterText;
    this.checkAppendCautionText = checkAppendCautionText;
    this.checkCautionText = checkCautionText;
    // Reads the field assigned above, so it must stay after that assignment.
    this.unreachMailCheckAppendCaution = this.checkAppendCautionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnreachMailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root joins parent next only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_unreach_mail_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnreachMailCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If mail_check_button is missing, id stays at that id, none of the three later lookups run,
    // and its name goes into the exception.
    missingId: {
      id = R.id.mail_check_button;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.mail_check_later_button;
      TextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      id = R.id.unreach_mail_check_append_caution;
      TextView checkAppendCautionText = ViewBindings.findChildViewById(rootView, id);
      if (checkAppendCautionText == null) {
        break missingId;
      }

      id = R.id.unreach_mail_check_caution;
      TextView checkCautionText = ViewBindings.findChildViewById(rootView, id);
      if (checkCautionText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new FragmentUnreachMailCheckBinding((LinearLayout) rootView, checkButton, laterText,
          checkAppendCautionText, checkCautionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
