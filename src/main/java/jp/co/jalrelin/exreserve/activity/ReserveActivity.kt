/*
 * Runs the train reservation flow and the change and refund flows that start from a reservation's
 * detail screen, all inside one activity. A caller builds an intent through the companion
 * factories, and onCreate shows the first fragment for the chosen start type. After that, each
 * fragment callback asks navigatorClient for the next server-side screen through navigate, and
 * showScreen picks the matching fragment and pushes it onto the back stack. Going back first steps
 * the navigator back and only then pops the fragment stack, so the two move together. Search
 * parameters, passenger counts, the flow state and the chosen trains and equipment are kept in
 * fields, because the view models for later screens are built from them.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evernote.android.state.State

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityHomeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.ProductSelectOptionFragment
import jp.co.jalrelin.exreserve.fragment.custom_search.CustomSearchSaveFragment
import jp.co.jalrelin.exreserve.fragment.dialog.ChangeReserveForeOrBackDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.RefundAllOrPartSelectDialogFragment
import jp.co.jalrelin.exreserve.fragment.preorder.PreOrderInformationFragment
import jp.co.jalrelin.exreserve.fragment.reserve.DelayConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.NonReservedSeatConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ProductSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundFeeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartNonReserveSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartSeatSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReservationDiscountGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveConflictFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveTempHoldingFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RoundTripConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.SeatNoVacantFragment
import jp.co.jalrelin.exreserve.fragment.reserve.SeatSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TourProductGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainListFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainListSecondFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainSearchFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.AppsFlyerManager
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.TicketItem
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.model.parameter.BaseSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.SeatSelectParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.model.reservation.SpecialDiscountChangeType
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICGuidanceScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.viewmodel.custom_search.CustomSearchSaveViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.NonReservedSeatConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartSeatSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReservationDiscountGuidanceViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveTempHoldingViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RoundTripConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatNoVacantViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainListSecondViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainListViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICGuidanceViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedViewModel

/**
 * 予約の流れ(列車一覧 → 商品・座席種別 → 座席表 → 仮押さえ → 確認 → 完了)と、予約詳細からの変更・払戻しを受け持つ画面です。
 *
 * どの操作もナビゲーターに次の画面を求め、返ってきた画面に合うフラグメントを [showScreen] で表示します。
 * 戻る操作はナビゲーターを一つ戻してから、フラグメントのバックスタックを一つ戻します。
 */
