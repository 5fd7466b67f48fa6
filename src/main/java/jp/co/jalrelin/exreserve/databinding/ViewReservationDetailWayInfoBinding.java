/*
 * Gives typed access to the children of the reservation detail way-info layout, which the static
 * bind method collects from a root view that is already inflated. bind looks up sixteen child IDs
 * in a fixed order. For each included sub-layout it wraps the found view in that sub-layout's own
 * binding class. It then hands everything to the private constructor, so an instance exists only
 * when every lookup succeeded. The first ID that is not found stops binding with a
 * NullPointerException naming that ID. Only bind is offered, so the caller must supply the
 * inflated root view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView;
import jp.co.jalrelin.exreserve.view.reservation.AgtInquiryNumberItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoDelayTrainView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainLinkView;
import jp.co.jalrelin.exreserve.view.reservation.RideICSpecifiedView;
import jp.co.jalrelin.exreserve.view.reservation.SubtotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

public final class ViewReservationDetailWayInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AgtInquiryNumberItemView agtInquiryNumberItemView;

  @NonNull
  public final AppCompatTextView alreadyUsedMessage;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoItemView;

  /**
   * This is a nested binding, not a plain view. The views inside the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final ViewReserveDetailGuideMessagesBinding guideMessagesRoundTrip;

  /**
   * Also a nested binding over an included layout's root, found by ID and then wrapped.
   */
  @NonNull
  public final ViewNoticeMessageAttentionOfTimeBinding noticeMessageAttentionOfTime;

  @NonNull
  public final ProductInfoDelayTrainView reservationDetailProductInfo;

  @NonNull
  public final ReserveDelayTrainLinkView reservationDetailReserveDelayTrainLink;

  @NonNull
  public final TrainInfoListView reservationDetailTrainInfoList;

  /**
   * Nested separator binding. subtotalPriceSeparator has the same type but wraps a different
   * included view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding reservationDetailTrainInfoListSeparator;

  @NonNull
  public final ReserveLinkItemView reservationDetailViewPickUp;

  @NonNull
  public final RideICSpecifiedView rideIcSpecified;

  @NonNull
  public final AppCompatTextView roundTripHeader;

  @NonNull
  public final TextView subtotalPriceHeader;

  @NonNull
  public final ContentHorizontalSeparatorBinding subtotalPriceSeparator;

  @NonNull
  public final SubtotalPriceView subtotalView;

  /**
   * Found by ID beneath the root, so it is a descendant LinearLayout and not the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout wayInfoLayout;

  private ViewReservationDetailWayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AgtInquiryNumberItemView agtInquiryNumberItemView,
      @NonNull AppCompatTextView alreadyUsedMessage,
      @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
      @NonNull ViewReserveDetailGuideMessagesBinding guideMessagesRoundTrip,
      @NonNull ViewNoticeMessageAttentionOfTimeBinding noticeMessageAttentionOfTime,
      @NonNull ProductInfoDelayTrainView reservationDetailProductInfo,
      @NonNull ReserveDelayTrainLinkView reservationDetailReserveDelayTrainLink,
      @NonNull TrainInfoListView reservationDetailTrainInfoList,
      @NonNull ContentHorizontalSeparatorBinding reservationDetailTrainInfoListSeparator,
      @NonNull ReserveLinkItemView reservationDetailViewPickUp,
      @NonNull RideICSpecifiedView rideIcSpecified, @NonNull AppCompatTextView roundTripHeader,
      @NonNull TextView subtotalPriceHeader,
      @NonNull ContentHorizontalSeparatorBinding subtotalPriceSeparator,
      @NonNull SubtotalPriceView subtotalView, @NonNull LinearLayout wayInfoLayout) {
    this.rootView = rootView;
    this.agtInquiryNumberItemView = agtInquiryNumberItemView;
    this.alreadyUsedMessage = alreadyUsedMessage;
    this.businessNumberInfoItemView = businessNumberInfoItemView;
    this.guideMessagesRoundTrip = guideMessagesRoundTrip;
    this.noticeMessageAttentionOfTime = noticeMessageAttentionOfTime;
    this.reservationDetailProductInfo = reservationDetailProductInfo;
    this.reservationDetailReserveDelayTrainLink = reservationDetailReserveDelayTrainLink;
    this.reservationDetailTrainInfoList = reservationDetailTrainInfoList;
    this.reservationDetailTrainInfoListSeparator = reservationDetailTrainInfoListSeparator;
    this.reservationDetailViewPickUp = reservationDetailViewPickUp;
    this.rideIcSpecified = rideIcSpecified;
    this.roundTripHeader = roundTripHeader;
    this.subtotalPriceHeader = subtotalPriceHeader;
    this.subtotalPriceSeparator = subtotalPriceSeparator;
    this.subtotalView = subtotalView;
    this.wayInfoLayout = wayInfoLayout;
  }

  /**
   * Returns the root that bind received, which is the view whose subtree the fields were read
   * from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws instead of returning a partial binding. Callers get either every field set or a
   * NullPointerException naming the first missing ID in lookup order.
   */
  @NonNull
  public static ViewReservationDetailWayInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the ID of the lookup
    // that failed.
    int id;
    // Any break missingId skips the return and falls through to the throw below. Reaching the
    // return means all sixteen lookups found a view.
    missingId: {
      // id is set before each search, so at any break it holds the failing ID. If both
      // already_used_message and subtotal_view are absent, only already_used_message is reported,
      // because the block exits at the first null.
      id = R.id.agt_inquiry_number_item_view;
      // findChildViewById searches the views beneath rootView, not rootView itself, so the root's
      // own ID can never satisfy a lookup here.
      AgtInquiryNumberItemView agtInquiryNumberItemView = ViewBindings.findChildViewById(rootView, id);
      if (agtInquiryNumberItemView == null) {
        break missingId;
      }

      id = R.id.already_used_message;
      AppCompatTextView alreadyUsedMessage = ViewBindings.findChildViewById(rootView, id);
      if (alreadyUsedMessage == null) {
        break missingId;
      }

      id = R.id.business_number_info_item_view;
      BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoItemView == null) {
        break missingId;
      }

      id = R.id.guide_messages_round_trip_layout;
      // An included layout is first found as a plain View. It is wrapped only after the null
      // check, because the nested bind needs an existing root.
      View guideMessagesRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (guideMessagesRoundTrip == null) {
        break missingId;
      }
      ViewReserveDetailGuideMessagesBinding binding_guideMessagesRoundTrip = ViewReserveDetailGuideMessagesBinding.bind(guideMessagesRoundTrip);

      id = R.id.notice_message_attention_of_time;
      View noticeMessageAttentionOfTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageAttentionOfTime == null) {
        break missingId;
      }
      ViewNoticeMessageAttentionOfTimeBinding binding_noticeMessageAttentionOfTime = ViewNoticeMessageAttentionOfTimeBinding.bind(noticeMessageAttentionOfTime);

      id = R.id.reservation_detail_product_info;
      ProductInfoDelayTrainView reservationDetailProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailProductInfo == null) {
        break missingId;
      }

      id = R.id.reservation_detail_reserve_delay_train_link;
      ReserveDelayTrainLinkView reservationDetailReserveDelayTrainLink = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailReserveDelayTrainLink == null) {
        break missingId;
      }

      id = R.id.reservation_detail_train_info_list;
      TrainInfoListView reservationDetailTrainInfoList = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailTrainInfoList == null) {
        break missingId;
      }

      id = R.id.reservation_detail_train_info_list_separator;
      View reservationDetailTrainInfoListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailTrainInfoListSeparator == null) {
        break missingId;
      }
      // The found separator view becomes the root of its own binding. That lets the two separators
      // of the same type stay separate fields.
      ContentHorizontalSeparatorBinding binding_reservationDetailTrainInfoListSeparator = ContentHorizontalSeparatorBinding.bind(reservationDetailTrainInfoListSeparator);

      id = R.id.reservation_detail_view_pick_up;
      ReserveLinkItemView reservationDetailViewPickUp = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailViewPickUp == null) {
        break missingId;
      }

      id = R.id.ride_ic_specified;
      RideICSpecifiedView rideIcSpecified = ViewBindings.findChildViewById(rootView, id);
      if (rideIcSpecified == null) {
        break missingId;
      }

      id = R.id.round_trip_header;
      AppCompatTextView roundTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (roundTripHeader == null) {
        break missingId;
      }

      id = R.id.subtotal_price_header;
      TextView subtotalPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceHeader == null) {
        break missingId;
      }

      id = R.id.subtotal_price_separator;
      View subtotalPriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_subtotalPriceSeparator = ContentHorizontalSeparatorBinding.bind(subtotalPriceSeparator);

      id = R.id.subtotal_view;
      SubtotalPriceView subtotalView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalView == null) {
        break missingId;
      }

      // The last lookup. If way_info_layout alone is missing, the first fifteen lookups pass and
      // the exception names way_info_layout.
      id = R.id.way_info_layout;
      LinearLayout wayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayInfoLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      return new ViewReservationDetailWayInfoBinding((LinearLayout) rootView, agtInquiryNumberItemView,
          alreadyUsedMessage, businessNumberInfoItemView, binding_guideMessagesRoundTrip,
          binding_noticeMessageAttentionOfTime, reservationDetailProductInfo,
          reservationDetailReserveDelayTrainLink, reservationDetailTrainInfoList,
          binding_reservationDetailTrainInfoListSeparator, reservationDetailViewPickUp,
          rideIcSpecified, roundTripHeader, subtotalPriceHeader, binding_subtotalPriceSeparator,
          subtotalView, wayInfoLayout);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message shows which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Code that catches it sees the
    // same exception type whichever ID failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
