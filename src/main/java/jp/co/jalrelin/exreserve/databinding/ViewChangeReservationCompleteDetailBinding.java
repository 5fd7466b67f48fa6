/*
 * Wraps a detail layout rooted in a LinearLayout, with text views for a point value, a price label
 * and a price, and a nested linear layout. inflate builds the view tree from the layout resource
 * and hands the root to bind. bind checks for the four children by ID in order and builds the
 * object only when all of them are present. Otherwise it throws an exception naming the first
 * missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewChangeReservationCompleteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completePointText;

  @NonNull
  public final LinearLayout pointBaseView;

  @NonNull
  public final TextView priceLabelText;

  @NonNull
  public final TextView priceText;

  private ViewChangeReservationCompleteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completePointText, @NonNull LinearLayout pointBaseView,
      @NonNull TextView priceLabelText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.completePointText = completePointText;
    this.pointBaseView = pointBaseView;
    this.priceLabelText = priceLabelText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeReservationCompleteDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. Attaching is done just below
    // and only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_change_reservation_complete_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeReservationCompleteDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.complete_point_text;
      TextView completePointText = ViewBindings.findChildViewById(rootView, id);
      if (completePointText == null) {
        break missingId;
      }

      id = R.id.point_base_view;
      // Must be a LinearLayout. A view with this ID but another class throws ClassCastException on
      // assignment.
      LinearLayout pointBaseView = ViewBindings.findChildViewById(rootView, id);
      if (pointBaseView == null) {
        break missingId;
      }

      id = R.id.price_label_text;
      TextView priceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted views, this root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewChangeReservationCompleteDetailBinding((LinearLayout) rootView,
          completePointText, pointBaseView, priceLabelText, priceText);
    }
    // id keeps the ID tried last. For example, if complete_point_text is found but point_base_view
    // is not, the message names point_base_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
