/*
 * Binds layout view_reserve_temp_holding_info, whose root is a ConstraintLayout, to a Chip and two
 * TrainInfoItemView children. inflate inflates the layout, optionally adds it to the parent and
 * then calls bind. bind checks the three ids in order and either returns a complete binding or
 * throws NullPointerException naming the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;

public final class ViewReserveTempHoldingInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Chip changeReservationButton;

    @NonNull
    public final TrainInfoItemView departureDate;

    @NonNull
    public final TrainInfoItemView seatsCount;

    private ViewReserveTempHoldingInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Chip changeReservationButton, @NonNull TrainInfoItemView departureDate,
            @NonNull TrainInfoItemView seatsCount) {
        this.rootView = rootView;
        this.changeReservationButton = changeReservationButton;
        this.departureDate = departureDate;
        this.seatsCount = seatsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveTempHoldingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, with the parent supplying layout params, and is added
        // by hand only when requested; a null parent with attachToParent true cannot be added.
        View root = inflater.inflate(R.layout.view_reserve_temp_holding_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReserveTempHoldingInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.change_reservation_button;
            // findChildViewById has a generic return type, so the cast to Chip happens at this
            // assignment. A view that has this id but is of another class throws
            // ClassCastException instead of being reported as missing.
            Chip changeReservationButton = ViewBindings.findChildViewById(rootView, id);
            if (changeReservationButton == null) {
                break missingId;
            }

            id = R.id.departure_date;
            // departureDate and seatsCount share the TrainInfoItemView type, so only their
            // distinct ids keep them apart, and each is null-checked separately.
            TrainInfoItemView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.seats_count;
            TrainInfoItemView seatsCount = ViewBindings.findChildViewById(rootView, id);
            if (seatsCount == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens after every child is found, so a wrong root
            // type fails here even when all ids are present.
            return new ViewReserveTempHoldingInfoBinding((ConstraintLayout) rootView,
                    changeReservationButton, departureDate, seatsCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
