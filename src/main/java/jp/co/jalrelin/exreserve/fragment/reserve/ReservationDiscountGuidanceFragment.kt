/*
 * Shows a guidance screen about discounts at reservation time, reading its message and button
 * flags from a serialized view model passed in the arguments, and forwarding each button press to
 * the hosting activity through ReservationDiscountGuidanceListener. The view model is read in
 * onAttach, so it is ready before onViewCreated fills the message and onViewStateRestored sets
 * each button's visibility and click handler. The seat-only button first narrows the view model's
 * equipment types to those with a label and orders them by a fixed rank. It then either asks the
 * user to choose in a single-choice dialog or reports no choice.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentReservationDiscountGuidanceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReservationDiscountGuidanceViewModel

/**
 * 予約時の割引に関する案内画面
 */
class ReservationDiscountGuidanceFragment : BaseFragment() {

    // region view
    private var _binding: FragmentReservationDiscountGuidanceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    // endregion

    // region member
    private var listener: ReservationDiscountGuidanceListener? = null

    private lateinit var viewModel: ReservationDiscountGuidanceViewModel

    // endregion

    // region companion object
    companion object {
        /**
         * Factory the host must use, since onAttach expects the view model under
         * ARGS_KEY_VIEW_MODEL; the view model therefore has to be Serializable to go into the
         * bundle.
         */
        fun newInstance(viewModel: ReservationDiscountGuidanceViewModel) = ReservationDiscountGuidanceFragment().apply {
            arguments = bundleOf(ARGS_KEY_VIEW_MODEL to viewModel)
        }

        // 引数として渡す
        private const val ARGS_KEY_VIEW_MODEL = "reservation_discount_guidance_view_model"
    }
    // endregion

    // region BaseFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Casting a missing argument to the non-null view model type throws, so the fragment
        // cannot attach without the argument set by newInstance.
        viewModel = arguments?.getSerializable(ARGS_KEY_VIEW_MODEL) as ReservationDiscountGuidanceViewModel

