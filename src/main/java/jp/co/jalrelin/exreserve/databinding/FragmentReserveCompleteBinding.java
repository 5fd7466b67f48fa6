/*
 * Holds typed references to the views of the reserve-complete layout, so a fragment can reach them
 * without repeated id lookups. inflate builds the view tree from
 * R.layout.fragment_reserve_complete and hands the root to bind. bind looks up each required id in
 * a fixed order, wraps included sub-layouts in their own binding classes and passes everything to
 * the private constructor. The constructor stores each reference once, then points nine
 * second-name fields at objects it has already stored, so both names reach the same view. The
 * first lookup that finds nothing stops bind with an exception naming that id, so no partially
 * filled binding is ever returned.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.ChangeCompleteDetail;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.IconButton;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView;
import jp.co.jalrelin.exreserve.view.reservation.AgtInquiryNumberItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveCompleteDetailView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveConfirmPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainLinkView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainMessageView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.SubtotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

/**
 * Immutable once built: every field is final and set once in the constructor. Because the
 * constructor is private and only bind calls it, bind is the single way to get an instance, and
 * inflate also ends in bind. Implementing ViewBinding lets callers reach the root through getRoot
 * without knowing this class.
 */
public final class FragmentReserveCompleteBinding implements ViewBinding {
    /**
     * The top of the bound tree. bind casts the view it receives to LinearLayout, so the layout's
     * root element must be a LinearLayout, or bind throws ClassCastException just before the
     * constructor would run.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Paired with returnAgtInquiryNumberItemView. The two come from distinct ids, so setting text
     * or visibility on one never touches the other.
     */
    @NonNull
    public final AgtInquiryNumberItemView agtInquiryNumberItemView;

    /**
     * Typed as AppCompatTextView rather than TextView. The view under this id must be that class
     * or a subclass, or the assignment in bind throws ClassCastException instead of reporting a
     * missing id.
     */
    @NonNull
    public final AppCompatTextView alreadyUsedMessage;

    @NonNull
    public final AppCompatTextView alreadyUsedMessageReturn;

    @NonNull
    public final BusinessNumberInfoItemView businessNumberInfoItemView;

    /**
     * Unlike most neighbouring fields it has no Return twin, so bind requires exactly one view
     * under this id.
     */
    @NonNull
    public final ChangeCompleteDetail changeCompleteDetail;

    /**
     * delayLink and delayLinkReturn share a type and are set from separate ids. Swapping their
     * constructor arguments would still compile but would cross the two views.
     */
    @NonNull
    public final ReserveDelayTrainLinkView delayLink;

    @NonNull
    public final ReserveDelayTrainLinkView delayLinkReturn;

    @NonNull
    public final ReserveDelayTrainMessageView delayMessage;

    @NonNull
    public final ReserveDelayTrainMessageView delayMessageReturn;

    /**
     * Not a View but the binding of an included separator layout. bind finds the include's root as
     * a plain View and wraps it with ContentHorizontalSeparatorBinding.bind, so the separator's
     * views are reached through this object's own members.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding delayMessageSeparator;

    @NonNull
    public final NoticeMessageView messageView;

    /**
     * Kept apart from the outward and return guidance texts. bind requires all three guidance
     * TextViews to be present at once, so none can be dropped from the layout without bind
     * failing.
     */
    @NonNull
    public final TextView preorderGuidanceOneWay;

    /**
     * Also reachable as preorderGuidanceOutwardText. The constructor copies this reference there,
     * so both names hold one TextView.
     */
    @NonNull
    public final TextView preorderGuidanceOutward;

    @NonNull
    public final ContentHorizontalSeparatorBinding preorderGuidanceOutwardHorizontalSeparator;

    /**
     * Typed as LinearLayout; the view under this id must be a LinearLayout for the assignment in
     * bind to succeed.
     */
    @NonNull
    public final LinearLayout preorderGuidanceOutwardLayout;

    /**
     * Also reachable as preorderGuidanceReturnText, which the constructor sets to this same
     * object.
     */
    @NonNull
    public final TextView preorderGuidanceReturn;

    @NonNull
    public final ContentHorizontalSeparatorBinding preorderGuidanceReturnHorizontalSeparator;

    @NonNull
    public final LinearLayout preorderGuidanceReturnLayout;

    /**
     * The same Button as reserveCompleteBackButton. A View keeps only one OnClickListener, so a
     * listener set through either name replaces one set through the other.
     */
    @NonNull
    public final Button reserveCompleteBackToTopButton;

    /**
     * One of three CreditCardInfoItemView fields, together with
     * reserveCompleteCreditCardItemReturn and reserveCompleteTotalCreditCardItem. Each comes from
     * its own id, so all three must exist.
     */
    @NonNull
    public final CreditCardInfoItemView reserveCompleteCreditCardItem;

