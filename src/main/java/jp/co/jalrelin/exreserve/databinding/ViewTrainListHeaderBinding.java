/*
 * Binds a header whose ConstraintLayout root holds one required arrow icon. There is only bind
 * here, so the caller must pass a view that is already inflated. rootLayout and getRoot both
 * return that root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArrowUp;

  /**
   * Refers to the same object as rootView; both come from one cast of the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ViewTrainListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconArrowUp, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.iconArrowUp = iconArrowUp;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the single id icon_arrow_up; if it is absent, bind throws a NullPointerException with
   * that name.
   */
  @NonNull
  public static ViewTrainListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_arrow_up;
      ImageView iconArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowUp == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so only the icon can cause the missing-view
      // error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewTrainListHeaderBinding((ConstraintLayout) rootView, iconArrowUp, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
