/*
 * Binds an IC-card list row holding a divider view and two texts, one for the card number and one
 * for other card text. inflate builds the row detached from the parent, adds it when z is true,
 * then calls bind. bind finds the divider, the number and the text in that order and throws a
 * NullPointerException naming the first missing child. The row root is cast to ConstraintLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListIcCardItemBinding implements ViewBinding {
    /**
     * A plain View, so any view type in the layout works for the divider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView icCardNumber;
    @NonNull
    public final TextView icCardText;
    @NonNull
    private final ConstraintLayout root;

    private ListIcCardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.divider = view;
        this.icCardNumber = textView;
        this.icCardText = textView2;
    }

    @NonNull
    public static ListIcCardItemBinding bind(@NonNull View view) {
        // Tracks the id under search; if the divider is found and the number is not, the message
        // names ic_card_number.
        int i = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
        if (dividerView != null) {
            i = R.id.ic_card_number;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.ic_card_number);
            if (textView != null) {
                i = R.id.ic_card_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ic_card_text);
                if (textView2 != null) {
                    return new ListIcCardItemBinding((ConstraintLayout) view, dividerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ListIcCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The row is attached only on the following lines, so bind receives the row itself and not
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.list_ic_card_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
