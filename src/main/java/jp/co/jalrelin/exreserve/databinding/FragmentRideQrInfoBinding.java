/*
 * Gives typed access to the fragment_ride_qr_info layout, whose ConstraintLayout root holds
 * twenty-three required views. These include the QR image with its progress bar and failure text,
 * text views for stations, times, date, train, seat, id, caution, child, description and
 * signature, their containers and arrows, a print IconButton and a SubTitleView. inflate creates
 * the tree detached, attaches it on request and delegates to bind. bind resolves every ID in turn
 * and passes all the views to the private constructor. Any missing view stops binding with an
 * exception naming its ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.IconButton;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

/**
 * All view fields are final and set once, so the holder shows the views as they were when bind
 * ran.
 */
public final class FragmentRideQrInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView failedLoadingQrText;

    @NonNull
    public final ImageView icDateTimeArrow;

    @NonNull
    public final ImageView icTrainArrow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView rideQrImage;

    @NonNull
    public final TextView rideQrInfoArrStation;

    @NonNull
    public final TextView rideQrInfoArrTime;

    @NonNull
    public final TextView rideQrInfoCaution;

    @NonNull
    public final TextView rideQrInfoChild;

    @NonNull
    public final TextView rideQrInfoDate;

    @NonNull
    public final LinearLayout rideQrInfoDateTimeContainer;

    @NonNull
    public final TextView rideQrInfoDepStation;

    @NonNull
    public final TextView rideQrInfoDepTime;

    @NonNull
    public final TextView rideQrInfoDescription;

    @NonNull
    public final TextView rideQrInfoId;

    @NonNull
    public final TextView rideQrInfoSeatCodeText;

    @NonNull
    public final TextView rideQrInfoSignature;

    @NonNull
    public final LinearLayout rideQrInfoTrainContainer;

    @NonNull
    public final TextView rideQrInfoTrainName;

    /**
     * Declared as IconButton, so the view with ride_qr_print_button must be that class or a
     * subclass.
     */
    @NonNull
    public final IconButton rideQrPrintButton;

    @NonNull
    public final SubTitleView subtitleView;

    /**
     * The parameter order must match the argument order in bind. Many parameters share the types
     * TextView and LinearLayout, so swapping two of them still compiles but binds the wrong views
     * to fields.
     */
    private FragmentRideQrInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView failedLoadingQrText, @NonNull ImageView icDateTimeArrow,
            @NonNull ImageView icTrainArrow, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout layoutBottom, @NonNull ProgressBar progress,
            @NonNull ImageView rideQrImage, @NonNull TextView rideQrInfoArrStation,
            @NonNull TextView rideQrInfoArrTime, @NonNull TextView rideQrInfoCaution,
            @NonNull TextView rideQrInfoChild, @NonNull TextView rideQrInfoDate,
            @NonNull LinearLayout rideQrInfoDateTimeContainer,
            @NonNull TextView rideQrInfoDepStation, @NonNull TextView rideQrInfoDepTime,
            @NonNull TextView rideQrInfoDescription, @NonNull TextView rideQrInfoId,
            @NonNull TextView rideQrInfoSeatCodeText, @NonNull TextView rideQrInfoSignature,
            @NonNull LinearLayout rideQrInfoTrainContainer, @NonNull TextView rideQrInfoTrainName,
            @NonNull IconButton rideQrPrintButton, @NonNull SubTitleView subtitleView) {
        this.rootView = rootView;
        this.failedLoadingQrText = failedLoadingQrText;
        this.icDateTimeArrow = icDateTimeArrow;
        this.icTrainArrow = icTrainArrow;
        this.contentLayout = contentLayout;
        this.layoutBottom = layoutBottom;
        this.progress = progress;
        this.rideQrImage = rideQrImage;
        this.rideQrInfoArrStation = rideQrInfoArrStation;
        this.rideQrInfoArrTime = rideQrInfoArrTime;
        this.rideQrInfoCaution = rideQrInfoCaution;
        this.rideQrInfoChild = rideQrInfoChild;
        this.rideQrInfoDate = rideQrInfoDate;
        this.rideQrInfoDateTimeContainer = rideQrInfoDateTimeContainer;
        this.rideQrInfoDepStation = rideQrInfoDepStation;
        this.rideQrInfoDepTime = rideQrInfoDepTime;
        this.rideQrInfoDescription = rideQrInfoDescription;
        this.rideQrInfoId = rideQrInfoId;
        this.rideQrInfoSeatCodeText = rideQrInfoSeatCodeText;
        this.rideQrInfoSignature = rideQrInfoSignature;
        this.rideQrInfoTrainContainer = rideQrInfoTrainContainer;
        this.rideQrInfoTrainName = rideQrInfoTrainName;
        this.rideQrPrintButton = rideQrPrintButton;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideQrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, not the parent, which keeps
        // the cast in bind valid.
        View root = inflater.inflate(R.layout.fragment_ride_qr_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideQrInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the block with id naming that view. Lookups run in
        // alphabetical order of ID name, from failed_loading_qr_text to subtitle_view, so with
        // several views missing only the first in that order is reported.
        missingId:
        {
            id = R.id.failed_loading_qr_text;
            TextView failedLoadingQrText = ViewBindings.findChildViewById(rootView, id);
            if (failedLoadingQrText == null) {
                break missingId;
            }

            id = R.id.ic_date_time_arrow;
            ImageView icDateTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (icDateTimeArrow == null) {
                break missingId;
            }

            id = R.id.ic_train_arrow;
            ImageView icTrainArrow = ViewBindings.findChildViewById(rootView, id);
            if (icTrainArrow == null) {
                break missingId;
            }

            // The generic lookup takes its type from the variable, so the view with ID layout must
            // be a ConstraintLayout or a ClassCastException is thrown.
            id = R.id.layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layput_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The QR ImageView is required even though the failure text and progress bar share the
            // layout; none of the three is optional.
            id = R.id.ride_qr_image;
            ImageView rideQrImage = ViewBindings.findChildViewById(rootView, id);
            if (rideQrImage == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_arr_station;
            TextView rideQrInfoArrStation = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoArrStation == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_arr_time;
            TextView rideQrInfoArrTime = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoArrTime == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_caution;
            TextView rideQrInfoCaution = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoCaution == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_child;
            TextView rideQrInfoChild = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoChild == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_date;
            TextView rideQrInfoDate = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoDate == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_date_time_container;
            LinearLayout rideQrInfoDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoDateTimeContainer == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_dep_station;
            TextView rideQrInfoDepStation = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoDepStation == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_dep_time;
            TextView rideQrInfoDepTime = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoDepTime == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_description;
            TextView rideQrInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoDescription == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_id;
            TextView rideQrInfoId = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoId == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_seat_code_text;
            TextView rideQrInfoSeatCodeText = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoSeatCodeText == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_signature;
            TextView rideQrInfoSignature = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoSignature == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_train_container;
            LinearLayout rideQrInfoTrainContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoTrainContainer == null) {
                break missingId;
            }

            id = R.id.ride_qr_info_train_name;
            TextView rideQrInfoTrainName = ViewBindings.findChildViewById(rootView, id);
            if (rideQrInfoTrainName == null) {
                break missingId;
            }

            // The IconButton and SubTitleView lookups are typed to the app's own view classes, so
            // other classes under these IDs fail the assignment.
            id = R.id.ride_qr_print_button;
            IconButton rideQrPrintButton = ViewBindings.findChildViewById(rootView, id);
            if (rideQrPrintButton == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            SubTitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the arguments follow the constructor's
            // parameter order exactly.
            return new FragmentRideQrInfoBinding((ConstraintLayout) rootView, failedLoadingQrText,
                    icDateTimeArrow, icTrainArrow, contentLayout, layoutBottom, progress,
                    rideQrImage, rideQrInfoArrStation, rideQrInfoArrTime, rideQrInfoCaution,
                    rideQrInfoChild, rideQrInfoDate, rideQrInfoDateTimeContainer,
                    rideQrInfoDepStation, rideQrInfoDepTime, rideQrInfoDescription, rideQrInfoId,
                    rideQrInfoSeatCodeText, rideQrInfoSignature, rideQrInfoTrainContainer,
                    rideQrInfoTrainName, rideQrPrintButton, subtitleView);
        }
        // For example, a missing ride_qr_info_seat_code_text leaves that ID in id, and the message
        // ends with a name of the form package:id/ride_qr_info_seat_code_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
