/*
 * Wraps a layout whose root is itself the ImageView, so bind looks up no children and only checks
 * and casts the given view; there is no inflate method.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootImage;

  private ImageViewArrowBinding(@NonNull ImageView rootImage) {
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ImageViewArrowBinding bind(@NonNull View rootView) {
    // Null needs this explicit check, because casting null succeeds and would store null in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    return new ImageViewArrowBinding((ImageView) rootView);
  }
}
