/*
 * Gives typed access to the reservation list layout. This covers a header made of a
 * ConstraintLayout, a text view and its FrameLayout holder, the RecyclerView for the list, and an
 * included empty-state layout. inflate builds the tree and hands it to bind, which resolves the
 * ids beneath the root in field order. The empty-state view is wrapped in its own
 * ViewReservationListEmptyBinding, so its children come through that field. A missing id ends bind
 * with a NullPointerException naming it, so a returned binding has all five fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentReservationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header, its text view and the text view's FrameLayout each have their own id, so each is
   * checked and stored separately.
   */
  @NonNull
  public final ConstraintLayout reservationListHeader;

  @NonNull
  public final TextView reservationListHeaderTextView;

  @NonNull
  public final FrameLayout reservationListHeaderTextViewLayout;

  @NonNull
  public final RecyclerView reservationListRecyclerView;

  /**
   * This is held as a nested binding rather than a View. The empty-state root is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final ViewReservationListEmptyBinding viewReservationListEmpty;

  private FragmentReservationListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout reservationListHeader,
      @NonNull TextView reservationListHeaderTextView,
      @NonNull FrameLayout reservationListHeaderTextViewLayout,
      @NonNull RecyclerView reservationListRecyclerView,
      @NonNull ViewReservationListEmptyBinding viewReservationListEmpty) {
    this.rootView = rootView;
    this.reservationListHeader = reservationListHeader;
    this.reservationListHeaderTextView = reservationListHeaderTextView;
    this.reservationListHeaderTextViewLayout = reservationListHeaderTextViewLayout;
    this.reservationListRecyclerView = reservationListRecyclerView;
    this.viewReservationListEmpty = viewReservationListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root for bind, while still letting the
    // parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_reservation_list, parent, false);
    // With the flag true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The header views are checked before the list and the empty state. If several are absent, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.reservation_list_header;
      ConstraintLayout reservationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (reservationListHeader == null) {
        break missingId;
      }

      id = R.id.reservation_list_header_text_view;
      TextView reservationListHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationListHeaderTextView == null) {
        break missingId;
      }

      id = R.id.reservation_list_header_text_view_layout;
      FrameLayout reservationListHeaderTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationListHeaderTextViewLayout == null) {
        break missingId;
      }

      id = R.id.reservation_list_recycler_view;
      RecyclerView reservationListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reservationListRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_reservation_list_empty;
      // The included layout is fetched as a plain View and handed to the nested binding's bind,
      // which accepts a View.
      View viewReservationListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewReservationListEmpty == null) {
        break missingId;
      }
      // The nested binding is built before construction. Until then, id still holds
      // view_reservation_list_empty.
      ViewReservationListEmptyBinding binding_viewReservationListEmpty = ViewReservationListEmptyBinding.bind(viewReservationListEmpty);

      // The root cast requires the layout's top view to be a LinearLayout, and the empty state is
      // passed as its binding object.
      return new FragmentReservationListBinding((LinearLayout) rootView, reservationListHeader,
          reservationListHeaderTextView, reservationListHeaderTextViewLayout,
          reservationListRecyclerView, binding_viewReservationListEmpty);
    }
    // For example, if reservation_list_recycler_view is absent, id holds its value here and the
    // message ends in id/reservation_list_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
