/*
 * Binds the view_product_ticket_availability layout, whose LinearLayout root contains two
 * ImageViews and one TextView. inflate builds the tree and passes it to bind. bind finds the three
 * ids in order and throws, naming the first one missing, or returns an immutable binding with all
 * three views.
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

public final class ViewProductTicketAvailabilityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView productTicketAvailabilityImage;

    /**
     * Shares its id with a field of ViewProductTicketTrainItemBinding. Because each lookup is
     * limited to its own root, the two bindings never pick up each other's view.
     */
    @NonNull
    public final ImageView productTicketAvailabilitySeatTypeImage;

    @NonNull
    public final TextView productTicketAvailabilitySeatTypeText;

    /**
     * Private, so instances only come from bind, after all three lookups have succeeded.
     */
    private ViewProductTicketAvailabilityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView productTicketAvailabilityImage,
            @NonNull ImageView productTicketAvailabilitySeatTypeImage,
            @NonNull TextView productTicketAvailabilitySeatTypeText) {
        this.rootView = rootView;
        this.productTicketAvailabilityImage = productTicketAvailabilityImage;
        this.productTicketAvailabilitySeatTypeImage = productTicketAvailabilitySeatTypeImage;
        this.productTicketAvailabilitySeatTypeText = productTicketAvailabilitySeatTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ViewProductTicketAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_ticket_availability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup. On a break, it therefore names the view that failed.
     */
    @NonNull
    public static ViewProductTicketAvailabilityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The checks run in this order. If both images are missing, the first one is reported.
            id = R.id.product_ticket_availability_image;
            ImageView productTicketAvailabilityImage = ViewBindings.findChildViewById(rootView, id);
            if (productTicketAvailabilityImage == null) {
                break missingId;
            }

            id = R.id.product_ticket_availability_seat_type_image;
            ImageView productTicketAvailabilitySeatTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (productTicketAvailabilitySeatTypeImage == null) {
                break missingId;
            }

            id = R.id.product_ticket_availability_seat_type_text;
            TextView productTicketAvailabilitySeatTypeText = ViewBindings.findChildViewById(rootView, id);
            if (productTicketAvailabilitySeatTypeText == null) {
                break missingId;
            }

            // The two ImageView arguments share a type, so swapping them would compile but
            // exchange the two images.
            return new ViewProductTicketAvailabilityBinding((LinearLayout) rootView,
                    productTicketAvailabilityImage, productTicketAvailabilitySeatTypeImage,
                    productTicketAvailabilitySeatTypeText);
        }
        // Converts the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
