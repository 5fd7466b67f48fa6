/*
 * Binds an existing LinearLayout that stacks a divider above two nested link layouts, each wrapped
 * in its own binding class. There is no inflate method here. bind finds link_top_divider_view,
 * maas_link_view and portal_site_link_view in that order and binds each nested view through
 * ViewMaasLinkBinding or ViewPortalSiteLinkBinding as soon as it is found. The constructor also
 * copies the first three fields into maasLinkBinding, portalSiteLinkBinding and
 * linkTopDividerView, so each pair holds the same object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewMaasLinkAndPortalSiteLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View linkTopDivider;

  @NonNull
  public final ViewMaasLinkBinding maasLinkView;

  @NonNull
  public final ViewPortalSiteLinkBinding portalSiteLinkView;

  @NonNull
  public final ViewMaasLinkBinding maasLinkBinding;

  @NonNull
  public final ViewPortalSiteLinkBinding portalSiteLinkBinding;

  @NonNull
  public final View linkTopDividerView;

  private ViewMaasLinkAndPortalSiteLinkBinding(@NonNull LinearLayout rootView,
      @NonNull View linkTopDivider, @NonNull ViewMaasLinkBinding maasLinkView,
      @NonNull ViewPortalSiteLinkBinding portalSiteLinkView) {
    this.rootView = rootView;
    this.linkTopDivider = linkTopDivider;
    this.maasLinkView = maasLinkView;
    this.portalSiteLinkView = portalSiteLinkView;
    this.maasLinkBinding = this.maasLinkView;
    this.portalSiteLinkBinding = this.portalSiteLinkView;
    this.linkTopDividerView = this.linkTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaasLinkAndPortalSiteLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.link_top_divider_view;
      View linkTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (linkTopDivider == null) {
        break missingId;
      }

      id = R.id.maas_link_view;
      View maasLinkView = ViewBindings.findChildViewById(rootView, id);
      if (maasLinkView == null) {
        break missingId;
      }
      // The nested bind runs before the portal lookup, so it has already happened even if the
      // portal view then turns out to be missing.
      ViewMaasLinkBinding binding_maasLinkView = ViewMaasLinkBinding.bind(maasLinkView);

      id = R.id.portal_site_link_view;
      View portalSiteLinkView = ViewBindings.findChildViewById(rootView, id);
      if (portalSiteLinkView == null) {
        break missingId;
      }
      ViewPortalSiteLinkBinding binding_portalSiteLinkView = ViewPortalSiteLinkBinding.bind(portalSiteLinkView);

      return new ViewMaasLinkAndPortalSiteLinkBinding((LinearLayout) rootView, linkTopDivider,
          binding_maasLinkView, binding_portalSiteLinkView);
    }
    // id names the first lookup that returned null; for example, a root with the divider and the
    // maas link view but no portal view reports portal_site_link_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
