/*
 * Binds a selectable row of a seat-type dialog: an equipment icon, a radio button, main and sub
 * text, and a separate tap-area view. bind checks five child ids in a fixed order, each nested
 * inside the success of the one before, so later children are never searched once one is missing.
 * The first absent child produces a NullPointerException with its resource name. When all five
 * exist, the row root is cast to ConstraintLayout and stored with them.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ItemTrainSeatTypesDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView equipmentIcon;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView radioButtonSubText;
    @NonNull
    public final TextView radioButtonText;
    /**
     * Kept as a plain View, so the layout may use any view type for this area, but callers get no
     * type-specific methods from it.
     */
    @NonNull
    public final View tapAreaView;
    @NonNull
    private final ConstraintLayout root;

    private ItemTrainSeatTypesDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RadioButton radioButton2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.root = constraintLayout;
        this.equipmentIcon = imageView;
        this.radioButton = radioButton2;
        this.radioButtonSubText = textView;
        this.radioButtonText = textView2;
        this.tapAreaView = view;
    }

    @NonNull
    public static ItemTrainSeatTypesDialogBinding bind(@NonNull View view) {
        // Updated before each of the five lookups; for example, if the first three are found and
        // the main text is not, i equals radio_button_text when the throw runs.
        int i = R.id.equipment_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.equipment_icon);
        if (imageView != null) {
            i = R.id.radio_button;
            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
            if (radioButton2 != null) {
                i = R.id.radio_button_sub_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.radio_button_sub_text);
                if (textView != null) {
                    i = R.id.radio_button_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.radio_button_text);
                    if (textView2 != null) {
                        i = R.id.tap_area_view;
                        // Unlike the other lookups there is no cast here, matching the plain View
                        // field.
                        View tapArea = ViewBindings.findChildViewById(view, R.id.tap_area_view);
                        if (tapArea != null) {
                            return new ItemTrainSeatTypesDialogBinding((ConstraintLayout) view, imageView, radioButton2, textView, textView2, tapArea);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, because the one success path returns earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
