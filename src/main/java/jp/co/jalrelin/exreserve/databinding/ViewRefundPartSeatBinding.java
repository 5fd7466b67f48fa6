/*
 * Binds a row view holding a count TextView and a SeatCellView. bind is the only entry point and
 * takes a root the caller has already inflated. It fails if either child is absent, and casts the
 * root to ConstraintLayout only after both are found.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SeatCellView;

public final class ViewRefundPartSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView refundPartSeatUserCount;

  @NonNull
  public final SeatCellView seatCellView;

  private ViewRefundPartSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView refundPartSeatUserCount, @NonNull SeatCellView seatCellView) {
    this.rootView = rootView;
    this.refundPartSeatUserCount = refundPartSeatUserCount;
    this.seatCellView = seatCellView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundPartSeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are missing the error names
      // refund_part_seat_user_count.
      id = R.id.refund_part_seat_user_count;
      TextView refundPartSeatUserCount = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatUserCount == null) {
        break missingId;
      }

      id = R.id.seat_cell_view;
      SeatCellView seatCellView = ViewBindings.findChildViewById(rootView, id);
      if (seatCellView == null) {
        break missingId;
      }

      return new ViewRefundPartSeatBinding((ConstraintLayout) rootView, refundPartSeatUserCount,
          seatCellView);
    }
    // Reached only by a break, with id holding the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
