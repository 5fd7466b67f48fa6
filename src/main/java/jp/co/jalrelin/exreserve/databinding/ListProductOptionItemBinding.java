/*
 * Binds a product-option list row whose only child is a seat-option text view. bind looks it up
 * under the root and throws a NullPointerException with its resource name if it is absent.
 * Otherwise it stores the view together with the root cast to ConstraintLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListProductOptionItemBinding implements ViewBinding {
    @NonNull
    public final TextView seatOption;
    @NonNull
    private final ConstraintLayout root;

    private ListProductOptionItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.seatOption = textView;
    }

    @NonNull
    public static ListProductOptionItemBinding bind(@NonNull View view) {
        // With a single child there is no id tracker, so the throw below names seat_option
        // directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.seat_option);
        if (textView != null) {
            return new ListProductOptionItemBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.seat_option)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
