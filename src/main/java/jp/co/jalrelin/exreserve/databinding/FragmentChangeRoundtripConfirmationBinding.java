/*
 * Holds typed references to the round-trip change confirmation layout: two buttons, the
 * LinearLayout that holds them, a detail text and a warning text. inflate builds the layout and
 * passes its root to bind. bind looks up the five children in a fixed order and throws on the
 * first one that is missing, so a returned instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Each field is final and is set once by the private constructor, which only bind calls.
 */
public final class FragmentChangeRoundtripConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button roundtripButton;

    /**
     * This is a LinearLayout inside the root, separate from the rootView that is also a
     * LinearLayout; getRoot does not return it.
     */
    @NonNull
    public final LinearLayout roundtripButtonLayout;

    @NonNull
    public final TextView roundtripDetailText;

    @NonNull
    public final Button roundtripOnewayButton;

    @NonNull
    public final TextView warningMessageText;

    private FragmentChangeRoundtripConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull Button roundtripButton, @NonNull LinearLayout roundtripButtonLayout,
            @NonNull TextView roundtripDetailText, @NonNull Button roundtripOnewayButton,
            @NonNull TextView warningMessageText) {
        this.rootView = rootView;
        this.roundtripButton = roundtripButton;
        this.roundtripButtonLayout = roundtripButtonLayout;
        this.roundtripDetailText = roundtripDetailText;
        this.roundtripOnewayButton = roundtripOnewayButton;
        this.warningMessageText = warningMessageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeRoundtripConfirmationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for its layout params. Attachment happens
        // below, and only when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_change_roundtrip_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeRoundtripConfirmationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if several IDs are missing, the exception names
            // roundtrip_button before any of the others.
            id = R.id.roundtrip_button;
            Button roundtripButton = ViewBindings.findChildViewById(rootView, id);
            if (roundtripButton == null) {
                break missingId;
            }
            id = R.id.roundtrip_button_layout;
            LinearLayout roundtripButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundtripButtonLayout == null) {
                break missingId;
            }
            id = R.id.roundtrip_detail_text;
            TextView roundtripDetailText = ViewBindings.findChildViewById(rootView, id);
            if (roundtripDetailText == null) {
                break missingId;
            }
            id = R.id.roundtrip_oneway_button;
            Button roundtripOnewayButton = ViewBindings.findChildViewById(rootView, id);
            if (roundtripOnewayButton == null) {
                break missingId;
            }
            id = R.id.warning_message_text;
            TextView warningMessageText = ViewBindings.findChildViewById(rootView, id);
            if (warningMessageText == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentChangeRoundtripConfirmationBinding((LinearLayout) rootView,
                    roundtripButton, roundtripButtonLayout, roundtripDetailText, roundtripOnewayButton, warningMessageText);
        }
        // The ID left in id by the failed lookup is turned into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
