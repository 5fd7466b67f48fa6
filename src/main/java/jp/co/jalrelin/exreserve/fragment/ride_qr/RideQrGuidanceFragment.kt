/*
 * Shows a notice screen whose only action is a next button, and passes a tap on that button to the
 * host activity. The host gets the tap only if it implements RideQrInfoCheckListener, which
 * onAttach checks; otherwise the click does nothing. The click handler is set in
 * onActivityCreated, after onCreateView has built the binding.
 */
package jp.co.jalrelin.exreserve.fragment.ride_qr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentRideQrGuidanceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment

class RideQrGuidanceFragment : BaseFragment() {

    private var listener: RideQrInfoCheckListener? = null

    private var _binding: FragmentRideQrGuidanceBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = RideQrGuidanceFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideQrInfoCheckListener) listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRideQrGuidanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view tree be freed even though the fragment
        // instance can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.notice), true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.rideQrNextButton.setOnClickListener { confirm() }
    }

    private fun confirm() {
        listener?.onConfirm()
    }

    interface RideQrInfoCheckListener {
        fun onConfirm()
    }
}
