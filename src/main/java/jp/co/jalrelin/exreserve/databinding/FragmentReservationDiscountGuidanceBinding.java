/*
 * Gives typed access to the discount guidance layout: a message text and four buttons for changing
 * seats only, changing the train only, taking over a discount, or a normal change. inflate
 * produces the view tree and passes it to bind. bind checks the five ids in field order and either
 * returns a binding with every field set or throws, naming the first absent id. getRoot returns
 * that same LinearLayout.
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

/**
 * Each instance is immutable: all view references are final and are assigned once, by bind.
 */
public final class FragmentReservationDiscountGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeSeatsOnlyButton;

  @NonNull
  public final Button changeTrainOnlyButton;

  @NonNull
  public final Button discountTakeOverButton;

  @NonNull
  public final Button normalChangeButton;

  @NonNull
  public final TextView specialDiscountMessage;

  private FragmentReservationDiscountGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeSeatsOnlyButton, @NonNull Button changeTrainOnlyButton,
      @NonNull Button discountTakeOverButton, @NonNull Button normalChangeButton,
      @NonNull TextView specialDiscountMessage) {
    this.rootView = rootView;
    this.changeSeatsOnlyButton = changeSeatsOnlyButton;
    this.changeTrainOnlyButton = changeTrainOnlyButton;
    this.discountTakeOverButton = discountTakeOverButton;
    this.normalChangeButton = normalChangeButton;
    this.specialDiscountMessage = specialDiscountMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationDiscountGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which is what bind must receive.
    // The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_reservation_discount_guidance, parent, false);
    // Attaching dereferences the parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDiscountGuidanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The buttons are checked before the message text. If change_train_only_button and
    // special_discount_message are both absent, only change_train_only_button is reported.
    missingId: {
      id = R.id.change_seats_only_button;
      Button changeSeatsOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSeatsOnlyButton == null) {
        break missingId;
      }

      id = R.id.change_train_only_button;
      Button changeTrainOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTrainOnlyButton == null) {
        break missingId;
      }

      id = R.id.discount_take_over_button;
      Button discountTakeOverButton = ViewBindings.findChildViewById(rootView, id);
      if (discountTakeOverButton == null) {
        break missingId;
      }

      id = R.id.normal_change_button;
      Button normalChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (normalChangeButton == null) {
        break missingId;
      }

      id = R.id.special_discount_message;
      TextView specialDiscountMessage = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountMessage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentReservationDiscountGuidanceBinding((LinearLayout) rootView,
          changeSeatsOnlyButton, changeTrainOnlyButton, discountTakeOverButton, normalChangeButton,
          specialDiscountMessage);
    }
    // The resource name comes from the id that was current at the break, so the message points at
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
