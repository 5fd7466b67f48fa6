/*
 * Binds the fragment_custom_search_edit layout to typed view references. inflate builds the view
 * tree and hands it to bind, which looks up three required children under a ConstraintLayout root
 * and builds the binding only if all of them are found. A NullPointerException names the first
 * child that is missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentCustomSearchEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final RecyclerView customSearchList;

  /**
   * Private, and reachable only through getRoot, which returns the same instance the constructor
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCustomSearchEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonLayout, @NonNull Button completeButton,
      @NonNull RecyclerView customSearchList) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.completeButton = completeButton;
    this.customSearchList = customSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomSearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build matching layout params, but attachToRoot is false,
    // so the view is not added yet. The explicit addView below attaches it only when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_search_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSearchEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this labeled block, which skips the return and reaches the throw
    // with id still set to the failing id. For example, a missing complete button leaves id at
    // R.id.complete_button, and the message ends with id/complete_button.
    missingId: {
      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.custom_search_list;
      RecyclerView customSearchList = ViewBindings.findChildViewById(rootView, id);
      if (customSearchList == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root fails
      // here with a ClassCastException instead.
      return new FragmentCustomSearchEditBinding((ConstraintLayout) rootView, bottomButtonLayout,
          completeButton, customSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
