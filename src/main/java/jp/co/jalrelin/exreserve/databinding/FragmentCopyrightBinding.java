package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * The root is a NestedScrollView rather than a LinearLayout, so getRoot returns that type.
 */
public final class FragmentCopyrightBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView copyrightTextView;

    private FragmentCopyrightBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView copyrightTextView) {
        this.rootView = rootView;
        this.copyrightTextView = copyrightTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false, then calling addView only when asked, keeps parent's layout params
        // without attaching twice. A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_copyright, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCopyrightBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.copyright_text_view;
            TextView copyrightTextView = ViewBindings.findChildViewById(rootView, id);
            if (copyrightTextView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the given root is a NestedScrollView.
            return new FragmentCopyrightBinding((NestedScrollView) rootView, copyrightTextView);
        }
        // Only the failed lookup reaches this point, and its ID becomes a package:id/name string
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
