/*
 * Binds a row of an editable custom-search list: a handle image, a name text and a trash image.
 * inflate creates the row detached, attaches it only when asked, and passes it to bind. bind looks
 * the three children up by id in order and throws a NullPointerException naming the first one
 * missing. The constructor fills the short field names, then copies each into a longer-named
 * field, so both names refer to the same views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListCustomSearchEditItemBinding implements ViewBinding {
    @NonNull
    public final ImageView editHandle;
    @NonNull
    public final TextView editName;
    @NonNull
    public final ImageView editTrash;
    @NonNull
    private final LinearLayout root;

    /**
     * Same ImageView as editHandle; customSearchEditName and customSearchEditTrash likewise mirror
     * editName and editTrash.
     */
    @NonNull
    public final ImageView customSearchEditHandle;

    @NonNull
    public final TextView customSearchEditName;

    @NonNull
    public final ImageView customSearchEditTrash;

    private ListCustomSearchEditItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2) {
        this.root = linearLayout;
        this.editHandle = imageView;
        this.editName = textView;
        this.editTrash = imageView2;
      this.customSearchEditHandle = this.editHandle;
      this.customSearchEditName = this.editName;
      this.customSearchEditTrash = this.editTrash;
    }

    @NonNull
    public static ListCustomSearchEditItemBinding bind(@NonNull View view) {
        // i is moved to the next id before each lookup, so a missing name text gives a message
        // naming custom_search_edit_name.
        int i = R.id.custom_search_edit_handle;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.custom_search_edit_handle);
        if (imageView != null) {
            i = R.id.custom_search_edit_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.custom_search_edit_name);
            if (textView != null) {
                i = R.id.custom_search_edit_trash;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.custom_search_edit_trash);
                if (imageView2 != null) {
                    return new ListCustomSearchEditItemBinding((LinearLayout) view, imageView, textView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ListCustomSearchEditItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching so that the value passed to bind is the row's
        // LinearLayout root, not viewGroup; attaching happens on the next lines only when z is
        // true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.list_custom_search_edit_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
