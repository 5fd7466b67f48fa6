/*
 * Holds the four SeatCellView children of a LinearLayout seat row, found under ids seat_cell_4_1
 * to seat_cell_4_4. The constructor is private, so bind is the only way to get an instance, and it
 * works on a row that was already inflated elsewhere. bind resolves the four cells in order and
 * either returns the binding or throws a NullPointerException naming the first absent id. Each
 * seatCell4N field is a second name for seatCellN.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SeatCellView;

public final class ListSeat4ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeatCellView seatCell1;

  @NonNull
  public final SeatCellView seatCell2;

  @NonNull
  public final SeatCellView seatCell3;

  @NonNull
  public final SeatCellView seatCell4;

  /**
   * Same object as seatCell1. The four seatCell4N fields are copied from the primary fields in the
   * constructor and never looked up again.
   */
  @NonNull
  public final SeatCellView seatCell41;

  @NonNull
  public final SeatCellView seatCell42;

  @NonNull
  public final SeatCellView seatCell43;

  @NonNull
  public final SeatCellView seatCell44;

  private ListSeat4ItemBinding(@NonNull LinearLayout rootView, @NonNull SeatCellView seatCell1,
      @NonNull SeatCellView seatCell2, @NonNull SeatCellView seatCell3,
      @NonNull SeatCellView seatCell4) {
    this.rootView = rootView;
    this.seatCell1 = seatCell1;
    this.seatCell2 = seatCell2;
    this.seatCell3 = seatCell3;
    this.seatCell4 = seatCell4;
    this.seatCell41 = this.seatCell1;
    this.seatCell42 = this.seatCell2;
    this.seatCell43 = this.seatCell3;
    this.seatCell44 = this.seatCell4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSeat4ItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids 4_1 to 4_4 fill seatCell1 to seatCell4 in that order. The block stops at the first
      // miss, so if both 4_2 and 4_4 were absent only 4_2 would be reported.
      id = R.id.seat_cell_4_1;
      SeatCellView seatCell1 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell1 == null) {
        break missingId;
      }

      id = R.id.seat_cell_4_2;
      SeatCellView seatCell2 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell2 == null) {
        break missingId;
      }

      id = R.id.seat_cell_4_3;
      SeatCellView seatCell3 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell3 == null) {
        break missingId;
      }

      id = R.id.seat_cell_4_4;
      SeatCellView seatCell4 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell4 == null) {
        break missingId;
      }

      // The root is cast only after all four cells are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ListSeat4ItemBinding((LinearLayout) rootView, seatCell1, seatCell2, seatCell3,
          seatCell4);
    }
    // getResourceName gives the package:id/name form of the failed id, so the message names the
    // exact cell that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
