/*
 * Binds the fragment_dashboard layout under a ConstraintLayout root. It mixes plain views, such as
 * alert texts and icons, the scroll view and three banner images, with included sections that each
 * get their own binding object. inflate creates the tree and calls bind. bind walks the required
 * ids in a fixed order, binding each included section from its found view before moving on. A
 * missing view, whether here or inside a nested section's own bind, ends in a NullPointerException
 * that names the missing id. Two extra public fields are second names for objects held elsewhere
 * in the binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  public final TextView alertTitleText;

  /**
   * Nested binding for an included section; it is created by calling that section's own bind on
   * the view found under this root.
   */
  @NonNull
  public final ContentDashboardInformationBinding contentDashboardInformation;

  @NonNull
  public final ViewPortalSiteLinkStrokeWidth2dpBinding contentDashboardPortalSiteLink;

  @NonNull
  public final ContentDashboardReservationAndLinksBinding contentDashboardReservationAndLinks;

  @NonNull
  public final ContentDashboardReservationListBinding contentDashboardReservationList;

  @NonNull
  public final ContentDashboardSearchFromSavedConditionBinding contentDashboardSearchFromSavedCondition;

  @NonNull
  public final ContentDashboardServiceStatusBinding contentDashboardServiceStatus;

  @NonNull
  public final ContentDashboardTopInformationBinding contentDashboardTopInformation;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ContentUserInformationBinding contentUserInformation;

  @NonNull
  public final ImageView dashboardAlertIcon;

  @NonNull
  public final TextView dashboardAlertMessageText;

  @NonNull
  public final ConstraintLayout dashboardAlertLayout;

  @NonNull
  public final ImageView recommendBanner1;

  @NonNull
  public final ImageView recommendBanner2;

  @NonNull
  public final ImageView recommendBanner3;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a constructor parameter: the constructor copies contentUserInformation into it, so both
   * fields point to one binding object.
   */
  @NonNull
  public final ContentUserInformationBinding contentDashboardUserInformation;

  /**
   * Not a constructor parameter: it is assigned from dashboardAlertLayout, so both names refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dashbpardAlertLayout;

  /**
   * There are seventeen parameters, one for the root and one per field except the two alias
   * fields, which are filled from other fields at the end.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitleText,
      @NonNull ContentDashboardInformationBinding contentDashboardInformation,
      @NonNull ViewPortalSiteLinkStrokeWidth2dpBinding contentDashboardPortalSiteLink,
      @NonNull ContentDashboardReservationAndLinksBinding contentDashboardReservationAndLinks,
      @NonNull ContentDashboardReservationListBinding contentDashboardReservationList,
      @NonNull ContentDashboardSearchFromSavedConditionBinding contentDashboardSearchFromSavedCondition,
      @NonNull ContentDashboardServiceStatusBinding contentDashboardServiceStatus,
      @NonNull ContentDashboardTopInformationBinding contentDashboardTopInformation,
      @NonNull NestedScrollView contentScrollView,
      @NonNull ContentUserInformationBinding contentUserInformation,
      @NonNull ImageView dashboardAlertIcon, @NonNull TextView dashboardAlertMessageText,
      @NonNull ConstraintLayout dashboardAlertLayout, @NonNull ImageView recommendBanner1,
      @NonNull ImageView recommendBanner2, @NonNull ImageView recommendBanner3) {
    this.rootView = rootView;
    this.alertTitleText = alertTitleText;
    this.contentDashboardInformation = contentDashboardInformation;
    this.contentDashboardPortalSiteLink = contentDashboardPortalSiteLink;
    this.contentDashboardReservationAndLinks = contentDashboardReservationAndLinks;
    this.contentDashboardReservationList = contentDashboardReservationList;
    this.contentDashboardSearchFromSavedCondition = contentDashboardSearchFromSavedCondition;
    this.contentDashboardServiceStatus = contentDashboardServiceStatus;
    this.contentDashboardTopInformation = contentDashboardTopInformation;
    this.contentScrollView = contentScrollView;
    this.contentUserInformation = contentUserInformation;
    this.dashboardAlertIcon = dashboardAlertIcon;
    this.dashboardAlertMessageText = dashboardAlertMessageText;
    this.dashboardAlertLayout = dashboardAlertLayout;
    this.recommendBanner1 = recommendBanner1;
    this.recommendBanner2 = recommendBanner2;
    this.recommendBanner3 = recommendBanner3;
    // These two assignments must follow the fields they read; they read
    // this.contentUserInformation and this.dashboardAlertLayout, which are already set above.
    this.contentDashboardUserInformation = this.contentUserInformation;
    this.dashbpardAlertLayout = this.dashboardAlertLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to derive layout params and attaches later through addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks to the throw with id set to the id that failed. A nested bind that
    // finds its own child missing throws from inside that call instead, and its message names the
    // nested id.
    missingId: {
      id = R.id.alert_title_text;
      TextView alertTitleText = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleText == null) {
        break missingId;
      }

      id = R.id.content_dashboard_information;
      View contentDashboardInformation = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardInformation == null) {
        break missingId;
      }
      // Binding the section right after finding its view means a fault inside this section is
      // raised before any later id under this root is checked.
      ContentDashboardInformationBinding binding_contentDashboardInformation = ContentDashboardInformationBinding.bind(contentDashboardInformation);

      id = R.id.content_dashboard_portal_site_link;
      View contentDashboardPortalSiteLink = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardPortalSiteLink == null) {
        break missingId;
      }
      ViewPortalSiteLinkStrokeWidth2dpBinding binding_contentDashboardPortalSiteLink = ViewPortalSiteLinkStrokeWidth2dpBinding.bind(contentDashboardPortalSiteLink);

      id = R.id.content_dashboard_reservation_and_links;
      View contentDashboardReservationAndLinks = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardReservationAndLinks == null) {
        break missingId;
      }
      ContentDashboardReservationAndLinksBinding binding_contentDashboardReservationAndLinks = ContentDashboardReservationAndLinksBinding.bind(contentDashboardReservationAndLinks);

      id = R.id.content_dashboard_reservation_list;
      View contentDashboardReservationList = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardReservationList == null) {
        break missingId;
      }
      ContentDashboardReservationListBinding binding_contentDashboardReservationList = ContentDashboardReservationListBinding.bind(contentDashboardReservationList);

      id = R.id.content_dashboard_search_from_saved_condition;
      View contentDashboardSearchFromSavedCondition = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardSearchFromSavedCondition == null) {
        break missingId;
      }
      ContentDashboardSearchFromSavedConditionBinding binding_contentDashboardSearchFromSavedCondition = ContentDashboardSearchFromSavedConditionBinding.bind(contentDashboardSearchFromSavedCondition);

      id = R.id.content_dashboard_service_status;
      View contentDashboardServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardServiceStatus == null) {
        break missingId;
      }
      ContentDashboardServiceStatusBinding binding_contentDashboardServiceStatus = ContentDashboardServiceStatusBinding.bind(contentDashboardServiceStatus);

      id = R.id.content_dashboard_top_information;
      View contentDashboardTopInformation = ViewBindings.findChildViewById(rootView, id);
      if (contentDashboardTopInformation == null) {
        break missingId;
      }
      ContentDashboardTopInformationBinding binding_contentDashboardTopInformation = ContentDashboardTopInformationBinding.bind(contentDashboardTopInformation);

      // The scroll view is looked up as a plain typed child, not as an included section, so no
      // nested bind runs for it.
      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.content_user_information;
      View contentUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (contentUserInformation == null) {
        break missingId;
      }
      // This single nested binding becomes both contentUserInformation and
      // contentDashboardUserInformation once the constructor runs.
      ContentUserInformationBinding binding_contentUserInformation = ContentUserInformationBinding.bind(contentUserInformation);

      id = R.id.dashboard_alert_icon;
      ImageView dashboardAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAlertIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_alert_message_text;
      TextView dashboardAlertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAlertMessageText == null) {
        break missingId;
      }

      // The id searched for is R.id.dashbpard_alert_layout, and the view found is stored in the
      // field named dashboardAlertLayout. The same object is also reachable as
      // dashbpardAlertLayout.
      id = R.id.dashbpard_alert_layout;
      ConstraintLayout dashboardAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAlertLayout == null) {
        break missingId;
      }

      id = R.id.recommend_banner1;
      ImageView recommendBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner1 == null) {
        break missingId;
      }

      id = R.id.recommend_banner2;
      ImageView recommendBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner2 == null) {
        break missingId;
      }

      id = R.id.recommend_banner3;
      ImageView recommendBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner3 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, passing the binding objects for
      // included sections and the raw views for everything else. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, alertTitleText,
          binding_contentDashboardInformation, binding_contentDashboardPortalSiteLink,
          binding_contentDashboardReservationAndLinks, binding_contentDashboardReservationList,
          binding_contentDashboardSearchFromSavedCondition, binding_contentDashboardServiceStatus,
          binding_contentDashboardTopInformation, contentScrollView,
          binding_contentUserInformation, dashboardAlertIcon, dashboardAlertMessageText,
          dashboardAlertLayout, recommendBanner1, recommendBanner2, recommendBanner3);
    }
    // This line is reached only through a break. getResourceName turns the int id left by that
    // break into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
