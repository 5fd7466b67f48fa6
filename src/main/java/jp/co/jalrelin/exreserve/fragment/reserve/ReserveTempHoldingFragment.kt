/*
 * Shows a temporarily held itinerary, with a forward leg and a backward leg, each made of holding
 * info and a list of train views, plus buttons to choose the backward leg, go next or cancel. The
 * view model comes from the fragment arguments, and the host activity, if it implements the
 * listener interface, receives every selection. onViewCreated builds both legs and, for each leg,
 * hides either the already-used view or the train container, depending on whether that leg's info
 * exists. onResume sets the title from isForwardAvailable and then notifies the listener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentReserveTempHoldingBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.view.reservation.ReserveTempHoldingTrainView
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveTempHoldingViewModel

/**
 * 予約仮押さえの内容を表示するFragment
 */
class ReserveTempHoldingFragment : BaseFragment() {

    companion object {
        // ViewModelのキー
        private const val ARG_VIEW_MODEL = "arg_temp_holding_view_model"

        fun newInstance(viewModel: ReserveTempHoldingViewModel): ReserveTempHoldingFragment {
            return ReserveTempHoldingFragment().apply {
                arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
            }
        }
    }

    /**
     * 表示データ保持のためのViewModel
     */
    private val viewModel: ReserveTempHoldingViewModel by lazy {
        // The non-null cast throws if the arguments or this entry are missing, so the fragment
        // must be created through newInstance.
        arguments?.getSerializable(ARG_VIEW_MODEL) as ReserveTempHoldingViewModel
    }

    private var _binding: FragmentReserveTempHoldingBinding? = null
    private val binding: FragmentReserveTempHoldingBinding
        get() = _binding!!
    /**
     * Null when the host does not implement the interface, in which case every button tap does
     * nothing.
     */
    private var listener: OnReserveTempHoldingOperationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // アクティビティとのやりとり用
        if (context is OnReserveTempHoldingOperationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReserveTempHoldingBinding.inflate(inflater, container, false)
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
        // The title names only the first itinerary while the forward leg is still available, and
        // all itineraries otherwise.
        val title = getString(
            if (viewModel.isForwardAvailable) {
                R.string.selected_1st_itinerary
            } else {
                R.string.selected_all_itinerary
            }
        )
        updateActionBar(
            style = ActionBarStyle.NO_DRAWER,
            title = title
        )
        // Called after updateActionBar on each resume; onLeftItemSelected comes from
        // ToolbarSetItemListener and receives the view model's caption.
        listener?.onTitleUpdate()
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is the view to hide: with forward info, trains are added and the already-used
        // view is hidden; without it, the holding info and the train container are both hidden.
        val forwardTrip = viewModel.forwardInfo?.let { forward ->
            val showTrainNumber = forward.trains.size > 1

            // The error state is shown on the forward info only for round trips, even when
            // forward.holding is true.
            binding.forwardInfo.setHoldingInfo(forward.departureDate, forward.seatsCount, !viewModel.isForwardAvailable && forward.holding){
                // Tapping the forward holding info selects the forward leg of the round trip.
                listener?.onRoundTripSelected(ReserveTicketType.ROUND_TRIP_FORWARD)
            }
            // A train index is passed only for multi-train legs; for example, two trains get 0 and
            // 1, while a single train gets null.
            forward.trains.forEachIndexed { i, train ->
                binding.forwardTrains.apply {
                    ReserveTempHoldingTrainView(context).also { view ->
                        view.setTrain(train, if(showTrainNumber) i else null)
                        addView(view)
                    }
                }
            }
            binding.forwardAlreadyUsed
        } ?: run {
            binding.forwardInfo.isGone = true
            binding.forwardTrains
        }
        forwardTrip.isGone = true

        // While the forward leg is available, the whole backward section is hidden and the train
        // container is returned, so it gets hidden as well.
        val backwardTrip = if (viewModel.isForwardAvailable) {
            binding.backwardHeader.isGone = true
            binding.backwardAlreadyUsed.isGone = true
            binding.backwardInfo.isGone = true
            binding.backwardTrains
        } else {
            viewModel.backwardInfo?.let { backward ->
                val showTrainNumber = backward.trains.size > 1

                // Unlike the forward leg, the backward error state depends on backward.holding
                // alone.
                binding.backwardInfo.setHoldingInfo(backward.departureDate, backward.seatsCount, backward.holding) {
                    listener?.onRoundTripSelected(ReserveTicketType.ROUND_TRIP_BACKWARD)
                }
                backward.trains.forEachIndexed { i, train ->
                    binding.backwardTrains.apply {
                        ReserveTempHoldingTrainView(context).also { view ->
                            view.setTrain(train, if(showTrainNumber) i else null)
                            addView(view)
                        }
                    }
                }
                binding.backwardAlreadyUsed
            } ?: run {
                binding.backwardInfo.isGone = true
                binding.backwardTrains
            }
        }
        backwardTrip.isGone = true

        binding.backwardReservationButton.setOnClickListener {
            listener?.onRoundTripSelected(ReserveTicketType.ROUND_TRIP_BACKWARD)
        }
        // Visibility comes from isBackwardAvailable, independent of which backward views were
        // hidden above.
        binding.backwardReservationButton.isVisible = viewModel.isBackwardAvailable

        binding.nextButton.setOnClickListener {
            listener?.onNextPressed()
        }
        // The next button appears only when the view model marks the trip as round-trip only.
        binding.nextButton.isVisible = viewModel.isRoundTripOnly

        binding.cancelButton.setOnClickListener {
            // Passes true as scrollToSecondAction once the forward leg is no longer available.
            listener?.onSelectionToggled(!viewModel.isForwardAvailable)
        }
    }

    /**
     * 予約仮押さえ画面のFragment操作結果コールバック
     */
    interface OnReserveTempHoldingOperationListener : ToolbarSetItemListener {

        /**
         * 次へボタンが押されたことを通知する
         */
        fun onNextPressed()

        /**
         * 往路または復路が選択されたことを通知する
         */
        fun onRoundTripSelected(target: ReserveTicketType)

        /**
         * タイトルを設定するリクエスト
         */
        fun onTitleUpdate()
        /**
         * 選択行程の切り替えをリクエストする
         */
        fun onSelectionToggled(scrollToSecondAction: Boolean)
    }
}
