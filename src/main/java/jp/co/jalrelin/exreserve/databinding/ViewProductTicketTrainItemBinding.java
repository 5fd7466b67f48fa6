/*
 * Binds the view_product_ticket_train_item layout, whose LinearLayout root holds two ImageViews
 * and two TextViews. inflate produces the tree and hands it to bind. bind finds all four ids in
 * order and either returns an immutable binding or throws naming the first id it could not find.
 * All fields are final and non-null once construction succeeds.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewProductTicketTrainItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same id constant as ViewProductTicketAvailabilityBinding. The search is limited to
     * this binding's root, so the two layouts can share it without conflict.
     */
    @NonNull
    public final ImageView productTicketAvailabilitySeatTypeImage;

    @NonNull
    public final TextView productTicketAvailabilityTitle;

    /**
     * One of two ImageView fields, along with productTicketAvailabilitySeatTypeImage.
     */
    @NonNull
    public final ImageView productTicketDowngradeImage;

    @NonNull
    public final TextView productTicketText;

    /**
     * Private, so instances only come from bind, and only after all four lookups have returned
     * non-null views.
     */
    private ViewProductTicketTrainItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView productTicketAvailabilitySeatTypeImage,
            @NonNull TextView productTicketAvailabilityTitle,
            @NonNull ImageView productTicketDowngradeImage,
            @NonNull TextView productTicketText) {
        this.rootView = rootView;
        this.productTicketAvailabilitySeatTypeImage = productTicketAvailabilitySeatTypeImage;
        this.productTicketAvailabilityTitle = productTicketAvailabilityTitle;
        this.productTicketDowngradeImage = productTicketDowngradeImage;
        this.productTicketText = productTicketText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so parent only supplies layout params. When attachToParent is true, parent
     * must be non-null for addView.
     */
    @NonNull
    public static ViewProductTicketTrainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_ticket_train_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before every lookup, so at a break it holds the id that failed.
     */
    @NonNull
    public static ViewProductTicketTrainItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of the checks decides what is reported. For example, with both TextViews
            // missing, product_ticket_availability_title fails before product_ticket_text.
            id = R.id.product_ticket_availability_seat_type_image;
            ImageView productTicketAvailabilitySeatTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (productTicketAvailabilitySeatTypeImage == null) {
                break missingId;
            }

            id = R.id.product_ticket_availability_title;
            TextView productTicketAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTicketAvailabilityTitle == null) {
                break missingId;
            }

            id = R.id.product_ticket_downgrade_image;
            ImageView productTicketDowngradeImage = ViewBindings.findChildViewById(rootView, id);
            if (productTicketDowngradeImage == null) {
                break missingId;
            }

            id = R.id.product_ticket_text;
            TextView productTicketText = ViewBindings.findChildViewById(rootView, id);
            if (productTicketText == null) {
                break missingId;
            }

            // The pairs of ImageView and TextView arguments share types, so their order matters
            // even though a swap would compile.
            return new ViewProductTicketTrainItemBinding((LinearLayout) rootView,
                    productTicketAvailabilitySeatTypeImage, productTicketAvailabilityTitle,
                    productTicketDowngradeImage, productTicketText);
        }
        // Gives the id's package:type/entry name, which is added to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
