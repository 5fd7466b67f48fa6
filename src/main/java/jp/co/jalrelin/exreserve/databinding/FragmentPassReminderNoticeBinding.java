/*
 * Binds fragment_pass_reminder_notice, whose root is a LinearLayout, into a button field and a
 * caution text field. inflate creates the tree and calls bind, which finds both children by id and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentPassReminderNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button passReminderNoticeButton;

  @NonNull
  public final TextView passReminderNoticeCaution;

  private FragmentPassReminderNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull Button passReminderNoticeButton, @NonNull TextView passReminderNoticeCaution) {
    this.rootView = rootView;
    this.passReminderNoticeButton = passReminderNoticeButton;
    this.passReminderNoticeCaution = passReminderNoticeCaution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassReminderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root, which bind needs; attachToParent true
    // requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_pass_reminder_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassReminderNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The button is checked before the caution text, so if both are absent the message names
    // pass_reminder_notice_button.
    missingId: {
      id = R.id.pass_reminder_notice_button;
      Button passReminderNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (passReminderNoticeButton == null) {
        break missingId;
      }

      id = R.id.pass_reminder_notice_caution;
      TextView passReminderNoticeCaution = ViewBindings.findChildViewById(rootView, id);
      if (passReminderNoticeCaution == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; any other root throws ClassCastException
      // after both children were found.
      return new FragmentPassReminderNoticeBinding((LinearLayout) rootView,
          passReminderNoticeButton, passReminderNoticeCaution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
