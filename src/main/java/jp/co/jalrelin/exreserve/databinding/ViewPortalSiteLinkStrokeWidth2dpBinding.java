/*
 * Binds a portal site link card with the same child IDs and fields as the plain portal link
 * binding: a CardView root with external_link_icon, ic_ex and portal_site_link_title. Callers hand
 * bind an existing view, since no inflate is offered. Each child is looked up in that order, and
 * the first absent ID ends the search with a NullPointerException naming it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewPortalSiteLinkStrokeWidth2dpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView externalLinkIcon;

  @NonNull
  public final ImageView icEx;

  @NonNull
  public final TextView portalSiteLinkTitle;

  private ViewPortalSiteLinkStrokeWidth2dpBinding(@NonNull CardView rootView,
      @NonNull ImageView externalLinkIcon, @NonNull ImageView icEx,
      @NonNull TextView portalSiteLinkTitle) {
    this.rootView = rootView;
    this.externalLinkIcon = externalLinkIcon;
    this.icEx = icEx;
    this.portalSiteLinkTitle = portalSiteLinkTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPortalSiteLinkStrokeWidth2dpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.external_link_icon;
      ImageView externalLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIcon == null) {
        break missingId;
      }

      id = R.id.ic_ex;
      ImageView icEx = ViewBindings.findChildViewById(rootView, id);
      if (icEx == null) {
        break missingId;
      }

      id = R.id.portal_site_link_title;
      TextView portalSiteLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (portalSiteLinkTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, but only after all
      // three child lookups have succeeded.
      return new ViewPortalSiteLinkStrokeWidth2dpBinding((CardView) rootView, externalLinkIcon,
          icEx, portalSiteLinkTitle);
    }
    // This line is reached only through break, so id is always the ID of the child that was not
    // found, and never one that was bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
