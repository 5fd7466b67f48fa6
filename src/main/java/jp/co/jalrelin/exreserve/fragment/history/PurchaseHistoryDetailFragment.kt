/*
 * Shows the details of one purchase history entry from a view model passed in the fragment
 * arguments, hides each row whose data is missing, and forwards receipt and change-history taps to
 * the host activity. newInstance puts the view model into the arguments, and the lazy viewModel
 * property reads it back on first use. onCreateView inflates the binding, onViewCreated fills
 * every row from the view model, and onDestroyView clears the binding, so bindingOrThrow may only
 * be read between those two calls. The listener is set in onAttach only when the host context
 * implements the interface; otherwise taps reach no one.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentPurchaseHistoryDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.ReceiptDispType
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryDetailViewModel

class PurchaseHistoryDetailFragment : BaseFragment() {

    companion object {
        private const val KEY_VIEW_MODEL = "history_view_model"

        /**
         * Use this factory rather than the constructor: the view model travels in the arguments
         * bundle, so it is restored when the fragment is re-created. It is read back with
         * getSerializable, so it must be Serializable.
         */
        fun newInstance(viewModel: PurchaseHistoryDetailViewModel): PurchaseHistoryDetailFragment {
            val fragment = PurchaseHistoryDetailFragment()
            fragment.arguments = bundleOf(
                KEY_VIEW_MODEL to viewModel
            )
            return fragment
        }
    }

    // region Parameters

    private var binding: FragmentPurchaseHistoryDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * binding is null outside that span.
     */
    private val bindingOrThrow: FragmentPurchaseHistoryDetailBinding
        get() = binding!!

    private val viewModel by lazy {
        // The cast is to a non-null type, so a fragment created without newInstance, or with
        // missing arguments, throws here on first access.
        arguments?.getSerializable(KEY_VIEW_MODEL) as PurchaseHistoryDetailViewModel
    }

    /**
     * Stays null when the host does not implement the interface, so both click handlers call it
     * only through a safe call.
     */
    private var listener: OnPurchaseHistoryDetailListener? = null

    // endregion

    // region Views

    private lateinit var subtitleView: SubTitleView
    private lateinit var personalNumberInfoView: TrainInfoItemView
    private lateinit var timeInfoView: TrainInfoItemView
    private lateinit var stationInfoView: TrainInfoRangeItemView
    private lateinit var productInfoView: TrainInfoItemView
    private lateinit var trainInfoListView: TrainInfoListView
    private lateinit var totalLabelView: TextView
    private lateinit var totalPriceView: TextView
    private lateinit var creditCardItemView: CreditCardInfoItemView
    private lateinit var noticeView: View
    private lateinit var receiptArea: View
    private lateinit var publishReceiptButton: Button
    private lateinit var changeHistoryButton: TextView

    // endregion

    interface OnPurchaseHistoryDetailListener {
        fun onReceiptRequested(count: Int)
        fun onChangeHistoryRequested(reservedNumber: String)
    }

    // region Override functions.

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface is accepted silently; clicks are then not
        // forwarded.
        if (context is OnPurchaseHistoryDetailListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPurchaseHistoryDetailBinding.inflate(inflater, container, false)
        return bindingOrThrow.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it stays in the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Setting the title on each resume applies it again whenever this fragment returns to the
        // foreground.
        setActionBarTitle(
            getString(R.string.history_detail_toolbar_title),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subtitleView = bindingOrThrow.reservedNumberSubtitleView.also {
            it.showInfo(viewModel.reservedNumber)
        }
        personalNumberInfoView = bindingOrThrow.historyDetailPersonalNumberInfo.also {
            // The row is shown only when there is a personal card number. The operation message
            // only replaces the title, and a null message keeps the layout's default title.
            if (viewModel.personalCardNumber.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                viewModel.operationMessage?.getJoinedString()?.let { title ->
                    it.setTitleText(title)
                }
                it.setInfoText(viewModel.personalCardNumber)
            }
        }
        timeInfoView = bindingOrThrow.historyDetailTimeInfo.also {
            // With no date the whole row is hidden; otherwise the date is formatted with the
            // date-and-weekday pattern.
            if (viewModel.date == null) {
                it.visibility = View.GONE
            } else {
                it.setInfoText(
                    DateUtil.formatDate(
                        getString(R.string.format_with_date_and_week),
                        viewModel.date!!
                    )
                )
            }
        }
        stationInfoView = bindingOrThrow.historyDetailStationInfo.also {
            val departureStation = viewModel.departureStation
            val arrivalStation = viewModel.arrivalStation
            // Both stations are needed to show the range; if either one is null, the whole row is
            // hidden rather than showing half a range.
            if (departureStation != null && arrivalStation != null) {
                val departureStationName = getString(departureStation.nameRes)
                val arrivalStationName = getString(arrivalStation.nameRes)
                it.setRangeText(departureStationName, arrivalStationName)
            } else {
                it.visibility = View.GONE
            }
        }
        productInfoView = bindingOrThrow.historyDetailProductInfo.also {
            if (viewModel.comment.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.setInfoText(viewModel.comment)
            }
        }
        trainInfoListView = bindingOrThrow.historyDetailTrainInfoList.also {
            it.setTrainInfoList(viewModel.trainInfoList)
        }
        totalLabelView = bindingOrThrow.historyDetailTotalLabel.also {
            // Only the REFUND use type gets the refund charge label; any other value, null
            // included, gets the plain total label.
            it.setText(
                if (viewModel.useType == UseTypeCode.REFUND) {
                    R.string.refund_charge_price
                } else {
                    R.string.total_label
                }
            )
        }
        totalPriceView = bindingOrThrow.historyDetailTotalPrice.also {
            // Only the base price is shown, formatted with the view's own context.
            it.text = StringUtil.formatPrice(it.context, viewModel.price.basePrice)
        }
        creditCardItemView = bindingOrThrow.historyDetailCreditItem.also {
            // Both the card company and the card number must be non-empty; if either is missing,
            // the card row is hidden.
            if (viewModel.creditCardCompany.isNullOrEmpty() || viewModel.creditCardNumber.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.setCardSummary(viewModel.creditCardCompany, viewModel.creditCardNumber)
            }
        }
        noticeView = bindingOrThrow.historyInfoLayout.also {
            // When details are available, the visibility set in the layout is left unchanged.
            if (!viewModel.isDetailAvailable()) {
                it.visibility = View.GONE
            }
        }
        receiptArea = bindingOrThrow.publishReceiptButtonLayout.also {
            // The receipt area is shown or hidden only by the display type's isVisible flag, not
            // by the button text chosen below.
            it.visibility =
                if (viewModel.dispType.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        publishReceiptButton = bindingOrThrow.publishReceiptButton.also {
            // Purchase receipts and refund-fee receipts share one label choice. For example,
            // RECEIPT_REFUND_FEE with isDetailFlag false shows the sales-slip text. A refund
            // statement gets its own text, and any other display type leaves the button text
            // empty.
            val buttonText = when (viewModel.dispType) {
                ReceiptDispType.RECEIPT_PURCHASE, ReceiptDispType.RECEIPT_REFUND_FEE -> {
                    getString(
                        if (viewModel.isDetailFlag)
                            R.string.issue_receipt
                        else
                            R.string.issue_sales_slip
                    )
                }
                ReceiptDispType.REFUND_STATEMENT -> {
                    getString(R.string.issue_refund_statement)
                }
                else -> ""
            }

            it.text = buttonText
            // The click listener is attached whatever the display type, so a visible button always
            // forwards the request.
            it.setOnClickListener {
                onReceiptClicked()
            }
        }
        changeHistoryButton = bindingOrThrow.changedHistoryButton.also {
            it.setOnClickListener {
                onChangeHistoryClicked()
            }
        }
    }

    // endregion

    // region Activity <-> Fragment communication structure

    private fun onChangeHistoryClicked() {
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_CHANGE_HISTORY_BUTTON.label
            )
        )
        // The analytics event is logged before the reserved number is forwarded, so it is recorded
        // even when no listener is attached.
        listener?.onChangeHistoryRequested(viewModel.reservedNumber)
    }

    private fun onReceiptClicked() {
        // Passes the view model's count to the host. Unlike the change-history tap, no analytics
        // event is logged here.
        listener?.onReceiptRequested(viewModel.count)
    }

    // endregion
}
