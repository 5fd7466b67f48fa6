/*
 * Shows the reservation confirmation screen for a one-way or round-trip booking or change, built
 * from a ReserveConfirmViewModel and a CredentialType passed in the arguments bundle. newInstance
 * packs both values, onCreate unpacks them, onCreateView inflates the binding, and onViewCreated
 * caches child views in lateinit fields and fills them from the view model: outward first, and
 * return only when hasReturn is true. User actions go to the host through
 * OnReserveConfirmationListener, which onAttach picks up and onDetach clears. Continuing may first
 * show a warning dialog. Submitting logs an analytics event chosen from change, round trip, delay
 * and credential type, then passes the security code to the listener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.jalrelin.exreserve.databinding.FragmentReserveConfirmationBinding
import jp.co.jalrelin.exreserve.databinding.ViewNoticeMessageAttentionOfTimeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.ModifyReserveType
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoDelayTrainView
import jp.co.jalrelin.exreserve.view.reservation.ReserveConfirmPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView
import jp.co.jalrelin.exreserve.view.reservation.SecurityCodeInputView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConfirmViewModel

/**
 * Screen state lives in two places. The view model and credential type come from the arguments and
 * last as long as the fragment, while the binding and the cached child views belong to the current
 * view only.
 */
class ReserveConfirmFragment : DetectPopBackStackFragment() {

    companion object {
        /**
         * Use this instead of the constructor, because onCreate expects both arguments under
         * exactly these keys.
         */
        fun newInstance(
            viewModel: ReserveConfirmViewModel,
            credentialType: CredentialType
        ) = ReserveConfirmFragment().apply {
            // Both values go into a Bundle and are read back with getSerializable, so the view
            // model and the enum must survive serialization. The keys must match the strings used
            // in onCreate.
            arguments = bundleOf(
                "reserve_confirmation_view_model" to viewModel,
                "credential_type" to credentialType
            )
        }
    }

    /**
     * Every listener call is made with ?., so if the host does not implement the interface, all
     * navigation and submit callbacks do nothing.
     */
    private var listener: OnReserveConfirmationListener? = null
    /**
     * Holds a value only between onCreateView and onDestroyView. It is cleared so that the
     * fragment keeps no views once its view is gone.
     */
    private var _binding: FragmentReserveConfirmationBinding? = null
    lateinit var viewModel: ReserveConfirmViewModel
    lateinit var scrollView: NestedScrollView

    private lateinit var credentialType: CredentialType
    /**
     * Throws IllegalStateException through checkNotNull if read while _binding is null, so use it
     * only while the view exists.
     */
    private val binding: FragmentReserveConfirmationBinding
        get() = checkNotNull(_binding)
    /**
     * Holds the outward and return agreement views so that one click handler and the foreign-text
     * override can be applied to both in one loop.
     */
    private lateinit var confirmationAgreements: Array<ReserveLinkItemView>
    private lateinit var noticeMessageAttentionOfTimeBinding: ViewNoticeMessageAttentionOfTimeBinding

    /**
     * Created once per fragment instance, so the same adapter is reattached to the new
     * RecyclerView each time onViewCreated runs.
     */
    private val adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    /**
     * Label resource that replaces the continue button text when the flow is a change
     * (isChangeDowngrade).
     */
    private var changeTitleResId: Int = R.string.change_reserve_confirmation_charnge

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the interface is kept. Any other context leaves
        // listener null.
        if (context is OnReserveConfirmationListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the argument to be present and of the right type. Without newInstance the
        // arguments are null and the cast fails at creation.
        viewModel = arguments?.getSerializable("reserve_confirmation_view_model") as ReserveConfirmViewModel
        credentialType = arguments?.getSerializable("credential_type") as CredentialType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentReserveConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Sets the toolbar style from the view model's drawer setting, sets a fixed title, then
        // lets the host show the view model's caption. detectPopBackStack repeats these same three
        // steps.
        updateActionBar(
            getActionBarStyle(),
            getString(R.string.reserve_confirmation_title),
            false
        )
        listener?.onLeftItemSelected(viewModel.caption)
    }

