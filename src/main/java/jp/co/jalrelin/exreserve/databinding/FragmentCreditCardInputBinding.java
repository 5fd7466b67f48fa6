/*
 * Holds the credit card entry screen's LinearLayout root with its submit button, expiry date
 * spinner, card number input, scroll container and scan button. inflate builds the layout and
 * defers to bind. bind resolves the five children in a fixed order, stops at the first missing ID,
 * and throws with that ID's name. Every returned instance therefore has all five fields non-null
 * and fixed for its lifetime.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInputSpinner;
import jp.co.jalrelin.exreserve.view.IconButton;
import jp.co.jalrelin.exreserve.view.input.CreditCardNumberInputView;

/**
 * The constructor is private, so the static bind and inflate methods are the only ways to get an
 * instance.
 */
public final class FragmentCreditCardInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button creditCardInputButton;

    @NonNull
    public final CreditCardInputSpinner creditCardInputDateSpinner;

    @NonNull
    public final CreditCardNumberInputView creditCardInputInputView;

    /**
     * This NestedScrollView is a child found by ID; the root is the LinearLayout around it.
     */
    @NonNull
    public final NestedScrollView creditCardInputScroll;

    /**
     * IconButton is a view type from this program's own view package, and its field is typed as
     * such rather than as a plain Button.
     */
    @NonNull
    public final IconButton scanCreditCardButton;

    private FragmentCreditCardInputBinding(@NonNull LinearLayout rootView,
            @NonNull Button creditCardInputButton,
            @NonNull CreditCardInputSpinner creditCardInputDateSpinner,
            @NonNull CreditCardNumberInputView creditCardInputInputView,
            @NonNull NestedScrollView creditCardInputScroll,
            @NonNull IconButton scanCreditCardButton) {
        this.rootView = rootView;
        this.creditCardInputButton = creditCardInputButton;
        this.creditCardInputDateSpinner = creditCardInputDateSpinner;
        this.creditCardInputInputView = creditCardInputInputView;
        this.creditCardInputScroll = creditCardInputScroll;
        this.scanCreditCardButton = scanCreditCardButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This works whether or not a parent is given. Only attachToParent set to true requires a
     * non-null parent, because the code calls parent.addView directly.
     */
    @NonNull
    public static FragmentCreditCardInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so bind receives it even when it is later added to
        // parent.
        View root = inflater.inflate(R.layout.fragment_credit_card_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardInputBinding bind(@NonNull View rootView) {
        int id;
        // The label ties together every null check below. A single break jumps past the return to
        // the exception, whichever view was missing.
        missingId: {
            id = R.id.credit_card_input_button;
            Button creditCardInputButton = ViewBindings.findChildViewById(rootView, id);
            if (creditCardInputButton == null) {
                break missingId;
            }

            id = R.id.credit_card_input_date_spinner;
            CreditCardInputSpinner creditCardInputDateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (creditCardInputDateSpinner == null) {
                break missingId;
            }

            id = R.id.credit_card_input_input_view;
            CreditCardNumberInputView creditCardInputInputView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardInputInputView == null) {
                break missingId;
            }

            id = R.id.credit_card_input_scroll;
            NestedScrollView creditCardInputScroll = ViewBindings.findChildViewById(rootView, id);
            if (creditCardInputScroll == null) {
                break missingId;
            }

            id = R.id.scan_credit_card_button;
            IconButton scanCreditCardButton = ViewBindings.findChildViewById(rootView, id);
            if (scanCreditCardButton == null) {
                break missingId;
            }

            // All five views have been confirmed here. The cast requires the root to be a
            // LinearLayout.
            return new FragmentCreditCardInputBinding((LinearLayout) rootView,
                    creditCardInputButton, creditCardInputDateSpinner, creditCardInputInputView,
                    creditCardInputScroll, scanCreditCardButton);
        }
        // For example, if the scan button is missing, id still holds scan_credit_card_button, and
        // the message ends in ":id/scan_credit_card_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
