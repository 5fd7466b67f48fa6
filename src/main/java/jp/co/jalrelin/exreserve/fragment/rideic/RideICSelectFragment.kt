/*
 * Shows a ticket's IC card entries in a list where the user picks a card in single-choice mode, or
 * reorders and edits copies in edit mode, and reports each outcome to the hosting activity through
 * RideICSelectListener. The view model arrives serialized in the arguments via newInstance, and
 * its ticket items feed the adapter when the view is created and again when the mode changes. The
 * activity's toolbar action calls updateChoiceMode, which swaps between the ticket's own items and
 * copied items, so edits stay off the ticket until the complete button runs submitSelection.
 * choiceMode survives recreation through the state saver, and onResume and onPause set and clear
 * the toolbar button.
 */
package jp.co.jalrelin.exreserve.fragment.rideic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.activity.RideICActivity
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcSelectBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.rideic.ICCardCategory
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.view.adapter.RideICSelectAdapter
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSelectViewModel

class RideICSelectFragment : BaseFragment() {

    /**
     * Lazy so the arguments are read only on first use, after newInstance has set them; a missing
     * argument makes the cast of null to a non-null type throw.
     */
    private val viewModel by lazy {
        arguments?.getSerializable(RIDE_IC_SELECT_VIEW_MODEL) as RideICSelectViewModel
    }

    /**
     * Saved and restored through the state saver, so onViewCreated and onResume see the mode from
     * before recreation.
     */
    @State
    var choiceMode: ChoiceMode = ChoiceMode.SINGLE

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses assume calls inside that
     * window, so updateChoiceMode called without a view throws.
     */
    private var binding: FragmentRideIcSelectBinding? = null
    /**
     * Set only when the attached context implements the listener; otherwise every ?. callback is
     * skipped.
     */
    private var listener: RideICSelectListener? = null

    private val adapter = RideICSelectAdapter()

