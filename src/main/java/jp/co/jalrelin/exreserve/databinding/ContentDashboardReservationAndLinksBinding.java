/*
 * Binds an inflated dashboard row of link and reservation buttons with a LinearLayout root. bind
 * resolves five children by id in order and throws on the first one absent. The constructor then
 * stores four of them under a second field name as well; each alias pair holds one view object, so
 * either name may be used.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardReservationAndLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout linkContainer;

  @NonNull
  public final ImageButton mapsLinkButton;

  @NonNull
  public final ImageButton reservationButton;

  @NonNull
  public final FrameLayout reservationButtonContainer;

  @NonNull
  public final ImageButton tripSiteLinkButton;

  @NonNull
  public final ImageButton maasLinkButton;

  @NonNull
  public final FrameLayout reservationBtnContainer;

  @NonNull
  public final ImageButton reserveButton;

  @NonNull
  public final ImageButton tripLinkButton;

  private ContentDashboardReservationAndLinksBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout linkContainer, @NonNull ImageButton mapsLinkButton,
      @NonNull ImageButton reservationButton, @NonNull FrameLayout reservationButtonContainer,
      @NonNull ImageButton tripSiteLinkButton) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.mapsLinkButton = mapsLinkButton;
    this.reservationButton = reservationButton;
    this.reservationButtonContainer = reservationButtonContainer;
    this.tripSiteLinkButton = tripSiteLinkButton;
    // maasLinkButton and mapsLinkButton both hold the button found by R.id.maas_link_btn.
    this.maasLinkButton = this.mapsLinkButton;
    // reservationBtnContainer duplicates reservationButtonContainer, reserveButton duplicates
    // reservationButton, and tripLinkButton duplicates tripSiteLinkButton.
    this.reservationBtnContainer = this.reservationButtonContainer;
    this.reserveButton = this.reservationButton;
    this.tripLinkButton = this.tripSiteLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must inflate the layout itself and pass its root here.
   */
  @NonNull
  public static ContentDashboardReservationAndLinksBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.link_container;
      ConstraintLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      // The lookup order sets which id the error reports. With maas_link_btn and
      // trip_site_link_btn both missing, the message names maas_link_btn.
      id = R.id.maas_link_btn;
      ImageButton mapsLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (mapsLinkButton == null) {
        break missingId;
      }

      id = R.id.reservation_btn;
      ImageButton reservationButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationButton == null) {
        break missingId;
      }

      id = R.id.reservation_btn_container;
      FrameLayout reservationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reservationButtonContainer == null) {
        break missingId;
      }

      id = R.id.trip_site_link_btn;
      ImageButton tripSiteLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (tripSiteLinkButton == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a missing child is reported before a root
      // of the wrong type raises ClassCastException.
      return new ContentDashboardReservationAndLinksBinding((LinearLayout) rootView, linkContainer,
          mapsLinkButton, reservationButton, reservationButtonContainer, tripSiteLinkButton);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
