/*
 * Shows a read-only list of the IC cards held by a RideIcCardViewModel passed in the fragment
 * arguments. It also shows an add row, visible only when canAddIcCard is true. Tapping that row
 * logs an analytics event and then calls the host's onAddAccountClick. The host gets callbacks
 * only if it implements OnIcCardListListener, and the binding lives only between onCreateView and
 * onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.ic_card_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcCardListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.adapter.RideIcCardListAdapter
import jp.co.jalrelin.exreserve.viewmodel.ride_ic_card.RideIcCardViewModel

class RideIcCardListFragment : BaseFragment() {

    /**
     * onFragmentReady fires at the end of onViewCreated, and onAddAccountClick fires from the add
     * row.
     */
    interface OnIcCardListListener {
        fun onFragmentReady(fragment: Fragment)
        fun onAddAccountClick()
    }

    private var listener: OnIcCardListListener? = null
    private var binding: FragmentRideIcCardListBinding? = null
    private val binding_ get() = binding!!

    private lateinit var rideIcCardViewModel: RideIcCardViewModel

    private lateinit var adapter: RideIcCardListAdapter

    /**
     * Set to the view model's own list, not a copy, so the adapter shows that same list instance.
     */
    private var icCards: List<IcCard> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnIcCardListListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRideIcCardListBinding.inflate(inflater, container, false)
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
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

        // Throws if the argument is missing or of another type; the key matches the one written by
        // newInstance only for an exact RideIcCardViewModel.
        rideIcCardViewModel =
            arguments?.getSerializable(RideIcCardViewModel::class.java.simpleName) as RideIcCardViewModel

        icCards = rideIcCardViewModel.icCards

        binding_.icCardList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)

            // Qualified with the fragment because inside this apply block a bare adapter would
            // mean the RecyclerView's property.
            this@RideIcCardListFragment.adapter = RideIcCardListAdapter(icCards)
            adapter = this@RideIcCardListFragment.adapter
        }

        binding_.addItemLayout.apply {
            visibility = if (rideIcCardViewModel.canAddIcCard) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                // The select_content event with this content_type is logged before the host is
                // notified.
                logEvent(
                    "select_content",
                    bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_IC_ADD_ACCOUNT.label)
                )
                listener?.onAddAccountClick()
            }
        }

        // Called after all views are set up.
        listener?.onFragmentReady(this)
    }

    companion object {

        /**
         * Stores the view model under its runtime class's simple name, the key onViewCreated reads
         * back.
         */
        fun newInstance(
            rideIcCardViewModel: RideIcCardViewModel
        ): RideIcCardListFragment {
            return RideIcCardListFragment().apply {
                arguments = bundleOf(
                    rideIcCardViewModel.javaClass.simpleName to rideIcCardViewModel
                )
            }
        }
    }
}
