/*
 * Binds layout view_reserve_temp_holding_train, whose root is a FrameLayout, to eleven typed child
 * references, several of them custom view classes. inflate creates the tree and defers to bind.
 * bind looks up each id in a fixed order, keeps the last id tried for error reporting, and builds
 * the binding only after every lookup has returned a non-null view. The fields are final and
 * public, so callers read them directly after binding and cannot reassign them.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoDelayTrainItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoSeatView;
import jp.co.jalrelin.exreserve.view.reservation.TrainSuspendedNoticeView;

public final class ViewReserveTempHoldingTrainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TrainInfoDelayTrainItemView trainDelayedTime;

    @NonNull
    public final ConstraintLayout trainLayout;

    @NonNull
    public final AppCompatTextView trainName;

    @NonNull
    public final AppCompatTextView trainNumber;

    @NonNull
    public final TrainInfoSeatView trainSeat;

    @NonNull
    public final TrainInfoRangeItemView trainStation;

    @NonNull
    public final TrainSuspendedNoticeView trainSuspendedNotice;

    @NonNull
    public final TrainInfoRangeItemView trainTime;

    @NonNull
    public final AppCompatImageView trainTypeImage;

    @NonNull
    public final LinearLayoutCompat trainTypeLayout;

    @NonNull
    public final AppCompatTextView trainTypeText;

    private ViewReserveTempHoldingTrainBinding(@NonNull FrameLayout rootView,
            @NonNull TrainInfoDelayTrainItemView trainDelayedTime,
            @NonNull ConstraintLayout trainLayout, @NonNull AppCompatTextView trainName,
            @NonNull AppCompatTextView trainNumber, @NonNull TrainInfoSeatView trainSeat,
            @NonNull TrainInfoRangeItemView trainStation,
            @NonNull TrainSuspendedNoticeView trainSuspendedNotice,
            @NonNull TrainInfoRangeItemView trainTime, @NonNull AppCompatImageView trainTypeImage,
            @NonNull LinearLayoutCompat trainTypeLayout,
            @NonNull AppCompatTextView trainTypeText) {
        this.rootView = rootView;
        this.trainDelayedTime = trainDelayedTime;
        this.trainLayout = trainLayout;
        this.trainName = trainName;
        this.trainNumber = trainNumber;
        this.trainSeat = trainSeat;
        this.trainStation = trainStation;
        this.trainSuspendedNotice = trainSuspendedNotice;
        this.trainTime = trainTime;
        this.trainTypeImage = trainTypeImage;
        this.trainTypeLayout = trainTypeLayout;
        this.trainTypeText = trainTypeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveTempHoldingTrainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then attached manually, so attachToParent true needs a
        // non-null parent, and the view is already in the parent when bind runs and may throw.
        View root = inflater.inflate(R.layout.view_reserve_temp_holding_train, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReserveTempHoldingTrainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow this fixed order and id is reassigned before each one. If, say,
        // train_name and train_seat were both absent, the block is left at train_name, the third
        // lookup, and only that id is reported; train_seat is never checked.
        missingId: {
            id = R.id.train_delayed_time;
            TrainInfoDelayTrainItemView trainDelayedTime = ViewBindings.findChildViewById(rootView, id);
            if (trainDelayedTime == null) {
                break missingId;
            }

            id = R.id.train_layout;
            // trainLayout and trainTypeLayout are container views found under the root; neither is
            // the root itself, which stays separate as rootView.
            ConstraintLayout trainLayout = ViewBindings.findChildViewById(rootView, id);
            if (trainLayout == null) {
                break missingId;
            }

            id = R.id.train_name;
            AppCompatTextView trainName = ViewBindings.findChildViewById(rootView, id);
            if (trainName == null) {
                break missingId;
            }

            id = R.id.train_number;
            AppCompatTextView trainNumber = ViewBindings.findChildViewById(rootView, id);
            if (trainNumber == null) {
                break missingId;
            }

            id = R.id.train_seat;
            TrainInfoSeatView trainSeat = ViewBindings.findChildViewById(rootView, id);
            if (trainSeat == null) {
                break missingId;
            }

            id = R.id.train_station;
            // trainStation and trainTime share TrainInfoRangeItemView, so only their distinct ids
            // keep them apart; swapping these two ids would still compile and bind without error.
            TrainInfoRangeItemView trainStation = ViewBindings.findChildViewById(rootView, id);
            if (trainStation == null) {
                break missingId;
            }

            id = R.id.train_suspended_notice;
            // TrainSuspendedNoticeView is required like every other child: there is no optional
            // path, so a layout without this id can never be bound.
            TrainSuspendedNoticeView trainSuspendedNotice = ViewBindings.findChildViewById(rootView, id);
            if (trainSuspendedNotice == null) {
                break missingId;
            }

            id = R.id.train_time;
            TrainInfoRangeItemView trainTime = ViewBindings.findChildViewById(rootView, id);
            if (trainTime == null) {
                break missingId;
            }

            id = R.id.train_type_image;
            AppCompatImageView trainTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (trainTypeImage == null) {
                break missingId;
            }

            id = R.id.train_type_layout;
            // Because of the generic return type, the cast to LinearLayoutCompat happens at this
            // assignment; a view of another class under this id throws ClassCastException rather
            // than being reported as missing.
            LinearLayoutCompat trainTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (trainTypeLayout == null) {
                break missingId;
            }

            id = R.id.train_type_text;
            AppCompatTextView trainTypeText = ViewBindings.findChildViewById(rootView, id);
            if (trainTypeText == null) {
                break missingId;
            }

            // The root cast happens only here, after all eleven lookups, so a root that is not a
            // FrameLayout fails with ClassCastException even when every child is present.
            return new ViewReserveTempHoldingTrainBinding((FrameLayout) rootView, trainDelayedTime,
                    trainLayout, trainName, trainNumber, trainSeat, trainStation,
                    trainSuspendedNotice, trainTime, trainTypeImage, trainTypeLayout, trainTypeText);
        }
        // Reached only through break. getResourceName turns the last id tried into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
