/*
 * Binds layout view_seat_cell, whose root is a FrameLayout, to ten child views plus two more
 * references to the root itself. inflate inflates the layout, optionally adds it to the parent and
 * calls bind. bind resolves the ten child ids in a fixed order, casts the root into container
 * partway through, and either builds the binding or throws NullPointerException naming the first
 * id it could not find. After construction, rootView, container and seatCellBase all refer to the
 * same FrameLayout, so changes made through any of them affect that single root view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSeatCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies bind; the same holds for
     * strokeView.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final AppCompatImageView nearWheelchairSeatMaskView;

    @NonNull
    public final ImageView optionIconImageView;

    @NonNull
    public final ImageView optionIconImageViewForInactiveWheelChair;

    @NonNull
    public final ImageView optionIconImageViewForInactiveWheelChairAttendant;

    /**
     * Not a child lookup: bind fills this with the root cast to FrameLayout, so it is identical to
     * rootView.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView seatCellNotAvailable;

    @NonNull
    public final TextView seatCellText;

    @NonNull
    public final ImageView seatCellUnavailableImage;

    @NonNull
    public final View strokeView;

    @NonNull
    public final AppCompatImageView wheelchairSpaceSeatMaskViewForInactive;

    /**
     * Not a constructor parameter; the constructor sets it from container, making it a third
     * reference to the root view.
     */
    @NonNull
    public final FrameLayout seatCellBase;

    /**
     * Receives container separately from rootView even though bind passes the same object for
     * both, while seatCellBase is derived inside rather than passed in.
     */
    private ViewSeatCellBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
            @NonNull AppCompatImageView nearWheelchairSeatMaskView,
            @NonNull ImageView optionIconImageView,
            @NonNull ImageView optionIconImageViewForInactiveWheelChair,
            @NonNull ImageView optionIconImageViewForInactiveWheelChairAttendant,
            @NonNull FrameLayout container, @NonNull TextView seatCellNotAvailable,
            @NonNull TextView seatCellText, @NonNull ImageView seatCellUnavailableImage,
            @NonNull View strokeView,
            @NonNull AppCompatImageView wheelchairSpaceSeatMaskViewForInactive) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.nearWheelchairSeatMaskView = nearWheelchairSeatMaskView;
        this.optionIconImageView = optionIconImageView;
        this.optionIconImageViewForInactiveWheelChair = optionIconImageViewForInactiveWheelChair;
        this.optionIconImageViewForInactiveWheelChairAttendant = optionIconImageViewForInactiveWheelChairAttendant;
        this.container = container;
        this.seatCellNotAvailable = seatCellNotAvailable;
        this.seatCellText = seatCellText;
        this.seatCellUnavailableImage = seatCellUnavailableImage;
        this.strokeView = strokeView;
        this.wheelchairSpaceSeatMaskViewForInactive = wheelchairSpaceSeatMaskViewForInactive;
      // Order matters: reading the final container field is only valid after its assignment above.
      this.seatCellBase = this.container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSeatCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_seat_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSeatCellBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and id is overwritten before each one, so the error
            // reports the first missing id in this sequence. For example, stroke_view is reported
            // only when the eight lookups before it have all succeeded.
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.near_wheelchair_seat_mask_view;
            // The generic return type of findChildViewById makes the cast to AppCompatImageView
            // happen at this assignment; a view of another class under this id throws
            // ClassCastException rather than being reported missing.
            AppCompatImageView nearWheelchairSeatMaskView = ViewBindings.findChildViewById(rootView, id);
            if (nearWheelchairSeatMaskView == null) {
                break missingId;
            }

            id = R.id.option_icon_image_view;
            ImageView optionIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (optionIconImageView == null) {
                break missingId;
            }

            id = R.id.option_icon_image_view_for_inactive_wheel_chair;
            ImageView optionIconImageViewForInactiveWheelChair = ViewBindings.findChildViewById(rootView, id);
            if (optionIconImageViewForInactiveWheelChair == null) {
                break missingId;
            }

            id = R.id.option_icon_image_view_for_inactive_wheel_chair_attendant;
            ImageView optionIconImageViewForInactiveWheelChairAttendant = ViewBindings.findChildViewById(rootView, id);
            if (optionIconImageViewForInactiveWheelChairAttendant == null) {
                break missingId;
            }

            // The root is cast here, after five successful lookups. A root that is not a
            // FrameLayout therefore throws ClassCastException only once those five ids are found,
            // while an earlier missing id still produces the NullPointerException.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.seat_cell_not_available;
            TextView seatCellNotAvailable = ViewBindings.findChildViewById(rootView, id);
            if (seatCellNotAvailable == null) {
                break missingId;
            }

            id = R.id.seat_cell_text;
            TextView seatCellText = ViewBindings.findChildViewById(rootView, id);
            if (seatCellText == null) {
                break missingId;
            }

            id = R.id.seat_cell_unavailable_image;
            ImageView seatCellUnavailableImage = ViewBindings.findChildViewById(rootView, id);
            if (seatCellUnavailableImage == null) {
                break missingId;
            }

            id = R.id.stroke_view;
            View strokeView = ViewBindings.findChildViewById(rootView, id);
            if (strokeView == null) {
                break missingId;
            }

            id = R.id.wheelchair_space_seat_mask_view_for_inactive;
            AppCompatImageView wheelchairSpaceSeatMaskViewForInactive = ViewBindings.findChildViewById(rootView, id);
            if (wheelchairSpaceSeatMaskViewForInactive == null) {
                break missingId;
            }

            // rootView is passed both as the cast root and, through container, as a separate
            // argument, so the constructor receives the same view twice.
            return new ViewSeatCellBinding((FrameLayout) rootView, backgroundView,
                    nearWheelchairSeatMaskView, optionIconImageView,
                    optionIconImageViewForInactiveWheelChair,
                    optionIconImageViewForInactiveWheelChairAttendant, container,
                    seatCellNotAvailable, seatCellText, seatCellUnavailableImage, strokeView,
                    wheelchairSpaceSeatMaskViewForInactive);
        }
        // Reached only through break; getResourceName gives the package:id/name form of the last
        // id that was set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
