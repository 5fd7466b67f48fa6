/*
 * Lets the user name a pending train search and choose which of its parts to keep, then stores
 * them as a CustomSearch record. newInstance puts a serialized CustomSearchSaveViewModel in the
 * arguments, onCreate reads it back, and onViewCreated fills the form from it. A save click checks
 * the name and checkboxes, builds the record from the checked sections and inserts it through
 * DatabaseManager. A host activity that implements OnCustomSearchSaveListener is told each time
 * the screen resumes and after each successful insert. The binding exists only between
 * onCreateView and onDestroyView, so the binding-backed getters must be read only while the view
 * exists.
 */
package jp.co.jalrelin.exreserve.fragment.custom_search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentCustomSearchSaveBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.viewmodel.custom_search.CustomSearchSaveViewModel

class CustomSearchSaveFragment : BaseFragment() {

    /**
     * Callbacks for the host activity. onAttach finds them by a type check, so a host that does
     * not implement this interface gets no callbacks and the save produces no navigation.
     */
    interface OnCustomSearchSaveListener : ToolbarSetItemListener {
        fun onCustomSearchSaved()

        fun onScreenResumed()
    }

    private lateinit var customSearchSaveViewModel: CustomSearchSaveViewModel
    private var binding: FragmentCustomSearchSaveBinding? = null
    /**
     * Picks one message from the two checks, or null when the form may be saved. For example, an
     * empty name with no boxes checked gives the combined message, while a filled name with no
     * boxes checked gives only the conditions message.
     */
    private val validationErrorResId: Int?
        get() = if (isNameEmpty && areNoConditionsChecked) R.string.custom_search_save_error_name_and_conditions
        else if (isNameEmpty) R.string.custom_search_save_error_name
        else if (areNoConditionsChecked) R.string.custom_search_save_error_conditions
        else null
    /**
     * True when none of the seven condition boxes is checked. The three option boxes start
     * unchecked and hidden when their view-model flag is false, so they can only count when they
     * are shown.
     */
    private val areNoConditionsChecked: Boolean
        get() = !with(binding!!) {
            listOf(timeCheck, departureStationCheck, arrivalStationCheck, captionSeatCheck, otherEExpressTicketCheck, otherSmokingSeat, otherNoTransitCheck).any { it.isChecked }
        }
    /**
     * Only a zero-length name counts as empty; a name of spaces passes validation.
     */
    private val isNameEmpty: Boolean
        get() = binding!!.nameText.text.isNullOrEmpty()
    private var listener: OnCustomSearchSaveListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnCustomSearchSaveListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance uses. A fragment built without newInstance has no
        // value here, and the cast of null to this non-null type throws.
        customSearchSaveViewModel = arguments?.getSerializable(CustomSearchSaveViewModel::class.java.simpleName) as CustomSearchSaveViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(FragmentCustomSearchSaveBinding.inflate(inflater, container, false)) {
            // Touching the background hides the keyboard; onRootTouch returns false so the touch
            // is not consumed.
            root.setOnTouchListener(::onRootTouch)
            binding = this
        }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden when the fragment itself is destroyed, not when only its view is
        // torn down.
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line, any call to a binding-backed getter such as isNameEmpty throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        /* Toolbar */
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.custom_search_save_conditions_title))
        // These run on every resume, after the action bar title is set, so the host can update its
        // toolbar each time the screen returns.
        listener?.onHomeSelected()

        listener?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val departureStation = getString(customSearchSaveViewModel.departureStation.nameRes)
        val arrivalStation = getString(customSearchSaveViewModel.arrivalStation.nameRes)
        // The default name is the two station names joined by an arrow; the user may edit it
        // before saving.
        val routeText = "$departureStation → $arrivalStation"
        binding!!.nameText.setText(routeText)

        binding!!.timeText.text = customSearchSaveViewModel.getKey()
        // roundTrip selects which of the two going/coming labels is shown.
        binding!!.isArrivalText.text = getString(if(customSearchSaveViewModel.roundTrip) R.string.search_going_coming_coming else R.string.search_going_coming_going)
        binding!!.departureStationText.text = getString(customSearchSaveViewModel.departureStation.nameRes)
        binding!!.arrivalStationText.text = getString(customSearchSaveViewModel.arrivalStation.nameRes)
        // A passenger count and its title are hidden together when the count is zero.
        binding!!.adultsCount.visibility = if (customSearchSaveViewModel.adultCount != 0) View.VISIBLE else View.GONE
        binding!!.adultsCount.text = customSearchSaveViewModel.adultCount.toString()
        binding!!.titleAdults.visibility = if (customSearchSaveViewModel.adultCount != 0) View.VISIBLE else View.GONE
        binding!!.childrenCount.visibility = if (customSearchSaveViewModel.childCount != 0) View.VISIBLE else View.GONE
        binding!!.childrenCount.text = customSearchSaveViewModel.childCount.toString()
        binding!!.titleChild.visibility = if (customSearchSaveViewModel.childCount != 0) View.VISIBLE else View.GONE
        // Each option box is prechecked and shown only when its flag is set, so the user can
        // uncheck an option but never add one.
        binding!!.otherEExpressTicketCheck.isChecked = customSearchSaveViewModel.expressOnly
        binding!!.otherEExpressTicketCheck.visibility = if (customSearchSaveViewModel.expressOnly) View.VISIBLE else View.GONE
        binding!!.otherSmokingSeat.isChecked = customSearchSaveViewModel.reservedSeatsOnly
        binding!!.otherSmokingSeat.visibility = if (customSearchSaveViewModel.reservedSeatsOnly) View.VISIBLE else View.GONE
        binding!!.otherNoTransitCheck.isChecked = customSearchSaveViewModel.allowTransfer
        binding!!.otherNoTransitCheck.visibility = if (customSearchSaveViewModel.allowTransfer) View.VISIBLE else View.GONE

        binding!!.saveButton.setOnClickListener(::onSaveClicked)
    }

    private fun onRootTouch(view: View, event: MotionEvent): Boolean {
        activity?.hideKeyboard()
        return false
    }

    private fun onSaveClicked(view: View) {
        saveSearch()
    }

    private fun saveSearch() {
        val errorMessage = validationErrorResId?.let { getString(it) }
        if (errorMessage != null) {
            showError(errorMessage)
            return
        }

        // Each section is copied only when its box is checked; unchecked sections keep
        // CustomSearch's defaults. The time section stores the label in summary, the code in
        // detail and roundTrip in isActive. The departure code goes into route and the arrival
        // code into conditions. Each checked section also logs its own analytics event.
        val newSearch = CustomSearch().apply {
            this.sortIndex = 0
            this.name = binding!!.nameText.text.toString()

            if (binding!!.timeCheck.isChecked) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_TIME.label))
                this.summary = customSearchSaveViewModel.getLabel()
                this.detail = customSearchSaveViewModel.getCode()
                this.isActive = customSearchSaveViewModel.roundTrip
            }

            if (binding!!.departureStationCheck.isChecked) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_DEPARTURE_STATION.label))
                this.route = customSearchSaveViewModel.departureStationCode
            }

            if (binding!!.arrivalStationCheck.isChecked) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_ARRIVAL_STATION.label))
                this.conditions = customSearchSaveViewModel.arrivalStationCode
            }

            if (binding!!.captionSeatCheck.isChecked) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_PASSENGER.label))
                this.adultCount = customSearchSaveViewModel.adultCount.toString().toInt()
                this.childCount = customSearchSaveViewModel.childCount.toString().toInt()
            }

            // The three option boxes map to isFavorite, isNotified and isShared in that order, and
            // each logs an event only when it is set.
            this.isFavorite = binding!!.otherEExpressTicketCheck.isChecked
            if(this.isFavorite) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_E_EXPRESS_TICKET.label))
            }

            this.isNotified = binding!!.otherSmokingSeat.isChecked

            if(this.isNotified) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_NO_SMOKING.label))

            }

            this.isShared = binding!!.otherNoTransitCheck.isChecked

            if (this.isShared) {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION_NO_TRANSIT.label))
            }
        }

        // Only a true result logs the overall save event and notifies the host. On false the user
        // stays on the screen and no message is shown.
        if (DatabaseManager.insertSearch(newSearch)) {
            logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITION.label))
            listener?.onCustomSearchSaved()
        }
    }

    private fun showError(message: String) {
        showMessageDialog(message)
    }

    companion object {

        /**
         * Stores the model under its class simple name, the same key onCreate reads. bundleOf
         * accepts it because the model is Serializable, which onCreate's getSerializable also
         * relies on.
         */
        fun newInstance(customSearchSaveViewModel: CustomSearchSaveViewModel): CustomSearchSaveFragment {
            return CustomSearchSaveFragment().apply {
                arguments = bundleOf(CustomSearchSaveViewModel::class.java.simpleName to customSearchSaveViewModel)
            }
        }
    }
}
