/*
 * Binds the view_reservation_complete_detail layout, whose root is a LinearLayout, to thirteen
 * typed child views: four LinearLayout containers and nine TextViews. inflate builds the tree and
 * hands the root to bind. bind resolves the children one by one and calls the private constructor
 * only when all are found, so every public field is non-null on any instance. A missing child ends
 * binding with a NullPointerException naming it; a root of any other type ends it with a
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReservationCompleteDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four LinearLayout fields are matched by type at lookup, so a view of another class under
   * one of these ids fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout priceAndPointContainer;

  @NonNull
  public final LinearLayout reserveCompleteIcCardInfoLayout;

  @NonNull
  public final LinearLayout reserveCompletePointBaseView;

  @NonNull
  public final TextView reserveCompletePointText;

  @NonNull
  public final LinearLayout reserveCompletePriceBaseView;

  @NonNull
  public final TextView reserveCompletePriceLabelText;

  @NonNull
  public final TextView reserveCompletePriceText;

  @NonNull
  public final TextView reserveCompleteReservationJourney;

  @NonNull
  public final TextView reserveCompleteReservationNumberText;

  @NonNull
  public final TextView reserveCompleteReservationTitleText;

  @NonNull
  public final TextView reserveCompleteSubtract;

  @NonNull
  public final TextView reserveCompleteTicketTypeLabel;

  @NonNull
  public final TextView reserveCompleteTicketTypeText;

  /**
   * Parameter order mirrors field order, and bind must pass the same order. Nine arguments share
   * the TextView type, so swapping two would compile and bind the wrong views.
   */
  private ViewReservationCompleteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceAndPointContainer,
      @NonNull LinearLayout reserveCompleteIcCardInfoLayout,
      @NonNull LinearLayout reserveCompletePointBaseView,
      @NonNull TextView reserveCompletePointText,
      @NonNull LinearLayout reserveCompletePriceBaseView,
      @NonNull TextView reserveCompletePriceLabelText, @NonNull TextView reserveCompletePriceText,
      @NonNull TextView reserveCompleteReservationJourney,
      @NonNull TextView reserveCompleteReservationNumberText,
      @NonNull TextView reserveCompleteReservationTitleText,
      @NonNull TextView reserveCompleteSubtract,
      @NonNull TextView reserveCompleteTicketTypeLabel,
      @NonNull TextView reserveCompleteTicketTypeText) {
    this.rootView = rootView;
    this.priceAndPointContainer = priceAndPointContainer;
    this.reserveCompleteIcCardInfoLayout = reserveCompleteIcCardInfoLayout;
    this.reserveCompletePointBaseView = reserveCompletePointBaseView;
    this.reserveCompletePointText = reserveCompletePointText;
    this.reserveCompletePriceBaseView = reserveCompletePriceBaseView;
    this.reserveCompletePriceLabelText = reserveCompletePriceLabelText;
    this.reserveCompletePriceText = reserveCompletePriceText;
    this.reserveCompleteReservationJourney = reserveCompleteReservationJourney;
    this.reserveCompleteReservationNumberText = reserveCompleteReservationNumberText;
    this.reserveCompleteReservationTitleText = reserveCompleteReservationTitleText;
    this.reserveCompleteSubtract = reserveCompleteSubtract;
    this.reserveCompleteTicketTypeLabel = reserveCompleteTicketTypeLabel;
    this.reserveCompleteTicketTypeText = reserveCompleteTicketTypeText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReservationCompleteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent contributes layout parameters,
    // and attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_reservation_complete_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewReservationCompleteDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after a break, where it holds the id of the
    // first view that came back null.
    int id;
    missingId: {
      // Lookups follow declaration order from price_and_point_container to
      // reserve_complete_ticket_type_text. For a layout lacking both reserve_complete_point_text
      // and reserve_complete_subtract, the fourth check breaks first and the error names
      // reserve_complete_point_text.
      id = R.id.price_and_point_container;
      LinearLayout priceAndPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAndPointContainer == null) {
        break missingId;
      }

      id = R.id.reserve_complete_ic_card_info_layout;
      LinearLayout reserveCompleteIcCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteIcCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.reserve_complete_point_base_view;
      LinearLayout reserveCompletePointBaseView = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompletePointBaseView == null) {
        break missingId;
      }

      id = R.id.reserve_complete_point_text;
      TextView reserveCompletePointText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompletePointText == null) {
        break missingId;
      }

      id = R.id.reserve_complete_price_base_view;
      LinearLayout reserveCompletePriceBaseView = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompletePriceBaseView == null) {
        break missingId;
      }

      id = R.id.reserve_complete_price_label_text;
      TextView reserveCompletePriceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompletePriceLabelText == null) {
        break missingId;
      }

      id = R.id.reserve_complete_price_text;
      TextView reserveCompletePriceText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompletePriceText == null) {
        break missingId;
      }

      id = R.id.reserve_complete_reservation_journey;
      TextView reserveCompleteReservationJourney = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteReservationJourney == null) {
        break missingId;
      }

      id = R.id.reserve_complete_reservation_number_text;
      TextView reserveCompleteReservationNumberText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteReservationNumberText == null) {
        break missingId;
      }

      id = R.id.reserve_complete_reservation_title_text;
      TextView reserveCompleteReservationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteReservationTitleText == null) {
        break missingId;
      }

      id = R.id.reserve_complete_subtract;
      TextView reserveCompleteSubtract = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteSubtract == null) {
        break missingId;
      }

      id = R.id.reserve_complete_ticket_type_label;
      TextView reserveCompleteTicketTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteTicketTypeLabel == null) {
        break missingId;
      }

      id = R.id.reserve_complete_ticket_type_text;
      TextView reserveCompleteTicketTypeText = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteTicketTypeText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root cast is the last step that
      // can fail.
      return new ViewReservationCompleteDetailBinding((LinearLayout) rootView,
          priceAndPointContainer, reserveCompleteIcCardInfoLayout, reserveCompletePointBaseView,
          reserveCompletePointText, reserveCompletePriceBaseView, reserveCompletePriceLabelText,
          reserveCompletePriceText, reserveCompleteReservationJourney,
          reserveCompleteReservationNumberText, reserveCompleteReservationTitleText,
          reserveCompleteSubtract, reserveCompleteTicketTypeLabel, reserveCompleteTicketTypeText);
    }
    // The message is the fixed prefix plus the full resource name, for example ending in
    // id/reserve_complete_point_text for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
