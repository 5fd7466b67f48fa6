/*
 * Binds the views of a row that holds five refund seat cells, each wrapped in its own
 * ViewRefundPartSeatBinding, plus a row layout, a separator image and a bottom margin view.
 * Instances come only from bind, because the constructor is private. bind resolves each required
 * child by ID from a root that is already inflated, and it throws on the first child it cannot
 * find. All fields are final, so the object reflects the view tree as it was when bind ran.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRefundPartSeat5ItemReverseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewRefundPartSeatBinding seatCell51;

  @NonNull
  public final ViewRefundPartSeatBinding seatCell52;

  @NonNull
  public final ViewRefundPartSeatBinding seatCell53;

  @NonNull
  public final ViewRefundPartSeatBinding seatCell54;

  @NonNull
  public final ViewRefundPartSeatBinding seatCell55;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView separatedImage;

  @NonNull
  public final View bottomMarginView;

  /**
   * Alias of separatedImage. The constructor gives both fields the same ImageView, so either name
   * reaches one view.
   */
  @NonNull
  public final ImageView refundPartSeatSeparated;

  /**
   * Alias of bottomMarginView. Both fields point at the same View object.
   */
  @NonNull
  public final View seatLayoutBottomMargin;

  private ListRefundPartSeat5ItemReverseBinding(@NonNull LinearLayout rootView,
      @NonNull ViewRefundPartSeatBinding seatCell51, @NonNull ViewRefundPartSeatBinding seatCell52,
      @NonNull ViewRefundPartSeatBinding seatCell53, @NonNull ViewRefundPartSeatBinding seatCell54,
      @NonNull ViewRefundPartSeatBinding seatCell55, @NonNull LinearLayout rowLayout,
      @NonNull ImageView separatedImage, @NonNull View bottomMarginView) {
    this.rootView = rootView;
    this.seatCell51 = seatCell51;
    this.seatCell52 = seatCell52;
    this.seatCell53 = seatCell53;
    this.seatCell54 = seatCell54;
    this.seatCell55 = seatCell55;
    this.rowLayout = rowLayout;
    this.separatedImage = separatedImage;
    this.bottomMarginView = bottomMarginView;
    // The two aliases read fields that were assigned just above. They must stay after those
    // assignments, because Java rejects reading a blank final field before it is assigned.
    this.refundPartSeatSeparated = this.separatedImage;
    this.seatLayoutBottomMargin = this.bottomMarginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefundPartSeat5ItemReverseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that was not
      // found. For example, if cells 5_1 and 5_2 exist but 5_3 does not, the message names
      // refund_part_seat_cell_5_3, and cells 5_4 and 5_5 are never looked up.
      id = R.id.refund_part_seat_cell_5_1;
      View seatCell51;
      seatCell51 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell51 == null) {
        break missingId;
      }
      // Each seat cell is wrapped in its sub-binding as soon as it is found, before the next ID is
      // searched.
      ViewRefundPartSeatBinding binding_seatCell51 = ViewRefundPartSeatBinding.bind(seatCell51);

      id = R.id.refund_part_seat_cell_5_2;
      View seatCell52;
      seatCell52 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell52 == null) {
        break missingId;
      }
      ViewRefundPartSeatBinding binding_seatCell52 = ViewRefundPartSeatBinding.bind(seatCell52);

      id = R.id.refund_part_seat_cell_5_3;
      View seatCell53;
      seatCell53 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell53 == null) {
        break missingId;
      }
      ViewRefundPartSeatBinding binding_seatCell53 = ViewRefundPartSeatBinding.bind(seatCell53);

      id = R.id.refund_part_seat_cell_5_4;
      View seatCell54;
      seatCell54 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell54 == null) {
        break missingId;
      }
      ViewRefundPartSeatBinding binding_seatCell54 = ViewRefundPartSeatBinding.bind(seatCell54);

      id = R.id.refund_part_seat_cell_5_5;
      View seatCell55;
      seatCell55 = ViewBindings.findChildViewById(rootView, id);
      if (seatCell55 == null) {
        break missingId;
      }
      ViewRefundPartSeatBinding binding_seatCell55 = ViewRefundPartSeatBinding.bind(seatCell55);

      id = R.id.refund_part_seat_row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_separated;
      ImageView separatedImage = ViewBindings.findChildViewById(rootView, id);
      if (separatedImage == null) {
        break missingId;
      }

      id = R.id.seat_layout_bottom_margin;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast expects a LinearLayout root; any
      // other root type throws ClassCastException here.
      return new ListRefundPartSeat5ItemReverseBinding((LinearLayout) rootView,
          binding_seatCell51, binding_seatCell52, binding_seatCell53, binding_seatCell54,
          binding_seatCell55, rowLayout, separatedImage, bottomMarginView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
