/*
 * Binds the view_product_list_footer layout, whose LinearLayout root holds one required TextView.
 * inflate builds the tree and passes it to bind; bind finds the child and throws, naming the id,
 * when it is absent.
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

public final class ViewProductListFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productSelectDescription;

    /**
     * Private, so instances only come from bind, which checks that the TextView exists first.
     */
    private ViewProductListFooterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView productSelectDescription) {
        this.rootView = rootView;
        this.productSelectDescription = productSelectDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProductListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that parent only supplies layout params. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_product_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProductListFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // With only one lookup, id can only ever be product_select_description when the error
            // path runs.
            id = R.id.product_select_description;
            TextView productSelectDescription = ViewBindings.findChildViewById(rootView, id);
            if (productSelectDescription == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ViewProductListFooterBinding((LinearLayout) rootView,
                    productSelectDescription);
        }
        // Turns the numeric id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
