/*
 * Binds the fragment_account layout to typed fields: five separator sub-bindings and fifteen views
 * found by ID. inflate creates the view tree and calls bind. bind looks up each child in a fixed
 * order, wraps each separator it finds in its own ContentHorizontalSeparatorBinding, and gives the
 * results to the private constructor. The constructor also copies navPasswordChange into
 * navPasswrodChange, so both names reach the same Button.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to NestedScrollView, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Separators are held as nested bindings rather than raw views, so callers work with the
   * separator layout through its own binding type.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator1;

  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator2;

  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator3;

  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator4;

  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator5;

  @NonNull
  public final Button greenProgramButton;

  @NonNull
  public final FrameLayout greenProgramLayout;

  @NonNull
  public final TextView honorificPrefix;

  @NonNull
  public final TextView membershipStatus;

  @NonNull
  public final Button navAboutApp;

  @NonNull
  public final Button navCustomer;

  @NonNull
  public final TextView navHeaderUserName;

  @NonNull
  public final TextView navHeaderUserPoint;

  @NonNull
  public final Button navHistoryList;

  @NonNull
  public final Button navLogoutButton;

  /**
   * Holds the view that bind finds under the nav_passwrod_change ID. It is the same object as
   * navPasswrodChange.
   */
  @NonNull
  public final Button navPasswordChange;

  @NonNull
  public final Button navRideIcCard;

  @NonNull
  public final Button navTicketingQr;

  @NonNull
  public final Button navUnsubscribe;

  @NonNull
  public final Button naviSetting;

  /**
   * Has no constructor parameter of its own. It is assigned from navPasswordChange at the end of
   * the constructor, so the two fields hold the same Button.
   */
  @NonNull
  public final Button navPasswrodChange;

  /**
   * Parameters must stay in the same order as the arguments in bind's return. Many of them share
   * the type Button, so swapping two would still compile and bind the wrong views.
   */
  private FragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull ContentHorizontalSeparatorBinding horizontalSeparator1,
      @NonNull ContentHorizontalSeparatorBinding horizontalSeparator2,
      @NonNull ContentHorizontalSeparatorBinding horizontalSeparator3,
      @NonNull ContentHorizontalSeparatorBinding horizontalSeparator4,
      @NonNull ContentHorizontalSeparatorBinding horizontalSeparator5,
      @NonNull Button greenProgramButton, @NonNull FrameLayout greenProgramLayout,
      @NonNull TextView honorificPrefix, @NonNull TextView membershipStatus,
      @NonNull Button navAboutApp, @NonNull Button navCustomer, @NonNull TextView navHeaderUserName,
      @NonNull TextView navHeaderUserPoint, @NonNull Button navHistoryList,
      @NonNull Button navLogoutButton, @NonNull Button navPasswordChange,
      @NonNull Button navRideIcCard, @NonNull Button navTicketingQr, @NonNull Button navUnsubscribe,
      @NonNull Button naviSetting) {
    this.rootView = rootView;
    this.horizontalSeparator1 = horizontalSeparator1;
    this.horizontalSeparator2 = horizontalSeparator2;
    this.horizontalSeparator3 = horizontalSeparator3;
    this.horizontalSeparator4 = horizontalSeparator4;
    this.horizontalSeparator5 = horizontalSeparator5;
    this.greenProgramButton = greenProgramButton;
    this.greenProgramLayout = greenProgramLayout;
    this.honorificPrefix = honorificPrefix;
    this.membershipStatus = membershipStatus;
    this.navAboutApp = navAboutApp;
    this.navCustomer = navCustomer;
    this.navHeaderUserName = navHeaderUserName;
    this.navHeaderUserPoint = navHeaderUserPoint;
    this.navHistoryList = navHistoryList;
    this.navLogoutButton = navLogoutButton;
    this.navPasswordChange = navPasswordChange;
    this.navRideIcCard = navRideIcCard;
    this.navTicketingQr = navTicketingQr;
    this.navUnsubscribe = navUnsubscribe;
    this.naviSetting = naviSetting;
    // Must stay after the assignment of navPasswordChange, because that is the value it copies.
    this.navPasswrodChange = this.navPasswordChange;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root that inflate produced or bind received, typed as NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters. Attaching,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // A caller that passes true for attachToParent must also pass a non-null parent, or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so at a break it holds the ID of the first missing view. For
    // example, if nav_customer is missing, the ten lookups before it succeed, id holds the
    // nav_customer ID, and the exception names it.
    missingId: {
      id = R.id.content_horizontal_separator1;
      // Each result is cast to its declared type on assignment. A view of the wrong class under an
      // ID throws ClassCastException instead of breaking to the missing-ID path.
      View contentHorizontalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator1 == null) {
        break missingId;
      }
      // The separator is wrapped as soon as it is found. If that nested bind throws, the lookups
      // below never run.
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator1 = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator1);

      id = R.id.content_horizontal_separator2;
      View contentHorizontalSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator2 == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator2 = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator2);

      id = R.id.content_horizontal_separator3;
      View contentHorizontalSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator3 == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator3 = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator3);

      id = R.id.content_horizontal_separator4;
      View contentHorizontalSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator4 == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator4 = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator4);

      id = R.id.content_horizontal_separator5;
      View contentHorizontalSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator5 == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator5 = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator5);

      id = R.id.green_program_button;
      Button greenProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (greenProgramButton == null) {
        break missingId;
      }

      id = R.id.green_program_layout;
      FrameLayout greenProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenProgramLayout == null) {
        break missingId;
      }

      id = R.id.honorific_prefix;
      TextView honorificPrefix = ViewBindings.findChildViewById(rootView, id);
      if (honorificPrefix == null) {
        break missingId;
      }

      id = R.id.membership_status;
      TextView membershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (membershipStatus == null) {
        break missingId;
      }

      id = R.id.nav_about_app;
      Button navAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (navAboutApp == null) {
        break missingId;
      }

      id = R.id.nav_customer;
      Button navCustomer = ViewBindings.findChildViewById(rootView, id);
      if (navCustomer == null) {
        break missingId;
      }

      id = R.id.nav_header_user_name;
      TextView navHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderUserName == null) {
        break missingId;
      }

      id = R.id.nav_header_user_point;
      TextView navHeaderUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderUserPoint == null) {
        break missingId;
      }

      id = R.id.nav_history_list;
      Button navHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (navHistoryList == null) {
        break missingId;
      }

      id = R.id.nav_logout_button;
      Button navLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (navLogoutButton == null) {
        break missingId;
      }

      // Looked up under the nav_passwrod_change ID. The view found here becomes navPasswordChange
      // and, through the constructor, navPasswrodChange as well.
      id = R.id.nav_passwrod_change;
      Button navPasswrodChange = ViewBindings.findChildViewById(rootView, id);
      if (navPasswrodChange == null) {
        break missingId;
      }

      id = R.id.nav_ride_ic_card;
      Button navRideIcCard = ViewBindings.findChildViewById(rootView, id);
      if (navRideIcCard == null) {
        break missingId;
      }

      id = R.id.nav_ticketing_qr;
      Button navTicketingQr = ViewBindings.findChildViewById(rootView, id);
      if (navTicketingQr == null) {
        break missingId;
      }

      id = R.id.nav_unsubscribe;
      Button navUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (navUnsubscribe == null) {
        break missingId;
      }

      id = R.id.navi_setting;
      Button naviSetting = ViewBindings.findChildViewById(rootView, id);
      if (naviSetting == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The arguments are the root, the five
      // separator bindings, then the fifteen views in lookup order, mirroring the constructor.
      return new FragmentAccountBinding((NestedScrollView) rootView,
          binding_contentHorizontalSeparator1, binding_contentHorizontalSeparator2,
          binding_contentHorizontalSeparator3, binding_contentHorizontalSeparator4,
          binding_contentHorizontalSeparator5, greenProgramButton, greenProgramLayout,
          honorificPrefix, membershipStatus, navAboutApp, navCustomer, navHeaderUserName,
          navHeaderUserPoint, navHistoryList, navLogoutButton, navPasswrodChange, navRideIcCard,
          navTicketingQr, navUnsubscribe, naviSetting);
    }
    // Converts the numeric ID of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing layout view, even though no argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
