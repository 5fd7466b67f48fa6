/*
 * Binds a LinearLayout whose only required child is one TextView. There is only bind here, so the
 * caller must pass a view that is already inflated. bind fails with a NullPointerException naming
 * the id if the child is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainInfoUserIdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainInfoUserIdImageAndText;

  private ViewTrainInfoUserIdItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trainInfoUserIdImageAndText) {
    this.rootView = rootView;
    this.trainInfoUserIdImageAndText = trainInfoUserIdImageAndText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Does one lookup, then casts rootView to LinearLayout, which throws ClassCastException if the
   * root is another type.
   */
  @NonNull
  public static ViewTrainInfoUserIdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.train_info_user_id_image_and_text;
      TextView trainInfoUserIdImageAndText = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoUserIdImageAndText == null) {
        break missingId;
      }

      // Reached only when the text view was found.
      return new ViewTrainInfoUserIdItemBinding((LinearLayout) rootView,
          trainInfoUserIdImageAndText);
    }
    // The message ends with id/train_info_user_id_image_and_text, the only id that can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
