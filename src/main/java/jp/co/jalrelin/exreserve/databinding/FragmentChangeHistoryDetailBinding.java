/*
 * Wraps the root LinearLayout of the change history detail screen and holds direct references to
 * its child views, including three separator blocks that are themselves wrapped in
 * ContentHorizontalSeparatorBinding. A caller either calls inflate, which builds the layout and
 * hands it to bind, or calls bind on a view hierarchy it already has. bind looks up every child by
 * resource ID, checking each in a fixed order, and builds an instance only when all of them are
 * found. After that, the instance's fields never change, and two of them point to the same credit
 * card view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

/**
 * Each instance is made only by bind, after every lookup has returned non-null, so every public
 * field can be read without a null check.
 */
public final class FragmentChangeHistoryDetailBinding implements ViewBinding {
    /**
     * This is the same view that bind received, cast to LinearLayout, and getRoot hands it back
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BusinessNumberInfoItemView businessNumberInfoItemView;

    @NonNull
    public final CreditCardInfoItemView creditCardInfoView;

    /**
     * This field holds a nested binding, not a View. The separator view itself is reached through
     * that binding's getRoot, and the same holds for the other two separator fields.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding divider;

    @NonNull
    public final TextView feeTotalPriceText;

    @NonNull
    public final TextView feeTotalPriceTitle;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references. Showing or
     * hiding this one object therefore toggles a whole block of the price section.
     */
    @NonNull
    public final Group priceDetailGroup;

    @NonNull
    public final TextView priceLabelText;

    @NonNull
    public final TextView purchaseTotalPriceText;

    @NonNull
    public final TextView purchaseTotalPriceTitle;

    @NonNull
    public final SubTitleView reservedNumberSubtitleView;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final ContentHorizontalSeparatorBinding usageHistoryDetailPriceTitleSeparator;

    @NonNull
    public final ProductInfoView usageHistoryDetailProductInfo;

    @NonNull
    public final TrainInfoListView usageHistoryDetailTrainInfoList;

    @NonNull
    public final ContentHorizontalSeparatorBinding usageHistoryDetailTrainInfoListSeparator;

    /**
     * The constructor takes no parameter for this field. It copies the creditCardInfoView
     * reference, so both names refer to one CreditCardInfoItemView, and a change made through
     * either name shows in both.
     */
    @NonNull
    public final CreditCardInfoItemView creditInfoView;

