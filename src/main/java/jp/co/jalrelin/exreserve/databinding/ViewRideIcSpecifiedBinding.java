/*
 * Binds layout view_ride_ic_specified: inflate creates the tree, and bind exposes the LinearLayout
 * root, a Chip and an inner LinearLayout named listContainer. The root is stored twice, as
 * rootView behind getRoot() and as the public container field, so both refer to the same view.
 * bind requires both child ids and throws a NullPointerException naming the first one it does not
 * find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewRideIcSpecifiedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Chip icCardSpecifiedChip;

    @NonNull
    public final LinearLayout listContainer;

    private ViewRideIcSpecifiedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull Chip icCardSpecifiedChip,
            @NonNull LinearLayout listContainer) {
        this.rootView = rootView;
        this.container = container;
        this.icCardSpecifiedChip = icCardSpecifiedChip;
        this.listContainer = listContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRideIcSpecifiedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but unattached gives correct layout params. The manual addView
        // afterwards means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_ride_ic_specified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRideIcSpecifiedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before either id is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ic_card_specified_chip;
            Chip icCardSpecifiedChip = ViewBindings.findChildViewById(rootView, id);
            if (icCardSpecifiedChip == null) {
                break missingId;
            }

            id = R.id.list_container;
            // listContainer is a child found under the root and is a different view from
            // container, which is the root itself.
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            return new ViewRideIcSpecifiedBinding((LinearLayout) rootView, container,
                    icCardSpecifiedChip, listContainer);
        }
        // id still holds whichever lookup failed; for example, if the chip is found but
        // list_container is not, the message names list_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