    @NonNull
    public final CreditCardInfoItemView reserveCompleteCreditCardItemReturn;

    @NonNull
    public final ReserveCompleteDetailView reserveCompleteDetail;

    @NonNull
    public final ReserveCompleteDetailView reserveCompleteDetailReturn;

    /**
     * The only ConstraintLayout among the fields, so bind depends on the constraintlayout
     * library's class for this id.
     */
    @NonNull
    public final ConstraintLayout reserveCompleteHeaderLayout;

    @NonNull
    public final LinearLayout reserveCompleteOutwardHeader;

    @NonNull
    public final ReserveConfirmPointView reserveCompletePointView;

    @NonNull
    public final ReserveConfirmPointView reserveCompletePointViewReturn;

    @NonNull
    public final ProductInfoView reserveCompleteProductInfo;

    @NonNull
    public final ProductInfoView reserveCompleteProductInfoReturn;

    /**
     * The same Button as reserveCompleteReturnReserveView. Despite its name, that second field is
     * also this Button, not a separate view.
     */
    @NonNull
    public final Button reserveCompleteReserveAnotherButton;

    /**
     * The two IconButton fields come from separate ids. bind has only their declared type to tell
     * them apart, so the id order must match the constructor's parameter order.
     */
    @NonNull
    public final IconButton reserveCompleteReserveSelectIcButton;

    @NonNull
    public final IconButton reserveCompleteReserveSwapStationsButton;

    @NonNull
    public final LinearLayout reserveCompleteReturnHeader;

    /**
     * Looked up from its own id, apart from the card item pair, so changing it leaves both of
     * those unchanged.
     */
    @NonNull
    public final CreditCardInfoItemView reserveCompleteTotalCreditCardItem;

    @NonNull
    public final ReserveTotalPointView reserveCompleteTotalPointView;

    @NonNull
    public final ReserveTotalPriceView reserveCompleteTotalPriceView;

    @NonNull
    public final TrainInfoListView reserveCompleteTrainInfoList;

    @NonNull
    public final TrainInfoListView reserveCompleteTrainInfoListReturn;

    @NonNull
    public final AgtInquiryNumberItemView returnAgtInquiryNumberItemView;

    @NonNull
    public final BusinessNumberInfoItemView returnBusinessNumberInfoItemView;

    @NonNull
    public final TextView returnSubtotalPriceHeader;

    /**
     * Exposed a second time as returnSubtotalPriceHeaderBinding, which the constructor sets to
     * this same nested binding.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding returnSubtotalPriceHeaderSeparator;

    @NonNull
    public final SubtotalPriceView returnSubtotalPriceView;

    /**
     * Also exposed as returnSubtotalPriceViewBinding; both names hold one object.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding returnSubtotalPriceViewSeparator;

    @NonNull
    public final TextView rideIcCanceledMessage;

    @NonNull
    public final TextView subtotalPriceHeader;

    /**
     * Also exposed as subtotalPriceHeaderBinding, assigned from this field in the constructor.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding subtotalPriceHeaderSeparator;

    @NonNull
    public final SubtotalPriceView subtotalPriceView;

    /**
     * Also exposed as subtotalPriceViewBinding, so one separator binding sits behind two names.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding subtotalPriceViewSeparator;

    @NonNull
    public final TextView telegramErrMessage;

    /**
     * Nested binding for an included layout, created by ViewMaasLinkAndPortalSiteLinkBinding.bind.
     * The same object is exposed again as linkSection.
     */
    @NonNull
    public final ViewMaasLinkAndPortalSiteLinkBinding viewMaasLinkAndPortalSiteLink;

    @NonNull
    public final ReserveLinkItemView viewPickUp;

    @NonNull
    public final ReserveLinkItemView viewPickUpReturn;

    /**
     * An alias, not a second lookup. The constructor copies viewMaasLinkAndPortalSiteLink into it,
     * so both names hold one binding object.
     */
    @NonNull
    public final ViewMaasLinkAndPortalSiteLinkBinding linkSection;

    /**
     * Its own nested binding from a separate id near the end of bind. It is a
     * ViewPortalSiteLinkBinding, so it is never the same object as linkSection.
     */
    @NonNull
    public final ViewPortalSiteLinkBinding portalSiteLinkOutwardBinding;

    @NonNull
    public final TextView preorderGuidanceOutwardText;

    @NonNull
    public final TextView preorderGuidanceReturnText;

    /**
     * An alias of reserveCompleteBackToTopButton, set from that field rather than from a lookup of
     * its own.
     */
    @NonNull
    public final Button reserveCompleteBackButton;

