/*
 * Lets the user turn travel recommendations on or off and pick a nearest station, then hands both
 * choices to the host activity. The screen gets its state from a TravelRecommendationViewModel
 * passed in as a serialized argument. The view model decides which controls are visible, the list
 * of station codes, and the initial selection. When the next button is tapped, the current switch
 * state and spinner position are turned back into a station code and reported through
 * OnTravelRecommendationListener.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentTravelRecommendationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.viewmodel.travelrecommend.TravelRecommendationViewModel

/**
 * このクラスは旅行おすすめ機能に関する設定のselectionに使用するFragmentです。
 */
class TravelRecommendationFragment : BaseFragment() {

    companion object {
        /**
         * The view model is stored as a Serializable under its class's simple name, the same key
         * the lazy viewModel property reads back.
         */
        fun newInstance(viewModel: TravelRecommendationViewModel) = TravelRecommendationFragment().apply {
            arguments = bundleOf(TravelRecommendationViewModel::class.java.simpleName to viewModel)
        }
    }

    private var binding: FragmentTravelRecommendationBinding? = null
    /**
     * Cast to a non-null type, so it expects the arguments that newInstance sets.
     */
    private val viewModel: TravelRecommendationViewModel by lazy {
        arguments?.getSerializable(TravelRecommendationViewModel::class.java.simpleName) as TravelRecommendationViewModel
    }

    private var listener: OnTravelRecommendationListener? = null

    /**
     * Submissions reach the host only if the activity implements OnTravelRecommendationListener;
     * otherwise a tap on next has no effect.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTravelRecommendationListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTravelRecommendationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.recommend_information_about_travel))

        binding!!.apply {
            travelRecommendationSwitch.setChecked(viewModel.isRecommendationOn)
            // The switch and its description follow isTravelRecommendationVisible, and the station
            // spinner and its description follow isNearestStationVisible.
            travelRecommendationSwitch.visibility = if (viewModel.isTravelRecommendationVisible) View.VISIBLE else View.GONE
            travelRecommendationDescription.visibility = if (viewModel.isTravelRecommendationVisible) View.VISIBLE else View.GONE
            travelRecommendationNearestStationSpinner.visibility = if (viewModel.isNearestStationVisible) View.VISIBLE else View.GONE
            nearestStationDescription.visibility = if (viewModel.isNearestStationVisible) View.VISIBLE else View.GONE
            // The separator appears only when both sections are visible, so it never sits next to
            // a hidden section.
            separatorBinding.root.visibility = if (viewModel.isTravelRecommendationVisible && viewModel.isNearestStationVisible) View.VISIBLE else View.GONE

            val selectedIndex = viewModel.selectedStationIndex
            val stations = viewModel.stationCodes
            travelRecommendationNearestStationSpinner.run {
                // Spinner entries are built from stationCodes in the same order, so spinner
                // position n matches stationCodes[n].
                setItems(
                    stations.map {
                        StationCode.getName(context, it)
                    },
                    selectedIndex
                )
                // Overrides the position given to setItems with the index of the selected station;
                // a station not in the list falls back to the first entry.
                selectedPosition = stations.indexOf(viewModel.selectedStation).coerceAtLeast(0)
            }

            nextButton.setOnClickListener(::onSubmitClick)
        }
    }

    private fun onSubmitClick(view: View) {
        submitRecommendation()
    }

    /**
     * Reads the switch even if it is hidden, so a hidden switch reports the value the view model
     * set.
     */
    private fun submitRecommendation() {
        val recommended = binding!!.travelRecommendationSwitch.isChecked()
        // Uses the shared ordering of spinner and stationCodes; for example, position 2 maps back
        // to stationCodes[2].
        val stationCode = viewModel.stationCodes[binding!!.travelRecommendationNearestStationSpinner.selectedPosition]
        listener?.onRecommendationSelected(recommended, stationCode)
    }

    interface OnTravelRecommendationListener {
        fun onRecommendationSelected(isRecommended: Boolean, station: StationCode)
    }
}
