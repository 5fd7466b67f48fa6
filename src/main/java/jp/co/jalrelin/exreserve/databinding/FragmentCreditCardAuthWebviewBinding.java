/*
 * Holds the credit card authentication screen's LinearLayout root and the single WebView it
 * contains. inflate builds the layout and hands the root to bind, which finds the WebView by ID
 * and either returns a ready instance or throws naming the missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentCreditCardAuthWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the only child reference. Any page loading or setup of the WebView happens in code
     * that uses this binding.
     */
    @NonNull
    public final WebView authenticateWebview;

    private FragmentCreditCardAuthWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull WebView authenticateWebview) {
        this.rootView = rootView;
        this.authenticateWebview = authenticateWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditCardAuthWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag defers attachment. Only when attachToParent is true is the root added,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_credit_card_auth_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardAuthWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.authenticate_webview;
            WebView authenticateWebview = ViewBindings.findChildViewById(rootView, id);
            if (authenticateWebview == null) {
                break missingId;
            }

            // The given root must be a LinearLayout, or this cast throws.
            return new FragmentCreditCardAuthWebviewBinding((LinearLayout) rootView,
                    authenticateWebview);
        }
        // The message carries the resource name, not the raw integer, so a missing
        // authenticate_webview shows up by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
