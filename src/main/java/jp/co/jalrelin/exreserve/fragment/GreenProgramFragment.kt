/*
 * Shows the green program point total and two buttons whose taps are forwarded to the host through
 * OnGreenProgramListener. The point data comes from newInstance as an arguments entry and is read
 * lazily the first time it is used. The listener is taken from the host in onAttach and cleared in
 * onDetach. Taps made while no listener is set are dropped. The binding exists only between
 * onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentGreenProgramBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.formatPoint

/**
 * グリーンプログラム画面
 */
class GreenProgramFragment : BaseFragment() {
    /**
     * Implemented by the hosting context: onDetailClick is fired by the guidance button and
     * onHowToUseClick by the special bonus button.
     */
    interface OnGreenProgramListener {
        fun onDetailClick()
        fun onHowToUseClick()
    }

    /**
     * Null while detached, or when the host does not implement the interface.
     */
    private var listener: OnGreenProgramListener? = null

    private var _binding: FragmentGreenProgramBinding? = null
    private val binding: FragmentGreenProgramBinding
        get() = _binding!!

    /**
     * The cast throws if the fragment was created without newInstance and the argument is missing.
     */
    private val greenProgram: GreenProgram.HasPoint by lazy {
        arguments?.getSerializable(ARG_GREEN_PROGRAM) as GreenProgram.HasPoint
    }

    private fun dispatchDetailClick() {
        listener?.onDetailClick()
    }

    private fun dispatchHowToUseClick() {
        listener?.onHowToUseClick()
    }

    private fun onDetailButtonClick(view: View) {
        dispatchDetailClick()
    }

    private fun onHowToUseButtonClick(view: View) {
        dispatchHowToUseClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is not an error; the buttons simply do
        // nothing.
        if (context is OnGreenProgramListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreenProgramBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.nav_header_green_program), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.totalPointTextView.apply {
            // Formatted by formatPoint, which is given the context.
            text = greenProgram.point.formatPoint(requireContext())
        }

        binding.greenProgramGuidanceButton.apply {
            // A function reference is used here; its View parameter is unused but required to
            // match the click listener signature.
            setOnClickListener(::onDetailButtonClick)
        }

        binding.greenProgramSpecialbonusButton.apply {
            setOnClickListener(::onHowToUseButtonClick)
        }
    }

    companion object {
        private const val ARG_GREEN_PROGRAM = "ARG_GREEN_PROGRAM"

        /**
         * The point data is read back with getSerializable, so it must stay Serializable for the
         * cast in greenProgram to work.
         */
        fun newInstance(greenProgram: GreenProgram.HasPoint): GreenProgramFragment {
            return GreenProgramFragment().apply {
                arguments = bundleOf(
                    ARG_GREEN_PROGRAM to greenProgram,
                )
            }
        }
    }
}
