/*
 * Binds layout view_reserve_linl_item: inflate creates the tree and bind resolves a nested
 * separator layout plus two text views, returning them in one object with the LinearLayout root.
 * The separator is first found as a plain View and then handed to
 * ContentHorizontalSeparatorBinding.bind, so this binding holds another binding rather than a
 * view. Lookups run in a fixed order, and the first null ends the labeled block and is reported by
 * id in a NullPointerException.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReserveLinlItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentHorizontalSeparatorBinding contentHorizontalSeparator;

    @NonNull
    public final TextView reserveLinkItemDescription;

    @NonNull
    public final TextView reserveLinkItemTitle;

    private ViewReserveLinlItemBinding(@NonNull LinearLayout rootView,
            @NonNull ContentHorizontalSeparatorBinding contentHorizontalSeparator,
            @NonNull TextView reserveLinkItemDescription, @NonNull TextView reserveLinkItemTitle) {
        this.rootView = rootView;
        this.contentHorizontalSeparator = contentHorizontalSeparator;
        this.reserveLinkItemDescription = reserveLinkItemDescription;
        this.reserveLinkItemTitle = reserveLinkItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveLinlItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens afterwards, so
        // attachToParent true needs a non-null parent, and because the view is added before bind
        // runs, a failing bind leaves it attached.
        View root = inflater.inflate(R.layout.view_reserve_linl_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReserveLinlItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_horizontal_separator;
            // Looked up as a plain View because only its presence is checked here; any typed
            // access goes through the nested binding built next.
            View contentHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (contentHorizontalSeparator == null) {
                break missingId;
            }
            // This nested bind runs before the description and title lookups, so anything it
            // throws propagates first and the later ids are never checked.
            ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator);

            id = R.id.reserve_link_item_description;
            TextView reserveLinkItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (reserveLinkItemDescription == null) {
                break missingId;
            }

            id = R.id.reserve_link_item_title;
            TextView reserveLinkItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (reserveLinkItemTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups have succeeded.
            return new ViewReserveLinlItemBinding((LinearLayout) rootView,
                    binding_contentHorizontalSeparator, reserveLinkItemDescription,
                    reserveLinkItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
