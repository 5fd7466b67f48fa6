/*
 * Shows the refund details for the user to confirm, using the same view layout and trip handling
 * as the completion screen but with a normal action bar and a continue button. onViewCreated binds
 * the views, takes the outward and return contents from the view model's list by trip code, and
 * fills the product, train, price and business-number views. The return section and the total are
 * added only when both trips exist. Tapping continue logs an analytics select-content event first
 * and then calls onConfirmClicked on the attached context, if that context implements the
 * listener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRefundConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.RefundPriceView
import jp.co.jalrelin.exreserve.view.reservation.TotalRefundPriceView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundConfirmViewModel

class RefundConfirmFragment : BaseFragment() {

    /**
     * The attached context must implement this to get the caption on resume and the continue tap;
     * otherwise listener stays null and both are ignored.
     */
    interface OnRefundConfirmationListener : ToolbarSetItemListener {
        fun onConfirmClicked()
    }

    /**
     * Lazily read from the arguments set by newInstance; without that argument, casting null to
     * the non-null type throws on first use.
     */
    private val viewModel: RefundConfirmViewModel by lazy {
        arguments?.getSerializable(EXTRA_REFUND_CONFIRMATION_VIEW_MODEL) as RefundConfirmViewModel
    }
    private var listener: OnRefundConfirmationListener? = null
    private var _binding: FragmentRefundConfirmationBinding? = null
    /**
     * Non-null accessor over _binding, valid only while the view exists; use outside
     * onCreateView..onDestroyView throws.
     */
    private val binding get() = _binding!!

    private lateinit var productInfoView: ProductInfoView
    private lateinit var trainInfoListView: TrainInfoListView
    private lateinit var refundPriceView: RefundPriceView
    private lateinit var refundConfirmationReturnHeader: LinearLayout
    private lateinit var refundConfirmationOutwardHeader: LinearLayout
    private lateinit var productInfoViewReturn: ProductInfoView
    private lateinit var trainInfoListViewReturn: TrainInfoListView
    private lateinit var refundPriceViewReturn: RefundPriceView
    private lateinit var totalRefundPriceView: TotalRefundPriceView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRefundConfirmationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRefundConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Prevents calls into a context the fragment has been detached from.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.refund_confirmation_title),
            false,
        )
        // Repeated on every resume, so the caption is passed again whenever the screen returns to
        // the foreground.
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productInfoView = binding.refundConfirmationProductInfo
        trainInfoListView = binding.refundConfirmationTrainInfoList
        refundPriceView = binding.refundPriceView
        refundConfirmationReturnHeader = binding.refundConfirmationReturnHeader
        refundConfirmationOutwardHeader = binding.refundConfirmationOutwardHeader
        productInfoViewReturn = binding.refundConfirmationProductInfoReturn
        trainInfoListViewReturn = binding.refundConfirmationTrainInfoListReturn
        refundPriceViewReturn = binding.refundPriceViewReturn
        totalRefundPriceView = binding.totalRefundPriceView

        binding.refundConfirmationContinue.setOnClickListener {
            onConfirmButtonClick()
        }

        // Indexed by trip code; a one-way refund leaves one of the two lookups null.
        var outward: RefundContentsInfo? = viewModel.refundContentsInfoList[RoundTrip.OUTWARD.code]
        var returnTrip: RefundContentsInfo? = viewModel.refundContentsInfoList[RoundTrip.RETURN.code]

        // With only a return trip, it is shown in the outward slot
        if (outward == null) {
            // Example: with only RETURN present, outward becomes that entry and returnTrip becomes
            // null, so it is drawn in the single outward section without headers.
            outward = returnTrip
            returnTrip = null
        }

        // Throws when the list holds neither trip, so the view model must supply at least one.
        refundPriceView.setRefundPrice(outward!!)

        productInfoView.setProductInfo(viewModel.toProductInfo(outward))
        trainInfoListView.setTrainInfoList(viewModel.getTrainInfoList(outward))

        // toProductInfo is evaluated a second time just to read the business number.
        val outwardBusinessNumber = viewModel.toProductInfo(outward).businessNumber
        binding.businessNumberInfoItemView.setBusinessNumber(outwardBusinessNumber)

        // Entered only for a round trip; a single trip leaves both headers, the return views and
        // the total as the layout defines them.
        if (returnTrip != null) {
            productInfoViewReturn.setProductInfo(viewModel.toProductInfo(returnTrip))
            trainInfoListViewReturn.setTrainInfoList(viewModel.getTrainInfoList(returnTrip))
            refundConfirmationOutwardHeader.visibility = View.VISIBLE
            refundConfirmationReturnHeader.visibility = View.VISIBLE

            refundPriceViewReturn.setRefundPrice(returnTrip)
            // Refund and points totals are read from the view model, not computed from the two
            // trip prices.
            totalRefundPriceView.setRefund(viewModel.refund)
            totalRefundPriceView.setRefundPoint(viewModel.refundPoint)

            val returnBusinessNumber = viewModel.toProductInfo(returnTrip).businessNumber
            binding.returnBusinessNumberInfoItemView.setBusinessNumber(returnBusinessNumber)
        }
    }

    private fun onConfirmButtonClick() {
        // The event is logged before the listener is called, so it is recorded even when no
        // listener is attached.
        logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REFUND_CONFIRMATION.label,
            ),
        )
        listener?.onConfirmClicked()
    }

    companion object {
        private const val EXTRA_REFUND_CONFIRMATION_VIEW_MODEL = "refund_confirmation_view_model"

        /**
         * The view model is placed in the arguments Bundle, so it must be Serializable, and it is
         * restored from there when the fragment is recreated.
         */
        fun newInstance(viewModel: RefundConfirmViewModel): RefundConfirmFragment {
            return RefundConfirmFragment().apply {
                arguments = bundleOf(EXTRA_REFUND_CONFIRMATION_VIEW_MODEL to viewModel)
            }
        }
    }
}
