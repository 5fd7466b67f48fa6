/*
 * Shows a list of train search results and forwards the user's choices to the host. A
 * TrainListViewModel arrives as a serializable argument or as restored @State, and toSection turns
 * it into a Groupie Section: an optional header, at most one delay message, an annotation, one row
 * per filtered result and an optional footer. refreshSections rebuilds the adapter from that
 * Section, and the hidden-trains checkbox decides whether every result is shown. Clicks on items,
 * the time picker and message links go to the OnTrainSelectListener host. A delay popup, or the
 * transit-change tutorial instead, is offered on first creation and after every refresh.
 * suppressDelayPopup skips the popup once after a header or footer click. setViewModelAndRefresh
 * needs a live view, because it uses the binding and the fields set in onViewCreated.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.databinding.FragmentTrainListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.DelayPopupDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchTimePickerDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TransitChangeTutorialDialogFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.manager.UpdateManager
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.view.item.AnnotationMessageItem
import jp.co.jalrelin.exreserve.view.item.DelayTrainMessageItem
import jp.co.jalrelin.exreserve.view.item.OnTimeTrainMessageItem
import jp.co.jalrelin.exreserve.view.item.TrainListFooterItem
import jp.co.jalrelin.exreserve.view.item.TrainListHeaderItem
import jp.co.jalrelin.exreserve.view.item.TrainResultItem
import jp.co.jalrelin.exreserve.view.item.UnavailableTrainItem
import jp.co.jalrelin.exreserve.view.reservation.ReSearchTrainTimeView
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainListViewModel

/**
 * 電車一覧画面 fragment
 *
 */
