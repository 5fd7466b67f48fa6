/*
 * Gives typed access to the fragment_ride_ic_specified layout: back and continue buttons inside a
 * bottom container, a NoticeMessageView and a RecyclerView, all under a ConstraintLayout root.
 * inflate produces the detached tree, attaches it to the parent only when asked, and passes it to
 * bind. bind resolves each ID in turn and builds the holder through the private constructor once
 * every view is found. The first absent view aborts binding with an exception naming its ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentRideIcSpecifiedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final NoticeMessageView messageView;

    @NonNull
    public final RecyclerView rideIcListRecyclerView;

    /**
     * Reachable only through bind, so no field can hold null.
     */
    private FragmentRideIcSpecifiedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button backButton, @NonNull LinearLayout bottomButtonLayout,
            @NonNull Button continueButton, @NonNull NoticeMessageView messageView,
            @NonNull RecyclerView rideIcListRecyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomButtonLayout = bottomButtonLayout;
        this.continueButton = continueButton;
        this.messageView = messageView;
        this.rideIcListRecyclerView = rideIcListRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideIcSpecifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; with attach false the result is the
        // layout root, which bind needs, not the parent.
        View root = inflater.inflate(R.layout.fragment_ride_ic_specified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideIcSpecifiedBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, control leaves the labelled block and skips the return; id keeps the
        // value of the failing step. Order: back_button, bottom_button_layout, continue_button,
        // message_view, ride_ic_list_recycler_view.
        missingId:
        {
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_button_layout;
            LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonLayout == null) {
                break missingId;
            }

            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.message_view;
            // The lookup is typed as NoticeMessageView, so the view with this ID must be that
            // class or a subclass, or the assignment fails with ClassCastException.
            NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.ride_ic_list_recycler_view;
            RecyclerView rideIcListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rideIcListRecyclerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new FragmentRideIcSpecifiedBinding((ConstraintLayout) rootView, backButton,
                    bottomButtonLayout, continueButton, messageView, rideIcListRecyclerView);
        }
        // Maps the failing id to its resource name for the message, e.g. a missing message_view
        // gives a name ending in id/message_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
