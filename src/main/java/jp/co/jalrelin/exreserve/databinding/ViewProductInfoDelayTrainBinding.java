/*
 * Wraps the view tree of the view_product_info_delay_train layout and holds typed references to
 * seventeen of its children. Two of those children are nested bindings for included headers rather
 * than plain views. Callers either use inflate, which builds the tree and passes its root to bind,
 * or call bind on a tree they already have. bind finds every required id in a fixed order and
 * creates the object only when all of them are present; otherwise it throws and names the first id
 * it could not find. Every field is final and non-null, so a built instance never changes and
 * never holds a partial set of views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoDelayProductItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView;

public final class ViewProductInfoDelayTrainBinding implements ViewBinding {
    /**
     * Root of the layout. It is private and exposed only through getRoot with its concrete type.
     * bind casts the root it receives to FrameLayout, so the layout's outermost element must be a
     * FrameLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView canBeChangeTodayIcon;

    @NonNull
    public final TextView discountTransferIcon;

    /**
     * Holds a binding object for an included header, not a raw view. Reach that header's children
     * through this binding's own fields.
     */
    @NonNull
    public final ViewHeaderDelayIconHorizontalMargin012spBinding headerDelayGuide;

    /**
     * Works like headerDelayGuide, for the second included header. bind builds it from the view
     * found under header_suspend_guide.
     */
    @NonNull
    public final ViewHeaderSuspendIconHorizontalMargin012spBinding headerSuspendGuide;

    @NonNull
    public final TrainInfoItemView productAnnounceDate;

    /**
     * A container inside the root, not the root itself. Use getRoot for the outermost FrameLayout.
     */
    @NonNull
    public final LinearLayout productInfoBaseView;

    @NonNull
    public final TrainInfoItemView productInfoCount;

    @NonNull
    public final TrainInfoItemView productInfoDate;

    @NonNull
    public final TrainInfoItemView productInfoProduct;

    @NonNull
    public final TrainInfoItemView productInfoReservationNumber;

    @NonNull
    public final TrainInfoItemView productInfoSeatDecisionDate;

    /**
     * The only field typed as TrainInfoRangeItemView. The lookup in bind is generic, so the view
     * under product_info_station must really be of this type, or the assignment there throws a
     * ClassCastException.
     */
    @NonNull
    public final TrainInfoRangeItemView productInfoStation;

    @NonNull
    public final TrainInfoItemView productInfoTicketType;

    @NonNull
    public final TrainInfoItemView productInfoTime;

    /**
     * Typed as TrainInfoDelayProductItemView, unlike productInfoTime, which is a
     * TrainInfoItemView. Code that treats them alike must go through their common supertype.
     */
    @NonNull
    public final TrainInfoDelayProductItemView productInfoTimeDelay;

    @NonNull
    public final TextView reservedListTime;

    @NonNull
    public final TextView ticketTypeInfo;

    private ViewProductInfoDelayTrainBinding(@NonNull FrameLayout rootView,
            @NonNull TextView canBeChangeTodayIcon, @NonNull TextView discountTransferIcon,
            @NonNull ViewHeaderDelayIconHorizontalMargin012spBinding headerDelayGuide,
            @NonNull ViewHeaderSuspendIconHorizontalMargin012spBinding headerSuspendGuide,
            @NonNull TrainInfoItemView productAnnounceDate,
            @NonNull LinearLayout productInfoBaseView, @NonNull TrainInfoItemView productInfoCount,
            @NonNull TrainInfoItemView productInfoDate,
            @NonNull TrainInfoItemView productInfoProduct,
            @NonNull TrainInfoItemView productInfoReservationNumber,
            @NonNull TrainInfoItemView productInfoSeatDecisionDate,
            @NonNull TrainInfoRangeItemView productInfoStation,
            @NonNull TrainInfoItemView productInfoTicketType,
            @NonNull TrainInfoItemView productInfoTime,
            @NonNull TrainInfoDelayProductItemView productInfoTimeDelay,
            @NonNull TextView reservedListTime, @NonNull TextView ticketTypeInfo) {
        this.rootView = rootView;
        this.canBeChangeTodayIcon = canBeChangeTodayIcon;
        this.discountTransferIcon = discountTransferIcon;
        this.headerDelayGuide = headerDelayGuide;
        this.headerSuspendGuide = headerSuspendGuide;
        this.productAnnounceDate = productAnnounceDate;
        this.productInfoBaseView = productInfoBaseView;
        this.productInfoCount = productInfoCount;
        this.productInfoDate = productInfoDate;
        this.productInfoProduct = productInfoProduct;
        this.productInfoReservationNumber = productInfoReservationNumber;
        this.productInfoSeatDecisionDate = productInfoSeatDecisionDate;
        this.productInfoStation = productInfoStation;
        this.productInfoTicketType = productInfoTicketType;
        this.productInfoTime = productInfoTime;
        this.productInfoTimeDelay = productInfoTimeDelay;
        this.reservedListTime = reservedListTime;
        this.ticketTypeInfo = ticketTypeInfo;
    }

    /**
     * Returns exactly the view that was passed to bind, narrowed to FrameLayout. It is the view to
     * add to a container or set as content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. With
     * false, parent may be null and the returned root stays detached.
     */
    @NonNull
    public static ViewProductInfoDelayTrainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params that suit
        // the parent's type without attaching the view. Attaching is then done by hand, and it
        // happens before bind. So if an id is missing, bind throws after the root is already
        // inside parent.
        View root = inflater.inflate(R.layout.view_product_info_delay_train, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views below rootView with ViewBindings.findChildViewById. Before
     * each lookup, id is overwritten with the id being tried, so at any break it holds the id that
     * failed.
     */
    @NonNull
    public static ViewProductInfoDelayTrainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error code below,
        // with no flag or repeated throw. The only normal exit from the block is the return at its
        // end.
        missingId: {
            id = R.id.can_be_change_today_icon;
            TextView canBeChangeTodayIcon = ViewBindings.findChildViewById(rootView, id);
            if (canBeChangeTodayIcon == null) {
                break missingId;
            }

            id = R.id.discount_transfer_icon;
            TextView discountTransferIcon = ViewBindings.findChildViewById(rootView, id);
            if (discountTransferIcon == null) {
                break missingId;
            }

            id = R.id.header_delay_guide;
            View headerDelayGuide = ViewBindings.findChildViewById(rootView, id);
            if (headerDelayGuide == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found, before the later ids are checked.
            // A failure inside that call therefore surfaces before any problem with
            // product_announce_date or the ids after it.
            ViewHeaderDelayIconHorizontalMargin012spBinding binding_headerDelayGuide = ViewHeaderDelayIconHorizontalMargin012spBinding.bind(headerDelayGuide);

            id = R.id.header_suspend_guide;
            View headerSuspendGuide = ViewBindings.findChildViewById(rootView, id);
            if (headerSuspendGuide == null) {
                break missingId;
            }
            ViewHeaderSuspendIconHorizontalMargin012spBinding binding_headerSuspendGuide = ViewHeaderSuspendIconHorizontalMargin012spBinding.bind(headerSuspendGuide);

            id = R.id.product_announce_date;
            TrainInfoItemView productAnnounceDate = ViewBindings.findChildViewById(rootView, id);
            if (productAnnounceDate == null) {
                break missingId;
            }

            id = R.id.product_info_base_view;
            LinearLayout productInfoBaseView = ViewBindings.findChildViewById(rootView, id);
            if (productInfoBaseView == null) {
                break missingId;
            }

            id = R.id.product_info_count;
            TrainInfoItemView productInfoCount = ViewBindings.findChildViewById(rootView, id);
            if (productInfoCount == null) {
                break missingId;
            }

            id = R.id.product_info_date;
            TrainInfoItemView productInfoDate = ViewBindings.findChildViewById(rootView, id);
            if (productInfoDate == null) {
                break missingId;
            }

            id = R.id.product_info_product;
            TrainInfoItemView productInfoProduct = ViewBindings.findChildViewById(rootView, id);
            if (productInfoProduct == null) {
                break missingId;
            }

            id = R.id.product_info_reservation_number;
            TrainInfoItemView productInfoReservationNumber = ViewBindings.findChildViewById(rootView, id);
            if (productInfoReservationNumber == null) {
                break missingId;
            }

            id = R.id.product_info_seat_decision_date;
            TrainInfoItemView productInfoSeatDecisionDate = ViewBindings.findChildViewById(rootView, id);
            if (productInfoSeatDecisionDate == null) {
                break missingId;
            }

            id = R.id.product_info_station;
            TrainInfoRangeItemView productInfoStation = ViewBindings.findChildViewById(rootView, id);
            if (productInfoStation == null) {
                break missingId;
            }

            id = R.id.product_info_ticket_type;
            TrainInfoItemView productInfoTicketType = ViewBindings.findChildViewById(rootView, id);
            if (productInfoTicketType == null) {
                break missingId;
            }

            id = R.id.product_info_time;
            TrainInfoItemView productInfoTime = ViewBindings.findChildViewById(rootView, id);
            if (productInfoTime == null) {
                break missingId;
            }

            id = R.id.product_info_time_delay;
            TrainInfoDelayProductItemView productInfoTimeDelay = ViewBindings.findChildViewById(rootView, id);
            if (productInfoTimeDelay == null) {
                break missingId;
            }

            id = R.id.reserved_list_time;
            TextView reservedListTime = ViewBindings.findChildViewById(rootView, id);
            if (reservedListTime == null) {
                break missingId;
            }

            id = R.id.ticket_type_info;
            TextView ticketTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketTypeInfo == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Many parameters share a type,
            // such as the ten TrainInfoItemView values, so swapping two of them would still
            // compile but would wire the wrong views.
            return new ViewProductInfoDelayTrainBinding((FrameLayout) rootView, canBeChangeTodayIcon,
                    discountTransferIcon, binding_headerDelayGuide, binding_headerSuspendGuide,
                    productAnnounceDate, productInfoBaseView, productInfoCount, productInfoDate,
                    productInfoProduct, productInfoReservationNumber, productInfoSeatDecisionDate,
                    productInfoStation, productInfoTicketType, productInfoTime,
                    productInfoTimeDelay, reservedListTime, ticketTypeInfo);
        }
        // getResourceName turns the numeric id into the package:type/entry form. For example, if
        // both discount_transfer_icon and reserved_list_time are absent, lookup order makes the
        // discount_transfer_icon check fail first, so the name ends in id/discount_transfer_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown as a NullPointerException, not an IllegalStateException, so a caller
        // that wants to recover from a bad layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
