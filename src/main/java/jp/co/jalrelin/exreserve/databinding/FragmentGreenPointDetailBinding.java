/*
 * Binds the two text views of the fragment_green_point_detail layout, whose root is a
 * NestedScrollView, to typed fields. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind finds both children by id and returns an instance, or
 * throws naming the first missing one.
 */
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

public final class FragmentGreenPointDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView optionTextView;

  private FragmentGreenPointDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView detailTextView, @NonNull TextView optionTextView) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreenPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the NestedScrollView root that bind casts. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_green_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreenPointDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both lookups search beneath rootView and not the root itself, so neither id can refer to
      // the root.
      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.option_text_view;
      TextView optionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, matching getRoot's type.
      return new FragmentGreenPointDetailBinding((NestedScrollView) rootView, detailTextView,
          optionTextView);
    }
    // If detail_text_view is missing, the break happens before option_text_view is checked, so
    // only the first id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
