/*
 * Gives typed access to the children of the content_refund_price layout, so code that fills in
 * refund prices and points can use fields instead of repeated lookups. inflate builds the layout
 * from its resource and passes the new root to bind. bind looks up eleven required children in a
 * fixed order, wraps the four separator views in ContentHorizontalSeparatorBinding, and hands all
 * of them to the private constructor. Binding stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so any instance that exists has every field set. The root
 * view must be a LinearLayout, because bind casts it.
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
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;

public final class ContentRefundPriceBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pointUnitText;

  @NonNull
  public final TextView refundChargePrice;

  /**
   * Holds a nested binding rather than the separator view, so the separator's own children are
   * reached through this object; the other three separator fields work the same way.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding refundChargePriceLayoutSeparator;

  @NonNull
  public final CreditCardInfoItemView refundCreditCardItem;

  @NonNull
  public final TextView refundPoint;

  @NonNull
  public final LinearLayout refundPointBaseView;

  @NonNull
  public final ContentHorizontalSeparatorBinding refundPointBaseViewSeparator;

  @NonNull
  public final TextView refundPrice;

  @NonNull
  public final TextView refundPurchasePrice;

  @NonNull
  public final ContentHorizontalSeparatorBinding refundRefundPointSeparator;

  @NonNull
  public final ContentHorizontalSeparatorBinding sectionTitlePriceSeparator;

  /**
   * Private, so only bind creates instances, and it does so after every argument has passed its
   * null check.
   */
  private ContentRefundPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pointUnitText, @NonNull TextView refundChargePrice,
      @NonNull ContentHorizontalSeparatorBinding refundChargePriceLayoutSeparator,
      @NonNull CreditCardInfoItemView refundCreditCardItem, @NonNull TextView refundPoint,
      @NonNull LinearLayout refundPointBaseView,
      @NonNull ContentHorizontalSeparatorBinding refundPointBaseViewSeparator,
      @NonNull TextView refundPrice, @NonNull TextView refundPurchasePrice,
      @NonNull ContentHorizontalSeparatorBinding refundRefundPointSeparator,
      @NonNull ContentHorizontalSeparatorBinding sectionTitlePriceSeparator) {
    this.rootView = rootView;
    this.pointUnitText = pointUnitText;
    this.refundChargePrice = refundChargePrice;
    this.refundChargePriceLayoutSeparator = refundChargePriceLayoutSeparator;
    this.refundCreditCardItem = refundCreditCardItem;
    this.refundPoint = refundPoint;
    this.refundPointBaseView = refundPointBaseView;
    this.refundPointBaseViewSeparator = refundPointBaseViewSeparator;
    this.refundPrice = refundPrice;
    this.refundPurchasePrice = refundPurchasePrice;
    this.refundRefundPointSeparator = refundRefundPointSeparator;
    this.sectionTitlePriceSeparator = sectionTitlePriceSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRefundPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching makes inflate return the new layout root
    // rather than the parent, so bind always receives the view it expects.
    View root = inflater.inflate(R.layout.content_refund_price, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is absent and ClassCastException if rootView
   * is not a LinearLayout; none of the lookups is optional.
   */
  @NonNull
  public static ContentRefundPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block to the throw after it, so the return
    // inside is reached only when all eleven lookups succeeded.
    missingId: {
      id = R.id.point_unit_text;
      TextView pointUnitText = ViewBindings.findChildViewById(rootView, id);
      if (pointUnitText == null) {
        break missingId;
      }

      id = R.id.refund_charge_price;
      TextView refundChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (refundChargePrice == null) {
        break missingId;
      }

      id = R.id.refund_charge_price_layout_separator;
      View refundChargePriceLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (refundChargePriceLayoutSeparator == null) {
        break missingId;
      }
      // The separator is wrapped as soon as it is found, so the constructor receives a
      // ContentHorizontalSeparatorBinding, not a View.
      ContentHorizontalSeparatorBinding binding_refundChargePriceLayoutSeparator = ContentHorizontalSeparatorBinding.bind(refundChargePriceLayoutSeparator);

      id = R.id.refund_credit_card__item;
      CreditCardInfoItemView refundCreditCardItem = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditCardItem == null) {
        break missingId;
      }

      id = R.id.refund_point;
      TextView refundPoint = ViewBindings.findChildViewById(rootView, id);
      if (refundPoint == null) {
        break missingId;
      }

      id = R.id.refund_point_base_view;
      LinearLayout refundPointBaseView = ViewBindings.findChildViewById(rootView, id);
      if (refundPointBaseView == null) {
        break missingId;
      }

      id = R.id.refund_point_base_view_separator;
      View refundPointBaseViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (refundPointBaseViewSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_refundPointBaseViewSeparator = ContentHorizontalSeparatorBinding.bind(refundPointBaseViewSeparator);

      id = R.id.refund_price;
      TextView refundPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundPrice == null) {
        break missingId;
      }

      id = R.id.refund_purchase_price;
      TextView refundPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (refundPurchasePrice == null) {
        break missingId;
      }

      id = R.id.refund_refund_point_separator;
      View refundRefundPointSeparator = ViewBindings.findChildViewById(rootView, id);
      if (refundRefundPointSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_refundRefundPointSeparator = ContentHorizontalSeparatorBinding.bind(refundRefundPointSeparator);

      id = R.id.section_title_price_separator;
      View sectionTitlePriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitlePriceSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_sectionTitlePriceSeparator = ContentHorizontalSeparatorBinding.bind(sectionTitlePriceSeparator);

      // The root is cast only here, after every lookup, so a wrong root type shows up as a
      // ClassCastException only once all children were found.
      return new ContentRefundPriceBinding((LinearLayout) rootView, pointUnitText,
          refundChargePrice, binding_refundChargePriceLayoutSeparator, refundCreditCardItem,
          refundPoint, refundPointBaseView, binding_refundPointBaseViewSeparator, refundPrice,
          refundPurchasePrice, binding_refundRefundPointSeparator,
          binding_sectionTitlePriceSeparator);
    }
    // id still holds the lookup that failed: if refund_price and refund_purchase_price were both
    // missing, only refund_price is named, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
