/*
 * Binds a footer whose ConstraintLayout root holds a divider, a bottom arrow icon and an action
 * text. There is only bind here, so the caller must pass a view that is already inflated. bind
 * checks the three children in order, and the first one missing ends bind with a
 * NullPointerException naming it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainListFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconArrowBottom;

  /**
   * Refers to the same object as rootView; bind fills both fields from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView trainListActionToAfter;

  /**
   * Its parameter order differs from the field order, so bind must pass trainListActionToAfter
   * before rootLayout.
   */
  private ViewTrainListFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconArrowBottom, @NonNull TextView trainListActionToAfter,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconArrowBottom = iconArrowBottom;
    this.rootLayout = rootLayout;
    this.trainListActionToAfter = trainListActionToAfter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Three children are looked up; the root itself needs no lookup.
   */
  @NonNull
  public static ViewTrainListFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_arrow_bottom;
      ImageView iconArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowBottom == null) {
        break missingId;
      }

      id = R.id.train_list_action_to_after;
      TextView trainListActionToAfter = ViewBindings.findChildViewById(rootView, id);
      if (trainListActionToAfter == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a child, so it needs no null check; this cast and
      // the one below throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewTrainListFooterBinding((ConstraintLayout) rootView, divider, iconArrowBottom,
          trainListActionToAfter, rootLayout);
    }
    // E.g. if only icon_arrow_bottom is absent, the message ends with id/icon_arrow_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
