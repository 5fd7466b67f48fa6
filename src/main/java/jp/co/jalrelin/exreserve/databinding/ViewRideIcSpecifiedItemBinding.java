/*
 * Binds layout view_ride_ic_specified_item, whose root is a CardView, to one text view and one
 * image view. inflate inflates the layout, optionally attaches it and then calls bind. bind checks
 * car_number_and_seat_view before ic_image and stops at the first one that is missing, throwing
 * NullPointerException with its resource name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewRideIcSpecifiedItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView carNumberAndSeatView;

    @NonNull
    public final ImageView icImage;

    private ViewRideIcSpecifiedItemBinding(@NonNull CardView rootView,
            @NonNull TextView carNumberAndSeatView, @NonNull ImageView icImage) {
        this.rootView = rootView;
        this.carNumberAndSeatView = carNumberAndSeatView;
        this.icImage = icImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRideIcSpecifiedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflation means attachToParent true needs a non-null parent, and
        // the view stays attached even if bind then throws.
        View root = inflater.inflate(R.layout.view_ride_ic_specified_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRideIcSpecifiedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.car_number_and_seat_view;
            TextView carNumberAndSeatView = ViewBindings.findChildViewById(rootView, id);
            if (carNumberAndSeatView == null) {
                break missingId;
            }

            id = R.id.ic_image;
            ImageView icImage = ViewBindings.findChildViewById(rootView, id);
            if (icImage == null) {
                break missingId;
            }

            // The root is cast to CardView only after both lookups succeed; a root of another type
            // throws ClassCastException here.
            return new ViewRideIcSpecifiedItemBinding((CardView) rootView, carNumberAndSeatView,
                    icImage);
        }
        // Reports whichever id was set last before the break, for example ic_image when the text
        // view was found but the image was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
