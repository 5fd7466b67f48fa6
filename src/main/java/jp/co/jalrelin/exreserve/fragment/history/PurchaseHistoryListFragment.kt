/*
 * Shows a purchase-history list built from a serializable PurchaseHistoryViewModel passed in the
 * fragment arguments. An IS_NIGHT flag replaces the whole list with a fixed message and animation.
 * Period picks from HistoryPeriodView, row taps from HistoryListAdapter and presses of the info
 * menu item are all forwarded to the host context, when it implements
 * OnPurchaseHistoryListListener. The view model is read in onCreate and bound in onViewCreated
 * through bindViewModel, and updateViewModel can later push a new one. updateViewModel must run
 * only after onViewCreated, since it uses the adapter and views assigned there.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.databinding.FragmentHistoryListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.view.HistoryPeriodView
import jp.co.jalrelin.exreserve.view.adapter.HistoryListAdapter
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryViewModel

/**
 * Registers itself both as the period view's listener and as the list adapter's listener, and only
 * relays their events to the host.
 */
class PurchaseHistoryListFragment : BaseFragment(), 
HistoryPeriodView.OnSelectPeriodListener, HistoryListAdapter.OnHistoryListListener {

    /**
     * Implemented by the host context; onAttach picks it up, so a host without it receives none of
     * these events.
     */
    interface OnPurchaseHistoryListListener {
        fun onPeriodSelected(fromYear: Int, fromMonth: Int, fromDay: Int,
                             toYear: Int, toMonth: Int, toDay: Int)
        fun onReservationSelected(reservedNumber: String, historyDetails: List<HistoryDetail>, flag: Boolean)
        fun onInfoSelected(caption: Caption)
    }

    /**
     * Written in onCreate from the arguments and again by updateViewModel; it stays null when the
     * argument is absent or not a PurchaseHistoryViewModel.
     */
    @State
    var viewModel: PurchaseHistoryViewModel? = null

    /**
     * Falls back to false when there are no arguments or no IS_NIGHT key.
     */
    private val _isNight: Boolean by lazy {
        arguments?.getBoolean("IS_NIGHT", false) ?: false
    }

    private lateinit var historyPeriodView: HistoryPeriodView

    private lateinit var messageTextView: TextView

    private lateinit var familyCardMessageTextView: TextView

    private lateinit var messageGroup: Group

    private lateinit var recyclerView: RecyclerView

    private lateinit var messageAnimationView: LottieAnimationView

    private lateinit var historyListAdapter: HistoryListAdapter

    private var listener: OnPurchaseHistoryListListener? = null

    // onCreateView～onDestroyViewの間のみ存在する
    private var _binding: FragmentHistoryListBinding? = null
    /**
     * Throws a NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * A null viewModel is stored as is; onCreate then yields null, and the list is never bound
         * and the period view stays hidden.
         */
        fun newInstance(viewModel: PurchaseHistoryViewModel?, isNight: Boolean): PurchaseHistoryListFragment {
            return PurchaseHistoryListFragment().apply {
                arguments = bundleOf("ARGS_PURCHASE_HISTORY_VIEW_MODEL" to viewModel,
                				     "IS_NIGHT" to isNight)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the context does not implement the interface, listener stays null and every
        // forwarded event is dropped.
        if (context is OnPurchaseHistoryListListener)
            listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelをfragmentのargumentsから復元
        viewModel = (arguments?.getSerializable("ARGS_PURCHASE_HISTORY_VIEW_MODEL")) as? PurchaseHistoryViewModel

        // Without this, onCreateOptionsMenu would not be called and the info item could never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The info item needs a caption that exists and is valid, and it also needs the night flag
        // off; for example, a null caption gives false and no menu.
        val isAbstract: Boolean = viewModel?.caption?.isValid ?: false
        // 深夜時間のときも非表示とする
        if (isAbstract && !_isNight) {
            inflater.inflate(R.menu.menu_info, menu)
        }
    } // onCreateOptionsMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View? {
        _binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // 説明ボタンのときは listener に通知する
            R.id.action_info -> {
                viewModel?.caption?.let {
                    listener?.onInfoSelected(it)
                }
            }
        }
        // Returns true for every item id, not only action_info.
        return true
    } // onOptionsItemSelected

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    } // onDestroyView()

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.history_toolbar_title), true)

        // Safe because onResume follows onViewCreated, where the animation view is assigned; in
        // night mode this plays ani_building.json.
        messageAnimationView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageAnimationView = binding.historyMessageAnimationView
        messageGroup = binding.historyMessageGroup
        messageTextView = binding.historyMessageTextView
        familyCardMessageTextView = binding.familyCardMessageTextView
        // Stays hidden until bindViewModel shows it, so it remains hidden in night mode or with a
        // null view model.
        historyPeriodView = binding.historyPeriodView.also {
            it.setOnSelectPeriodListener(this)
            it.visibility = View.GONE
        }
        historyListAdapter = HistoryListAdapter(this)
        recyclerView = binding.historyList.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = historyListAdapter
        }
        messageTextView = binding.historyMessageTextView
        familyCardMessageTextView = binding.familyCardMessageTextView

        // 深夜時間帯は履歴を表示せずメッセージのみ表示する
        if (_isNight) {
            recyclerView.visibility = View.GONE
            messageGroup.visibility = View.VISIBLE
            messageTextView.setText(R.string.history_night_message)
            messageAnimationView.setAnimation("ani_building.json")
            // Returning here skips bindViewModel, so in night mode neither the period view nor any
            // history data is shown.
            return
        }
        // note:viewModelに保持された値のbind
        bindViewModel(viewModel)
    }

    override fun onPeriodSelected(fromYear: Int, fromMonth: Int, fromDay: Int,
                                  toYear: Int, toMonth: Int, toDay: Int) {
        listener?.onPeriodSelected(fromYear, fromMonth, fromDay,
                toYear, toMonth, toDay)
    }

    /**
     * Passes only the details matching the tapped reserved number, plus the model's canChange
     * flag; nothing is sent while viewModel is null.
     */
    override fun onHistoryClick(reservedNumber: String) {
        viewModel?.let { viewModel ->
            listener?.onReservationSelected(
                    reservedNumber,
                    viewModel.filterDetailList(reservedNumber),
                    viewModel.canChange)
        }
    }

    private fun bindViewModel(viewModel: PurchaseHistoryViewModel?) {
        if (viewModel == null)
            return
        historyPeriodView.visibility = View.VISIBLE
        // The six counts go to setPeriod in this exact order: total, pending, cancelled,
        // completed, reserved, changed.
        historyPeriodView.setPeriod(viewModel.totalCount,
                viewModel.pendingCount,
                viewModel.cancelledCount,
                viewModel.completedCount,
                viewModel.reservedCount,
                viewModel.changedCount)
        historyPeriodView.setFromSpinnerDate(viewModel.fromDate)
        historyPeriodView.setToSpinnerDate(viewModel.toDate)

        updateViewModel(viewModel)
    }

    /**
     * Replacing the field means later row taps and the info button use the new model's data.
     */
    fun updateViewModel(viewModel: PurchaseHistoryViewModel) {
        this.viewModel = viewModel

        historyListAdapter.showExcessMessage = viewModel.hasMore
        historyListAdapter.showFamilyCardMessage = viewModel.canCancel
        historyListAdapter.setHistoryDetailList(viewModel.historyDetails)
        historyListAdapter.localizeMessage = viewModel.headerMessage

        // Jumps back to the first row so a newly loaded result does not keep the old scroll
        // offset.
        recyclerView.scrollToPosition(0)

        // A non-empty list hides the message group. An empty one shows the footer text, and
        // canCancel picks both the family card message and the animation: true gives
        // ani_train_02.json with the message visible, false gives ani_train_01.json with it
        // invisible.
        if (viewModel.historyDetails.isNotEmpty()) {
            messageGroup.visibility = View.GONE
            familyCardMessageTextView.visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
        } else {
            messageGroup.visibility = View.VISIBLE
            messageTextView.text = viewModel.footerMessage.getJoinedString()
            familyCardMessageTextView.visibility = if (viewModel.canCancel) View.VISIBLE else View.INVISIBLE
            messageAnimationView.setAnimation(if (viewModel.canCancel) "ani_train_02.json" else "ani_train_01.json")
            // Resetting progress to zero makes the new animation start from its first frame.
            messageAnimationView.progress = 0F
            messageAnimationView.playAnimation()
            recyclerView.visibility = View.GONE
        }
    }
}
