/*
 * Holds direct references to the views of the refund confirmation layout: outward and return
 * copies of the header, product info, train list, separator, refund price and business number
 * views, along with a message view, a continue button, a ScrollView and a total price view.
 * inflate creates the tree from the layout resource and calls bind, which resolves sixteen
 * children by id under a LinearLayout root and passes them to the private constructor. The two
 * separators are kept as ContentHorizontalSeparatorBinding wrappers. The first child that cannot
 * be found ends binding with a NullPointerException naming its id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;
import jp.co.jalrelin.exreserve.view.reservation.RefundPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TotalRefundPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

public final class FragmentRefundConfirmationBinding implements ViewBinding {
  /**
   * The root stays private and is returned by getRoot; its LinearLayout type follows from the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoItemView;

  @NonNull
  public final NoticeMessageView messageView;

  @NonNull
  public final Button refundConfirmationContinue;

  @NonNull
  public final LinearLayout refundConfirmationOutwardHeader;

  @NonNull
  public final ProductInfoView refundConfirmationProductInfo;

  @NonNull
  public final ProductInfoView refundConfirmationProductInfoReturn;

  @NonNull
  public final LinearLayout refundConfirmationReturnHeader;

  /**
   * This ScrollView is a child found by id, not the root; the root is the LinearLayout cast in
   * bind.
   */
  @NonNull
  public final ScrollView refundConfirmationScroll;

  @NonNull
  public final TrainInfoListView refundConfirmationTrainInfoList;

  @NonNull
  public final TrainInfoListView refundConfirmationTrainInfoListReturn;

  /**
   * Stores the wrapper binding of the return separator rather than the separator view, so callers
   * reach that view through this binding.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListReturnSeparator;

  /**
   * Same arrangement as the return separator above, for the outward separator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListSeparator;

  @NonNull
  public final RefundPriceView refundPriceView;

  @NonNull
  public final RefundPriceView refundPriceViewReturn;

  @NonNull
  public final BusinessNumberInfoItemView returnBusinessNumberInfoItemView;

  @NonNull
  public final TotalRefundPriceView totalRefundPriceView;

  private FragmentRefundConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
      @NonNull NoticeMessageView messageView, @NonNull Button refundConfirmationContinue,
      @NonNull LinearLayout refundConfirmationOutwardHeader,
      @NonNull ProductInfoView refundConfirmationProductInfo,
      @NonNull ProductInfoView refundConfirmationProductInfoReturn,
      @NonNull LinearLayout refundConfirmationReturnHeader, @NonNull ScrollView refundConfirmationScroll,
      @NonNull TrainInfoListView refundConfirmationTrainInfoList,
      @NonNull TrainInfoListView refundConfirmationTrainInfoListReturn,
      @NonNull ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListReturnSeparator,
      @NonNull ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListSeparator,
      @NonNull RefundPriceView refundPriceView, @NonNull RefundPriceView refundPriceViewReturn,
      @NonNull BusinessNumberInfoItemView returnBusinessNumberInfoItemView,
      @NonNull TotalRefundPriceView totalRefundPriceView) {
    this.rootView = rootView;
    this.businessNumberInfoItemView = businessNumberInfoItemView;
    this.messageView = messageView;
    this.refundConfirmationContinue = refundConfirmationContinue;
    this.refundConfirmationOutwardHeader = refundConfirmationOutwardHeader;
    this.refundConfirmationProductInfo = refundConfirmationProductInfo;
    this.refundConfirmationProductInfoReturn = refundConfirmationProductInfoReturn;
    this.refundConfirmationReturnHeader = refundConfirmationReturnHeader;
    this.refundConfirmationScroll = refundConfirmationScroll;
    this.refundConfirmationTrainInfoList = refundConfirmationTrainInfoList;
    this.refundConfirmationTrainInfoListReturn = refundConfirmationTrainInfoListReturn;
    this.refundConfirmationTrainInfoListReturnSeparator = refundConfirmationTrainInfoListReturnSeparator;
    this.refundConfirmationTrainInfoListSeparator = refundConfirmationTrainInfoListSeparator;
    this.refundPriceView = refundPriceView;
    this.refundPriceViewReturn = refundPriceViewReturn;
    this.returnBusinessNumberInfoItemView = returnBusinessNumberInfoItemView;
    this.totalRefundPriceView = totalRefundPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the third argument, parent only informs the layout params of the inflated
    // root; attaching is done by hand below, which throws a NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_refund_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks to the throw after this block with id left on that lookup; if both
    // refund_confirmation_scroll and total_refund_price_view are absent, the scroll view's id is
    // the one reported, since it is checked earlier.
    missingId: {
      id = R.id.business_number_info_item_view;
      // The business number view and its return counterpart have the same type, so only their
      // distinct ids keep outward and return data in the right fields.
      BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoItemView == null) {
        break missingId;
      }

      id = R.id.message_view;
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_continue;
      Button refundConfirmationContinue = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationContinue == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_outward_header;
      LinearLayout refundConfirmationOutwardHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationOutwardHeader == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_product_info;
      ProductInfoView refundConfirmationProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationProductInfo == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_product_info_return;
      ProductInfoView refundConfirmationProductInfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationProductInfoReturn == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_return_header;
      LinearLayout refundConfirmationReturnHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationReturnHeader == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_scroll;
      // Located like the other children, by id below rootView, so the ScrollView must sit inside
      // the root rather than be the root itself.
      ScrollView refundConfirmationScroll = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationScroll == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_train_info_list;
      TrainInfoListView refundConfirmationTrainInfoList = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationTrainInfoList == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_train_info_list_return;
      TrainInfoListView refundConfirmationTrainInfoListReturn = ViewBindings.findChildViewById(rootView, id);
      if (refundConfirmationTrainInfoListReturn == null) {
        break missingId;
      }

      id = R.id.refund_confirmation_train_info_list_return_separator;
      // Looked up as a plain View because only the wrapper binding is stored; the wrapper variable
      // is declared ahead of the null check and is assigned only once the view is known to exist.
      View refundConfirmationTrainInfoListReturnSeparator = ViewBindings.findChildViewById(rootView, id);
      ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListReturnSeparatorBinding;
      if (refundConfirmationTrainInfoListReturnSeparator == null) {
        break missingId;
      }
      // The separator view is wrapped only after it has passed the null check, so
      // ContentHorizontalSeparatorBinding.bind never receives null here.
      refundConfirmationTrainInfoListReturnSeparatorBinding = ContentHorizontalSeparatorBinding.bind(refundConfirmationTrainInfoListReturnSeparator);

      id = R.id.refund_confirmation_train_info_list_separator;
      View refundConfirmationTrainInfoListSeparator = ViewBindings.findChildViewById(rootView, id);
      ContentHorizontalSeparatorBinding refundConfirmationTrainInfoListSeparatorBinding;
      if (refundConfirmationTrainInfoListSeparator == null) {
        break missingId;
      }
      refundConfirmationTrainInfoListSeparatorBinding = ContentHorizontalSeparatorBinding.bind(refundConfirmationTrainInfoListSeparator);

      id = R.id.refund_price_view;
      RefundPriceView refundPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundPriceView == null) {
        break missingId;
      }

      id = R.id.refund_price_view_return;
      RefundPriceView refundPriceViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (refundPriceViewReturn == null) {
        break missingId;
      }

      id = R.id.return_business_number_info_item_view;
      BusinessNumberInfoItemView returnBusinessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (returnBusinessNumberInfoItemView == null) {
        break missingId;
      }

      id = R.id.total_refund_price_view;
      TotalRefundPriceView totalRefundPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundPriceView == null) {
        break missingId;
      }

      // Parameter order matters because several arguments share a type, such as the paired
      // ProductInfoView, TrainInfoListView and RefundPriceView values, and a swap would compile
      // while mixing outward and return; the separator arguments are the wrappers, and the cast
      // needs a LinearLayout root.
      return new FragmentRefundConfirmationBinding((LinearLayout) rootView, businessNumberInfoItemView,
          messageView, refundConfirmationContinue, refundConfirmationOutwardHeader,
          refundConfirmationProductInfo, refundConfirmationProductInfoReturn,
          refundConfirmationReturnHeader, refundConfirmationScroll, refundConfirmationTrainInfoList,
          refundConfirmationTrainInfoListReturn, refundConfirmationTrainInfoListReturnSeparatorBinding, refundConfirmationTrainInfoListSeparatorBinding,
          refundPriceView, refundPriceViewReturn, returnBusinessNumberInfoItemView, totalRefundPriceView);
    }
    // Only a break reaches this point, so id is the last id assigned, the one whose lookup came
    // back null; getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
