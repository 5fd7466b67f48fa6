/*
 * Holds the credit card notice screen's LinearLayout root, its authenticate button and two
 * description TextViews. inflate builds the layout and hands it to bind, which resolves the three
 * children by ID in a fixed order. bind returns an instance only when all three are present, and
 * otherwise throws naming the first missing ID.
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
 * Instances can only come from bind, so the three public view fields are never null.
 */
public final class FragmentCreditCardNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button creditCardAuthenticateButton;

    @NonNull
    public final TextView creditCardAuthenticateDescription;

    @NonNull
    public final TextView creditCardAuthenticateDescriptionSupplement;

    private FragmentCreditCardNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull Button creditCardAuthenticateButton,
            @NonNull TextView creditCardAuthenticateDescription,
            @NonNull TextView creditCardAuthenticateDescriptionSupplement) {
        this.rootView = rootView;
        this.creditCardAuthenticateButton = creditCardAuthenticateButton;
        this.creditCardAuthenticateDescription = creditCardAuthenticateDescription;
        this.creditCardAuthenticateDescriptionSupplement = creditCardAuthenticateDescriptionSupplement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true with a null parent fails at addView. With false, parent may
     * be null and the caller attaches the root later.
     */
    @NonNull
    public static FragmentCreditCardNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_credit_card_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked first, so a layout missing both it and a description reports
            // the button's ID.
            id = R.id.credit_card_authenticate_button;
            Button creditCardAuthenticateButton = ViewBindings.findChildViewById(rootView, id);
            if (creditCardAuthenticateButton == null) {
                break missingId;
            }
            id = R.id.credit_card_authenticate_description;
            TextView creditCardAuthenticateDescription = ViewBindings.findChildViewById(rootView, id);
            if (creditCardAuthenticateDescription == null) {
                break missingId;
            }
            id = R.id.credit_card_authenticate_description_supplement;
            TextView creditCardAuthenticateDescriptionSupplement = ViewBindings.findChildViewById(rootView, id);
            if (creditCardAuthenticateDescriptionSupplement == null) {
                break missingId;
            }
            // The root passed to bind must be a LinearLayout; any other root type makes this cast
            // throw.
            return new FragmentCreditCardNoticeBinding((LinearLayout) rootView,
                    creditCardAuthenticateButton, creditCardAuthenticateDescription, creditCardAuthenticateDescriptionSupplement);
        }
        // getResourceName converts the failing ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
