/*
 * Binds an already-inflated header layout with a delay icon, a help icon, a title text and a
 * separator. bind finds the four children in turn, wraps the separator in
 * ContentHorizontalSeparatorBinding, and builds the binding. There is no inflate method, so
 * callers inflate the layout themselves. The root must be a ConstraintLayout.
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

public final class ViewHeaderDelayIconBinding implements ViewBinding {
    @NonNull
    public final ImageView delayIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ContentHorizontalSeparatorBinding separator;
    @NonNull
    public final TextView titleText;

    private ViewHeaderDelayIconBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView delayIcon,
            @NonNull ImageView helpIcon,
            @NonNull TextView titleText,
            @NonNull ContentHorizontalSeparatorBinding separator
    ) {
        this.rootView = constraintLayout;
        this.delayIcon = delayIcon;
        this.helpIcon = helpIcon;
        this.titleText = titleText;
        this.separator = separator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderDelayIconBinding bind(@NonNull View view) {
        // id is set before each lookup, so a missing help_icon, for example, produces a message
        // that names help_icon.
        int id = R.id.delay_icon;
        ImageView delayIcon = ViewBindings.findChildViewById(view, R.id.delay_icon);
        if (delayIcon != null) {
            id = R.id.help_icon;
            ImageView helpIcon = ViewBindings.findChildViewById(view, R.id.help_icon);
            if (helpIcon != null) {
                // The title uses the shared ID text, and the separator uses an ID specific to this
                // layout.
                id = R.id.text;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.text);
                if (titleText != null) {
                    id = R.id.view_header_delay_icon_separator;
                    View separator = ViewBindings.findChildViewById(view, R.id.view_header_delay_icon_separator);
                    if (separator != null) {
                        // The constructor takes the title before the separator. The two icons
                        // share the type ImageView, so swapping them would compile but bind each
                        // to the other's field.
                        return new ViewHeaderDelayIconBinding(
                                (ConstraintLayout) view,
                                delayIcon,
                                helpIcon,
                                titleText,
                                ContentHorizontalSeparatorBinding.bind(separator)
                        );
                    }
                }
            }
        }
        // Thrown only after a failed lookup, with the name of the ID held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