    @NonNull
    public final Button reserveCompleteReturnReserveView;

    /**
     * Looked up last in bind. A layout missing only this id still runs every earlier lookup and
     * builds every nested binding before failing.
     */
    @NonNull
    public final TextView reserveCompleteTitle;

    /**
     * This field and the three after it reuse the four subtotal separator bindings. None of them
     * causes a lookup of its own, and each equals its ...Separator counterpart.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding returnSubtotalPriceHeaderBinding;

    @NonNull
    public final ContentHorizontalSeparatorBinding returnSubtotalPriceViewBinding;

    @NonNull
    public final ContentHorizontalSeparatorBinding subtotalPriceHeaderBinding;

    @NonNull
    public final ContentHorizontalSeparatorBinding subtotalPriceViewBinding;

    /**
     * Receives views that bind has already resolved, in the exact order bind passes them. Many
     * parameters share a type, such as TextView, Button and ContentHorizontalSeparatorBinding.
     * Swapping two of them compiles but binds the wrong view, so the parameter list and the
     * argument list in bind must stay aligned.
     */
    private FragmentReserveCompleteBinding(@NonNull LinearLayout rootView,
            @NonNull AgtInquiryNumberItemView agtInquiryNumberItemView,
            @NonNull AppCompatTextView alreadyUsedMessage,
            @NonNull AppCompatTextView alreadyUsedMessageReturn,
            @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
            @NonNull ChangeCompleteDetail changeCompleteDetail,
            @NonNull ReserveDelayTrainLinkView delayLink,
            @NonNull ReserveDelayTrainLinkView delayLinkReturn,
            @NonNull ReserveDelayTrainMessageView delayMessage,
            @NonNull ReserveDelayTrainMessageView delayMessageReturn,
            @NonNull ContentHorizontalSeparatorBinding delayMessageSeparator,
            @NonNull NoticeMessageView messageView, @NonNull TextView preorderGuidanceOneWay,
            @NonNull TextView preorderGuidanceOutward,
            @NonNull ContentHorizontalSeparatorBinding preorderGuidanceOutwardHorizontalSeparator,
            @NonNull LinearLayout preorderGuidanceOutwardLayout,
            @NonNull TextView preorderGuidanceReturn,
            @NonNull ContentHorizontalSeparatorBinding preorderGuidanceReturnHorizontalSeparator,
            @NonNull LinearLayout preorderGuidanceReturnLayout,
            @NonNull Button reserveCompleteBackToTopButton,
            @NonNull CreditCardInfoItemView reserveCompleteCreditCardItem,
            @NonNull CreditCardInfoItemView reserveCompleteCreditCardItemReturn,
            @NonNull ReserveCompleteDetailView reserveCompleteDetail,
            @NonNull ReserveCompleteDetailView reserveCompleteDetailReturn,
            @NonNull ConstraintLayout reserveCompleteHeaderLayout,
            @NonNull LinearLayout reserveCompleteOutwardHeader,
            @NonNull ReserveConfirmPointView reserveCompletePointView,
            @NonNull ReserveConfirmPointView reserveCompletePointViewReturn,
            @NonNull ProductInfoView reserveCompleteProductInfo,
            @NonNull ProductInfoView reserveCompleteProductInfoReturn,
            @NonNull Button reserveCompleteReserveAnotherButton,
            @NonNull IconButton reserveCompleteReserveSelectIcButton,
            @NonNull IconButton reserveCompleteReserveSwapStationsButton,
            @NonNull LinearLayout reserveCompleteReturnHeader,
            @NonNull CreditCardInfoItemView reserveCompleteTotalCreditCardItem,
            @NonNull ReserveTotalPointView reserveCompleteTotalPointView,
            @NonNull ReserveTotalPriceView reserveCompleteTotalPriceView,
            @NonNull TrainInfoListView reserveCompleteTrainInfoList,
            @NonNull TrainInfoListView reserveCompleteTrainInfoListReturn,
            @NonNull AgtInquiryNumberItemView returnAgtInquiryNumberItemView,
            @NonNull BusinessNumberInfoItemView returnBusinessNumberInfoItemView,
            @NonNull TextView returnSubtotalPriceHeader,
            @NonNull ContentHorizontalSeparatorBinding returnSubtotalPriceHeaderSeparator,
            @NonNull SubtotalPriceView returnSubtotalPriceView,
            @NonNull ContentHorizontalSeparatorBinding returnSubtotalPriceViewSeparator,
            @NonNull TextView rideIcCanceledMessage, @NonNull TextView subtotalPriceHeader,
            @NonNull ContentHorizontalSeparatorBinding subtotalPriceHeaderSeparator,
            @NonNull SubtotalPriceView subtotalPriceView,
            @NonNull ContentHorizontalSeparatorBinding subtotalPriceViewSeparator,
            @NonNull TextView telegramErrMessage,
            @NonNull ViewMaasLinkAndPortalSiteLinkBinding viewMaasLinkAndPortalSiteLink,
            @NonNull ReserveLinkItemView viewPickUp, @NonNull ReserveLinkItemView viewPickUpReturn, @NonNull ViewPortalSiteLinkBinding portalSiteLinkOutwardBinding, @NonNull TextView reserveCompleteTitle) {
        // Down to viewPickUpReturn, each parameter is stored in the field of the same name; later
        // alias fields read these values back.
        this.rootView = rootView;
        this.agtInquiryNumberItemView = agtInquiryNumberItemView;
        this.alreadyUsedMessage = alreadyUsedMessage;
        this.alreadyUsedMessageReturn = alreadyUsedMessageReturn;
        this.businessNumberInfoItemView = businessNumberInfoItemView;
        this.changeCompleteDetail = changeCompleteDetail;
        this.delayLink = delayLink;
        this.delayLinkReturn = delayLinkReturn;
        this.delayMessage = delayMessage;
        this.delayMessageReturn = delayMessageReturn;
        this.delayMessageSeparator = delayMessageSeparator;
        this.messageView = messageView;
        this.preorderGuidanceOneWay = preorderGuidanceOneWay;
        this.preorderGuidanceOutward = preorderGuidanceOutward;
        this.preorderGuidanceOutwardHorizontalSeparator = preorderGuidanceOutwardHorizontalSeparator;
        this.preorderGuidanceOutwardLayout = preorderGuidanceOutwardLayout;
        this.preorderGuidanceReturn = preorderGuidanceReturn;
        this.preorderGuidanceReturnHorizontalSeparator = preorderGuidanceReturnHorizontalSeparator;
        this.preorderGuidanceReturnLayout = preorderGuidanceReturnLayout;
        this.reserveCompleteBackToTopButton = reserveCompleteBackToTopButton;
        this.reserveCompleteCreditCardItem = reserveCompleteCreditCardItem;
        this.reserveCompleteCreditCardItemReturn = reserveCompleteCreditCardItemReturn;
        this.reserveCompleteDetail = reserveCompleteDetail;
        this.reserveCompleteDetailReturn = reserveCompleteDetailReturn;
        this.reserveCompleteHeaderLayout = reserveCompleteHeaderLayout;
        this.reserveCompleteOutwardHeader = reserveCompleteOutwardHeader;
        this.reserveCompletePointView = reserveCompletePointView;
        this.reserveCompletePointViewReturn = reserveCompletePointViewReturn;
        this.reserveCompleteProductInfo = reserveCompleteProductInfo;
        this.reserveCompleteProductInfoReturn = reserveCompleteProductInfoReturn;
        this.reserveCompleteReserveAnotherButton = reserveCompleteReserveAnotherButton;
        this.reserveCompleteReserveSelectIcButton = reserveCompleteReserveSelectIcButton;
        this.reserveCompleteReserveSwapStationsButton = reserveCompleteReserveSwapStationsButton;
        this.reserveCompleteReturnHeader = reserveCompleteReturnHeader;
        this.reserveCompleteTotalCreditCardItem = reserveCompleteTotalCreditCardItem;
        this.reserveCompleteTotalPointView = reserveCompleteTotalPointView;
        this.reserveCompleteTotalPriceView = reserveCompleteTotalPriceView;
        this.reserveCompleteTrainInfoList = reserveCompleteTrainInfoList;
        this.reserveCompleteTrainInfoListReturn = reserveCompleteTrainInfoListReturn;
        this.returnAgtInquiryNumberItemView = returnAgtInquiryNumberItemView;
        this.returnBusinessNumberInfoItemView = returnBusinessNumberInfoItemView;
        this.returnSubtotalPriceHeader = returnSubtotalPriceHeader;
        this.returnSubtotalPriceHeaderSeparator = returnSubtotalPriceHeaderSeparator;
        this.returnSubtotalPriceView = returnSubtotalPriceView;
        this.returnSubtotalPriceViewSeparator = returnSubtotalPriceViewSeparator;
        this.rideIcCanceledMessage = rideIcCanceledMessage;
        this.subtotalPriceHeader = subtotalPriceHeader;
        this.subtotalPriceHeaderSeparator = subtotalPriceHeaderSeparator;
        this.subtotalPriceView = subtotalPriceView;
        this.subtotalPriceViewSeparator = subtotalPriceViewSeparator;
        this.telegramErrMessage = telegramErrMessage;
        this.viewMaasLinkAndPortalSiteLink = viewMaasLinkAndPortalSiteLink;
        this.viewPickUp = viewPickUp;
        this.viewPickUpReturn = viewPickUpReturn;
      // From here on, nine fields are copied from fields assigned above rather than from
      // parameters. They must come after those assignments, because reading a blank final field
      // through this before it is assigned is a compile error.
      this.linkSection = this.viewMaasLinkAndPortalSiteLink;
      // This and reserveCompleteTitle are the two assignments in this group that come from
      // parameters; the rest are aliases.
      this.portalSiteLinkOutwardBinding = portalSiteLinkOutwardBinding;
      this.preorderGuidanceOutwardText = this.preorderGuidanceOutward;
      this.preorderGuidanceReturnText = this.preorderGuidanceReturn;
      this.reserveCompleteBackButton = this.reserveCompleteBackToTopButton;
      this.reserveCompleteReturnReserveView = this.reserveCompleteReserveAnotherButton;
      this.reserveCompleteTitle = reserveCompleteTitle;
      this.returnSubtotalPriceHeaderBinding = this.returnSubtotalPriceHeaderSeparator;
      this.returnSubtotalPriceViewBinding = this.returnSubtotalPriceViewSeparator;
      this.subtotalPriceHeaderBinding = this.subtotalPriceHeaderSeparator;
      this.subtotalPriceViewBinding = this.subtotalPriceViewSeparator;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, which Java allows as a covariant
     * override. The value is the same view bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * root. When it is false, parent may be null and only affects layout parameters.
     */
    @NonNull
    public static FragmentReserveCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater can still use parent to build layout parameters for
        // the root. It also returns the layout's own root instead of parent, which is the view
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_reserve_complete, parent, false);
        // Attaching by hand after inflating gives the same tree as attaching during inflation,
        // while root still points at the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already added to parent when bind runs, so a missing view throws only after
        // the tree is attached.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains all required ids, including a root inflated
     * elsewhere, as long as that root is a LinearLayout. It creates no views; it only finds
     * existing ones.
     */
    @NonNull
    public static FragmentReserveCompleteBinding bind(@NonNull View rootView) {
        // Always holds the resource id of the lookup in progress, so when the block is left early
        // it names the view that was not found.
        int id;
        // A labelled block used as a single failure exit. Every break missingId jumps past the
        // return to the exception code below, so only a complete set of views reaches the
        // constructor.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. If two ids are missing,
            // only the earlier one appears in the exception message.
            id = R.id.agt_inquiry_number_item_view;
            // findChildViewById is generic, so the expected type comes from the variable it is
            // assigned to. A view found under this id with an unrelated class fails here with
            // ClassCastException, not with the missing-id error.
            AgtInquiryNumberItemView agtInquiryNumberItemView = ViewBindings.findChildViewById(rootView, id);
            // Null means no view with this id was found under rootView. The break skips every
            // later lookup.
            if (agtInquiryNumberItemView == null) {
                break missingId;
            }

            id = R.id.already_used_message;
            AppCompatTextView alreadyUsedMessage = ViewBindings.findChildViewById(rootView, id);
            if (alreadyUsedMessage == null) {
                break missingId;
            }

            id = R.id.already_used_message_return;
            AppCompatTextView alreadyUsedMessageReturn = ViewBindings.findChildViewById(rootView, id);
            if (alreadyUsedMessageReturn == null) {
                break missingId;
            }

            id = R.id.business_number_info_item_view;
            BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
            if (businessNumberInfoItemView == null) {
                break missingId;
            }

            id = R.id.change_complete_detail;
            ChangeCompleteDetail changeCompleteDetail = ViewBindings.findChildViewById(rootView, id);
            if (changeCompleteDetail == null) {
                break missingId;
            }

            id = R.id.delay_link;
            ReserveDelayTrainLinkView delayLink = ViewBindings.findChildViewById(rootView, id);
            if (delayLink == null) {
                break missingId;
            }

            id = R.id.delay_link_return;
            ReserveDelayTrainLinkView delayLinkReturn = ViewBindings.findChildViewById(rootView, id);
            if (delayLinkReturn == null) {
                break missingId;
            }

            id = R.id.delay_message;
            ReserveDelayTrainMessageView delayMessage = ViewBindings.findChildViewById(rootView, id);
            if (delayMessage == null) {
                break missingId;
            }

            id = R.id.delay_message_return;
            ReserveDelayTrainMessageView delayMessageReturn = ViewBindings.findChildViewById(rootView, id);
            if (delayMessageReturn == null) {
                break missingId;
            }

            id = R.id.delay_message_separator;
            // Found as a plain View because only the root of the included layout is needed here;
            // its typed binding is created just below.
            View delayMessageSeparator = ViewBindings.findChildViewById(rootView, id);
            if (delayMessageSeparator == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so the nested bind always receives a
            // non-null view.
            ContentHorizontalSeparatorBinding binding_delayMessageSeparator = ContentHorizontalSeparatorBinding.bind(delayMessageSeparator);

            id = R.id.message_view;
            NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // All three preorder guidance texts and both guidance layouts are required, so a
            // one-way layout still has to contain the outward and return ones.
            id = R.id.preorder_guidance_one_way;
            TextView preorderGuidanceOneWay = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceOneWay == null) {
                break missingId;
            }

            id = R.id.preorder_guidance_outward;
            TextView preorderGuidanceOutward = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceOutward == null) {
                break missingId;
            }

