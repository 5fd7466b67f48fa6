/*
 * Binds a CardView item with these children: an image, name and idi texts in a detail layout, a
 * child-and-seat layout with child text and a seat number code, a ticket state text, an
 * unspecified label and an error text. Instances come only from bind, because the constructor is
 * private. bind finds the ten children by ID in a fixed order and throws a NullPointerException
 * naming the first absent ID, so a returned binding always has every field set.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRideIcSpecifiedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout childAndSeatLayout;

  @NonNull
  public final TextView errorMassage;

  @NonNull
  public final LinearLayout icCardDetailLayout;

  /**
   * The IDs ic_card_idi and ic_card_name also appear in ListRideIcSelectItemBinding. Each binding
   * searches only beneath its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView icCardIdi;

  @NonNull
  public final TextView icCardName;

  @NonNull
  public final TextView icChildText;

  @NonNull
  public final ImageView icImageView;

  @NonNull
  public final TextView seatNumberCode;

  @NonNull
  public final TextView ticketState;

  @NonNull
  public final TextView unspecifiedIcCard;

  /**
   * Private; the argument order in bind's constructor call must match this list. Seven of the
   * parameters are TextViews, so a swap among them would still compile.
   */
  private ListRideIcSpecifiedItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout childAndSeatLayout, @NonNull TextView errorMassage,
      @NonNull LinearLayout icCardDetailLayout, @NonNull TextView icCardIdi,
      @NonNull TextView icCardName, @NonNull TextView icChildText, @NonNull ImageView icImageView,
      @NonNull TextView seatNumberCode, @NonNull TextView ticketState,
      @NonNull TextView unspecifiedIcCard) {
    this.rootView = rootView;
    this.childAndSeatLayout = childAndSeatLayout;
    this.errorMassage = errorMassage;
    this.icCardDetailLayout = icCardDetailLayout;
    this.icCardIdi = icCardIdi;
    this.icCardName = icCardName;
    this.icChildText = icChildText;
    this.icImageView = icImageView;
    this.seatNumberCode = seatNumberCode;
    this.ticketState = ticketState;
    this.unspecifiedIcCard = unspecifiedIcCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRideIcSpecifiedItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The lookup order decides the reported ID. If child_and_seat_layout is found but
      // error_massage is not, the message names error_massage, and the eight later IDs are never
      // searched.
      id = R.id.child_and_seat_layout;
      LinearLayout childAndSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (childAndSeatLayout == null) {
        break missingId;
      }

      id = R.id.error_massage;
      TextView errorMassage = ViewBindings.findChildViewById(rootView, id);
      if (errorMassage == null) {
        break missingId;
      }

      id = R.id.ic_card_detail_layout;
      LinearLayout icCardDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (icCardDetailLayout == null) {
        break missingId;
      }

      id = R.id.ic_card_idi;
      TextView icCardIdi = ViewBindings.findChildViewById(rootView, id);
      if (icCardIdi == null) {
        break missingId;
      }

      id = R.id.ic_card_name;
      TextView icCardName = ViewBindings.findChildViewById(rootView, id);
      if (icCardName == null) {
        break missingId;
      }

      id = R.id.ic_child_text;
      TextView icChildText = ViewBindings.findChildViewById(rootView, id);
      if (icChildText == null) {
        break missingId;
      }

      id = R.id.ic_image_view;
      ImageView icImageView = ViewBindings.findChildViewById(rootView, id);
      if (icImageView == null) {
        break missingId;
      }

      id = R.id.seat_number_code;
      TextView seatNumberCode = ViewBindings.findChildViewById(rootView, id);
      if (seatNumberCode == null) {
        break missingId;
      }

      id = R.id.ticket_state;
      TextView ticketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketState == null) {
        break missingId;
      }

      id = R.id.unspecified_ic_card;
      TextView unspecifiedIcCard = ViewBindings.findChildViewById(rootView, id);
      if (unspecifiedIcCard == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The root must be a CardView, or the cast
      // throws ClassCastException.
      return new ListRideIcSpecifiedItemBinding((CardView) rootView, childAndSeatLayout,
          errorMassage, icCardDetailLayout, icCardIdi, icCardName, icChildText, icImageView,
          seatNumberCode, ticketState, unspecifiedIcCard);
    }
    // Reached only through a break. id holds the ID of the view that was absent, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
