/*
 * Lists the history entries related to one reservation, from a PurchaseHistoryDetailViewModel
 * passed in the arguments under "history_view_model". The list is filled once in onViewCreated,
 * with the reserved number in the subtitle and the period selector hidden. A row tap goes to the
 * host, when it implements OnPurchaseRelativeHistoryListListener. The view model's isDetailFlag is
 * passed as the isNight argument. The model is not put in saved state; it is read again from the
 * arguments on every onCreate.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentHistoryListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.view.HistoryPeriodView
import jp.co.jalrelin.exreserve.view.adapter.HistoryRelativeListAdapter
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryDetailViewModel

class PurchaseHistoryRelativeListFragment : BaseFragment(),
HistoryRelativeListAdapter.OnHistoryListListener {

    interface OnPurchaseRelativeHistoryListListener {
        fun onHistoryDetailSelected(detail: HistoryDetail, isNight: Boolean)
    }

    /**
     * Assigned in onCreate with a non-nullable cast. A fragment built without this argument, or
     * with another type, therefore fails there with an exception.
     */
    lateinit var viewModel: PurchaseHistoryDetailViewModel

    private lateinit var subTitleView: SubTitleView

    private lateinit var historyPeriodView: HistoryPeriodView

    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: HistoryRelativeListAdapter
    private var listener: OnPurchaseRelativeHistoryListListener? = null

    // onCreateView～onDestroyViewの間のみ存在する
    private var _binding: FragmentHistoryListBinding? = null
    /**
     * Throws a NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(viewModel: PurchaseHistoryDetailViewModel): PurchaseHistoryRelativeListFragment {
            return PurchaseHistoryRelativeListFragment().apply {
                arguments = bundleOf("history_view_model" to viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With any other context, listener stays null and row taps are ignored.
        if (context is OnPurchaseRelativeHistoryListListener)
            listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelをfragmentのargumentsから復元
        viewModel = arguments?.getSerializable("history_view_model") as PurchaseHistoryDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        _binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    } // onDestroyView()

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.history_relative_list_title), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subTitleView = binding.reservedNumberSubtitleView
        subTitleView.visibility = View.VISIBLE
        subTitleView.showInfo(viewModel.reservedNumber)

        historyPeriodView = binding.historyPeriodView
        // The shared layout includes a period selector, which this screen does not use.
        historyPeriodView.visibility = View.GONE

        recyclerView = binding.historyList
        // Declares that adapter content changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = HistoryRelativeListAdapter(this)
        // The data is given to the adapter before it is attached, and this fragment never changes
        // it later.
        adapter.setHistoryDetailList(viewModel.historyDetails)
        recyclerView.adapter = adapter
    }

    override fun onHistoryClicked(detail: HistoryDetail) {
        // The view model's isDetailFlag is what reaches the host as isNight.
        listener?.onHistoryDetailSelected(detail, viewModel.isDetailFlag)
    }
}
