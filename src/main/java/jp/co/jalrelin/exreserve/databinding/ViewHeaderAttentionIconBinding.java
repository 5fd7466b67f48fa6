/*
 * Binds an already-inflated header layout made of an attention icon, a title text and a separator.
 * The class has only bind and no inflate, so callers must supply a view whose root is a
 * ConstraintLayout. The separator is wrapped in its own ContentHorizontalSeparatorBinding.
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

public final class ViewHeaderAttentionIconBinding implements ViewBinding {
    @NonNull
    public final ImageView attentionIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ContentHorizontalSeparatorBinding separator;
    @NonNull
    public final TextView titleText;

    private ViewHeaderAttentionIconBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView attentionIcon,
            @NonNull TextView titleText,
            @NonNull ContentHorizontalSeparatorBinding separator
    ) {
        this.rootView = constraintLayout;
        this.attentionIcon = attentionIcon;
        this.titleText = titleText;
        this.separator = separator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderAttentionIconBinding bind(@NonNull View view) {
        // Lookups run in order, with id tracking the current one, so the exception names the first
        // absent child.
        int id = R.id.attention_icon;
        ImageView attentionIcon = ViewBindings.findChildViewById(view, R.id.attention_icon);
        if (attentionIcon != null) {
            // The title is found under the general ID text, which the other header bindings use as
            // well; the separator ID is specific to this layout.
            id = R.id.text;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.text);
            if (titleText != null) {
                id = R.id.view_header_attention_icon_separator;
                View separator = ViewBindings.findChildViewById(view, R.id.view_header_attention_icon_separator);
                if (separator != null) {
                    // The separator's nested binding is built only after all three children are
                    // found.
                    return new ViewHeaderAttentionIconBinding(
                            (ConstraintLayout) view,
                            attentionIcon,
                            titleText,
                            ContentHorizontalSeparatorBinding.bind(separator)
                    );
                }
            }
        }
        // Reached only when a lookup returned null; id holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
