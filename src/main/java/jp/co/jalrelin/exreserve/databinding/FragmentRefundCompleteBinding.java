/*
 * Holds direct references to the views of the refund-complete layout, with outward and return
 * copies of the header, product info, train list, separator, refund price and business number
 * views beside a single message view, back button and total price view. inflate builds the tree
 * and calls bind, which looks up fifteen children by id under a LinearLayout root and passes them
 * to the private constructor. The two separators are stored as ContentHorizontalSeparatorBinding
 * wrappers rather than as raw views. The first absent child stops binding with a
 * NullPointerException naming its id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

public final class FragmentRefundCompleteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoItemView;

  @NonNull
  public final NoticeMessageView messageView;

  @NonNull
  public final Button refundCompleteBack;

  @NonNull
  public final LinearLayout refundCompleteOutwardHeader;

  @NonNull
  public final ProductInfoView refundCompleteProductInfo;

  @NonNull
  public final ProductInfoView refundCompleteProductInfoReturn;

  @NonNull
  public final LinearLayout refundCompleteReturnHeader;

  @NonNull
  public final TrainInfoListView refundCompleteTrainInfoList;

  @NonNull
  public final TrainInfoListView refundCompleteTrainInfoListReturn;

  /**
   * Holds the binding built around the return separator view, not the view itself, so code that
   * needs the separator goes through this wrapper.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding refundCompleteTrainInfoListReturnSeparator;

  @NonNull
  public final ContentHorizontalSeparatorBinding refundCompleteTrainInfoListSeparator;

  @NonNull
  public final RefundPriceView refundPriceView;

  @NonNull
  public final RefundPriceView refundPriceViewReturn;

  @NonNull
  public final BusinessNumberInfoItemView returnBusinessNumberInfoItemView;

  @NonNull
  public final TotalRefundPriceView totalRefundPriceView;

  private FragmentRefundCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
      @NonNull NoticeMessageView messageView, @NonNull Button refundCompleteBack,
      @NonNull LinearLayout refundCompleteOutwardHeader,
      @NonNull ProductInfoView refundCompleteProductInfo,
      @NonNull ProductInfoView refundCompleteProductInfoReturn,
      @NonNull LinearLayout refundCompleteReturnHeader,
      @NonNull TrainInfoListView refundCompleteTrainInfoList,
      @NonNull TrainInfoListView refundCompleteTrainInfoListReturn,
      @NonNull ContentHorizontalSeparatorBinding refundCompleteTrainInfoListReturnSeparator,
      @NonNull ContentHorizontalSeparatorBinding refundCompleteTrainInfoListSeparator,
      @NonNull RefundPriceView refundPriceView, @NonNull RefundPriceView refundPriceViewReturn,
      @NonNull BusinessNumberInfoItemView returnBusinessNumberInfoItemView,
      @NonNull TotalRefundPriceView totalRefundPriceView) {
    this.rootView = rootView;
    this.businessNumberInfoItemView = businessNumberInfoItemView;
    this.messageView = messageView;
    this.refundCompleteBack = refundCompleteBack;
    this.refundCompleteOutwardHeader = refundCompleteOutwardHeader;
    this.refundCompleteProductInfo = refundCompleteProductInfo;
    this.refundCompleteProductInfoReturn = refundCompleteProductInfoReturn;
    this.refundCompleteReturnHeader = refundCompleteReturnHeader;
    this.refundCompleteTrainInfoList = refundCompleteTrainInfoList;
    this.refundCompleteTrainInfoListReturn = refundCompleteTrainInfoListReturn;
    this.refundCompleteTrainInfoListReturnSeparator = refundCompleteTrainInfoListReturnSeparator;
    this.refundCompleteTrainInfoListSeparator = refundCompleteTrainInfoListSeparator;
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
  public static FragmentRefundCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without adding the
    // view yet; the view is added by hand below, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refund_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out to the throw after this block; when message_view is absent, for
    // example, business_number_info_item_view has already been found, id holds message_view, and
    // the exception names that id.
    missingId: {
      id = R.id.business_number_info_item_view;
      // The outward and return business number views share a type, so swapping
      // business_number_info_item_view and return_business_number_info_item_view in the layout
      // would still bind without error but would fill the wrong fields.
      BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoItemView == null) {
        break missingId;
      }

      id = R.id.message_view;
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.refund_complete_back;
      Button refundCompleteBack = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteBack == null) {
        break missingId;
      }

      id = R.id.refund_complete_outward_header;
      LinearLayout refundCompleteOutwardHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteOutwardHeader == null) {
        break missingId;
      }

      id = R.id.refund_complete_product_info;
      ProductInfoView refundCompleteProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteProductInfo == null) {
        break missingId;
      }

      id = R.id.refund_complete_product_info_return;
      ProductInfoView refundCompleteProductInfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteProductInfoReturn == null) {
        break missingId;
      }

      id = R.id.refund_complete_return_header;
      LinearLayout refundCompleteReturnHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteReturnHeader == null) {
        break missingId;
      }

      id = R.id.refund_complete_train_info_list;
      TrainInfoListView refundCompleteTrainInfoList = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteTrainInfoList == null) {
        break missingId;
      }

      id = R.id.refund_complete_train_info_list_return;
      TrainInfoListView refundCompleteTrainInfoListReturn = ViewBindings.findChildViewById(rootView, id);
      if (refundCompleteTrainInfoListReturn == null) {
        break missingId;
      }

      id = R.id.refund_complete_train_info_list_return_separator;
      // The separator is fetched as a plain View because only its wrapper binding is kept; the
      // wrapper variable is declared before the null check and assigned only after it passes.
      View refundCompleteTrainInfoListReturnSeparator = ViewBindings.findChildViewById(rootView, id);
      ContentHorizontalSeparatorBinding refundCompleteTrainInfoListReturnSeparatorBinding;
      if (refundCompleteTrainInfoListReturnSeparator == null) {
        break missingId;
      }
      // Wrapping comes after the null check, so ContentHorizontalSeparatorBinding.bind is given a
      // non-null view, and the wrapper, not this view, is what reaches the constructor.
      refundCompleteTrainInfoListReturnSeparatorBinding = ContentHorizontalSeparatorBinding.bind(refundCompleteTrainInfoListReturnSeparator);

      id = R.id.refund_complete_train_info_list_separator;
      View refundCompleteTrainInfoListSeparator = ViewBindings.findChildViewById(rootView, id);
      ContentHorizontalSeparatorBinding refundCompleteTrainInfoListSeparatorBinding;
      if (refundCompleteTrainInfoListSeparator == null) {
        break missingId;
      }
      refundCompleteTrainInfoListSeparatorBinding = ContentHorizontalSeparatorBinding.bind(refundCompleteTrainInfoListSeparator);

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

      // Arguments must follow the constructor's parameter order exactly; several share a type,
      // such as the two ProductInfoView and two TrainInfoListView values, so a swap would compile
      // and silently mix up outward and return. The cast requires the root to be a LinearLayout.
      return new FragmentRefundCompleteBinding((LinearLayout) rootView, businessNumberInfoItemView,
          messageView, refundCompleteBack, refundCompleteOutwardHeader, refundCompleteProductInfo,
          refundCompleteProductInfoReturn, refundCompleteReturnHeader, refundCompleteTrainInfoList,
          refundCompleteTrainInfoListReturn, refundCompleteTrainInfoListReturnSeparatorBinding, refundCompleteTrainInfoListSeparatorBinding,
          refundPriceView, refundPriceViewReturn, returnBusinessNumberInfoItemView, totalRefundPriceView);
    }
    // This point is reached only through a break, so id is the last id assigned, which is the one
    // whose lookup returned null; getResourceName turns it into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
