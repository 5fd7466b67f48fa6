/*
 * Binds the fragment_purchase_history_detail layout, a RelativeLayout root with seventeen required
 * children. Four of them are separators that share the ContentHorizontalSeparatorBinding type,
 * each wrapped from its own found view. The rest, including several custom item views, are stored
 * as found. inflate builds the tree and passes its root to bind, which checks each id in field
 * order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;

public final class FragmentPurchaseHistoryDetailBinding implements ViewBinding {
  /**
   * Root kept privately and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView despite its name, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView changedHistoryButton;

  /**
   * Four fields share this binding type, and each wraps the view found under its own separator id.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding contentHorizontalSeparator;

  @NonNull
  public final ContentHorizontalSeparatorBinding historyDetailChangedHistoryLayoutSeparator;

  @NonNull
  public final CreditCardInfoItemView historyDetailCreditItem;

  /**
   * Three fields share TrainInfoItemView and differ only by the ids they were found under:
   * personal_number_info, product_info and time_info.
   */
  @NonNull
  public final TrainInfoItemView historyDetailPersonalNumberInfo;

  @NonNull
  public final TrainInfoItemView historyDetailProductInfo;

  @NonNull
  public final TrainInfoRangeItemView historyDetailStationInfo;

  @NonNull
  public final TrainInfoItemView historyDetailTimeInfo;

  /**
   * Label and price are separate TextViews; bind only finds them and sets no text on either.
   */
  @NonNull
  public final TextView historyDetailTotalLabel;

  @NonNull
  public final TextView historyDetailTotalPrice;

  @NonNull
  public final TrainInfoListView historyDetailTrainInfoList;

  @NonNull
  public final ContentHorizontalSeparatorBinding historyDetailTrainInfoListSeparator;

  @NonNull
  public final LinearLayout historyInfoLayout;

  @NonNull
  public final Button publishReceiptButton;

  /**
   * Found separately from publishReceiptButton, so each of the two can be changed through its own
   * reference.
   */
  @NonNull
  public final FrameLayout publishReceiptButtonLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding reservationDetailSectionTitlePriceSeparator;

  @NonNull
  public final SubTitleView reservedNumberSubtitleView;

  /**
   * Private and only stores its arguments; all null checks happen in bind before it is called.
   */
  private FragmentPurchaseHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changedHistoryButton,
      @NonNull ContentHorizontalSeparatorBinding contentHorizontalSeparator,
      @NonNull ContentHorizontalSeparatorBinding historyDetailChangedHistoryLayoutSeparator,
      @NonNull CreditCardInfoItemView historyDetailCreditItem,
      @NonNull TrainInfoItemView historyDetailPersonalNumberInfo,
      @NonNull TrainInfoItemView historyDetailProductInfo,
      @NonNull TrainInfoRangeItemView historyDetailStationInfo,
      @NonNull TrainInfoItemView historyDetailTimeInfo, @NonNull TextView historyDetailTotalLabel,
      @NonNull TextView historyDetailTotalPrice,
      @NonNull TrainInfoListView historyDetailTrainInfoList,
      @NonNull ContentHorizontalSeparatorBinding historyDetailTrainInfoListSeparator,
      @NonNull LinearLayout historyInfoLayout, @NonNull Button publishReceiptButton,
      @NonNull FrameLayout publishReceiptButtonLayout,
      @NonNull ContentHorizontalSeparatorBinding reservationDetailSectionTitlePriceSeparator,
      @NonNull SubTitleView reservedNumberSubtitleView) {
    this.rootView = rootView;
    this.changedHistoryButton = changedHistoryButton;
    this.contentHorizontalSeparator = contentHorizontalSeparator;
    this.historyDetailChangedHistoryLayoutSeparator = historyDetailChangedHistoryLayoutSeparator;
    this.historyDetailCreditItem = historyDetailCreditItem;
    this.historyDetailPersonalNumberInfo = historyDetailPersonalNumberInfo;
    this.historyDetailProductInfo = historyDetailProductInfo;
    this.historyDetailStationInfo = historyDetailStationInfo;
    this.historyDetailTimeInfo = historyDetailTimeInfo;
    this.historyDetailTotalLabel = historyDetailTotalLabel;
    this.historyDetailTotalPrice = historyDetailTotalPrice;
    this.historyDetailTrainInfoList = historyDetailTrainInfoList;
    this.historyDetailTrainInfoListSeparator = historyDetailTrainInfoListSeparator;
    this.historyInfoLayout = historyInfoLayout;
    this.publishReceiptButton = publishReceiptButton;
    this.publishReceiptButtonLayout = publishReceiptButtonLayout;
    this.reservationDetailSectionTitlePriceSeparator = reservationDetailSectionTitlePriceSeparator;
    this.reservedNumberSubtitleView = reservedNumberSubtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; adding happens only through
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: if every id up to history_detail_credit_item is found but
    // history_detail_personal_number_info is not, the two separator bindings built so far are
    // discarded and the message names history_detail_personal_number_info.
    missingId: {
      id = R.id.changed_history_button;
      TextView changedHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (changedHistoryButton == null) {
        break missingId;
      }

      id = R.id.content_horizontal_separator;
      View contentHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator == null) {
        break missingId;
      }
      // Wrapped in its nested binding straight away, before the next id is tried.
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator);

      id = R.id.history_detail_changed_history_layout_separator;
      View historyDetailChangedHistoryLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailChangedHistoryLayoutSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_historyDetailChangedHistoryLayoutSeparator = ContentHorizontalSeparatorBinding.bind(historyDetailChangedHistoryLayoutSeparator);

      // Custom view types come back from the lookup already typed; a view of another class under
      // this id would fail with ClassCastException at the assignment.
      id = R.id.history_detail_credit_item;
      CreditCardInfoItemView historyDetailCreditItem = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailCreditItem == null) {
        break missingId;
      }

      id = R.id.history_detail_personal_number_info;
      TrainInfoItemView historyDetailPersonalNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailPersonalNumberInfo == null) {
        break missingId;
      }

      id = R.id.history_detail_product_info;
      TrainInfoItemView historyDetailProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailProductInfo == null) {
        break missingId;
      }

      id = R.id.history_detail_station_info;
      TrainInfoRangeItemView historyDetailStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailStationInfo == null) {
        break missingId;
      }

      id = R.id.history_detail_time_info;
      TrainInfoItemView historyDetailTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailTimeInfo == null) {
        break missingId;
      }

      id = R.id.history_detail_total_label;
      TextView historyDetailTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailTotalLabel == null) {
        break missingId;
      }

      id = R.id.history_detail_total_price;
      TextView historyDetailTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailTotalPrice == null) {
        break missingId;
      }

      id = R.id.history_detail_train_info_list;
      TrainInfoListView historyDetailTrainInfoList = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailTrainInfoList == null) {
        break missingId;
      }

      // Third separator, bound to its own view with the same nested binding type as the two above.
      id = R.id.history_detail_train_info_list_separator;
      View historyDetailTrainInfoListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailTrainInfoListSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_historyDetailTrainInfoListSeparator = ContentHorizontalSeparatorBinding.bind(historyDetailTrainInfoListSeparator);

      id = R.id.history_info_layout;
      LinearLayout historyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyInfoLayout == null) {
        break missingId;
      }

      id = R.id.publish_receipt_button;
      Button publishReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (publishReceiptButton == null) {
        break missingId;
      }

      id = R.id.publish_receipt_button_layout;
      FrameLayout publishReceiptButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishReceiptButtonLayout == null) {
        break missingId;
      }

      // Last separator; its nested binding is built before the final subtitle lookup.
      id = R.id.reservation_detail_section_title_price_separator;
      View reservationDetailSectionTitlePriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailSectionTitlePriceSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_reservationDetailSectionTitlePriceSeparator = ContentHorizontalSeparatorBinding.bind(reservationDetailSectionTitlePriceSeparator);

      id = R.id.reserved_number_subtitle_view;
      SubTitleView reservedNumberSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (reservedNumberSubtitleView == null) {
        break missingId;
      }

      // Arguments follow field order. The four separator arguments share one type, so swapping two
      // of them would still compile. The RelativeLayout cast happens only here.
      return new FragmentPurchaseHistoryDetailBinding((RelativeLayout) rootView, changedHistoryButton,
          binding_contentHorizontalSeparator, binding_historyDetailChangedHistoryLayoutSeparator,
          historyDetailCreditItem, historyDetailPersonalNumberInfo, historyDetailProductInfo,
          historyDetailStationInfo, historyDetailTimeInfo, historyDetailTotalLabel,
          historyDetailTotalPrice, historyDetailTrainInfoList, binding_historyDetailTrainInfoListSeparator,
          historyInfoLayout, publishReceiptButton, publishReceiptButtonLayout,
          binding_reservationDetailSectionTitlePriceSeparator, reservedNumberSubtitleView);
    }
    // id still holds the id whose lookup failed, since every assignment precedes its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