        // The listener is taken only from an activity that implements the interface; otherwise it
        // stays null and every button press does nothing.
        if (context is ReservationDiscountGuidanceListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReservationDiscountGuidanceBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Toolbar hook from ToolbarSetItemListener, called again on every resume of this screen.
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.notice), true)

        binding.specialDiscountMessage.setText(viewModel.message.getJoinedString())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // region controlLayout

        binding.discountTakeOverButton.isVisible = viewModel.isShowDetail
        // Handlers are set here rather than in onViewCreated; onViewStateRestored runs after it,
        // so the visibility flags and handlers are applied once for each created view.
        binding.discountTakeOverButton.setOnClickListener {
            onDiscountTakeOver()
        }

        // Each button's visibility comes from its own view model flag; a hidden button keeps its
        // handler but cannot be pressed.
        binding.changeSeatsOnlyButton.isVisible = viewModel.isShowNotice
        binding.changeSeatsOnlyButton.setOnClickListener {
            onSelectEquipmentType()
        }

        binding.changeTrainOnlyButton.isVisible = viewModel.isShowReminder
        binding.changeTrainOnlyButton.setOnClickListener {
            onChangeTrainOnly()
        }


        binding.normalChangeButton.isVisible = viewModel.isShowWarning
        binding.normalChangeButton.setOnClickListener {
            onNormalChange()
        }

        // endregion
    }

    // endregion

    // region OnClick
    // 割引を引き継ぐ
    private fun onDiscountTakeOver() {
        listener?.onDiscountTakeOver()
    }


    /**
     * 設備種別選択
     */
    private fun onSelectEquipmentType() {
        val equipmentTypes = getSelectableEquipmentType()
        // With zero or one selectable type no dialog appears and null is reported, so the listener
        // receives null even when exactly one type exists.
        if (equipmentTypes.size > 1) {
            showEquipmentTypeDialog(equipmentTypes)
        } else {
            listener?.onEquipmentTypeChanged(null)
        }
    }

    // 選択肢が複数ある場合はダイアログで選ばせる
    private fun showEquipmentTypeDialog(equipmentTypes: List<SelectEquipmentType>) {
        val items = equipmentTypes
            .map { it.labelText() }
            .toTypedArray()
        // Starts at the first item to match checked index 0 below, so pressing OK without touching
        // the list reports the first type; it is null only when the list is empty.
        var selected: SelectEquipmentType? = equipmentTypes.firstOrNull()

        AlertDialog.Builder(requireActivity(), R.style.ServiceSelectDialog)
            .setSingleChoiceItems(items, 0) { _, which ->
                selected = equipmentTypes.getOrNull(which)
            }.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                listener?.onEquipmentTypeChanged(selected)
                // The cancel button has no handler, so closing the dialog that way reports nothing
                // to the listener.
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Rank used only for sorting in getSelectableEquipmentType; types not listed here get null,
     * which the sort places last.
     */
    private fun SelectEquipmentType?.mapIntoOrder(): Int? = when(this) {
        SelectEquipmentType.SELECT_UNSPECIFIED -> 1
        SelectEquipmentType.SELECT_S_WORK_SEAT -> 4
        SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE -> 2
        SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER -> 3
        SelectEquipmentType.SELECT_FAMILY_VEHICLE -> 5
        SelectEquipmentType.SELECT_WHEELCHAIR_ACCESSIBLE -> 6
        SelectEquipmentType.SELECT_WHEELCHAIR_ATTENDANT -> 7
        SelectEquipmentType.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER -> 8
        else -> null
    }

    /**
     * Returns null for types without a label, which getSelectableEquipmentType uses to drop them
     * from the choices.
     */
    private fun SelectEquipmentType?.labelText(): String? = when(this) {
        SelectEquipmentType.SELECT_UNSPECIFIED -> getString(R.string.change_general_seat)
        SelectEquipmentType.SELECT_S_WORK_SEAT -> getString(R.string.change_free_swork)
        SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE -> getString(R.string.change_with_large_baggage_space)
        SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER -> getString(R.string.change_with_large_baggage_corner)
        SelectEquipmentType.SELECT_FAMILY_VEHICLE -> getString(R.string.change_family_vehicle)
        SelectEquipmentType.SELECT_WHEELCHAIR_ACCESSIBLE -> getString(R.string.change_wheelchair_accessible_seat)
        SelectEquipmentType.SELECT_WHEELCHAIR_ATTENDANT -> getString(R.string.change_wheelchair_attendant_seat)
        SelectEquipmentType.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER -> getString(R.string.change_wheelchair_space_no_transfer_seat)
        else -> null
    }

    /**
     * Drops unlabeled types, then sorts by mapIntoOrder rank; for example [SELECT_S_WORK_SEAT,
     * SELECT_UNSPECIFIED, SELECT_LARGE_LUGGAGE_CORNER] ranks 4, 1, 3 and comes out as UNSPECIFIED,
     * LARGE_LUGGAGE_CORNER, S_WORK_SEAT.
     */
    private fun getSelectableEquipmentType(): List<SelectEquipmentType> {
        return viewModel.equipmentTypes.filter {
            it.labelText() != null
        }.sortedWith { l, r -> compareValues(l.mapIntoOrder() ?: Int.MAX_VALUE,
            r.mapIntoOrder() ?: Int.MAX_VALUE) }
    }

    // 乗車変更のみ
    private fun onChangeTrainOnly() {
        listener?.onChangeTrainOnly()
    }

    // 普通変更
    private fun onNormalChange() {
        listener?.onNormalChange()
    }
    // endregion

    // region interface
    interface ReservationDiscountGuidanceListener : ToolbarSetItemListener {
        fun onDiscountTakeOver()
        /**
         * Receives the type chosen in the dialog, or null when there was at most one selectable
         * type.
         */
        fun onEquipmentTypeChanged(equipmentType: SelectEquipmentType?)
        fun onChangeTrainOnly()
        fun onNormalChange()
    }
    // endregion
}
