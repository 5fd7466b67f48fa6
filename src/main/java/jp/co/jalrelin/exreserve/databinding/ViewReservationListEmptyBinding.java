/*
 * Binds the reservation list's empty-state layout. The layout has a ConstraintLayout root, a
 * message TextView and a Lottie animation view. bind looks up the two child views by ID and uses
 * the root directly. Two extra public fields alias the same objects under second names, so either
 * name reaches the same view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReservationListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView emptyMessageTextView;

  @NonNull
  public final LottieAnimationView reserveListEmptyAnimationView;

  /**
   * The same LottieAnimationView object as reserveListEmptyAnimationView. Changes made through
   * either field show through the other.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The same object as constraintLayout, which is itself the root view.
   */
  @NonNull
  public final ConstraintLayout reservationListListEmptyView;

  /**
   * emptyMessageTextView comes before constraintLayout here, unlike the field order. Callers must
   * pass arguments in this order.
   */
  private ViewReservationListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMessageTextView, @NonNull ConstraintLayout constraintLayout,
      @NonNull LottieAnimationView reserveListEmptyAnimationView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyMessageTextView = emptyMessageTextView;
    this.reserveListEmptyAnimationView = reserveListEmptyAnimationView;
    this.animationView = this.reserveListEmptyAnimationView;
    this.reservationListListEmptyView = this.constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReservationListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_message_text_view;
      TextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById only searches beneath the
      // root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.reserve_list_empty_animation_view;
      LottieAnimationView reserveListEmptyAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (reserveListEmptyAnimationView == null) {
        break missingId;
      }

      return new ViewReservationListEmptyBinding((ConstraintLayout) rootView, emptyMessageTextView,
          constraintLayout, reserveListEmptyAnimationView);
    }
    // Reached only by a break. id then holds whichever of the two child IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
