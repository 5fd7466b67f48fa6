/*
 * Binds the reservation total-price section: a title between two separators, before and after
 * totals with adult and child breakdowns, and a refund-fee row. inflate builds the view tree and
 * bind collects thirteen plain views and three included separator layouts. Each child ID is
 * checked in order and the first missing one ends binding with a NullPointerException. The
 * constructor is private, so every field of an instance refers to a view that was found.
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

public final class ViewReservationTotalPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentHorizontalSeparatorBinding bottomOfTotalPriceTitleTextSeparator;

  @NonNull
  public final ContentHorizontalSeparatorBinding topOfTotalPriceTitleTextSeparator;

  @NonNull
  public final TextView totalAfterAdultPrice;

  @NonNull
  public final TextView totalAfterChildPrice;

  @NonNull
  public final TextView totalAfterPrice;

  @NonNull
  public final TextView totalAfterTitle;

  @NonNull
  public final TextView totalBeforeAdultPrice;

  @NonNull
  public final TextView totalBeforeChildPrice;

  @NonNull
  public final TextView totalBeforePrice;

  /**
   * A LinearLayout found by ID beneath the root, so it is a child container and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout totalBeforePriceLayout;

  /**
   * A nested separator binding, separate from the top and bottom title separators even though all
   * three have the same type.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding totalBeforePriceLayoutSeparator;

  @NonNull
  public final TextView totalBeforeTitle;

  @NonNull
  public final TextView totalPriceTitleText;

  /**
   * A LinearLayout container found by ID. totalRefundFeeText is looked up separately, right after
   * it.
   */
  @NonNull
  public final LinearLayout totalRefundFeeLayout;

  @NonNull
  public final TextView totalRefundFeeText;

  private ViewReservationTotalPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding bottomOfTotalPriceTitleTextSeparator,
      @NonNull ContentHorizontalSeparatorBinding topOfTotalPriceTitleTextSeparator,
      @NonNull TextView totalAfterAdultPrice, @NonNull TextView totalAfterChildPrice,
      @NonNull TextView totalAfterPrice, @NonNull TextView totalAfterTitle,
      @NonNull TextView totalBeforeAdultPrice, @NonNull TextView totalBeforeChildPrice,
      @NonNull TextView totalBeforePrice, @NonNull LinearLayout totalBeforePriceLayout,
      @NonNull ContentHorizontalSeparatorBinding totalBeforePriceLayoutSeparator,
      @NonNull TextView totalBeforeTitle, @NonNull TextView totalPriceTitleText,
      @NonNull LinearLayout totalRefundFeeLayout, @NonNull TextView totalRefundFeeText) {
    this.rootView = rootView;
    this.bottomOfTotalPriceTitleTextSeparator = bottomOfTotalPriceTitleTextSeparator;
    this.topOfTotalPriceTitleTextSeparator = topOfTotalPriceTitleTextSeparator;
    this.totalAfterAdultPrice = totalAfterAdultPrice;
    this.totalAfterChildPrice = totalAfterChildPrice;
    this.totalAfterPrice = totalAfterPrice;
    this.totalAfterTitle = totalAfterTitle;
    this.totalBeforeAdultPrice = totalBeforeAdultPrice;
    this.totalBeforeChildPrice = totalBeforeChildPrice;
    this.totalBeforePrice = totalBeforePrice;
    this.totalBeforePriceLayout = totalBeforePriceLayout;
    this.totalBeforePriceLayoutSeparator = totalBeforePriceLayoutSeparator;
    this.totalBeforeTitle = totalBeforeTitle;
    this.totalPriceTitleText = totalPriceTitleText;
    this.totalRefundFeeLayout = totalRefundFeeLayout;
    this.totalRefundFeeText = totalRefundFeeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. When it
   * is false, the view is returned unattached.
   */
  @NonNull
  public static ViewReservationTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which bind needs.
    // Supplying parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.view_reservation_total_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and existing roots are checked the same way, so a layout missing any required ID
    // fails here as well.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the error names the first absent ID. If
   * total_refund_fee_text alone is absent, fifteen lookups pass before the throw.
   */
  @NonNull
  public static ViewReservationTotalPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search, so the code after the block always reports the
      // lookup that returned null.
      id = R.id.bottom_of_total_price_title_text_separator;
      View bottomOfTotalPriceTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomOfTotalPriceTitleTextSeparator == null) {
        break missingId;
      }
      // The included separator is wrapped only after its root is known to be non-null.
      ContentHorizontalSeparatorBinding binding_bottomOfTotalPriceTitleTextSeparator = ContentHorizontalSeparatorBinding.bind(bottomOfTotalPriceTitleTextSeparator);

      id = R.id.top_of_total_price_title_text_separator;
      View topOfTotalPriceTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topOfTotalPriceTitleTextSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_topOfTotalPriceTitleTextSeparator = ContentHorizontalSeparatorBinding.bind(topOfTotalPriceTitleTextSeparator);

      id = R.id.total_after_adult_price;
      TextView totalAfterAdultPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalAfterAdultPrice == null) {
        break missingId;
      }

      id = R.id.total_after_child_price;
      TextView totalAfterChildPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalAfterChildPrice == null) {
        break missingId;
      }

      id = R.id.total_after_price;
      TextView totalAfterPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalAfterPrice == null) {
        break missingId;
      }

      id = R.id.total_after_title;
      TextView totalAfterTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAfterTitle == null) {
        break missingId;
      }

      id = R.id.total_before_adult_price;
      TextView totalBeforeAdultPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforeAdultPrice == null) {
        break missingId;
      }

      id = R.id.total_before_child_price;
      TextView totalBeforeChildPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforeChildPrice == null) {
        break missingId;
      }

      id = R.id.total_before_price;
      TextView totalBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforePrice == null) {
        break missingId;
      }

      // The generic findChildViewById returns this as LinearLayout. If the view with this ID is
      // another type, a ClassCastException occurs here, not the missing-view exception.
      id = R.id.total_before_price_layout;
      LinearLayout totalBeforePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforePriceLayout == null) {
        break missingId;
      }

      id = R.id.total_before_price_layout_separator;
      View totalBeforePriceLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforePriceLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_totalBeforePriceLayoutSeparator = ContentHorizontalSeparatorBinding.bind(totalBeforePriceLayoutSeparator);

      id = R.id.total_before_title;
      TextView totalBeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforeTitle == null) {
        break missingId;
      }

      id = R.id.total_price_title_text;
      TextView totalPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitleText == null) {
        break missingId;
      }

      id = R.id.total_refund_fee_layout;
      LinearLayout totalRefundFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundFeeLayout == null) {
        break missingId;
      }

      id = R.id.total_refund_fee_text;
      TextView totalRefundFeeText = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundFeeText == null) {
        break missingId;
      }

      // The final cast of rootView to LinearLayout comes after all lookups. A root of another type
      // fails only at this point.
      return new ViewReservationTotalPriceBinding((LinearLayout) rootView,
          binding_bottomOfTotalPriceTitleTextSeparator, binding_topOfTotalPriceTitleTextSeparator,
          totalAfterAdultPrice, totalAfterChildPrice, totalAfterPrice, totalAfterTitle,
          totalBeforeAdultPrice, totalBeforeChildPrice, totalBeforePrice, totalBeforePriceLayout,
          binding_totalBeforePriceLayoutSeparator, totalBeforeTitle, totalPriceTitleText,
          totalRefundFeeLayout, totalRefundFeeText);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
