/*
 * Hosts the train search screen and sends each submitted search to the navigator backend, then
 * opens the reservation step that the returned screen calls for. The search fragment reports
 * submissions through listener callbacks, and each one runs an RxJava chain on the IO scheduler
 * whose results are handled on the main thread. Every search stores its parameter in
 * searchParameter before the chain starts, because the show* helpers later cast that field back to
 * the concrete parameter type. currentFlow is shared state: each search sets its ticket type and
 * then passes it into every ReserveActivity intent. Navigator failures reported to
 * onNavigatorError lead to a dialog, an error screen or the dashboard.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.evernote.android.state.State

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityHomeBinding
import jp.co.jalrelin.exreserve.exception.NoTrainsException
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.TrainSearchFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.model.parameter.BaseSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.model.reservation.ReserveReturnBeforeScreen
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainListViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

/**
 * Receives search submissions from TrainSearchFragment and toolbar caption events through
 * ActionBarEditable.
 */
class SearchActivity : BaseActivity(),
    TrainSearchFragment.OnTrainSearchListener,
    ActionBarEditable {
    private lateinit var binding: ActivityHomeBinding

    @Inject override lateinit var actionBarManager: ActionBarManager
    @Inject lateinit var navigatorClient: NavigatorClient
    @Inject lateinit var userAccountManager: UserAccountManager

    @State var menuViewModel: MenuViewModel? = null
    @State var searchParameter: BaseSearchParameter? = null
    @State lateinit var trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel
    @State lateinit var trainNumberSearchViewModel: TrainNumberSearchViewModel
    @State lateinit var trainTimeSearchViewModel: TrainTimeSearchViewModel
    @State var currentFlow: ReserveFlowState = ReserveFlowState()

    private val greenProgram by lazy {
        // The cast is non-null, so this depends on createIntent, which always puts this extra.
        intent.getSerializableExtra("BUNDLE_GREEN_PROGRAM") as GreenProgram
    }

    private val customSearchIndex by lazy {
        // -1 marks a missing index and becomes null, so the fragment gets no custom search index.
        val index = intent.getIntExtra("arg_custom_search_index", -1)
        if (index == -1) null else index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSearch(this)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Extras are read and the fragment is added only on first creation; after recreation the
        // @State fields and the fragment manager bring both back.
        if (savedInstanceState == null) {
            // Throws if the activity was started without extras, so callers are expected to use
            // createIntent.
            val extras = intent.extras!!

            trainTimeSearchViewModel = extras.getSerializable(TrainTimeSearchViewModel::class.java.simpleName) as TrainTimeSearchViewModel
            trainNumberSearchViewModel = extras.getSerializable(TrainNumberSearchViewModel::class.java.simpleName) as TrainNumberSearchViewModel
            trainNonReservedSeatSearchViewModel = extras.getSerializable(TrainNonReservedSeatSearchViewModel::class.java.simpleName) as TrainNonReservedSeatSearchViewModel
            menuViewModel = extras.getSerializable(MenuViewModel::class.java.simpleName) as MenuViewModel
            // createIntent puts the search parameter only when it is non-null, so a missing key
            // leaves searchParameter null.
            if (extras.containsKey(BaseSearchParameter::class.java.simpleName)) {
                searchParameter = extras.getSerializable(BaseSearchParameter::class.java.simpleName) as? BaseSearchParameter
            }

            showSearchFragment(customSearchIndex)
        }
    }

    private fun showSearchFragment(customSearchIndex: Int? = null) {
        showFragment(
            TrainSearchFragment.newInstanceWithParameter(
                trainTimeSearchViewModel,
                trainNumberSearchViewModel,
                trainNonReservedSeatSearchViewModel,
                searchParameter,
                customSearchIndex,
                menuViewModel?.isYakanMsgDisplayed ?: false,
                userAccountManager.getLastLoginCredentialType()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the one openCustomSearch uses, so only results from the custom search
        // screen are handled here.
        when (requestCode) {
            0 -> when (resultCode) {
                -20 -> {
                    showSearchFragment(null)
                }
                -10 -> {
                    data ?: return
                    val customIndex = data.getIntExtra("arg_custom_search_index", 0)
                    showSearchFragment(customIndex)
                }
            }
        }
    }

    /**
     * Error dialogs are skipped while the navigator client still holds a current screen.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onLeftItemSelected(caption: Caption) {
        // A valid caption shows an info icon that opens its detail; an invalid one clears the icon
        // in the same way as onHomeSelected.
        if (caption.isValid) {
            binding.toolbarRightImage.apply {
                setImageResource(R.drawable.icon_resize_menu_info)
                visibility = View.VISIBLE
                setOnClickListener {
                    openDetail(caption)
                }
            }
        } else {
            onHomeSelected()
        }
    }

    /**
     * Both toolbar sides handle a caption the same way.
     */
    override fun onRightItemSelected(caption: Caption) = onLeftItemSelected(caption)

    override fun onHomeSelected() {
        // Clears the image, the listener and the visibility together, so a hidden icon cannot
        // still open an old caption.
        binding.toolbarRightImage.apply {
            setImageResource(0)
            setOnClickListener(null)
            visibility = View.GONE
        }
    }

    override fun onTabSearchRequested() {
        openCustomSearch()
    }

    override fun onTimeSearchSubmitted(parameter: TrainTimeSearchParameter) {
        searchTrainTime(parameter)
    }

    private fun searchTrainTime(parameter: TrainTimeSearchParameter) {
        // Stored first because showTrainList and showReserveNotice cast searchParameter to
        // TrainTimeSearchParameter.
        searchParameter = parameter
        var preOrderAdvanceInformationMessage: LocalizeMessage? = null

        // Reserved-only searches are refused before any network call when the last login used the
        // SMART_EX credential type.
        if (parameter.isReservedOnly
            && userAccountManager.getLastLoginCredentialType() == CredentialType.SMART_EX
        ) {
            showErrorDialog(getString(R.string.search_express_charge_only_message))
            return
        }

        showProgressDialog()
        navigatorClient.searchTrainTime(parameter)
            // Pre-order advance information screens are acknowledged first and their message is kept
            .groupBy { screen -> screen is PreOrderAdvanceInformationScreen }
            .flatMap { group ->
                if (group.key == true) {
                    // The captured message is read later in doOnNext to choose between the notice
                    // and the train list.
                    return@flatMap group
                        .map { it as PreOrderAdvanceInformationScreen }
                        .doOnNext { preOrderAdvanceInformationMessage = it.advanceInformationMessage }
                        .flatMap { navigatorClient.confirmPreOrderAcceptance() }

                } else {
                    // hide() passes the group on as a plain Observable with the same items.
                    return@flatMap group.hide()
                }
            }
            .map { it as TrainListScreen }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                if (screen.noResults) {
                    // Throwing here ends the stream through onError, where NoTrainsException
                    // becomes a dialog with the zero-result guide and not the generic error
                    // handling.
                    throw NoTrainsException(screen.zeroSearchGuide)
                }
                setRoundTripFlag(parameter.isFixedSeat)
                when {
                    // For example, if the search first returned a pre-order notice and then a
                    // train list, the user sees the notice and not the list.
                    preOrderAdvanceInformationMessage != null -> {
                        showReserveNotice(preOrderAdvanceInformationMessage!!)
                    }
                    else -> {
                        val searchParams = SearchParams(parameter)
                        showTrainList(TrainListViewModel(screen, searchParams, false, false, currentFlow))
                    }
                }
            }
            .subscribe({ screen ->
                dismissProgressDialog()
            }, { throwable ->
                dismissProgressDialog()

                if (throwable is NoTrainsException) {
                    showNoTrainsError(throwable.noTrainMessage)
                } else {
                    handleError(throwable)
                }
            })
    }

    override fun onNumberSearchSubmitted(parameter: TrainNumberSearchParameter) {
        searchTrainNumber(parameter)
    }

    private fun searchTrainNumber(parameter: TrainNumberSearchParameter) {
        // Stored before the request because the ProductSelectScreen branch casts searchParameter
        // back to TrainNumberSearchParameter.
        searchParameter = parameter
        var preOrderAdvanceInformationMessage: LocalizeMessage? = null

        showProgressDialog()
        navigatorClient.getTrainListScreen(parameter)
            // Pre-order advance information screens are acknowledged first and their message is kept
            .groupBy { screen -> screen is PreOrderAdvanceInformationScreen }
            .flatMap { group ->
                if (group.key == true) {
                    return@flatMap group
                        .map { it as PreOrderAdvanceInformationScreen }
                        .doOnNext { preOrderAdvanceInformationMessage = it.advanceInformationMessage }
                        .flatMap { navigatorClient.confirmPreOrderAcceptance() }

                } else {
                    return@flatMap group.hide()
                }
            }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                if (screen is TrainListScreen && screen.noResults) {
                    throw NoTrainsException(screen.zeroSearchGuide)
                }

                if (screen is ReserveConflictScreen) {
                    // The ticket type is set before opening the next screen because currentFlow
                    // goes into that screen's intent.
                    setRoundTripFlag(parameter.isFixedSeat)
                    showReserveConflict(
                        ReserveConflictViewModel(screen, ReserveConflictViewModel.NextType.ProductSelectForNonReservedSeat, SelectEquipmentType.SELECT_UNSPECIFIED),
                        null
                    )
                } else if (screen is ProductSelectScreen) {
                    setRoundTripFlag(parameter.isFixedSeat)
                    // The product selection step needs a time search parameter, so one is built
                    // from the time search view model's parameter with the train number search's
                    // values copied in.
                    val trainTimeSearchParameter = trainTimeSearchViewModel
                        .getSearchParameter()
                        .copyFromTrainNumberParameter(searchParameter as TrainNumberSearchParameter)

                    when {
                        preOrderAdvanceInformationMessage != null -> {
                            showReserveMessage(preOrderAdvanceInformationMessage!!, trainTimeSearchParameter)
                        }
                        else -> {
                            val viewModel = ProductSelectViewModel(
                                screen,
                                SearchParams(parameter),
                                ReserveReturnBeforeScreen.Normal,
                                screen.isHasNoGreenSearch,
                                currentFlow)
                            showProductSelect(viewModel, screen.trains, trainTimeSearchParameter)
                        }
                    }
                } else {
                    // Any screen this flow does not expect goes through onError to handleError.
                    throw UnknownScreenFlowException()
                }
            }
            .subscribe({ screen ->
                dismissProgressDialog()
            }, { throwable ->
                dismissProgressDialog()

                if (throwable is NoTrainsException) {
                    showNoTrainsError(throwable.noTrainMessage)
                } else {
                    handleError(throwable)
                }
            })
    }

    override fun onNonReservedSearchSubmitted(parameter: TrainNonReservedSeatSearchParameter) {
        searchNonReservedSeat(parameter)
    }

    private fun searchNonReservedSeat(parameter: TrainNonReservedSeatSearchParameter) {
        // Searches that include unreserved seats are refused before the request and leave the
        // previous searchParameter unchanged.
        if (parameter.isIncludeUnreserved) {
            showErrorDialog(getString(R.string.pre_order_advance_non_reserved_seat))
            return
        }

        // showReserveConfirm casts this field to TrainNonReservedSeatSearchParameter, so it must
        // be set before the request.
        searchParameter = parameter

        showProgressDialog()
        navigatorClient.getNonReservedSeatTrainListScreen(parameter)
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                if (screen is TrainListScreen && screen.noResults) {
                    throw NoTrainsException(screen.zeroSearchGuide)
                }

                // Screens other than an empty list, a conflict or a confirmation open nothing; the
                // progress dialog is still dismissed on completion.
                if (screen is ReserveConflictScreen) {
                    setRoundTripFlag(parameter.isFixedSeat)
                    showReserveConflict(
                        ReserveConflictViewModel(screen, ReserveConflictViewModel.NextType.ProductSelectForNonReservedSeat, SelectEquipmentType.SELECT_UNSPECIFIED),
                        null
                    )
                } else if (screen is ReserveConfirmScreen) {
                    setRoundTripFlag(parameter.isFixedSeat)
                    showReserveConfirm(
                        ReserveConfirmViewModel(this, screen, null, isReservedSeatsOnly = parameter.isReservedSeatsOnly)
                    )
                }
            }
            .subscribe({ screen ->
                dismissProgressDialog()
            }, { throwable ->
                dismissProgressDialog()
                if (throwable is NoTrainsException) {
                    showNoTrainsError(throwable.noTrainMessage)
                } else {
                    handleError(throwable)
                }
            })
    }

    override fun onNavigatorError(error: NavigatorError) {
        // A network error only needs a dialog; no navigator calls are made.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorDialog(getString(R.string.error_network))
            return
        }

        // Moves the navigator to its error screen and then back from the pre-order notice, then
        // branches on the screen that results.
        navigatorClient.errorScreen()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { navigatorClient.backFromPreOrderAdvanceInformation() }
            .subscribe({ obj ->
                dismissProgressDialog()

                // Only a MenuScreen result gives a dashboard view model; the two dashboard
                // branches below use it with !!.
                val homeViewModel = if (obj is MenuScreen) MenuViewModel(obj) else null
                when {
                    // Card expiry is checked before the reservation limit, so an error with both
                    // flags opens the dashboard as CREDIT_CARD_EXPIRED.
                    error.isCreditCardExpired -> {
                        navigateToDashBoard(homeViewModel!!, ExtraErrorType.CREDIT_CARD_EXPIRED)
                    }
                    error.isMaximumReservedCount -> {
                        navigateToDashBoard(homeViewModel!!, ExtraErrorType.RESERVATION_LIMIT)
                    }
                    error.type == NavigatorErrorType.ALERT_ERROR -> {
                        showAlertErrorDialog(userAccountManager.getLastLoginCredentialType(), error)
                    }
                    else -> {
                        showErrorScreen(error)
                    }
                }

            }, { throwable ->
                dismissProgressDialog()
                throwable.printStackTrace()
                // If the recovery calls fail, a generic unknown-screen error is shown in place of
                // the original error.
                showErrorScreen(NavigatorError.createUnknownScreen(null))
            })
    }

    private fun navigateToDashBoard(viewModel: MenuViewModel?, extraErrorType: ExtraErrorType) {
        val intent = DashBoardActivity.createIntent(this, viewModel, null, extraErrorType)
        // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task and removes the
        // activities above it, and finish() then removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun setRoundTripFlag(isFixedSeat: Boolean) {
        // A fixed-seat search is treated as the outbound leg of a round trip, and any other search
        // as one way.
        currentFlow.ticketType = if (isFixedSeat) ReserveTicketType.ROUND_TRIP_FORWARD else ReserveTicketType.ONEWAY
    }

    private fun showNoTrainsError(message: LocalizeMessage) {
        showErrorDialog(message.getJoinedString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar home button acts the same as the system back action.
            item.itemId == android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showFragment(fragment: Fragment) {
        replaceFragment(R.id.container, fragment, false)
    }

    private fun openCustomSearch() {
        // Without a menu view model the custom search screen cannot be built, so nothing opens.
        val menuViewModel = menuViewModel ?: return
        val intent = CustomSearchActivity.createIntent(
            this,
            greenProgram = null,
            isCallingFromDashboard = false,
            menuViewModel = menuViewModel
        )
        // The result comes back to onActivityResult under request code 0.
        startActivityForResult(intent, 0)
    }

    private fun openDetail(caption: Caption) {
        val intent = DetailActivity.createCaptionIntent(this, caption)
        startActivity(intent)
    }

    private fun showErrorScreen(error: NavigatorError) {
        // Errors about trains suspended from sale also pass the time currently selected in the
        // number search.
        val intent: Intent = if (error.isTrainsCurrentlySuspendedForSale) {
            ErrorActivity.createNavigatorErrorIntentWithLink(this, userAccountManager.getLastLoginCredentialType(), error, trainNumberSearchViewModel.getSelectedTime())
        } else {
            ErrorActivity.createNavigatorErrorIntent(this, userAccountManager.getLastLoginCredentialType(), error)
        }
        startActivity(intent)
    }

    /**
     * Both callers pass a null time; the stored search parameter and the flow state go along with
     * it.
     */
    private fun showReserveConflict(viewModel: ReserveConflictViewModel, time: Time?) {
        val intent = ReserveActivity.createReserveConflictIntent(
            this,
            viewModel,
            time,
            searchParameter,
            currentFlow,
            greenProgram
        )
        startActivity(intent)
    }

    private fun showReserveConfirm(viewModel: ReserveConfirmViewModel) {
        val intent = ReserveActivity.createReserveConfirmIntent(
            this,
            viewModel,
            searchParameter as TrainNonReservedSeatSearchParameter,
            currentFlow,
            greenProgram
        )
        startActivity(intent)
    }

    private fun showProductSelect(viewModel: ProductSelectViewModel, trains: List<Train>, trainTimeSearchParameter: TrainTimeSearchParameter) {
        val intent = ReserveActivity.createProductSelectIntent(
            this,
            viewModel,
            trains,
            trainTimeSearchParameter,
            currentFlow,
            greenProgram
        )
        startActivity(intent)
    }

    /**
     * Takes the time parameter built in the number search path, not the stored searchParameter,
     * which there is a TrainNumberSearchParameter.
     */
    private fun showReserveMessage(message: LocalizeMessage, trainTimeSearchParameter: TrainTimeSearchParameter) {
        val intent = ReserveActivity.createPreOrderGuidanceIntent(this, message, trainTimeSearchParameter, currentFlow, greenProgram)
        startActivity(intent)
    }

    private fun showTrainList(viewModel: TrainListViewModel) {
        val intent = ReserveActivity.createTrainListIntent(
            this,
            viewModel,
            searchParameter as TrainTimeSearchParameter,
            currentFlow,
            greenProgram
        )
        startActivity(intent)
    }

    private fun showReserveNotice(message: LocalizeMessage) {
        // Only the time search path calls this, so the cast matches the parameter stored there.
        val intent = ReserveActivity.createPreOrderGuidanceIntent(this, message, searchParameter as TrainTimeSearchParameter, currentFlow, greenProgram)
        startActivity(intent)
    }

    companion object {
        /**
         * Builds the launch intent; its extra keys are the class simple names and literal keys
         * that onCreate and the lazy properties read back.
         */
        fun createIntent(
            context: Context,
            trainTimeSearchViewModel: TrainTimeSearchViewModel,
            trainNumberSearchViewModel: TrainNumberSearchViewModel,
            trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel,
            searchParameter: BaseSearchParameter?,
            greenProgram: GreenProgram,
            customSearchIndex: Int?,
            menuViewModel: MenuViewModel
        ): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(TrainTimeSearchViewModel::class.java.simpleName, trainTimeSearchViewModel)
                putExtra(TrainNumberSearchViewModel::class.java.simpleName, trainNumberSearchViewModel)
                putExtra(TrainNonReservedSeatSearchViewModel::class.java.simpleName, trainNonReservedSeatSearchViewModel)
                // A null search parameter is left out, and onCreate checks with containsKey before
                // reading it.
                searchParameter?.let {
                    putExtra(BaseSearchParameter::class.java.simpleName, it)
                }
                putExtra("BUNDLE_GREEN_PROGRAM", greenProgram)
                putExtra("arg_custom_search_index", customSearchIndex)
                putExtra(MenuViewModel::class.java.simpleName, menuViewModel)
            }
        }
    }
}