            id = R.id.preorder_guidance_outward_horizontal_separator;
            View preorderGuidanceOutwardHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceOutwardHorizontalSeparator == null) {
                break missingId;
            }
            // This separator's binding fills preorderGuidanceOutwardHorizontalSeparator, which has
            // no alias field.
            ContentHorizontalSeparatorBinding binding_preorderGuidanceOutwardHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(preorderGuidanceOutwardHorizontalSeparator);

            id = R.id.preorder_guidance_outward_layout;
            LinearLayout preorderGuidanceOutwardLayout = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceOutwardLayout == null) {
                break missingId;
            }

            id = R.id.preorder_guidance_return;
            TextView preorderGuidanceReturn = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceReturn == null) {
                break missingId;
            }

            id = R.id.preorder_guidance_return_horizontal_separator;
            View preorderGuidanceReturnHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceReturnHorizontalSeparator == null) {
                break missingId;
            }
            ContentHorizontalSeparatorBinding binding_preorderGuidanceReturnHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(preorderGuidanceReturnHorizontalSeparator);

            id = R.id.preorder_guidance_return_layout;
            LinearLayout preorderGuidanceReturnLayout = ViewBindings.findChildViewById(rootView, id);
            if (preorderGuidanceReturnLayout == null) {
                break missingId;
            }

            id = R.id.reserve_complete_back_to_top_button;
            Button reserveCompleteBackToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteBackToTopButton == null) {
                break missingId;
            }

            id = R.id.reserve_complete_credit_card_item;
            CreditCardInfoItemView reserveCompleteCreditCardItem = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteCreditCardItem == null) {
                break missingId;
            }

            id = R.id.reserve_complete_credit_card_item_return;
            CreditCardInfoItemView reserveCompleteCreditCardItemReturn = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteCreditCardItemReturn == null) {
                break missingId;
            }

            id = R.id.reserve_complete_detail;
            ReserveCompleteDetailView reserveCompleteDetail = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteDetail == null) {
                break missingId;
            }

            id = R.id.reserve_complete_detail_return;
            ReserveCompleteDetailView reserveCompleteDetailReturn = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteDetailReturn == null) {
                break missingId;
            }

            // The only ConstraintLayout lookup; a different container class under this id would
            // make the assignment throw.
            id = R.id.reserve_complete_header_layout;
            ConstraintLayout reserveCompleteHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteHeaderLayout == null) {
                break missingId;
            }

            id = R.id.reserve_complete_outward_header;
            LinearLayout reserveCompleteOutwardHeader = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteOutwardHeader == null) {
                break missingId;
            }

            id = R.id.reserve_complete_point_view;
            ReserveConfirmPointView reserveCompletePointView = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompletePointView == null) {
                break missingId;
            }

            id = R.id.reserve_complete_point_view_return;
            ReserveConfirmPointView reserveCompletePointViewReturn = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompletePointViewReturn == null) {
                break missingId;
            }

            id = R.id.reserve_complete_product_info;
            ProductInfoView reserveCompleteProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteProductInfo == null) {
                break missingId;
            }

            id = R.id.reserve_complete_product_info_return;
            ProductInfoView reserveCompleteProductInfoReturn = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteProductInfoReturn == null) {
                break missingId;
            }

            // Found once here and later stored under two field names by the constructor.
            id = R.id.reserve_complete_reserve_another_button;
            Button reserveCompleteReserveAnotherButton = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteReserveAnotherButton == null) {
                break missingId;
            }

            id = R.id.reserve_complete_reserve_select_ic_button;
            IconButton reserveCompleteReserveSelectIcButton = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteReserveSelectIcButton == null) {
                break missingId;
            }

            // The swap-stations IconButton follows the select one; both are required and must
            // match the IconButton parameter order.
            id = R.id.reserve_complete_reserve_swap_stations_button;
            IconButton reserveCompleteReserveSwapStationsButton = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteReserveSwapStationsButton == null) {
                break missingId;
            }

            id = R.id.reserve_complete_return_header;
            LinearLayout reserveCompleteReturnHeader = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteReturnHeader == null) {
                break missingId;
            }

            // Looked up apart from the two card items above, so bind requires three distinct card
            // item ids.
            id = R.id.reserve_complete_total_credit_card_item;
            CreditCardInfoItemView reserveCompleteTotalCreditCardItem = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteTotalCreditCardItem == null) {
                break missingId;
            }

            id = R.id.reserve_complete_total_point_view;
            ReserveTotalPointView reserveCompleteTotalPointView = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteTotalPointView == null) {
                break missingId;
            }

            id = R.id.reserve_complete_total_price_view;
            ReserveTotalPriceView reserveCompleteTotalPriceView = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteTotalPriceView == null) {
                break missingId;
            }

            id = R.id.reserve_complete_train_info_list;
            TrainInfoListView reserveCompleteTrainInfoList = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteTrainInfoList == null) {
                break missingId;
            }

            id = R.id.reserve_complete_train_info_list_return;
            TrainInfoListView reserveCompleteTrainInfoListReturn = ViewBindings.findChildViewById(rootView, id);
            if (reserveCompleteTrainInfoListReturn == null) {
                break missingId;
            }

            id = R.id.return_agt_inquiry_number_item_view;
            AgtInquiryNumberItemView returnAgtInquiryNumberItemView = ViewBindings.findChildViewById(rootView, id);
            if (returnAgtInquiryNumberItemView == null) {
                break missingId;
            }

            id = R.id.return_business_number_info_item_view;
            BusinessNumberInfoItemView returnBusinessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
            if (returnBusinessNumberInfoItemView == null) {
                break missingId;
            }

            id = R.id.return_subtotal_price_header;
            TextView returnSubtotalPriceHeader = ViewBindings.findChildViewById(rootView, id);
            if (returnSubtotalPriceHeader == null) {
                break missingId;
            }

            id = R.id.return_subtotal_price_header_separator;
            View returnSubtotalPriceHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
            if (returnSubtotalPriceHeaderSeparator == null) {
                break missingId;
            }
            // This wrapped separator becomes both returnSubtotalPriceHeaderSeparator and
            // returnSubtotalPriceHeaderBinding.
            ContentHorizontalSeparatorBinding binding_returnSubtotalPriceHeaderSeparator = ContentHorizontalSeparatorBinding.bind(returnSubtotalPriceHeaderSeparator);

            id = R.id.return_subtotal_price_view;
            SubtotalPriceView returnSubtotalPriceView = ViewBindings.findChildViewById(rootView, id);
            if (returnSubtotalPriceView == null) {
                break missingId;
            }

            id = R.id.return_subtotal_price_view_separator;
            View returnSubtotalPriceViewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (returnSubtotalPriceViewSeparator == null) {
                break missingId;
            }
            // This wrapped separator becomes both returnSubtotalPriceViewSeparator and
            // returnSubtotalPriceViewBinding.
            ContentHorizontalSeparatorBinding binding_returnSubtotalPriceViewSeparator = ContentHorizontalSeparatorBinding.bind(returnSubtotalPriceViewSeparator);

            id = R.id.ride_ic_canceled_message;
            TextView rideIcCanceledMessage = ViewBindings.findChildViewById(rootView, id);
            if (rideIcCanceledMessage == null) {
                break missingId;
            }

            id = R.id.subtotal_price_header;
            TextView subtotalPriceHeader = ViewBindings.findChildViewById(rootView, id);
            if (subtotalPriceHeader == null) {
                break missingId;
            }

            id = R.id.subtotal_price_header_separator;
            View subtotalPriceHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
            if (subtotalPriceHeaderSeparator == null) {
                break missingId;
            }
            ContentHorizontalSeparatorBinding binding_subtotalPriceHeaderSeparator = ContentHorizontalSeparatorBinding.bind(subtotalPriceHeaderSeparator);

            id = R.id.subtotal_price_view;
            SubtotalPriceView subtotalPriceView = ViewBindings.findChildViewById(rootView, id);
            if (subtotalPriceView == null) {
                break missingId;
            }

            id = R.id.subtotal_price_view_separator;
            View subtotalPriceViewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (subtotalPriceViewSeparator == null) {
                break missingId;
            }
            // This wrapped separator backs subtotalPriceViewSeparator and its alias
            // subtotalPriceViewBinding.
            ContentHorizontalSeparatorBinding binding_subtotalPriceViewSeparator = ContentHorizontalSeparatorBinding.bind(subtotalPriceViewSeparator);

            id = R.id.telegram_err_message;
            TextView telegramErrMessage = ViewBindings.findChildViewById(rootView, id);
            if (telegramErrMessage == null) {
                break missingId;
            }

            id = R.id.view_maas_link_and_portal_site_link;
            View viewMaasLinkAndPortalSiteLink = ViewBindings.findChildViewById(rootView, id);
            if (viewMaasLinkAndPortalSiteLink == null) {
                break missingId;
            }
            // The constructor stores this one binding as viewMaasLinkAndPortalSiteLink and again
            // as linkSection.
            ViewMaasLinkAndPortalSiteLinkBinding binding_viewMaasLinkAndPortalSiteLink = ViewMaasLinkAndPortalSiteLinkBinding.bind(viewMaasLinkAndPortalSiteLink);

            id = R.id.view_pick_up;
            ReserveLinkItemView viewPickUp = ViewBindings.findChildViewById(rootView, id);
            if (viewPickUp == null) {
                break missingId;
            }

            id = R.id.view_pick_up_return;
            ReserveLinkItemView viewPickUpReturn = ViewBindings.findChildViewById(rootView, id);
            if (viewPickUpReturn == null) {
                break missingId;
            }

      // Uses the fully qualified R, the same class imported above, so this id resolves exactly
      // like the others.
      id = jp.co.jalrelin.exreserve.exride.R.id.portal_site_link_outward;
      // Unlike linkSection, this include gets a separate binding object of its own class.
      View portalSiteLinkOutwardBindingView = ViewBindings.findChildViewById(rootView, id);
      if (portalSiteLinkOutwardBindingView == null) {
        break missingId;
      }
      // Built before the title lookup, so a missing title throws after this nested binding has
      // already been created and then dropped.
      ViewPortalSiteLinkBinding portalSiteLinkOutwardBinding = ViewPortalSiteLinkBinding.bind(portalSiteLinkOutwardBindingView);
      // The title is the final required view; its failure message is the last one bind can report.
      id = jp.co.jalrelin.exreserve.exride.R.id.reserve_complete_title;
      TextView reserveCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteTitle == null) {
        break missingId;
      }
            // Reached only when every lookup succeeded. Arguments must follow the constructor's
            // parameter order exactly, and the LinearLayout cast throws ClassCastException if the
            // layout root is another type.
            return new FragmentReserveCompleteBinding((LinearLayout) rootView, agtInquiryNumberItemView,
                    alreadyUsedMessage, alreadyUsedMessageReturn, businessNumberInfoItemView, changeCompleteDetail,
                    delayLink, delayLinkReturn, delayMessage, delayMessageReturn,
                    binding_delayMessageSeparator, messageView, preorderGuidanceOneWay, preorderGuidanceOutward,
                    binding_preorderGuidanceOutwardHorizontalSeparator, preorderGuidanceOutwardLayout, preorderGuidanceReturn,
                    binding_preorderGuidanceReturnHorizontalSeparator, preorderGuidanceReturnLayout, reserveCompleteBackToTopButton,
                    reserveCompleteCreditCardItem, reserveCompleteCreditCardItemReturn, reserveCompleteDetail, reserveCompleteDetailReturn,
                    reserveCompleteHeaderLayout, reserveCompleteOutwardHeader, reserveCompletePointView, reserveCompletePointViewReturn,
                    reserveCompleteProductInfo, reserveCompleteProductInfoReturn, reserveCompleteReserveAnotherButton, reserveCompleteReserveSelectIcButton,
                    reserveCompleteReserveSwapStationsButton, reserveCompleteReturnHeader, reserveCompleteTotalCreditCardItem, reserveCompleteTotalPointView,
                    reserveCompleteTotalPriceView, reserveCompleteTrainInfoList, reserveCompleteTrainInfoListReturn, returnAgtInquiryNumberItemView,
                    returnBusinessNumberInfoItemView, returnSubtotalPriceHeader, binding_returnSubtotalPriceHeaderSeparator, returnSubtotalPriceView,
                    binding_returnSubtotalPriceViewSeparator, rideIcCanceledMessage, subtotalPriceHeader, binding_subtotalPriceHeaderSeparator,
                    subtotalPriceView, binding_subtotalPriceViewSeparator, telegramErrMessage, binding_viewMaasLinkAndPortalSiteLink,
                    viewPickUp, viewPickUpReturn, portalSiteLinkOutwardBinding, reserveCompleteTitle);
        }
        // Runs only after a break, with id still set to the failed lookup. getResourceName returns
        // the full package:type/entry form, so a missing title would give a name ending in
        // id/reserve_complete_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the NonNull contract on bind and inflate.
        // Callers either get a full binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