    /**
     * Order matters: every lateinit view field is assigned here before it is read later in this
     * method or by any click handler. Each handler therefore works only after this method has run
     * for the current view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The touch listener returns false from onScrollViewTouch, so the keyboard is hidden but
        // the touch is not consumed and scrolling still works.
        scrollView = binding.reserveConfirmationScrollView.apply {
            setOnTouchListener { _, _ -> onScrollViewTouch() }
        }

        confirmationAgreements = arrayOf(binding.confirmationAgreement, binding.confirmationAgreementReturn).apply {
            forEach { agreement ->
                agreement.setOnClickListener { onAgreementRequested() }
            }
        }

        binding.backToStartButton.apply {
            setOnClickListener { onRestart() }
            // When the flow is a change, the restart button keeps its onRestart action but gets
            // the label that leads back to the trip list.
            if (viewModel.isChangeDowngrade) {
                setText(R.string.back_to_my_trips_button)
            }
        }

        binding.backToSelectProductButton.apply {
            // Shown only when the view model allows a return to equipment selection. Otherwise the
            // view is hidden but keeps its click listener.
            isVisible = viewModel.isBackEquipSelect
            setOnClickListener { onBackToProductSelectClick() }
        }

        totalPointView = binding.reserveConfirmationTotalPointView
        totalCreditCardItemView = binding.reserveConfirmationTotalCreditCardItem
        totalPriceView = binding.reserveConfirmationTotalPriceView
        creditCardItemViewReturn = binding.reserveConfirmationCreditCardItemReturn
        pointViewReturn = binding.reserveConfirmationPointViewReturn
        trainInfoListViewReturn = binding.reserveConfirmationTrainInfoListReturn
        productInfoViewReturn = binding.reserveConfirmationProductInfoReturn
        outwardHeader = binding.reserveConfirmationOutwardHeader
        returnHeader = binding.reserveConfirmationReturnHeader

        securityCodeInputView = binding.reserveConfirmationInputSecurityCode
        creditCardItemView = binding.reserveConfirmationCreditCardItem
        pointView = binding.reserveConfirmationPointView
        continueReservationButton = binding.reserveConfirmationContinueReservation.apply {
            setOnClickListener { onContinueReservation() }
        }
        // The info button belongs to the security code view and is fetched from it, so
        // securityCodeInputView must be assigned first, as it is on the line above.
        securityCodeInfoButton = securityCodeInputView.getSecurityCodeInfoButton().apply {
            setOnClickListener { onSecurityCodeInfoRequested() }
        }
        trainInfoListView = binding.reserveConfirmationTrainInfoList
        productInfoView = binding.reserveConfirmationProductInfo
        noticeMessageAttentionOfTimeBinding = binding.noticeMessageAttentionOfTime

        // A change gets the change-specific alert text and the change button label from
        // changeTitleResId. Any other flow keeps the button's layout text.
        if (viewModel.isChangeDowngrade) {
            binding.messageView.setText(getString(R.string.change_reserve_confirmation_alert_title))
            continueReservationButton.setText(changeTitleResId)
        } else {
            binding.messageView.setText(getString(R.string.reserve_confirmation_alert_title))
        }

        // The time-attention notice is only ever made visible here. When no train is marked, it
        // stays in whatever state the layout gives it.
        if (viewModel.hasAnyMarkedTrain()) {
            noticeMessageAttentionOfTimeBinding.apply {
                root.isVisible = true
                noticeMessage.text = getString(R.string.annotation_description)
            }
        }

        // The outward entry is looked up by RoundTrip.OUTWARD.code. If it is missing, the whole
        // outward section is hidden and only the already-used message is shown in its place.
        val reserveContentsInfo = viewModel.reserveContents[RoundTrip.OUTWARD.code]
        when (reserveContentsInfo) {
            null -> {
                binding.alreadyUsedMessage.isVisible = true
                binding.reserveConfirmationProductInfo.isVisible = false
                binding.businessNumberInfoItemView.isVisible = false
                binding.confirmationAgreement.isVisible = false
                binding.reserveConfirmationTrainInfoList.isVisible = false
                binding.subtotalPriceHeaderSeparator.root.isVisible = false
                binding.subtotalPriceHeader.isVisible = false
                binding.subtotalPriceViewSeparator.root.isVisible = false
                binding.subtotalPriceView.isVisible = false
                binding.reserveConfirmationCreditCardItem.isVisible = false
                binding.reserveConfirmationPointView.isVisible = false
            }

            else -> {
                // buildProductInfo is called again further down for the business number and
                // isTravel, so it runs up to three times for one entry.
                productInfoView.setProductInfo(viewModel.buildProductInfo(reserveContentsInfo))
                trainInfoListView.setTrainInfoListDelayWhite(viewModel.getTrainInfoList(reserveContentsInfo))
                val subtotal = reserveContentsInfo.subTotal
                // With no subtotal, the subtotal view is hidden together with its header and both
                // separators, so no empty price block is left behind.
                if (subtotal != null) {
                    binding.subtotalPriceView.setSubtotal(subtotal)
                } else {
                    binding.subtotalPriceHeaderSeparator.root.isVisible = false
                    binding.subtotalPriceHeader.isVisible = false
                    binding.subtotalPriceViewSeparator.root.isVisible = false
                    binding.subtotalPriceView.isVisible = false
                }
                // The change flag is passed along so that the point view can show change-specific
                // content.
                pointView.bindPoint(reserveContentsInfo.reservePoint, viewModel.isChangeDowngrade)

                viewModel.buildProductInfo(reserveContentsInfo).businessNumber.also { businessNumber ->
                    binding.businessNumberInfoItemView.setBusinessNumber(businessNumber)
                    // The AGT inquiry number takes the place of the business number only when all
                    // three hold: this is a change, the product has isTravel, and the number is
                    // Available. In every other case the business number view stays as set above.
                    if (viewModel.isChangeDowngrade && viewModel.buildProductInfo(reserveContentsInfo).isTravel && businessNumber is BusinessNumber.Available) {
                        binding.businessNumberInfoItemView.isVisible = false
                        // AGT照会番号を表示
                        binding.agtInquiryNumberItemView.apply {
                            isVisible = true
                            setBusinessNumber(businessNumber)
                        }
                    }
                }
            }
        }

        // Only a round trip shows the outward and return headers, fills the return section and
        // binds the combined total price and total point views. A one-way trip leaves all of these
        // as the layout sets them.
        if (viewModel.hasReturn()) {
            outwardHeader.isVisible = true
            returnHeader.isVisible = true

            // Mirrors the outward handling: a missing return entry hides the return section and
            // shows alreadyUsedMessageReturn.
            val reserveContentsInfoReturn = viewModel.reserveContents[RoundTrip.RETURN.code]
            when (reserveContentsInfoReturn) {
                null -> {

                    binding.alreadyUsedMessageReturn.isVisible = true
                    binding.reserveConfirmationProductInfoReturn.isVisible = false
                    binding.returnBusinessNumberInfoItemView.isVisible = false
                    binding.confirmationAgreementReturn.isVisible = false
                    binding.reserveConfirmationTrainInfoListReturn.isVisible = false
                    binding.returnSubtotalPriceHeaderSeparator.root.isVisible = false
                    binding.returnSubtotalPriceHeader.isVisible = false
                    binding.returnSubtotalPriceViewSeparator.root.isVisible = false
                    binding.returnSubtotalPriceView.isVisible = false
                    binding.reserveConfirmationCreditCardItemReturn.isVisible = false
                    binding.reserveConfirmationPointViewReturn.isVisible = false
                }

                else -> {
                    productInfoViewReturn.setProductInfo(viewModel.buildProductInfo(reserveContentsInfoReturn))
                    trainInfoListViewReturn.setTrainInfoListDelayWhite(viewModel.getTrainInfoList(reserveContentsInfoReturn))
                    val subtotalReturn = reserveContentsInfoReturn.subTotal
                    if (subtotalReturn != null) {
                        binding.returnSubtotalPriceView.setSubtotal(subtotalReturn)
                    } else {
                        binding.returnSubtotalPriceHeaderSeparator.root.isVisible = false
                        binding.returnSubtotalPriceHeader.isVisible = false
                        binding.returnSubtotalPriceViewSeparator.root.isVisible = false
                        binding.returnSubtotalPriceView.isVisible = false
                    }
                    pointViewReturn.bindPoint(reserveContentsInfoReturn.reservePoint, viewModel.isChangeDowngrade)

                    viewModel.buildProductInfo(reserveContentsInfoReturn).businessNumber.also { businessNumber ->
                        binding.returnBusinessNumberInfoItemView.setBusinessNumber(businessNumber)
                        // Same three-part condition as for the outward trip. Only when all three
                        // hold is the return business number view swapped for
                        // returnAgtInquiryNumberItemView.
                        if (viewModel.isChangeDowngrade && viewModel.buildProductInfo(reserveContentsInfoReturn).isTravel && businessNumber is BusinessNumber.Available) {
                            binding.returnBusinessNumberInfoItemView.isVisible = false
                            // AGT照会番号を表示
                            binding.returnAgtInquiryNumberItemView.apply {
                                isVisible = true
                                setBusinessNumber(businessNumber)
                            }
                        }
                    }
                }
            }
            // Both totals receive the whole view model rather than one direction's entry, so they
            // read the round-trip figures from it themselves.
            totalPriceView.setViewModel(viewModel)
            totalPointView.setViewModel(viewModel)
        }

        // The credit card block is hidden entirely only when neither direction has a card. A
        // missing entry counts as no card because of the ?. chain.
        if (viewModel.reserveContents[RoundTrip.OUTWARD.code]?.creditCard == null && viewModel.reserveContents[RoundTrip.RETURN.code]?.creditCard == null) {
            creditCardItemView.isVisible = false
            creditCardItemViewReturn.isVisible = false
            totalCreditCardItemView.isVisible = false
        } else {
            // Round trip, not a change: the per-direction card views are hidden and the total card
            // view shows the return entry's card. Round trip with a change: the total view is
            // hidden, and the outward and return views show old-versus-new comparisons, marked
            // CHANGE and REFUND.
            if (viewModel.hasReturn()) {
                creditCardItemView.isVisible = false
                if (viewModel.isChangeDowngrade) {
                    totalCreditCardItemView.isVisible = false
                    creditCardItemView.showComparison(viewModel.oldCreditCards[RoundTrip.OUTWARD.code], viewModel.newCreditCards[RoundTrip.OUTWARD.code], ModifyReserveType.CHANGE)
                    creditCardItemViewReturn.showComparison(viewModel.oldCreditCards[RoundTrip.RETURN.code], viewModel.newCreditCards[RoundTrip.RETURN.code], ModifyReserveType.REFUND)
                } else {
                    creditCardItemViewReturn.isVisible = false
                    totalCreditCardItemView.isVisible = true
                    totalCreditCardItemView.setCreditCard(viewModel.reserveContents[RoundTrip.RETURN.code]?.creditCard)
                }
            } else {
                // One-way trip: a change compares the outward old and new cards. Otherwise the
                // outward entry's card is shown directly.
                if (viewModel.isChangeDowngrade) {
                    creditCardItemView.showComparison(viewModel.oldCreditCards[RoundTrip.OUTWARD.code], viewModel.newCreditCards[RoundTrip.OUTWARD.code], ModifyReserveType.CHANGE)
                } else {
                    creditCardItemView.setCreditCard(viewModel.reserveContents[RoundTrip.OUTWARD.code]?.creditCard)
                }
            }
        }

        // Only card pages show the security code input. submitReservation still reads its code in
        // every case.
        securityCodeInputView.isVisible = viewModel.isCardPage

        // A fresh LinearLayoutManager is needed for each new RecyclerView, while the adapter is
        // the one kept in the field.
        binding.latestTrainListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReserveConfirmFragment.adapter
        }

        // For the foreign build, both agreement views get FAQ title and description text in place
        // of their layout text. Their click handler stays the same.
        if (Binary.isForeign()) {
            confirmationAgreements.forEach { agreement ->
                agreement.setTitle(getString(R.string.reserve_confirmation_faq))
                agreement.setDescription(getString(R.string.reserve_confirmation_faq_description))
            }
        }
    }

    /**
     * Hook from DetectPopBackStackFragment. It repeats the action-bar and caption setup from
     * onResume.
     */
    override fun detectPopBackStack() {
        super.detectPopBackStack()
        updateActionBar(
            getActionBarStyle(),
            getString(R.string.reserve_confirmation_title),
            false
        )
        listener?.onLeftItemSelected(viewModel.caption)
    }

