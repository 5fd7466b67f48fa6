/*
 * Binds the fragment_non_reserved_seat_confirmation layout: a LinearLayout holding a
 * NoticeMessageView and a continue button. inflate creates the tree and defers to bind. bind
 * requires both views and throws, naming the first one that is absent.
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
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentNonReservedSeatConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeMessageView messageView;

  /**
   * Bound from id without_reservation_confirmation_continue_reservation, so the field name and the
   * id differ.
   */
  @NonNull
  public final Button continueReservationButton;

  private FragmentNonReservedSeatConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeMessageView messageView, @NonNull Button continueReservationButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.continueReservationButton = continueReservationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonReservedSeatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_non_reserved_seat_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonReservedSeatConfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.message_view;
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only after message_view was found, so a missing button is reported under this id.
      id = R.id.without_reservation_confirmation_continue_reservation;
      Button continueReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (continueReservationButton == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout roots elsewhere in this package, this root is cast to
      // LinearLayout, so the layout's root element must be one.
      return new FragmentNonReservedSeatConfirmationBinding((LinearLayout) rootView, messageView,
          continueReservationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
