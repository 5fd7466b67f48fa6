/*
 * Gives typed access to the fragment_ride_qr_guidance layout, whose root is a LinearLayout holding
 * one required next button. inflate creates the tree detached, adds it to the parent on request,
 * then calls bind. bind builds the holder only if that button is found, and throws otherwise.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Unlike the other layouts here, the root type is LinearLayout, so getRoot returns that type.
 */
public final class FragmentRideQrGuidanceBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button rideQrNextButton;

    private FragmentRideQrGuidanceBinding(@NonNull LinearLayout rootView,
            @NonNull Button rideQrNextButton) {
        this.rootView = rootView;
        this.rideQrNextButton = rideQrNextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideQrGuidanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the returned view is the layout root that bind casts below.
        View root = inflater.inflate(R.layout.fragment_ride_qr_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideQrGuidanceBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup is made, so a failure can only name ride_qr_next_button.
        missingId:
        {
            id = R.id.ride_qr_next_button;
            Button rideQrNextButton = ViewBindings.findChildViewById(rootView, id);
            if (rideQrNextButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentRideQrGuidanceBinding((LinearLayout) rootView, rideQrNextButton);
        }
        // Resolves id to a name of the form package:id/ride_qr_next_button for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
