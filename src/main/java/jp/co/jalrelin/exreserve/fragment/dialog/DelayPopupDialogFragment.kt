/*
 * Shows a message in an inflated layout inside an AlertDialog that has a single close button. The
 * message travels as an argument set by newInstance. Close notifies targetFragment through
 * DelayPopupDialogListener when it implements that interface.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.jalrelin.exreserve.databinding.FragmentDialogDelayPopupBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 列車遅延時、発着時刻遅延が発生している旨のポップアップを出す
 */
class DelayPopupDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        fun newInstance(message: String) = DelayPopupDialogFragment().apply {
            arguments = bundleOf(
                ARG_MESSAGE to message
            )
        }
    }

    private val message by lazy {
        // bundleOf stores the String as a Serializable; without the argument the cast throws, so
        // instances must come from newInstance.
        arguments?.getSerializable(ARG_MESSAGE) as String
    }
    private var binding: FragmentDialogDelayPopupBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // Once the fragment has stopped, the back key and outside taps no longer cancel the
        // dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentDialogDelayPopupBinding.inflate(requireActivity().getLayoutInflater())
        binding!!.delayGuideMessageView.setText(message)
        val alertDialogBuilder = AlertDialog.Builder(
            requireActivity(),
            R.style.AlertDialogCustomThemeThatButtonColorIsDarkCerulean
        )
            .setView(binding!!.root)
            .setNegativeButton(R.string.close){ _, _ ->
                val targetFragment = this@DelayPopupDialogFragment.targetFragment

                // A null target, or one without the listener, is ignored.
                when (targetFragment) {
                    is DelayPopupDialogListener -> targetFragment.onClose()
                }
            }
        return alertDialogBuilder.create()
    }

    interface DelayPopupDialogListener {
        fun onClose()
    }
}
