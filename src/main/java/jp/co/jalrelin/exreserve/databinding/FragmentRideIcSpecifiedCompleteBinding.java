/*
 * Gives typed access to the fragment_ride_ic_specified_complete layout: a back button and a
 * register button inside a bottom container, under a ConstraintLayout root. inflate creates the
 * tree detached, attaches it on request and delegates to bind. bind finds the three children by ID
 * and throws as soon as one is missing, so a returned holder always has all of them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRideIcSpecifiedCompleteBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final Button registerIcButton;

    /**
     * Private; bind is the only caller and supplies only views it has found.
     */
    private FragmentRideIcSpecifiedCompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button backButton, @NonNull LinearLayout bottomButtonLayout,
            @NonNull Button registerIcButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomButtonLayout = bottomButtonLayout;
        this.registerIcButton = registerIcButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideIcSpecifiedCompleteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater hands back the layout root; attaching, when requested,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_ride_ic_specified_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideIcSpecifiedCompleteBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out with id still set lets the error path name the view that failed; order is
        // back_button, bottom_button_layout, register_ic_button.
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

            id = R.id.register_ic_button;
            Button registerIcButton = ViewBindings.findChildViewById(rootView, id);
            if (registerIcButton == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails this cast.
            return new FragmentRideIcSpecifiedCompleteBinding((ConstraintLayout) rootView,
                    backButton, bottomButtonLayout, registerIcButton);
        }
        // For example, if register_ic_button is absent, id still holds that ID and the message
        // ends with a name of the form package:id/register_ic_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
