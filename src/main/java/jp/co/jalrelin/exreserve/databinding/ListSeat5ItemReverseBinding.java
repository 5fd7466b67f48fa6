/*
 * Holds the five SeatCellView children of a LinearLayout seat row, found under the same ids
 * seat_cell_5_1 to seat_cell_5_5 that ListSeat5ItemBinding uses. Any row that binding accepts,
 * this one accepts too. The private constructor leaves bind as the only entry point. bind takes an
 * already inflated row, resolves the cells in order, and either returns the binding or throws a
 * NullPointerException naming the first absent id. Each seatCell5N field is a copy of seatCellN.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SeatCellView;

public final class ListSeat5ItemReverseBinding implements ViewBinding {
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

  @NonNull
  public final SeatCellView seatCell5;

  /**
   * Same object as seatCell1. The five seatCell5N aliases are copied in the constructor rather
   * than looked up.
   */
  @NonNull
  public final SeatCellView seatCell51;

  @NonNull
  public final SeatCellView seatCell52;

  @NonNull
  public final SeatCellView seatCell53;

  @NonNull
  public final SeatCellView seatCell54;

  @NonNull
  public final SeatCellView seatCell55;

  private ListSeat5ItemReverseBinding(@NonNull LinearLayout rootView,
      @NonNull SeatCellView seatCell1, @NonNull SeatCellView seatCell2,
      @NonNull SeatCellView seatCell3, @NonNull SeatCellView seatCell4,
      @NonNull SeatCellView seatCell5) {
    this.rootView = rootView;
    this.seatCell1 = seatCell1;
    this.seatCell2 = seatCell2;
    this.seatCell3 = seatCell3;
    this.seatCell4 = seatCell4;
    this.seatCell5 = seatCell5;
    // These aliases read fields set a few lines up, so their order relative to those assignments
    // matters.
    this.seatCell51 = this.seatCell1;
    this.seatCell52 = this.seatCell2;
    this.seatCell53 = this.seatCell3;
    this.seatCell54 = this.seatCell4;
    this.seatCell55 = this.seatCell5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSeat5ItemReverseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order and ids match ListSeat5ItemBinding exactly. If 5_2 and 5_4 were both
      // absent, only 5_2 would be reported.
      id = R.id.seat_cell_5_1;
      SeatCellView seatCell1 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell1 == null) {
        break missingId;
      }

      id = R.id.seat_cell_5_2;
      SeatCellView seatCell2 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell2 == null) {
        break missingId;
      }

      id = R.id.seat_cell_5_3;
      SeatCellView seatCell3 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell3 == null) {
        break missingId;
      }

      id = R.id.seat_cell_5_4;
      SeatCellView seatCell4 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell4 == null) {
        break missingId;
      }

      id = R.id.seat_cell_5_5;
      SeatCellView seatCell5 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell5 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five cells are found. A row of any other root
      // type fails here with ClassCastException.
      return new ListSeat5ItemReverseBinding((LinearLayout) rootView, seatCell1, seatCell2,
          seatCell3, seatCell4, seatCell5);
    }
    // getResourceName yields package:id/name, so the message names which of the five cells is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
