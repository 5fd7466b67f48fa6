/*
 * Gives typed access to the children of the content_refund_total_price layout, whose fields are
 * named for total refund prices and points. inflate creates the layout and passes the new root to
 * bind. bind finds seven required children in a fixed order, wraps the separator view in
 * ContentHorizontalSeparatorBinding, and gives them to the private constructor. The first child
 * that cannot be found ends binding with a NullPointerException naming its id, so every built
 * instance has all fields set, and the root must be a LinearLayout because bind casts it.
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

public final class ContentRefundTotalPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pointUnitText;

  /**
   * A nested binding for the separator rather than the raw view; the separator's children are
   * reached through it.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding refundChargePriceLayoutSeparator;

  @NonNull
  public final TextView refundTotalChargePrice;

  @NonNull
  public final TextView refundTotalPoint;

  @NonNull
  public final LinearLayout refundTotalPointBaseView;

  @NonNull
  public final TextView refundTotalPrice;

  @NonNull
  public final TextView refundTotalPurchasePrice;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ContentRefundTotalPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pointUnitText,
      @NonNull ContentHorizontalSeparatorBinding refundChargePriceLayoutSeparator,
      @NonNull TextView refundTotalChargePrice, @NonNull TextView refundTotalPoint,
      @NonNull LinearLayout refundTotalPointBaseView, @NonNull TextView refundTotalPrice,
      @NonNull TextView refundTotalPurchasePrice) {
    this.rootView = rootView;
    this.pointUnitText = pointUnitText;
    this.refundChargePriceLayoutSeparator = refundChargePriceLayoutSeparator;
    this.refundTotalChargePrice = refundTotalChargePrice;
    this.refundTotalPoint = refundTotalPoint;
    this.refundTotalPointBaseView = refundTotalPointBaseView;
    this.refundTotalPrice = refundTotalPrice;
    this.refundTotalPurchasePrice = refundTotalPurchasePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRefundTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, not the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.content_refund_total_price, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRefundTotalPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed check breaks out to the throw below; the return inside is reached only when all
    // seven children exist.
    missingId: {
      id = R.id.point_unit_text;
      TextView pointUnitText = ViewBindings.findChildViewById(rootView, id);
      if (pointUnitText == null) {
        break missingId;
      }

      id = R.id.refund_charge_price_layout_separator;
      View refundChargePriceLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (refundChargePriceLayoutSeparator == null) {
        break missingId;
      }
      // Wrapping happens right after the separator lookup, so the constructor gets the nested
      // binding instead of a View.
      ContentHorizontalSeparatorBinding binding_refundChargePriceLayoutSeparator = ContentHorizontalSeparatorBinding.bind(refundChargePriceLayoutSeparator);

      id = R.id.refund_total_charge_price;
      TextView refundTotalChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalChargePrice == null) {
        break missingId;
      }

      id = R.id.refund_total_point;
      TextView refundTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPoint == null) {
        break missingId;
      }

      id = R.id.refund_total_point_base_view;
      LinearLayout refundTotalPointBaseView = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPointBaseView == null) {
        break missingId;
      }

      id = R.id.refund_total_price;
      TextView refundTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPrice == null) {
        break missingId;
      }

      id = R.id.refund_total_purchase_price;
      TextView refundTotalPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPurchasePrice == null) {
        break missingId;
      }

      return new ContentRefundTotalPriceBinding((LinearLayout) rootView, pointUnitText,
          binding_refundChargePriceLayoutSeparator, refundTotalChargePrice, refundTotalPoint,
          refundTotalPointBaseView, refundTotalPrice, refundTotalPurchasePrice);
    }
    // If refund_total_point and refund_total_price are both missing, only refund_total_point is
    // reported, since the first null ends the block with id still set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
