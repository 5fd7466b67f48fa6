/*
 * Shows a dialog of four search-condition checkboxes, pre-filled and shown or hidden from a
 * serializable info object. newInstance puts that object in the fragment arguments, onCreate reads
 * it back into dialogInfo, and onCreateDialog inflates the binding, applies the object to the
 * views and builds the AlertDialog. On OK, the listener set through setOnConditionSelectedListener
 * gets the four display flags copied from dialogInfo, then the four current checked states. Cancel
 * sends nothing, and the binding is held only between onCreateDialog and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import jp.co.jalrelin.exreserve.databinding.FragmentTrainSearchConditionDialogBinding
import jp.co.jalrelin.exreserve.exride.R

class TrainSearchConditionDialogFragment : DialogFragment() {
    /**
     * Throws IllegalStateException if read before onCreateDialog sets _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = checkNotNull(_binding)

    data class TrainSearchConditionDialogInfo(
        val isSmokingCheckDisplay: Boolean,
        val isKodamaTsubameCheckDisplay: Boolean,
        val isNoTransitCheckDisplay: Boolean,
        val isEtokuCheckDisplay: Boolean,
        val isSmoking: Boolean,
        val isKodamaTubameFree: Boolean,
        val isNoTransit: Boolean,
        val isEExpressTicket: Boolean,
    ) : Serializable

    /**
     * Set only in onCreate from arguments, so a fragment built without newInstance fails with
     * UninitializedPropertyAccessException in onCreateDialog.
     */
    private lateinit var dialogInfo: TrainSearchConditionDialogInfo

    private var _binding: FragmentTrainSearchConditionDialogBinding? = null

    companion object {
        private const val ARG_DIALOG_INFO = "arg_dialog_info"

        fun newInstance(dialogInfo: TrainSearchConditionDialogInfo) =
            TrainSearchConditionDialogFragment().apply {
                // Passed through arguments because Android recreates fragments with the
                // no-argument constructor and restores only this Bundle.
                arguments = bundleOf(ARG_DIALOG_INFO to dialogInfo)
            }
    }

    private var conditionListener: ((
        Boolean, // 禁煙車・喫煙車
        Boolean, // こだま・つばめ自由席
        Boolean, // 乗継なし
        Boolean, // EX早特
        Boolean, // 検索結果：禁煙車・喫煙車
        Boolean, // 検索結果：こだま・つばめ自由席
        Boolean, // 検索結果：乗継なし
        Boolean, // 検索結果：EX早特
    ) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            dialogInfo =
                getSerializable(ARG_DIALOG_INFO) as TrainSearchConditionDialogInfo
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentTrainSearchConditionDialogBinding.inflate(requireActivity().layoutInflater)

        binding.searchOtherSmokingSeat.isChecked = dialogInfo.isSmoking
        binding.searchOtherKodamaTubameFree.isChecked = dialogInfo.isKodamaTubameFree
        binding.searchOtherNoTransit.isChecked = dialogInfo.isNoTransit
        binding.searchOtherExpressTicket.isChecked = dialogInfo.isEExpressTicket

        // Smoking and EX早特 are hidden through their containers vewFacility and vewProduct, the
        // other two through the checkboxes themselves. A hidden checkbox keeps its initial checked
        // state and is still reported on OK.
        binding.vewFacility.isVisible = dialogInfo.isSmokingCheckDisplay // 喫煙車/禁煙車指定
        binding.searchOtherKodamaTubameFree.isVisible = dialogInfo.isKodamaTsubameCheckDisplay // こだま・つばめ自由席指定
        binding.searchOtherNoTransit.isVisible = dialogInfo.isNoTransitCheckDisplay // 乗継なし
        binding.vewProduct.isVisible = dialogInfo.isEtokuCheckDisplay // EX早特

        // Example: display flags (true,false,false,false), all initially unchecked, and the user
        // ticks the smoking box, so OK calls the listener with
        // (true,false,false,false,true,false,false,false).
        return AlertDialog.Builder(requireActivity(), R.style.ConditionSettingDialog)
            .setPositiveButton(R.string.ok) { _, _ ->
                conditionListener?.invoke(
                    dialogInfo.isSmokingCheckDisplay,
                    dialogInfo.isKodamaTsubameCheckDisplay,
                    dialogInfo.isNoTransitCheckDisplay,
                    dialogInfo.isEtokuCheckDisplay,
                    binding.searchOtherSmokingSeat.isChecked,
                    binding.searchOtherKodamaTubameFree.isChecked,
                    binding.searchOtherNoTransit.isChecked,
                    binding.searchOtherExpressTicket.isChecked,
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .setTitle(getString(R.string.additional_conditions))
            .setCancelable(true)
            .setView(binding.root)
            .create()
    }

    fun setOnConditionSelectedListener(onTimeSelectedListener: (
        Boolean, // 禁煙車・喫煙車
        Boolean, // こだま・つばめ自由席
        Boolean, // 乗継なし
        Boolean, // EX早特
        Boolean, // 検索結果：禁煙車・喫煙車
        Boolean, // 検索結果：こだま・つばめ自由席
        Boolean, // 検索結果：乗継なし
        Boolean, // 検索結果：EX早特
    ) -> Unit) {
        conditionListener = onTimeSelectedListener
    }
}
