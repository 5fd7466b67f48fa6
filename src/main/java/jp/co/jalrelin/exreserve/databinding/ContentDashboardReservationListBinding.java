/*
 * Binds an inflated dashboard reservation-list card whose root is a CardView, holding header,
 * station, count and time views. bind looks up fourteen children by id, casting the root to
 * CardView partway through, and returns the binding only when every lookup succeeds. The
 * constructor stores six of those views a second time under other field names, so each alias pair
 * points at one view object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardReservationListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView reservationCount;

  @NonNull
  public final TextView reservationList;

  @NonNull
  public final TextView reservationListNumber;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final TextView arrivalStation;

  @NonNull
  public final TextView departureStation;

  @NonNull
  public final TextView headArrivalDate;

  /**
   * Typed as plain View, so any view type with the reservation_list_head_bg id satisfies the
   * lookup.
   */
  @NonNull
  public final View headBackground;

  @NonNull
  public final TextView headButton;

  @NonNull
  public final ImageView headIcon;

  /**
   * headLayout and reservationGroup are ConstraintLayout Group helpers found by different ids,
   * reservation_list_head_layout and reservation_group.
   */
  @NonNull
  public final Group headLayout;

  @NonNull
  public final ImageView stationArrow;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView departureStationText;

  @NonNull
  public final TextView lastDepartureStationText;

  @NonNull
  public final TextView reservationCountText;

  @NonNull
  public final Group reservationGroup;

  @NonNull
  public final TextView reservationListHeadButton;

  @NonNull
  public final ImageView reservationListHeadIcon;

  @NonNull
  public final CardView reservationListLayout;

  @NonNull
  public final TextView reservationTimeText;

  private ContentDashboardReservationListBinding(@NonNull CardView rootView,
      @NonNull TextView reservationCount, @NonNull TextView reservationList,
      @NonNull TextView reservationListNumber, @NonNull ImageView ticketIcon,
      @NonNull TextView arrivalStation, @NonNull TextView departureStation,
      @NonNull TextView headArrivalDate, @NonNull View headBackground,
      @NonNull TextView headButton, @NonNull ImageView headIcon, @NonNull Group headLayout,
      @NonNull ImageView stationArrow, @NonNull CardView card, @NonNull Group reservationGroup, @NonNull TextView reservationTimeText) {
    this.rootView = rootView;
    this.reservationCount = reservationCount;
    this.reservationList = reservationList;
    this.reservationListNumber = reservationListNumber;
    this.ticketIcon = ticketIcon;
    this.arrivalStation = arrivalStation;
    this.departureStation = departureStation;
    this.headArrivalDate = headArrivalDate;
    this.headBackground = headBackground;
    this.headButton = headButton;
    this.headIcon = headIcon;
    this.headLayout = headLayout;
    this.stationArrow = stationArrow;
    this.card = card;
    // Aliases from here on: departureStationText is departureStation, lastDepartureStationText is
    // the view found by reservation_list_arrival_station, and reservationCountText is
    // reservationCount.
    this.departureStationText = this.departureStation;
    this.lastDepartureStationText = this.arrivalStation;
    this.reservationCountText = this.reservationCount;
    this.reservationGroup = reservationGroup;
    // reservationListHeadButton and reservationListHeadIcon are headButton and headIcon.
    // reservationListLayout and card are the root CardView itself.
    this.reservationListHeadButton = this.headButton;
    this.reservationListHeadIcon = this.headIcon;
    this.reservationListLayout = this.card;
    this.reservationTimeText = reservationTimeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The caller supplies an already inflated root; this class has no inflate methods.
   */
  @NonNull
  public static ContentDashboardReservationListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order. If reservation_list_head_bg and reservation_group were
    // both absent, id would hold the head_bg value at the first break, and the message would name
    // that one.
    missingId: {
      id = R.id.dashboard_reservation_count;
      TextView reservationCount = ViewBindings.findChildViewById(rootView, id);
      if (reservationCount == null) {
        break missingId;
      }

      id = R.id.dashboard_reservation_list;
      TextView reservationList = ViewBindings.findChildViewById(rootView, id);
      if (reservationList == null) {
        break missingId;
      }

      id = R.id.dashboard_reservation_list_number;
      TextView reservationListNumber = ViewBindings.findChildViewById(rootView, id);
      if (reservationListNumber == null) {
        break missingId;
      }

      id = R.id.dashboard_ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      // The arrival-station view is looked up before the departure-station one, so when both are
      // missing the error names reservation_list_arrival_station.
      id = R.id.reservation_list_arrival_station;
      TextView arrivalStation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStation == null) {
        break missingId;
      }

      id = R.id.reservation_list_departure_station;
      TextView departureStation = ViewBindings.findChildViewById(rootView, id);
      if (departureStation == null) {
        break missingId;
      }

      id = R.id.reservation_list_head_arrival_date;
      TextView headArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (headArrivalDate == null) {
        break missingId;
      }

      id = R.id.reservation_list_head_bg;
      View headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.reservation_list_head_button;
      TextView headButton = ViewBindings.findChildViewById(rootView, id);
      if (headButton == null) {
        break missingId;
      }

      id = R.id.reservation_list_head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.reservation_list_head_layout;
      // The found view is assigned as a Group, so a different view type under this id makes the
      // assignment throw ClassCastException.
      Group headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.reservation_list_station_arrow;
      ImageView stationArrow = ViewBindings.findChildViewById(rootView, id);
      if (stationArrow == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CardView throws ClassCastException
      // here once the first twelve lookups succeed, before reservation_group and
      // reservation_time_text are checked.
      CardView card = (CardView) rootView;
      // Same R class as the import, just written out in full.
      id = jp.co.jalrelin.exreserve.exride.R.id.reservation_group;
      Group reservationGroup = ViewBindings.findChildViewById(rootView, id);
      if (reservationGroup == null) {
        break missingId;
      }
      id = jp.co.jalrelin.exreserve.exride.R.id.reservation_time_text;
      TextView reservationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reservationTimeText == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and again as card; both are the
      // same CardView.
      return new ContentDashboardReservationListBinding((CardView) rootView, reservationCount,
          reservationList, reservationListNumber, ticketIcon, arrivalStation, departureStation,
          headArrivalDate, headBackground, headButton, headIcon, headLayout, stationArrow, card, reservationGroup, reservationTimeText);
    }
    // Only reached through a break, so id is always the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
