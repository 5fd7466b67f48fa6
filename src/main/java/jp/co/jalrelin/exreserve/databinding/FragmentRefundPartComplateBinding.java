/*
 * Gives typed access to the views of the refund part complete layout, so callers need no lookups
 * of their own. An instance comes from inflate, which inflates the layout and hands its root to
 * bind, or from bind called directly on a root that is already inflated. bind finds each required
 * child by ID and throws at the first one that is absent. If all are found, it passes every view
 * to the private constructor. The constructor fills the short-named fields and then points each
 * refundPartComplete or refundCompleteComplete field at the same object, so two names reach one
 * view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveCompleteDetailView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainLinkView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

public final class FragmentRefundPartComplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ReserveCompleteDetailView completeDetailView;

  /**
   * Found among the root's descendants under the ID constraintLayout, so it is a different view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ReserveDelayTrainLinkView delayTrainLinkView;

  @NonNull
  public final NoticeMessageView noticeMessageView;

  @NonNull
  public final ReserveLinkItemView pickUpView;

  @NonNull
  public final ProductInfoView productInfoView;

  @NonNull
  public final TextView reservationGuideMessage;

  @NonNull
  public final ReserveTotalPointView totalPointView;

  @NonNull
  public final ReserveTotalPriceView totalPriceView;

  @NonNull
  public final TrainInfoListView trainInfoListView;

  /**
   * This field and every one after it aliases a field above: the constructor gives it the very
   * same reference, so a change made through either name lands on one view.
   */
  @NonNull
  public final Button refundCompleteCompleteButton;

  @NonNull
  public final BusinessNumberInfoItemView refundPartCompleteBusinessNumberInfoView;

  @NonNull
  public final ReserveCompleteDetailView refundPartCompleteDetailView;

  @NonNull
  public final ReserveLinkItemView refundPartCompletePickUpView;

  @NonNull
  public final ProductInfoView refundPartCompleteProductInfoView;

  @NonNull
  public final TextView refundPartCompleteReservationGuideMessage;

  @NonNull
  public final ReserveDelayTrainLinkView refundPartCompleteReserveDelayTrainLinkView;

  @NonNull
  public final ReserveTotalPointView refundPartCompleteTotalPointView;

  @NonNull
  public final ReserveTotalPriceView refundPartCompleteTotalPriceView;

  @NonNull
  public final TrainInfoListView refundPartCompleteTrainInfoListView;

  /**
   * bind passes the arguments in this parameter order, which is not its lookup order. Reordering
   * the parameters means changing that call too.
   */
  private FragmentRefundPartComplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusinessNumberInfoItemView businessNumberInfoView, @NonNull Button completeButton,
      @NonNull ReserveCompleteDetailView completeDetailView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ReserveDelayTrainLinkView delayTrainLinkView,
      @NonNull NoticeMessageView noticeMessageView, @NonNull ReserveLinkItemView pickUpView,
      @NonNull ProductInfoView productInfoView, @NonNull TextView reservationGuideMessage,
      @NonNull ReserveTotalPointView totalPointView, @NonNull ReserveTotalPriceView totalPriceView,
      @NonNull TrainInfoListView trainInfoListView) {
    this.rootView = rootView;
    this.businessNumberInfoView = businessNumberInfoView;
    this.completeButton = completeButton;
    this.completeDetailView = completeDetailView;
    this.constraintLayout = constraintLayout;
    this.delayTrainLinkView = delayTrainLinkView;
    this.noticeMessageView = noticeMessageView;
    this.pickUpView = pickUpView;
    this.productInfoView = productInfoView;
    this.reservationGuideMessage = reservationGuideMessage;
    this.totalPointView = totalPointView;
    this.totalPriceView = totalPriceView;
    this.trainInfoListView = trainInfoListView;
    // Each alias reads the field that was just set, so these lines must stay after the plain
    // assignments; Java rejects reading a final field before it is assigned.
    this.refundCompleteCompleteButton = this.completeButton;
    this.refundPartCompleteBusinessNumberInfoView = this.businessNumberInfoView;
    this.refundPartCompleteDetailView = this.completeDetailView;
    this.refundPartCompletePickUpView = this.pickUpView;
    this.refundPartCompleteProductInfoView = this.productInfoView;
    this.refundPartCompleteReservationGuideMessage = this.reservationGuideMessage;
    this.refundPartCompleteReserveDelayTrainLinkView = this.delayTrainLinkView;
    this.refundPartCompleteTotalPointView = this.totalPointView;
    this.refundPartCompleteTotalPriceView = this.totalPriceView;
    this.refundPartCompleteTrainInfoListView = this.trainInfoListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundPartComplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.fragment_refund_part_complate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; the
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs either way, so a layout lacking a required child throws here even after the root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRefundPartComplateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw. id is
    // set before each lookup, so at the jump it still holds the ID that was not found.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // For example, if constraintLayout is found but this button is not, the break leaves id at
      // R.id.refund_complete_complete_button, and the message ends with that resource's full name,
      // of the form package:id/refund_complete_complete_button.
      id = R.id.refund_complete_complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_business_number_info_view;
      BusinessNumberInfoItemView businessNumberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_detail_view;
      ReserveCompleteDetailView completeDetailView = ViewBindings.findChildViewById(rootView, id);
      if (completeDetailView == null) {
        break missingId;
      }

      // The notice view is passed to the constructor but, like constraintLayout, gets no second
      // alias name.
      id = R.id.refund_part_complete_message_view;
      NoticeMessageView noticeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_pick_up_view;
      ReserveLinkItemView pickUpView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_product_info_view;
      ProductInfoView productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_reservation_guide_message;
      TextView reservationGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (reservationGuideMessage == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_reserve_delay_train_link_view;
      ReserveDelayTrainLinkView delayTrainLinkView = ViewBindings.findChildViewById(rootView, id);
      if (delayTrainLinkView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_total_point_view;
      ReserveTotalPointView totalPointView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_total_price_view;
      ReserveTotalPriceView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.refund_part_complete_train_info_list_view;
      TrainInfoListView trainInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoListView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root itself is not a ConstraintLayout.
      return new FragmentRefundPartComplateBinding((ConstraintLayout) rootView,
          businessNumberInfoView, completeButton, completeDetailView, constraintLayout,
          delayTrainLinkView, noticeMessageView, pickUpView, productInfoView, reservationGuideMessage,
          totalPointView, totalPriceView, trainInfoListView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
