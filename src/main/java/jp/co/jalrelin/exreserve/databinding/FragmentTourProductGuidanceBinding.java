/*
 * Binds the tour product guidance layout: a LinearLayout root holding a message text and a button
 * to continue reserving. inflate creates the tree and delegates to bind. bind finds both children
 * or throws with the missing one's name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTourProductGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueReservationButton;

  @NonNull
  public final TextView tourProductsChangeMessage;

  /**
   * Private; bind calls it only after both views are found.
   */
  private FragmentTourProductGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueReservationButton, @NonNull TextView tourProductsChangeMessage) {
    this.rootView = rootView;
    this.continueReservationButton = continueReservationButton;
    this.tourProductsChangeMessage = tourProductsChangeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it. The parent
   * otherwise serves only for layout params during inflation.
   */
  @NonNull
  public static FragmentTourProductGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tour_product_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourProductGuidanceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The button is checked first. If both views are absent, the message names
    // continue_reservation_button.
    missingId: {
      id = R.id.continue_reservation_button;
      Button continueReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (continueReservationButton == null) {
        break missingId;
      }

      id = R.id.tour_products_change_message;
      TextView tourProductsChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tourProductsChangeMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the type getRoot returns; another type fails with
      // ClassCastException.
      return new FragmentTourProductGuidanceBinding((LinearLayout) rootView,
          continueReservationButton, tourProductsChangeMessage);
    }
    // id holds whichever of the two lookups failed, giving the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
