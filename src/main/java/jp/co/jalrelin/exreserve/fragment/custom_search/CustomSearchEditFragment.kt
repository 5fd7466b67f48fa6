/*
 * Shows the stored custom searches in a list the user can reorder by dragging, and writes the
 * resulting order back when the complete button is tapped. onCreateView inflates the binding, and
 * onViewCreated loads the searches, wraps them for the adapter and wires an ItemTouchHelper to it.
 * Dragging starts only when the adapter calls its drag-start callback. Saving maps the adapter's
 * list back to searches, stores them through DatabaseManager, then notifies the host through the
 * listener.
 */
package jp.co.jalrelin.exreserve.fragment.custom_search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentCustomSearchEditBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.CustomSearchEdit
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.view.adapter.CustomSearchEditAdapter

class CustomSearchEditFragment : BaseFragment() {
    interface OnCustomSearchEditListener {
        fun onEditPageReady()
        fun onSaveRequested()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! in onViewCreated depends on
     * that lifecycle order.
     */
    private var binding: FragmentCustomSearchEditBinding? = null
    private lateinit var customSearchEditAdapter: CustomSearchEditAdapter
    private var listener: OnCustomSearchEditListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and both callbacks are
        // skipped.
        if (context is OnCustomSearchEditListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setActionBarTitle(
            getString(R.string.custom_search_list_title),
            true
        )
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            val recyclerView = customSearchList
            // Each search gets its load position as its id, so the third search becomes
            // CustomSearchEdit(2, ...); the !! throws if the loaded list contains a null.
            val list = DatabaseManager.loadSearches().mapIndexed { index, customSearch ->
                CustomSearchEdit(index.toLong(), customSearch!!)
            }.toMutableList()
            customSearchEditAdapter = CustomSearchEditAdapter(list)

            // Drag flags allow only vertical moves, and swipe flags are 0, so rows cannot be
            // swiped away.
            val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPos = viewHolder.adapterPosition
                    val toPos = target.adapterPosition
                    customSearchEditAdapter.moveItem(fromPos, toPos)
                    // The adapter's moveItem runs before the notify call, which animates the row
                    // from fromPos to toPos; returning true confirms the move to the helper.
                    customSearchEditAdapter.notifyItemMoved(fromPos, toPos)
                    return true
                }

                // With long-press disabled, a drag begins only through helper.startDrag, which the
                // adapter's drag-start listener triggers.
                override fun isLongPressDragEnabled(): Boolean = false
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            })
            customSearchEditAdapter.setOnDragStartListener { helper.startDrag(it) }
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = customSearchEditAdapter
            helper.attachToRecyclerView(recyclerView)

            completeButton.setOnClickListener(::onSaveClicked)
        }
        // Fires after the adapter and helper are attached, so the host sees a fully wired list.
        listener?.onEditPageReady()
    }

    private fun onSaveClicked(view: View) {
        saveSearches()
        listener?.onSaveRequested()
    }

    private fun saveSearches() {
        // The adapter list's order at the moment of saving is exactly the order passed to
        // saveEditedSearches.
        val resultList = customSearchEditAdapter.customSearchEditList.map { it.customSearch }
        DatabaseManager.saveEditedSearches(resultList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomSearchEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    companion object {
        fun newInstance() = CustomSearchEditFragment()
    }
}
