/*
 * Binds a portal site link card, a CardView root holding two ImageViews and a title TextView. Only
 * bind is offered, so callers pass a view that already exists, such as an included layout. bind
 * finds the three children by ID in order and throws a NullPointerException naming the first one
 * that is absent.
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

public final class ViewPortalSiteLinkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView externalLinkIcon;

  @NonNull
  public final ImageView icEx;

  @NonNull
  public final TextView portalSiteLinkTitle;

  private ViewPortalSiteLinkBinding(@NonNull CardView rootView,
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
  public static ViewPortalSiteLinkBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path after the block can name it.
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

      // The root is cast to CardView, so bind accepts only this card layout's root; another root
      // type raises ClassCastException after all lookups have succeeded.
      return new ViewPortalSiteLinkBinding((CardView) rootView, externalLinkIcon, icEx,
          portalSiteLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
