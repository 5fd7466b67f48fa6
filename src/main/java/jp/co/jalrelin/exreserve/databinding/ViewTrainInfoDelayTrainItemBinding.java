/*
 * Binds the view_train_info_delay_train_item layout. inflate creates the tree, bind resolves each
 * required child and the four included sub-layouts, and the private constructor stores them in
 * final fields. Three of the included views share the ViewOnTimeBinding type, so each one gets its
 * own binding over a different child. Callers reach the children through the fields and the root
 * through getRoot. A missing child ends bind with a NullPointerException naming the first id not
 * found.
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

public final class ViewTrainInfoDelayTrainItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delayTextLayout;

  @NonNull
  public final TextView delayTitle;

  /**
   * Nested binding over the child with id image_view_arrow, built by ImageViewArrowBinding.bind.
   */
  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  /**
   * One of three separate ViewOnTimeBinding instances; each wraps a different child, so changing
   * views through one leaves the other two untouched.
   */
  @NonNull
  public final ViewOnTimeBinding onTimeLayoutHorizontal1;

  @NonNull
  public final ViewOnTimeBinding onTimeLayoutHorizontal2;

  /**
   * Built the same way as the two horizontal bindings, but from the child with id
   * on_time_layout_vertical.
   */
  @NonNull
  public final ViewOnTimeBinding onTimeLayoutVertical;

  @NonNull
  public final TextView predictionLabel1;

  @NonNull
  public final TextView predictionLabel2;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView trainInfoTimeFrom;

  @NonNull
  public final ImageView trainInfoTimeFromAttentionIcon;

  @NonNull
  public final TextView trainInfoTimeTo;

  @NonNull
  public final ImageView trainInfoTimeToAttentionIcon;

  @NonNull
  public final TextView trainInfoTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ViewTrainInfoDelayTrainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delayTextLayout, @NonNull TextView delayTitle,
      @NonNull ImageViewArrowBinding imageViewArrow,
      @NonNull ViewOnTimeBinding onTimeLayoutHorizontal1,
      @NonNull ViewOnTimeBinding onTimeLayoutHorizontal2,
      @NonNull ViewOnTimeBinding onTimeLayoutVertical, @NonNull TextView predictionLabel1,
      @NonNull TextView predictionLabel2, @NonNull LinearLayout timeLayout,
      @NonNull TextView trainInfoTimeFrom, @NonNull ImageView trainInfoTimeFromAttentionIcon,
      @NonNull TextView trainInfoTimeTo, @NonNull ImageView trainInfoTimeToAttentionIcon,
      @NonNull TextView trainInfoTitle) {
    this.rootView = rootView;
    this.delayTextLayout = delayTextLayout;
    this.delayTitle = delayTitle;
    this.imageViewArrow = imageViewArrow;
    this.onTimeLayoutHorizontal1 = onTimeLayoutHorizontal1;
    this.onTimeLayoutHorizontal2 = onTimeLayoutHorizontal2;
    this.onTimeLayoutVertical = onTimeLayoutVertical;
    this.predictionLabel1 = predictionLabel1;
    this.predictionLabel2 = predictionLabel2;
    this.timeLayout = timeLayout;
    this.trainInfoTimeFrom = trainInfoTimeFrom;
    this.trainInfoTimeFromAttentionIcon = trainInfoTimeFromAttentionIcon;
    this.trainInfoTimeTo = trainInfoTimeTo;
    this.trainInfoTimeToAttentionIcon = trainInfoTimeToAttentionIcon;
    this.trainInfoTitle = trainInfoTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a caller attaches or
   * displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ViewTrainInfoDelayTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which bind needs for its LinearLayout
    // cast; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_train_info_delay_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, because attaching does not change the tree
    // under root.
    return bind(root);
  }

  /**
   * Performs fourteen lookups in the order below; the first absent child ends the block, and
   * nothing after it is looked up or wrapped.
   */
  @NonNull
  public static ViewTrainInfoDelayTrainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delay_text_layout;
      LinearLayout delayTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayTextLayout == null) {
        break missingId;
      }

      id = R.id.delay_title;
      TextView delayTitle = ViewBindings.findChildViewById(rootView, id);
      if (delayTitle == null) {
        break missingId;
      }

      id = R.id.image_view_arrow;
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.on_time_layout_horizontal1;
      // Taken as a plain View and wrapped at the next step, because the field type is
      // ViewOnTimeBinding, not a widget.
      View onTimeLayoutHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (onTimeLayoutHorizontal1 == null) {
        break missingId;
      }
      // Each ViewOnTimeBinding.bind call receives its own child, so the three bindings never share
      // a root.
      ViewOnTimeBinding binding_onTimeLayoutHorizontal1 = ViewOnTimeBinding.bind(onTimeLayoutHorizontal1);

      id = R.id.on_time_layout_horizontal2;
      View onTimeLayoutHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (onTimeLayoutHorizontal2 == null) {
        break missingId;
      }
      ViewOnTimeBinding binding_onTimeLayoutHorizontal2 = ViewOnTimeBinding.bind(onTimeLayoutHorizontal2);

      id = R.id.on_time_layout_vertical;
      View onTimeLayoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (onTimeLayoutVertical == null) {
        break missingId;
      }
      ViewOnTimeBinding binding_onTimeLayoutVertical = ViewOnTimeBinding.bind(onTimeLayoutVertical);

      id = R.id.prediction_label1;
      TextView predictionLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (predictionLabel1 == null) {
        break missingId;
      }

      id = R.id.prediction_label2;
      TextView predictionLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (predictionLabel2 == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.train_info_time_from;
      TextView trainInfoTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeFrom == null) {
        break missingId;
      }

      id = R.id.train_info_time_from_attention_icon;
      ImageView trainInfoTimeFromAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeFromAttentionIcon == null) {
        break missingId;
      }

      id = R.id.train_info_time_to;
      TextView trainInfoTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeTo == null) {
        break missingId;
      }

      id = R.id.train_info_time_to_attention_icon;
      ImageView trainInfoTimeToAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeToAttentionIcon == null) {
        break missingId;
      }

      id = R.id.train_info_title;
      TextView trainInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two of the same type,
      // such as the three ViewOnTimeBinding values, would still compile but would store the wrong
      // views.
      return new ViewTrainInfoDelayTrainItemBinding((LinearLayout) rootView, delayTextLayout,
          delayTitle, binding_imageViewArrow, binding_onTimeLayoutHorizontal1,
          binding_onTimeLayoutHorizontal2, binding_onTimeLayoutVertical, predictionLabel1,
          predictionLabel2, timeLayout, trainInfoTimeFrom, trainInfoTimeFromAttentionIcon, trainInfoTimeTo, trainInfoTimeToAttentionIcon, trainInfoTitle);
    }
    // Converts the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. if time_layout is absent, the message ends with id/time_layout and the later ids are
    // not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
