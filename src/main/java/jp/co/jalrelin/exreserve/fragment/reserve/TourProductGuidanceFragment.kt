/*
 * Shows a tour-product guidance notice with a single continue button; tapping it tells the hosting
 * activity to close the guidance. The action bar title is set in onViewCreated, the button is
 * wired in onActivityCreated once the binding exists, and the host's home item callback runs on
 * each resume.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentTourProductGuidanceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener

class TourProductGuidanceFragment : BaseFragment() {
    companion object {
        fun newInstance(): TourProductGuidanceFragment {
            return TourProductGuidanceFragment()
        }
    }

    /**
     * Stays null if the host does not implement the listener interface, in which case taps and
     * resume notifications do nothing.
     */
    private var listener: TourProductGuidanceListener? = null

    private var binding: FragmentTourProductGuidanceBinding? = null

    /**
     * Throws when read while binding is null, before onCreateView or after onDestroyView.
     */
    private val checkedBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TourProductGuidanceListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTourProductGuidanceBinding.inflate(inflater, container, false)
        return checkedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        listener?.onHomeSelected()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.notice), true)
    }

    /**
     * Runs after onViewCreated, so the binding inflated in onCreateView is available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkedBinding.continueReservationButton.setOnClickListener {
            onGuidanceButtonClick()
        }
    }

    /**
     * The only path from the button to the host's onGuidanceClosed callback.
     */
    private fun notifyGuidanceClosed() {
        listener?.onGuidanceClosed()
    }

    private fun onGuidanceButtonClick() {
        notifyGuidanceClosed()
    }

    /**
     * The listener to receive an interaction event that the wrapping activity must handle.
     */
    interface TourProductGuidanceListener : ToolbarSetItemListener {
        fun onGuidanceClosed()
    }
}
