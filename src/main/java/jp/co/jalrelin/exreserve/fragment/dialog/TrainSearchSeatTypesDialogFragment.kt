/*
 * Shows a single-choice dialog of train seat and equipment types, built from a list of types
 * passed in the fragment arguments. newInstance stores that list and the current choice in the
 * arguments, and onCreate reads them back. onCreateDialog inflates the layout, reveals a titled
 * section for each group that has a listed type, binds one row per listed type and builds an
 * AlertDialog around it. Row taps change only the working selection. OK hands it to the listener
 * from setOnSeatTypeSelectedListener, while Cancel or dismissal drops it. The listener lives in a
 * plain field and is not kept in the arguments.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import jp.co.jalrelin.exreserve.activity.DetailActivity
import jp.co.jalrelin.exreserve.databinding.FragmentDialogTrainSeatTypesBinding
import jp.co.jalrelin.exreserve.databinding.ItemTitleTrainSeatTypesDialogBinding
import jp.co.jalrelin.exreserve.databinding.ItemTrainSeatTypesDialogBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType

class TrainSearchSeatTypesDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreate and only when arguments exist, so the fragment has to come from
     * newInstance or onCreateDialog throws on the uninitialized lateinit.
     */
    private lateinit var equipmentTypeInfo: TrainSearchSeatTypeDialogInfo
    /**
     * Working selection: it starts as the passed-in type, is replaced on every row tap and leaves
     * the dialog only through the OK button.
     */
    private lateinit var selectedEquipmentType: SelectEquipmentType
    /**
     * These row and section bindings are assigned at the top of onCreateDialog. Every row's tap
     * handler touches all nine rows, so all of them must be assigned before any row is bound, even
     * rows that stay hidden.
     */
    private lateinit var unspecified: ItemTrainSeatTypesDialogBinding
    private lateinit var largeLuggageLayout: LinearLayoutCompat
    private lateinit var largeLuggageSpace: ItemTrainSeatTypesDialogBinding
    private lateinit var largeLuggageCorner: ItemTrainSeatTypesDialogBinding
    private lateinit var wheelchairLayout: LinearLayoutCompat
    private lateinit var wheelchairAccessible: ItemTrainSeatTypesDialogBinding
    private lateinit var wheelchairAttendant: ItemTrainSeatTypesDialogBinding
    private lateinit var wheelchairSpaceNoTransfer: ItemTrainSeatTypesDialogBinding
    private lateinit var familyVehicleLayout: LinearLayoutCompat
    private lateinit var familyVehicle: ItemTrainSeatTypesDialogBinding
    private lateinit var sWorkLayout: LinearLayoutCompat
    private lateinit var sWorkPSeat: ItemTrainSeatTypesDialogBinding
    private lateinit var sWork: ItemTrainSeatTypesDialogBinding
    /**
     * Stays null unless set after construction, and then OK closes the dialog without reporting
     * anything.
     */
    private var seatTypeSelectedListener: ((SelectEquipmentType) -> Unit)? = null

    private var dialogBinding: FragmentDialogTrainSeatTypesBinding? = null
    /**
     * Throws if read after onDestroyView clears the backing field and before the next
     * onCreateDialog.
     */
    private val binding get() = dialogBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, nothing is assigned here and the failure only appears later in
        // onCreateDialog.
        arguments?.also { bundle ->
            equipmentTypeInfo = bundle.getSerializable(ARG_MSG_TRAIN_SEAT_TYPE_DIALOG_INFO) as TrainSearchSeatTypeDialogInfo
            selectedEquipmentType = bundle.getSerializable(ARG_SELECTED_EQUIPMENT_TYPE) as SelectEquipmentType
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        dialogBinding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, because the root is handed to the AlertDialog through setView
        // instead of being attached to a container.
        dialogBinding = FragmentDialogTrainSeatTypesBinding.inflate(requireActivity().layoutInflater)
        unspecified = binding.unspecifiedView
        largeLuggageLayout = binding.largeLuggageLayout
        val largeLuggageInfoView = binding.largeLuggageTitleView
        largeLuggageSpace = binding.largeLuggageSpaceView
        largeLuggageCorner = binding.largeLuggageCornerView
        sWorkLayout = binding.sWorkLayout
        val sWorkInfoBinding = binding.sWorkTitleView
        sWork = binding.sWorkView
        sWorkPSeat = binding.sWorkPSeatView
        familyVehicleLayout = binding.familyVehicleLayout
        val familyVehicleInfoBinding = binding.familyVehicleTitleView
        familyVehicle = binding.familyVehicleView
        wheelchairLayout = binding.wheelchairLayout
        val wheelchairBinding = binding.wheelchairTitleView
        wheelchairAccessible = binding.wheelchairAccessibleSeatsView
        wheelchairAttendant = binding.wheelchairAttendantSeatView
        wheelchairSpaceNoTransfer = binding.wheelchairSpaceNoTransferSeatView

        // Chooses the title text and help description by comparing the given layout with the four
        // section layouts. Any other layout returns early and leaves its section untouched.
        fun showSeatTypeSection(
            layout: LinearLayoutCompat,
            titleBinding: ItemTitleTrainSeatTypesDialogBinding,
        ) {
            val seatTitle: String
            // Kept as a resource id, not resolved text, because DetailScreenType.Description takes
            // the id and the string is resolved only when the help icon is tapped.
            val seatDescription: Int
            when (layout) {
                largeLuggageLayout -> {
                    seatTitle = getString(R.string.large_baggage)
                    seatDescription = R.string.large_baggage_seat_information_message
                }
                sWorkLayout -> {
                    seatTitle = getString(R.string.swork_title)
                    seatDescription = R.string.swork_seat_information_message
                }
                familyVehicleLayout -> {
                    seatTitle = getString(R.string.specific_vehicle)
                    seatDescription = R.string.specific_vehicle_information_message
                }
                wheelchairLayout -> {
                    seatTitle = getString(R.string.wheelchair_seat)
                    seatDescription = R.string.wheelchair_seat_information_message
                }
                else -> {
                    return
                }
            }
            titleBinding.apply {
                titleText.text = seatTitle
                helpIcon.setOnClickListener {
                    startActivity(
                        DetailActivity.createIntent(
                            requireContext(),
                            DetailScreenType.Description(seatDescription)
                        )
                    )
                }
            }
            // Sections are revealed only through this call, so a group with none of its types in
            // the list shows no header.
            layout.visibility = View.VISIBLE
        }

        /* 大型荷物スペース・大型荷物コーナー */
        if (equipmentTypeInfo.equipmentTypeInfoList.any { type ->
                type == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE ||
                        type == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER
            }) {
            // Example: the list [SELECT_UNSPECIFIED, SELECT_LARGE_LUGGAGE_CORNER] shows the large
            // luggage section here, while the S Work, family vehicle and wheelchair sections are
            // skipped.
            showSeatTypeSection(largeLuggageLayout, largeLuggageInfoView)
        }
        /* S Work車両Pシート・S Work車両 */
        if (equipmentTypeInfo.equipmentTypeInfoList.any { type ->
                type == SelectEquipmentType.SELECT_S_WORK_P_SEAT ||
                        type == SelectEquipmentType.SELECT_S_WORK_SEAT
            }) {
            showSeatTypeSection(sWorkLayout, sWorkInfoBinding)
        }
        /* ファミリー車両 */
        if (equipmentTypeInfo.equipmentTypeInfoList.contains(SelectEquipmentType.SELECT_FAMILY_VEHICLE)) {
            showSeatTypeSection(familyVehicleLayout, familyVehicleInfoBinding)
        }
        /*  車いす対応座席・車椅子対応・お連れ様座席付・車いすスペース(乗替無) */
        if (equipmentTypeInfo.equipmentTypeInfoList.any { type ->
                type == SelectEquipmentType.SELECT_WHEELCHAIR_ACCESSIBLE ||
                        type == SelectEquipmentType.SELECT_WHEELCHAIR_ATTENDANT ||
                        type == SelectEquipmentType.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER
            }) {
            showSeatTypeSection(wheelchairLayout, wheelchairBinding)
        }

        // Makes a row visible, sets its label and icon from the enum, and pre-checks it when its
        // type equals the current selection.
        fun bindSeatTypeItem(view: ItemTrainSeatTypesDialogBinding, type: SelectEquipmentType) {
            view.apply {
                root.visibility = View.VISIBLE
                radioButton.isChecked = type == selectedEquipmentType
                radioButtonText.text = getString(type.textResId)
                // The secondary text line is shown only on the S Work P seat row.
                radioButtonSubText.isVisible = type == SelectEquipmentType.SELECT_S_WORK_P_SEAT
                // Types without an icon resource leave the layout's default image in place.
                type.iconResId?.let { equipmentIcon.setImageResource(it) }
                tapAreaView.setOnClickListener {
                    // Selection is exclusive by hand. Each row's radio button is set from an
                    // identity check against the tapped row, so only that row stays checked, and
                    // hidden rows are unchecked too.
                    selectedEquipmentType = type
                    unspecified.radioButton.isChecked = (view === unspecified)
                    largeLuggageSpace.radioButton.isChecked =
                        (view === largeLuggageSpace)
                    largeLuggageCorner.radioButton.isChecked =
                        (view === largeLuggageCorner)
                    wheelchairAccessible.radioButton.isChecked =
                        (view === wheelchairAccessible)
                    wheelchairAttendant.radioButton.isChecked =
                        (view === wheelchairAttendant)
                    wheelchairSpaceNoTransfer.radioButton.isChecked =
                        (view === wheelchairSpaceNoTransfer)
                    familyVehicle.radioButton.isChecked =
                        (view === familyVehicle)
                    sWorkPSeat.radioButton.isChecked =
                        (view === sWorkPSeat)
                    sWork.radioButton.isChecked =
                        (view === sWork)
                }
            }
        }

        // The when has no else branch, so a new SelectEquipmentType constant will not compile
        // until it is mapped to a row here. Rows are bound in list order, and a duplicate type
        // simply binds the same row again.
        equipmentTypeInfo.equipmentTypeInfoList.forEach { type ->
            val view = when (type) {
                SelectEquipmentType.SELECT_UNSPECIFIED -> unspecified
                SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE -> largeLuggageSpace
                SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER -> largeLuggageCorner
                SelectEquipmentType.SELECT_FAMILY_VEHICLE -> familyVehicle
                SelectEquipmentType.SELECT_WHEELCHAIR_ACCESSIBLE -> wheelchairAccessible
                SelectEquipmentType.SELECT_WHEELCHAIR_ATTENDANT -> wheelchairAttendant
                SelectEquipmentType.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER -> wheelchairSpaceNoTransfer
                SelectEquipmentType.SELECT_S_WORK_P_SEAT -> sWorkPSeat
                SelectEquipmentType.SELECT_S_WORK_SEAT -> sWork
            }
            bindSeatTypeItem(view, type)
        }

        // Tapping OK sends the working selection to the listener. Cancel, a back press or an
        // outside tap closes the dialog without calling it, so a changed selection is discarded.
        return AlertDialog.Builder(requireActivity(), R.style.SeatTypeDialog)
            .setPositiveButton(R.string.ok) { _, _ ->
                seatTypeSelectedListener?.invoke(selectedEquipmentType)
            }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(true)
            .setView(binding.root)
            .create()
    }

    /**
     * Serializable so that it can be stored in the arguments Bundle by newInstance and read back
     * with getSerializable in onCreate.
     */
    data class TrainSearchSeatTypeDialogInfo(
        val equipmentTypeInfoList: List<SelectEquipmentType>
    ) : Serializable

    /**
     * Must be called on each instance that should report a choice, since the callback is not
     * restored from the arguments.
     */
    fun setOnSeatTypeSelectedListener(onSeatTypeSelectedListener: (SelectEquipmentType) -> Unit) {
        this.seatTypeSelectedListener = onSeatTypeSelectedListener
    }

    companion object {
        /**
         * These keys link newInstance to onCreate, so renaming either side breaks the lookup and
         * leaves the lateinit fields unset.
         */
        private const val ARG_MSG_TRAIN_SEAT_TYPE_DIALOG_INFO = "arg_equipment_type_info"
        private const val ARG_SELECTED_EQUIPMENT_TYPE = "arg_selected_equipment"

        /**
         * This is the required way to create the dialog, because it places both values in the
         * arguments where onCreate expects to find them.
         */
        fun newInstance(
            equipmentTypeInfo: TrainSearchSeatTypeDialogInfo,
            selectedEquipmentType: SelectEquipmentType,
        ) = TrainSearchSeatTypesDialogFragment().apply {
            val args = bundleOf(
                ARG_MSG_TRAIN_SEAT_TYPE_DIALOG_INFO to equipmentTypeInfo,
                ARG_SELECTED_EQUIPMENT_TYPE to selectedEquipmentType
            )
            arguments = args
        }
    }
}