    /**
     * Handles vertical drags only: swipe directions are 0 and long-press drag is off, so a drag
     * starts solely from the adapter's drag-start listener.
     */
    private val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Refuses a move onto a row the adapter does not report as selected, so drags stay
            // among selected rows; returning false leaves the order unchanged.
            if (!adapter.isItemSelected(target.bindingAdapterPosition)) return false
            adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            adapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        override fun isLongPressDragEnabled(): Boolean = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRideIcSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideICSelectListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callback reaches a detached activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // 画面復帰時にボタンの押下設定を更新
        val toolbarItemType = when (choiceMode) {
            // In single mode the SELECT button appears only when at least one ticket item has
            // isHistory set.
            ChoiceMode.SINGLE -> {
                if (viewModel.ticket.icSpecifiedInfoItems.any { it.isHistory }) {
                    RideICActivity.ToolbarItemType.SELECT
                } else {
                    RideICActivity.ToolbarItemType.NONE
                }
            }
            ChoiceMode.EDIT -> {
                RideICActivity.ToolbarItemType.EDIT
            }
        }
        listener?.updateToolbar(toolbarItemType)
    }

    override fun onPause() {
        super.onPause()
        // Clears the button while paused; onResume restores it from choiceMode.
        listener?.updateToolbar(RideICActivity.ToolbarItemType.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.select_ic_card_title), true)

        binding!!.rideIcListRecyclerView.let { recyclerView ->
            val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The rows start with the ticket's own items even if choiceMode was restored as EDIT;
            // only updateChoiceMode swaps in copies.
            adapter.setChoiceMode(choiceMode)
            adapter.updateItems(
                icCardItems = viewModel.ticket.icSpecifiedInfoItems,
                isLimitedEdit = viewModel.ticket.isReadOnly
            )
            // The only way a drag begins, since long-press drag is disabled in itemTouchCallback.
            adapter.setOnDragStartListener { viewHolder ->
                // ドラッグ開始時にキーボードを閉じる
                activity?.hideKeyboard()
                itemTouchHelper.startDrag(viewHolder)
            }
            adapter.setOnItemClickListener { beforeInfo, afterInfo ->
                onSpecifiedInfoChanged(beforeInfo, afterInfo)
            }
            adapter.setOnClickAddICCardListener {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_ADD_IC_SPECIFIED.label
                    )
                )
                // 登録上限に達している場合は確認ダイアログを表示する
                if (viewModel.ticket.hasFiveHighlightedIc) {
                    // With five highlighted cards already on the ticket, the add action runs only
                    // if the user confirms with OK; Cancel does nothing.
                    showAlertDialog(
                        message = getString(R.string.specify_boarding_ic_registration_limit_error),
                        positiveButtonText = R.string.ok,
                        positiveButtonListener = { _, _ ->
                            listener?.onAddIcCard()
                        },
                        negativeButtonText = R.string.cancel,
                    )
                    return@setOnClickAddICCardListener
                }
                listener?.onAddIcCard()
            }
            adapter.let { adapter ->
                recyclerView.adapter = adapter
            }
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }

        // The bottom bar holding the complete button is shown only in EDIT mode.
        binding!!.bottomButtonLayout.let { constraintLayout ->
            constraintLayout.visibility =
                if (choiceMode == ChoiceMode.SINGLE) View.GONE else View.VISIBLE
        }
        binding!!.completeButton.let { button ->
            button.setOnClickListener {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_COMPLETE.label
                    )
                )
                activity?.hideKeyboard()
                submitSelection()
            }
        }
    }

    /**
     * Called from the activity when a toolbar action is picked: NONE and SELECT both map to
     * SINGLE, and EDIT maps to EDIT. The list is swapped only on a real mode change; for example,
     * SINGLE to SINGLE keeps the adapter's items and just reapplies the mode.
     */
    fun updateChoiceMode(toolbarItemType: RideICActivity.ToolbarItemType) {
        val preChoiceMode = choiceMode
        choiceMode = when (toolbarItemType) {
            RideICActivity.ToolbarItemType.NONE,
            RideICActivity.ToolbarItemType.SELECT -> ChoiceMode.SINGLE

            RideICActivity.ToolbarItemType.EDIT -> ChoiceMode.EDIT
        }

        /**
         *  単一選択 → 編集モードに遷移する場合、各項目を複製したリストを表示する。
         *  編集 → 単一選択モードに遷移する場合、元のリストを表示する。
         */
        binding!!.bottomButtonLayout.visibility =
            if (choiceMode == ChoiceMode.SINGLE) View.GONE else View.VISIBLE
        if (preChoiceMode == ChoiceMode.SINGLE && choiceMode == ChoiceMode.EDIT) {
            // copy() gives each row a new object, so edits made to row fields in edit mode land on
            // the copies and not on the ticket's items.
            val list = viewModel.ticket.icSpecifiedInfoItems.map { it.copy() }
            adapter.updateItems(
                icCardItems = list,
                isLimitedEdit = viewModel.ticket.isReadOnly
            )
        } else if (preChoiceMode == ChoiceMode.EDIT && choiceMode == ChoiceMode.SINGLE) {
            // Going back to SINGLE shows the ticket's own items again, so changes made to the
            // copies are dropped.
            adapter.updateItems(
                icCardItems = viewModel.ticket.icSpecifiedInfoItems,
                isLimitedEdit = viewModel.ticket.isReadOnly
            )
        }
        adapter.setChoiceMode(choiceMode)
    }

    /**
     *  完了ボタンを押下されたときに実行する選択処理
     */
    private fun submitSelection() {
        activity?.hideKeyboard()

        // The ticket's current selection is its items with isHistory set; the adapter's
        // selectedInfos is the edited selection.
        val currentSelection = viewModel.ticket.icSpecifiedInfoItems.filter { it.isHistory }
        val selectedInfos = adapter.selectedInfos

        // 選択状態が変化していない場合はActivityに伝搬しない
        if (currentSelection.isEqualICCards(selectedInfos)) {
            // With an unchanged selection the fragment leaves edit mode by itself: the toolbar is
            // set to SELECT and single mode is restored, with no change reported.
            listener?.updateToolbar(RideICActivity.ToolbarItemType.SELECT)
            updateChoiceMode(RideICActivity.ToolbarItemType.SELECT)
            return
        }
        // Only a changed selection reaches the activity, passed as the old list and then the new
        // list.
        listener?.onSelectionChanged(currentSelection, selectedInfos)
    }

    /**
     *  アダプターのitemをタップした際の処理
     */
    private fun onSpecifiedInfoChanged(
        beforeSpecifiedInfo: ICSpecifiedInfo,
        afterSpecifiedInfo: ICSpecifiedInfo
    ) {
        // Logs one analytics event per known category; any other category logs nothing.
        when (afterSpecifiedInfo.icCardCategory) {
            ICCardCategory.NO_SPECIFIED -> {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFIED_NO_SPECIFIED.label
                    )
                )
            }
            ICCardCategory.PERSON -> {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFIED_PERSON.label
                    )
                )
            }
            ICCardCategory.HISTORY -> {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFIED_HISTORY.label
                    )
                )
            }
            ICCardCategory.NO_LABEL -> {
                logEvent(
                    "select_content", bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFIED_NO_LABEL.label
                    )
                )
            }
            else -> {}
        }
        // On a highlighted ticket, a change in the formatted ID between before and after asks the
        // activity to reset the selected cards, ahead of the general update callback.
        if (viewModel.ticket.highLighted && beforeSpecifiedInfo.iDiFormatted != afterSpecifiedInfo.iDiFormatted) {
            listener?.onSelectedCardsReset()
        }
        listener?.onSpecifiedInfoUpdated()
    }

    /**
     * Closes the soft keyboard through the activity; does nothing while detached.
     */
    fun hideKeyboard(toolbarItemType: RideICActivity.ToolbarItemType) {
        activity?.hideKeyboard()
    }

    /**
     * Equal when both are the same list, or when they have the same size and each pair at the same
     * index compares equal. Order matters: [A, B] against [B, A] gives false, while two empty
     * lists give true.
     */
    private fun List<ICSpecifiedInfo>.isEqualICCards(comparedList: List<ICSpecifiedInfo>): Boolean {
        if (this === comparedList) return true

        if (this.size != comparedList.size) return false

        // The sequence is lazy, so contains(false) stops comparing at the first mismatch.
        val areNotEqual = asSequence().zip(comparedList.asSequence()).map { (x, y) ->
            x == y
        }
        if (areNotEqual.contains(false)) return false
        return true
    }

    companion object {
        private const val RIDE_IC_SELECT_VIEW_MODEL = "ride_ic_select_view_model"

        /**
         * [newInstance] RideICSelectFragmentのインスタンスを生成するメソッド
         *
         * @param viewModel RideICSelectViewModel RideICSelectViewModelのインスタンス
         *
         * @return RideICSelectFragment RideICSelectFragmentのインスタンス
         */
        fun newInstance(viewModel: RideICSelectViewModel): RideICSelectFragment =
            RideICSelectFragment().apply {
                // The view model is stored as a Serializable so the framework can restore it with
                // the fragment's arguments.
                arguments = bundleOf(
                    RIDE_IC_SELECT_VIEW_MODEL to viewModel
                )
            }
    }

    /**
     * SINGLE hides the bottom bar and shows the ticket's own items; EDIT shows the bar and works
     * on copies.
     */
    enum class ChoiceMode {
        SINGLE,
        EDIT
    }

    /**
     * Implemented by the hosting activity, which onAttach picks up from the context.
     */
    interface RideICSelectListener {
        fun updateToolbar(toolbarItemType: RideICActivity.ToolbarItemType)
        fun onSelectionChanged(
            selectedInfos: List<ICSpecifiedInfo>,
            currentSelection: List<ICSpecifiedInfo>
        )

        fun onAddIcCard()
        fun onSpecifiedInfoUpdated()
        fun onSelectedCardsReset()
    }
}
