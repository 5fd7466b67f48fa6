/*
 * Binds the view_train_info_seat layout, whose root is a ConstraintLayout holding a title, an
 * equipment text, seat position texts and a Group. inflate creates the tree and passes its root to
 * bind. bind finds the six children in order and builds the instance. The first absent id ends
 * bind with a NullPointerException naming it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainInfoSeatBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView narrowSeatMessageText;

  @NonNull
  public final TextView narrowSeatPositionText;

  /**
   * A ConstraintLayout Group sets visibility for the views it references, so changing this one
   * shows or hides those views together instead of one by one.
   */
  @NonNull
  public final Group narrowTextGroup;

  @NonNull
  public final TextView seatPositionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trainEquipmentText;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private ViewTrainInfoSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView narrowSeatMessageText, @NonNull TextView narrowSeatPositionText,
      @NonNull Group narrowTextGroup, @NonNull TextView seatPositionText,
      @NonNull TextView titleText, @NonNull TextView trainEquipmentText) {
    this.rootView = rootView;
    this.narrowSeatMessageText = narrowSeatMessageText;
    this.narrowSeatPositionText = narrowSeatPositionText;
    this.narrowTextGroup = narrowTextGroup;
    this.seatPositionText = seatPositionText;
    this.titleText = titleText;
    this.trainEquipmentText = trainEquipmentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ViewTrainInfoSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own ConstraintLayout root, which bind casts.
    View root = inflater.inflate(R.layout.view_train_info_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks six ids in the order below; the first one missing ends the search.
   */
  @NonNull
  public static ViewTrainInfoSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.narrow_seat_message_text;
      TextView narrowSeatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (narrowSeatMessageText == null) {
        break missingId;
      }

      id = R.id.narrow_seat_position_text;
      TextView narrowSeatPositionText = ViewBindings.findChildViewById(rootView, id);
      if (narrowSeatPositionText == null) {
        break missingId;
      }

      id = R.id.narrow_text_group;
      // The Group is found like any other child because it is itself a View in the tree.
      Group narrowTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (narrowTextGroup == null) {
        break missingId;
      }

      id = R.id.seat_position_text;
      TextView seatPositionText = ViewBindings.findChildViewById(rootView, id);
      if (seatPositionText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.train_equipment_text;
      TextView trainEquipmentText = ViewBindings.findChildViewById(rootView, id);
      if (trainEquipmentText == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewTrainInfoSeatBinding((ConstraintLayout) rootView, narrowSeatMessageText,
          narrowSeatPositionText, narrowTextGroup, seatPositionText, titleText, trainEquipmentText);
    }
    // E.g. if only title_text is absent, the message ends with id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
