/*
 * Binds a dialog title row to its help icon and title text. bind looks up the icon, then the text,
 * under the given root and throws a NullPointerException carrying the resource name of the first
 * missing child. The root itself is cast to ConstraintLayout and kept for getRoot.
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

public final class ItemTitleTrainSeatTypesDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ConstraintLayout root;

    private ItemTitleTrainSeatTypesDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.helpIcon = imageView;
        this.titleText = textView;
    }

    @NonNull
    public static ItemTitleTrainSeatTypesDialogBinding bind(@NonNull View view) {
        // i holds the id of the child currently sought, so when the title text is absent the
        // message reports title_text and not help_icon.
        int i = R.id.help_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.help_icon);
        if (imageView != null) {
            i = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (textView != null) {
                return new ItemTitleTrainSeatTypesDialogBinding((ConstraintLayout) view, imageView, textView);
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
