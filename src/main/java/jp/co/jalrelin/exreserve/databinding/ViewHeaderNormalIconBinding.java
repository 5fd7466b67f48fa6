/*
 * Binds an already-inflated header layout with a help icon, a normal icon, a title text and a
 * separator. bind looks up the children in turn, wraps the separator in
 * ContentHorizontalSeparatorBinding, and builds the binding. It throws with the first missing ID.
 * The root must be a ConstraintLayout, and the class has no inflate method.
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

public final class ViewHeaderNormalIconBinding implements ViewBinding {
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ImageView normalIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ContentHorizontalSeparatorBinding separator;
    @NonNull
    public final TextView titleText;

    private ViewHeaderNormalIconBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView helpIcon,
            @NonNull ImageView normalIcon,
            @NonNull TextView titleText,
            @NonNull ContentHorizontalSeparatorBinding separator
    ) {
        this.rootView = constraintLayout;
        this.helpIcon = helpIcon;
        this.normalIcon = normalIcon;
        this.titleText = titleText;
        this.separator = separator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderNormalIconBinding bind(@NonNull View view) {
        // id moves forward with each lookup. If normal_icon is absent, id holds R.id.normal_icon
        // when the throw is reached.
        int id = R.id.help_icon;
        ImageView helpIcon = ViewBindings.findChildViewById(view, R.id.help_icon);
        if (helpIcon != null) {
            id = R.id.normal_icon;
            ImageView normalIcon = ViewBindings.findChildViewById(view, R.id.normal_icon);
            if (normalIcon != null) {
                id = R.id.text;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.text);
                if (titleText != null) {
                    id = R.id.view_header_normal_icon_separator;
                    View separator = ViewBindings.findChildViewById(view, R.id.view_header_normal_icon_separator);
                    if (separator != null) {
                        // helpIcon and normalIcon are both ImageView, so the compiler would not
                        // catch a swap between them; their order must match the constructor.
                        return new ViewHeaderNormalIconBinding(
                                (ConstraintLayout) view,
                                helpIcon,
                                normalIcon,
                                titleText,
                                ContentHorizontalSeparatorBinding.bind(separator)
                        );
                    }
                }
            }
        }
        // The message uses the full resource name of the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
