/*
 * Lets the user pick adult and child passenger counts with plus and minus buttons, bounded by
 * per-type and combined maximums from a serializable info object in the fragment arguments.
 * onCreate restores that object, and onCreateDialog copies its limits and starting counts into
 * mutable fields, caches the views and wires each button. Each button changes one count, refreshes
 * its label and calls updateButtons. Limits are kept only by enabling or disabling buttons, never
 * by clamping values. OK passes the current counts to the listener from
 * setOnCountSelectedListener, and Cancel drops them.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import jp.co.jalrelin.exreserve.databinding.FragmentTrainSearchPersonDialogBinding
import jp.co.jalrelin.exreserve.exride.R

class TrainSearchPersonDialogFragment : DialogFragment() {

    private val binding get() = checkNotNull(_binding)

    /**
     * Cached from the binding in onCreateDialog so the click handlers and updateButtons reach the
     * views of the dialog most recently built.
     */
    private lateinit var adultCountTextView: TextView
    private lateinit var childCountTextView: TextView

    private lateinit var adultMinusButton: ImageButton
    private lateinit var adultPlusButton: ImageButton
    private lateinit var childMinusButton: ImageButton
    private lateinit var childPlusButton: ImageButton

    data class TrainSearchPersonDialogInfo(
        val adultCount: Int,
        val childCount: Int,
        val adultMaxCount: Int,
        val childMaxCount: Int,
        val maxTotalCount: Int,
    ) : Serializable

    private lateinit var dialogInfo: TrainSearchPersonDialogInfo

    private var maxTotalCount = 0
    private var adultMaxCount = 0
    private var childMaxCount = 0

    /**
     * Live counts changed by the buttons. They are reset from dialogInfo on every onCreateDialog,
     * so edits are lost if the dialog is rebuilt.
     */
    private var adultCount = 0
    private var childCount = 0

    private var _binding: FragmentTrainSearchPersonDialogBinding? = null

    companion object {
        private const val ARG_DIALOG_INFO = "arg_dialog_info"

        fun newInstance(dialogInfo: TrainSearchPersonDialogInfo) =
            TrainSearchPersonDialogFragment().apply {
                arguments = bundleOf(ARG_DIALOG_INFO to dialogInfo)
            }
    }

    private var countSelectedListener: ((Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            dialogInfo =
                getSerializable(ARG_DIALOG_INFO) as TrainSearchPersonDialogInfo
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding =
            FragmentTrainSearchPersonDialogBinding.inflate(requireActivity().layoutInflater)

        maxTotalCount = dialogInfo.maxTotalCount
        adultMaxCount = dialogInfo.adultMaxCount
        childMaxCount = dialogInfo.childMaxCount

        adultCount = dialogInfo.adultCount
        childCount = dialogInfo.childCount

        adultCountTextView = binding.trainSearchPersonAdultCount
        childCountTextView = binding.trainSearchPersonChildCount

        adultMinusButton = binding.trainSearchPersonAdultMinus
        adultPlusButton = binding.trainSearchPersonAdultPlus
        childMinusButton = binding.trainSearchPersonChildMinus
        childPlusButton = binding.trainSearchPersonChildPlus

        adultCountTextView.text = adultCount.toString()
        childCountTextView.text = childCount.toString()
        // Runs before any click so the initial enabled states already match the starting counts.
        updateButtons()

        adultMinusButton.setOnClickListener {
            // There is no bound check here, so the count stays at zero or above only because
            // updateButtons disables this button at zero.
            adultCount--
            adultCountTextView.text = adultCount.toString()
            updateButtons()
        }
        adultPlusButton.setOnClickListener {
            adultCount++
            adultCountTextView.text = adultCount.toString()
            updateButtons()
        }
        childMinusButton.setOnClickListener {
            childCount--
            childCountTextView.text = childCount.toString()
            updateButtons()
        }
        childPlusButton.setOnClickListener {
            childCount++
            childCountTextView.text = childCount.toString()
            updateButtons()
        }

        return AlertDialog.Builder(requireActivity(), R.style.PersonSettingDialog)
            .setPositiveButton(R.string.ok) { _, _ ->
                countSelectedListener?.invoke(adultCount, childCount)
            }
            .setNegativeButton(R.string.cancel, null)
            .setTitle(getString(R.string.setting_the_number_of_people))
            .setCancelable(true)
            .setView(binding.root)
            .create()
    }

    /**
     * A minus button is enabled while its count is above zero. A plus button is enabled while the
     * combined total is below maxTotalCount and its own count is below its own maximum. Example:
     * with maxTotalCount 6, per-type maximums 6, and 4 adults plus 2 children, the total is 6, so
     * both plus buttons are disabled. Removing one child gives 5, and both plus buttons are
     * enabled again.
     */
    private fun updateButtons() {
        adultMinusButton.isEnabled = (adultCount > 0)
        adultPlusButton.isEnabled = ((adultCount + childCount) < maxTotalCount && adultCount < adultMaxCount)
        childMinusButton.isEnabled = (childCount > 0)
        childPlusButton.isEnabled = ((adultCount + childCount) < maxTotalCount && childCount < childMaxCount)
    }

    fun setOnCountSelectedListener(onTimeSelectedListener: (
        adultCount: Int,
        childCount: Int
    ) -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier one.
        countSelectedListener = onTimeSelectedListener
    }
}
