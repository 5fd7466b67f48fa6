/*
 * Wraps a seat-info row so callers reach its attention image and two text views as typed fields
 * instead of repeated lookups. The static bind method looks up each child by id in a fixed order.
 * It stops at the first one missing and throws a NullPointerException naming that id. Otherwise it
 * calls the private constructor, which also fills a second set of fields pointing at the same
 * three views. The root must be a ConstraintLayout, since bind casts it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ItemRefundPartSeatInfoBinding implements ViewBinding {
    @NonNull
    public final ImageView attentionImage;
    @NonNull
    public final TextView childIcon;
    @NonNull
    public final TextView positionText;
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the same ImageView as attentionImage, so the two fields are two names for one view and
     * a change through either shows in both.
     */
    @NonNull
    public final ImageView refundPartSeatAttentionImage;

    @NonNull
    public final TextView refundPartSeatChildIcon;

    @NonNull
    public final TextView refundPartSeatPositionText;

    private ItemRefundPartSeatInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.attentionImage = imageView;
        this.childIcon = textView;
        this.positionText = textView2;
      this.refundPartSeatAttentionImage = this.attentionImage;
      this.refundPartSeatChildIcon = this.childIcon;
      this.refundPartSeatPositionText = this.positionText;
    }

    @NonNull
    public static ItemRefundPartSeatInfoBinding bind(@NonNull View view) {
        // i tracks which id is being searched so the exception after the nested checks names the
        // exact missing child; for example, if the attention image is found but the child icon is
        // not, i is refund_part_seat_child_icon.
        int i = R.id.refund_part_seat_attention_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.refund_part_seat_attention_image);
        if (imageView != null) {
            i = R.id.refund_part_seat_child_icon;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.refund_part_seat_child_icon);
            if (textView != null) {
                i = R.id.refund_part_seat_position_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.refund_part_seat_position_text);
                if (textView2 != null) {
                    return new ItemRefundPartSeatInfoBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message; this line runs
        // only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
