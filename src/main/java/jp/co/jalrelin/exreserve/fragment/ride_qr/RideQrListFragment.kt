/*
 * Lists boarding QR entries from a RideQrListViewModel passed in the arguments, in a vertical
 * RecyclerView. The host activity becomes the listener if it implements OnRideQrListListener; that
 * listener is handed to RideQrListAdapter when the view is set up and is cleared in onDetach. The
 * subtitle and the list are built once per view in onViewCreated, while the action bar title is
 * set again on every resume.
 */
package jp.co.jalrelin.exreserve.fragment.ride_qr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentRideQrListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.view.adapter.RideQrListAdapter
import jp.co.jalrelin.exreserve.viewmodel.ride_qr.RideQrListViewModel

class RideQrListFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private var listener: OnRideQrListListener? = null

    private var _binding: FragmentRideQrListBinding? = null
    private val binding get() = _binding!!

    /**
     * Read on first access from the arguments. The cast throws if the argument is missing or of
     * another type, so the fragment must be created through newInstance.
     */
    private val viewModel: RideQrListViewModel by lazy {
        arguments?.getSerializable(ARG_RIDE_QR_LIST_VIEW_MODEL) as RideQrListViewModel
    }

    companion object {
        private const val ARG_RIDE_QR_LIST_VIEW_MODEL = "arg_ride_qr_list_view_model"

        fun newInstance(viewModel: RideQrListViewModel) = RideQrListFragment().apply {
            arguments = bundleOf(ARG_RIDE_QR_LIST_VIEW_MODEL to viewModel)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRideQrListListener) listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRideQrListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.boarding_qr_list_title), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit recyclerView must be assigned before setupRecyclerView runs; reading it
        // earlier would throw.
        recyclerView = binding.recyclerView

        binding.subtitleView.showInfo(viewModel.subtitle())
        setupRecyclerView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears only this fragment's reference, so a detached fragment holds no reference to the
        // activity.
        listener = null
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            visibility = View.VISIBLE
            // A LinearLayoutManager built from the list's own context gives the default vertical
            // layout.
            layoutManager = LinearLayoutManager(recyclerView.context)
            // The adapter receives the listener as it stands at this moment, which is null if the
            // host does not implement OnRideQrListListener.
            adapter = RideQrListAdapter(viewModel.rideQrInfos(), listener)
        }
    }

    interface OnRideQrListListener {
        fun onRideQrSelected(position: Int)
    }
}
