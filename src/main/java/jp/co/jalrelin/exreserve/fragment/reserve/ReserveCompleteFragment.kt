/*
 * Builds the completion screen shown after a reservation or a reservation change, from a
 * ReserveCompleteViewModel and a CredentialType handed over through fragment arguments.
 * newInstance packs both values, onCreate unpacks them, and onViewCreated then binds the outward
 * leg, the optional return leg, totals, payment cards, links and messages, hiding each leg's
 * sections when its entry in contentsInfoList is null. User actions and screen-level changes go
 * out through OnReserveCompleteListener, which the host context implements, while taps on links
 * and buttons also log "select_content" analytics events. onViewCreated ends by recording recently
 * used stations and then either showing an IC card balloon or asking the host for an update
 * notice, so onCreate must have run before any view binding.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.skydoves.balloon.OnBalloonDismissListener
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.FragmentReserveCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.RecentlyUsedStationManager
import jp.co.jalrelin.exreserve.manager.UpdateManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.util.BalloonUtils
import jp.co.jalrelin.exreserve.view.ChangeCompleteDetail
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView
import jp.co.jalrelin.exreserve.view.IconButton
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.ReserveCompleteDetailView
import jp.co.jalrelin.exreserve.view.reservation.ReserveConfirmPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainLinkView
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainMessageView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel

class ReserveCompleteFragment : BaseFragment() {

    companion object {

        /**
         * Stores both values under the keys that onCreate reads back, so the key strings in the
         * two places must match. bundleOf stores each value by its runtime type, so the view model
         * has to be Serializable for this to work, and the enum credential type already is.
         */
        fun newInstance(
            viewModel: ReserveCompleteViewModel,
            credentialType: CredentialType,
        ): ReserveCompleteFragment {
            return ReserveCompleteFragment().apply {
                arguments = bundleOf(
                    "reserve_complete_view_model" to viewModel,
                    "credential_type" to credentialType,
                )
            }
        }
    }

    /**
     * Implemented by the host context. onAttach keeps it only when the context implements it, and
     * otherwise every listener?.call in this fragment is skipped without error.
     */
    interface OnReserveCompleteListener : ToolbarSetItemListener {
        fun onMaasLinkOpened()
        fun onRideIcSpecifyRequested()
        fun onCompleteReserveRequested()
        fun onReturnReserveRequested()
        fun onBackToListRequested(isChange: Boolean)
        fun onUpdateNeeded()
        fun showSchedules(scheduleList: List<Schedule>)
        fun setCancelEnabled(enabled: Boolean)
    }

    /**
     * Only the resource id is held here. openPickUpUrl resolves it to the URL string each time a
     * pick-up link is tapped.
     */
    private val pickUpUrlResId: Int = R.string.pick_up_url

    private lateinit var viewModel: ReserveCompleteViewModel
    private lateinit var credentialType: CredentialType
    /**
     * Set in onAttach and cleared in onDetach, so callbacks reach the host only while the fragment
     * is attached.
     */
    private var listener: OnReserveCompleteListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView. getBinding uses !!, so reading it
     * outside that window throws NullPointerException.
     */
    private var binding: FragmentReserveCompleteBinding? = null
    private val getBinding: FragmentReserveCompleteBinding get() = binding!!

    /**
     * These lateinit views are all assigned in onViewCreated. Reading any of them earlier throws
     * UninitializedPropertyAccessException, and checkUpdateAndNotify depends on selectIcCardButton
     * already being set.
     */
    private lateinit var detailView: ReserveCompleteDetailView
    private lateinit var productInfoView: ProductInfoView
    private lateinit var trainInfoListView: TrainInfoListView
    private lateinit var outwardHeader: LinearLayout
    private lateinit var returnHeader: LinearLayout
    private lateinit var detailReturnView: ReserveCompleteDetailView
    private lateinit var productInfoReturnView: ProductInfoView
    private lateinit var trainInfoListReturnView: TrainInfoListView
    private lateinit var creditCardItemView: CreditCardInfoItemView
    private lateinit var creditCardItemReturnView: CreditCardInfoItemView
    private lateinit var changeCompleteDetail: ChangeCompleteDetail
    private lateinit var pointView: ReserveConfirmPointView
    private lateinit var pointReturnView: ReserveConfirmPointView
    private lateinit var totalPriceView: ReserveTotalPriceView
    private lateinit var totalPointView: ReserveTotalPointView
    private lateinit var totalCreditCardItemView: CreditCardInfoItemView
    private lateinit var pickUpLinkView: ReserveLinkItemView
    private lateinit var pickUpReturnLinkView: ReserveLinkItemView
    private var backToTopButton: Button? = null
    private lateinit var selectIcCardButton: IconButton
    private lateinit var delayMessageView: ReserveDelayTrainMessageView
    private lateinit var delayMessageReturnView: ReserveDelayTrainMessageView
    private lateinit var delayLinkView: ReserveDelayTrainLinkView
    private lateinit var delayLinkReturnView: ReserveDelayTrainLinkView

    /**
     * Keeps the context as the listener only when it implements OnReserveCompleteListener. Any
     * other host leaves the listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnReserveCompleteListener) {
            listener = context
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // Casting a null result to a non-null type throws, so the fragment must be created through
        // newInstance with both arguments present.
        viewModel = arguments?.getSerializable("reserve_complete_view_model") as ReserveCompleteViewModel
        credentialType = arguments?.getSerializable("credential_type") as CredentialType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentReserveCompleteBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    /**
     * Clears the binding so the fragment does not hold the old view hierarchy while it outlives
     * its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs on every resume, so the action bar and the host's caption, schedules and cancel state
     * are applied again, for example after the user comes back from an opened URL. Cancel is
     * enabled only for a new booking with train info shown: isHasPayment=false and
     * isShowTrainInfo=true give true, while any change (isHasPayment=true) gives false.
     */
    override fun onResume() {
        super.onResume()
        updateActionBar(
            ActionBarStyle.NO_DRAWER,
            getString(R.string.completion),
            false,
        )
        listener?.onLeftItemSelected(viewModel.caption)
        listener?.showSchedules(viewModel.scheduleList)
        listener?.setCancelEnabled(!viewModel.isHasPayment && viewModel.isShowTrainInfo)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Caches binding children in fields so the handlers and checkUpdateAndNotify can reach
        // them after this method returns.
        detailView = getBinding.reserveCompleteDetail
        productInfoView = getBinding.reserveCompleteProductInfo
        trainInfoListView = getBinding.reserveCompleteTrainInfoList
        outwardHeader = getBinding.reserveCompleteOutwardHeader
        returnHeader = getBinding.reserveCompleteReturnHeader
        detailReturnView = getBinding.reserveCompleteDetailReturn
        productInfoReturnView = getBinding.reserveCompleteProductInfoReturn
        trainInfoListReturnView = getBinding.reserveCompleteTrainInfoListReturn
        creditCardItemView = getBinding.reserveCompleteCreditCardItem
        creditCardItemReturnView = getBinding.reserveCompleteCreditCardItemReturn
        changeCompleteDetail = getBinding.changeCompleteDetail
        pointView = getBinding.reserveCompletePointView
        pointReturnView = getBinding.reserveCompletePointViewReturn
        totalPriceView = getBinding.reserveCompleteTotalPriceView
        totalPointView = getBinding.reserveCompleteTotalPointView
        totalCreditCardItemView = getBinding.reserveCompleteTotalCreditCardItem
        pickUpLinkView = getBinding.viewPickUp.apply {
            setOnClickListener { onPickUpLinkTapped() }
        }
        pickUpReturnLinkView = getBinding.viewPickUpReturn.apply {
            setOnClickListener { onPickUpReturnLinkTapped() }
        }
        backToTopButton = getBinding.reserveCompleteBackToTopButton.apply {
            // A change (isHasPayment true) labels the button as going back to the reservation
            // list, and a new booking labels it as going to the top. navigateBackToTop passes the
            // same flag on as isChange.
            setText(if (viewModel.isHasPayment) R.string.reserve_complete_action_back_to_reserve_list else R.string.to_top)
            setOnClickListener { onBackToTopClicked() }
        }

        // If the fragment has no context, binding stops here, after the click listeners above are
        // set but before any content is filled.
        val context = context ?: return

        detailView.bind(viewModel, context, RoundTrip.OUTWARD)

        // The title depends on whether this is a change. The change-detail block is shown only for
        // a changed round trip, and stays at its layout visibility in every other case.
        if (viewModel.isHasPayment) {
            getBinding.reserveCompleteTitle.text = getString(R.string.change_reserve_complete_alert_title)
            if (viewModel.isReturnTrip) {
                changeCompleteDetail.run {
                    visibility = View.VISIBLE
                    setViewModel(viewModel)
                }
            }
        } else {
            getBinding.reserveCompleteTitle.text = getString(R.string.reserve_complete_alert_title)
        }

        // contentsInfoList is indexed by RoundTrip.code. A null outward entry is shown as the
        // already-used state: alreadyUsedMessage appears and every outward section below is
        // hidden.
        val contentsForOutward = viewModel.contentsInfoList[RoundTrip.OUTWARD.code]

        if (contentsForOutward == null) {
            getBinding.run {
                alreadyUsedMessage.visibility = View.VISIBLE
                preorderGuidanceOutwardLayout.visibility = View.GONE
                viewPickUp.visibility = View.GONE
                portalSiteLinkOutwardBinding.root.visibility = View.GONE
                delayMessage.visibility = View.GONE
                reserveCompleteProductInfo.visibility = View.GONE
                delayLink.visibility = View.GONE
                businessNumberInfoItemView.visibility = View.GONE
                agtInquiryNumberItemView.visibility = View.GONE
                reserveCompleteTrainInfoList.visibility = View.GONE
                subtotalPriceHeaderBinding.root.visibility = View.GONE
                subtotalPriceHeader.visibility = View.GONE
                subtotalPriceViewBinding.root.visibility = View.GONE
                subtotalPriceView.visibility = View.GONE
                reserveCompleteCreditCardItem.visibility = View.GONE
                reserveCompletePointView.visibility = View.GONE
            }
        } else {
            // The outward list passes withFlag = true. The return list below uses the plain
            // setter.
            productInfoView.setProductInfo(viewModel.toProductInfo(contentsForOutward))
            trainInfoListView.setTrainInfoListWithFlag(
                trainInfoList = viewModel.getTrainInfoList(contentsForOutward),
                withFlag = true,
            )

            // When subTotal is null, the subtotal header and view are hidden, along with their
            // included binding roots. The outward and return branches do this the same way.
            contentsForOutward.subTotal?.also { subtotal ->
                getBinding.subtotalPriceView.setSubtotal(subtotal)
            } ?: run {
                getBinding.subtotalPriceHeaderBinding.root.visibility = View.GONE
                getBinding.subtotalPriceHeader.visibility = View.GONE
                getBinding.subtotalPriceViewBinding.root.visibility = View.GONE
                getBinding.subtotalPriceView.visibility = View.GONE
            }

            // The point view receives isHasPayment as well, so it can show a change and a new
            // booking differently.
            pointView.bindPoint(contentsForOutward.reservePoint, viewModel.isHasPayment)

            // The business number normally goes to businessNumberInfoItemView. For a change of a
            // travel product with an Available number, that view is hidden and the number moves to
            // agtInquiryNumberItemView instead.
            viewModel.toProductInfo(contentsForOutward).businessNumber.also { businessNumber ->
                getBinding.businessNumberInfoItemView.setBusinessNumber(businessNumber)
                if (viewModel.isHasPayment && viewModel.toProductInfo(contentsForOutward)
                        .isTravel && businessNumber is BusinessNumber.Available
                ) {
                    getBinding.businessNumberInfoItemView.visibility = View.GONE
                    getBinding.agtInquiryNumberItemView.visibility = View.VISIBLE
                    getBinding.agtInquiryNumberItemView.setBusinessNumber(businessNumber)
                }
            }
        }

        // Only a round trip shows the leg headers, the return detail, the return contents, the
        // totals and per-leg preorder guidance.
        if (viewModel.isReturnTrip) {
            outwardHeader.visibility = View.VISIBLE
            returnHeader.visibility = View.VISIBLE
            detailReturnView.run {
                visibility = View.VISIBLE
                // パラメータセット
                bind(viewModel, context, RoundTrip.RETURN)
            }
            val contentsForReturn = viewModel.contentsInfoList[RoundTrip.RETURN.code]

            // Mirrors the outward null case, using the return-side views, so a used return leg
            // shows alreadyUsedMessageReturn and hides the rest of that leg.
            if (contentsForReturn == null) {
                getBinding.run {
                    alreadyUsedMessageReturn.visibility = View.VISIBLE
                    preorderGuidanceReturnLayout.visibility = View.GONE
                    viewPickUpReturn.visibility = View.GONE
                    delayMessageReturn.visibility = View.GONE
                    reserveCompleteProductInfoReturn.visibility = View.GONE
                    delayLinkReturn.visibility = View.GONE
                    returnBusinessNumberInfoItemView.visibility = View.GONE
                    returnAgtInquiryNumberItemView.visibility = View.GONE
                    reserveCompleteTrainInfoListReturn.visibility = View.GONE
                    returnSubtotalPriceHeaderBinding.root.visibility = View.GONE
                    returnSubtotalPriceHeader.visibility = View.GONE
                    returnSubtotalPriceViewBinding.root.visibility = View.GONE
                    returnSubtotalPriceView.visibility = View.GONE
                    reserveCompleteCreditCardItemReturn.visibility = View.GONE
                    reserveCompletePointViewReturn.visibility = View.GONE
                }
            } else {
                productInfoReturnView.setProductInfo(viewModel.toProductInfo(contentsForReturn))
                trainInfoListReturnView.setTrainInfoList(viewModel.getTrainInfoList(contentsForReturn))

                contentsForReturn.subTotal?.also { subtotal ->
                    getBinding.returnSubtotalPriceView.setSubtotal(subtotal)
                } ?: run {
                    getBinding.returnSubtotalPriceHeaderBinding.root.visibility = View.GONE
                    getBinding.returnSubtotalPriceHeader.visibility = View.GONE
                    getBinding.returnSubtotalPriceViewBinding.root.visibility = View.GONE
                    getBinding.returnSubtotalPriceView.visibility = View.GONE
                }

                pointReturnView.bindPoint(contentsForReturn.reservePoint, viewModel.isHasPayment)

                viewModel.toProductInfo(contentsForReturn).businessNumber.also { businessNumber ->
                    getBinding.returnBusinessNumberInfoItemView.setBusinessNumber(businessNumber)
                    if (viewModel.isHasPayment && viewModel.toProductInfo(contentsForReturn)
                            .isTravel && businessNumber is BusinessNumber.Available
                    ) {
                        getBinding.returnBusinessNumberInfoItemView.visibility = View.GONE
                        getBinding.returnAgtInquiryNumberItemView.visibility = View.VISIBLE
                        getBinding.returnAgtInquiryNumberItemView.setBusinessNumber(businessNumber)
                    }
                }
            }

            // The total price and total point views are bound only here, so a one-way booking
            // never fills them.
            totalPriceView.setViewModel(viewModel)

            totalPointView.setViewModel(viewModel)

            // A detail code that is null or "" hides the guidance layout. The visibility is then
            // read back so the text is set only when there is a code to show; for example, ""
            // gives GONE and the text is left untouched.
            val outwardDetailCode = viewModel.getDetailCode(RoundTrip.OUTWARD)
            getBinding.preorderGuidanceOutwardLayout.apply {
                visibility = if (outwardDetailCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            if (getBinding.preorderGuidanceOutwardLayout.visibility == View.VISIBLE) {
                getBinding.preorderGuidanceOutwardText.text = outwardDetailCode
            }

            val returnDetailCode = viewModel.getDetailCode(RoundTrip.RETURN)
            getBinding.preorderGuidanceReturnLayout.apply {
                visibility = if (returnDetailCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            if (getBinding.preorderGuidanceReturnLayout.visibility == View.VISIBLE) {
                getBinding.preorderGuidanceReturnText.text = returnDetailCode
            }

        } else {

            // One-way bookings use a single guidance view, preorderGuidanceOneWay, which is also
            // the text target. The per-leg guidance layouts are not touched on this path.
            detailReturnView.visibility = View.GONE

            val detailCode = viewModel.getDetailCode(RoundTrip.OUTWARD)
            getBinding.preorderGuidanceOneWay.apply {
                visibility = if (detailCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            if (getBinding.preorderGuidanceOneWay.visibility == View.VISIBLE) {
                getBinding.preorderGuidanceOneWay.text = detailCode
            }
        }

        // Each message is shown only when the view model holds one. A null message also sets the
        // text to "" so no older text remains.
        getBinding.rideIcCanceledMessage.also {
            it.visibility = if (viewModel.refundMessage != null) View.VISIBLE else View.GONE
            it.text = viewModel.refundMessage?.getJoinedString() ?: ""
        }

        getBinding.telegramErrMessage.also {
            it.visibility = if (viewModel.telegramErrorMessage != null) View.VISIBLE else View.GONE
            it.text = viewModel.telegramErrorMessage?.getJoinedString() ?: ""
        }

        // rideIcCanceledMessage, telegramErrMessage, preorderGuidanceOneWayがすべて非表示の場合、reserveCompleteHeaderLayoutを非表示にする
        getBinding.run {
            // In a round trip preorderGuidanceOneWay is not set above, so its layout visibility is
            // what counts in this check.
            reserveCompleteHeaderLayout.visibility =
                if (rideIcCanceledMessage.visibility == View.VISIBLE ||
                    telegramErrMessage.visibility == View.VISIBLE ||
                    preorderGuidanceOneWay.visibility == View.VISIBLE
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Both this button and the return-reserve view call onCompleteActionTapped, which branches
        // on isReturnTrip. The back button shows whenever isShowCoupon is true, so in a round trip
        // its tap leads to onCompleteReserveRequested.
        getBinding.reserveCompleteBackButton.run {
            visibility = if (viewModel.isShowCoupon) View.VISIBLE else View.GONE
            setOnClickListener { onCompleteActionTapped() }
        }

        getBinding.reserveCompleteReturnReserveView.run {
            // The return reservation button is offered only after a new one-way booking, never
            // after a change. It shares its handler with the back button.
            visibility = if (!viewModel.isReturnTrip && !viewModel.isHasPayment) View.VISIBLE else View.GONE
            setOnClickListener { onCompleteActionTapped() }
        }

        // If neither leg has a credit card, all three card views are hidden. Otherwise the outward
        // card is always set, possibly null, and the trip type decides the rest.
        if (contentsForOutward?.creditCard == null &&
            viewModel.contentsInfoList[RoundTrip.RETURN.code]?.creditCard == null
        ) {
            creditCardItemView.visibility = View.GONE
            creditCardItemReturnView.visibility = View.GONE
            totalCreditCardItemView.visibility = View.GONE
        } else {
            creditCardItemView.setCreditCard(contentsForOutward?.creditCard)

            // A changed round trip shows one card per leg and hides the total card. A new round
            // trip hides both per-leg cards and shows only the total card, filled from the return
            // leg. A one-way trip keeps just the outward card.
            if (viewModel.isReturnTrip and viewModel.isHasPayment) {
                creditCardItemReturnView.setCreditCard(viewModel.contentsInfoList[RoundTrip.RETURN.code]?.creditCard)
                totalCreditCardItemView.visibility = View.GONE
            } else if (viewModel.isReturnTrip) {
                creditCardItemView.visibility = View.GONE
                creditCardItemReturnView.visibility = View.GONE
                totalCreditCardItemView.apply {
                    visibility = View.VISIBLE
                    setCreditCard(viewModel.contentsInfoList[RoundTrip.RETURN.code]?.creditCard)
                }
            }
        }

        // Pick-up links appear only when Binary.isForeign() is true. The outward link needs
        // non-null outward contents, and its ticket type is set only when a ticket exists.
        if (Binary.isForeign()) {
            if (contentsForOutward != null) {
                pickUpLinkView.apply {
                    visibility = View.VISIBLE
                    contentsForOutward.reservationDetail.ticket?.also {
                        setTicketType(it.ticketType)
                    }
                }
            }

            // The return link is shown only when the return leg has a ticket. Without one, the
            // link keeps its layout visibility.
            if (viewModel.isReturnTrip) {
                viewModel.contentsInfoList[RoundTrip.RETURN.code]?.reservationDetail?.ticket?.also {
                    pickUpReturnLinkView.apply {
                        visibility = View.VISIBLE
                        setTicketType(it.ticketType)
                    }
                }
            } else {
                pickUpReturnLinkView.visibility = View.GONE
            }

        } else {
            pickUpLinkView.visibility = View.GONE
            pickUpReturnLinkView.visibility = View.GONE
        }

        // The divider appears when at least one of the MaaS or tours links is shown.
        getBinding.linkSection.linkTopDividerView.visibility =
            if (viewModel.maasLinkDisplayed || viewModel.toursLink.hasValidUrl()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The MaaS block shows when maasLinkDisplayed is true. Its descriptive content shows only
        // when the app language is Japanese, and the tap handler is attached only to a visible
        // block.
        getBinding.linkSection.maasLinkBinding.also {
            it.root.visibility = if (viewModel.maasLinkDisplayed) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (it.root.visibility == View.VISIBLE) {
                it.maasLinkContent.visibility = if (LocalizeLanguageManager.getLocalizeLanguage() == LocalizeLanguage.JAPANESE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                it.root.setOnClickListener { onMaasLinkClicked() }
            }
        }

        // The tours link row shows only when toursLink has a valid URL, and only a visible row
        // gets the tap handler that opens it.
        getBinding.linkSection.portalSiteLinkBinding.also {
            if (viewModel.toursLink.hasValidUrl()) {
                it.root.visibility = View.VISIBLE
            } else {
                it.root.visibility = View.GONE
            }
            if (it.root.visibility == View.VISIBLE) {
                it.root.setOnClickListener { onPortalLinkClicked() }
            }
        }

        // Tapping logs an analytics event and hands off to the host. Whether the button is visible
        // also decides, in checkUpdateAndNotify, if the IC card balloon can appear.
        selectIcCardButton = getBinding.reserveCompleteReserveSelectIcButton.apply {
            visibility = if (viewModel.rideIcButtonDisplayed) View.VISIBLE else View.GONE
            setOnClickListener { onRideIcSpecifyClicked() }
        }

        delayMessageView = getBinding.delayMessage
        delayMessageReturnView = getBinding.delayMessageReturn

        // Both delay links open the same service-status dialog, each passing its own leg.
        delayLinkView = getBinding.delayLink.apply {
            setOnClickListener {
                onDelayOutwardClicked()
            }
        }

        delayLinkReturnView = getBinding.delayLinkReturn.apply {
            setOnClickListener {
                onDelayReturnClicked()
            }
        }

        // A leg with transit detail gets the shared delay message, a pale product background and
        // a delay alert on its link.
        if (viewModel.hasTransitDetail(RoundTrip.OUTWARD)) {
            delayMessageView.setMessage(viewModel.delayMessage.getJoinedString())
            productInfoView.setPaleBackground()
            delayLinkView.showDelayAlert()
        }

        if (viewModel.isReturnTrip && viewModel.hasTransitDetail(RoundTrip.RETURN)) {
            // The return leg uses the same shared delay message as the outward leg. It is checked
            // only in a round trip.
            delayMessageReturnView.setMessage(viewModel.delayMessage.getJoinedString())
            productInfoReturnView.setPaleBackground()
            delayLinkReturnView.showDelayAlert()
        }

        // Must run last: it reads the visibility of selectIcCardButton set above, and may anchor a
        // balloon to it.
        checkUpdateAndNotify(context)
    }

    private fun onDelayOutwardClicked() {
        showServiceStatusDialog(RoundTrip.OUTWARD)
    }

    private fun onDelayReturnClicked() {
        showServiceStatusDialog(RoundTrip.RETURN)
    }

    private fun onBackToTopClicked() {
        navigateBackToTop()
    }

    /**
     * The host receives isChange taken from isHasPayment, so it can choose where to go back for a
     * change and for a new booking.
     */
    private fun navigateBackToTop() {
        listener?.onBackToListRequested(isChange = viewModel.isHasPayment)
    }

    private fun onPickUpLinkTapped() {
        openPickUpUrl()
    }

    private fun onPickUpReturnLinkTapped() {
        openPickUpUrl()
    }

    /**
     * The outward and return pick-up links open the same URL. If no installed app handles
     * ACTION_VIEW for it, startActivity throws ActivityNotFoundException.
     */
    private fun openPickUpUrl() {
        val uri = Uri.parse(getString(pickUpUrlResId))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * 往復予約かどうかによって分岐し、
     * GA でのイベント送信や画面遷移を行う。
     */
    private fun onCompleteActionTapped() {
        // The round-trip case asks the host to complete the reservation and logs
        // TOUCH_COMPLETE_ACTION_RESERVE. The one-way case asks for a return reservation and logs
        // TOUCH_COMPLETE_ACTION_RETURN_RESERVE. The event is logged even when no listener is
        // attached.
        val bundle = if (viewModel.isReturnTrip) {
            listener?.onCompleteReserveRequested()
            bundleOf("content_type" to AnalyticsConstants.TOUCH_COMPLETE_ACTION_RESERVE.label)
        } else {
            listener?.onReturnReserveRequested()
            bundleOf("content_type" to AnalyticsConstants.TOUCH_COMPLETE_ACTION_RETURN_RESERVE.label)
        }
        logEvent(
            firebaseEvent = "select_content",
            bundle = bundle,
        )
    }

    /**
     * Returns without logging if the fragment has no activity. The analytics item comes from two
     * flags; for example, a change (isHasPayment true) on a leg with transit detail logs
     * TOUCH_CHANGE_RESERVE_SERVICE_STATUS_DELAY, and a new booking without it logs
     * TOUCH_RESERVE_SERVICE_STATUS.
     */
    private fun showServiceStatusDialog(trip: RoundTrip) {
        val activity = activity ?: return
        val itemName =
            if (!viewModel.isHasPayment) {
                if (!viewModel.hasTransitDetail(trip)) {
                    AnalyticsConstants.TOUCH_RESERVE_SERVICE_STATUS
                } else {
                    AnalyticsConstants.TOUCH_RESERVE_SERVICE_STATUS_DELAY
                }
            } else {
                if (!viewModel.hasTransitDetail(trip)) {
                    AnalyticsConstants.TOUCH_CHANGE_RESERVE_SERVICE_STATUS
                } else {
                    AnalyticsConstants.TOUCH_CHANGE_RESERVE_SERVICE_STATUS_DELAY
                }
            }

        logEvent(
            firebaseEvent = "select_content",
            bundle = bundleOf("content_type" to itemName.label),
        )

        // The order of these entries matters, because the click handler matches the index: index 1
        // picks the second link, and every other index picks the first.
        val items = arrayOf(
            getString(R.string.service_status_jalrelin_and_jr_west),
            getString(R.string.service_status_jr_kyushu),
        )

        AlertDialog.Builder(activity).run {
            // The locale is read at tap time, so the traffic URL follows the device locale current
            // at that moment.
            setItems(items) { _, which ->
                val trafficUrl =
                    if (which == 1) {
                        ExternalLink.TrafficInfoKyushu.trafficInfoUrl(Locale.getDefault())
                    } else {
                        ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(Locale.getDefault())
                    }
                openUrl(trafficUrl)
            }
            // The handler is empty, and the dialog closes on the button tap as AlertDialog buttons
            // do by default.
            setNegativeButton(R.string.cancel) { _, _ ->

            }
            show()
        }
    }

    /**
     * EXPRESS_RESERVE and J_WEST log the jp item id. SMART_EX logs orId when Binary.isForeign() is
     * true and smartEx otherwise. Any other credential gives a null bundle, so nothing is logged.
     * itemId!! throws if the constant has no itemId, and the host is notified in every case that
     * does not throw.
     */
    private fun onMaasLinkClicked() {
        val itemName = AnalyticsConstants.TOUCH_RESERVE_COMPLETE_MAAS_LINK
        val bundle = when (credentialType) {
            CredentialType.EXPRESS_RESERVE,
            CredentialType.J_WEST,
            -> itemName.itemId!!.jp

            CredentialType.SMART_EX -> {
                if (Binary.isForeign()) itemName.itemId!!.orId else itemName.itemId!!.smartEx
            }

            else -> null
        }?.let { itemId ->
            bundleOf(
                "content_type" to itemName.label,
                "item_id" to itemId,
            )
        }
        if (bundle != null) {
            logEvent(
                firebaseEvent = "select_content",
                bundle = bundle,
            )
        }

        listener?.onMaasLinkOpened()
    }

    /**
     * Item ids are chosen the same way as for the MaaS link. The URL opens only when
     * toursLink.urlString is non-null; otherwise the tap only logs.
     */
    private fun onPortalLinkClicked() {
        val itemName = AnalyticsConstants.TOUCH_RESERVE_COMPLETE_PORTAL_LINK
        val bundle = when (credentialType) {
            CredentialType.EXPRESS_RESERVE,
            CredentialType.J_WEST,
            -> itemName.itemId!!.jp

            CredentialType.SMART_EX -> {
                if (Binary.isForeign()) itemName.itemId!!.orId else itemName.itemId!!.smartEx
            }

            else -> null
        }?.let { itemId ->
            bundleOf(
                "content_type" to itemName.label,
                "item_id" to itemId,
            )
        }

        bundle?.also {
            logEvent(
                firebaseEvent = "select_content",
                bundle = bundle,
            )
        }

        viewModel.toursLink.urlString?.also { openUrl(url = it) }
    }

    /**
     * The event is logged before the host is asked to start IC card selection.
     */
    private fun onRideIcSpecifyClicked() {
        val bundle = bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFY.label)
        logEvent(
            firebaseEvent = "select_content",
            bundle = bundle,
        )

        listener?.onRideIcSpecifyRequested()
    }

    /**
     * Stations are recorded first. After that, exactly one of two paths runs: the balloon, whose
     * dismissal later calls notifyCompleteIfNeeded, or notifyCompleteIfNeeded at once. Either way,
     * the host's update request comes only after the balloon, if any, has closed.
     */
    private fun checkUpdateAndNotify(context: Context) {
        val isTutorialDisplayed =
            UpdateManager.isICCardTutorialDisplayed(context)

        // Only the first non-null leg is recorded, so when the outward contents are null the
        // return leg's stations are stored. Arrival and departure go in under their own names.
        viewModel.contentsInfoList.filterNotNull().firstOrNull()?.reservationDetail?.let {
            RecentlyUsedStationManager.addRecentlyUsedStations(
                context = context,
                arrivalStationCode = it.arrivalStation.code,
                departureStationCode = it.departureStation.code,
            )
        }

        if (selectIcCardButton.visibility == View.VISIBLE &&
            isTutorialDisplayed
        ) {
            showIcCardBalloon(context)
        } else {
            notifyCompleteIfNeeded(context)
        }
    }

    /**
     * The balloon is tied to viewLifecycleOwner and anchored below the IC card button. The
     * tutorial flag that checkUpdateAndNotify tests is written false right after it is shown.
     */
    private fun showIcCardBalloon(context: Context) {
        val text = context.getString(R.string.r7_update_contents_focus_ic_card)

        val balloon = BalloonUtils.createBalloon(
            context = context,
            msg = text,
            listener = OnBalloonDismissListener {
                notifyCompleteIfNeeded(context)
            },
            lifecycleOwner = viewLifecycleOwner,
        )
        balloon.showAlignBottom(selectIcCardButton)
        UpdateManager.setICCardTutorialDisplayed(context, false)
    }

    /**
     * Uses the same conditions as the cancel state in onResume, a new booking with train info
     * shown, plus the toolbar tutorial flag. For example, a change never triggers onUpdateNeeded.
     */
    private fun notifyCompleteIfNeeded(context: Context) {
        if (UpdateManager.isToolbarTutorialDisplayed(context) &&
            !viewModel.isHasPayment &&
            viewModel.isShowTrainInfo
        ) {
            listener?.onUpdateNeeded()
        }
    }
}
