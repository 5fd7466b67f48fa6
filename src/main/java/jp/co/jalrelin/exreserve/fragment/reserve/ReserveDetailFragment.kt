/*
 * Shows one reservation from a ReserveDetailViewModel that is passed in the fragment arguments and
 * read once in onCreate. Each direction is drawn through bindWay into its own included layout, and
 * the viewModel's display flags decide which action buttons are visible. Button taps are forwarded
 * to the host if it implements OnReserveDetailListener; otherwise they do nothing. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentReservationDetailBinding
import jp.co.jalrelin.exreserve.databinding.ViewReservationDetailWayInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

/**
 * 予約詳細画面。往路・復路の商品と列車、合計金額、クレジットカードを表示し、変更・払戻し・QR チケットへの操作を受け付けます。
 */
class ReserveDetailFragment : BaseFragment() {

    /**
     * 予約の運行状況です。
     */
    enum class ReservedInfoStatus {
        DONE,
        SUSPENDED,
        DELAYED,
    }

    /**
     * Implemented by the host activity. onRideIcSpecifyRequested receives false from the outbound
     * section and true from the return section.
     */
    interface OnReserveDetailListener : ToolbarSetItemListener {
        fun onChangeReservationRequested()
        fun onRefundRequested()
        fun onRideQrRequested()
        fun onRideIcSpecifyRequested(isReturnTrip: Boolean)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held while the
     * fragment has no view.
     */
    private var binding: FragmentReservationDetailBinding? = null
    private var listener: OnReserveDetailListener? = null
    private lateinit var viewModel: ReserveDetailViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is stored only when the host implements the interface; with any other host,
        // every callback falls through the null-safe calls.
        if (context is OnReserveDetailListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments lack the key or hold another type, so the fragment must be
        // created through newInstance.
        viewModel = requireArguments().getSerializable(ARG_VIEW_MODEL) as ReserveDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentReservationDetailBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so the action bar shows this screen's title again after
        // returning from another screen.
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.reservation_number), false, viewModel.routeLabel)
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards the nullable field, which onCreateView sets just before this runs.
        val binding = binding ?: return

        bindWay(binding.forwardWayInfo, viewModel.outboundProductInfo, viewModel.outboundTrains, viewModel.outboundSubtotal)
        bindWay(binding.backwardWayInfo, viewModel.returnProductInfo, viewModel.returnTrains, viewModel.returnSubtotal)

        binding.reservationDetailTotalPrice.setViewModel(viewModel)
        binding.reservationDetailCreditCardItem.setCreditCard(viewModel.creditCard)

        binding.reservationDetailChangeButton.apply {
            visibility = if (viewModel.isChangeDisplay) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onChangeReservationRequested() }
        }
        binding.reservationDetailRefundButton.apply {
            visibility = if (viewModel.isRepayDisplay) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onRefundRequested() }
        }
        binding.reservationDetailShowQrButton.apply {
            visibility = if (viewModel.isRideQrCodeBtnDisplay) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onRideQrRequested() }
        }
        // The IC buttons sit inside each way section, and their visibility is set after bindWay.
        // If bindWay hid the section, the button stays hidden with it, whatever its own flag says.
        binding.forwardWayInfo.rideIcSpecified.apply {
            visibility = if (viewModel.isRideIcBtnDisplay) View.VISIBLE else View.GONE
            setOnClickSpecifiedListener { listener?.onRideIcSpecifyRequested(false) }
        }
        binding.backwardWayInfo.rideIcSpecified.apply {
            visibility = if (viewModel.isBackRideIcBtnDisplay) View.VISIBLE else View.GONE
            setOnClickSpecifiedListener { listener?.onRideIcSpecifyRequested(true) }
        }
    }

    /**
     * 片道分の表示。商品が無い(片道予約の復路など)ときは枠ごと隠します。
     */
    private fun bindWay(way: ViewReservationDetailWayInfoBinding, productInfo: ProductInfo?, trains: List<TrainInfo>?, subtotal: Subtotal?) {
        // A null product hides the whole section and skips the trains and subtotal, whatever they
        // hold.
        if (productInfo == null) {
            way.root.visibility = View.GONE
            return
        }
        way.root.visibility = View.VISIBLE
        way.reservationDetailProductInfo.setProductInfo(productInfo)
        // A null train list is shown as an empty list, and a null subtotal leaves the subtotal
        // view as it was.
        way.reservationDetailTrainInfoList.setTrainInfoList(trains ?: emptyList())
        subtotal?.let { way.subtotalView.setSubtotal(it) }
    }

    companion object {
        private const val ARG_VIEW_MODEL = "reserve_detail_view_model"

        fun newInstance(viewModel: ReserveDetailViewModel): ReserveDetailFragment {
            return ReserveDetailFragment().apply {
                arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
            }
        }
    }
}
