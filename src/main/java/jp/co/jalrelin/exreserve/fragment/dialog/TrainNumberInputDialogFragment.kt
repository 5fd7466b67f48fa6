/*
 * Shows an input dialog for one leg of a train-number search: the departure or one of two
 * connections. It is filled from a view model, the leg type and the earlier input passed in its
 * arguments. onCreateDialog first fixes the two offsets, then setViewStation and setViewTrain
 * build and preselect the station and train spinners using them, so that order matters. On OK the
 * spinner positions are turned back into view-model indices by removing the offsets, then sent
 * with the typed number to the target fragment.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.TrainNumberSearchFragment.TrainNumberParameterSetType
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberInput
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.view.InputDialogSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel

class TrainNumberInputDialogFragment : DialogFragment() {

    private lateinit var stationSpinner: InputDialogSpinnerView
    private lateinit var trainSpinner: InputDialogSpinnerView
    private lateinit var numberInputEditText: AppCompatEditText
    private lateinit var stationTitle: TextView
    private lateinit var trainTitleText: TextView
    private lateinit var stationLayout: LinearLayout
    /**
     * Counts leading spinner rows that have no view-model index. Only non-departure legs set it,
     * and on OK position 0 maps to minus this offset.
     */
    private var stationOffset = 0
    /**
     * 1 on connection legs because setViewTrain puts an unspecified row at position 0 there; 0 on
     * the departure leg.
     */
    private var trainOffset = 0
    /**
     * The casts are non-nullable, so these arguments must be set by newInstance; a missing one
     * throws on first access.
     */
    private val viewModel: TrainNumberSearchViewModel by lazy {
        arguments?.getSerializable(ARG_VIEW_MODEL) as TrainNumberSearchViewModel
    }
    private val type: TrainNumberParameterSetType by lazy {
        arguments?.getSerializable(ARG_PARAMETER_TYPE) as TrainNumberParameterSetType
    }
    private val trainNumberInput: TrainNumberInput by lazy {
        arguments?.getSerializable(ARG_TRAIN_NUMBER_INPUT) as TrainNumberInput
    }

    interface OnSearchNumberInputDialogFragmentListener {
        fun onNumberInputSearch(type: TrainNumberParameterSetType, stationIndex: Int, trainIndex: Int, number: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        retainInstance = true
        val view = View.inflate(context, R.layout.fragment_train_search_number_input_dialog, null)
        stationSpinner = view.findViewById(R.id.departure_station_spinner)
        stationTitle = view.findViewById(R.id.station_title)
        trainTitleText = view.findViewById(R.id.train_title)
        trainSpinner = view.findViewById(R.id.train_spinner)
        numberInputEditText = view.findViewById(R.id.train_number_input_edit_text)
        stationLayout = view.findViewById(R.id.station_layout)

        // A departure leg keeps both offsets at 0 and only locks the station spinner. Other legs
        // always get trainOffset 1, and stationOffset 1 only when the view model reports the
        // connection as enabled.
        when (type) {
            TrainNumberParameterSetType.DEPARTURE -> {
                if (!viewModel.isDepartureSelectable()) {
                    stationSpinner.spinner.isEnabled = false
                }
            }
            else -> {
                if (viewModel.isConnectionEnabled(type)) {
                    stationOffset = 1
                }
                trainOffset = 1
            }
        }

        setViewStation()
        setViewTrain()

        numberInputEditText.setText(trainNumberInput.trainNumber)
        val builder = AlertDialog.Builder(activity)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            val listener = targetFragment as OnSearchNumberInputDialogFragmentListener?
            if (listener != null) {
                // On a connection leg with stationOffset 1, position 0 gives -1 and position 3
                // gives 3; on the departure leg position 2 gives 2. For trains on a connection
                // leg, position 0 (unspecified) gives -1 and position 2 gives 1.
                val stationIndex = if (stationSpinner.selectedPosition == 0) -stationOffset else if (isNotDeparture) stationSpinner.selectedPosition else (stationSpinner.selectedPosition - stationOffset)
                val trainIndex = if (trainSpinner.selectedPosition == 0) (0 - trainOffset) else (trainSpinner.selectedPosition - trainOffset)
                listener.onNumberInputSearch(type, stationIndex, trainIndex, numberInputEditText.text.toString())
            }
            dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { _, _ ->

        }
        val dialog = builder.setView(view).create()
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun setViewStation() {
        val stationLabelArray = resources.getStringArray(R.array.number_input_station_labels)
        // Indexed by enum ordinal, so the array needs one label per TrainNumberParameterSetType
        // constant in declaration order.
        stationTitle.text = stationLabelArray[type.ordinal]
        // One less than the number of recent stations, e.g. 3 recent stations give 2.
        val maxIndex = viewModel.getRecentStations().size - 1
        val departureStations = ArrayList<String>()
        when (type) {
            TrainNumberParameterSetType.DEPARTURE -> {
                stationLayout.visibility = if (viewModel.isDepartureSelectable()) View.VISIBLE else View.GONE
                // Stations with nameRes 0 become empty strings rather than being dropped, so
                // spinner positions keep the view model's station order.
                departureStations.addAll(viewModel.getDepartureStations().map { if (it.nameRes != 0) getString(it.nameRes) else "" })
                stationSpinner.setItems(departureStations, maxIndex + stationOffset)
                // The departure station code's index is shifted by stationOffset to match the
                // spinner.
                if (!trainNumberInput.departureStationCode.isNullOrEmpty()) {
                    stationSpinner.selectedPosition = viewModel.indexOfDepartureStation(trainNumberInput.departureStationCode!!) + stationOffset
                }
            }
            else -> {
                stationLayout.visibility = if (viewModel.hasTransferStation(type)) View.VISIBLE else View.GONE
                val selectedIndex = viewModel.getSelectedIndex(type)
                stationSpinner.setItems(viewModel.getStationNames(type), maxIndex)
                // Preselection order: the station named by an earlier departureStationCode, then
                // the view model's selected index, then position 0.
                val index = when {
                    !trainNumberInput.departureStationCode.isNullOrEmpty() -> {
                        val stationName = StationCode.getNameByCode(requireContext(), trainNumberInput.departureStationCode!!)
                        viewModel.indexOfStation(stationName, type)
                    }
                    selectedIndex != null -> {
                        selectedIndex
                    }
                    else -> 0
                }
                stationSpinner.selectedPosition = index
                // Picking the row at the view model's selected index resets the train spinner to
                // its first row and clears the typed number; with a null selectedIndex nothing
                // happens.
                stationSpinner.setOnSpinnerItemClickListener { _, position ->
                    if (selectedIndex != null && position == selectedIndex ) {
                        trainSpinner.selectedPosition = 0
                        numberInputEditText.setText(null)
                    }
                }
            }
        }
    }

    private fun setViewTrain() {
        val trainArray = resources.getStringArray(R.array.number_input_train_labels)
        trainTitleText.text = trainArray[type.ordinal]

        val departureTrains = ArrayList<String>()
        departureTrains.addAll(when (type) {
            TrainNumberParameterSetType.DEPARTURE -> viewModel.getDepartureTrainCodes().map { getString(it.nameResId) }
            TrainNumberParameterSetType.CONNECTION1 -> viewModel.getConnection1TrainCodes().map { getString(it.nameResId) }
            TrainNumberParameterSetType.CONNECTION2 -> viewModel.getConnection2TrainCodes().map { getString(it.nameResId) }
        })
        if (isNotDeparture) {
            departureTrains.add(0, getString(R.string.unspecified))
        }
        trainSpinner.setStringList(departureTrains)

        // trainCode holds a train code; an empty or null value leaves the spinner's default
        // selection.
        trainNumberInput.trainCode?.let { trainCode ->
            if (trainCode.isNotEmpty()) {
                // The view-model index is shifted into a spinner position, e.g. index 2 on a
                // connection leg becomes position 3, past the unspecified row.
                trainSpinner.selectedPosition = viewModel.indexOfTrainCode(trainCode, type) + trainOffset
            }
        }
    }

    private val isNotDeparture: Boolean
        get() = type != TrainNumberParameterSetType.DEPARTURE

    companion object {

        private const val ARG_VIEW_MODEL = "ARG_VIEW_MODEL"
        private const val ARG_PARAMETER_TYPE = "ARG_PARAMETER_TYPE"
        private const val ARG_TRAIN_NUMBER_INPUT = "ARG_TRAIN_NUMBER_INPUT"

        /**
         * Creates the dialog with its three arguments, which the lazy properties above read back
         * by the same keys.
         */
        fun newInstance(viewModel: TrainNumberSearchViewModel, type: TrainNumberParameterSetType, trainNumberInput: TrainNumberInput): TrainNumberInputDialogFragment {
            val fragment = TrainNumberInputDialogFragment()
            fragment.arguments = bundleOf(
                    ARG_VIEW_MODEL to viewModel,
                    ARG_PARAMETER_TYPE to type,
                    ARG_TRAIN_NUMBER_INPUT to trainNumberInput
            )
            return fragment
        }
    }
}
