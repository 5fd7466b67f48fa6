/*
 * Shows the outcome of a partial refund, built from a RefundPartCompleteViewModel handed in
 * through the fragment arguments. newInstance stores the view model and onCreate restores it.
 * onViewCreated first raises an error dialog when the view model carries a message, then copies
 * the view model's fields into the guide text, product, train, price and point views. onResume
 * sets the action bar and pushes the caption and schedule list to the host listener. The complete
 * button reports to the host, while the pick-up link and the service-status dialog open pages
 * outside the app.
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentRefundPartComplateBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.ReserveCompleteDetailView
import jp.co.jalrelin.exreserve.view.reservation.ReserveDelayTrainLinkView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartCompleteViewModel
import java.util.Locale

class RefundPartCompleteFragment: BaseFragment() {

    private var _binding: FragmentRefundPartComplateBinding? = null
    private val binding get() = _binding!!

    /**
     * Present only while attached to a host that implements OnRefundPartCompleteListener;
     * otherwise the complete button and the resume callbacks reach no one.
     */
    private var listener: OnRefundPartCompleteListener? = null
    private lateinit var viewModel: RefundPartCompleteViewModel

    private lateinit var guideMessage: TextView
    private lateinit var pickUpLink: ReserveLinkItemView
    private lateinit var completeDetail: ReserveCompleteDetailView
    private lateinit var productInfo: ProductInfoView
    private lateinit var trainLink: ReserveDelayTrainLinkView
    private lateinit var businessNumberInfo: BusinessNumberInfoItemView
    private lateinit var trainInfoList: TrainInfoListView
    private lateinit var totalPrice: ReserveTotalPriceView
    private lateinit var totalPoint: ReserveTotalPointView
    private lateinit var completeButton: Button

    companion object {
        private const val ARGUMENT_REFUND_ALL_OR_PART_CONFIRM_VIEW_MODEL =
            "refund_all_or_part_confirm_view_model"
        /**
         * The view model is stored in the arguments and read back with getSerializable in
         * onCreate, so it must be Serializable, and it comes back with the arguments when the
         * fragment is recreated.
         */
        fun newInstance(viewModel: RefundPartCompleteViewModel):
                RefundPartCompleteFragment {
            val fragment = RefundPartCompleteFragment()
            val args = bundleOf(ARGUMENT_REFUND_ALL_OR_PART_CONFIRM_VIEW_MODEL to viewModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Besides the toolbar callbacks, the host is asked to finish the flow and is given the
     * schedules held by the view model.
     */
    interface OnRefundPartCompleteListener: ToolbarSetItemListener {
        fun onCompleteRequested()
        fun onSchedulesUpdated(schedules: List<Schedule>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnRefundPartCompleteListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = arguments
            ?.getSerializable(ARGUMENT_REFUND_ALL_OR_PART_CONFIRM_VIEW_MODEL) as RefundPartCompleteViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRefundPartComplateBinding.inflate(inflater, container, false)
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

        updateActionBar(
            ActionBarStyle.NO_DRAWER,
            getString(R.string.completion), false
        )

        // Both calls repeat on every resume, so the host receives the caption and the schedule
        // list again whenever the screen returns.
        listener?.onLeftItemSelected(viewModel.caption)
        listener?.onSchedulesUpdated(viewModel.scheduleList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // NOTE エラーがある場合、エラーダイアログを出力する
        if (viewModel.message.isNotEmpty()) {
            // The dialog only overlays the screen; the code below still binds every view from the
            // same view model.
            showErrorDialog()
        }
        guideMessage = binding.refundPartCompleteReservationGuideMessage
        pickUpLink = binding.refundPartCompletePickUpView
        completeDetail = binding.refundPartCompleteDetailView
        productInfo = binding.refundPartCompleteProductInfoView
        trainLink = binding.refundPartCompleteReserveDelayTrainLinkView
        businessNumberInfo = binding.refundPartCompleteBusinessNumberInfoView
        trainInfoList = binding.refundPartCompleteTrainInfoListView
        totalPrice = binding.refundPartCompleteTotalPriceView
        totalPoint = binding.refundPartCompleteTotalPointView

        val guideText = viewModel.longMidTermGuide
        guideMessage.text = guideText
        // An empty guide hides the guide line instead of leaving a blank gap.
        guideMessage.isVisible = guideText.isNotEmpty()
        // The pick-up link is shown only when Binary.isForeign() returns true, and its description
        // line is always hidden.
        pickUpLink.isVisible = Binary.isForeign()
        pickUpLink.setDescriptionVisibility(false)
        pickUpLink.setOnClickListener {
            openPickUpUrl()
        }
        // Most sub-views take one part of the view model, while the detail and total price views
        // take the whole view model.
        productInfo.setProductInfo(viewModel.productInfo)
        trainInfoList.setTrainInfoList(viewModel.trainInfoList)
        completeDetail.setViewModel(viewModel)
        trainLink.setOnClickListener {
            showTrafficInfoDialog()
        }
        // The business number is taken from the product info, not from a separate view model
        // field.
        businessNumberInfo.setBusinessNumber(viewModel.productInfo.businessNumber)
        totalPrice.setViewModel(viewModel)
        totalPoint.setPoints(viewModel.beforeUsePoint, viewModel.afterUsePoint, true)

        completeButton = binding.refundCompleteCompleteButton
        completeButton.setOnClickListener {
            notifyCompleteRequested()
        }
    }

    private fun openPickUpUrl() {
        // The pick-up address comes from a string resource and is opened by whichever app handles
        // ACTION_VIEW for that URI.
        val uri = Uri.parse(getString(R.string.pick_up_url))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun showTrafficInfoDialog() {
        // Returns without showing anything if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        val items = arrayOf(
            getString(R.string.service_status_jalrelin_and_jr_west),
            getString(R.string.service_status_jr_kyushu)
        )
        // This event is logged when the dialog opens, and a second event is logged once an item is
        // chosen.
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_REFUND_PART_COMPLETE_SERVICE_STATUS.label
            )
        )

        AlertDialog.Builder(activity)
            .setItems(items) { _, which ->
                val url: String

                // which is the index into items: tapping the second entry gives 1 and opens the
                // Kyushu page, while 0, the first entry, falls to else and opens the central and
                // west page.
                when (which) {
                    1 -> {
                        logEvent(
                            "select_content",
                            bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_KYUSYU.label)
                        )
                        // Locale.getDefault() is read at tap time, so it follows the device
                        // setting in effect when the item is chosen.
                        url = ExternalLink.TrafficInfoKyushu.trafficInfoUrl(Locale.getDefault())
                    }
                    else -> {
                        logEvent(
                            "select_content",
                            bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST.label)
                        )
                        url = ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(Locale.getDefault())
                    }
                }

                openUrl(url)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun notifyCompleteRequested() {
        listener?.onCompleteRequested()
    }

    private fun showErrorDialog() {
        // Shows viewModel.message with the R.string.ok resource; every other argument except one
        // true flag is null.
        showAlertDialog(
            null,
            viewModel.message,
            R.string.ok,
            null,
            null,
            true,
            null
        )
    }
}
