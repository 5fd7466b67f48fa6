/*
 * Shows the details of a completed refund, taken from a serializable view model that newInstance
 * places in the fragment arguments. onViewCreated binds the layout's views, looks up the outward
 * and return refund contents by trip code, and fills the product, train, price and business-number
 * views. The return section, both headers and the total are filled only when both trips are
 * present. onResume sets a drawer-less action bar and sends the caption to the attached context,
 * and the back button forwards onCompleteClicked to it when that context implements the listener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRefundCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.RefundPriceView
import jp.co.jalrelin.exreserve.view.reservation.TotalRefundPriceView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundCompleteViewModel

class RefundCompleteFragment : BaseFragment() {

    /**
     * The attached context must implement this to receive the caption on resume and the completion
     * tap; any other context leaves listener null, and both are silently dropped.
     */
    interface OnRefundCompleteListener : ToolbarSetItemListener {
        fun onCompleteClicked()
    }

    /**
     * Read once, on first access, from the arguments written by newInstance; a missing argument
     * fails the cast with an exception, because null is cast to a non-null type.
     */
    private val viewModel: RefundCompleteViewModel by lazy {
        arguments?.getSerializable(EXTRA_REFUND_COMPLETE_VIEW_MODEL) as RefundCompleteViewModel
    }
    private var listener: OnRefundCompleteListener? = null
    private var _binding: FragmentRefundCompleteBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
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
        if (context is OnRefundCompleteListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRefundCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment no longer references a destroyed view hierarchy; later binding
        // access throws instead.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callbacks reach a context the fragment is no longer attached to.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(
            ActionBarStyle.NO_DRAWER,
            getString(R.string.completion),
            false,
        )
        val model = viewModel
        // Runs on every resume, so the caption is sent again each time the screen comes back to
        // the foreground.
        listener?.onLeftItemSelected(model.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productInfoView = binding.refundCompleteProductInfo
        trainInfoListView = binding.refundCompleteTrainInfoList
        refundPriceView = binding.refundPriceView
        refundConfirmationReturnHeader = binding.refundCompleteReturnHeader
        refundConfirmationOutwardHeader = binding.refundCompleteOutwardHeader
        productInfoViewReturn = binding.refundCompleteProductInfoReturn
        trainInfoListViewReturn = binding.refundCompleteTrainInfoListReturn
        refundPriceViewReturn = binding.refundPriceViewReturn
        totalRefundPriceView = binding.totalRefundPriceView

        binding.refundCompleteBack.setOnClickListener {
            onCompleteButtonClick()
        }

        // Either entry may be missing from the map, so both lookups stay nullable.
        var outward: RefundContentsInfo? = viewModel.contentsInfos[RoundTrip.OUTWARD.code]
        var returnTrip: RefundContentsInfo? = viewModel.contentsInfos[RoundTrip.RETURN.code]

        // With only a return trip, it is shown in the outward slot
        if (outward == null) {
            // Example: a map holding only the RETURN entry gives outward = that entry and
            // returnTrip = null, so the single-trip layout is used.
            outward = returnTrip
            returnTrip = null
        }

        // Throws if the map has neither entry; at least one trip must be present.
        refundPriceView.setRefundPrice(outward!!)

        productInfoView.setProductInfo(viewModel.getProductInfo(outward))
        trainInfoListView.setTrainInfoList(viewModel.getTrainInfoList(outward))

        // getProductInfo is called again here only to read the business number.
        val outwardBusinessNumber = viewModel.getProductInfo(outward).businessNumber
        binding.businessNumberInfoItemView.setBusinessNumber(outwardBusinessNumber)

        // Only reached when both trips exist; otherwise the headers, return views and total keep
        // whatever state the layout gives them.
        if (returnTrip != null) {
            productInfoViewReturn.setProductInfo(viewModel.getProductInfo(returnTrip))
            trainInfoListViewReturn.setTrainInfoList(viewModel.getTrainInfoList(returnTrip))
            refundConfirmationOutwardHeader.visibility = View.VISIBLE
            refundConfirmationReturnHeader.visibility = View.VISIBLE

            refundPriceViewReturn.setRefundPrice(returnTrip)
            // The total and points come straight from the view model rather than being summed from
            // the two trips here.
            totalRefundPriceView.setRefund(viewModel.refund)
            totalRefundPriceView.setRefundPoint(viewModel.refundPoint)

            val returnBusinessNumber = viewModel.getProductInfo(returnTrip).businessNumber
            binding.returnBusinessNumberInfoItemView.setBusinessNumber(returnBusinessNumber)
        }
    }

    private fun onCompleteButtonClick() {
        listener?.onCompleteClicked()
    }

    companion object {
        private const val EXTRA_REFUND_COMPLETE_VIEW_MODEL = "refund_complete_view_model"

        /**
         * The view model must be Serializable, because it is stored in the arguments Bundle and
         * read back with getSerializable, which also lets it survive fragment recreation.
         */
        fun newInstance(viewModel: RefundCompleteViewModel): RefundCompleteFragment {
            return RefundCompleteFragment().apply {
                arguments = bundleOf(EXTRA_REFUND_COMPLETE_VIEW_MODEL to viewModel)
            }
        }
    }
}
