/*
 * Shows the user's IC cards as a list they can reorder by dragging and edit, then hands the result
 * to the host activity when the complete button is tapped. onViewCreated reads a
 * RideIcCardViewModel from the arguments and resets its changed flag. It copies each card with
 * copyWithoutNew into the local icCards list and builds RideIcCardEditListAdapter on that list.
 * The ItemTouchHelper and the adapter's listeners then route drags to the adapter and edits to the
 * changed flag. Callbacks reach the host only if it implements OnIcCardEditListener, and binding_
 * is usable only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.ic_card_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcCardEditListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.view.adapter.RideIcCardEditListAdapter
import jp.co.jalrelin.exreserve.viewmodel.ride_ic_card.RideIcCardViewModel

class RideIcCardEditListFragment : BaseFragment() {

    /**
     * Host callbacks: onFragmentReady fires at the end of onViewCreated, and onIcCardsConfirmed
     * fires from the complete button with the local icCards list.
     */
    interface OnIcCardEditListener {
        fun onFragmentReady(fragment: Fragment)
        fun onIcCardsConfirmed(icCards: List<IcCard>)
    }

    private var listener: OnIcCardEditListener? = null
    private var binding: FragmentRideIcCardEditListBinding? = null
    /**
     * Non-null view of binding; it throws a NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding_ get() = binding!!

    private lateinit var rideIcCardViewModel: RideIcCardViewModel

    private lateinit var icCardEditAdapter: RideIcCardEditListAdapter

    /**
     * Working list of card copies, filled in onViewCreated; it is a separate ArrayList from
     * rideIcCardViewModel.icCards, and it outlives the view.
     */
    private var icCards: MutableList<IcCard> = ArrayList()

    // Drag up/down to reorder the cards; swiping is not used.
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

            // Both positions are read before the move; the adapter reorders its data and
            // notifyItemMoved animates the row, while returning true tells ItemTouchHelper the
            // move was accepted so it keeps reporting further moves as the drag goes on.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                icCardEditAdapter.moveItem(fromPosition, toPosition)
                icCardEditAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Swipe directions are 0 in the constructor, so swipes never reach this method.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and every callback is
        // skipped by the ?. calls.
        if (context is OnIcCardEditListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRideIcCardEditListBinding.inflate(inflater, container, false)
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.ic_card_list), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a value of another type makes this non-null cast throw; the key is
        // the class's simple name, as written by newInstance.
        rideIcCardViewModel =
            arguments?.getSerializable(RideIcCardViewModel::class.java.simpleName) as RideIcCardViewModel

        // Reset on every view creation; only the adapter's change listener below sets it back to
        // true.
        rideIcCardViewModel.changed = false

        // Clearing first matters because icCards survives onDestroyView: without it, a recreated
        // view would hold every card twice.
        icCards.apply {
            clear()
            rideIcCardViewModel.icCards.forEach { icCard ->
                add(icCard.copyWithoutNew())
            }
        }

        binding_.icCardList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)

            // The adapter's drag handle starts an ItemTouchHelper drag on that row, and any item
            // change marks the view model as changed.
            icCardEditAdapter = RideIcCardEditListAdapter(icCards).apply {
                setDragStartListener { viewHolder ->
                    itemTouchHelper.startDrag(viewHolder)
                }
                setChangeItemListener {
                    rideIcCardViewModel.changed = true
                }
            }
            adapter = icCardEditAdapter

            itemTouchHelper.attachToRecyclerView(this)
            // Touching the list hides the keyboard and moves focus to the container; the false
            // result leaves the touch to the list for scrolling and dragging.
            setOnTouchListener { _, _ -> hideKeyboardAndFocusSearch() }
        }

        binding_.icCardCompleteButton.setOnClickListener {
            activity?.hideKeyboard()
            // Sends the local working list, not rideIcCardViewModel.icCards.
            listener?.onIcCardsConfirmed(icCards)
        }

        binding_.container.setOnTouchListener { _, _ ->
            hideKeyboardAndFocusSearch()
        }

        // The add row is shown only when the view model allows adding a card.
        binding_.addItemLayout.visibility = if (rideIcCardViewModel.canAddIcCard) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Called last, so the host receives a fully set-up fragment.
        listener?.onFragmentReady(this)
    }

    /**
     * Returns false so a touch listener that calls this never consumes the event.
     */
    private fun hideKeyboardAndFocusSearch(): Boolean {
        activity?.hideKeyboard()
        binding_.container.requestFocus()
        return false
    }

    companion object {

        /**
         * The key is the runtime class's simple name, while onViewCreated looks up
         * RideIcCardViewModel's simple name, so the two only match when the object is exactly that
         * class.
         */
        fun newInstance(
            rideIcCardViewModel: RideIcCardViewModel
        ): RideIcCardEditListFragment {
            return RideIcCardEditListFragment().apply {
                arguments = bundleOf(
                    rideIcCardViewModel.javaClass.simpleName to rideIcCardViewModel
                )
            }
        }
    }
}
