/*
 * Binds an IC-card list row made of a label, an add image, a RelativeLayout container, an included
 * horizontal separator and a seat-number text. inflate builds the row from its layout without
 * attaching it, optionally adds it to the parent, and then hands it to bind. bind checks the five
 * ids in order and binds the separator through its own binding class. It throws a
 * NullPointerException naming the first missing id. The row root must be a LinearLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListAddIcCardItemBinding implements ViewBinding {
    @NonNull
    public final TextView addIcCard;
    @NonNull
    public final ImageView icAddImage;
    @NonNull
    public final RelativeLayout icAddLayout;
    /**
     * A nested binding rather than a view, so the separator's own children are reached through
     * this object.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding icAddLayoutSeparator;
    @NonNull
    public final TextView seatNumberCode;
    @NonNull
    private final LinearLayout root;

    private ListAddIcCardItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull ContentHorizontalSeparatorBinding contentHorizontalSeparatorBinding, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.addIcCard = textView;
        this.icAddImage = imageView;
        this.icAddLayout = relativeLayout;
        this.icAddLayoutSeparator = contentHorizontalSeparatorBinding;
        this.seatNumberCode = textView2;
    }

    @NonNull
    public static ListAddIcCardItemBinding bind(@NonNull View view) {
        int i = R.id.add_ic_card;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.add_ic_card);
        if (textView != null) {
            i = R.id.ic_add_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_add_image);
            if (imageView != null) {
                i = R.id.ic_add_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ic_add_layout);
                if (relativeLayout != null) {
                    // The separator is found as a plain View and passed to
                    // ContentHorizontalSeparatorBinding.bind, so whatever checks that method makes
                    // on its subtree run before seat_number_code is looked up.
                    i = R.id.ic_add_layout_separator;
                    View separatorView = ViewBindings.findChildViewById(view, R.id.ic_add_layout_separator);
                    if (separatorView != null) {
                        ContentHorizontalSeparatorBinding bind = ContentHorizontalSeparatorBinding.bind(separatorView);
                        i = R.id.seat_number_code;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.seat_number_code);
                        if (textView2 != null) {
                            return new ListAddIcCardItemBinding((LinearLayout) view, textView, imageView, relativeLayout, bind, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ListAddIcCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, which
        // bind needs because it casts the result to LinearLayout; the parent is still passed so
        // its layout params are applied.
        View inflate = layoutInflater.inflate(R.layout.list_add_ic_card_item, viewGroup, false);
        // When z is true the row is added to viewGroup by hand; with z true and viewGroup null the
        // addView call throws NullPointerException, so callers that attach must pass a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
