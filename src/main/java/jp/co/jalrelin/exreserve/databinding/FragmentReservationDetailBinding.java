/*
 * Gives typed access to the reservation detail layout: outbound and return trip blocks, a one-way
 * guide message block, change and refund buttons, a QR button, a card item, a subtitle, a total
 * price and a link block. inflate builds the tree and calls bind, which resolves each id beneath
 * the root in field order. Four ids point at included layouts, and bind wraps each of those in its
 * own nested binding type. Callers therefore reach their children through fields such as
 * forwardWayInfo rather than through plain views. The first id not found stops bind with a
 * NullPointerException naming it, and later ids are not checked.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.IconButton;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentReservationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backwardWayInfo and forwardWayInfo share one nested binding type. Their two ids tell apart two
   * copies of the same included layout, and each field is bound to its own copy.
   */
  @NonNull
  public final ViewReservationDetailWayInfoBinding backwardWayInfo;

  @NonNull
  public final ViewReservationDetailWayInfoBinding forwardWayInfo;

  /**
   * Only one guide-message block is held, found under the one-way id.
   */
  @NonNull
  public final ViewReserveDetailGuideMessagesBinding guideMessagesOneWayLayout;

  @NonNull
  public final LinearLayout reservationDetailButtonLayout;

  @NonNull
  public final Button reservationDetailChangeButton;

  @NonNull
  public final CreditCardInfoItemView reservationDetailCreditCardItem;

  @NonNull
  public final Button reservationDetailRefundButton;

  @NonNull
  public final IconButton reservationDetailShowQrButton;

  @NonNull
  public final SubTitleView reservationDetailSubtitleView;

  @NonNull
  public final ReserveTotalPriceView reservationDetailTotalPrice;

  /**
   * This is also a nested binding, so the link block's children are reached through this object
   * and not through a View.
   */
  @NonNull
  public final ViewMaasLinkAndPortalSiteLinkBinding viewMaasLinkAndPortalSiteLink;

  private FragmentReservationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewReservationDetailWayInfoBinding backwardWayInfo,
      @NonNull ViewReservationDetailWayInfoBinding forwardWayInfo,
      @NonNull ViewReserveDetailGuideMessagesBinding guideMessagesOneWayLayout,
      @NonNull LinearLayout reservationDetailButtonLayout,
      @NonNull Button reservationDetailChangeButton,
      @NonNull CreditCardInfoItemView reservationDetailCreditCardItem,
      @NonNull Button reservationDetailRefundButton,
      @NonNull IconButton reservationDetailShowQrButton,
      @NonNull SubTitleView reservationDetailSubtitleView,
      @NonNull ReserveTotalPriceView reservationDetailTotalPrice,
      @NonNull ViewMaasLinkAndPortalSiteLinkBinding viewMaasLinkAndPortalSiteLink) {
    this.rootView = rootView;
    this.backwardWayInfo = backwardWayInfo;
    this.forwardWayInfo = forwardWayInfo;
    this.guideMessagesOneWayLayout = guideMessagesOneWayLayout;
    this.reservationDetailButtonLayout = reservationDetailButtonLayout;
    this.reservationDetailChangeButton = reservationDetailChangeButton;
    this.reservationDetailCreditCardItem = reservationDetailCreditCardItem;
    this.reservationDetailRefundButton = reservationDetailRefundButton;
    this.reservationDetailShowQrButton = reservationDetailShowQrButton;
    this.reservationDetailSubtitleView = reservationDetailSubtitleView;
    this.reservationDetailTotalPrice = reservationDetailTotalPrice;
    this.viewMaasLinkAndPortalSiteLink = viewMaasLinkAndPortalSiteLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_reservation_detail, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The included layouts come first in the lookup order. So a missing backward_way_info is
    // reported even when later plain views are also absent.
    missingId: {
      id = R.id.backward_way_info;
      // An included layout is fetched as a plain View, because its nested binding's bind accepts a
      // View.
      View backwardWayInfo = ViewBindings.findChildViewById(rootView, id);
      if (backwardWayInfo == null) {
        break missingId;
      }
      // The nested binding is built right after the null check. While this call runs, id still
      // holds backward_way_info.
      ViewReservationDetailWayInfoBinding binding_backwardWayInfo = ViewReservationDetailWayInfoBinding.bind(backwardWayInfo);

      id = R.id.forward_way_info;
      View forwardWayInfo = ViewBindings.findChildViewById(rootView, id);
      if (forwardWayInfo == null) {
        break missingId;
      }
      // This uses the same nested type as the backward block but binds the view found under
      // forward_way_info.
      ViewReservationDetailWayInfoBinding binding_forwardWayInfo = ViewReservationDetailWayInfoBinding.bind(forwardWayInfo);

      id = R.id.guide_messages_one_way_layout;
      View guideMessagesOneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideMessagesOneWayLayout == null) {
        break missingId;
      }
      ViewReserveDetailGuideMessagesBinding binding_guideMessagesOneWayLayout = ViewReserveDetailGuideMessagesBinding.bind(guideMessagesOneWayLayout);

      id = R.id.reservation_detail_button_layout;
      LinearLayout reservationDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.reservation_detail_change_button;
      Button reservationDetailChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailChangeButton == null) {
        break missingId;
      }

      id = R.id.reservation_detail_credit_card_item;
      // findChildViewById returns the found view as the declared type. A layout that uses a
      // different class for this id fails with ClassCastException at this assignment.
      CreditCardInfoItemView reservationDetailCreditCardItem = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailCreditCardItem == null) {
        break missingId;
      }

      id = R.id.reservation_detail_refund_button;
      Button reservationDetailRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailRefundButton == null) {
        break missingId;
      }

      id = R.id.reservation_detail_show_qr_button;
      // IconButton and the other custom views below follow the same rule: the view in the layout
      // must be of the declared class.
      IconButton reservationDetailShowQrButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailShowQrButton == null) {
        break missingId;
      }

      id = R.id.reservation_detail_subtitle_view;
      SubTitleView reservationDetailSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailSubtitleView == null) {
        break missingId;
      }

      id = R.id.reservation_detail_total_price;
      ReserveTotalPriceView reservationDetailTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_maas_link_and_portal_site_link;
      View viewMaasLinkAndPortalSiteLink = ViewBindings.findChildViewById(rootView, id);
      if (viewMaasLinkAndPortalSiteLink == null) {
        break missingId;
      }
      // This is the last nested binding. Once it is built, every field has been resolved and only
      // construction remains.
      ViewMaasLinkAndPortalSiteLinkBinding binding_viewMaasLinkAndPortalSiteLink = ViewMaasLinkAndPortalSiteLinkBinding.bind(viewMaasLinkAndPortalSiteLink);

      // Nested fields receive the binding objects, while plain views are passed as found. The root
      // cast requires a LinearLayout.
      return new FragmentReservationDetailBinding((LinearLayout) rootView, binding_backwardWayInfo,
          binding_forwardWayInfo, binding_guideMessagesOneWayLayout, reservationDetailButtonLayout,
          reservationDetailChangeButton, reservationDetailCreditCardItem,
          reservationDetailRefundButton, reservationDetailShowQrButton,
          reservationDetailSubtitleView, reservationDetailTotalPrice,
          binding_viewMaasLinkAndPortalSiteLink);
    }
    // For example, if reservation_detail_refund_button is absent, id holds its value here and the
    // message ends in id/reservation_detail_refund_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
