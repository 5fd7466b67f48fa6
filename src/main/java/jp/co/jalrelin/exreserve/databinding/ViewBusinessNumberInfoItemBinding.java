/*
 * Binds the view_business_number_info_item layout: one `TrainInfoItemView` plus a separator
 * wrapped in its own `ContentHorizontalSeparatorBinding`, under a LinearLayout root. `inflate`
 * builds the layout and passes its root to `bind`. `bind` checks the two child ids in order and
 * throws on the first one missing. The constructor adds `businessNumberInfoItem` as a second name
 * for the info item view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;

public final class ViewBusinessNumberInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrainInfoItemView infoItemView;

  @NonNull
  public final ContentHorizontalSeparatorBinding viewBusinessNumberInfoItemSeparator;

  /**
   * Same `TrainInfoItemView` as `infoItemView`; it is not a separate lookup.
   */
  @NonNull
  public final TrainInfoItemView businessNumberInfoItem;

  private ViewBusinessNumberInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TrainInfoItemView infoItemView,
      @NonNull ContentHorizontalSeparatorBinding viewBusinessNumberInfoItemSeparator) {
    this.rootView = rootView;
    this.infoItemView = infoItemView;
    this.viewBusinessNumberInfoItemSeparator = viewBusinessNumberInfoItemSeparator;
    // Reads `infoItemView` after its assignment, so both fields share one reference.
    this.businessNumberInfoItem = this.infoItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessNumberInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, reaches `bind`; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_business_number_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessNumberInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_item_view;
      // The view under this id must be a `TrainInfoItemView`; another class throws
      // ClassCastException on assignment.
      TrainInfoItemView infoItemView = ViewBindings.findChildViewById(rootView, id);
      if (infoItemView == null) {
        break missingId;
      }

      id = R.id.view_business_number_info_item_separator;
      View viewBusinessNumberInfoItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessNumberInfoItemSeparator == null) {
        break missingId;
      }
      // Called only after a successful lookup, so the nested `bind` never sees null.
      ContentHorizontalSeparatorBinding binding_viewBusinessNumberInfoItemSeparator = ContentHorizontalSeparatorBinding.bind(viewBusinessNumberInfoItemSeparator);

      return new ViewBusinessNumberInfoItemBinding((LinearLayout) rootView, infoItemView,
          binding_viewBusinessNumberInfoItemSeparator);
    }
    // Reached only by `break`, with `id` naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
