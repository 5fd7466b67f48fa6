/*
 * Binds an already-inflated header layout with a help icon, a title text and a separator. Its root
 * is a LinearLayout, not a ConstraintLayout, and getRoot returns that type. bind finds the three
 * children in order and throws, naming the first missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewHeaderHelpIconBinding implements ViewBinding {
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ContentHorizontalSeparatorBinding separator;
    @NonNull
    public final TextView titleText;

    private ViewHeaderHelpIconBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView helpIcon,
            @NonNull TextView titleText,
            @NonNull ContentHorizontalSeparatorBinding separator
    ) {
        this.rootView = linearLayout;
        this.helpIcon = helpIcon;
        this.titleText = titleText;
        this.separator = separator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderHelpIconBinding bind(@NonNull View view) {
        int id = R.id.help_icon;
        ImageView helpIcon = ViewBindings.findChildViewById(view, R.id.help_icon);
        if (helpIcon != null) {
            id = R.id.text;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.text);
            if (titleText != null) {
                id = R.id.view_header_help_icon_separator;
                View separator = ViewBindings.findChildViewById(view, R.id.view_header_help_icon_separator);
                if (separator != null) {
                    // The cast needs the root to be a LinearLayout; a ConstraintLayout root, as in
                    // the other header layouts, throws ClassCastException here.
                    return new ViewHeaderHelpIconBinding(
                            (LinearLayout) view,
                            helpIcon,
                            titleText,
                            ContentHorizontalSeparatorBinding.bind(separator)
                    );
                }
            }
        }
        // Reached only after a failed lookup, with id naming that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
