/*
 * Lists the change histories held by a view model that onCreate reads from the fragment arguments,
 * shown in a RecyclerView driven by UsageHistoryListAdapter. Tapping a row passes that
 * ChangeHistory to the host activity's listener. The info menu item, added only for a valid
 * caption, passes the caption to the same listener. The history period view is hidden on this
 * screen, and the view binding exists only between onCreateView and onDestroyView.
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
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentHistoryListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.history.ChangeHistory
import jp.co.jalrelin.exreserve.view.HistoryPeriodView
import jp.co.jalrelin.exreserve.view.adapter.UsageHistoryListAdapter
import jp.co.jalrelin.exreserve.viewmodel.history.ChangeHistoryViewModel

class ChangeHistoryListFragment : BaseFragment() {

    /**
     * リスナ
     */
    private var listener: OnChangeHistoryListListener? = null

    /**
     * 連携している ViewModel
     */
    lateinit var viewModel: ChangeHistoryViewModel

    /**
     * このフラグメントのインターフェースを使用するアクティビティのリスナ
     */
    interface OnChangeHistoryListListener {

        /**
         * INFO アイコンが選択された場合に実行されるリスナ
         */
        fun onInfoSelected(caption: Caption)


        /**
         * ChangeHistory が選択された場合に実行されるリスナ
         */
        fun onHistorySelected(history: ChangeHistory)
    }

    /**
     * フラグメントの生成を行う
     *
     * @return フラグメントを生成して返す
     */
    companion object {
        /**
         * Stores the view model under "history_view_model", the key that onCreate reads back.
         */
        fun newInstance(viewModel: ChangeHistoryViewModel): ChangeHistoryListFragment =
            ChangeHistoryListFragment().apply {
                arguments = bundleOf(
                    "history_view_model" to viewModel
                )
            }
    }

    private var binding: FragmentHistoryListBinding? = null

    /**
     * データバインディングオブジェクト
     */
    private val viewBinding: FragmentHistoryListBinding
        get() = checkNotNull(binding)


    private lateinit var historyPeriodView: HistoryPeriodView
    private lateinit var historyList: RecyclerView

    /* ****************************************************************
         イベント
        **************************************************************** */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a host that implements the interface, row taps and info selections do nothing.
        if (context is OnChangeHistoryListListener) {
            listener = context
        }
    }

    /**
     * フラグメントの生成を行う
     *
     * @param savedInstanceState ステート情報
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is read right after the base setup; if the argument is missing, the cast
        // to a non-null type throws here.
        super.onCreate(savedInstanceState)
        // 引数から ViewModel を取得
        viewModel = arguments?.getSerializable("history_view_model")
            as ChangeHistoryViewModel
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (viewModel.caption.isValid) {
            inflater.inflate(R.menu.menu_info, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = FragmentHistoryListBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_info -> listener?.onInfoSelected(viewModel.caption)
        }

        // Reports every item as handled, whatever its id.
        return true
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.usage_history_toolbar_title)
        // Reapplied on each resume so the title returns after coming back from another screen.
        setActionBarTitle(title, true)
    }

    /**
     * Viewに対する処理を開始する
     *
     * @param view フラグメント化されたビュー
     * @param savedInstanceState ステート情報
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 対象期間
        historyPeriodView = viewBinding.historyPeriodView
        // The period view is in the layout but stays hidden here.
        historyPeriodView.visibility = View.GONE

        // 履歴リスト
        historyList = viewBinding.historyList
        // Tells the RecyclerView that its own size does not change with the adapter content, so
        // item changes skip a full relayout.
        historyList.setHasFixedSize(true)
        historyList.layoutManager = LinearLayoutManager(context)
        // The adapter gets the histories list directly and calls the lambda with the tapped item.
        historyList.adapter = UsageHistoryListAdapter(viewModel.histories) {
            listener?.onHistorySelected(it)
        }
    }
}
