/*
 * Gives typed access to the views of the fragment_ride_ic_guidance layout. inflate builds the view
 * tree without attaching it, adds it to the parent only on request, and passes the root to bind.
 * bind looks up every required child by ID and hands them to the private constructor. The two
 * separator children are wrapped in their own ContentHorizontalSeparatorBinding, so callers reach
 * their contents through that nested holder. If any required view is absent, bind throws before an
 * instance exists, so every public field of a returned holder refers to a real view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds final references taken once at construction; nothing is looked up again later, so views
 * replaced after binding are not reflected here.
 */
public final class FragmentRideIcGuidanceBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final LinearLayout noticeUsingIcForChildrenLayout;

    /**
     * The separator child view itself is not stored; only the nested binding built from it is
     * kept.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding noticeUsingIcForChildrenLayoutSeparator;

    @NonNull
    public final ContentHorizontalSeparatorBinding rideIcGuidanceLayoutSeparator;

    @NonNull
    public final TextView rideIcGuidanceText;

    /**
     * Private so that instances come only from bind, which guarantees every argument was found.
     */
    private FragmentRideIcGuidanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomButtonLayout, @NonNull Button continueButton,
            @NonNull LinearLayout noticeUsingIcForChildrenLayout,
            @NonNull ContentHorizontalSeparatorBinding noticeUsingIcForChildrenLayoutSeparator,
            @NonNull ContentHorizontalSeparatorBinding rideIcGuidanceLayoutSeparator,
            @NonNull TextView rideIcGuidanceText) {
        this.rootView = rootView;
        this.bottomButtonLayout = bottomButtonLayout;
        this.continueButton = continueButton;
        this.noticeUsingIcForChildrenLayout = noticeUsingIcForChildrenLayout;
        this.noticeUsingIcForChildrenLayoutSeparator = noticeUsingIcForChildrenLayoutSeparator;
        this.rideIcGuidanceLayoutSeparator = rideIcGuidanceLayoutSeparator;
        this.rideIcGuidanceText = rideIcGuidanceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideIcGuidanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent;
        // the parent is still passed so the root can get layout parameters for it.
        View root = inflater.inflate(R.layout.fragment_ride_ic_guidance, parent, false);
        if (attachToParent) {
            // Attaching is done here rather than by the inflater so that bind always receives the
            // layout root, whichever way attachToParent is set.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideIcGuidanceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block while id still holds the ID that was
        // not found; the return inside the block runs only when every lookup succeeds. Lookups run
        // in alphabetical order of ID name, so when several views are missing, only the first in
        // that order is reported.
        missingId:
        {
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

            id = R.id.notice_using_ic_for_children;
            LinearLayout noticeUsingIcForChildrenLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeUsingIcForChildrenLayout == null) {
                break missingId;
            }

            id = R.id.notice_using_ic_for_children_layout_separator;
            View noticeUsingIcForChildrenLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (noticeUsingIcForChildrenLayoutSeparator == null) {
                break missingId;
            }
            // Any exception thrown by ContentHorizontalSeparatorBinding.bind for the separator's
            // own children passes straight out of this method.
            ContentHorizontalSeparatorBinding binding_noticeUsingIcForChildrenLayoutSeparator = ContentHorizontalSeparatorBinding.bind(noticeUsingIcForChildrenLayoutSeparator);

            id = R.id.ride_ic_guidance_layout_separator;
            View rideIcGuidanceLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rideIcGuidanceLayoutSeparator == null) {
                break missingId;
            }
            ContentHorizontalSeparatorBinding binding_rideIcGuidanceLayoutSeparator = ContentHorizontalSeparatorBinding.bind(rideIcGuidanceLayoutSeparator);

            id = R.id.ride_ic_guidance_text;
            TextView rideIcGuidanceText = ViewBindings.findChildViewById(rootView, id);
            if (rideIcGuidanceText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentRideIcGuidanceBinding((ConstraintLayout) rootView, bottomButtonLayout,
                    continueButton, noticeUsingIcForChildrenLayout,
                    binding_noticeUsingIcForChildrenLayoutSeparator,
                    binding_rideIcGuidanceLayoutSeparator, rideIcGuidanceText);
        }
        // Converts the numeric ID left in id into its resource name. For example, a missing
        // continue_button yields a message ending in a name of the form
        // package:id/continue_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
