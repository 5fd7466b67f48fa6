/*
 * Binds the view_train_info layout: a NestedScrollView root with twenty-four named views below it,
 * mixing platform text, image and linear-layout widgets with the app's reservation views. inflate
 * builds the layout and calls bind. bind looks up every view by id in a fixed order and hands them
 * all to the private constructor. The first id that cannot be found ends the lookup with an
 * exception naming it. The stored references are final and are shared with whoever holds the view
 * tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.RefundPartSeatList;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoDelayTrainItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoSeatView;
import jp.co.jalrelin.exreserve.view.reservation.TrainSuspendedNoticeView;

public final class ViewTrainInfoBinding implements ViewBinding {
  /**
   * A NestedScrollView root, so getRoot returns a scrolling container rather than the content
   * layout; the content views are reached through the fields below.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * keepSeatInfo and refundSeatInfo share the type RefundPartSeatList and differ only by their
   * ids, keep_seat_info and refund_seat_info, so mixing them up would still compile.
   */
  @NonNull
  public final RefundPartSeatList keepSeatInfo;

  @NonNull
  public final TextView noCommissionGuideMessageIcon;

  @NonNull
  public final TextView processingIcon;

  @NonNull
  public final RefundPartSeatList refundSeatInfo;

  @NonNull
  public final TextView trainAndSeatNotFinalizedIcon;

  @NonNull
  public final LinearLayout trainIconLayout;

  @NonNull
  public final LinearLayout trainInfoCautionMessageLayout;

  @NonNull
  public final TextView trainInfoCautionMessageText;

  @NonNull
  public final TextView trainInfoIndexText;

  /**
   * The label exists in a horizontal and a vertical form, each with a text, an image and an
   * enclosing layout. bind requires all six views, so a layout holding only one orientation fails
   * to bind.
   */
  @NonNull
  public final TextView trainInfoLabelHorizontal;

  @NonNull
  public final ImageView trainInfoLabelImageHorizontal;

  @NonNull
  public final ImageView trainInfoLabelImageVertical;

  @NonNull
  public final LinearLayout trainInfoLabelLayoutHorizontal;

  @NonNull
  public final LinearLayout trainInfoLabelLayoutVertical;

  @NonNull
  public final TextView trainInfoLabelVertical;

  @NonNull
  public final LinearLayout trainInfoLayout;

  @NonNull
  public final TextView trainInfoName;

  @NonNull
  public final TrainInfoSeatView trainInfoSeatView;

  /**
   * trainInfoStation and trainInfoTime share the type TrainInfoRangeItemView and are told apart
   * only by id; trainInfoTimeDelay below uses a different view type.
   */
  @NonNull
  public final TrainInfoRangeItemView trainInfoStation;

  @NonNull
  public final TrainInfoRangeItemView trainInfoTime;

  @NonNull
  public final TrainInfoDelayTrainItemView trainInfoTimeDelay;

  @NonNull
  public final LinearLayout trainInfoTrainIndexLayout;

  @NonNull
  public final TextView trainServiceStatusIcon;

  @NonNull
  public final TrainSuspendedNoticeView trainSuspendedNotice;

  /**
   * Many parameters share the types TextView and LinearLayout, so a swapped argument still
   * compiles but wires the wrong field. For example, passing trainInfoLabelVertical in the
   * trainInfoLabelHorizontal position would silently exchange the two labels.
   */
  private ViewTrainInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull RefundPartSeatList keepSeatInfo, @NonNull TextView noCommissionGuideMessageIcon,
      @NonNull TextView processingIcon, @NonNull RefundPartSeatList refundSeatInfo,
      @NonNull TextView trainAndSeatNotFinalizedIcon, @NonNull LinearLayout trainIconLayout,
      @NonNull LinearLayout trainInfoCautionMessageLayout,
      @NonNull TextView trainInfoCautionMessageText, @NonNull TextView trainInfoIndexText,
      @NonNull TextView trainInfoLabelHorizontal, @NonNull ImageView trainInfoLabelImageHorizontal,
      @NonNull ImageView trainInfoLabelImageVertical,
      @NonNull LinearLayout trainInfoLabelLayoutHorizontal,
      @NonNull LinearLayout trainInfoLabelLayoutVertical, @NonNull TextView trainInfoLabelVertical,
      @NonNull LinearLayout trainInfoLayout, @NonNull TextView trainInfoName,
      @NonNull TrainInfoSeatView trainInfoSeatView,
      @NonNull TrainInfoRangeItemView trainInfoStation, @NonNull TrainInfoRangeItemView trainInfoTime,
      @NonNull TrainInfoDelayTrainItemView trainInfoTimeDelay,
      @NonNull LinearLayout trainInfoTrainIndexLayout, @NonNull TextView trainServiceStatusIcon,
      @NonNull TrainSuspendedNoticeView trainSuspendedNotice) {
    this.rootView = rootView;
    this.keepSeatInfo = keepSeatInfo;
    this.noCommissionGuideMessageIcon = noCommissionGuideMessageIcon;
    this.processingIcon = processingIcon;
    this.refundSeatInfo = refundSeatInfo;
    this.trainAndSeatNotFinalizedIcon = trainAndSeatNotFinalizedIcon;
    this.trainIconLayout = trainIconLayout;
    this.trainInfoCautionMessageLayout = trainInfoCautionMessageLayout;
    this.trainInfoCautionMessageText = trainInfoCautionMessageText;
    this.trainInfoIndexText = trainInfoIndexText;
    this.trainInfoLabelHorizontal = trainInfoLabelHorizontal;
    this.trainInfoLabelImageHorizontal = trainInfoLabelImageHorizontal;
    this.trainInfoLabelImageVertical = trainInfoLabelImageVertical;
    this.trainInfoLabelLayoutHorizontal = trainInfoLabelLayoutHorizontal;
    this.trainInfoLabelLayoutVertical = trainInfoLabelLayoutVertical;
    this.trainInfoLabelVertical = trainInfoLabelVertical;
    this.trainInfoLayout = trainInfoLayout;
    this.trainInfoName = trainInfoName;
    this.trainInfoSeatView = trainInfoSeatView;
    this.trainInfoStation = trainInfoStation;
    this.trainInfoTime = trainInfoTime;
    this.trainInfoTimeDelay = trainInfoTimeDelay;
    this.trainInfoTrainIndexLayout = trainInfoTrainIndexLayout;
    this.trainServiceStatusIcon = trainServiceStatusIcon;
    this.trainSuspendedNotice = trainSuspendedNotice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.view_train_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a failed lookup it names that view for the error
    // message.
    int id;
    missingId: {
      // Ids are looked up in alphabetical order, and only the first missing one is reported. If
      // both processing_icon and train_info_name are absent, the message names processing_icon.
      id = R.id.keep_seat_info;
      RefundPartSeatList keepSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (keepSeatInfo == null) {
        break missingId;
      }

      id = R.id.no_commission_guide_message_icon;
      TextView noCommissionGuideMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (noCommissionGuideMessageIcon == null) {
        break missingId;
      }

      id = R.id.processing_icon;
      TextView processingIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingIcon == null) {
        break missingId;
      }

      id = R.id.refund_seat_info;
      RefundPartSeatList refundSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundSeatInfo == null) {
        break missingId;
      }

      id = R.id.train_and_seat_not_finalized_icon;
      TextView trainAndSeatNotFinalizedIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainAndSeatNotFinalizedIcon == null) {
        break missingId;
      }

      id = R.id.train_icon_layout;
      LinearLayout trainIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainIconLayout == null) {
        break missingId;
      }

      id = R.id.train_info_caution_message_layout;
      LinearLayout trainInfoCautionMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoCautionMessageLayout == null) {
        break missingId;
      }

      id = R.id.train_info_caution_message_text;
      TextView trainInfoCautionMessageText = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoCautionMessageText == null) {
        break missingId;
      }

      id = R.id.train_info_index_text;
      TextView trainInfoIndexText = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoIndexText == null) {
        break missingId;
      }

      // Start of the six lookups for the horizontal and vertical label forms; all six must be
      // present in the inflated view.
      id = R.id.train_info_label_horizontal;
      TextView trainInfoLabelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.train_info_label_image_horizontal;
      ImageView trainInfoLabelImageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelImageHorizontal == null) {
        break missingId;
      }

      id = R.id.train_info_label_image_vertical;
      ImageView trainInfoLabelImageVertical = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelImageVertical == null) {
        break missingId;
      }

      id = R.id.train_info_label_layout_horizontal;
      LinearLayout trainInfoLabelLayoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.train_info_label_layout_vertical;
      LinearLayout trainInfoLabelLayoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelLayoutVertical == null) {
        break missingId;
      }

      id = R.id.train_info_label_vertical;
      TextView trainInfoLabelVertical = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLabelVertical == null) {
        break missingId;
      }

      id = R.id.train_info_layout;
      LinearLayout trainInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoLayout == null) {
        break missingId;
      }

      id = R.id.train_info_name;
      TextView trainInfoName = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoName == null) {
        break missingId;
      }

      // The result is cast to the declared local type on assignment, so a view with this id but of
      // another class fails here with ClassCastException, not with the missing-id message. The
      // same applies to each custom view type below.
      id = R.id.train_info_seat_view;
      TrainInfoSeatView trainInfoSeatView = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoSeatView == null) {
        break missingId;
      }

      id = R.id.train_info_station;
      TrainInfoRangeItemView trainInfoStation = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoStation == null) {
        break missingId;
      }

      id = R.id.train_info_time;
      TrainInfoRangeItemView trainInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTime == null) {
        break missingId;
      }

      // Looked up as TrainInfoDelayTrainItemView, unlike the two range item views above, so this
      // id must point to a view of that class.
      id = R.id.train_info_time_delay;
      TrainInfoDelayTrainItemView trainInfoTimeDelay = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTimeDelay == null) {
        break missingId;
      }

      id = R.id.train_info_train_index_layout;
      LinearLayout trainInfoTrainIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTrainIndexLayout == null) {
        break missingId;
      }

      id = R.id.train_service_status_icon;
      TextView trainServiceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainServiceStatusIcon == null) {
        break missingId;
      }

      // The final lookup; getting past it means all twenty-four views were found.
      id = R.id.train_suspended_notice;
      TrainSuspendedNoticeView trainSuspendedNotice = ViewBindings.findChildViewById(rootView, id);
      if (trainSuspendedNotice == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed. The arguments must keep the
      // constructor's parameter order, because same-typed views can swap places without any
      // compile error.
      return new ViewTrainInfoBinding((NestedScrollView) rootView, keepSeatInfo,
          noCommissionGuideMessageIcon, processingIcon, refundSeatInfo, trainAndSeatNotFinalizedIcon,
          trainIconLayout, trainInfoCautionMessageLayout, trainInfoCautionMessageText,
          trainInfoIndexText, trainInfoLabelHorizontal, trainInfoLabelImageHorizontal,
          trainInfoLabelImageVertical, trainInfoLabelLayoutHorizontal, trainInfoLabelLayoutVertical,
          trainInfoLabelVertical, trainInfoLayout, trainInfoName, trainInfoSeatView,
          trainInfoStation, trainInfoTime, trainInfoTimeDelay, trainInfoTrainIndexLayout,
          trainServiceStatusIcon, trainSuspendedNotice);
    }
    // Reached only through a break, so id is the lookup that returned null; its resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, an unchecked exception that callers are not required to
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
