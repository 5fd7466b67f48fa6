/*
 * Binds a refund-part seat row of five cells, an inner row LinearLayout, a separator image and a
 * bottom-margin view. bind checks eight ids in order: five cells, row layout, separator, bottom
 * margin. It binds each cell through ViewRefundPartSeatBinding as soon as the cell is found and
 * throws a NullPointerException naming the first absent id. On success the outer root, cast to
 * LinearLayout, and the inner row layout are kept in distinct fields. Only the separator gets a
 * second field name; the cells keep their seatCell names alone.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRefundPartSeat5ItemBinding implements ViewBinding {
    /**
     * The inner LinearLayout found by refund_part_seat_row_layout, separate from root; getRoot
     * returns the outer view that was passed to bind.
     */
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell1;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell2;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell3;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell4;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell5;
    @NonNull
    public final View seatLayoutBottomMargin;
    @NonNull
    public final ImageView separated;
    @NonNull
    private final LinearLayout root;

    /**
     * Same ImageView as separated, copied from it after it is assigned in the constructor.
     */
    @NonNull
    public final ImageView refundPartSeatSeparated;

    /**
     * linearLayout is the root and linearLayout2 the inner row; swapping them at a call site would
     * still compile, since both are LinearLayout.
     */
    private ListRefundPartSeat5ItemBinding(@NonNull LinearLayout linearLayout, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding2, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding3, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding4, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding5, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull View view) {
        this.root = linearLayout;
        this.seatCell1 = viewRefundPartSeatBinding;
        this.seatCell2 = viewRefundPartSeatBinding2;
        this.seatCell3 = viewRefundPartSeatBinding3;
        this.seatCell4 = viewRefundPartSeatBinding4;
        this.seatCell5 = viewRefundPartSeatBinding5;
        this.rowLayout = linearLayout2;
        this.separated = imageView;
        this.seatLayoutBottomMargin = view;
      this.refundPartSeatSeparated = this.separated;
    }

    @NonNull
    public static ListRefundPartSeat5ItemBinding bind(@NonNull View view) {
        // Updated before each of the eight lookups; for example, with all five cells found but no
        // row layout, i is refund_part_seat_row_layout when the throw runs.
        int i = R.id.refund_part_seat_cell_5_1;
        View cellView1 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_5_1);
        if (cellView1 != null) {
            ViewRefundPartSeatBinding bind = ViewRefundPartSeatBinding.bind(cellView1);
            i = R.id.refund_part_seat_cell_5_2;
            View cellView2 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_5_2);
            if (cellView2 != null) {
                ViewRefundPartSeatBinding bind2 = ViewRefundPartSeatBinding.bind(cellView2);
                i = R.id.refund_part_seat_cell_5_3;
                View cellView3 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_5_3);
                if (cellView3 != null) {
                    ViewRefundPartSeatBinding bind3 = ViewRefundPartSeatBinding.bind(cellView3);
                    i = R.id.refund_part_seat_cell_5_4;
                    View cellView4 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_5_4);
                    if (cellView4 != null) {
                        ViewRefundPartSeatBinding bind4 = ViewRefundPartSeatBinding.bind(cellView4);
                        i = R.id.refund_part_seat_cell_5_5;
                        View cellView5 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_5_5);
                        if (cellView5 != null) {
                            ViewRefundPartSeatBinding bind5 = ViewRefundPartSeatBinding.bind(cellView5);
                            i = R.id.refund_part_seat_row_layout;
                            // The local name linearLayout here is the inner row, not the root; the
                            // root is the cast of view in the constructor call below.
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.refund_part_seat_row_layout);
                            if (linearLayout != null) {
                                i = R.id.refund_part_seat_separated;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.refund_part_seat_separated);
                                if (imageView != null) {
                                    i = R.id.seat_layout_bottom_margin;
                                    View bottomMargin = ViewBindings.findChildViewById(view, R.id.seat_layout_bottom_margin);
                                    if (bottomMargin != null) {
                                        // view is cast to LinearLayout as the root; a root of
                                        // another type fails here with ClassCastException.
                                        return new ListRefundPartSeat5ItemBinding((LinearLayout) view, bind, bind2, bind3, bind4, bind5, linearLayout, imageView, bottomMargin);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the eight lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
