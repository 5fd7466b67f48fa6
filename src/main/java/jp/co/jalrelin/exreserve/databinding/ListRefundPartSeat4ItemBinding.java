/*
 * Binds a refund-part seat row of four cells, plus a separator image and a bottom-margin view.
 * Each cell is found by id and then bound through ViewRefundPartSeatBinding, so that cell's own
 * binding runs as soon as the cell is found, before the next cell is sought. bind walks the six
 * ids in a fixed order and throws a NullPointerException naming the first one absent. The
 * constructor stores the results, then copies the cells and the separator into a second set of
 * fields, so each of those has two names. The root is cast to LinearLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRefundPartSeat4ItemBinding implements ViewBinding {
    @NonNull
    public final ViewRefundPartSeatBinding seatCell1;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell2;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell3;
    @NonNull
    public final ViewRefundPartSeatBinding seatCell4;
    /**
     * A plain View found by seat_layout_bottom_margin; unlike the cells and the separator, it has
     * no second field name.
     */
    @NonNull
    public final View seatLayoutBottomMargin;
    @NonNull
    public final ImageView separated;
    @NonNull
    private final LinearLayout root;

    /**
     * Points to the same binding object as seatCell1; refundPartSeatCell42 to refundPartSeatCell44
     * likewise mirror seatCell2 to seatCell4.
     */
    @NonNull
    public final ViewRefundPartSeatBinding refundPartSeatCell41;

    @NonNull
    public final ViewRefundPartSeatBinding refundPartSeatCell42;

    @NonNull
    public final ViewRefundPartSeatBinding refundPartSeatCell43;

    @NonNull
    public final ViewRefundPartSeatBinding refundPartSeatCell44;

    @NonNull
    public final ImageView refundPartSeatSeparated;

    /**
     * For the last two parameters the order differs from bind's lookup order: imageView is the
     * separator and view is the bottom margin, matching the assignments below.
     */
    private ListRefundPartSeat4ItemBinding(@NonNull LinearLayout linearLayout, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding2, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding3, @NonNull ViewRefundPartSeatBinding viewRefundPartSeatBinding4, @NonNull ImageView imageView, @NonNull View view) {
        this.root = linearLayout;
        this.seatCell1 = viewRefundPartSeatBinding;
        this.seatCell2 = viewRefundPartSeatBinding2;
        this.seatCell3 = viewRefundPartSeatBinding3;
        this.seatCell4 = viewRefundPartSeatBinding4;
        this.separated = imageView;
        this.seatLayoutBottomMargin = view;
      // These copies read fields already set above, so each pair of names holds one object.
      this.refundPartSeatCell41 = this.seatCell1;
      this.refundPartSeatCell42 = this.seatCell2;
      this.refundPartSeatCell43 = this.seatCell3;
      this.refundPartSeatCell44 = this.seatCell4;
      this.refundPartSeatSeparated = this.separated;
    }

    @NonNull
    public static ListRefundPartSeat4ItemBinding bind(@NonNull View view) {
        // i follows the lookups; for example, if cells 4_1 and 4_2 are found and 4_3 is not, the
        // message names refund_part_seat_cell_4_3.
        int i = R.id.refund_part_seat_cell_4_1;
        View cellView1 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_4_1);
        if (cellView1 != null) {
            // Whatever checks ViewRefundPartSeatBinding.bind makes on this cell run here, before
            // any later id is sought.
            ViewRefundPartSeatBinding bind = ViewRefundPartSeatBinding.bind(cellView1);
            i = R.id.refund_part_seat_cell_4_2;
            View cellView2 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_4_2);
            if (cellView2 != null) {
                ViewRefundPartSeatBinding bind2 = ViewRefundPartSeatBinding.bind(cellView2);
                i = R.id.refund_part_seat_cell_4_3;
                View cellView3 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_4_3);
                if (cellView3 != null) {
                    ViewRefundPartSeatBinding bind3 = ViewRefundPartSeatBinding.bind(cellView3);
                    i = R.id.refund_part_seat_cell_4_4;
                    View cellView4 = ViewBindings.findChildViewById(view, R.id.refund_part_seat_cell_4_4);
                    if (cellView4 != null) {
                        ViewRefundPartSeatBinding bind4 = ViewRefundPartSeatBinding.bind(cellView4);
                        i = R.id.refund_part_seat_separated;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.refund_part_seat_separated);
                        if (imageView != null) {
                            i = R.id.seat_layout_bottom_margin;
                            View bottomMargin = ViewBindings.findChildViewById(view, R.id.seat_layout_bottom_margin);
                            if (bottomMargin != null) {
                                return new ListRefundPartSeat4ItemBinding((LinearLayout) view, bind, bind2, bind3, bind4, imageView, bottomMargin);
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup in this method returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
