/*
 * Binds the fragment_custom_search_list layout, whose only required child is the customSearchList
 * RecyclerView under a ConstraintLayout root. inflate creates the tree and delegates to bind,
 * which fails with a NullPointerException naming the id if the list is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentCustomSearchListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView customSearchList;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCustomSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customSearchList) {
    this.rootView = rootView;
    this.customSearchList = customSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but not attached, so it gets layout params from parent. The
    // addView below attaches it only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // With a single lookup, the only id this block can ever report is R.id.custom_search_list.
    missingId: {
      id = R.id.custom_search_list;
      RecyclerView customSearchList = ViewBindings.findChildViewById(rootView, id);
      if (customSearchList == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentCustomSearchListBinding((ConstraintLayout) rootView, customSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
