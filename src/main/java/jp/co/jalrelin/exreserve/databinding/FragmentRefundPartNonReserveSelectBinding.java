/*
 * Gives typed access to the four child views of the refund part non-reserve select layout. inflate
 * inflates the layout and passes its root to bind. bind looks up each child by ID, throws at the
 * first missing one, and otherwise builds the binding. Each view is reachable under one field name
 * only.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.PersonSpinnerView;

public final class FragmentRefundPartNonReserveSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Looked up under refund_part_seat_select_confirm_button, the same ID name the seat select
   * binding uses for its button.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final PersonSpinnerView personSpinnerView;

  @NonNull
  public final TextView seatCountAttentionLabel;

  private FragmentRefundPartNonReserveSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button confirmButton,
      @NonNull PersonSpinnerView personSpinnerView, @NonNull TextView seatCountAttentionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.confirmButton = confirmButton;
    this.personSpinnerView = personSpinnerView;
    this.seatCountAttentionLabel = seatCountAttentionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundPartNonReserveSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from parent; attaching
    // is done separately next.
    View root = inflater.inflate(R.layout.fragment_refund_part_non_reserve_select, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundPartNonReserveSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out to the throw below with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.refund_part_select_person_spinner;
      PersonSpinnerView personSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (personSpinnerView == null) {
        break missingId;
      }

      // For example, if the spinner is found but this label is not, the message names
      // refund_part_select_seat_count_attention.
      id = R.id.refund_part_select_seat_count_attention;
      TextView seatCountAttentionLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatCountAttentionLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRefundPartNonReserveSelectBinding((ConstraintLayout) rootView,
          constraintLayout, confirmButton, personSpinnerView, seatCountAttentionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
