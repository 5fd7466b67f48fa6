/*
 * Binds an already-inflated header layout with a delay icon, a help icon, a separator and a title
 * text. This layout has no inflate method. bind looks up the children in turn and wraps the
 * separator in ContentHorizontalSeparatorBinding as soon as it is found, before the title is
 * looked up. Any missing child makes bind throw with that child's ID.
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

public final class ViewHeaderDelayIconHorizontalMargin012spBinding implements ViewBinding {
    @NonNull
    public final ImageView delayIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ContentHorizontalSeparatorBinding horizontalSeparator;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    private ViewHeaderDelayIconHorizontalMargin012spBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView delayIcon,
            @NonNull ImageView helpIcon,
            @NonNull ContentHorizontalSeparatorBinding horizontalSeparator,
            @NonNull TextView titleText
    ) {
        this.rootView = constraintLayout;
        this.delayIcon = delayIcon;
        this.helpIcon = helpIcon;
        this.horizontalSeparator = horizontalSeparator;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderDelayIconHorizontalMargin012spBinding bind(@NonNull View view) {
        int id = R.id.delay_icon;
        ImageView delayIcon = ViewBindings.findChildViewById(view, R.id.delay_icon);
        if (delayIcon != null) {
            id = R.id.help_icon;
            ImageView helpIcon = ViewBindings.findChildViewById(view, R.id.help_icon);
            if (helpIcon != null) {
                id = R.id.horizontal_separator;
                View horizontalSeparator = ViewBindings.findChildViewById(view, R.id.horizontal_separator);
                if (horizontalSeparator != null) {
                    // The nested separator binding is built before the title lookup. If the title
                    // is then missing, the binding just built is dropped and the exception names
                    // text.
                    ContentHorizontalSeparatorBinding bind = ContentHorizontalSeparatorBinding.bind(horizontalSeparator);
                    id = R.id.text;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.text);
                    if (titleText != null) {
                        // The separator comes before the title here, unlike the other header
                        // bindings. The argument order must follow this constructor's parameters.
                        return new ViewHeaderDelayIconHorizontalMargin012spBinding(
                                (ConstraintLayout) view,
                                delayIcon,
                                helpIcon,
                                bind,
                                titleText
                        );
                    }
                }
            }
        }
        // id names the last lookup tried, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
