/*
 * Holds typed references to every child of a reservation list card whose root is a CardView. These
 * include status icons and texts, an attention row, from/to times with asterisk icons, a delay
 * view, and custom TrainInfo item views for the reservation number, the date and the station
 * range. inflate builds the layout and hands it to bind. bind resolves twenty-one children by ID
 * in a fixed order and wraps two included sub-layouts in their own binding classes. It then either
 * returns a fully populated instance or throws, naming the first missing ID. Because every field
 * is final and non-null, callers can use any view without a null check.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoDelayProductItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;

public final class ListReservationItemBinding implements ViewBinding {
  /**
   * Kept private and exposed as a CardView through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView canBeChangeTodayIcon;

  @NonNull
  public final TextView discountTransferIcon;

  @NonNull
  public final TextView processingIcon;

  @NonNull
  public final ImageView reservationListAttentionIcon;

  @NonNull
  public final LinearLayout reservationListAttentionLayout;

  @NonNull
  public final TextView reservationListAttentionTextView;

  @NonNull
  public final ImageView reservationListIcon;

  @NonNull
  public final TextView reservationListItemStateText;

  @NonNull
  public final LinearLayout reservationListLayout;

  /**
   * Custom view type. findChildViewById is generic, so the declared type becomes an implicit cast
   * in bind: a child with this ID but another class throws ClassCastException instead of reaching
   * the missing-ID message.
   */
  @NonNull
  public final TrainInfoItemView reservationListReservationNumber;

  /**
   * Holds the binding of an included layout rather than a plain view. bind wraps the separator's
   * root with ContentHorizontalSeparatorBinding, and its children are reached through this object.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding reservationListSeparator;

  @NonNull
  public final TrainInfoItemView reserveListInfoDate;

  @NonNull
  public final TrainInfoRangeItemView reserveListInfoStation;

  /**
   * Also an included-layout binding. It is built by ViewTrainInfoUserIdItemBinding.bind from the
   * view found under reserve_list_info_user_id_layout.
   */
  @NonNull
  public final ViewTrainInfoUserIdItemBinding reserveListInfoUserIdLayout;

  @NonNull
  public final TrainInfoDelayProductItemView reservedListTimeDelay;

  @NonNull
  public final TextView reservedListTimeFrom;

  @NonNull
  public final ImageView reservedListTimeFromAsteriskIcon;

  @NonNull
  public final LinearLayout reservedListTimeLayout;

  @NonNull
  public final TextView reservedListTimeTo;

  @NonNull
  public final ImageView reservedListTimeToAsteriskIcon;

  @NonNull
  public final TextView trainAndSeatNotFinalizedIcon;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's constructor call. Many neighbouring parameters share a type (TextView, ImageView),
   * so swapping two of them would still compile while binding the wrong views.
   */
  private ListReservationItemBinding(@NonNull CardView rootView,
      @NonNull TextView canBeChangeTodayIcon, @NonNull TextView discountTransferIcon,
      @NonNull TextView processingIcon, @NonNull ImageView reservationListAttentionIcon,
      @NonNull LinearLayout reservationListAttentionLayout,
      @NonNull TextView reservationListAttentionTextView, @NonNull ImageView reservationListIcon,
      @NonNull TextView reservationListItemStateText, @NonNull LinearLayout reservationListLayout,
      @NonNull TrainInfoItemView reservationListReservationNumber,
      @NonNull ContentHorizontalSeparatorBinding reservationListSeparator,
      @NonNull TrainInfoItemView reserveListInfoDate,
      @NonNull TrainInfoRangeItemView reserveListInfoStation,
      @NonNull ViewTrainInfoUserIdItemBinding reserveListInfoUserIdLayout,
      @NonNull TrainInfoDelayProductItemView reservedListTimeDelay,
      @NonNull TextView reservedListTimeFrom, @NonNull ImageView reservedListTimeFromAsteriskIcon,
      @NonNull LinearLayout reservedListTimeLayout, @NonNull TextView reservedListTimeTo,
      @NonNull ImageView reservedListTimeToAsteriskIcon,
      @NonNull TextView trainAndSeatNotFinalizedIcon) {
    this.rootView = rootView;
    this.canBeChangeTodayIcon = canBeChangeTodayIcon;
    this.discountTransferIcon = discountTransferIcon;
    this.processingIcon = processingIcon;
    this.reservationListAttentionIcon = reservationListAttentionIcon;
    this.reservationListAttentionLayout = reservationListAttentionLayout;
    this.reservationListAttentionTextView = reservationListAttentionTextView;
    this.reservationListIcon = reservationListIcon;
    this.reservationListItemStateText = reservationListItemStateText;
    this.reservationListLayout = reservationListLayout;
    this.reservationListReservationNumber = reservationListReservationNumber;
    this.reservationListSeparator = reservationListSeparator;
    this.reserveListInfoDate = reserveListInfoDate;
    this.reserveListInfoStation = reserveListInfoStation;
    this.reserveListInfoUserIdLayout = reserveListInfoUserIdLayout;
    this.reservedListTimeDelay = reservedListTimeDelay;
    this.reservedListTimeFrom = reservedListTimeFrom;
    this.reservedListTimeFromAsteriskIcon = reservedListTimeFromAsteriskIcon;
    this.reservedListTimeLayout = reservedListTimeLayout;
    this.reservedListTimeTo = reservedListTimeTo;
    this.reservedListTimeToAsteriskIcon = reservedListTimeToAsteriskIcon;
    this.trainAndSeatNotFinalizedIcon = trainAndSeatNotFinalizedIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params for the new root.
    // The root is then added to parent by hand when requested.
    View root = inflater.inflate(R.layout.list_reservation_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException. A null parent is allowed only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a layout that lacks a required ID fails here
    // instead of later in the caller.
    return bind(root);
  }

  @NonNull
  public static ListReservationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The lookups run in this order, and the order decides which ID is reported when several are
      // absent. If processing_icon and reservation_list_icon were both missing, only
      // processing_icon is named, because its break ends the search.
      id = R.id.can_be_change_today_icon;
      TextView canBeChangeTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (canBeChangeTodayIcon == null) {
        break missingId;
      }

      id = R.id.discount_transfer_icon;
      TextView discountTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountTransferIcon == null) {
        break missingId;
      }

      id = R.id.processing_icon;
      TextView processingIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingIcon == null) {
        break missingId;
      }

      id = R.id.reservation_list_attention_icon;
      ImageView reservationListAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationListAttentionIcon == null) {
        break missingId;
      }

      id = R.id.reservation_list_attention_layout;
      LinearLayout reservationListAttentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationListAttentionLayout == null) {
        break missingId;
      }

      id = R.id.reservation_list_attention_text_view;
      TextView reservationListAttentionTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationListAttentionTextView == null) {
        break missingId;
      }

      id = R.id.reservation_list_icon;
      ImageView reservationListIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationListIcon == null) {
        break missingId;
      }

      id = R.id.reservation_list_item_state_text;
      TextView reservationListItemStateText = ViewBindings.findChildViewById(rootView, id);
      if (reservationListItemStateText == null) {
        break missingId;
      }

      id = R.id.reservation_list_layout;
      LinearLayout reservationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationListLayout == null) {
        break missingId;
      }

      id = R.id.reservation_list_reservation_number;
      // The implicit cast to TrainInfoItemView happens at this assignment. A wrong view class
      // fails with ClassCastException, not through the null check below.
      TrainInfoItemView reservationListReservationNumber = ViewBindings.findChildViewById(rootView, id);
      if (reservationListReservationNumber == null) {
        break missingId;
      }

      id = R.id.reservation_list_separator;
      // Looked up as a plain View because it is the root of an included layout. The wrapper built
      // on the next step is what gets stored.
      View reservationListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reservationListSeparator == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, before any of the remaining children are
      // searched.
      ContentHorizontalSeparatorBinding binding_reservationListSeparator = ContentHorizontalSeparatorBinding.bind(reservationListSeparator);

      id = R.id.reserve_list_info_date;
      TrainInfoItemView reserveListInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (reserveListInfoDate == null) {
        break missingId;
      }

      id = R.id.reserve_list_info_station;
      TrainInfoRangeItemView reserveListInfoStation = ViewBindings.findChildViewById(rootView, id);
      if (reserveListInfoStation == null) {
        break missingId;
      }

      id = R.id.reserve_list_info_user_id_layout;
      // Same pattern as the separator: a plain View lookup that is then converted into its
      // sub-binding.
      View reserveListInfoUserIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (reserveListInfoUserIdLayout == null) {
        break missingId;
      }
      ViewTrainInfoUserIdItemBinding binding_reserveListInfoUserIdLayout = ViewTrainInfoUserIdItemBinding.bind(reserveListInfoUserIdLayout);

      id = R.id.reserved_list_time_delay;
      // Typed as TrainInfoDelayProductItemView, so the cast rule for the custom views applies here
      // too.
      TrainInfoDelayProductItemView reservedListTimeDelay = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeDelay == null) {
        break missingId;
      }

      id = R.id.reserved_list_time_from;
      TextView reservedListTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeFrom == null) {
        break missingId;
      }

      id = R.id.reserved_list_time_from_asterisk_icon;
      ImageView reservedListTimeFromAsteriskIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeFromAsteriskIcon == null) {
        break missingId;
      }

      id = R.id.reserved_list_time_layout;
      LinearLayout reservedListTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeLayout == null) {
        break missingId;
      }

      id = R.id.reserved_list_time_to;
      TextView reservedListTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeTo == null) {
        break missingId;
      }

      id = R.id.reserved_list_time_to_asterisk_icon;
      ImageView reservedListTimeToAsteriskIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservedListTimeToAsteriskIcon == null) {
        break missingId;
      }

      id = R.id.train_and_seat_not_finalized_icon;
      TextView trainAndSeatNotFinalizedIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainAndSeatNotFinalizedIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. Casting the root to CardView throws
      // ClassCastException if bind was given a root of another type.
      return new ListReservationItemBinding((CardView) rootView, canBeChangeTodayIcon,
          discountTransferIcon, processingIcon, reservationListAttentionIcon,
          reservationListAttentionLayout, reservationListAttentionTextView, reservationListIcon,
          reservationListItemStateText, reservationListLayout, reservationListReservationNumber,
          binding_reservationListSeparator, reserveListInfoDate, reserveListInfoStation,
          binding_reserveListInfoUserIdLayout, reservedListTimeDelay, reservedListTimeFrom,
          reservedListTimeFromAsteriskIcon, reservedListTimeLayout, reservedListTimeTo,
          reservedListTimeToAsteriskIcon, trainAndSeatNotFinalizedIcon);
    }
    // Reached only through a break. id still holds the ID of the failed lookup, which
    // getResourceName renders in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
