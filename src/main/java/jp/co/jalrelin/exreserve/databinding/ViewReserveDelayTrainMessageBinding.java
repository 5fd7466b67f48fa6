/*
 * Connects layout view_reserve_delay_train_message to typed references: inflate builds the view
 * tree and hands it to bind, and bind resolves the one required child text view and wraps it
 * together with the root. The root LinearLayout is exposed twice, through getRoot() and through
 * the public container field, so both name the same object. A missing child id stops bind with a
 * NullPointerException naming that id, so callers get either a fully populated binding or none.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReserveDelayTrainMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView delayedMessageText;

    private ViewReserveDelayTrainMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView delayedMessageText) {
        this.rootView = rootView;
        this.container = container;
        this.delayedMessageText = delayedMessageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveDelayTrainMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from the
        // parent's layout params without attaching it. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_reserve_delay_train_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReserveDelayTrainMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before the missing-id check is reached.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.delayed_message_text;
            TextView delayedMessageText = ViewBindings.findChildViewById(rootView, id);
            if (delayedMessageText == null) {
                break missingId;
            }

            return new ViewReserveDelayTrainMessageBinding((LinearLayout) rootView, container,
                    delayedMessageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
