/*
 * Binds an inflated service-status card with a CardView root, a status icon and a traffic-info
 * Button. bind finds the icon, casts the root, then finds the button, throwing on the first
 * failure.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.widget.Button;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardServiceStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final CardView card;

  @NonNull
  public final Button trafficInfoButton;

  private ContentDashboardServiceStatusBinding(@NonNull CardView rootView,
      @NonNull ImageView statusIcon, @NonNull CardView card, @NonNull Button trafficInfoButton) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    // card is the root view itself, the same object getRoot() returns.
    this.card = card;
    this.trafficInfoButton = trafficInfoButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardServiceStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dashboard_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a missing icon is reported even when the root is
      // not a CardView. With the icon present, a wrong root type throws ClassCastException here.
      CardView card = (CardView) rootView;
      id = jp.co.jalrelin.exreserve.exride.R.id.traffic_info_button;
      Button trafficInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoButton == null) {
        break missingId;
      }

      return new ContentDashboardServiceStatusBinding((CardView) rootView, statusIcon, card, trafficInfoButton);
    }
    // id holds the failing lookup, either dashboard_status_icon or traffic_info_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
