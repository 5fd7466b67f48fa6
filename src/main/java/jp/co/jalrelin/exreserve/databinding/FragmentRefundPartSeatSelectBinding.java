/*
 * Gives typed access to the views of the refund part seat select layout: a seat map list, a label,
 * an individual info view and a confirm button. inflate inflates the layout and hands its root to
 * bind. bind finds each child by ID, throws at the first absent one, and otherwise calls the
 * private constructor. The constructor sets the short-named fields, then gives four
 * refundPartSeatSelect fields the same references, so each of those views has two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.IndividualInfoView;

public final class FragmentRefundPartSeatSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final IndividualInfoView individualInfoView;

  /**
   * The seat map list is a RecyclerView, so its rows come from whatever adapter a caller attaches
   * to it.
   */
  @NonNull
  public final RecyclerView seatMapList;

  @NonNull
  public final TextView seatToRefundLabel;

  /**
   * This field and the three after it alias the fields above; each holds the very same view.
   */
  @NonNull
  public final Button refundPartSeatSelectConfirmButton;

  @NonNull
  public final IndividualInfoView refundPartSeatSelectIndividualInfoView;

  @NonNull
  public final RecyclerView refundPartSeatSelectSeatMapList;

  @NonNull
  public final TextView refundPartSeatSelectSeatToRefundLabel;

  private FragmentRefundPartSeatSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button confirmButton,
      @NonNull IndividualInfoView individualInfoView, @NonNull RecyclerView seatMapList,
      @NonNull TextView seatToRefundLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.confirmButton = confirmButton;
    this.individualInfoView = individualInfoView;
    this.seatMapList = seatMapList;
    this.seatToRefundLabel = seatToRefundLabel;
    // Each alias reads a field set above, so these lines must stay after those assignments; a
    // final field cannot be read before it is set.
    this.refundPartSeatSelectConfirmButton = this.confirmButton;
    this.refundPartSeatSelectIndividualInfoView = this.individualInfoView;
    this.refundPartSeatSelectSeatMapList = this.seatMapList;
    this.refundPartSeatSelectSeatToRefundLabel = this.seatToRefundLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundPartSeatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the inflater give the root the parent's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_refund_part_seat_select, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRefundPartSeatSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw; id is set before each lookup, so
    // it still names the failed view.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_individual_info_view;
      IndividualInfoView individualInfoView = ViewBindings.findChildViewById(rootView, id);
      if (individualInfoView == null) {
        break missingId;
      }

      // For example, if the first three lookups succeed and this one fails, the message ends with
      // package:id/refund_part_seat_select_seat_map_list.
      id = R.id.refund_part_seat_select_seat_map_list;
      RecyclerView seatMapList = ViewBindings.findChildViewById(rootView, id);
      if (seatMapList == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_select_seat_to_refund_label;
      TextView seatToRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatToRefundLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentRefundPartSeatSelectBinding((ConstraintLayout) rootView,
          constraintLayout, confirmButton, individualInfoView, seatMapList, seatToRefundLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