    /**
     * The constructor is private so that no instance can exist with a missing view. Its parameters
     * follow the order in which bind collects the views.
     */
    private FragmentChangeHistoryDetailBinding(@NonNull LinearLayout rootView,
            @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
            @NonNull CreditCardInfoItemView creditCardInfoView,
            @NonNull ContentHorizontalSeparatorBinding divider,
            @NonNull TextView feeTotalPriceText, @NonNull TextView feeTotalPriceTitle,
            @NonNull Group priceDetailGroup, @NonNull TextView priceLabelText,
            @NonNull TextView purchaseTotalPriceText, @NonNull TextView purchaseTotalPriceTitle,
            @NonNull SubTitleView reservedNumberSubtitleView, @NonNull TextView totalPriceText,
            @NonNull ContentHorizontalSeparatorBinding usageHistoryDetailPriceTitleSeparator,
            @NonNull ProductInfoView usageHistoryDetailProductInfo,
            @NonNull TrainInfoListView usageHistoryDetailTrainInfoList,
            @NonNull ContentHorizontalSeparatorBinding usageHistoryDetailTrainInfoListSeparator) {
        this.rootView = rootView;
        this.businessNumberInfoItemView = businessNumberInfoItemView;
        this.creditCardInfoView = creditCardInfoView;
        this.divider = divider;
        this.feeTotalPriceText = feeTotalPriceText;
        this.feeTotalPriceTitle = feeTotalPriceTitle;
        this.priceDetailGroup = priceDetailGroup;
        this.priceLabelText = priceLabelText;
        this.purchaseTotalPriceText = purchaseTotalPriceText;
        this.purchaseTotalPriceTitle = purchaseTotalPriceTitle;
        this.reservedNumberSubtitleView = reservedNumberSubtitleView;
        this.totalPriceText = totalPriceText;
        this.usageHistoryDetailPriceTitleSeparator = usageHistoryDetailPriceTitleSeparator;
        this.usageHistoryDetailProductInfo = usageHistoryDetailProductInfo;
        this.usageHistoryDetailTrainInfoList = usageHistoryDetailTrainInfoList;
        this.usageHistoryDetailTrainInfoListSeparator = usageHistoryDetailTrainInfoListSeparator;
      // This line reads the field set from the creditCardInfoView parameter, so it must stay after
      // that assignment. If it ran earlier, a final field would be left null.
      this.creditInfoView = this.creditCardInfoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentChangeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply the layout params without attaching yet. Attaching by
        // hand afterwards means bind always receives the inflated root itself, whichever flag is
        // given.
        View root = inflater.inflate(R.layout.fragment_change_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks any of the required IDs, bind throws here, after the root may
        // already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentChangeHistoryDetailBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a lookup fails the failure
        // code knows which view was missing.
        int id;
        // Any break leaves this labeled block and goes straight to the exception below. The return
        // at the end of the block is reached only when every lookup has succeeded.
        missingId: {
            id = R.id.business_number_info_item_view;
            BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
            if (businessNumberInfoItemView == null) {
                break missingId;
            }
            // The resource ID credit_info_view fills the creditCardInfoView field, so the ID name
            // and the field name differ here.
            id = R.id.credit_info_view;
            CreditCardInfoItemView creditCardInfoView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardInfoView == null) {
                break missingId;
            }
            id = R.id.divider;
            // An included separator is first found as a plain View. It is then wrapped through
            // ContentHorizontalSeparatorBinding.bind, which runs its own lookups and may fail on
            // its own.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The wrap happens right after the null check, before the next ID is tried. A failure
            // inside the nested bind is therefore raised before any later view in this layout is
            // checked.
            ContentHorizontalSeparatorBinding binddivider = ContentHorizontalSeparatorBinding.bind(divider);
            id = R.id.fee_total_price_text;
            TextView feeTotalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (feeTotalPriceText == null) {
                break missingId;
            }
            id = R.id.fee_total_price_title;
            TextView feeTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (feeTotalPriceTitle == null) {
                break missingId;
            }
            id = R.id.price_detail_group;
            Group priceDetailGroup = ViewBindings.findChildViewById(rootView, id);
            if (priceDetailGroup == null) {
                break missingId;
            }
            id = R.id.price_label_text;
            TextView priceLabelText = ViewBindings.findChildViewById(rootView, id);
            if (priceLabelText == null) {
                break missingId;
            }
            id = R.id.purchase_total_price_text;
            TextView purchaseTotalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTotalPriceText == null) {
                break missingId;
            }
            id = R.id.purchase_total_price_title;
            TextView purchaseTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTotalPriceTitle == null) {
                break missingId;
            }
            id = R.id.reserved_number_subtitle_view;
            SubTitleView reservedNumberSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (reservedNumberSubtitleView == null) {
                break missingId;
            }
            id = R.id.total_price_text;
            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }
            id = R.id.usage_history_detail_price_title_separator;
            View usageHistoryDetailPriceTitleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (usageHistoryDetailPriceTitleSeparator == null) {
                break missingId;
            }
            ContentHorizontalSeparatorBinding bindusageHistoryDetailPriceTitleSeparator = ContentHorizontalSeparatorBinding.bind(usageHistoryDetailPriceTitleSeparator);
            id = R.id.usage_history_detail_product_info;
            ProductInfoView usageHistoryDetailProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (usageHistoryDetailProductInfo == null) {
                break missingId;
            }
            id = R.id.usage_history_detail_train_info_list;
            TrainInfoListView usageHistoryDetailTrainInfoList = ViewBindings.findChildViewById(rootView, id);
            if (usageHistoryDetailTrainInfoList == null) {
                break missingId;
            }
            id = R.id.usage_history_detail_train_info_list_separator;
            View usageHistoryDetailTrainInfoListSeparator = ViewBindings.findChildViewById(rootView, id);
            if (usageHistoryDetailTrainInfoListSeparator == null) {
                break missingId;
            }
            ContentHorizontalSeparatorBinding bindusageHistoryDetailTrainInfoListSeparator = ContentHorizontalSeparatorBinding.bind(usageHistoryDetailTrainInfoListSeparator);
            // The cast throws ClassCastException if the root of the given hierarchy is not a
            // LinearLayout. The arguments must match the constructor's parameter order exactly,
            // because several neighbouring parameters share the TextView type and a swap would
            // still compile.
            return new FragmentChangeHistoryDetailBinding((LinearLayout) rootView, businessNumberInfoItemView, creditCardInfoView, binddivider, feeTotalPriceText, feeTotalPriceTitle, priceDetailGroup, priceLabelText, purchaseTotalPriceText, purchaseTotalPriceTitle, reservedNumberSubtitleView, totalPriceText, bindusageHistoryDetailPriceTitleSeparator, usageHistoryDetailProductInfo, usageHistoryDetailTrainInfoList, bindusageHistoryDetailTrainInfoListSeparator);
        }
        // Reached only through a break. getResourceName returns the full package:type/entry form,
        // so if the divider is missing, the message ends in ":id/divider".
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException that names the ID, rather than by
        // returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
