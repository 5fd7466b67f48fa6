/*
 * Turns the seat-no-vacant layout into typed references to its message view and five buttons.
 * inflate builds the view tree and hands it to bind. bind looks up each child by ID and either
 * returns an instance holding all of them or throws, naming the first ID it could not find. The
 * references are final and set once in the private constructor, so a binding can only come from
 * inflate or bind, and every field is non-null afterwards.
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

public final class FragmentSeatNoVacantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeMessageView messageView;

  @NonNull
  public final Button seatNoVacantCancelButton;

  @NonNull
  public final Button seatNoVacantReselectProductButton;

  @NonNull
  public final Button seatNoVacantReselectTrainButton;

  @NonNull
  public final Button seatNoVacantToTopButton;

  @NonNull
  public final Button seatNoVacantUseNonReservedSeatButton;

  private FragmentSeatNoVacantBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeMessageView messageView, @NonNull Button seatNoVacantCancelButton,
      @NonNull Button seatNoVacantReselectProductButton,
      @NonNull Button seatNoVacantReselectTrainButton, @NonNull Button seatNoVacantToTopButton,
      @NonNull Button seatNoVacantUseNonReservedSeatButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.seatNoVacantCancelButton = seatNoVacantCancelButton;
    this.seatNoVacantReselectProductButton = seatNoVacantReselectProductButton;
    this.seatNoVacantReselectTrainButton = seatNoVacantReselectTrainButton;
    this.seatNoVacantToTopButton = seatNoVacantToTopButton;
    this.seatNoVacantUseNonReservedSeatButton = seatNoVacantUseNonReservedSeatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatNoVacantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout
    // parameters without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_seat_no_vacant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatNoVacantBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that
    // failed, so the code after the block knows which view was missing. Reaching the return means
    // all six were found.
    missingId: {
      id = R.id.message_view;
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.seat_no_vacant_cancel;
      Button seatNoVacantCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (seatNoVacantCancelButton == null) {
        break missingId;
      }

      id = R.id.seat_no_vacant_reselect_product;
      Button seatNoVacantReselectProductButton = ViewBindings.findChildViewById(rootView, id);
      if (seatNoVacantReselectProductButton == null) {
        break missingId;
      }

      id = R.id.seat_no_vacant_reselect_train;
      Button seatNoVacantReselectTrainButton = ViewBindings.findChildViewById(rootView, id);
      if (seatNoVacantReselectTrainButton == null) {
        break missingId;
      }

      id = R.id.seat_no_vacant_to_top;
      Button seatNoVacantToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (seatNoVacantToTopButton == null) {
        break missingId;
      }

      id = R.id.seat_no_vacant_use_non_reserved_seat;
      Button seatNoVacantUseNonReservedSeatButton = ViewBindings.findChildViewById(rootView, id);
      if (seatNoVacantUseNonReservedSeatButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSeatNoVacantBinding((LinearLayout) rootView, messageView,
          seatNoVacantCancelButton, seatNoVacantReselectProductButton,
          seatNoVacantReselectTrainButton, seatNoVacantToTopButton,
          seatNoVacantUseNonReservedSeatButton);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the exception
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
