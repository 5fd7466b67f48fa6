/*
 * Binds the view_product_list_header layout, whose root is a ConstraintLayout, and holds eighteen
 * required children. Among them are two constraint Groups and several custom views. inflate builds
 * the tree and hands the root to bind. bind checks each id in a fixed order and either returns a
 * complete, immutable binding or throws naming the first id it could not find. All fields are
 * final and non-null, so callers can use any of them at once without checking for null.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.InputDialogSpinnerView;
import jp.co.jalrelin.exreserve.view.reservation.EquipmentNoticeView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;
import jp.co.jalrelin.exreserve.view.reservation.UnreservedSeatNoticeView;

public final class ViewProductListHeaderBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a ConstraintLayout. bind casts to that type, so the
     * layout's outer element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonOperationMessage;

    /**
     * Typed only as View, so only members common to every View are available on it without a cast.
     */
    @NonNull
    public final View equipmentNoticeDivider;

    @NonNull
    public final EquipmentNoticeView equipmentNoticeView;

    /**
     * A ConstraintLayout Group, which changes the visibility of all the views it references
     * together. Setting visibility here acts on every member view, not just on one.
     */
    @NonNull
    public final Group equipmentNoticeViewGroup;

    /**
     * The second Group. Its visibility controls the views it references as a set, which may
     * include noProductsAvailableIcon and noProductsAvailableText.
     */
    @NonNull
    public final Group noProductsAvailableGroup;

    @NonNull
    public final ImageView noProductsAvailableIcon;

    @NonNull
    public final TextView noProductsAvailableText;

    /**
     * One of four LinearLayout fields, with productListBar, productListTitleLayout and
     * smokingSpinnerLayout. The type alone does not tell them apart, so the field name decides
     * which one is used.
     */
    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final LinearLayout productListBar;

    @NonNull
    public final ImageView productListHelpImage;

    /**
     * A custom InputDialogSpinnerView, not a framework Spinner, so selection is handled through
     * that class's own members.
     */
    @NonNull
    public final InputDialogSpinnerView productListSmokingSpinner;

    @NonNull
    public final TextView productListTitle;

    @NonNull
    public final LinearLayout productListTitleLayout;

    @NonNull
    public final TrainInfoListView productListTrainInfoList;

    @NonNull
    public final TextView productSelectGreenpointText;

    @NonNull
    public final LinearLayout smokingSpinnerLayout;

    @NonNull
    public final UnreservedSeatNoticeView unreservedSeatNoticeView;

    /**
     * Private, so instances only come from bind, after all eighteen lookups have succeeded.
     */
    private ViewProductListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonOperationMessage, @NonNull View equipmentNoticeDivider,
            @NonNull EquipmentNoticeView equipmentNoticeView,
            @NonNull Group equipmentNoticeViewGroup, @NonNull Group noProductsAvailableGroup,
            @NonNull ImageView noProductsAvailableIcon, @NonNull TextView noProductsAvailableText,
            @NonNull LinearLayout noticeLayout, @NonNull TextView noticeText,
            @NonNull LinearLayout productListBar, @NonNull ImageView productListHelpImage,
            @NonNull InputDialogSpinnerView productListSmokingSpinner,
            @NonNull TextView productListTitle, @NonNull LinearLayout productListTitleLayout,
            @NonNull TrainInfoListView productListTrainInfoList,
            @NonNull TextView productSelectGreenpointText,
            @NonNull LinearLayout smokingSpinnerLayout,
            @NonNull UnreservedSeatNoticeView unreservedSeatNoticeView) {
        this.rootView = rootView;
        this.buttonOperationMessage = buttonOperationMessage;
        this.equipmentNoticeDivider = equipmentNoticeDivider;
        this.equipmentNoticeView = equipmentNoticeView;
        this.equipmentNoticeViewGroup = equipmentNoticeViewGroup;
        this.noProductsAvailableGroup = noProductsAvailableGroup;
        this.noProductsAvailableIcon = noProductsAvailableIcon;
        this.noProductsAvailableText = noProductsAvailableText;
        this.noticeLayout = noticeLayout;
        this.noticeText = noticeText;
        this.productListBar = productListBar;
        this.productListHelpImage = productListHelpImage;
        this.productListSmokingSpinner = productListSmokingSpinner;
        this.productListTitle = productListTitle;
        this.productListTitleLayout = productListTitleLayout;
        this.productListTrainInfoList = productListTrainInfoList;
        this.productSelectGreenpointText = productSelectGreenpointText;
        this.smokingSpinnerLayout = smokingSpinnerLayout;
        this.unreservedSeatNoticeView = unreservedSeatNoticeView;
    }

    /**
     * Returns the view passed to bind, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so parent only shapes the layout params. When attachToParent is true,
     * parent must be non-null for addView, and attaching happens before bind checks the ids.
     */
    @NonNull
    public static ViewProductListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched among rootView's descendants. id is reassigned before every lookup so
     * that the error path always knows which one failed.
     */
    @NonNull
    public static ViewProductListHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A failed lookup breaks out of this labeled block to the shared throw below. Reaching the
        // end of the block means every view was found.
        missingId: {
            id = R.id.button_operation_message;
            TextView buttonOperationMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonOperationMessage == null) {
                break missingId;
            }

            id = R.id.equipment_notice_divider;
            View equipmentNoticeDivider = ViewBindings.findChildViewById(rootView, id);
            if (equipmentNoticeDivider == null) {
                break missingId;
            }

            id = R.id.equipment_notice_view;
            EquipmentNoticeView equipmentNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (equipmentNoticeView == null) {
                break missingId;
            }

            id = R.id.equipment_notice_view_group;
            // A Group is a View subclass kept in the ConstraintLayout's hierarchy, which is why
            // the same child lookup used for visible widgets can find it.
            Group equipmentNoticeViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (equipmentNoticeViewGroup == null) {
                break missingId;
            }

            id = R.id.no_products_available_group;
            Group noProductsAvailableGroup = ViewBindings.findChildViewById(rootView, id);
            if (noProductsAvailableGroup == null) {
                break missingId;
            }

            id = R.id.no_products_available_icon;
            ImageView noProductsAvailableIcon = ViewBindings.findChildViewById(rootView, id);
            if (noProductsAvailableIcon == null) {
                break missingId;
            }

            id = R.id.no_products_available_text;
            TextView noProductsAvailableText = ViewBindings.findChildViewById(rootView, id);
            if (noProductsAvailableText == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.notice_text;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.product_list_bar;
            LinearLayout productListBar = ViewBindings.findChildViewById(rootView, id);
            if (productListBar == null) {
                break missingId;
            }

            id = R.id.product_list_help_image;
            ImageView productListHelpImage = ViewBindings.findChildViewById(rootView, id);
            if (productListHelpImage == null) {
                break missingId;
            }

            id = R.id.product_list_smoking_spinner;
            InputDialogSpinnerView productListSmokingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (productListSmokingSpinner == null) {
                break missingId;
            }

            id = R.id.product_list_title;
            TextView productListTitle = ViewBindings.findChildViewById(rootView, id);
            if (productListTitle == null) {
                break missingId;
            }

            id = R.id.product_list_title_layout;
            LinearLayout productListTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (productListTitleLayout == null) {
                break missingId;
            }

            id = R.id.product_list_train_info_list;
            TrainInfoListView productListTrainInfoList = ViewBindings.findChildViewById(rootView, id);
            if (productListTrainInfoList == null) {
                break missingId;
            }

            id = R.id.product_select_greenpoint_text;
            TextView productSelectGreenpointText = ViewBindings.findChildViewById(rootView, id);
            if (productSelectGreenpointText == null) {
                break missingId;
            }

            id = R.id.smoking_spinner_layout;
            LinearLayout smokingSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (smokingSpinnerLayout == null) {
                break missingId;
            }

            id = R.id.unreserved_seat_notice_view;
            UnreservedSeatNoticeView unreservedSeatNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (unreservedSeatNoticeView == null) {
                break missingId;
            }

            // Argument order must match the constructor. Several parameters share a type, such as
            // the six TextViews, four LinearLayouts and two Groups, so a swap would compile but
            // bind the wrong views.
            return new ViewProductListHeaderBinding((ConstraintLayout) rootView, buttonOperationMessage, equipmentNoticeDivider, equipmentNoticeView, equipmentNoticeViewGroup, noProductsAvailableGroup, noProductsAvailableIcon, noProductsAvailableText, noticeLayout, noticeText, productListBar, productListHelpImage, productListSmokingSpinner, productListTitle, productListTitleLayout, productListTrainInfoList, productSelectGreenpointText, smokingSpinnerLayout, unreservedSeatNoticeView);
        }
        // getResourceName gives the package:type/entry name. For example, with notice_text and
        // product_list_title both absent, notice_text is checked first, so it is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException, which is the type a caller must
        // catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
