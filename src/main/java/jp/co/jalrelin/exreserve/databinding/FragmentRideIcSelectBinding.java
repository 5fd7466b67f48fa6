/*
 * Gives typed access to the fragment_ride_ic_select layout, a ConstraintLayout root with three
 * required children: a bottom button container, a complete button and a RecyclerView for the list.
 * inflate creates the tree detached, optionally adds it to the parent, then delegates to bind.
 * bind finds each child by ID in a fixed order and builds the holder only when all three are
 * present. Otherwise it throws, naming the first missing ID.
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

public final class FragmentRideIcSelectBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final Button completeButton;

    @NonNull
    public final RecyclerView rideIcListRecyclerView;

    /**
     * Private, so holders are built only by bind after all views have been found.
     */
    private FragmentRideIcSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomButtonLayout, @NonNull Button completeButton,
            @NonNull RecyclerView rideIcListRecyclerView) {
        this.rootView = rootView;
        this.bottomButtonLayout = bottomButtonLayout;
        this.completeButton = completeButton;
        this.rideIcListRecyclerView = rideIcListRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideIcSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the returned root is the layout root that bind
        // expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_ride_ic_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideIcSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup jumps past the return to the error path with id holding the failed ID;
        // checks go bottom_button_layout, complete_button, ride_ic_list_recycler_view.
        missingId:
        {
            id = R.id.bottom_button_layout;
            LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonLayout == null) {
                break missingId;
            }

            id = R.id.complete_button;
            Button completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            id = R.id.ride_ic_list_recycler_view;
            RecyclerView rideIcListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rideIcListRecyclerView == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentRideIcSelectBinding((ConstraintLayout) rootView, bottomButtonLayout,
                    completeButton, rideIcListRecyclerView);
        }
        // Resolves the leftover id to its resource name so the message says which view is missing,
        // e.g. one ending in id/complete_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
