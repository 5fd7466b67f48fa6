/*
 * Wraps an already inflated view whose root is a LinearLayoutCompat, resolving three required
 * message text views by id and exposing them as final public fields. There is no inflate method
 * here, so callers create the view tree elsewhere and pass its root to bind. bind either returns a
 * binding with every field non-null or throws NullPointerException naming the first id it could
 * not find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReserveDetailGuideMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView reservationGuideMessage;

    @NonNull
    public final TextView staffReliefGuideMessage;

    @NonNull
    public final TextView unregisteredIcCardAttentionGuideMessage;

    private ViewReserveDetailGuideMessagesBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView reservationGuideMessage, @NonNull TextView staffReliefGuideMessage, @NonNull TextView unregisteredIcCardAttentionGuideMessage) {
        this.rootView = rootView;
        this.reservationGuideMessage = reservationGuideMessage;
        this.staffReliefGuideMessage = staffReliefGuideMessage;
        this.unregisteredIcCardAttentionGuideMessage = unregisteredIcCardAttentionGuideMessage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveDetailGuideMessagesBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the error below names exactly the lookup that
        // failed. For example, if only staff_relief_guide_message is absent, the first lookup
        // succeeds, id is then set to the second id, and the message names
        // staff_relief_guide_message without checking the third.
        int id;
        missingId: {
            id = R.id.reservation_guide_message;
            TextView reservationGuideMessage = ViewBindings.findChildViewById(rootView, id);
            if (reservationGuideMessage == null) {
                break missingId;
            }

            id = R.id.staff_relief_guide_message;
            TextView staffReliefGuideMessage = ViewBindings.findChildViewById(rootView, id);
            if (staffReliefGuideMessage == null) {
                break missingId;
            }

            id = R.id.unregistered_ic_card_attention_guide_message;
            TextView unregisteredIcCardAttentionGuideMessage = ViewBindings.findChildViewById(rootView, id);
            if (unregisteredIcCardAttentionGuideMessage == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of another type
            // surfaces here as ClassCastException rather than as a missing-id error.
            return new ViewReserveDetailGuideMessagesBinding((LinearLayoutCompat) rootView,
                    reservationGuideMessage, staffReliefGuideMessage,
                    unregisteredIcCardAttentionGuideMessage);
        }
        // getResourceName turns the numeric id into its package:id/name form, which is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
