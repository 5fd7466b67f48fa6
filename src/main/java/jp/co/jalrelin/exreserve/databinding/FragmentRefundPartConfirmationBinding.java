/*
 * Gives typed access to the views of the refund part confirmation layout, including an included
 * separator that is exposed through its own binding. inflate inflates the layout and forwards its
 * root to bind; bind can also be called on a root that is already inflated. bind checks thirteen
 * children by ID and throws at the first absent one. Otherwise it wraps the separator view in
 * ContentHorizontalSeparatorBinding and calls the private constructor. The constructor sets the
 * short-named fields and then gives nine refundPartConfirm or refundPartConfirmation fields the
 * same references, so those views answer to two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.SecurityCodeInputView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

public final class FragmentRefundPartConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoView;

  @NonNull
  public final ReserveLinkItemView conditionsOfCarriageItem;

  @NonNull
  public final CreditCardInfoItemView creditCardChangeInfoView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NoticeMessageView noticeMessageView;

  @NonNull
  public final ProductInfoView productInfoView;

  @NonNull
  public final SecurityCodeInputView securityCodeInputView;

  /**
   * Found under the ID scrollView and exposed only under this name; it has no alias.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a binding object rather than a view: bind wraps the child found under the ID separator3,
   * so that included layout's own views are reached through it.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding separator3;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ReserveTotalPointView totalPointView;

  @NonNull
  public final ReserveTotalPriceView totalPriceView;

  @NonNull
  public final TrainInfoListView trainInfoListView;

  /**
   * This field and every one below it is assigned the very reference of a short-named field. Some
   * names use refundPartConfirm and others refundPartConfirmation, but each points at one view
   * shared with its partner.
   */
  @NonNull
  public final BusinessNumberInfoItemView refundPartConfirmBusinessNumberInfoView;

  @NonNull
  public final Button refundPartConfirmButton;

  @NonNull
  public final ReserveLinkItemView refundPartConfirmConditionsOfCarriageItem;

  @NonNull
  public final CreditCardInfoItemView refundPartConfirmCreditChangeInfoView;

  @NonNull
  public final ProductInfoView refundPartConfirmProductInfoView;

  @NonNull
  public final SecurityCodeInputView refundPartConfirmSecurityCodeInputView;

  @NonNull
  public final ReserveTotalPointView refundPartConfirmTotalPointView;

  @NonNull
  public final ReserveTotalPriceView refundPartConfirmationTotalPriceView;

  @NonNull
  public final TrainInfoListView refundPartConfirmationTrainInfoList;

  private FragmentRefundPartConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusinessNumberInfoItemView businessNumberInfoView,
      @NonNull ReserveLinkItemView conditionsOfCarriageItem,
      @NonNull CreditCardInfoItemView creditCardChangeInfoView,
      @NonNull ConstraintLayout constraintLayout, @NonNull NoticeMessageView noticeMessageView,
      @NonNull ProductInfoView productInfoView,
      @NonNull SecurityCodeInputView securityCodeInputView, @NonNull NestedScrollView scrollView,
      @NonNull ContentHorizontalSeparatorBinding separator3, @NonNull Button submitButton,
      @NonNull ReserveTotalPointView totalPointView, @NonNull ReserveTotalPriceView totalPriceView,
      @NonNull TrainInfoListView trainInfoListView) {
    this.rootView = rootView;
    this.businessNumberInfoView = businessNumberInfoView;
    this.conditionsOfCarriageItem = conditionsOfCarriageItem;
    this.creditCardChangeInfoView = creditCardChangeInfoView;
    this.constraintLayout = constraintLayout;
    this.noticeMessageView = noticeMessageView;
    this.productInfoView = productInfoView;
    this.securityCodeInputView = securityCodeInputView;
    this.scrollView = scrollView;
    this.separator3 = separator3;
    this.submitButton = submitButton;
    this.totalPointView = totalPointView;
    this.totalPriceView = totalPriceView;
    this.trainInfoListView = trainInfoListView;
    // These aliases read the fields just assigned, so they must follow those assignments; a final
    // field cannot be read before it is set.
    this.refundPartConfirmBusinessNumberInfoView = this.businessNumberInfoView;
    // The button appears as submitButton and as refundPartConfirmButton; both are the child with
    // the ID refund_part_confirm_button.
    this.refundPartConfirmButton = this.submitButton;
    this.refundPartConfirmConditionsOfCarriageItem = this.conditionsOfCarriageItem;
    this.refundPartConfirmCreditChangeInfoView = this.creditCardChangeInfoView;
    this.refundPartConfirmProductInfoView = this.productInfoView;
    this.refundPartConfirmSecurityCodeInputView = this.securityCodeInputView;
    this.refundPartConfirmTotalPointView = this.totalPointView;
    this.refundPartConfirmationTotalPriceView = this.totalPriceView;
    this.refundPartConfirmationTrainInfoList = this.trainInfoListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundPartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root with the parent's
    // layout params; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_refund_part_confirmation, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root was attached, so a missing child throws while the root stays
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRefundPartConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw. Because id is reassigned before
    // each lookup, it names the view that failed.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_business_number_info_view;
      BusinessNumberInfoItemView businessNumberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_conditions_of_carriage_item;
      ReserveLinkItemView conditionsOfCarriageItem = ViewBindings.findChildViewById(rootView, id);
      if (conditionsOfCarriageItem == null) {
        break missingId;
      }

      // Found under refund_part_confirm_credit_change_info_view and kept as
      // creditCardChangeInfoView, with refundPartConfirmCreditChangeInfoView as its alias.
      id = R.id.refund_part_confirm_credit_change_info_view;
      CreditCardInfoItemView creditCardChangeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardChangeInfoView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_message_view;
      NoticeMessageView noticeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_product_info_view;
      ProductInfoView productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_security_code_input_view;
      SecurityCodeInputView securityCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirm_total_point_view;
      ReserveTotalPointView totalPointView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirmation_total_price_view;
      ReserveTotalPriceView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.refund_part_confirmation_train_info_list;
      TrainInfoListView trainInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoListView == null) {
        break missingId;
      }

      // For example, if the first eleven lookups succeed and this one fails, id stays at
      // R.id.scrollView, and the message reads "Missing required view with ID: " followed by
      // package:id/scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator3;
      // Typed as plain View because only the separator binding below needs it.
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }
      // The wrap happens only after the null check above, so the separator binding is never built
      // from a null view.
      ContentHorizontalSeparatorBinding binding_separator3 = ContentHorizontalSeparatorBinding.bind(separator3);

      // Reached only when all thirteen children are found. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentRefundPartConfirmationBinding((ConstraintLayout) rootView,
          businessNumberInfoView, conditionsOfCarriageItem, creditCardChangeInfoView,
          constraintLayout, noticeMessageView, productInfoView, securityCodeInputView, scrollView,
          binding_separator3, submitButton, totalPointView, totalPriceView, trainInfoListView);
    }
    // getResourceName supplies the full resource name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
