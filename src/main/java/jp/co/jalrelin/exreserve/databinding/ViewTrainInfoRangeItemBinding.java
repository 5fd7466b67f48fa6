/*
 * Binds the view_train_info_range_item layout: a LinearLayout root holding a title, a from text
 * and a to text, an icon beside each text, and an included arrow wrapped in ImageViewArrowBinding.
 * inflate creates the layout and passes its root to bind. bind looks up the six children in order
 * and builds the instance from them. The first absent id ends bind with a NullPointerException
 * naming it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainInfoRangeItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind requires it to be a LinearLayout because of its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  @NonNull
  public final TextView trainInfoFrom;

  @NonNull
  public final ImageView trainInfoFromAsteriskIcon;

  @NonNull
  public final TextView trainInfoTitle;

  @NonNull
  public final TextView trainInfoTo;

  @NonNull
  public final ImageView trainInfoToAsteriskIcon;

  /**
   * Private so that instances come only from bind after all six lookups succeed.
   */
  private ViewTrainInfoRangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewArrowBinding imageViewArrow, @NonNull TextView trainInfoFrom,
      @NonNull ImageView trainInfoFromAsteriskIcon, @NonNull TextView trainInfoTitle,
      @NonNull TextView trainInfoTo, @NonNull ImageView trainInfoToAsteriskIcon) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.trainInfoFrom = trainInfoFrom;
    this.trainInfoFromAsteriskIcon = trainInfoFromAsteriskIcon;
    this.trainInfoTitle = trainInfoTitle;
    this.trainInfoTo = trainInfoTo;
    this.trainInfoToAsteriskIcon = trainInfoToAsteriskIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ViewTrainInfoRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_train_info_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The arrow is looked up and wrapped first, so a missing text or icon still fails after the
   * nested binding has been built.
   */
  @NonNull
  public static ViewTrainInfoRangeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_arrow;
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      // The arrow is exposed only through this nested binding, not as a plain view.
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.train_info_from;
      TextView trainInfoFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoFrom == null) {
        break missingId;
      }

      id = R.id.train_info_from_asterisk_icon;
      ImageView trainInfoFromAsteriskIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoFromAsteriskIcon == null) {
        break missingId;
      }

      id = R.id.train_info_title;
      TextView trainInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTitle == null) {
        break missingId;
      }

      id = R.id.train_info_to;
      TextView trainInfoTo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTo == null) {
        break missingId;
      }

      id = R.id.train_info_to_asterisk_icon;
      ImageView trainInfoToAsteriskIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoToAsteriskIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two TextViews and the two
      // ImageViews could be swapped without a compile error.
      return new ViewTrainInfoRangeItemBinding((LinearLayout) rootView, binding_imageViewArrow,
          trainInfoFrom, trainInfoFromAsteriskIcon, trainInfoTitle, trainInfoTo, trainInfoToAsteriskIcon);
    }
    // E.g. if only train_info_to_asterisk_icon is absent, every earlier lookup succeeds and the
    // message ends with id/train_info_to_asterisk_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
