/*
 * Wraps the view tree of the fragment_about_app layout in typed fields, so callers reach its nine
 * child views without doing their own lookups. inflate builds the tree from the layout and passes
 * it to bind. bind finds each required child by ID and stops at the first one that is absent;
 * otherwise it hands all of them, with the root, to the private constructor. The fields are final,
 * so a binding always holds the views found when bind ran.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to NestedScrollView, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutAppContactItemLayout;

  @NonNull
  public final TextView aboutAppCopyrightItem;

  @NonNull
  public final LinearLayout aboutAppFaqItemLayout;

  @NonNull
  public final LinearLayout aboutAppHowToItem;

  @NonNull
  public final LinearLayout aboutAppMembershipItem;

  @NonNull
  public final LinearLayout aboutAppPrivacyItem;

  @NonNull
  public final AppCompatTextView aboutAppTermsItem;

  @NonNull
  public final ImageView aboutContactImg;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private FragmentAboutAppBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout aboutAppContactItemLayout, @NonNull TextView aboutAppCopyrightItem,
      @NonNull LinearLayout aboutAppFaqItemLayout, @NonNull LinearLayout aboutAppHowToItem,
      @NonNull LinearLayout aboutAppMembershipItem, @NonNull LinearLayout aboutAppPrivacyItem,
      @NonNull AppCompatTextView aboutAppTermsItem, @NonNull ImageView aboutContactImg,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.aboutAppContactItemLayout = aboutAppContactItemLayout;
    this.aboutAppCopyrightItem = aboutAppCopyrightItem;
    this.aboutAppFaqItemLayout = aboutAppFaqItemLayout;
    this.aboutAppHowToItem = aboutAppHowToItem;
    this.aboutAppMembershipItem = aboutAppMembershipItem;
    this.aboutAppPrivacyItem = aboutAppPrivacyItem;
    this.aboutAppTermsItem = aboutAppTermsItem;
    this.aboutContactImg = aboutContactImg;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root that inflate produced or bind received, typed as this layout's root
    // class.
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. parent then only
    // supplies layout parameters, and the attaching happens just below with addView.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a caller passing true for attachToParent must supply a
      // non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.about_app_contact_item_layout;
      // findChildViewById is generic, and its result is cast to the declared type here. A view of
      // another class under this ID therefore throws ClassCastException rather than taking the
      // missing-ID path.
      LinearLayout aboutAppContactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppContactItemLayout == null) {
        break missingId;
      }

      id = R.id.about_app_copyright_item;
      TextView aboutAppCopyrightItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppCopyrightItem == null) {
        break missingId;
      }

      id = R.id.about_app_faq_item_layout;
      LinearLayout aboutAppFaqItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppFaqItemLayout == null) {
        break missingId;
      }

      id = R.id.about_app_how_to_item;
      LinearLayout aboutAppHowToItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppHowToItem == null) {
        break missingId;
      }

      id = R.id.about_app_membership_item;
      LinearLayout aboutAppMembershipItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppMembershipItem == null) {
        break missingId;
      }

      id = R.id.about_app_privacy_item;
      LinearLayout aboutAppPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppPrivacyItem == null) {
        break missingId;
      }

      id = R.id.about_app_terms_item;
      AppCompatTextView aboutAppTermsItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTermsItem == null) {
        break missingId;
      }

      id = R.id.about_contact_img;
      ImageView aboutContactImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutContactImg == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The argument order must match the
      // constructor's parameter order.
      return new FragmentAboutAppBinding((NestedScrollView) rootView, aboutAppContactItemLayout,
          aboutAppCopyrightItem, aboutAppFaqItemLayout, aboutAppHowToItem, aboutAppMembershipItem,
          aboutAppPrivacyItem, aboutAppTermsItem, aboutContactImg, versionTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when a layout lacks a required view, even though no
    // argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
