/*
 * Holds the security code entry screen's LinearLayout root and its ten children: three buttons,
 * two InfoItemViews showing card details, a notice message view, an info ImageButton, and the
 * security code input as a TextInputLayout plus its TextInputEditText. inflate builds the layout
 * and passes the root to bind. bind resolves all ten in a fixed order and throws at the first
 * missing ID, so any instance it returns has every field non-null. The text field and its layout
 * are found separately, so code that sets an error or reads input picks the matching reference.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

/**
 * All fields are final and set once in the private constructor, so the references never change
 * after bind returns.
 */
public final class FragmentCreditCardSecurityCodeInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backToSelectProductButton;

    @NonNull
    public final Button backToStartButton;

    /**
     * Two fields share the InfoItemView type but come from different IDs, credit_info_company and
     * credit_info_number, so swapping their constructor arguments would compile without error.
     */
    @NonNull
    public final InfoItemView creditInfoCompany;

    @NonNull
    public final InfoItemView creditInfoNumber;

    @NonNull
    public final NoticeMessageView messageView;

    @NonNull
    public final Button purchaseButton;

    @NonNull
    public final ImageButton securityCodeInfo;

    /**
     * TextInputLayout is the wrapper that shows hints and error text. Entered characters are read
     * from securityCodeInputText, not from this field.
     */
    @NonNull
    public final TextInputLayout securityCodeInputLayout;

    @NonNull
    public final TextView securityCodeInputNoticeText;

    @NonNull
    public final TextInputEditText securityCodeInputText;

    /**
     * The constructor parameters follow the order of the lookups in bind. Neighbouring parameters
     * of the same type, such as the two leading Buttons, depend on that order alone.
     */
    private FragmentCreditCardSecurityCodeInputBinding(@NonNull LinearLayout rootView,
            @NonNull Button backToSelectProductButton, @NonNull Button backToStartButton,
            @NonNull InfoItemView creditInfoCompany, @NonNull InfoItemView creditInfoNumber,
            @NonNull NoticeMessageView messageView, @NonNull Button purchaseButton,
            @NonNull ImageButton securityCodeInfo, @NonNull TextInputLayout securityCodeInputLayout,
            @NonNull TextView securityCodeInputNoticeText,
            @NonNull TextInputEditText securityCodeInputText) {
        this.rootView = rootView;
        this.backToSelectProductButton = backToSelectProductButton;
        this.backToStartButton = backToStartButton;
        this.creditInfoCompany = creditInfoCompany;
        this.creditInfoNumber = creditInfoNumber;
        this.messageView = messageView;
        this.purchaseButton = purchaseButton;
        this.securityCodeInfo = securityCodeInfo;
        this.securityCodeInputLayout = securityCodeInputLayout;
        this.securityCodeInputNoticeText = securityCodeInputNoticeText;
        this.securityCodeInputText = securityCodeInputText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calling this with attachToParent true needs a non-null parent, because the root is added
     * with parent.addView after inflating without attaching.
     */
    @NonNull
    public static FragmentCreditCardSecurityCodeInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the root free so that bind always gets the inflated view
        // itself, not the parent.
        View root = inflater.inflate(R.layout.fragment_credit_card_security_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With ten lookups in sequence, whichever ID is missing first decides the message. For
     * example, if both purchase_button and security_code_input_text are absent, only
     * purchase_button is reported, because it is checked earlier.
     */
    @NonNull
    public static FragmentCreditCardSecurityCodeInputBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds exactly the ID that came
        // back null.
        int id;
        missingId: {
            id = R.id.back_to_select_product_button;
            Button backToSelectProductButton = ViewBindings.findChildViewById(rootView, id);
            if (backToSelectProductButton == null) {
                break missingId;
            }
            id = R.id.back_to_start_button;
            Button backToStartButton = ViewBindings.findChildViewById(rootView, id);
            if (backToStartButton == null) {
                break missingId;
            }
            id = R.id.credit_info_company;
            InfoItemView creditInfoCompany = ViewBindings.findChildViewById(rootView, id);
            if (creditInfoCompany == null) {
                break missingId;
            }
            id = R.id.credit_info_number;
            InfoItemView creditInfoNumber = ViewBindings.findChildViewById(rootView, id);
            if (creditInfoNumber == null) {
                break missingId;
            }
            id = R.id.message_view;
            NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.purchase_button;
            Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }
            id = R.id.security_code_info;
            ImageButton securityCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (securityCodeInfo == null) {
                break missingId;
            }
            id = R.id.security_code_input_layout;
            TextInputLayout securityCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (securityCodeInputLayout == null) {
                break missingId;
            }
            id = R.id.security_code_input_notice_text;
            TextView securityCodeInputNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (securityCodeInputNoticeText == null) {
                break missingId;
            }
            id = R.id.security_code_input_text;
            TextInputEditText securityCodeInputText = ViewBindings.findChildViewById(rootView, id);
            if (securityCodeInputText == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root. The ten views must be passed in constructor
            // order, which matches the order of the lookups above.
            return new FragmentCreditCardSecurityCodeInputBinding((LinearLayout) rootView,
                    backToSelectProductButton, backToStartButton, creditInfoCompany, creditInfoNumber, messageView, purchaseButton, securityCodeInfo, securityCodeInputLayout, securityCodeInputNoticeText, securityCodeInputText);
        }
        // This line runs only after a break. The failed ID is converted to its full resource name
        // and thrown as a NullPointerException instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
