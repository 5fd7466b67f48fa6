/*
 * Binds the overall seat cell layout, a RelativeLayout root holding two ImageViews found by ID and
 * kept in final fields. inflate builds the layout and hands its root to bind. bind looks up each
 * required child and throws if one is absent, so a returned instance always holds non-null views.
 * Each image is reachable under two public names that point to the same object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewOverallViewCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView availableImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView overallSeatCellAvailableImage;

  @NonNull
  public final ImageView overallSeatCellBgImage;

  private ViewOverallViewCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView availableImage, @NonNull ImageView bgImage) {
    this.rootView = rootView;
    this.availableImage = availableImage;
    this.bgImage = bgImage;
    // The overallSeatCell* fields are aliases for availableImage and bgImage, so a change made
    // through either name affects the same ImageView.
    this.overallSeatCellAvailableImage = this.availableImage;
    this.overallSeatCellBgImage = this.bgImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverallViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the returned root stays
    // the inflated view. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_overall_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverallViewCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overall_seat_cell_available_image;
      ImageView availableImage = ViewBindings.findChildViewById(rootView, id);
      if (availableImage == null) {
        break missingId;
      }

      id = R.id.overall_seat_cell_bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      return new ViewOverallViewCellBinding((RelativeLayout) rootView, availableImage, bgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