class TrainListFragment : BaseFragment(), DelayPopupDialogFragment.DelayPopupDialogListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTrainListBinding? = null
    /**
     * Throws if used while there is no view, for example from setViewModelAndRefresh after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @State
    var viewModel: TrainListViewModel? = null

    /**
     * Implemented by the hosting context and picked up in onAttach; if the host does not implement
     * it, every callback below is dropped silently.
     */
    interface OnTrainSelectListener : ToolbarSetItemListener {
        fun onTrainSelected(action: Action, trains: List<Train>, showTransferGuide: Boolean, isReserved: Boolean)
        fun onTimeChanged(hour: String, minute: String, isLast: Boolean)
        fun onDelayMessageClick(message: String?)
        fun onTrainListHeaderClick()
        fun onTrainListFooterClick()
    }

    companion object {

        private const val TRAIN_LIST_MODEL = "train_list_view_model"

        /**
         * The model goes into the arguments bundle and is read back in onCreate with
         * getSerializable, so it must be serializable.
         */
        fun newInstance(model: TrainListViewModel): TrainListFragment {
            val f = TrainListFragment()
            f.arguments = bundleOf(TRAIN_LIST_MODEL to model)
            return f
        }
    }

    private var listener: OnTrainSelectListener? = null
    /**
     * Assigned in onViewCreated; bindView and the time picker touch it, so they must not run
     * before the view exists.
     */
    private lateinit var reSearchTrainTimeView: ReSearchTrainTimeView
    private var subTitleView: SubTitleView? = null
    /**
     * Its checked state is passed to refreshSections as isShowAll, so a rebuild keeps the user's
     * folding choice.
     */
    private lateinit var searchFoldingDispCheckbox: CheckBox

    /**
     * Set from showNotice only when the model comes from the arguments; after a restore it keeps
     * its saved value.
     */
    @State
    var isFromNoVacant = false

    /** トレインリザルトのアダプター */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Replaces all adapter content, so calling it again never duplicates items; it does nothing
     * when there is no model.
     */
    private fun refreshSections(isShowAll: Boolean) {
        val model = viewModel ?: return
        adapter.clear()
        adapter.add(model.toSection(isShowAll))
        if (model.hasSuspensionUrl) {
            adapter.add(UnavailableTrainItem())
        }
    }

    /** 遅延通知のポップアップを表示 */
    private fun showDelayPopupIfNeeded() {
        val model = viewModel
        if (model != null) {
            // Popups apply only to time-based searches; returning here also skips the reset below,
            // so suppressDelayPopup stays as it is.
            model.searchParams?.takeIf { it.type == SearchParams.SearchType.TRAIN_TIME } ?: return
            // When the popup is suppressed or there is no detail text, only the tutorial check
            // runs.
            if (suppressDelayPopup || !model.hasAnyDetail()) {
                showTransitChangeTutorial()
            } else {
                // With a caption, departedMessageP is placed above one detail line, e.g.
                // "departedMessageP\ndelayGuide2P". delayGuide2P wins over delayGuideP. Without a
                // caption, the first available text is shown alone. If there is none, no popup is
                // shown and the flag is left unchanged.
                val header = if (model.caption.isValid) {
                    when {
                        model.hasDelayGuide2P -> "${model.departedMessageP}\n${model.delayGuide2P}"
                        model.hasDelayGuideP -> "${model.departedMessageP}\n${model.delayGuideP}"
                        else -> model.departedMessageP
                    }
                } else {
                    when {
                        model.hasDelayGuide2P -> model.delayGuide2P
                        model.hasDelayGuideP -> model.delayGuideP
                        model.hasScheduledMessageP -> model.scheduledMessageP
                        else -> return
                    }
                }
                val dialog = DelayPopupDialogFragment.newInstance(header)
                dialog.show(childFragmentManager, DelayPopupDialogFragment::class.java.simpleName)
            }
        }
        // Clearing the flag means one header or footer click suppresses just the next popup check.
        suppressDelayPopup = false
    }

    /** ヘッダー・フッター押下直後は遅延ポップアップを表示しない */
    private var suppressDelayPopup = false

    /**
     * Also runs from onClose after the delay popup is dismissed, so the tutorial can follow the
     * popup.
     */
    private fun showTransitChangeTutorial() {
        viewModel?.apply {
            // Without a possible transit change, the tutorial is never shown.
            if (!transitChangePossible) {
                return
            }
            val isDisplayed = UpdateManager.isTransitChangeTutorialDisplayed(requireContext())
            if (!isDisplayed) {
                return
            }
            // The flag is cleared before the dialog is shown, so the tutorial appears at most once
            // until the flag is set true again.
            UpdateManager.setTransitChangeTutorialDisplayed(requireContext(), false)
            TransitChangeTutorialDialogFragment.newInstance().show(childFragmentManager)
        }
    }

    /** Model からグループ変換 */
    private fun TrainListViewModel.toSection(isShowAll: Boolean): Section {

        val section = Section()

        // When searching is not allowed the header item is shown; clicking it reaches
        // onTrainListHeaderClick.
        if (!allowSearch) {
            section.setHeader(TrainListHeaderItem())
        }

        // Only one message item is added. The departed message takes priority over the delay
        // guide, and the delay guide over delayGuide2.
        if (departedMessage.isNotEmpty()) {
            // departedMessageQ plus the first available detail is passed to the click handler,
            // e.g. "departedMessageQ\ndelayGuide2Q".
            val header = when {
                hasDelayGuide2Q -> "$departedMessageQ\n$delayGuide2Q"
                hasDelayGuideQ -> "$departedMessageQ\n$delayGuideQ"
                else -> departedMessageQ
            }
            // The second argument passes the matching has-flag for the Q text next to the text
            // that is displayed.
            section.add(
                DelayTrainMessageItem(
                    {
                        listener?.onDelayMessageClick(header)
                    },
                    hasDepartedMessageQ,
                    departedMessage
                )
            )
        } else if (delayGuide.isNotEmpty()) {
            section.add(
                DelayTrainMessageItem(
                    {
                        listener?.onDelayMessageClick(delayGuideQ)
                    },
                    hasDelayGuideQ,
                    delayGuide
                )
            )
        } else if (delayGuide2.isNotEmpty()) {
            section.add(
                OnTimeTrainMessageItem(
                    {
                        listener?.onDelayMessageClick(delayGuide2Q)
                    },
                    hasDelayGuide2Q,
                    delayGuide2
                )
            )
        }

        if (hasAvailableTrain()) {
            section.add(AnnotationMessageItem())
        }

        // The first display passes false, because onCreate calls refreshSections(false).
        val results = filterResults(isShowAll)

        section.addAll(
            results.map { result ->
                TrainResultItem(
                    result,
                    false,
                    TrainResultItem.UsedBy.TRAIN_LIST,
                    EquipmentType.firstOrFill(baggageCheck)
                ).apply {
                    // The icon uses secondAction, while a row click in onCreate uses action; a
                    // null secondAction makes the icon do nothing.
                    setOnTrainIconClickListener(object :
                        TrainResultItem.OnTrainIconClickListener {
                        override fun onIconClick() {
                            getTrainListResult().secondAction?.let {
                                // reserved is read from the fragment's current model at click
                                // time, which may differ from the model the section was built
                                // from.
                                listener?.onTrainSelected(
                                    it,
                                    getTrainListResult().trainList,
                                    getTrainListResult().showTransferGuide,
                                    this@TrainListFragment.viewModel!!.reserved
                                )
                            }
                        }
                    })
                }
            }
        )

        // Mirrors the header: the footer appears when selection is not allowed, and its click
        // reaches onTrainListFooterClick.
        if (!allowSelect) {
            section.setFooter(TrainListFooterItem())
        }

        return section
    }

    private fun bindView() {

        val model = viewModel ?: return

        // The checkbox row is hidden when the model has no unavailable trains.
        binding.checkboxHiddenTrainInfo.root.isGone = !model.hasUnavailable

        refreshSections(searchFoldingDispCheckbox.isChecked)

        // Binds again with the new model's scheduled message, because onViewCreated bound the
        // earlier one.
        reSearchTrainTimeView.setMessage(model.scheduledMessage, model.hasScheduledMessageQ) {
            listener?.onDelayMessageClick(model.scheduledMessageQ)
        }

        // The popup decision is made again for every new model.
        showDelayPopupIfNeeded()
    }

    /**
     * 時刻選択ダイアログを表示
     */
    private fun showTrainSearchTimePicker() {
        // A picker already shown under this tag blocks a second one, for example after a quick
        // double tap.
        if (childFragmentManager.findFragmentByTag(TrainSearchTimePickerDialogFragment::class.java.simpleName) != null) {
            return
        }

        val model = viewModel

        // With hours ["06","07","08"] and hour "07" the position is 1; an hour missing from the
        // list, or a null list, gives 0.
        val prevHourPosition = model?.searchParams?.run {
            hours?.let { if (it.contains(hour)) it.indexOf(hour) else 0 } ?: 0
        } ?: 0
        val prevMinutePosition = model?.searchParams?.run {
            minutes?.let { if (it.contains(minute)) it.indexOf(minute) else 0 } ?: 0
        } ?: 0
        // The picker receives 1 for an arrival search and 0 otherwise.
        val isLast = model?.searchParams?.isArrival == true

        TrainSearchTimePickerDialogFragment.newInstance(
            TrainSearchTimePickerDialogFragment.TrainReSearchTimePickerDialogInfo(
                model?.searchParams?.hours
                    ?: ArrayList(),
                prevHourPosition,
                model?.searchParams?.minutes
                    ?: ArrayList(),
                prevMinutePosition,
                if (isLast) 1 else 0
            )
        ).apply {
            setOnTimeSelectedListener { hour, minute, isLast ->
                this@TrainListFragment.viewModel?.searchParams?.setTime(hour, minute, isLast)
                reSearchTrainTimeView.setTrainTime(hour, minute, isLast)

                this@TrainListFragment.viewModel?.searchParams?.let {
                    this@TrainListFragment.listener?.onTimeChanged(hour, minute, it.isArrival)
                }
            }
        }.show(childFragmentManager, TrainSearchTimePickerDialogFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, listener stays null and every callback becomes a no-op.
        if (context is OnTrainSelectListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored model wins; only the first creation reads the arguments and copies showNotice
        // into isFromNoVacant.
        val model = viewModel ?: (arguments?.getSerializable(TRAIN_LIST_MODEL) as TrainListViewModel)
            .also { isFromNoVacant = it.showNotice }
        viewModel = model
        adapter.setOnItemClickListener { item, _ ->
            when (item) {
                is TrainResultItem -> {
                    item.getTrainListResult().run {
                        // A row click sends the result's primary action together with the model's
                        // reserved flag.
                        listener?.onTrainSelected(action, trainList, showTransferGuide, viewModel!!.reserved)
                    }
                }

                is TrainListHeaderItem -> {
                    listener?.onTrainListHeaderClick()
                    suppressDelayPopup = true
                }

                is TrainListFooterItem -> {
                    listener?.onTrainListFooterClick()
                    suppressDelayPopup = true
                }

                is UnavailableTrainItem -> {
                    // The URL opens directly when the item itself is clicked.
                    openUrl(viewModel!!.suspensionUrl!!)
                }
            }
        }

        // 初期表示はチェック外す
        refreshSections(false)

        // The popup is offered only on first creation, not again after a recreation that restored
        // the state.
        if (savedInstanceState == null) {
            showDelayPopupIfNeeded()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrainListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding; the adapter and the model are kept for the next view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel

        // Without a model there is nothing to show, so the host is asked to go home.
        if (model == null) {
            listener?.onHomeSelected()
            return
        }

        // The change-train title is used on the Rswp240 page, and the normal list title otherwise.
        val titleRes = if (model.isRswp240Page)
            R.string.change_train_list_title
        else
            R.string.train_list_title

        // The cast means this fragment must be hosted by ReserveActivity.
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(titleRes),
            false,
            (activity as ReserveActivity).dateAndPassengerText
        )

        // Passes the caption to the host's right toolbar item on each resume.
        listener?.onRightItemSelected(model.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        // Returning here leaves reSearchTrainTimeView and searchFoldingDispCheckbox unset, so
        // bindView and the picker must not be used.
        if (model == null) {
            return
        }
        binding.run {
            // 便矢印カーソル
            reSearchTrainTimeView = startTrainTimeView.apply {
                setOnReSearchTrainTimeViewTouchListener {
                    showTrainSearchTimePicker()
                }
                setMessage(model.scheduledMessage, model.hasScheduledMessageQ) {
                    listener?.onDelayMessageClick(model.scheduledMessageQ)
                }
                // "--" is shown when no hour or minute has been searched yet.
                setTrainTime(
                    model.searchParams?.hour ?: "--",
                    model.searchParams?.minute ?: "--",
                    if (model?.searchParams?.isArrival == true) 1 else 0
                )
            }

            // 特急結果サブタイトル
            subTitleView = trainListSubtitleView.also {

                // Visible on the Rswp240 page or in a round trip; a one-way trip on any other page
                // hides it.
                it.isGone = !model.isRswp240Page && !model.flowState.isRoundTrip()

                if (model.isRswp240Page) {
                    it.setChange(true)
                }

                // Only the round-trip legs get a title; every other ticket type passes null.
                val title = when (model.flowState.ticketType) {
                    ReserveTicketType.ROUND_TRIP_FORWARD ->
                        getString(R.string.first_itinerary)

                    ReserveTicketType.ROUND_TRIP_BACKWARD ->
                        getString(R.string.second_itinerary)

                    else -> {
                        null
                    }
                }
                // Station names are shown only on the Rswp240 page.
                model.searchParams?.run {
                    if (model.isRswp240Page) {
                        val departure = getString(departureStation.nameRes)
                        val arrival = getString(arrivalStation.nameRes)
                        it.showInfo(title, departure, arrival)
                    } else {
                        it.showInfo(title)
                    }
                }
            }

            // 空席情報
            trainListRecyclerView.apply {
                // Uses the fragment-level adapter, so the sections built in onCreate appear as
                // soon as it is attached.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@TrainListFragment.adapter
            }

            searchFoldingDispCheckbox = checkboxHiddenTrainInfo.checkbox.also {
                // Hidden here as well as in bindView, so the row state matches the current model.
                checkboxHiddenTrainInfo.root.isGone = !model.hasUnavailable
                it.setOnClickListener {
                    // Each toggle rebuilds the sections, and the checked state selects all or only
                    // the filtered results.
                    refreshSections(searchFoldingDispCheckbox.isChecked)
                }
            }
        }
    }

    /**
     * Called through DelayPopupDialogListener when the popup closes; it then runs the tutorial
     * check.
     */
    override fun onClose() {
        showTransitChangeTutorial()
    }

    /**
     * ModelViewのインスタンスを受け取り、画面表示を更新する
     */
    fun setViewModelAndRefresh(viewModel: TrainListViewModel) {
        // Needs a live view: the binding and the lateinit views are used right away.
        this.viewModel = viewModel
        // Scrolls to the top so the new results start at their first row.
        binding.trainListRecyclerView.scrollToPosition(0)
        bindView()
    }
}
