/*
 * Binds eight child views under a ConstraintLayout root: three ImageViews, three TextViews, a
 * plain View and a SubTitleView. Only bind is offered, so the root comes from the caller already
 * inflated. bind checks the eight ids in declaration order. It either returns a binding with all
 * fields non-null or throws, naming the first id not found.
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
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class ViewRefundPartSeatSelectTrainInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView annotationIcon;

  @NonNull
  public final TextView refundPartSeatSelectAnnotationDescription;

  @NonNull
  public final ImageView refundPartSeatSelectHeaderArrow;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View refundPartSeatSelectHeaderBottomPadding;

  @NonNull
  public final TextView refundPartSeatSelectHeaderCarNumberText;

  @NonNull
  public final ImageView refundPartSeatSelectHeaderEquipmentIcon;

  @NonNull
  public final TextView refundPartSeatSelectNextTopText;

  /**
   * The lookup casts to SubTitleView, so a different class under this id throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final SubTitleView refundPartSeatSelectSubTitle;

  private ViewRefundPartSeatSelectTrainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView annotationIcon,
      @NonNull TextView refundPartSeatSelectAnnotationDescription,
      @NonNull ImageView refundPartSeatSelectHeaderArrow,
      @NonNull View refundPartSeatSelectHeaderBottomPadding,
      @NonNull TextView refundPartSeatSelectHeaderCarNumberText,
      @NonNull ImageView refundPartSeatSelectHeaderEquipmentIcon,
      @NonNull TextView refundPartSeatSelectNextTopText,
      @NonNull SubTitleView refundPartSeatSelectSubTitle) {
    this.rootView = rootView;
    this.annotationIcon = annotationIcon;
    this.refundPartSeatSelectAnnotationDescription = refundPartSeatSelectAnnotationDescription;
    this.refundPartSeatSelectHeaderArrow = refundPartSeatSelectHeaderArrow;
    this.refundPartSeatSelectHeaderBottomPadding = refundPartSeatSelectHeaderBottomPadding;
    this.refundPartSeatSelectHeaderCarNumberText = refundPartSeatSelectHeaderCarNumberText;
    this.refundPartSeatSelectHeaderEquipmentIcon = refundPartSeatSelectHeaderEquipmentIcon;
    this.refundPartSeatSelectNextTopText = refundPartSeatSelectNextTopText;
    this.refundPartSeatSelectSubTitle = refundPartSeatSelectSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundPartSeatSelectTrainInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup across the labelled block and is read only after a break, where
    // it identifies the missing view.
    int id;
    missingId: {
      // Example: if annotation_icon is present but refund_part_seat_select_annotation_description
      // is not, the second check breaks with id set to the description's id. The remaining six
      // lookups never run.
      id = R.id.annotation_icon;
      ImageView annotationIcon = ViewBindings.findChildViewById(rootView, id);
      if (annotationIcon == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_annotation_description;
      TextView refundPartSeatSelectAnnotationDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectAnnotationDescription == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_header_arrow;
      ImageView refundPartSeatSelectHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectHeaderArrow == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_header_bottom_padding;
      View refundPartSeatSelectHeaderBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectHeaderBottomPadding == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_header_car_number_text;
      TextView refundPartSeatSelectHeaderCarNumberText = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectHeaderCarNumberText == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_header_equipment_icon;
      ImageView refundPartSeatSelectHeaderEquipmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectHeaderEquipmentIcon == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_next_top_text;
      TextView refundPartSeatSelectNextTopText = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectNextTopText == null) {
        break missingId;
      }

      // This is the last lookup, and passing it is the only way to reach the return below.
      id = R.id.refund_part_seat_select_sub_title;
      SubTitleView refundPartSeatSelectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatSelectSubTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type fails with
      // ClassCastException after all eight children were found.
      return new ViewRefundPartSeatSelectTrainInfoBinding((ConstraintLayout) rootView,
          annotationIcon, refundPartSeatSelectAnnotationDescription,
          refundPartSeatSelectHeaderArrow, refundPartSeatSelectHeaderBottomPadding,
          refundPartSeatSelectHeaderCarNumberText, refundPartSeatSelectHeaderEquipmentIcon,
          refundPartSeatSelectNextTopText, refundPartSeatSelectSubTitle);
    }
    // Resolving the name uses rootView's Resources, and the NullPointerException carries the full
    // resource name as its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
