/*
 * Binds an existing ConstraintLayout that shows an IC card image and text by finding both children
 * by id. With no inflate method here, the caller must supply a view already inflated from a
 * matching layout. bind checks the image first, then the text, and throws a NullPointerException
 * naming the first id that is missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewIcCardAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCardImage;

  @NonNull
  public final TextView icCardText;

  private ViewIcCardAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCardImage, @NonNull TextView icCardText) {
    this.rootView = rootView;
    this.icCardImage = icCardImage;
    this.icCardText = icCardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcCardAddItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ic_card_image;
      ImageView icCardImage = ViewBindings.findChildViewById(rootView, id);
      if (icCardImage == null) {
        break missingId;
      }

      id = R.id.ic_card_text;
      TextView icCardText = ViewBindings.findChildViewById(rootView, id);
      if (icCardText == null) {
        break missingId;
      }

      // Both children were found; the cast requires the supplied root itself to be a
      // ConstraintLayout.
      return new ViewIcCardAddItemBinding((ConstraintLayout) rootView, icCardImage, icCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
