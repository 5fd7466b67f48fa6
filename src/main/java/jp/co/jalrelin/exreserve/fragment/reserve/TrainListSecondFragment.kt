/*
 * Shows the candidate second trains for a connecting journey and hands the chosen result to the
 * host. onCreate reads the view model from the arguments and builds the adapter from its results.
 * onViewCreated then fills the header from the first result, the subtitles, the header messages
 * and the list. Taps on list rows go through onItemClick, which keeps the adapter's selection and
 * the view model's selectedPosition in step. The next button reads that position back and passes
 * the chosen result's action and trains to the host listener, which onAttach picks up from the
 * context.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.databinding.FragmentTrainListSecondBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.getFirebaseAnalytics
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.view.adapter.TrainListSecondAdapter
import jp.co.jalrelin.exreserve.view.item.TrainResultItem
import jp.co.jalrelin.exreserve.view.item.TrainResultTrainInfoDelayItem
import jp.co.jalrelin.exreserve.view.item.TrainResultTrainInfoItem
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainListSecondViewModel

class TrainListSecondFragment : BaseFragment(), TrainListSecondAdapter.OnClickSecondTrainListListener {

    private var _binding: FragmentTrainListSecondBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared there;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var trainListSecondAdapter: TrainListSecondAdapter

    /**
     * onCreate assigns this from the arguments every time, so the fragment always works from the
     * view model it was created with.
     */
    @State
    var viewModel: TrainListSecondViewModel? = null

    @State
    var isFromNoVacant: Boolean = false

    /**
     * Stays null when the host does not implement the interface; every call goes through ?. and
     * then does nothing.
     */
    private var listener: OnSecondTrainSelectListener? = null

    /**
     * Each branch only turns views on, so the layout's default visibility holds for anything not
     * set. The last line is the only one that sets visibility both ways.
     */
    private fun setHeaderView(
        viewModel: TrainListSecondViewModel
    ) = with(binding) {
        if (viewModel.scheduledMessage.isNotEmpty()) {
            headerScheduledTimeGuide.apply {
                root.isVisible = true
                titleText.text = viewModel.scheduledMessage
                // The help icon is shown only when scheduledMessageQ is set, and tapping it passes
                // that text to the host.
                if (viewModel.hasScheduledMessageQ) {
                    helpIcon.apply {
                        isVisible = true
                        setOnClickListener {
                            listener?.onMessageSelected(
                                viewModel.scheduledMessageQ
                            )
                        }
                    }
                }
            }
        }

        // Only one of the departed, delay and delayGuide2 messages is shown, in that order of
        // priority. For example, with departedMessage empty and delayGuide set, the delay view
        // shows delayGuide, and a tap sends delayGuideQ.
        if (viewModel.departedMessage.isNotEmpty()) {
            // The message shows departedMessageQ, followed by delayGuide2Q if there is one,
            // otherwise by delayGuideQ. It is shown only when departedMessage is set.
            val message = when {
                viewModel.hasDelayGuide2Q -> "${viewModel.departedMessageQ}\n${viewModel.delayGuide2Q}"
                viewModel.hasDelayGuideQ -> "${viewModel.departedMessageQ}\n${viewModel.delayGuideQ}"
                else -> viewModel.departedMessageQ
            }
            delayOrDepartedTrainMessage.apply {
                isVisible = true
                bindMessage(
                    { listener?.onMessageSelected(message) },
                    viewModel.hasDepartedMessageQ,
                    viewModel.departedMessage
                )
            }
        } else if (viewModel.delayGuide.isNotEmpty()) {
            delayOrDepartedTrainMessage.apply {
                isVisible = true
                bindMessage(
                    {
                        listener?.onMessageSelected(viewModel.delayGuideQ)
                    },
                    viewModel.hasDelayGuideQ,
                    viewModel.delayGuide
                )
            }
        } else if (viewModel.delayGuide2.isNotEmpty()) {
            // Reached only when both departedMessage and delayGuide are empty; this message uses
            // the on-time view instead of the delay view.
            headerOnTimeTrainMessage.apply {
                isVisible = true
                bindMessage(
                    { listener?.onMessageSelected(viewModel.delayGuide2Q) },
                    viewModel.hasDelayGuide2Q,
                    viewModel.delayGuide2
                )
            }
        }

        if (viewModel.noteText.isNotEmpty()) {
            headerTransferGuideMessage.apply {
                root.isVisible = true
                titleText.text = viewModel.noteText
            }
        }

        // The annotation under the header follows hasAvailableTrain on every call, so it can also
        // be hidden.
        headerAnnotationDescription.root.isVisible = viewModel.hasAvailableTrain()
    }

    companion object {
        fun newInstance(viewModelSecond: TrainListSecondViewModel): TrainListSecondFragment =
            TrainListSecondFragment().apply {
                // The key must match the one onCreate reads with getSerializable.
                arguments = bundleOf("train_list_view_model" to viewModelSecond)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSecondTrainSelectListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = arguments?.getSerializable("train_list_view_model") as TrainListSecondViewModel
            ?: throw IllegalArgumentException("TrainListSecondViewModel is null")
        viewModel?.run {
            // The adapter is built once per fragment instance from the view model's trainResults,
            // so it outlives onDestroyView and keeps its selection when the view is recreated.
            trainListSecondAdapter =
                TrainListSecondAdapter(trainResults, EquipmentType.from(baggageCheck), this@TrainListSecondFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrainListSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel?.run {
            val title = getString(R.string.select_connecting_train_title)
            // Casts the activity to ReserveActivity to get the date and passenger text for the
            // action bar.
            this@TrainListSecondFragment.updateActionBar(
                ActionBarStyle.NORMAL,
                title,
                false,
                (activity as ReserveActivity).dateAndPassengerText
            )
            // When there is no view model, the elvis branch below sends the host home instead.
            listener?.onRightItemSelected(viewModel!!.caption)
        } ?: listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFirebaseAnalytics().logEvent(
            "view_search_results",
            bundleOf("item_category" to AnalyticsConstants.OPEN_SELECT_SECOND_TRAIN.label)
        )
        // The analytics event is logged even when there is no view model; everything after this
        // needs one.
        val viewModel = viewModel ?: return
        // The first result fills the header, so trainResults must hold at least one entry.
        val trainResult = viewModel.trainResults[0]
        binding.trainItemDetail.apply {
            // A result with a special train gets the delay variant of the info item, which takes
            // one more flag than the plain item.
            val trainInfoItem: LinearLayout = if (trainResult.hasSpecialTrain()) {
                TrainResultTrainInfoDelayItem(context).apply {
                    bind(
                        trainResult,
                        false,
                        false,
                        TrainResultTrainInfoItem.TrainInfoType.SECOND_TRAIN_HEADER,
                        TrainResultItem.UsedBy.TRAIN_LIST_SECOND,
                        EquipmentType.from(viewModel.baggageCheck)
                    )
                }
            } else {
                TrainResultTrainInfoItem(context).apply {
                    bindTrainResult(
                        trainResult,
                        false,
                        TrainResultTrainInfoItem.TrainInfoType.SECOND_TRAIN_HEADER,
                        TrainResultItem.UsedBy.TRAIN_LIST_SECOND,
                        EquipmentType.from(viewModel.baggageCheck)
                    )
                }
            }
            // Clears the container so that it holds only the header item built here.
            removeAllViews()
            addView(
                trainInfoItem,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        binding.trainListSubtitleView.apply {
            // The subtitle is shown on the change (RSWP240) page or when the trip is a round trip.
            // A null label for one-way tickets passes through to showInfo.
            isVisible = viewModel.isRswp240Page || viewModel.flowState.isRoundTrip()
            if (viewModel.isRswp240Page) {
                setChange(true)
            }

            // Only the two round-trip ticket types get an itinerary label.
            val label = when (viewModel.flowState.ticketType) {
                ReserveTicketType.ROUND_TRIP_FORWARD -> getString(R.string.first_itinerary)
                ReserveTicketType.ROUND_TRIP_BACKWARD -> getString(R.string.second_itinerary)
                else -> null
            }

            // Without search parameters the subtitle gets no text at all. The station names are
            // shown only on the change page.
            viewModel.searchParams?.let { searchParams ->
                if (viewModel.isRswp240Page) {
                    showInfo(
                        label,
                        getString(searchParams.departureStation.nameRes),
                        getString(searchParams.arrivalStation.nameRes)
                    )
                } else {
                    showInfo(label)
                }
            }
        }

        setHeaderView(viewModel)

        // Takes the first and second legs from the first result, so its trainList must hold at
        // least two trains.
        binding.trainListSubtitleTrain1View.run {
            viewModel.trainResults[0]?.run {
                showInfo(
                    getString(R.string.first_train), getString(trainList[0].departureStation.nameRes),
                    getString(trainList[0].arrivalStation.nameRes)
                )
            }
        }

        binding.trainListSubtitleTrain2View.run {
            viewModel.trainResults[0]?.run {
                showInfo(
                    getString(R.string.second_train), getString(trainList[1].departureStation.nameRes),
                    getString(trainList[1].arrivalStation.nameRes)
                )
            }
        }

        binding.trainListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Reuses the adapter from onCreate, so a selection made before the view was recreated
            // shows again.
            adapter = trainListSecondAdapter
        }
        binding.trainNextButton.setOnClickListener {
            // A tap does nothing until a row is selected.
            if (trainListSecondAdapter.hasSelection()) {
                val index = viewModel.selectedPosition
                // The modify event is skipped only when row 0 is selected. For example, a
                // selection of 2 or null logs it.
                if (index == null || index != 0) {
                    logEvent(
                        "select_content",
                        bundleOf(
                            "content_type" to
                                    AnalyticsConstants.TOUCH_NEXT_MODIFY_SECOND_TRAIN.label
                        )
                    )
                }

                // A null selectedPosition falls back to the first result, the same index the
                // header uses.
                val resultItem = viewModel.trainResults[viewModel.selectedPosition ?: 0]
                listener?.onTrainSelected(
                    action = resultItem.action,
                    trains = resultItem.trainList,
                    showTransferGuide = resultItem.showTransferGuide
                )
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Redraw the previously selected row and the newly selected one
        trainListSecondAdapter.apply {
            // The old row is notified before selectedPosition changes so that both the old and the
            // new row redraw.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(position)
        }
        // Mirrors the adapter's selection into the view model, with null standing for no
        // selection; the next button reads it from there.
        viewModel!!.selectedPosition =
            if (trainListSecondAdapter.hasSelection()) trainListSecondAdapter.selectedPosition else null
        // Exactly one of the next button and the select prompt is visible, depending on whether
        // there is a selection.
        binding.trainNextButton.isVisible = trainListSecondAdapter.hasSelection()
        binding.doSelectTrainText.isVisible = !trainListSecondAdapter.hasSelection()
    }

    /**
     * Implemented by the hosting context, which onAttach stores as listener. The toolbar calls
     * used in onResume come from ToolbarSetItemListener.
     */
    interface OnSecondTrainSelectListener : ToolbarSetItemListener {
        fun onTrainSelected(action: Action, trains: List<Train>, showTransferGuide: Boolean)
        fun onMessageSelected(message: String)
    }
}