    /**
     * Returning false lets the NestedScrollView handle the touch as usual after the keyboard is
     * hidden.
     */
    private fun onScrollViewTouch(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    private fun onSecurityCodeInfoRequested() {
        listener?.onSecurityCodeInfoRequested()
    }

    /**
     * With a seat warning, the reservation is submitted only if the user accepts the dialog.
     * Declining logs an event and stays on the screen. With no warning, submission happens at
     * once.
     */
    private fun onContinueReservation() {
        activity?.hideKeyboard()
        if (viewModel.hasAnyMessage) {
            // 座席数に関する警告がある場合は警告を表示
            val title = getString(R.string.reserve_confirmation_reserve_warning_seat_title)
            // The attention message takes priority over the order info message. If neither is
            // present the dialog body is an empty string.
            val message = when {
                viewModel.isAttentionPresent -> viewModel.attentionMessage.getJoinedString()
                viewModel.isOrderInfoPresent -> viewModel.orderInfoMessage.getJoinedString()
                else -> ""
            }
            // The accept button label depends on whether the flow is a change or a new
            // reservation.
            val positiveButtonText = if (viewModel.isChangeDowngrade) {
                R.string.reserve_confirmation_reserve_warning_seat_change_agree
            } else {
                R.string.reserve_confirmation_reserve_warning_seat_agree
            }
            showAlertDialog(
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                positiveButtonListener = { _, _ ->
                    logEvent(
                        "select_content",
                        bundleOf("content_type" to AnalyticsConstants.TOUCH_RESERVE_WARNING_SEAT_POSITIVE.label)
                    )
                    submitReservation()
                },
                negativeButtonText = R.string.terms_disagree_button,
                negativeButtonListener = { _, _ ->
                    logEvent(
                        "select_content",
                        bundleOf("content_type" to AnalyticsConstants.TOUCH_RESERVE_WARNING_SEAT_NEGATIVE.label)
                    )
                },
                styleRes = R.style.AlertDialogCustomThemeThatButtonColorIsDarkCerulean
            )
        } else {
            submitReservation()
        }
    }

    /**
     * Hides the keyboard and logs the restart tap before handing navigation to the host.
     */
    private fun onRestart() {
        activity?.hideKeyboard()
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_RESERVE_RESTART.label)
        )
        listener?.onRestartReservation()
    }

    private fun onBackToProductSelectClick() {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_RESERVE_BACK_TO_PRODUCT_SELECT.label)
        )
        listener?.onBackToProductSelect()
    }

    private fun onAgreementRequested() {
        listener?.onAgreementRequested()
    }

    /**
     * Worked example: a change with a round trip, outward not delayed and return delayed, gives
     * TOUCH_RESERVE_CHANGE_DELAY. A one-way trip never looks at the return delay. A missing
     * product info or delay flag counts as not delayed.
     */
    private fun submitReservation() {
        // Picks the analytics event from change/purchase and whether any train is delayed
        val isDelayedOutward = viewModel.getProductInfo(RoundTrip.OUTWARD)?.delayTrainFlag?.isDelayed() ?: false
        val targetReserve = when {
            viewModel.isChangeDowngrade -> when {
                viewModel.hasReturn() -> {
                    val isDelayedReturn = viewModel.getProductInfo(RoundTrip.RETURN)?.delayTrainFlag?.isDelayed() ?: false
                    if (isDelayedOutward || isDelayedReturn) {
                        AnalyticsConstants.TOUCH_RESERVE_CHANGE_DELAY
                    } else {
                        AnalyticsConstants.TOUCH_RESERVE_CHANGE
                    }
                }
                else -> {
                    if (isDelayedOutward) {
                        AnalyticsConstants.TOUCH_RESERVE_CHANGE_DELAY
                    } else {
                        AnalyticsConstants.TOUCH_RESERVE_CHANGE
                    }
                }
            }
            else -> when {
                viewModel.hasReturn() -> {
                    val isDelayedReturn = viewModel.getProductInfo(RoundTrip.RETURN)?.delayTrainFlag?.isDelayed() ?: false
                    if (isDelayedOutward || isDelayedReturn) {
                        AnalyticsConstants.TOUCH_RESERVE_PURCHASE_DELAY
                    } else {
                        AnalyticsConstants.TOUCH_RESERVE_PURCHASE
                    }
                }
                else -> {
                    if (isDelayedOutward) {
                        AnalyticsConstants.TOUCH_RESERVE_PURCHASE_DELAY
                    } else {
                        AnalyticsConstants.TOUCH_RESERVE_PURCHASE
                    }
                }
            }
        }
        // item_id is one field of this value, chosen by credential type and, for one type, by
        // whether the device is a foreign build.
        val itemAnalyticsConstants = targetReserve.itemId
        // Credential types other than the three named here log nothing, but the reservation is
        // still submitted below.
        when (credentialType) {
            CredentialType.J_WEST, CredentialType.EXPRESS_RESERVE -> {
                logEvent(
                    "select_content",
                    bundleOf(
                        "content_type" to targetReserve.label,
                        "item_id" to itemAnalyticsConstants!!.jp
                    )
                )
            }
            CredentialType.SMART_EX -> {
                if (isForeignAndroid()) {
                    logEvent(
                        "select_content",
                        bundleOf(
                            "content_type" to targetReserve.label,
                            "item_id" to itemAnalyticsConstants!!.orId
                        )
                    )
                } else {
                    logEvent(
                        "select_content",
                        bundleOf(
                            "content_type" to targetReserve.label,
                            "item_id" to itemAnalyticsConstants!!.smartEx
                        )
                    )
                }
            }
            else -> {
            }
        }
        // Runs after any logging, and it is the only point where the reservation leaves this
        // screen. The isChange argument is the view model's isChangeDowngrade.
        listener?.onSubmitReservation(securityCodeInputView.code, viewModel.isChangeDowngrade)
    }

    /**
     * The normal action bar style is used only when the view model enables the drawer. Otherwise
     * the no-drawer style is used.
     */
    private fun getActionBarStyle() = when {
        viewModel.isDrawerEnabled() -> ActionBarStyle.NORMAL
        else -> ActionBarStyle.NO_DRAWER
    }

    /**
     * These views are assigned in onViewCreated and point into the current binding, so they must
     * not be used after onDestroyView.
     */
    private lateinit var productInfoView: ProductInfoDelayTrainView
    private lateinit var trainInfoListView: TrainInfoListView
    private lateinit var continueReservationButton: Button
    private lateinit var pointView: ReserveConfirmPointView
    private lateinit var creditCardItemView: CreditCardInfoItemView
    private lateinit var securityCodeInputView: SecurityCodeInputView
    private lateinit var securityCodeInfoButton: ImageButton

    private lateinit var returnHeader: LinearLayout
    private lateinit var outwardHeader: LinearLayout

    /**
     * Return-trip and total views. They are assigned in every case, but they are only filled when
     * hasReturn is true.
     */
    private lateinit var productInfoViewReturn: ProductInfoDelayTrainView
    private lateinit var trainInfoListViewReturn: TrainInfoListView
    private lateinit var pointViewReturn: ReserveConfirmPointView
    private lateinit var creditCardItemViewReturn: CreditCardInfoItemView
    private lateinit var totalPriceView: ReserveTotalPriceView
    private lateinit var totalCreditCardItemView: CreditCardInfoItemView
    private lateinit var totalPointView: ReserveTotalPointView

    /**
     * Must be implemented by the host Activity for onAttach to pick it up. It also inherits the
     * toolbar callback used for the caption.
     */
    interface OnReserveConfirmationListener : ToolbarSetItemListener {
        fun onRestartReservation()
        fun onAgreementRequested()
        fun onSecurityCodeInfoRequested()
        fun onBackToProductSelect()
        /**
         * Receives the text from the security code input, even when that input is hidden, together
         * with the change flag.
         */
        fun onSubmitReservation(securityCode: String, isChange: Boolean)
    }

}
