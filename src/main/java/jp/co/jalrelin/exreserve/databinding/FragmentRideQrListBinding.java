/*
 * Gives typed access to the fragment_ride_qr_list layout, a ConstraintLayout root with a required
 * RecyclerView and a SubTitleView. inflate creates the tree detached, attaches it to the parent
 * only on request and calls bind. bind looks up both children and builds the holder only when both
 * exist, or throws naming the first one missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

/**
 * The fields refer to live views in the inflated tree and are never reassigned.
 */
public final class FragmentRideQrListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SubTitleView subtitleView;

    /**
     * Private; only bind, after both lookups succeed, creates instances.
     */
    private FragmentRideQrListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SubTitleView subtitleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideQrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes the inflater return the layout root; the parent is passed only for
        // layout parameters.
        View root = inflater.inflate(R.layout.fragment_ride_qr_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideQrListBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is checked before subtitle_view, so if both are missing, the message names
        // recycler_view.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            // Typed as SubTitleView, so a view of another class under subtitle_view fails with
            // ClassCastException.
            SubTitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new FragmentRideQrListBinding((ConstraintLayout) rootView, recyclerView,
                    subtitleView);
        }
        // Turns the failed id into its resource name, e.g. one of the form
        // package:id/subtitle_view, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
