/*
 * Binds the footer layout of a seat-option list to its checkbox and seat-map button. bind finds
 * the checkbox first, then the button, and throws a NullPointerException naming the first id not
 * found. On success the root view, cast to ConstraintLayout, becomes the value getRoot returns.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ItemSeatOptionFooterBinding implements ViewBinding {
    @NonNull
    public final CheckBox isolatedSeatCheckbox;
    @NonNull
    public final Button showSeatMapButton;
    @NonNull
    private final ConstraintLayout root;

    private ItemSeatOptionFooterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull Button button) {
        this.root = constraintLayout;
        this.isolatedSeatCheckbox = checkBox;
        this.showSeatMapButton = button;
    }

    @NonNull
    public static ItemSeatOptionFooterBinding bind(@NonNull View view) {
        // Set before each lookup so that, if the button lookup fails, i already holds the button's
        // id and the message names it rather than the checkbox.
        int i = R.id.isolated_seat_checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.isolated_seat_checkbox);
        if (checkBox != null) {
            i = R.id.show_seat_map_button;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.show_seat_map_button);
            if (button != null) {
                // The cast assumes the passed view is a ConstraintLayout; a root of any other type
                // fails here with ClassCastException.
                return new ItemSeatOptionFooterBinding((ConstraintLayout) view, checkBox, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
