/*
 * Binds the product info layout for a reservation. Its FrameLayout root holds text badges, time
 * and ticket type texts, a LinearLayout base view, several TrainInfoItemView rows, one
 * TrainInfoRangeItemView for stations and two included header guides. inflate creates the layout
 * and passes its root to bind, which looks up all sixteen children by ID in name order and wraps
 * the two header guides with their own binding classes' bind. Any absent ID stops the search with
 * a NullPointerException naming it, so a returned binding holds only non-null views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;

public final class ViewProductInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView canBeChangedTodayIcon;

  @NonNull
  public final TextView discountTransferIcon;

  /**
   * This is a nested binding object wrapping the view found under header_delay_guide, not the view
   * itself; call getRoot() on it to reach that view.
   */
  @NonNull
  public final ViewHeaderDelayIconHorizontalMargin012spBinding headerDelayGuide;

  @NonNull
  public final ViewHeaderSuspendIconHorizontalMargin012spBinding headerSuspendGuide;

  @NonNull
  public final TrainInfoItemView productAnnounceDate;

  @NonNull
  public final LinearLayout productInfoBaseView;

  @NonNull
  public final TrainInfoItemView productInfoCount;

  @NonNull
  public final TrainInfoItemView productInfoDate;

  @NonNull
  public final TrainInfoItemView productInfoProduct;

  @NonNull
  public final TrainInfoItemView productInfoReservationNumber;

  @NonNull
  public final TrainInfoItemView productInfoSeatDecisionDate;

  @NonNull
  public final TrainInfoRangeItemView productInfoStation;

  @NonNull
  public final TrainInfoItemView productInfoTicketType;

  @NonNull
  public final TrainInfoItemView productInfoTime;

  @NonNull
  public final TextView reservedListTime;

  @NonNull
  public final TextView ticketTypeInfo;

  /**
   * Alias of canBeChangedTodayIcon, set in the constructor to the same TextView. Its name follows
   * the can_be_change_today_icon ID.
   */
  @NonNull
  public final TextView canBeChangeTodayIcon;

  private ViewProductInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView canBeChangedTodayIcon, @NonNull TextView discountTransferIcon,
      @NonNull ViewHeaderDelayIconHorizontalMargin012spBinding headerDelayGuide,
      @NonNull ViewHeaderSuspendIconHorizontalMargin012spBinding headerSuspendGuide,
      @NonNull TrainInfoItemView productAnnounceDate, @NonNull LinearLayout productInfoBaseView,
      @NonNull TrainInfoItemView productInfoCount, @NonNull TrainInfoItemView productInfoDate,
      @NonNull TrainInfoItemView productInfoProduct,
      @NonNull TrainInfoItemView productInfoReservationNumber,
      @NonNull TrainInfoItemView productInfoSeatDecisionDate,
      @NonNull TrainInfoRangeItemView productInfoStation,
      @NonNull TrainInfoItemView productInfoTicketType, @NonNull TrainInfoItemView productInfoTime,
      @NonNull TextView reservedListTime, @NonNull TextView ticketTypeInfo) {
    this.rootView = rootView;
    this.canBeChangedTodayIcon = canBeChangedTodayIcon;
    this.discountTransferIcon = discountTransferIcon;
    this.headerDelayGuide = headerDelayGuide;
    this.headerSuspendGuide = headerSuspendGuide;
    this.productAnnounceDate = productAnnounceDate;
    this.productInfoBaseView = productInfoBaseView;
    this.productInfoCount = productInfoCount;
    this.productInfoDate = productInfoDate;
    this.productInfoProduct = productInfoProduct;
    this.productInfoReservationNumber = productInfoReservationNumber;
    this.productInfoSeatDecisionDate = productInfoSeatDecisionDate;
    this.productInfoStation = productInfoStation;
    this.productInfoTicketType = productInfoTicketType;
    this.productInfoTime = productInfoTime;
    this.reservedListTime = reservedListTime;
    this.ticketTypeInfo = ticketTypeInfo;
    this.canBeChangeTodayIcon = this.canBeChangedTodayIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here, and addView attaches the view when asked, so the
    // binding's root is always the inflated FrameLayout. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name canBeChangedTodayIcon differs from the ID can_be_change_today_icon. Both
      // that field and the alias canBeChangeTodayIcon end up holding the view found here.
      id = R.id.can_be_change_today_icon;
      TextView canBeChangedTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (canBeChangedTodayIcon == null) {
        break missingId;
      }

      id = R.id.discount_transfer_icon;
      TextView discountTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountTransferIcon == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View and only then bound. A null here reports
      // header_delay_guide, while any exception thrown by the nested bind call below propagates
      // out unchanged.
      id = R.id.header_delay_guide;
      View headerDelayGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerDelayGuide == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even if a later
      // ID turns out to be absent and the whole bind throws.
      ViewHeaderDelayIconHorizontalMargin012spBinding binding_headerDelayGuide = ViewHeaderDelayIconHorizontalMargin012spBinding.bind(headerDelayGuide);

      id = R.id.header_suspend_guide;
      View headerSuspendGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerSuspendGuide == null) {
        break missingId;
      }
      ViewHeaderSuspendIconHorizontalMargin012spBinding binding_headerSuspendGuide = ViewHeaderSuspendIconHorizontalMargin012spBinding.bind(headerSuspendGuide);

      id = R.id.product_announce_date;
      TrainInfoItemView productAnnounceDate = ViewBindings.findChildViewById(rootView, id);
      if (productAnnounceDate == null) {
        break missingId;
      }

      // productInfoBaseView is the only LinearLayout child, and it is looked up separately from
      // the root, which is a FrameLayout.
      id = R.id.product_info_base_view;
      LinearLayout productInfoBaseView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoBaseView == null) {
        break missingId;
      }

      id = R.id.product_info_count;
      TrainInfoItemView productInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (productInfoCount == null) {
        break missingId;
      }

      id = R.id.product_info_date;
      TrainInfoItemView productInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDate == null) {
        break missingId;
      }

      id = R.id.product_info_product;
      TrainInfoItemView productInfoProduct = ViewBindings.findChildViewById(rootView, id);
      if (productInfoProduct == null) {
        break missingId;
      }

      id = R.id.product_info_reservation_number;
      TrainInfoItemView productInfoReservationNumber = ViewBindings.findChildViewById(rootView, id);
      if (productInfoReservationNumber == null) {
        break missingId;
      }

      id = R.id.product_info_seat_decision_date;
      TrainInfoItemView productInfoSeatDecisionDate = ViewBindings.findChildViewById(rootView, id);
      if (productInfoSeatDecisionDate == null) {
        break missingId;
      }

      // Station is the only TrainInfoRangeItemView. findChildViewById's generic return takes the
      // declared type, so a view of another class under this ID would fail with
      // ClassCastException.
      id = R.id.product_info_station;
      TrainInfoRangeItemView productInfoStation = ViewBindings.findChildViewById(rootView, id);
      if (productInfoStation == null) {
        break missingId;
      }

      id = R.id.product_info_ticket_type;
      TrainInfoItemView productInfoTicketType = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTicketType == null) {
        break missingId;
      }

      id = R.id.product_info_time;
      TrainInfoItemView productInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTime == null) {
        break missingId;
      }

      id = R.id.reserved_list_time;
      TextView reservedListTime = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTime == null) {
        break missingId;
      }

      id = R.id.ticket_type_info;
      TextView ticketTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeInfo == null) {
        break missingId;
      }

      // The sixteen children follow the constructor's order. The two header entries pass the
      // nested bindings, not the found Views, and several TextView and TrainInfoItemView arguments
      // share a type, so a swap would still compile.
      return new ViewProductInfoBinding((FrameLayout) rootView, canBeChangedTodayIcon,
          discountTransferIcon, binding_headerDelayGuide, binding_headerSuspendGuide,
          productAnnounceDate, productInfoBaseView, productInfoCount, productInfoDate,
          productInfoProduct, productInfoReservationNumber, productInfoSeatDecisionDate,
          productInfoStation, productInfoTicketType, productInfoTime, reservedListTime,
          ticketTypeInfo);
    }
    // id still names the lookup that broke out; for example, it is product_info_time if that view
    // is absent while all earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
