/*
 * Binds the view_refund_part_seat_list layout. inflate builds it and calls bind, which finds three
 * TextViews and a RecyclerView under the ConstraintLayout root and returns them together as one
 * object. Any missing child stops binding with an exception naming that child's id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewRefundPartSeatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView refundPartKeepCarTypeLabel;

  @NonNull
  public final TextView refundPartKeepSeatText;

  @NonNull
  public final TextView refundPartKeepSeatTypeLabel;

  @NonNull
  public final RecyclerView refundPartSeatList;

  private ViewRefundPartSeatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView refundPartKeepCarTypeLabel, @NonNull TextView refundPartKeepSeatText,
      @NonNull TextView refundPartKeepSeatTypeLabel, @NonNull RecyclerView refundPartSeatList) {
    this.rootView = rootView;
    this.refundPartKeepCarTypeLabel = refundPartKeepCarTypeLabel;
    this.refundPartKeepSeatText = refundPartKeepSeatText;
    this.refundPartKeepSeatTypeLabel = refundPartKeepSeatTypeLabel;
    this.refundPartSeatList = refundPartSeatList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundPartSeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root, and a non-null parent only lends
    // its layout parameters. The addView call that follows requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_refund_part_seat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefundPartSeatListBinding bind(@NonNull View rootView) {
    // Order matters only for the error message: lookups stop at the first null. If
    // refund_part_keep_seat_text and refund_part_seat_list are both absent, id is
    // refund_part_keep_seat_text when the break fires.
    int id;
    missingId: {
      id = R.id.refund_part_keep_car_type_label;
      TextView refundPartKeepCarTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundPartKeepCarTypeLabel == null) {
        break missingId;
      }

      id = R.id.refund_part_keep_seat_text;
      TextView refundPartKeepSeatText = ViewBindings.findChildViewById(rootView, id);
      if (refundPartKeepSeatText == null) {
        break missingId;
      }

      id = R.id.refund_part_keep_seat_type_label;
      TextView refundPartKeepSeatTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundPartKeepSeatTypeLabel == null) {
        break missingId;
      }

      id = R.id.refund_part_seat_list;
      RecyclerView refundPartSeatList = ViewBindings.findChildViewById(rootView, id);
      if (refundPartSeatList == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child has been found.
      return new ViewRefundPartSeatListBinding((ConstraintLayout) rootView,
          refundPartKeepCarTypeLabel, refundPartKeepSeatText, refundPartKeepSeatTypeLabel,
          refundPartSeatList);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a resource known to
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
