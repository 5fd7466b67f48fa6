/*
 * Hosts the train search screen as a set of swipeable tabs: one per search mode, one per saved
 * custom search, and a pulldown tab. It turns a search button press into a typed search request
 * for the host. onCreate reads the arguments bundle into trainSearchCommonParameter, and
 * onViewCreated binds the views and calls setupPages, which fills pageItems and customPageCount
 * and attaches TrainSearchPagerAdapter. The adapter and the page callbacks all index into that
 * same pageItems array, so its order decides which child fragment, title and caption each pager
 * position gets. submitSearch asks the visible child fragment for its parameter, passes it to the
 * OnTrainSearchListener taken from the attached context, and logs Firebase Analytics events for
 * the chosen options.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.google.firebase.analytics.FirebaseAnalytics
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.io.Serializable
import jp.co.jalrelin.exreserve.databinding.FragmentTrainSearchBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.PageItem
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.parameter.BaseSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

/**
 * The fragment registers itself as the ViewPager's page listener in setupPages, so the onPage*
 * overrides below react to both swipes and tab taps.
 */
class TrainSearchFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    /**
     * The attached context must implement these callbacks to receive submitted searches and
     * pulldown-tab requests. When it does not, listener stays null and every call on it is
     * skipped.
     */
    interface OnTrainSearchListener : ToolbarSetItemListener {
        fun onTabSearchRequested()
        fun onTimeSearchSubmitted(parameter: TrainTimeSearchParameter)
        fun onNumberSearchSubmitted(parameter: TrainNumberSearchParameter)
        fun onNonReservedSearchSubmitted(parameter: TrainNonReservedSeatSearchParameter)
    }

    /**
     * The state saver writes this to the saved-state bundle and puts it back on restore. onCreate
     * fills it only when there is no saved state and arguments exist.
     */
    @State
    var trainSearchCommonParameter : TrainSearchCommonParameter = TrainSearchCommonParameter()

    /**
     * All three fields are lateinit, so reading one that onCreate did not assign throws instead of
     * returning a default.
     */
    class TrainSearchCommonParameter : Serializable {
        lateinit var searchParameter : BaseSearchParameter
        lateinit var departureStationCode: String
        lateinit var arrivalStationCode: String
    }

    /**
     * Read lazily from the arguments under the class's simple name. The cast is non-nullable, so a
     * missing entry throws on first use; both factory methods store it.
     */
    private val trainTimeSearchViewModel: TrainTimeSearchViewModel by lazy {
        arguments?.getSerializable(TrainTimeSearchViewModel::class.java.simpleName) as TrainTimeSearchViewModel
    }
    private val trainNumberSearchViewModel: TrainNumberSearchViewModel by lazy {
        arguments?.getSerializable(TrainNumberSearchViewModel::class.java.simpleName) as TrainNumberSearchViewModel
    }
    /**
     * Nullable because newInstance does not pass it. A null value keeps the NON_RESERVE tab out of
     * pageItems.
     */
    private val trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel? by lazy {
        arguments?.getSerializable(TrainNonReservedSeatSearchViewModel::class.java.simpleName) as TrainNonReservedSeatSearchViewModel?
    }
    private lateinit var subTitleView: SubTitleView
    lateinit var trainSearchLayout: LinearLayout
    private lateinit var trainDaytimeLayout: LinearLayout
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var searchButton: Button
    private var listener: OnTrainSearchListener? = null

    /**
     * Set from the arg_is_night argument in onCreate. When true, setupPages leaves out the
     * NON_RESERVE tab.
     */
    private var isNightMode = false

    /**
     * Stored under PageItem's simple name by newInstanceWithParameter. It picks the initial custom
     * tab in setupPages and is passed on unchanged to the pulldown page.
     */
    private val customSearchParameterId: Int? by lazy {
        arguments?.getSerializable(PageItem::class.java.simpleName) as Int?
    }

    /**
     * True from the first DRAGGING state of a swipe until IDLE. It makes neighbour refreshing run
     * once per drag and tells onPageSelected whether the change came from a swipe.
     */
    private var isPageDragging = false
    /**
     * Starts as every PageItem; setupPages rebuilds it to only the tabs shown. Each pager position
     * is an index into this array.
     */
    private var pageItems: Array<PageItem> = PageItem.values()
    /**
     * Counts the shown tabs other than CUSTOM1, CUSTOM2 and PULLDOWN. Subtracting it from a custom
     * tab's position gives that tab's index into customSaveData.
     */
    private var customPageCount: Int = 0
    /**
     * Saved custom searches loaded in setupPages. Its size decides whether CUSTOM1 (one or more
     * entries) and CUSTOM2 (two or more) appear.
     */
    private lateinit var customSaveData: List<CustomSearch>
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTrainSearchBinding? = null
    private lateinit var credentialType: CredentialType

    companion object {

        /**
         * Builds the plain variant with no non-reserved view model, search parameter, custom id or
         * night flag. onCreate then falls back to the time view model's parameter, and night mode
         * stays false.
         */
        fun newInstance(
            trainTimeSearchViewModel: TrainTimeSearchViewModel,
            trainNumberSearchViewModel: TrainNumberSearchViewModel,
            credentialType: CredentialType,
        ): TrainSearchFragment {
            return TrainSearchFragment().apply {
                arguments = bundleOf(
                    TrainTimeSearchViewModel::class.java.simpleName to trainTimeSearchViewModel,
                    TrainNumberSearchViewModel::class.java.simpleName to trainNumberSearchViewModel,
                    CredentialType::class.java.simpleName to credentialType
                )
            }
        }

        /**
         * Builds the full variant. When parameter is null, onCreate uses the time view model's
         * parameter; when customSearchParameterId is null, setupPages opens on the first tab.
         */
        fun newInstanceWithParameter(
            trainTimeSearchViewModel: TrainTimeSearchViewModel,
            trainNumberSearchViewModel: TrainNumberSearchViewModel,
            trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel,
            parameter: BaseSearchParameter?,
            customSearchParameterId: Int?,
            isNight: Boolean,
            credentialType: CredentialType,
        ): TrainSearchFragment {
            return TrainSearchFragment().apply {
                arguments = bundleOf(
                    TrainTimeSearchViewModel::class.java.simpleName to trainTimeSearchViewModel,
                    TrainNumberSearchViewModel::class.java.simpleName to trainNumberSearchViewModel,
                    TrainNonReservedSeatSearchViewModel::class.java.simpleName to trainNonReservedSeatSearchViewModel,
                    BaseSearchParameter::class.java.simpleName to parameter,
                    PageItem::class.java.simpleName to customSearchParameterId,
                    "arg_is_night" to isNight,
                    CredentialType::class.java.simpleName to credentialType
                )
            }
        }
    }

    /**
     * Maps a selected equipment code to its analytics constant and logs one SEARCH event with its
     * label. Codes outside the five listed cases return before anything is logged.
     */
    private fun trackEquipmentSelection(equipment: String) {
        val analyticsConstant = when (equipment) {
            SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE.code -> AnalyticsConstants.SELECT_LARGE_LUGGAGE_SPACE_FOR_GA
            SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER.code -> AnalyticsConstants.SELECT_LARGE_LUGGAGE_CORNER_FOR_GA
            SelectEquipmentType.SELECT_WHEELCHAIR_ACCESSIBLE.code -> AnalyticsConstants.SELECT_WHEELCHAIR_ACCESSIBLE_FOR_GA
            SelectEquipmentType.SELECT_WHEELCHAIR_ATTENDANT.code -> AnalyticsConstants.SELECT_WHEELCHAIR_ATTENDANT_FOR_GA
            SelectEquipmentType.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER.code -> AnalyticsConstants.SELECT_WHEELCHAIR_SPACE_NO_TRANSFER_FOR_GA
            else -> return
        }
        logEvent(
            FirebaseAnalytics.Event.SEARCH,
            bundleOf(
                FirebaseAnalytics.Param.SEARCH_TERM to analyticsConstant.label
            )
        )
    }

    /**
     * Sends the caption for the visible tab to the listener as the left toolbar item. The
     * non-reserved tab sends a Caption built with null, and custom and pulldown tabs reuse the
     * time search caption.
     */
    private fun updateToolbarCaption() {
        val pageType = pageItems[viewPager.currentItem]
        val caption = when (pageType) {
            PageItem.TIME -> trainTimeSearchViewModel.getCaption()
            PageItem.NUMBER -> trainNumberSearchViewModel.getCaption()
            PageItem.NON_RESERVE -> Caption(null)
            else -> trainTimeSearchViewModel.getCaption() // for CUSTOM search
        }
        listener?.onLeftItemSelected(caption)
    }

    private fun notifyTabSearchRequested() {
        listener?.onTabSearchRequested()
    }

    /**
     * Rebuilds pageItems and customPageCount from empty before creating the adapter, so the
     * adapter sees the finished array. isResetScroll chooses whether to jump to the custom tab
     * named by customSearchParameterId.
     */
    private fun setupPages(isResetScroll: Boolean) {
        pageItems = arrayOf()
        customPageCount = 0
        // Loaded on every setup, so the custom tabs follow what the database holds at that moment.
        customSaveData = DatabaseManager.loadSearches().map { it }

        // When isOneWay() is true or the flow state is round-trip backward, only the tabs from the
        // else branch below remain.
        val isChangeTrain = trainTimeSearchViewModel.isOneWay() || trainTimeSearchViewModel.getFlowState().isRoundTripBackward()

        // Walks PageItem in declaration order, so tab order follows the enum. TIME, NUMBER and any
        // other item not listed fall into the else branch and are always added and counted.
        PageItem.values().forEach { item ->
            when (item) {
                // Counted in customPageCount like the fixed tabs, because its page does not read
                // from customSaveData.
                PageItem.NON_RESERVE -> {
                    if (trainNonReservedSeatSearchViewModel != null && !isChangeTrain && !isNightMode) {
                        pageItems += item
                        customPageCount++
                    }
                }

                // CUSTOM1 and PULLDOWN need at least one saved search and CUSTOM2 at least two;
                // none of the three raises customPageCount.
                PageItem.CUSTOM1 -> if (customSaveData.isNotEmpty() && !isChangeTrain) {
                    pageItems += item
                }

                PageItem.CUSTOM2 -> if (customSaveData.size > 1 && !isChangeTrain) {
                    pageItems += item
                }

                PageItem.PULLDOWN -> if (customSaveData.isNotEmpty() && !isChangeTrain) {
                    pageItems += item
                }

                else -> {
                    pageItems += item
                    customPageCount++
                }
            }
        }

        // Example: with id 1 on a first creation, the pager opens at CUSTOM2's position, and any
        // id other than 0 or 1 opens the pulldown tab. Without an id, or when isResetScroll is
        // false, it starts at 0.
        val pageIndex = if (isResetScroll && customSearchParameterId != null) {
            when (customSearchParameterId) {
                0 -> pageItems.indexOf(PageItem.CUSTOM1)
                1 -> pageItems.indexOf(PageItem.CUSTOM2)
                else -> pageItems.indexOf(PageItem.PULLDOWN)
            }
        } else {
            0
        }

        // A new adapter is made here, after pageItems is final, because the adapter keeps the
        // array reference it sees at construction.
        viewPager.adapter = TrainSearchPagerAdapter(childFragmentManager)
        viewPager.currentItem = pageIndex
        // The listener is added after currentItem is set, so this initial selection does not reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this)
        // setViewPager builds the tabs from the adapter's titles, so it must come after the
        // adapter is assigned.
        tabLayout.setViewPager(viewPager)

        // The pulldown tab shows its icon instead of its empty title, and tapping the icon asks
        // the listener for a tab search. The tab view must contain tab_icon and tab_text, or the
        // !! assertions throw.
        if (pageItems.contains(PageItem.PULLDOWN)) {
            val index = pageItems.indexOf(PageItem.PULLDOWN)
            val imageView = tabLayout.getTabAt(index)!!.findViewById<ImageView>(R.id.tab_icon)
            val textView = tabLayout.getTabAt(index)!!.findViewById<TextView>(R.id.tab_text)
            imageView!!.setOnClickListener { notifyTabSearchRequested() }
            imageView!!.visibility = View.VISIBLE
            textView!!.visibility = View.GONE
        }
    }

    /**
     * An inner class, so it can read the fragment's view models, customSaveData and
     * customPageCount directly.
     */
    inner class TrainSearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Keeps the array that existed when this adapter was made. A later setupPages assigns a
         * new array to the fragment and a new adapter to the pager.
         */
        private val pageItems: Array<PageItem> = this@TrainSearchFragment.pageItems

        /**
         * After each pager update, tells the visible page's fragment to re-evaluate its
         * conditions, so that tab stays current whenever pages are added or switched.
         */
        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)

            val fragment = getFragmentAt(viewPager, viewPager.currentItem)
            if (fragment is TrainSearchPageBaseFragment) {
                fragment.onConditionChanged()
            }
        }

        override fun getCount(): Int {
            return pageItems.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val context = context ?: return ""
            val pageType = pageItems[position]
            // Fixed tabs use string resources, the pulldown tab has an empty title, and other tabs
            // take the name of their saved search; with no context the title is empty. Example:
            // with TIME, NUMBER and NON_RESERVE first, customPageCount is 3, so CUSTOM1 at
            // position 3 reads customSaveData[0].
            val titleRes = when (pageType) {
                PageItem.TIME -> R.string.search_type_time
                PageItem.NUMBER -> R.string.search_type_train_name
                PageItem.NON_RESERVE -> R.string.search_type_non_reserve
                PageItem.PULLDOWN -> return ""
                else -> return customSaveData[position - customPageCount].name
            }
            return context.getString(titleRes)
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. The
         * non-reserved page asserts its view model is present, and setupPages adds that tab only
         * when the view model is non-null.
         */
        override fun getItem(position: Int): Fragment {
            val pageType = pageItems[position]
            return when (pageType) {
                PageItem.TIME -> TrainTimeSearchFragment.newInstance(trainTimeSearchViewModel)
                PageItem.NUMBER -> TrainNumberSearchFragment.newInstance(trainNumberSearchViewModel)
                PageItem.NON_RESERVE -> TrainNonReservedSeatSearchFragment.newInstance(
                    trainNonReservedSeatSearchViewModel!!
                )
                // The pulldown page receives the raw customSearchParameterId, which may be null.
                // CUSTOM1 and CUSTOM2 get their index into customSaveData instead.
                PageItem.PULLDOWN -> {
                    CustomTrainTimeSearchFragment.newInstance(
                        trainTimeSearchViewModel,
                        customSearchParameterId
                    )
                }
                else -> {
                    CustomTrainTimeSearchFragment.newInstance(
                        trainTimeSearchViewModel,
                        position - customPageCount
                    )
                }
            }
        }

        /**
         * instantiateItem returns the fragment already added for this position or creates one
         * through getItem, so callers get the live page fragment.
         */
        fun getFragmentAt(viewPager: ViewPager, position: Int): Fragment {
            return instantiateItem(viewPager, position) as Fragment
        }
    }

    /**
     * Called from the search button. The branch follows the visible tab's PageItem, and each
     * branch also checks the fragment's class, so a mismatched fragment makes the press do
     * nothing.
     */
    fun submitSearch() {
        val i = pageItems[viewPager.currentItem]
        val adapter = viewPager.adapter as TrainSearchPagerAdapter
        val fragment = adapter.getFragmentAt(viewPager, viewPager.currentItem)
        when (i) {
            PageItem.TIME -> if (fragment is TrainTimeSearchFragment) {
                logEvent(
                    FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                    bundleOf(
                        FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SEARCH_TIME.label
                    )
                )
                val parameter = fragment.buildSearchParameter()
                listener?.onTimeSearchSubmitted(parameter)

                // Each flag that is set adds its own SEARCH event, so a parameter with several
                // flags logs several events in this order, all after the listener call.
                if (parameter.isReservedOnly) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_E_EXPRESS_TICKET.label
                        )
                    )
                }
                if (parameter.isTicketType) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_SMOKING.label
                        )
                    )
                }
                if (parameter.isSleeperSeat) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_NO_TRANSIT.label
                        )
                    )
                }
                if (parameter.isUnreserved) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_KODAMA_TSUBAME_NON_RESERVED_SEAT.label
                        )
                    )
                }
                // SELECT_UNSPECIFIED means no equipment was picked, so no equipment event is
                // logged.
                if (parameter.selectedEquipmentTypeCode != SelectEquipmentType.SELECT_UNSPECIFIED.code) {
                    trackEquipmentSelection(parameter.selectedEquipmentTypeCode)
                }
            }
            // Same flow as the time tab, except that no event is logged for isSleeperSeat.
            PageItem.NUMBER -> if (fragment is TrainNumberSearchFragment) {
                logEvent(
                    FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                    bundleOf(
                        FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SEARCH_NUMBER.label
                    )
                )
                val parameter = fragment.buildSearchParameter()
                listener?.onNumberSearchSubmitted(parameter)

                if (parameter.isReservedOnly) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_E_EXPRESS_TICKET.label
                        )
                    )
                }
                if (parameter.isTicketType) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_SMOKING.label
                        )
                    )
                }
                if (parameter.isUnreserved) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_KODAMA_TSUBAME_NON_RESERVED_SEAT.label
                        )
                    )
                }
                if (parameter.selectedEquipmentTypeCode != SelectEquipmentType.SELECT_UNSPECIFIED.code) {
                    trackEquipmentSelection(parameter.selectedEquipmentTypeCode)
                }
            }
            PageItem.NON_RESERVE -> if (fragment is TrainNonReservedSeatSearchFragment) {

                // The result event's item id depends on the credential type: the jp id for
                // EXPRESS_RESERVE and J_WEST, and for SMART_EX the orId when Binary.isForeign() is
                // true, otherwise the smartEx id. Other credential types log no result event, and
                // itemId must be non-null.
                when (credentialType) {
                    CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                        val id = AnalyticsConstants.SEARCH_NON_RESERVED.itemId!!
                        logEvent(
                            FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                            bundleOf(
                                FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SEARCH_NON_RESERVED.label,
                                FirebaseAnalytics.Param.ITEM_ID to id.jp
                            )
                        )
                    }
                    CredentialType.SMART_EX -> {
                        val id = AnalyticsConstants.SEARCH_NON_RESERVED.itemId!!
                        if (Binary.isForeign()) {
                            logEvent(
                                FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                                bundleOf(
                                    FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SEARCH_NON_RESERVED.label,
                                    FirebaseAnalytics.Param.ITEM_ID to id.orId
                                )
                            )
                        } else {
                            logEvent(
                                FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                                bundleOf(
                                    FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SEARCH_NON_RESERVED.label,
                                    FirebaseAnalytics.Param.ITEM_ID to id.smartEx
                                )
                            )
                        }
                    }

                    else -> {}
                }

                // This tab logs only isReservedOnly; no equipment or seat option events are
                // tracked.
                val parameter = fragment.buildSearchParameter()
                listener?.onNonReservedSearchSubmitted(parameter)

                if (parameter.isReservedOnly) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_E_EXPRESS_TICKET.label
                        )
                    )
                }
            }
            else -> if (fragment is TrainTimeSearchFragment) {
                // Custom and pulldown tabs run the time-search flow without a VIEW_SEARCH_RESULTS
                // event. They act only when their fragment is a TrainTimeSearchFragment.
                val parameter = fragment.buildSearchParameter()
                listener?.onTimeSearchSubmitted(parameter)

                if (parameter.isReservedOnly) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_E_EXPRESS_TICKET.label
                        )
                    )
                }
                if (parameter.isTicketType) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_SMOKING.label
                        )
                    )
                }
                if (parameter.isSleeperSeat) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_NO_TRANSIT.label
                        )
                    )
                }
                if (parameter.isUnreserved) {
                    logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        bundleOf(
                            FirebaseAnalytics.Param.SEARCH_TERM to AnalyticsConstants.SELECT_KODAMA_TSUBAME_NON_RESERVED_SEAT.label
                        )
                    )
                }
                if (parameter.selectedEquipmentTypeCode != SelectEquipmentType.SELECT_UNSPECIFIED.code) {
                    trackEquipmentSelection(parameter.selectedEquipmentTypeCode)
                }
            }
        }
    }

    /**
     * Takes the listener from the context only when the context implements OnTrainSearchListener;
     * onDetach clears it again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnTrainSearchListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Runs only on a first creation with arguments. On a restore, trainSearchCommonParameter
        // comes back through the state saver instead.
        if (savedInstanceState == null && args != null) {
            credentialType =
                args.getSerializable(CredentialType::class.java.simpleName) as CredentialType

            isNightMode = args.getBoolean("arg_is_night", false)

            // An explicitly passed parameter wins; otherwise the time view model's current
            // parameter is used. The plain newInstance path always takes the fallback.
            val parameter =
                arguments?.getSerializable(BaseSearchParameter::class.java.simpleName) as? BaseSearchParameter
                    ?: trainTimeSearchViewModel.getSearchParameter()
            // Station codes are copied from whichever of the three subtypes arrived. A parameter
            // of any other type leaves both lateinit codes unassigned.
            if (parameter is TrainTimeSearchParameter) {
                trainSearchCommonParameter.departureStationCode = parameter.departureStationCode
                trainSearchCommonParameter.arrivalStationCode = parameter.arrivalStationCode
            } else if (parameter is TrainNumberSearchParameter) {
                // For train-number searches, the first input's departure station code goes into
                // the departure slot. That input must exist and have a non-null code.
                trainSearchCommonParameter.departureStationCode =
                    parameter.trainNumberInputs[0].departureStationCode!!
                trainSearchCommonParameter.arrivalStationCode = parameter.arrivalStationCode
            } else if (parameter is TrainNonReservedSeatSearchParameter) {
                trainSearchCommonParameter.departureStationCode = parameter.departureStationCode
                trainSearchCommonParameter.arrivalStationCode = parameter.arrivalStationCode
            }

            // Copies the common conditions into a fresh BaseSearchParameter. stationCode and
            // remark fall back to the time view model's values when the incoming parameter has
            // them null.
            trainSearchCommonParameter.searchParameter = BaseSearchParameter(
                dateValue = parameter.dateValue,
                stationCode = parameter.stationCode
                    ?: trainTimeSearchViewModel.getSearchParameter().stationCode,
                remark = parameter.remark
                    ?: trainTimeSearchViewModel.getSearchParameter().remark,
                adultCount = parameter.adultCount,
                isRoundTrip = parameter.isRoundTrip,
                isFixedSeat = parameter.isFixedSeat,
                childCount = parameter.childCount,
                isTicketType = parameter.isTicketType,
                seatGrade = parameter.seatGrade,
                isReservedOnly = parameter.isReservedOnly,
                isDisabledSeat = parameter.isDisabledSeat,
                isGreenCar = parameter.isGreenCar,
                isUnreserved = parameter.isUnreserved,
                isSleeperSeat = parameter.isSleeperSeat,
                selectedEquipmentTypeCode = parameter.selectedEquipmentTypeCode
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = FragmentTrainSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * Nothing is needed per scroll frame; the work happens on drag start and on selection.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    /**
     * The title depends on isOneWay(). The caption is pushed only while a listener is attached.
     */
    override fun onResume() {
        super.onResume()

        // Update ActionBar
        val title =
            getString(if (trainTimeSearchViewModel.isOneWay()) R.string.change_train_search_title else R.string.new_train_search_title)
        updateActionBar(ActionBarStyle.NORMAL, title, false)

        // Update toolbar caption
        if (listener != null) {
            updateToolbarCaption()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> isPageDragging = false
            ViewPager.SCROLL_STATE_DRAGGING -> {

                // At the start of a drag, refreshes the pages on both sides of the current one, so
                // whichever slides in already reflects current conditions. The bounds checks skip
                // a missing neighbour: on position 0, only position 1 is refreshed.
                if (!isPageDragging) {
                    val nextPosition = viewPager.currentItem + 1
                    val prePosition = viewPager.currentItem - 1
                    if (prePosition >= 0) {
                        val adapter = viewPager.adapter as TrainSearchPagerAdapter
                        val prefragment = adapter.getFragmentAt(viewPager, prePosition)
                        if (prefragment is TrainSearchPageBaseFragment) {
                            prefragment.refreshViews()
                            prefragment.onConditionChanged()
                        }
                    }

                    if (nextPosition < (viewPager.adapter?.count ?: 0)) {
                        val adapter = viewPager.adapter as TrainSearchPagerAdapter
                        val nextfragment = adapter.getFragmentAt(viewPager, nextPosition)
                        if (nextfragment is TrainSearchPageBaseFragment) {
                            nextfragment.refreshViews()
                            nextfragment.onConditionChanged()
                        }
                    }
                    // Set after the refreshes so later DRAGGING reports in the same gesture skip
                    // them until IDLE clears the flag.
                    isPageDragging = true
                    activity?.hideKeyboard()
                }
            }
        }
    }

    /**
     * Hides the keyboard and updates the caption on every selection, whatever caused it.
     */
    override fun onPageSelected(position: Int) {
        activity?.hideKeyboard()

        // Update toolbar caption
        if (listener != null) {
            updateToolbarCaption()
        }

        // A selection without a drag, such as a tab tap or a programmatic change, refreshes the
        // selected page itself, since neighbour refreshing happens only at drag start. A swipe
        // onto the pulldown tab instead asks the listener for a tab search.
        if (!isPageDragging) {
            val adapter = viewPager.adapter as TrainSearchPagerAdapter
            val fragment = adapter.getFragmentAt(viewPager, position) as? TrainSearchPageBaseFragment
            fragment?.let {
                it.refreshViews()
                it.onConditionChanged()
            }
            isPageDragging = false
        } else if (position == pageItems.indexOf(PageItem.PULLDOWN)) {
            notifyTabSearchRequested()
        }
    }

    /**
     * The view fields must be bound before setupPages, which uses viewPager and tabLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subTitleView = binding!!.trainSearchSubtitleView
        trainSearchLayout = binding!!.trainSearchLayout
        trainDaytimeLayout = binding!!.trainSearchDaytimeLayout
        viewPager = binding!!.trainSearchPager
        tabLayout = binding!!.trainSearchTab
        searchButton = binding!!.contentTrainSearchButton.trainSearchButton

        // The subtitle is visible only when the flow state is round-trip backward. Its text is the
        // second or first itinerary string, chosen by isArrivalAvailable().
        val isFlowActive = trainTimeSearchViewModel.getFlowState().isRoundTripBackward()

        // Show subtitle
        subTitleView.visibility = if (isFlowActive) View.VISIBLE else View.GONE
        if (trainTimeSearchViewModel.isOneWay()) {
            subTitleView.setChange(true)
        }
        subTitleView.showInfo(
            getString(
                if (trainTimeSearchViewModel.isArrivalAvailable()) R.string.second_itinerary else R.string.first_itinerary
            )
        )

        // Passes true only on a first creation, so the initial jump to a custom tab is not
        // repeated after a restore.
        setupPages(savedInstanceState == null)
        searchButton.setOnClickListener { submitSearch() }
    }
}
