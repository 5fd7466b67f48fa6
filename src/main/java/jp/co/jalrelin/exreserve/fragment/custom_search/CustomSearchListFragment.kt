/*
 * Shows the stored custom searches as a tappable list and reports the chosen search's sortIndex to
 * the host. The searches are read in onCreateView, so every view creation reloads them.
 * onViewCreated then builds the adapter over that snapshot. The host receives callbacks only if it
 * implements OnCustomSearchListListener, which onAttach checks.
 */
package jp.co.jalrelin.exreserve.fragment.custom_search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.jalrelin.exreserve.databinding.FragmentCustomSearchListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.view.adapter.CustomSearchListAdapter

class CustomSearchListFragment : BaseFragment() {
    interface OnCustomSearchListListener {
        fun onListReady()
        fun onSearchSelected(sortIndex: Int)
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var customSearchList: List<CustomSearch>
    private var binding: FragmentCustomSearchListBinding? = null
    private var adapter: CustomSearchListAdapter? = null
    private var listener: OnCustomSearchListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCustomSearchListListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Copies the loaded searches into a new list, so changes saved elsewhere show up the next
        // time this view is built.
        customSearchList = DatabaseManager.loadSearches().map { it }
        binding = FragmentCustomSearchListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume re-applies it each time this fragment returns to the
        // foreground.
        this.setActionBarTitle(
            getString(R.string.custom_search_list_title),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.customSearchList
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = CustomSearchListAdapter(customSearchList)
        // Reports the item's stored sortIndex rather than its row position in the list.
        adapter.setOnItemClickListener { item -> listener?.onSearchSelected(item.sortIndex) }
        this.adapter = adapter
        recyclerView.adapter = adapter
        // Called only after the adapter is attached to the RecyclerView.
        listener?.onListReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance() = CustomSearchListFragment()
    }
}
