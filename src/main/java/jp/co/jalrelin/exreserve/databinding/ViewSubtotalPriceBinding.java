/*
 * Holds typed references to the named views of the view_subtotal_price layout, so callers can fill
 * in prices without repeated lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a view already built from that layout. bind
 * resolves fifteen views in a fixed order and wraps the separator view in its own nested binding.
 * It then passes them all to the private constructor. The first view that cannot be found stops
 * the process with an exception naming its resource id, and the stored references never change
 * afterwards.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Every field is final and set only by the private constructor, so the only way to get an instance
 * is through bind or inflate.
 */
public final class ViewSubtotalPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adultPriceText;

  @NonNull
  public final TextView changedAdultPriceText;

  @NonNull
  public final TextView changedAfterTitle;

  @NonNull
  public final TextView changedBeforeTitle;

  @NonNull
  public final TextView changedChildPriceText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * changed-reservation views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group changedReserveGroup;

  @NonNull
  public final ConstraintLayout changedSubtotalLayout;

  @NonNull
  public final LinearLayout changedTotalPriceLayout;

  @NonNull
  public final TextView changedTotalPriceText;

  @NonNull
  public final TextView childPriceText;

  @NonNull
  public final LinearLayout refundFeeLayout;

  @NonNull
  public final TextView refundFeeText;

  /**
   * Holds a nested binding rather than a View; the separator's own root view is reached through
   * separator.getRoot().
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding separator;

  @NonNull
  public final LinearLayout totalPriceLayout;

  @NonNull
  public final TextView totalPriceText;

  private ViewSubtotalPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adultPriceText, @NonNull TextView changedAdultPriceText,
      @NonNull TextView changedAfterTitle, @NonNull TextView changedBeforeTitle,
      @NonNull TextView changedChildPriceText, @NonNull Group changedReserveGroup,
      @NonNull ConstraintLayout changedSubtotalLayout,
      @NonNull LinearLayout changedTotalPriceLayout, @NonNull TextView changedTotalPriceText,
      @NonNull TextView childPriceText, @NonNull LinearLayout refundFeeLayout,
      @NonNull TextView refundFeeText, @NonNull ContentHorizontalSeparatorBinding separator,
      @NonNull LinearLayout totalPriceLayout, @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.adultPriceText = adultPriceText;
    this.changedAdultPriceText = changedAdultPriceText;
    this.changedAfterTitle = changedAfterTitle;
    this.changedBeforeTitle = changedBeforeTitle;
    this.changedChildPriceText = changedChildPriceText;
    this.changedReserveGroup = changedReserveGroup;
    this.changedSubtotalLayout = changedSubtotalLayout;
    this.changedTotalPriceLayout = changedTotalPriceLayout;
    this.changedTotalPriceText = changedTotalPriceText;
    this.childPriceText = childPriceText;
    this.refundFeeLayout = refundFeeLayout;
    this.refundFeeText = refundFeeText;
    this.separator = separator;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubtotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, while the
    // decision to add the view is taken separately just below.
    View root = inflater.inflate(R.layout.view_subtotal_price, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubtotalPriceBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error lines at the end; only a run
    // where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.adult_price_text;
      // Lookups run in this fixed order, and only the first missing view is reported: if
      // child_price_text and total_price_text are both absent, the message names child_price_text.
      TextView adultPriceText = ViewBindings.findChildViewById(rootView, id);
      if (adultPriceText == null) {
        break missingId;
      }

      id = R.id.changed_adult_price_text;
      TextView changedAdultPriceText = ViewBindings.findChildViewById(rootView, id);
      if (changedAdultPriceText == null) {
        break missingId;
      }

      id = R.id.changed_after_title;
      TextView changedAfterTitle = ViewBindings.findChildViewById(rootView, id);
      if (changedAfterTitle == null) {
        break missingId;
      }

      id = R.id.changed_before_title;
      TextView changedBeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (changedBeforeTitle == null) {
        break missingId;
      }

      id = R.id.changed_child_price_text;
      TextView changedChildPriceText = ViewBindings.findChildViewById(rootView, id);
      if (changedChildPriceText == null) {
        break missingId;
      }

      id = R.id.changed_reserve_group;
      Group changedReserveGroup = ViewBindings.findChildViewById(rootView, id);
      if (changedReserveGroup == null) {
        break missingId;
      }

      id = R.id.changed_subtotal_layout;
      ConstraintLayout changedSubtotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (changedSubtotalLayout == null) {
        break missingId;
      }

      id = R.id.changed_total_price_layout;
      LinearLayout changedTotalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (changedTotalPriceLayout == null) {
        break missingId;
      }

      id = R.id.changed_total_price_text;
      TextView changedTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (changedTotalPriceText == null) {
        break missingId;
      }

      id = R.id.child_price_text;
      TextView childPriceText = ViewBindings.findChildViewById(rootView, id);
      if (childPriceText == null) {
        break missingId;
      }

      id = R.id.refund_fee_layout;
      LinearLayout refundFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundFeeLayout == null) {
        break missingId;
      }

      id = R.id.refund_fee_text;
      TextView refundFeeText = ViewBindings.findChildViewById(rootView, id);
      if (refundFeeText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up as a plain View and then handed to ContentHorizontalSeparatorBinding.bind, so
      // the stored field is that binding rather than the view itself.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_separator = ContentHorizontalSeparatorBinding.bind(separator);

      id = R.id.total_price_layout;
      LinearLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException even after every view was found.
      return new ViewSubtotalPriceBinding((ConstraintLayout) rootView, adultPriceText,
          changedAdultPriceText, changedAfterTitle, changedBeforeTitle, changedChildPriceText,
          changedReserveGroup, changedSubtotalLayout, changedTotalPriceLayout, changedTotalPriceText,
          childPriceText, refundFeeLayout, refundFeeText, binding_separator, totalPriceLayout,
          totalPriceText);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it signals that the view tree
    // does not match this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
