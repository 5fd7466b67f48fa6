/*
 * Wraps a layout whose root is itself the ImageView, so bind looks up no children and only checks
 * and casts the view it receives; there is no inflate method.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewArrowSmallBinding implements ViewBinding {
  @NonNull
  private final ImageView rootImage;

  private ImageViewArrowSmallBinding(@NonNull ImageView rootImage) {
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ImageViewArrowSmallBinding bind(@NonNull View rootView) {
    // The explicit check is needed, because casting null would succeed and leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view other than an ImageView throws ClassCastException here.
    return new ImageViewArrowSmallBinding((ImageView) rootView);
  }
}
