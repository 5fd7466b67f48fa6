/*
 * Holds direct references to the children of the view_train_info_delay_product_item layout, so
 * callers can set text, images and visibility without repeated lookups. inflate creates the layout
 * and hands its root to bind. bind finds each required child in a fixed order, wraps the two arrow
 * sub-views in their own bindings, and builds the instance through the private constructor. Every
 * field is final and set once, so an instance keeps pointing at the view tree it was bound to. A
 * missing child stops bind with a NullPointerException that names its id.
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

public final class ViewTrainInfoDelayProductItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateAndDelayMessageLayout;

  @NonNull
  public final LinearLayout dateAndTimeLayout;

  @NonNull
  public final TextView delayMessage;

  @NonNull
  public final TextView delayWarningMessage;

  /**
   * A nested binding rather than a plain view: bind finds the child with id image_view_arrow and
   * passes it to ImageViewArrowBinding.bind.
   */
  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  /**
   * Built the same way as imageViewArrow, from the child with id image_view_arrow_small, but with
   * ImageViewArrowSmallBinding.
   */
  @NonNull
  public final ImageViewArrowSmallBinding imageViewArrowSmall;

  @NonNull
  public final LinearLayout onTimeLayout;

  @NonNull
  public final TextView predictionLabel1;

  @NonNull
  public final TextView predictionLabel2;

  @NonNull
  public final TextView trainInfoDate1;

  @NonNull
  public final TextView trainInfoDate2;

  @NonNull
  public final TextView trainInfoOnTimeFrom;

  @NonNull
  public final TextView trainInfoOnTimeTo;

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
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ViewTrainInfoDelayProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateAndDelayMessageLayout, @NonNull LinearLayout dateAndTimeLayout,
      @NonNull TextView delayMessage, @NonNull TextView delayWarningMessage,
      @NonNull ImageViewArrowBinding imageViewArrow,
      @NonNull ImageViewArrowSmallBinding imageViewArrowSmall,
      @NonNull LinearLayout onTimeLayout, @NonNull TextView predictionLabel1,
      @NonNull TextView predictionLabel2, @NonNull TextView trainInfoDate1,
      @NonNull TextView trainInfoDate2, @NonNull TextView trainInfoOnTimeFrom,
      @NonNull TextView trainInfoOnTimeTo, @NonNull TextView trainInfoTimeFrom,
      @NonNull ImageView trainInfoTimeFromAttentionIcon, @NonNull TextView trainInfoTimeTo,
      @NonNull ImageView trainInfoTimeToAttentionIcon, @NonNull TextView trainInfoTitle) {
    this.rootView = rootView;
    this.dateAndDelayMessageLayout = dateAndDelayMessageLayout;
    this.dateAndTimeLayout = dateAndTimeLayout;
    this.delayMessage = delayMessage;
    this.delayWarningMessage = delayWarningMessage;
    this.imageViewArrow = imageViewArrow;
    this.imageViewArrowSmall = imageViewArrowSmall;
    this.onTimeLayout = onTimeLayout;
    this.predictionLabel1 = predictionLabel1;
    this.predictionLabel2 = predictionLabel2;
    this.trainInfoDate1 = trainInfoDate1;
    this.trainInfoDate2 = trainInfoDate2;
    this.trainInfoOnTimeFrom = trainInfoOnTimeFrom;
    this.trainInfoOnTimeTo = trainInfoOnTimeTo;
    this.trainInfoTimeFrom = trainInfoTimeFrom;
    this.trainInfoTimeFromAttentionIcon = trainInfoTimeFromAttentionIcon;
    this.trainInfoTimeTo = trainInfoTimeTo;
    this.trainInfoTimeToAttentionIcon = trainInfoTimeToAttentionIcon;
    this.trainInfoTitle = trainInfoTitle;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same view inflate created, so this
   * is the view a caller adds to a parent or shows as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false, because the attach step calls parent.addView.
   */
  @NonNull
  public static ViewTrainInfoDelayProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, while a
    // non-null parent still supplies matching layout parameters; bind later casts that root to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_train_info_delay_product_item, parent, false);
    if (attachToParent) {
      // Attaching after inflation leaves the local root unchanged, so bind receives the same view
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eighteen children under rootView in the order below and stops at the first that
   * is absent, so later ids are never checked; only when all are found does it build the binding.
   */
  @NonNull
  public static ViewTrainInfoDelayProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed; e.g. if delay_message is absent, the block ends with id equal to
      // R.id.delay_message and the two layouts already found are discarded.
      id = R.id.date_and_delay_message_layout;
      LinearLayout dateAndDelayMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndDelayMessageLayout == null) {
        break missingId;
      }

      id = R.id.date_and_time_layout;
      LinearLayout dateAndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeLayout == null) {
        break missingId;
      }

      id = R.id.delay_message;
      TextView delayMessage = ViewBindings.findChildViewById(rootView, id);
      if (delayMessage == null) {
        break missingId;
      }

      id = R.id.delay_warning_message;
      TextView delayWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (delayWarningMessage == null) {
        break missingId;
      }

      id = R.id.image_view_arrow;
      // Looked up as a plain View because the next step hands it to ImageViewArrowBinding.bind,
      // and this class exposes the arrow only through that nested binding.
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later id turns out to be missing.
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.image_view_arrow_small;
      View imageViewArrowSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowSmall == null) {
        break missingId;
      }
      ImageViewArrowSmallBinding binding_imageViewArrowSmall = ImageViewArrowSmallBinding.bind(imageViewArrowSmall);

      id = R.id.on_time_layout;
      LinearLayout onTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onTimeLayout == null) {
        break missingId;
      }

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

      id = R.id.train_info_date1;
      TextView trainInfoDate1 = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoDate1 == null) {
        break missingId;
      }

      id = R.id.train_info_date2;
      TextView trainInfoDate2 = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoDate2 == null) {
        break missingId;
      }

      id = R.id.train_info_on_time_from;
      TextView trainInfoOnTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoOnTimeFrom == null) {
        break missingId;
      }

      id = R.id.train_info_on_time_to;
      TextView trainInfoOnTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoOnTimeTo == null) {
        break missingId;
      }

      id = R.id.train_info_time_from;
      TextView trainInfoTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeFrom == null) {
        break missingId;
      }

      id = R.id.train_info_time_from_attention_icon;
      // findChildViewById is generic in its return type, so if the child with this id were not an
      // ImageView, this assignment would throw ClassCastException instead of taking the null
      // branch.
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

      // Reached only when every lookup succeeded; the cast requires rootView to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ViewTrainInfoDelayProductItemBinding((LinearLayout) rootView,
          dateAndDelayMessageLayout, dateAndTimeLayout, delayMessage, delayWarningMessage,
          binding_imageViewArrow, binding_imageViewArrowSmall, onTimeLayout, predictionLabel1,
          predictionLabel2, trainInfoDate1, trainInfoDate2, trainInfoOnTimeFrom, trainInfoOnTimeTo,
          trainInfoTimeFrom, trainInfoTimeFromAttentionIcon, trainInfoTimeTo, trainInfoTimeToAttentionIcon, trainInfoTitle);
    }
    // getResourceName turns the failing integer id into its full name of the form
    // package:id/entry, so the message points at the exact child.
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. when only the title is absent, the message ends with id/train_info_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
