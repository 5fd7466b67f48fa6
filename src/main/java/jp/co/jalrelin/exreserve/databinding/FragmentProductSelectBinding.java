/*
 * Binds the fragment_product_select layout: a RelativeLayout root with ten required children, five
 * of which are included layouts. bind wraps each of those five found views in its own nested
 * binding and keeps the other five as plain views. inflate builds the tree and calls bind, and
 * bind checks the ten ids in a fixed order, throwing a NullPointerException that names the first
 * one absent. The fields are final and set once by the private constructor.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentProductSelectBinding implements ViewBinding {
  /**
   * Root taken from the view given to bind; a root that is not a RelativeLayout fails with
   * ClassCastException, and only once all ten children were found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five header fields of binding types hold nested bindings rather than views; reach an
   * included layout's children through their fields and its root through their getRoot.
   */
  @NonNull
  public final ViewNoticeMessageAttentionOfTimeBinding headerAnnotationDescription;

  @NonNull
  public final ViewHeaderDelayIconBinding headerDelayGuide;

  /**
   * Kept as a plain LinearLayout, unlike the included header entries stored around it.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ViewHeaderNormalIconBinding headerNormalGuide;

  @NonNull
  public final ViewHeaderHelpIconBinding headerScheduledTimeGuide;

  @NonNull
  public final ViewHeaderAttentionIconBinding headerTransferGuide;

  @NonNull
  public final SubTitleView productListSubtitleView;

  @NonNull
  public final ListView productListView;

  @NonNull
  public final Button productSelectContinueReservationButton;

  @NonNull
  public final TextView productSelectDoSelectProductText;

  private FragmentProductSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewNoticeMessageAttentionOfTimeBinding headerAnnotationDescription,
      @NonNull ViewHeaderDelayIconBinding headerDelayGuide, @NonNull LinearLayout headerLayout,
      @NonNull ViewHeaderNormalIconBinding headerNormalGuide,
      @NonNull ViewHeaderHelpIconBinding headerScheduledTimeGuide,
      @NonNull ViewHeaderAttentionIconBinding headerTransferGuide,
      @NonNull SubTitleView productListSubtitleView, @NonNull ListView productListView,
      @NonNull Button productSelectContinueReservationButton,
      @NonNull TextView productSelectDoSelectProductText) {
    this.rootView = rootView;
    this.headerAnnotationDescription = headerAnnotationDescription;
    this.headerDelayGuide = headerDelayGuide;
    this.headerLayout = headerLayout;
    this.headerNormalGuide = headerNormalGuide;
    this.headerScheduledTimeGuide = headerScheduledTimeGuide;
    this.headerTransferGuide = headerTransferGuide;
    this.productListSubtitleView = productListSubtitleView;
    this.productListView = productListView;
    this.productSelectContinueReservationButton = productSelectContinueReservationButton;
    this.productSelectDoSelectProductText = productSelectDoSelectProductText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so its layout params apply; attaching happens only
    // through addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first missing id breaks out with id still set to it.
    // Example: if header_annotation_description and header_delay_guide are found but header_layout
    // is not, the two nested bindings already built are dropped and the exception names
    // header_layout.
    missingId: {
      id = R.id.header_annotation_description;
      View headerAnnotationDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerAnnotationDescription == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup, so a found include is wrapped before the
      // next id is tried.
      ViewNoticeMessageAttentionOfTimeBinding binding_headerAnnotationDescription = ViewNoticeMessageAttentionOfTimeBinding.bind(headerAnnotationDescription);

      id = R.id.header_delay_guide;
      View headerDelayGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerDelayGuide == null) {
        break missingId;
      }
      ViewHeaderDelayIconBinding binding_headerDelayGuide = ViewHeaderDelayIconBinding.bind(headerDelayGuide);

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_normal_guide;
      View headerNormalGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerNormalGuide == null) {
        break missingId;
      }
      ViewHeaderNormalIconBinding binding_headerNormalGuide = ViewHeaderNormalIconBinding.bind(headerNormalGuide);

      id = R.id.header_scheduled_time_guide;
      View headerScheduledTimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerScheduledTimeGuide == null) {
        break missingId;
      }
      ViewHeaderHelpIconBinding binding_headerScheduledTimeGuide = ViewHeaderHelpIconBinding.bind(headerScheduledTimeGuide);

      id = R.id.header_transfer_guide;
      View headerTransferGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerTransferGuide == null) {
        break missingId;
      }
      ViewHeaderAttentionIconBinding binding_headerTransferGuide = ViewHeaderAttentionIconBinding.bind(headerTransferGuide);

      // The remaining four lookups return their concrete types directly; a view of another class
      // under one of these ids fails with ClassCastException at the assignment.
      id = R.id.product_list_subtitle_view;
      SubTitleView productListSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (productListSubtitleView == null) {
        break missingId;
      }

      id = R.id.product_list_view;
      ListView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.product_select_continue_reservation_button;
      Button productSelectContinueReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (productSelectContinueReservationButton == null) {
        break missingId;
      }

      id = R.id.product_select_do_select_product_text;
      TextView productSelectDoSelectProductText = ViewBindings.findChildViewById(rootView, id);
      if (productSelectDoSelectProductText == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the root cast happens only here, after every
      // lookup passed.
      return new FragmentProductSelectBinding((RelativeLayout) rootView,
          binding_headerAnnotationDescription, binding_headerDelayGuide,
          headerLayout, binding_headerNormalGuide, binding_headerScheduledTimeGuide,
          binding_headerTransferGuide, productListSubtitleView, productListView,
          productSelectContinueReservationButton, productSelectDoSelectProductText);
    }
    // Turns the recorded int id into its resource name for the message; id always holds the
    // failing lookup because each assignment precedes its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