class ReserveActivity : BaseActivity(),
    ActionBarEditable,
    TrainSearchFragment.OnTrainSearchListener,
    TrainListFragment.OnTrainSelectListener,
    TrainListSecondFragment.OnSecondTrainSelectListener,
    ProductSelectFragment.OnProductSelectListener,
    ProductSelectOptionFragment.OnProductSelectOptionListener,
    DelayConfirmFragment.OnDelayConfirmListener,
    SeatSelectFragment.OnSeatSelectListener,
    SeatNoVacantFragment.OnSeatNoVacantListener,
    ReserveTempHoldingFragment.OnReserveTempHoldingOperationListener,
    ReserveConfirmFragment.OnReserveConfirmationListener,
    ReserveCompleteFragment.OnReserveCompleteListener,
    ReserveConflictFragment.OnReserveConflictConfirmationListener,
    NonReservedSeatConfirmFragment.OnNonReservedSeatConfirmationListener,
    RoundTripConfirmFragment.RoundTripConfirmationListener,
    ReservationDiscountGuidanceFragment.ReservationDiscountGuidanceListener,
    TourProductGuidanceFragment.TourProductGuidanceListener,
    PreOrderInformationFragment.OnPreOrderConfirmListener,
    ReserveDetailFragment.OnReserveDetailListener,
    RefundAllOrPartSelectDialogFragment.OnSelectRefundAllOrPartListener,
    ChangeReserveForeOrBackDialogFragment.OnSelectForeOrBackListener,
    RefundFeeConfirmFragment.OnRefundPartFeeConfirmListener,
    RefundConfirmFragment.OnRefundConfirmationListener,
    RefundCompleteFragment.OnRefundCompleteListener,
    RefundPartSeatSelectFragment.OnRefundPartSeatSelectListener,
    RefundPartNonReserveSelectFragment.OnRefundPartSeatSelectListener,
    RefundPartConfirmFragment.OnRefundPartConfirmListener,
    RefundPartCompleteFragment.OnRefundPartCompleteListener,
    CustomSearchSaveFragment.OnCustomSearchSaveListener {

    /**
     * 予約を終えて(または中断して)戻る先です。
     */
    enum class HomeBackType {
        /**
         * Closes the flow and opens the dashboard home, with the menu view model fetched in
         * backToHome.
         */
        ToHome,
        /**
         * Opens the dashboard's reservation list; used after a reservation, refund or partial
         * refund is complete.
         */
        ToReserveList,
        /**
         * Opens a fresh search screen with no carried-over search conditions.
         */
        ToNewReserve,
        /**
         * Opens a search screen for the other direction; backToHome passes the stored search
         * parameter after calling reverse() on it.
         */
        ToNewReserveAnother,
    }

    // Every step of the flow goes through this client, including going back, so its current screen
    // has to match the fragment on top of the stack.
    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    // Comes from ActionBarEditable; it is injected in onCreate, so it must not be read before
    // injectReserve runs.
    @Inject
    override lateinit var actionBarManager: ActionBarManager

    // The toolbar and its right-hand image from this binding are shared by the caption button and
    // the save-search star; whichever of showCaption, onHomeSelected or showSaveSearchButton runs
    // last decides what the image shows.
    private lateinit var binding: ActivityHomeBinding

    // Passenger counts for the subtitle; proceedDepartureDateSelection changes them only when it
    // gets a non-null value.
    @State var adultNum: Int = 0
    @State var childNum: Int = 0
    // Passed into the train list, second train list and product select view models;
    // onRoundTripSelected writes its ticketType, and isRoundTripBackward() chooses which of the
    // two delay flags applies.
    @State var currentFlow: ReserveFlowState = ReserveFlowState()
    // Stays null until a search parameter or a screen supplies a date; while null,
    // dateAndPassengerText holds only the passenger text.
    @State var departureDate: String? = null
    @State var extraErrorType: ExtraErrorType = ExtraErrorType.NONE
    // Set from a ProductSelectScreen's isHasNoGreenSearch for the outward leg; while true,
    // onTicketSelected puts the delay confirmation before the ticket is processed.
    @State var isDelay: Boolean = false
    // Same as isDelay, for the return leg of a round trip, picked when
    // currentFlow.isRoundTripBackward() is true.
    @State var isDelayReturn: Boolean = false
    // Set once a non-reserved seat search, selection or start type is used, and never reset in
    // this class; it is passed to every ReserveConflictFragment that showScreen creates.
    @State var isNonReservedSeat: Boolean = false
    @State var lastAdvanceCautionFlg: String? = null
    // Filled inside backToHome's stream and read with !! when that stream finishes, so it has to
    // be set before the subscribe block runs.
    @State var menuViewModel: MenuViewModel? = null
    // Takes the search parameter handed over at launch in showFirstFragment.
    @State var reSearchParameterForOutward: BaseSearchParameter? = null
    @State var reSearchParameterForReturn: BaseSearchParameter? = null
    // Holds the most recent completion view model that showScreen built.
    @State var reserveCompleteViewModel: ReserveCompleteViewModel? = null
    // Its reservationNumber is copied into the next ReserveDetailViewModel, so the number survives
    // when the detail screen is shown again after a change.
    @State var reserveDetailViewModel: ReserveDetailViewModel? = null
    @State var reserveListViewModel: ReserveListViewModel? = null
    // The latest search condition; each search submission, proceedToTrainList and onTimeChanged
    // replace it, and showSaveSearchButton and backToHome read it.
    @State var searchParameter: BaseSearchParameter? = null
    // Built from searchParameter for the list and product view models; it is null when the
    // parameter is null or is not one of the three search parameter types.
    @State var searchParams: SearchParams? = null
    // Being lateinit, reading this before it is assigned throws
    // UninitializedPropertyAccessException; backToHome reads it for the search intent.
    @State lateinit var trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel
    // Read by openChangeSearch and backToHome, with the same lateinit rule: using it before
    // assignment throws.
    @State lateinit var trainNumberSearchViewModel: TrainNumberSearchViewModel
    // Read by openChangeSearch and backToHome, with the same lateinit rule as the two fields
    // above.
    @State lateinit var trainTimeSearchViewModel: TrainTimeSearchViewModel

    /**
     * 選んだ列車(座席表の表示に使う)。
     */
    var trainList: List<Train> = emptyList()

    // The seat equipment picked on the product option, car or detail screens; passed to seat
    // select and conflict view models and to changeWithSpecialDiscount.
    private var selectedEquipmentType: SelectEquipmentType = SelectEquipmentType.SELECT_UNSPECIFIED

    // Read from the launch intent on first use; every factory puts this extra, and without it the
    // cast throws.
    private val greenProgram: GreenProgram by lazy {
        intent.getSerializableExtra(BUNDLE_GREEN_PROGRAM) as GreenProgram
    }

    // Read from the account manager each time it is used, so a later login change is picked up at
    // once.
    private val credentialType: CredentialType
        get() = userAccountManager.getLastLoginCredentialType()

    /**
     * ツールバーのサブタイトルに出す乗車日と人数です。
     */
    val dateAndPassengerText: String
        get() = listOfNotNull(
            departureDate,
            String.format(getString(R.string.schedule_people_format), adultNum, childNum)
        ).joinToString(" ")

    // Sets up the layout, the back handling and the star button, then shows the first screen only
    // on a fresh launch.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because navigatorClient and the other injected fields are
        // lateinit and are used by the callbacks registered below.
        appComponent.injectReserve(this)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // All back presses come here, and so does the toolbar home button through
        // onOptionsItemSelected, so every back step also steps the navigator back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        })
        // 完了画面が(保存画面から戻ったときも)表示を終えてから、ツールバーに検索条件保存の★を出す
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Called every time a completion fragment resumes, including after a pop back from the
            // save screen, so the star comes back after a caption may have replaced it.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is ReserveCompleteFragment) showSaveSearchButton()
            }
        }, false)

        // On re-creation the fragment manager restores the fragment stack itself, so showing the
        // first fragment again would add a duplicate.
        if (savedInstanceState == null) {
            // Every factory builds the intent with extras, so the !! holds only for intents made
            // through the companion.
            showFirstFragment(intent.extras!!)
        }
    }

    /**
     * 呼び出し元が渡した画面(起動種別ごとの view model)を最初に表示します。
     */
    private fun showFirstFragment(extras: Bundle) {
        // The flow state is optional; without it the default ReserveFlowState() stays in place.
        extras.getSerializable(BUNDLE_CURRENT_FLOW)?.let { currentFlow = it as ReserveFlowState }
        // The same launch parameter becomes both the current search condition and the outward
        // re-search condition.
        extras.getSerializable(BUNDLE_SEARCH_PARAMETER)?.let {
            searchParameter = it as BaseSearchParameter
            reSearchParameterForOutward = it
        }
        // Example: a TrainNumberSearchParameter gives SearchParams(parameter); a null parameter or
        // any other subtype (for example the detail start, which passes none) gives null.
        searchParams = when (val parameter = searchParameter) {
            is TrainTimeSearchParameter -> SearchParams(parameter)
            is TrainNumberSearchParameter -> SearchParams(parameter)
            is TrainNonReservedSeatSearchParameter -> SearchParams(parameter)
            else -> null
        }
        // Seeds the subtitle from the launch condition; it runs before the first fragment is
        // created.
        searchParameter?.let { proceedDepartureDateSelection(it.adultCount, it.childCount, it.dateValue) }

        // Each start type is stored by the factory that matches it, and the view-model cast below
        // relies on that pairing.
        val fragment: Fragment = when (extras.getSerializable(BUNDLE_START_TYPE) as StartType) {
            StartType.TRAIN_LIST -> TrainListFragment.newInstance(extras.getSerializable(BUNDLE_VIEW_MODEL) as TrainListViewModel)
            StartType.PRODUCT_SELECT -> {
                // filterIsInstance drops any element that is not a Train; the list is later handed
                // to SeatSelectViewModel.
                trainList = (extras.getSerializable(BUNDLE_TRAINS) as List<*>).filterIsInstance<Train>()
                ProductSelectFragment.newInstance(extras.getSerializable(BUNDLE_VIEW_MODEL) as ProductSelectViewModel, greenProgram, credentialType)
            }
            StartType.RESERVE_CONFIRM -> {
                // Both this start and the conflict start come from the non-reserved seat path, so
                // the flag is set before any conflict screen can be shown.
                isNonReservedSeat = true
                ReserveConfirmFragment.newInstance(extras.getSerializable(BUNDLE_VIEW_MODEL) as ReserveConfirmViewModel, credentialType)
            }
            StartType.RESERVE_CONFLICT -> {
                isNonReservedSeat = true
                ReserveConflictFragment.newInstance(extras.getSerializable(BUNDLE_VIEW_MODEL) as ReserveConflictViewModel, true)
            }
            // The launch extra for this start type is a LocalizeMessage rather than a view model.
            StartType.PRE_ORDER_GUIDANCE -> PreOrderInformationFragment.newInstance(extras.getSerializable(BUNDLE_VIEW_MODEL) as LocalizeMessage, false)
            StartType.RESERVE_DETAIL -> {
                val viewModel = extras.getSerializable(BUNDLE_VIEW_MODEL) as ReserveDetailViewModel
                // Stored so that a later ReserveDetailScreen can carry its reservation number
                // forward.
                reserveDetailViewModel = viewModel
                ReserveDetailFragment.newInstance(viewModel)
            }
        }
        // Not added to the back stack, so on the first screen backStackEntryCount is 0 and
        // navigateBack finishes the activity instead of calling the navigator.
        replaceFragment(fragment = fragment, addToBackStack = false)
    }

    // region ナビゲーション

    /**
     * 画面を求めて、返ってきた画面を表示します。
     */
    private fun navigate(source: Observable<out Screen>) {
        // The dialog is dismissed in the success branch here; failures go to the shared
        // errorHandler.
        showProgressDialog()
        // The request runs on the io scheduler and its result on the main thread, tied to the
        // activity lifecycle, before showScreen replaces fragments.
        source
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen ->
                dismissProgressDialog()
                showScreen(screen)
            }, errorHandler)
    }

    /**
     * 画面の種類に合うフラグメントを、戻れるように積んで表示します。
     */
    private fun showScreen(screen: Screen) {
        // Kotlin's when takes the first branch that matches, so a screen that passes both list
        // checks gets the second-list fragment. Branches that return start another activity, show
        // a dialog or push their own fragment, and skip the push at the end.
        val fragment: Fragment = when (screen) {
            is TrainListSecondScreen -> TrainListSecondFragment.newInstance(TrainListSecondViewModel(searchParams, screen, currentFlow))
            is TrainListScreen -> {
                // An empty result pushes nothing; the guide dialog appears over the current
                // screen, and the navigator's state is left as it is.
                if (screen.noResults) {
                    handleZeroSearchGuide(screen.zeroSearchGuide)
                    return
                }
                proceedDepartureDateSelection(screen.adultNum, screen.childNum, screen.departureDate)
                TrainListFragment.newInstance(TrainListViewModel(screen, searchParams, false, true, currentFlow))
            }
            is ProductSelectScreen -> {
                // Only the flag for the current direction is overwritten, so the outward delay
                // state survives while the return leg is being booked.
                if (currentFlow.isRoundTripBackward()) isDelayReturn = screen.isHasNoGreenSearch else isDelay = screen.isHasNoGreenSearch
                proceedDepartureDateSelection(screen.adultNum, screen.childNum, screen.depDate)
                // proceedToProductSelect pushes the fragment itself, so returning here keeps it
                // from being pushed twice.
                proceedToProductSelect(screen)
                return
            }
            is SeatSelectScreen -> SeatSelectFragment.newInstance(SeatSelectViewModel(screen, trainList, screen.selectedTrainIndex, selectedEquipmentType))
            is SeatNoVacantScreen -> SeatNoVacantFragment.newInstance(SeatNoVacantViewModel(screen))
            is ReserveTempHoldingScreen -> ReserveTempHoldingFragment.newInstance(ReserveTempHoldingViewModel(screen))
            is ReserveConfirmScreen -> ReserveConfirmFragment.newInstance(ReserveConfirmViewModel(this, screen, null), credentialType)
            is ReserveCompleteScreen -> {
                // The view model is kept so that later callbacks and saved state can reach the
                // completed reservation.
                val viewModel = ReserveCompleteViewModel(screen, true, true, true)
                reserveCompleteViewModel = viewModel
                // Records a travel-booking event whenever a completion screen is shown.
                AppsFlyerManager.logTravelBooking(this)
                ReserveCompleteFragment.newInstance(viewModel, credentialType)
            }
            is ReserveConflictScreen -> ReserveConflictFragment.newInstance(
                ReserveConflictViewModel(screen, ReserveConflictViewModel.NextType.ProductSelect, selectedEquipmentType), isNonReservedSeat)
            is NonReservedSeatConfirmScreen -> NonReservedSeatConfirmFragment.newInstance(NonReservedSeatConfirmViewModel(screen))
            is RoundTripConfirmScreen -> RoundTripConfirmFragment.newInstance(RoundTripConfirmViewModel(screen))
            is SpecialDiscountInfoScreen -> ReservationDiscountGuidanceFragment.newInstance(ReservationDiscountGuidanceViewModel(screen))
            is PreOrderAdvanceInformationScreen -> PreOrderInformationFragment.newInstance(screen.advanceInformationMessage, false)
            is ReserveDetailScreen -> {
                // Falls back to 0 when no earlier detail view model exists.
                val viewModel = ReserveDetailViewModel(screen, reserveDetailViewModel?.reservationNumber ?: 0)
                reserveDetailViewModel = viewModel
                ReserveDetailFragment.newInstance(viewModel)
            }
            is TrainTimeSearchScreen -> {
                // 変更・往復の片道を探し直すときは、検索画面をこの画面の中で開く
                openChangeSearch(screen)
                // openChangeSearch pushes the search fragment once its own request finishes, so no
                // fragment is pushed here.
                return
            }
            is RefundFeeConfirmScreen -> RefundFeeConfirmFragment.newInstance(screen.message.getJoinedString(), screen.caption, false)
            is RefundConfirmScreen -> RefundConfirmFragment.newInstance(RefundConfirmViewModel(screen))
            is RefundCompleteScreen -> RefundCompleteFragment.newInstance(RefundCompleteViewModel(screen))
            is RefundPartFeeConfirmScreen -> {
                // The view model decides the layout: seat-by-seat selection when isSeatSelectable
                // is true, a person-based non-reserved selection otherwise.
                val viewModel = RefundPartSeatSelectViewModel(screen)
                if (viewModel.isSeatSelectable) RefundPartSeatSelectFragment.newInstance(viewModel)
                else RefundPartNonReserveSelectFragment.newInstance(viewModel)
            }
            is RefundPartConfirmScreen -> RefundPartConfirmFragment.newInstance(RefundPartConfirmViewModel(screen))
            is RefundPartCompleteScreen -> RefundPartCompleteFragment.newInstance(RefundPartCompleteViewModel(screen))
            is RideICGuidanceScreen -> {
                // This screen opens in a separate activity, so the fragment stack here is not
                // changed.
                startActivity(RideICActivity.createGuidanceIntent(this, RideICGuidanceViewModel(screen, credentialType)))
                return
            }
            is RideICSpecifiedScreen -> {
                startActivity(RideICActivity.createSpecifiedIntent(this, RideICSpecifiedViewModel(screen)))
                return
            }
            else -> {
                // Any screen type not listed ends up in onNavigatorError, which opens the error
                // activity because this error is neither a network nor an alert error.
                onNavigatorError(NavigatorError.createUnknownScreen(null))
                return
            }
        }
        // Pushed onto the back stack so that navigateBack can pop it after the navigator steps
        // back.
        replaceFragment(fragment = fragment, addToBackStack = true)
    }

    /**
     * 探し直し用の検索画面。時刻・列車番号の view model を今の流れで作り直してから開きます。
     */
    private fun openChangeSearch(screen: TrainTimeSearchScreen) {
        // The language is read on the main thread before the request is subscribed, then passed
        // into the doOnNext step.
        val language = LocalizeLanguageManager.getLocalizeLanguage()
        showProgressDialog()
        // The screen that arrives is only passed to the doOnNext step; the fragment is built from
        // the two lateinit search view models, so they must be assigned by the time subscribe
        // runs.
        navigatorClient.trainNumberInputScreen()
            .doOnNext(ReserveActivityChangeReservation1_1(this, screen, language))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                replaceFragment(
                    fragment = TrainSearchFragment.newInstance(trainTimeSearchViewModel, trainNumberSearchViewModel, credentialType),
                    addToBackStack = true
                )
            }, errorHandler)
    }

    /**
     * ナビゲーターを一つ戻してから画面を一つ戻します。最初の画面なら閉じます。
     */
    private fun navigateBack() {
        // With an empty back stack this is the first fragment added in showFirstFragment, so the
        // activity closes without a navigator call.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            return
        }
        showProgressDialog()
        // The second argument is true for every credential type except SMART_EX.
        navigatorClient.back(false, credentialType != CredentialType.SMART_EX)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                // The pop happens only after the navigator has confirmed the back step; if the
                // request fails, the fragment stays where it is.
                supportFragmentManager.popBackStack()
            }, errorHandler)
    }

    /**
     * ホーム・予約一覧・新しい予約の検索へ戻ります。
     */
    fun backToHome(type: HomeBackType) {
        // Read on the main thread before the chain moves to the io scheduler.
        val language = LocalizeLanguageManager.getLocalizeLanguage()
        showProgressDialog()
        // Fetches the menu, then the train search screen, and the grouping and flatMap steps
        // (keyed by type) run before the result reaches the main thread.
        navigatorClient.getMenuScreen()
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap { navigatorClient.trainSearchScreen() }
            .groupBy(ReserveActivityBackToHome5_1(type))
            .flatMap(ReserveActivityBackToHome5_2(this, language))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                // Set by the doOnNext step earlier in the same stream, so it is non-null here
                // unless that step was skipped.
                val menu = menuViewModel!!
                // Each HomeBackType has its own intent, and the when covers all four values.
                val intent = when (type) {
                    HomeBackType.ToNewReserve, HomeBackType.ToNewReserveAnother -> SearchActivity.createIntent(
                        this,
                        trainTimeSearchViewModel,
                        trainNumberSearchViewModel,
                        trainNonReservedSeatSearchViewModel,
                        // 帰りの予約は行きの条件を発着反転して引き継ぐ
                        if (type == HomeBackType.ToNewReserveAnother) searchParameter?.apply { reverse() } else null,
                        greenProgram,
                        null,
                        menu
                    )
                    HomeBackType.ToReserveList -> DashBoardActivity.createReserveListIntent(this, menu, null, ExtraErrorType.NONE)
                    HomeBackType.ToHome -> DashBoardActivity.createIntent(this, menu, null, ExtraErrorType.NONE)
                }
                // For the dashboard targets, CLEAR_TOP with SINGLE_TOP brings back an existing
                // dashboard instance and removes the activities above it rather than stacking a
                // new one.
                if (type == HomeBackType.ToHome || type == HomeBackType.ToReserveList) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
                // This activity closes after starting the target in every case, so its fragment
                // stack is dropped.
                finish()
            }, errorHandler)
    }

    // Updates only the values given; for example (2, null, null) sets adultNum to 2 and leaves
    // childNum and departureDate unchanged.
    fun proceedDepartureDateSelection(adultNum: Int?, childNum: Int?, departureDate: String?) {
        adultNum?.let { this.adultNum = it }
        childNum?.let { this.childNum = it }
        departureDate?.let { this.departureDate = it }
    }

    // Pushes the product select fragment using the current searchParams and currentFlow;
    // showScreen calls it for every ProductSelectScreen.
    fun proceedToProductSelect(screen: ProductSelectScreen) {
        replaceFragment(
            fragment = ProductSelectFragment.newInstance(ProductSelectViewModel(screen, searchParams, flowState = currentFlow), greenProgram, credentialType),
            addToBackStack = true
        )
    }

    // Replaces the stored search condition before building the list, so the list view model and
    // later screens see the new time search.
    fun proceedToTrainList(screen: TrainListScreen, parameter: TrainTimeSearchParameter) {
        searchParameter = parameter
        searchParams = SearchParams(parameter)
        replaceFragment(fragment = TrainListFragment.newInstance(TrainListViewModel(screen, searchParams, false, true, currentFlow)), addToBackStack = true)
    }

    // A search with no results shows the guide as a plain alert and does not close the activity.
    fun handleZeroSearchGuide(zeroSearchGuide: LocalizeMessage) {
        showLocalizeMessageDialog(zeroSearchGuide, false)
    }

    /**
     * サーバー定義のメッセージを表示します。[backToSearch] のときは閉じると検索へ戻ります。
     */
    fun showLocalizeMessageDialog(message: LocalizeMessage, backToSearch: Boolean) {
        // When true, confirming the dialog finishes this activity, which returns to whatever
        // launched it.
        if (backToSearch) {
            showSingleActionDialog(message.getJoinedString()) { finish() }
        } else {
            showAlertDialogMessage(message.getJoinedString())
        }
    }

    // endregion

    // region ツールバー

    override fun onHomeSelected() {
        // Clears the right-hand toolbar image and its click action and hides it; showCaption uses
        // this when a caption is invalid.
        binding.toolbarRightImage.apply {
            // A resource id of 0 leaves the ImageView with no image.
            setImageResource(0)
            setOnClickListener(null)
            visibility = View.GONE
        }
    }

    // The left and right items are handled in the same way.
    override fun onLeftItemSelected(caption: Caption) = showCaption(caption)

    override fun onRightItemSelected(caption: Caption) = showCaption(caption)

    // An invalid caption hides the button; a valid one turns it into an info icon that opens the
    // caption in DetailActivity.
    override fun showCaption(caption: Caption) {
        if (!caption.isValid) {
            onHomeSelected()
            return
        }
        binding.toolbarRightImage.apply {
            setImageResource(R.drawable.icon_resize_menu_info)
            visibility = View.VISIBLE
            setOnClickListener { startActivity(DetailActivity.createCaptionIntent(this@ReserveActivity, caption)) }
        }
    }

    /**
     * 時刻検索で予約したときは、★で検索条件の保存画面を開けます。
     */
    private fun showSaveSearchButton() {
        // Only a time search can be saved; for a number or non-reserved search, or with no
        // parameter at all, the image is left unchanged.
        val parameter = searchParameter as? TrainTimeSearchParameter ?: return
        binding.toolbarRightImage.apply {
            setImageResource(R.drawable.icon_general_star)
            visibility = View.VISIBLE
            setOnClickListener {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SAVE_SEARCH_CONDITIONS.label))
                // The captured parameter is the one current when the star was set up;
                // onCustomSearchSaved pops this fragment after saving.
                replaceFragment(fragment = CustomSearchSaveFragment.newInstance(CustomSearchSaveViewModel(parameter)), addToBackStack = true)
            }
        }
    }

    // Pops only the fragment stack and does not call the navigator, because the save screen was
    // pushed without a navigator step.
    override fun onCustomSearchSaved() = supportFragmentManager.popBackStack()

    override fun onScreenResumed() = Unit

    override fun showHelpText(text: String?) {
        text?.let { startActivity(DelayHelpActivity.createIntent(this, it)) }
    }

    // Sends the toolbar home button to the back dispatcher, so it runs navigateBack just like the
    // system back button.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region 検索(変更時)

    override fun onTabSearchRequested() = Unit

    // The parameter and SearchParams are stored before the request, so the TrainListScreen that
    // comes back builds its view model from the new condition.
    override fun onTimeSearchSubmitted(parameter: TrainTimeSearchParameter) {
        searchParameter = parameter
        searchParams = SearchParams(parameter)
        navigate(navigatorClient.searchTrainTime(parameter))
    }

    // Same as a time search, but the request goes through the train list screen call.
    override fun onNumberSearchSubmitted(parameter: TrainNumberSearchParameter) {
        searchParameter = parameter
        searchParams = SearchParams(parameter)
        navigate(navigatorClient.getTrainListScreen(parameter))
    }

    // Also marks the flow as non-reserved before the request, so a conflict screen later on
    // receives true.
    override fun onNonReservedSearchSubmitted(parameter: TrainNonReservedSeatSearchParameter) {
        searchParameter = parameter
        searchParams = SearchParams(parameter)
        isNonReservedSeat = true
        navigate(navigatorClient.getNonReservedSeatTrainListScreen(parameter))
    }

    // endregion

    // region 列車一覧

    override fun onTrainSelected(action: Action, trains: List<Train>, showTransferGuide: Boolean, isReserved: Boolean) {
        // The chosen trains are kept for the seat map; SeatSelectViewModel and onCarSelected read
        // trainList later.
        trainList = trains
        navigate(navigatorClient.selectTrain(action))
    }

    /**
     * 時刻を変えて探し直し、一覧を差し替えます(戻る操作では前の時刻へ戻らない)。
     */
    override fun onTimeChanged(hour: String, minute: String, isLast: Boolean) {
        // Runs only for a time search; for any other parameter type the callback returns without a
        // request. The stored parameter is changed in place.
        val parameter = (searchParameter as? TrainTimeSearchParameter ?: return).apply {
            stationCode = hour
            remark = minute
            isRoundTrip = isLast
        }
        // Rebuilt from the changed parameter so that the new list and later screens use it.
        searchParams = SearchParams(parameter)
        showProgressDialog()
        // The map step turns the result into a TrainListScreen, which is what the noResults check
        // and TrainListViewModel need.
        navigatorClient.getReSearchTrainListScreen(parameter)
            .map(ReserveActivityOnClickSearch10_1.instance)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen ->
                dismissProgressDialog()
                // With no results the current list stays on screen and the guide dialog is shown.
                if (screen.noResults) {
                    handleZeroSearchGuide(screen.zeroSearchGuide)
                } else {
                    replaceFragment(fragment = TrainListFragment.newInstance(TrainListViewModel(screen, searchParams, false, true, currentFlow)), addToBackStack = false)
                }
            }, errorHandler)
    }

    override fun onDelayMessageClick(message: String?) = showHelpText(message)

    // Earlier and later trains are fetched from the navigator's current search and replace the
    // list in place.
    override fun onTrainListHeaderClick() = updateTrainList(navigatorClient.searchPreviousTrains())

    override fun onTrainListFooterClick() = updateTrainList(navigatorClient.searchNextTrains())

    // The fragment is replaced without a back-stack entry, so going back skips the earlier pages
    // of the same list. The result is not checked for noResults.
    private fun updateTrainList(source: Observable<TrainListScreen>) {
        showProgressDialog()
        source
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen ->
                dismissProgressDialog()
                replaceFragment(fragment = TrainListFragment.newInstance(TrainListViewModel(screen, searchParams, false, true, currentFlow)), addToBackStack = false)
            }, errorHandler)
    }

    // Overload for the second train list; it keeps the chosen trains and asks the navigator for
    // the second selection.
    override fun onTrainSelected(action: Action, trains: List<Train>, showTransferGuide: Boolean) {
        trainList = trains
        navigate(navigatorClient.selectSecondTrain(action))
    }

    override fun onMessageSelected(message: String) = showHelpText(message)

    // endregion

    // region 商品・座席

    override fun onTicketSelected(viewModel: ProductSelectViewModel, ticketItem: TicketItem, smokingSelected: Boolean) {
        // 遅延中の列車を含むときは、先に遅延の確認を挟む
        if (if (currentFlow.isRoundTripBackward()) isDelayReturn else isDelay) {
            // The delay confirmation gets the same arguments, and onDelayConfirmContinue later
            // passes them on to proceedTicket.
            replaceFragment(fragment = DelayConfirmFragment.newInstance(viewModel, ticketItem, smokingSelected), addToBackStack = true)
        } else {
            // Without a delay the ticket goes straight to proceedTicket.
            proceedTicket(viewModel, ticketItem, smokingSelected)
        }
    }

    override fun onDelayConfirmContinue(viewModel: ProductSelectViewModel, ticketItem: TicketItem, isSmoking: Boolean) {
        proceedTicket(viewModel, ticketItem, isSmoking)
    }

    /**
     * 座席の希望(窓側・通路側など)を選べる商品は選択画面を挟み、それ以外はそのまま商品を申し込みます。
     */
    private fun proceedTicket(viewModel: ProductSelectViewModel, ticketItem: TicketItem, isSmoking: Boolean) {
        // Any seat option present adds the option fragment; an empty list sends the product right
        // away with an empty seat value.
        if (viewModel.seatOptions.value.isNotEmpty()) {
            replaceFragment(fragment = ProductSelectOptionFragment.newInstance(viewModel, ticketItem.value, isSmoking), addToBackStack = true)
        } else {
            // On this direct path the seat value is empty and isSeatSeparate comes from the view
            // model.
            navigate(navigatorClient.selectProduct(ticketItem.value, "", isSmoking, viewModel.isSeatSeparate, false))
        }
    }

    override fun onClickSelectProductOptionButton(selectedProductValue: String, seatValue: String, isSmoking: Boolean) {
        // The option screen always sends false for the flag that the direct path fills from
        // isSeatSeparate.
        navigate(navigatorClient.selectProduct(selectedProductValue, seatValue, isSmoking, false, false))
    }

    override fun onSelectProductOptionWithEquipment(selectedProductValue: String, seatValue: String, isSmoking: Boolean, equipmentType: SelectEquipmentType) {
        // Stored so that the seat map and any conflict screen reached from here keep the chosen
        // equipment.
        selectedEquipmentType = equipmentType
        // Example: SELECT_LARGE_LUGGAGE_CORNER or SELECT_LARGE_LUGGAGE_SPACE gives true; any other
        // type, including SELECT_UNSPECIFIED, gives false.
        val isLargeLuggage = equipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE ||
            equipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER
        navigate(navigatorClient.showSeatTable(selectedProductValue, seatValue, isLargeLuggage, false, false))
    }

    override fun onEquipmentGuideRequested(sendUrl: String?) = openUrl(sendUrl)

    // Switches the seat map to another car: the equipment is stored and the fragment is replaced
    // without a back-stack entry, so back leaves the seat map rather than going through each car.
    override fun onCarSelected(carNumber: String?, equipmentType: SelectEquipmentType) {
        selectedEquipmentType = equipmentType
        showProgressDialog()
        navigatorClient.showOtherCarSeats(carNumber)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen ->
                dismissProgressDialog()
                replaceFragment(
                    fragment = SeatSelectFragment.newInstance(SeatSelectViewModel(screen, trainList, screen.selectedTrainIndex, equipmentType)),
                    addToBackStack = false
                )
            }, errorHandler)
    }

    override fun onSeatsConfirmed(param: SeatSelectParameter, equipmentType: SelectEquipmentType) {
        // Sends the seat choice; the screen that comes back (temporary hold, conflict or no
        // vacancy) is shown by showScreen.
        navigate(navigatorClient.selectSeat(param, false))
    }

    override fun onBack() = onBackPressedDispatcher.onBackPressed()

    // The flag is set before the request, so a conflict caused by this choice is shown with
    // non-reserved handling.
    override fun onSelectNonReservedSeat() {
        isNonReservedSeat = true
        navigate(navigatorClient.reserveNonReservedSeat())
    }

    override fun onReselectProducts() = navigate(navigatorClient.reSelectSeatAndItemAction())

    override fun onReselectTrain() = navigate(navigatorClient.reSelectTrain())

    // Leaving the no-vacancy screen: onNext passes true and onClose passes false to the same
    // navigator call.
    override fun onNext() = navigate(navigatorClient.backFromSeatNoVacant(true))

    override fun onClose() = navigate(navigatorClient.backFromSeatNoVacant(false))

    // Groups the result by the key that ReserveActivityOnClickConfirmConflictReservationButton1
    // computes from nextType; the group keyed true goes through the second helper, and every other
    // group passes through unchanged via hide().
    override fun onReserveConflictConfirmed(nextType: ReserveConflictViewModel.NextType, equipmentType: SelectEquipmentType) {
        selectedEquipmentType = equipmentType
        navigate(
            navigatorClient.continueConflictReservation(null, nextType, false)
                .groupBy(ReserveActivityOnClickConfirmConflictReservationButton1(nextType))
                .flatMap { group ->
                    if (group.key == true) group.flatMap(ReserveActivityOnClickConfirmConflictReservationButton2_1(this))
                    else group.hide()
                }
        )
    }

    // Continues the non-reserved seat reservation after the user confirms.
    override fun onConfirm() = navigate(navigatorClient.continueReservationNonReservedSeat(true))

    // Shows again whatever screen the navigator currently holds, with the argument not used in the
    // request.
    override fun onPreOrderConfirm(isFromSpecialDiscountScreen: Boolean) = navigate(navigatorClient.currentScreen())

    override fun onGuidanceClosed() = onBackPressedDispatcher.onBackPressed()

    // endregion

    // region 仮押さえ・確認・完了

    override fun onNextPressed() = navigate(navigatorClient.continueRoundTripReservation())

    // currentFlow is updated before the request, so view models built later from currentFlow get
    // the chosen direction.
    override fun onRoundTripSelected(target: ReserveTicketType) {
        currentFlow.ticketType = target
        navigate(navigatorClient.getInputConditionTempHolding(target))
    }

    override fun onTitleUpdate() = Unit

    override fun onSelectionToggled(scrollToSecondAction: Boolean) = Unit

    override fun onSelectionCancelled() = Unit

    override fun onTicketTypeUnavailable() = Unit

    // Picking a ticket type goes the same way as choosing a round-trip direction.
    override fun onTicketTypeSelected(ticketType: ReserveTicketType) = onRoundTripSelected(ticketType)

    // Starting over leaves this activity for a fresh search screen.
    override fun onRestartReservation() = backToHome(HomeBackType.ToNewReserve)

    override fun onAgreementRequested() = openUrl(getString(R.string.about_app_faq_url))

    // Opens a description page explaining the security code.
    override fun onSecurityCodeInfoRequested() {
        startActivity(DetailActivity.createIntent(this, DetailScreenType.Description(R.string.security_code_description)))
    }

    // Leaves the confirmation screen for product select through the navigator, not through a plain
    // back pop.
    override fun onBackToProductSelect() = navigate(navigatorClient.backToProductSelectFromConfirm())

    override fun onSubmitReservation(securityCode: String, isChange: Boolean) {
        // Only the credential type and the security code are sent; the result is normally the
        // completion screen or an error.
        navigate(navigatorClient.completeReservation(credentialType, securityCode, null))
    }

    // Gets the external link from the navigator and opens it, without pushing a fragment.
    override fun onMaasLinkOpened() {
        showProgressDialog()
        navigatorClient.getExternalSiteMaasLinkInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                // The URL is opened as returned; openUrl handles it.
                openUrl(it.maasLink)
            }, errorHandler)
    }

    // The no-argument form always passes true to the transition.
    override fun onRideIcSpecifyRequested() = navigate(navigatorClient.rideICSpecifiedTransition(true))

    // The three completion actions map to ToHome, ToNewReserveAnother and ToReserveList.
    override fun onCompleteReserveRequested() = backToHome(HomeBackType.ToHome)

    override fun onReturnReserveRequested() = backToHome(HomeBackType.ToNewReserveAnother)

    override fun onBackToListRequested(isChange: Boolean) = backToHome(HomeBackType.ToReserveList)

    override fun onUpdateNeeded() = Unit

    override fun showSchedules(scheduleList: List<Schedule>) = Unit

    override fun setCancelEnabled(enabled: Boolean) = Unit

    // endregion

    // region 予約詳細・変更・払戻し

    override fun onChangeReservationRequested() = navigate(navigatorClient.changeReservation())

    // Asks whether to refund everything or only part; the dialog reports back through
    // onRefundAllSelected or onRefundPartSelected.
    override fun onRefundRequested() {
        // The class's simple name serves as the fragment tag.
        RefundAllOrPartSelectDialogFragment.newInstance().show(supportFragmentManager, RefundAllOrPartSelectDialogFragment::class.java.simpleName)
    }

    // The boarding QR screen opens in its own activity, and the navigator is not involved.
    override fun onRideQrRequested() = startActivity(RideQrActivity.createIntent(this))

    // Same transition as the completion screen's version, but the caller chooses the direction.
    override fun onRideIcSpecifyRequested(isReturnTrip: Boolean) = navigate(navigatorClient.rideICSpecifiedTransition(isReturnTrip))

    // A full refund goes straight to the refund request; a partial refund first asks for the
    // selection screen.
    override fun onRefundAllSelected() = navigate(navigatorClient.refund())

    override fun onRefundPartSelected() = navigate(navigatorClient.confirmRefundPart())

    // The round-trip and one-way change choices make the same navigator call.
    override fun onChangeRoundTripClicked() = navigate(navigatorClient.changeReservation())

    override fun onChangeOneWayClicked() = navigate(navigatorClient.changeReservation())

    // The refund choices use separate navigator calls for round trip and one way.
    override fun onRefundRoundTripClicked() = navigate(navigatorClient.roundTripRefundScreen())

    override fun onRefundOneWayClicked() = navigate(navigatorClient.roundTripRefundSOneWaycreen())

    // The three special-discount choices map to TakeOver, Seats and Normal, and all three send the
    // equipment type selected at that moment.
    override fun onDiscountTakeOver() = changeWithSpecialDiscount(SpecialDiscountChangeType.TakeOver)

    // A null type resets the choice to SELECT_UNSPECIFIED.
    override fun onEquipmentTypeChanged(equipmentType: SelectEquipmentType?) {
        selectedEquipmentType = equipmentType ?: SelectEquipmentType.SELECT_UNSPECIFIED
    }

    override fun onChangeTrainOnly() = changeWithSpecialDiscount(SpecialDiscountChangeType.Seats)

    override fun onNormalChange() = changeWithSpecialDiscount(SpecialDiscountChangeType.Normal)

    private fun changeWithSpecialDiscount(changeType: SpecialDiscountChangeType) {
        navigate(navigatorClient.changeReservationWithSpecialDiscountTransfer(changeType, selectedEquipmentType))
    }

    // The flag is not used; both full and partial refunds continue to the same confirmation
    // request.
    override fun onContinueRequested(isRefundPart: Boolean) = navigate(navigatorClient.refundConfirmationScreen())

    // Completes the refund with the current credential type.
    override fun onConfirmClicked() = navigate(navigatorClient.refundCompleteScreen(credentialType))

    override fun onCompleteClicked() = backToHome(HomeBackType.ToReserveList)

    override fun onSeatsSelected(refundInfos: List<RefundIndividualInfo>) = navigate(navigatorClient.confirmationRefundPart(refundInfos))

    // Person-based selection goes the same way as seat-based selection.
    override fun onRefundPersonsSelected(refundIndividualInfos: List<RefundIndividualInfo>) = onSeatsSelected(refundIndividualInfos)

    // Choosing every seat or person turns the partial refund into the full refund request.
    override fun onSelectAllConfirmed() = navigate(navigatorClient.refund())

    override fun onSelectAllSeatsConfirmed() = onSelectAllConfirmed()

    // Completes the partial refund with the credential type and the security code the user
    // entered.
    override fun onRefundConfirmed(securityCode: String) = navigate(navigatorClient.completeRefundPart(credentialType, securityCode))

    // Cancelling goes through the back dispatcher, so the navigator steps back as well.
    override fun onRefundCancelled() = onBackPressedDispatcher.onBackPressed()

    override fun onCompleteRequested() = backToHome(HomeBackType.ToReserveList)

    override fun onSchedulesUpdated(schedules: List<Schedule>) = Unit

    // endregion

    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true whenever the navigator holds a current screen.
        return navigatorClient.getCurrentScreen() != null
    }

    // The progress dialog is closed first, so it never stays on top of an error.
    override fun onNavigatorError(error: NavigatorError) {
        dismissProgressDialog()
        when {
            // Network errors and alert errors keep the user on this screen; any other type,
            // including the unknown-screen error raised by showScreen, opens the error activity.
            error.type == NavigatorErrorType.NETWORK_ERROR -> showAlertDialogMessage(getString(R.string.error_network))
            // 入力や残席の誤りはこの画面のまま知らせる
            error.type == NavigatorErrorType.ALERT_ERROR -> showAlertDialogMessage(credentialType, error)
            else -> startActivity(ErrorActivity.createNavigatorErrorIntent(this, credentialType, error))
        }
    }

    // Each value decides which first fragment showFirstFragment builds and which cast it applies
    // to the stored view model.
    private enum class StartType { TRAIN_LIST, PRODUCT_SELECT, RESERVE_CONFIRM, RESERVE_CONFLICT, PRE_ORDER_GUIDANCE, RESERVE_DETAIL }

    companion object {
        /**
         * Extra keys shared by the factories and showFirstFragment; a key renamed in one place and
         * not the other makes the read return null.
         */
        private const val BUNDLE_START_TYPE = "BUNDLE_START_TYPE"
        private const val BUNDLE_VIEW_MODEL = "BUNDLE_VIEW_MODEL"
        private const val BUNDLE_TRAINS = "BUNDLE_TRAINS"
        private const val BUNDLE_SEARCH_PARAMETER = "BUNDLE_SEARCH_PARAMETER"
        private const val BUNDLE_CURRENT_FLOW = "BUNDLE_CURRENT_FLOW"
        private const val BUNDLE_GREEN_PROGRAM = "BUNDLE_GREEN_PROGRAM"

        /**
         * The common intent builder: a null search parameter or flow is left out, so
         * showFirstFragment finds no extra and keeps the defaults.
         */
        private fun create(
            context: Context,
            startType: StartType,
            viewModel: java.io.Serializable,
            searchParameter: BaseSearchParameter?,
            currentFlow: ReserveFlowState?,
            greenProgram: GreenProgram,
        ) = Intent(context, ReserveActivity::class.java).apply {
            putExtra(BUNDLE_START_TYPE, startType)
            putExtra(BUNDLE_VIEW_MODEL, viewModel)
            searchParameter?.let { putExtra(BUNDLE_SEARCH_PARAMETER, it) }
            currentFlow?.let { putExtra(BUNDLE_CURRENT_FLOW, it) }
            // Always stored, because the lazy greenProgram field casts this extra without a null
            // check.
            putExtra(BUNDLE_GREEN_PROGRAM, greenProgram)
        }

        fun createTrainListIntent(
            context: Context,
            viewModel: TrainListViewModel,
            searchParameter: TrainTimeSearchParameter,
            currentFlow: ReserveFlowState,
            greenProgram: GreenProgram,
        ) = create(context, StartType.TRAIN_LIST, viewModel, searchParameter, currentFlow, greenProgram)

        /**
         * The trains are copied into an ArrayList, which is Serializable, so they can go into the
         * intent; showFirstFragment reads them back with filterIsInstance.
         */
        fun createProductSelectIntent(
            context: Context,
            viewModel: ProductSelectViewModel,
            trains: List<Train>,
            searchParameter: TrainTimeSearchParameter,
            currentFlow: ReserveFlowState,
            greenProgram: GreenProgram,
        ) = create(context, StartType.PRODUCT_SELECT, viewModel, searchParameter, currentFlow, greenProgram).apply {
            putExtra(BUNDLE_TRAINS, ArrayList(trains))
        }

        fun createReserveConfirmIntent(
            context: Context,
            viewModel: ReserveConfirmViewModel,
            searchParameter: TrainNonReservedSeatSearchParameter,
            currentFlow: ReserveFlowState,
            greenProgram: GreenProgram,
        ) = create(context, StartType.RESERVE_CONFIRM, viewModel, searchParameter, currentFlow, greenProgram)

        /**
         * Builds the conflict start; the time argument is not put into the intent.
         */
        fun createReserveConflictIntent(
            context: Context,
            viewModel: ReserveConflictViewModel,
            time: Time?,
            searchParameter: BaseSearchParameter?,
            currentFlow: ReserveFlowState,
            greenProgram: GreenProgram,
        ) = create(context, StartType.RESERVE_CONFLICT, viewModel, searchParameter, currentFlow, greenProgram)

        /**
         * The pre-order message travels in the view-model slot and is read back as a
         * LocalizeMessage.
         */
        fun createPreOrderGuidanceIntent(
            context: Context,
            message: LocalizeMessage,
            searchParameter: TrainTimeSearchParameter,
            currentFlow: ReserveFlowState,
            greenProgram: GreenProgram,
        ) = create(context, StartType.PRE_ORDER_GUIDANCE, message, searchParameter, currentFlow, greenProgram)

        /**
         * 予約詳細から変更・払戻しをする流れを開きます。
         */
        fun createIntent(
            context: Context,
            viewModel: ReserveDetailViewModel,
            greenProgram: GreenProgram,
        ) = create(context, StartType.RESERVE_DETAIL, viewModel, null, null, greenProgram)
    }
}
