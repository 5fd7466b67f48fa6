/*
 * Holds references to the two views of the refund fee confirmation layout, a continue Button and a
 * warning TextView, under a LinearLayout root. inflate creates the tree from the layout resource
 * and passes it to bind, which looks up both children by id and builds the holder; a missing child
 * ends binding with a NullPointerException naming its id.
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

public final class FragmentRefundFeeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refundFeeConfirmContinueButton;

  @NonNull
  public final TextView refundFeeConfirmWarningMessageText;

  private FragmentRefundFeeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button refundFeeConfirmContinueButton,
      @NonNull TextView refundFeeConfirmWarningMessageText) {
    this.rootView = rootView;
    this.refundFeeConfirmContinueButton = refundFeeConfirmContinueButton;
    this.refundFeeConfirmWarningMessageText = refundFeeConfirmWarningMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundFeeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent can still shape layout params; attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refund_fee_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundFeeConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The continue button is checked before the warning text, so if both are absent the exception
    // names refund_fee_confirm_continue_button; reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.refund_fee_confirm_continue_button;
      Button refundFeeConfirmContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (refundFeeConfirmContinueButton == null) {
        break missingId;
      }

      id = R.id.refund_fee_confirm_warning_message_text;
      TextView refundFeeConfirmWarningMessageText = ViewBindings.findChildViewById(rootView, id);
      if (refundFeeConfirmWarningMessageText == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragmentRefundFeeConfirmBinding((LinearLayout) rootView,
          refundFeeConfirmContinueButton, refundFeeConfirmWarningMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
