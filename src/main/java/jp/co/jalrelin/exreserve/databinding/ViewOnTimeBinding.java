/*
 * Binds an already inflated LinearLayout holding a from text, a to text and a small arrow, whose
 * view is wrapped in its own ImageViewArrowSmallBinding. bind looks each child up by id in order
 * and throws NullPointerException naming the first one missing. There is no inflate here, so the
 * caller supplies the inflated root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewOnTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id image_view_arrow_small, so callers reach the
   * arrow through it.
   */
  @NonNull
  public final ImageViewArrowSmallBinding imageViewArrowSmall;

  @NonNull
  public final TextView trainInfoFrom;

  @NonNull
  public final TextView trainInfoTo;

  private ViewOnTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewArrowSmallBinding imageViewArrowSmall, @NonNull TextView trainInfoFrom,
      @NonNull TextView trainInfoTo) {
    this.rootView = rootView;
    this.imageViewArrowSmall = imageViewArrowSmall;
    this.trainInfoFrom = trainInfoFrom;
    this.trainInfoTo = trainInfoTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.image_view_arrow_small;
      View imageViewArrowSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowSmall == null) {
        break missingId;
      }
      // Wrapped before the two text lookups, so the arrow's binding is made even if a later lookup
      // fails and the whole call throws.
      ImageViewArrowSmallBinding binding_imageViewArrowSmall = ImageViewArrowSmallBinding.bind(imageViewArrowSmall);

      id = R.id.train_info_from;
      TextView trainInfoFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoFrom == null) {
        break missingId;
      }

      id = R.id.train_info_to;
      TextView trainInfoTo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewOnTimeBinding((LinearLayout) rootView, binding_imageViewArrowSmall,
          trainInfoFrom, trainInfoTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
