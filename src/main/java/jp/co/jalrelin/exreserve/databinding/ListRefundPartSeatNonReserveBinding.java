/*
 * Binds a ConstraintLayout item that holds a non-reserve seat label and a bottom margin view.
 * Instances come only from bind, which requires both children and otherwise throws, naming the
 * first one that is missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRefundPartSeatNonReserveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nonReserveSeatLabel;

  @NonNull
  public final View bottomMarginView;

  /**
   * Second name for bottomMarginView. The constructor assigns it the same View.
   */
  @NonNull
  public final View seatLayoutBottomMargin;

  private ListRefundPartSeatNonReserveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nonReserveSeatLabel, @NonNull View bottomMarginView) {
    this.rootView = rootView;
    this.nonReserveSeatLabel = nonReserveSeatLabel;
    this.bottomMarginView = bottomMarginView;
    // Must follow the assignment above, since it copies that field.
    this.seatLayoutBottomMargin = this.bottomMarginView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefundPartSeatNonReserveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The label is looked up first, so if both views are absent the message names
      // refund_part_non_reserve_seat_label.
      id = R.id.refund_part_non_reserve_seat_label;
      TextView nonReserveSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonReserveSeatLabel == null) {
        break missingId;
      }

      id = R.id.seat_layout_bottom_margin;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ListRefundPartSeatNonReserveBinding((ConstraintLayout) rootView,
          nonReserveSeatLabel, bottomMarginView);
    }
    // id still holds the ID whose lookup failed, which getResourceName renders as a full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
