/*
 * Hosts a multi-step flow in which the user picks, per ticket, which IC card is specified,
 * swapping fragments in R.id.container as the navigator server answers each step. Fragment
 * callbacks call NavigatorClient, which returns Screen observables run on the io scheduler and
 * handled on the main thread. The handler updates the shared specifiedViewModel, shows the next
 * fragment and resets the toolbar edit label. specifiedViewModel holds every ticket's list of IC
 * entries and selectTicketPosition picks the ticket being edited. Both must be set before any
 * ticket callback runs, because those paths dereference the model with !!. The activity is started
 * through the companion intents, each carrying exactly one starting view model.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityRideIcCardBinding
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSelectFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSpecifiedCompleteFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSpecifiedFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.model.rideic.ICCardCategory
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICGuidanceViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Implements every listener of the fragments it hosts, so each fragment reports user actions here
 * and this activity alone talks to the server and changes fragments.
 */
class RideICActivity : BaseActivity(), ActionBarEditable,
    RideICGuidanceFragment.RideICGuidanceListener, RideICSpecifiedFragment.RideICSpecifiedListener,
    RideICSelectFragment.RideICSelectListener, RideICSpecifiedCompleteFragment.RideICSpecifiedCompleteListener,
    OnetimePasswordFragment.OnetimePasswordListener, ICCardInputFragment.ICCardInputListener {

    enum class ToolbarItemType : Serializable { NONE, SELECT, EDIT }

    @State
    var guidanceViewModel: RideICGuidanceViewModel? = null

    /**
     * Central mutable model for the ticket screens. onRegisterRouteClicked and onContinue replace
     * it whole; the register and apply methods change its tickets in place.
     */
    @State
    var specifiedViewModel: RideICSpecifiedViewModel? = null

    /**
     * Read by startDashBoardActivity, which dereferences it with !!, so the dashboard chain must
     * have filled it before that call.
     */
    @State
    var menuViewModel: MenuViewModel? = null

    @State
    var reserveListViewModel: ReserveListViewModel? = null

    /**
     * Every server step of this flow goes through this client; its screens decide which fragment
     * comes next.
     */
    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    @Inject
    lateinit var userAccountManager: UserAccountManager

    /**
     * Index into specifiedViewModel.individualTickets of the ticket being edited; onItemSelected
     * sets it and it starts at 0.
     */
    @State
    var selectTicketPosition = 0

    /**
     * Mirrors the last argument given to updateToolbarButton, which assigns it.
     * refreshSelectToolbar and editSelectToolbar pass it to the select fragment.
     */
    @State
    var toolbarItemType = ToolbarItemType.NONE

    private lateinit var binding: ActivityRideIcCardBinding

    /**
     * Created enabled, so it takes every back press, including the toolbar home arrow, until
     * popBackStackSafely turns it off for one dispatch.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            val topFragment = supportFragmentManager.findFragmentById(R.id.container)
            // Picks the back behaviour from the fragment currently in the container; only the
            // first two branches reach popBackStackSafely at the end.
            when (topFragment) {
                is RideICSelectFragment -> {
                    // Leaving the select screen records an analytics event, then hides the edit
                    // label and sends NONE to the select fragment before it is popped.
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_BACK.label
                        )
                    )
                    updateToolbarButton(ToolbarItemType.NONE)
                    refreshSelectToolbar()
                }
                is ICCardInputFragment ->
                {
                    // Going back from card input shows the edit label again for the select screen
                    // that the pop uncovers.
                    updateToolbarButton(ToolbarItemType.SELECT)
                }
                is OnetimePasswordFragment ->
                {
                    // The server must first be moved back to the ride-IC step, so the pop happens
                    // inside reloadAndPopBackStack after the reply; the return keeps the pop from
                    // running twice.
                    reloadAndPopBackStack()
                    return
                }
                else -> {
                    // Other screens only reset the toolbar and are not popped
                    updateToolbarButton(ToolbarItemType.NONE)
                    return
                }
            }
            // Reached only from the select and card input branches.
            popBackStackSafely()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because navigatorClient, actionBarManager and
        // userAccountManager are lateinit and would throw if read before this.
        appComponent.injectRideIc(this)

        binding = ActivityRideIcCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Registered with this activity as lifecycle owner, so the callback is removed on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // On recreation the FragmentManager restores the fragments and @State restores the fields,
        // so nothing is rebuilt. Every early return here skips the toolbar reset at the end.
        when {
            (savedInstanceState != null) -> {
                return
            }
            intent?.extras == null -> {
                return
            }
            // The guidance key is checked first, so an intent carrying both models opens guidance.
            intent.extras?.containsKey(RideICGuidanceViewModel::class.java.simpleName) ?: false -> {
                val viewModel = intent.extras
                    ?.getSerializable(RideICGuidanceViewModel::class.java.simpleName) as RideICGuidanceViewModel
                guidanceViewModel = viewModel
                showGuidanceFragment(viewModel)
            }
            intent.extras?.containsKey(RideICSpecifiedViewModel::class.java.simpleName) ?: false -> {
                val viewModel = intent.extras
                    ?.getSerializable(RideICSpecifiedViewModel::class.java.simpleName) as RideICSpecifiedViewModel
                specifiedViewModel = viewModel
                showSpecifiedFragment(viewModel)
            }
            else -> {
                // Neither key is present, so there is no screen to start from.
                handleError(RuntimeException("Invalid view model"))
                return
            }
        }

        // Both starting screens hide the edit label.
        updateToolbarButton(ToolbarItemType.NONE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow goes through the dispatcher so it follows the same per-fragment rules
            // as the system back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Guidance is a root screen with no back stack entry, so back on it falls to the callback's
     * else branch and stays put.
     */
    private fun showGuidanceFragment(viewModel: RideICGuidanceViewModel) {
        replaceFragment(
            containerViewId = R.id.container,
            fragment = RideICGuidanceFragment.newInstance(viewModel),
            addToBackStack = false
        )
    }

    /**
     * Added to the back stack so that back from the select screen uncovers the fragment beneath
     * it.
     */
    private fun showSelectFragment(viewModel: RideICSelectViewModel) {
        replaceFragment(fragment = RideICSelectFragment.newInstance(viewModel), addToBackStack = true)
    }

    /**
     * Replaces the container with no back stack entry; it is shown again after many server replies
     * with the same model object.
     */
    private fun showSpecifiedFragment(viewModel: RideICSpecifiedViewModel) {
        replaceFragment(
            containerViewId = R.id.container,
            fragment = RideICSpecifiedFragment.newInstance(viewModel),
            addToBackStack = false
        )
    }

    /**
     * nextFragmentTag is the simple class name of the fragment that asked for the password;
     * onPasswordSubmitted and onNonDeliveryPasswordEntered compare calledFromName with
     * RideICSelectFragment's name to pick where to return.
     */
    private fun showOnetimePasswordFragment(
        nextFragmentTag: String,
        screen: NormalScreen
    ) {
        val viewModel = OneTimePasswordViewModel(screen)
        replaceFragment(
            fragment = OnetimePasswordFragment.newInstanceWithCalledFrom(nextFragmentTag, viewModel),
            addToBackStack = true
        )
    }

    private fun showSpecifiedCompleteFragment(viewModel: RideICSpecifiedCompleteViewModel) {
        replaceFragment(
            containerViewId = R.id.container,
            fragment = RideICSpecifiedCompleteFragment.newInstance(viewModel),
            addToBackStack = false
        )
    }

    private fun showIcCardInputFragment() {
        // When the selected ticket's hasFiveHighlightedIc is true, isRegistered is false and both
        // name entry and enabling the add-to-list check are turned off; the check itself is always
        // shown.
        val isRegistered = !specifiedViewModel!!.individualTickets[selectTicketPosition].hasFiveHighlightedIc
        replaceFragment(
            fragment = ICCardInputFragment.newInstance(
                model = UserInfoViewModel(),
                isInputIcCardName = isRegistered,
                isInputIcCardCheck = true,
                isEnableInputIcCardCheck = isRegistered
            ), addToBackStack = true
        )
    }

    /**
     * Takes a (highLighted, selected iDiFormatted) snapshot of every ticket, applies the update,
     * then compares. Example: ticket 0 highlighted with card X and ticket 1 not highlighted. If
     * ticket 0 now selects Y, all highlights are cleared; if only ticket 1 changed, they stay. The
     * before and after lists are matched by index, so the update must not change the ticket count.
     */
    private fun registerSpecifiedCards(specifiedInfos: List<ICSpecifiedInfo>, isSingleSpecifiedInfo: Boolean) {
        val beforeTickets = specifiedViewModel!!.individualTickets.map {
            it.highLighted to it.getSelectedIcInfo().iDiFormatted
        }

        // A single entry is a local temporary card for the current ticket only; otherwise the list
        // is the server's history, which is spread to all tickets.
        if (isSingleSpecifiedInfo) {
            updateTemporaryICCard(specifiedInfos.first())
        } else {
            updateSelectedTicketCards(specifiedInfos)
        }

        val afterTickets = specifiedViewModel!!.individualTickets.map {
            it.getSelectedIcInfo().iDiFormatted
        }

        for (ticketPosition in specifiedViewModel!!.individualTickets.indices) {
            val (oldHighlighted, oldSelectedRideIc) = beforeTickets[ticketPosition]
            val newSelectedRideIc = afterTickets[ticketPosition]

            // clearTicketsSelection is idempotent, so running it for several changed tickets does
            // no harm.
            if(oldHighlighted && oldSelectedRideIc != newSelectedRideIc)
            {
                clearTicketsSelection()
            }
        }
    }

    /**
     * Drops the no-specified, no-label and temporary entries, deselects the rest (the same
     * objects, since only the list is copied) and appends the new entry. Example: [no-specified,
     * history X selected, old temporary] becomes [X unselected, new temporary], so this path keeps
     * at most one temporary card.
     */
    private fun updateTemporaryICCard(specifiedInfo: ICSpecifiedInfo) {
        val currentTicket = specifiedViewModel!!.individualTickets[selectTicketPosition]

        val inputICs = currentTicket.icSpecifiedInfoItems.toMutableList()
            .filterNot { it.isNoSpecified || it.isNoLabel || it.isTemporary }
            .onEach { it.isSelected = false } + specifiedInfo

        currentTicket.icSpecifiedInfoItems = inputICs
    }

    /**
     * Despite its name, oldICsSelected holds every entry of the ticket; oldICsNotSelected holds
     * the non-history entries to which rebuilt history entries are appended.
     */
    private fun updateSelectedTicketCards(specifiedInfos: List<ICSpecifiedInfo>) {
        val selectedTicket = specifiedViewModel!!.individualTickets[selectTicketPosition];

        val oldICsSelected = selectedTicket.icSpecifiedInfoItems
        val oldHistory = oldICsSelected.filter { it.isHistory }
        val oldICsNotSelected = oldICsSelected.filterNot { it.isHistory }.toMutableList()

        var selectedInfo: ICSpecifiedInfo? = null
        // Each incoming card becomes a fresh HISTORY entry that keeps its selected flag when an
        // old history entry has the same iDiFormatted. A card with no old match is new, and the
        // last such card becomes selectedInfo.
        for (peripheryInfo in specifiedInfos)
        {
            val peripheryIC = oldHistory.firstOrNull { it.iDiFormatted == peripheryInfo.iDiFormatted }
            val selectedHistoryIC = ICSpecifiedInfo(
                ICCardCategory.HISTORY, peripheryIC?.isSelected ?: false,
                peripheryInfo.historyName, peripheryInfo.iDiNumber)
            oldICsNotSelected.add(selectedHistoryIC)
            if (peripheryIC == null)
            {
                selectedInfo = selectedHistoryIC
            }
        }

        // A newly added card becomes the only selected one. Example: old history [X selected, Y]
        // with incoming [X, Y, Z] leaves only Z selected.
        if(selectedInfo != null)
        {
            oldICsNotSelected.forEach { it.isSelected = it == selectedInfo }
        }
        // If nothing is selected, for instance X was selected but incoming is just [Y], the
        // no-specified entries are selected so the ticket still has a choice.
        if(oldICsNotSelected.none { it.isSelected })
        {
            oldICsNotSelected.forEach { if(it.isNoSpecified) { it.isSelected = true } }
        }

        specifiedViewModel!!.individualTickets[selectTicketPosition].icSpecifiedInfoItems = oldICsNotSelected

        // The other tickets get the same new history list so that all tickets show the same set of
        // history cards.
        val otherTicketsIndex = specifiedViewModel!!.individualTickets.indices.filter { it != selectTicketPosition };
        val specifiedInfosHistory = oldICsNotSelected.filter{ it.isHistory }
        otherTicketsIndex.forEach{ updateOtherTicketHistoryICCards(it, specifiedInfosHistory) }
    }

    /**
     * Swaps the other ticket's history entries for unselected copies of the new list, then
     * restores what that ticket had selected. If its selection was not a history entry, that entry
     * is untouched and stays selected.
     */
    private fun updateOtherTicketHistoryICCards(ticketIndex: Int, specifiedInfos: List<ICSpecifiedInfo>) {
        val otherTicket = specifiedViewModel!!.individualTickets[ticketIndex]

        val selectedRideIcInfo = otherTicket.getSelectedIcInfo()
        // A copy of the selected history entry is taken before the list is rebuilt, so it can be
        // matched after the old history entries are removed.
        var oldSelectedHistory = if (selectedRideIcInfo.isHistory)  specifiedViewModel!!.individualTickets[ticketIndex].getSelectedIcInfo().copy() else null

        val otherTicketICs = otherTicket.icSpecifiedInfoItems.toMutableList()
        otherTicketICs.removeAll { it.isHistory };
        otherTicketICs.addAll(specifiedInfos.map { it.copy().apply { isSelected = false } })

        if (oldSelectedHistory != null) {
            // A val gives the lambda a fixed reference to read, because a captured var cannot be
            // smart cast.
            val copyForLambda: ICSpecifiedInfo? = oldSelectedHistory;
            val sameIDiAsNotSelected = otherTicketICs.firstOrNull {
                it.icCardCategory == copyForLambda!!.icCardCategory && it.iDiFormatted == copyForLambda.iDiFormatted }
            // The same card, by category and iDiFormatted, is still in history, so it is selected
            // again.
            if (sameIDiAsNotSelected != null)
            {
                sameIDiAsNotSelected.isSelected = true
            }
            else if (!otherTicket.isUnused) {
                otherTicketICs.removeAll { it.icCardCategory == ICCardCategory.NO_LABEL };
                otherTicketICs.add(ICSpecifiedInfo(ICCardCategory.NO_LABEL, true, "", oldSelectedHistory.iDiNumber))
            }
            else
            {
                // For an unused ticket, the removed card's selection falls back to the
                // no-specified entries.
                otherTicketICs.filter { it.isNoSpecified }.forEach { it.isSelected = true }
            }
        }

        specifiedViewModel!!.individualTickets[ticketIndex].icSpecifiedInfoItems = otherTicketICs
    }

    /**
     * Moves the server back to the ride-IC step and pops one fragment on the main thread for each
     * emitted screen. Each emission also dismisses the progress dialog, and failures go to
     * errorHandler with no pop.
     */
    private fun reloadAndPopBackStack() {
        showProgressDialog()
        navigatorClient
            .backToRideIC()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { supportFragmentManager.popBackStack() }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Disabling the callback makes the dispatcher fall to the next handler, the FragmentManager's
     * back stack pop or, if there is none, finishing the activity.
     */
    private fun popBackStackSafely()
    {
        // Disabled so that the dispatcher falls through to the default back handling
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // Enabled again at once so that the next back press goes through the per-fragment rules.
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Merges only the server's icSpecifiedInfos and each ticket's highLighted flag into the
     * current model and keeps the local IC lists. Every server ticket index must exist among the
     * local tickets.
     */
    private fun applySpecifiedScreen(specifiedScreen: RideICSpecifiedScreen) {
        val viewModel = RideICSpecifiedViewModel(specifiedScreen)
        specifiedViewModel!!.icSpecifiedInfos = viewModel.icSpecifiedInfos
        viewModel.individualTickets
            .forEachIndexed { index, it ->
                specifiedViewModel!!.individualTickets[index].highLighted = it.highLighted
            }
    }

    /**
     * The select screen's edit result goes straight to the server through
     * registerRideICCardsFromEdit.
     */
    override fun onSelectionChanged(
        before: List<ICSpecifiedInfo>,
        after: List<ICSpecifiedInfo>
    ) {
        registerRideICCardsFromEdit(before, after)
    }

    /**
     * Intentionally empty; this activity needs no step when a number is typed.
     */
    override fun onCardNumberEntered(icCardNumber: String) {
    }

    override fun onRegisteredCardSubmitted(icCardNumber: String) {
    }

    /**
     * Input shorter than 17 characters is rejected before any state changes; for example a
     * 16-character number only shows the validation message.
     */
    override fun onCardRegistrationSubmitted(icCardNumber: String, icCardName: String, isAddToList: Boolean) {
        if (icCardNumber.length < 17) {
            showMessageDialog(getString(R.string.transportation_ic_validation_error))
            return
        }
        val ticket = specifiedViewModel!!.individualTickets[selectTicketPosition]
        // Without add-to-list, the card is stored only locally as a temporary entry on the current
        // ticket, with no server call, and the flow returns to the specified screen.
        if (!isAddToList) {
            logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_NOT_ADDED_RIDE_IC_LIST_COMPLETE.label
                )
            )
            registerSpecifiedCards(
                listOf(ICSpecifiedInfo.createTemporary(icCardName, StringUtil.toIDiNumber(icCardNumber), true)),
                true
            )
            showSpecifiedFragment(specifiedViewModel!!)
            popAllFragments()
            updateToolbarButton(ToolbarItemType.NONE)
        } else {
            logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_ADDED_RIDE_IC_LIST_COMPLETE.label
                )
            )
            // With add-to-list, the server is asked to register the card as history, together with
            // the current ticket's history entries.
            val specifiedInfo = ICSpecifiedInfo.createHistory(icCardName, StringUtil.toIDiNumber(icCardNumber))
            registerRideICCards(specifiedInfo, ticket.icSpecifiedInfoItems.filter { it.isHistory })
        }
    }

    /**
     * Opens the error screen as a new activity and leaves this one on the stack.
     */
    private fun showNavigatorError(navigatorError: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this,
                userAccountManager.getLastLoginCredentialType(),
                navigatorError
            )
        )
    }

    override fun onPasswordEntered(password: String) {
        super.onPasswordEntered(password)
    }

    /**
     * Sends the one-time password, splits the replies by IsSpecifiedConfirmScreen and passes each
     * group through SelectPasswordScreens before the handler. A specified screen that is not OK
     * falls out of the when and is reported as invalid, as is any other type.
     */
    override fun onPasswordSubmitted(password: String, calledFromName: String) {
        showProgressDialog()
        navigatorClient
            .sendNumberFromRideICSpecified(password)
            .groupBy(IsSpecifiedConfirmScreen)
            .flatMap(SelectPasswordScreens(navigatorClient))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen ->
                when (screen) {
                    is RideICSpecifiedScreen -> {
                        if(screen.isResultOk()) {
                            registerSpecifiedCards(screen.icSpecifiedInfos, false)
                            val status: ToolbarItemType
                            // A password asked for from the select screen returns to a rebuilt
                            // select screen for the same ticket with the edit label shown; any
                            // other caller returns to the specified screen.
                            if(calledFromName == RideICSelectFragment::class.java.simpleName) {
                                popAllFragments()
                                showSelectFragment(RideICSelectViewModel(specifiedViewModel!!.individualTickets[selectTicketPosition]))
                                status = ToolbarItemType.SELECT
                            }
                            else {
                                showSpecifiedFragment(specifiedViewModel!!)
                                status = ToolbarItemType.NONE
                            }
                            updateToolbarButton(status)
                            return@Consumer
                        }
                    }
                    is RideICSpecifiedCompleteScreen -> {
                        // The server finished the specification, so the complete screen replaces
                        // the container.
                        showSpecifiedCompleteFragment(RideICSpecifiedCompleteViewModel(screen))
                        return@Consumer
                    }
                }
                reportInvalidScreen(screen)
            })
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Same handling as onPasswordSubmitted, except that a first reply of EditUserInformationScreen
     * dismisses the dialog, opens phone number editing with comTelNo1 and is filtered out of the
     * rest of the chain.
     */
    override fun onNonDeliveryPasswordEntered(password: String, calledFromName: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromRideIcForNonDeliveryRelief(password)
            .filter { firstScreen ->
                (firstScreen as? EditUserInformationScreen)?.let {
                    dismissProgressDialog()
                    startActivity(
                        EditUserActivity.createPhoneNumberIntent(this, it.comTelNo1)
                    )
                    return@filter false
                }
                return@filter true
            }
            .groupBy(IsSpecifiedConfirmScreen)
            .flatMap(SelectPasswordScreens(navigatorClient))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen ->
                when (screen) {
                    is RideICSpecifiedScreen -> {
                        if(screen.isResultOk()) {
                            registerSpecifiedCards(screen.icSpecifiedInfos, false)
                            val status: ToolbarItemType
                            if(calledFromName == RideICSelectFragment::class.java.simpleName) {
                                popAllFragments()
                                showSelectFragment(RideICSelectViewModel(specifiedViewModel!!.individualTickets[selectTicketPosition]))
                                status = ToolbarItemType.SELECT
                            }
                            else {
                                showSpecifiedFragment(specifiedViewModel!!)
                                status = ToolbarItemType.NONE
                            }
                            updateToolbarButton(status)
                            return@Consumer
                        }
                    }
                    is RideICSpecifiedCompleteScreen -> {
                        showSpecifiedCompleteFragment(RideICSpecifiedCompleteViewModel(screen))
                        return@Consumer
                    }
                }
                reportInvalidScreen(screen)
            })
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryPasswordSubmitted(password: String) {
        super.onNonDeliveryPasswordSubmitted(password)
    }

    /**
     * Asks for a one-time password by the chosen route and shows the returned caption only if the
     * password fragment is still on top.
     */
    override fun onNonDeliveryOptionSelected(isNonDelivery: Boolean) {
        showProgressDialog()
        navigatorClient
            .requestOnetimeFromRideIcForNonDeliveryRelief(isNonDelivery)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)?.let {
                    it.showCaption(screen.caption)
                }

            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The server's reply rebuilds the whole specified model, which replaces the previous one
     * before being shown.
     */
    override fun onRegisterRouteClicked() {
        showProgressDialog()
        navigatorClient
            .registerPairRideICSpecified()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                RideICSpecifiedViewModel(screen)
                    .let {
                        specifiedViewModel = it
                        showSpecifiedFragment(it)
                        updateToolbarButton(ToolbarItemType.NONE)
                    }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Hides the label and tells the top fragment, if it is the select screen, about NONE before
     * popping fragments.
     */
    override fun onSpecifiedInfoUpdated() {
        updateToolbarButton(ToolbarItemType.NONE)
        refreshSelectToolbar()
        popAllFragments()
    }

    /**
     * Sends every ticket's choices. A password step opens the password fragment tagged with the
     * specified screen's name, so its result returns there. A reply with the specified screen
     * again is merged through applySpecifiedScreen, not rebuilt.
     */
    override fun onSpecifyConfirmed() {
        showProgressDialog()
        navigatorClient
            .checkInputRideICSpecified(specifiedViewModel!!.individualTickets)
            .groupBy(IsSmsOrOneTimeOrConfirmScreen)
            .flatMap(SelectIcCardScreens(navigatorClient))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                when (screen) {
                    is SmsAuthenticationScreen, is RideICInputOneTimeScreen -> {
                        showOnetimePasswordFragment(
                            nextFragmentTag = RideICSpecifiedFragment::class.java.simpleName,
                            screen = screen
                        )
                    }
                    is RideICSpecifiedCompleteScreen -> {
                        showSpecifiedCompleteFragment(RideICSpecifiedCompleteViewModel(screen))
                    }
                    is RideICSpecifiedScreen -> {
                        applySpecifiedScreen(screen)
                        showSpecifiedFragment(specifiedViewModel!!)
                        updateToolbarButton(ToolbarItemType.NONE)
                    }
                    else -> {
                        reportInvalidScreen(screen)
                    }
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The label is hidden while card input is open; back from input shows it again.
     */
    override fun onAddIcCard() {
        updateToolbarButton(ToolbarItemType.NONE)
        showIcCardInputFragment()
    }

    /**
     * Same handling as onRegisterRouteClicked, after the consent request.
     */
    override fun onContinue() {
        showProgressDialog()
        navigatorClient
            .childICUseConsent()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                RideICSpecifiedViewModel(screen)
                    .let {
                        specifiedViewModel = it
                        showSpecifiedFragment(it)
                        updateToolbarButton(ToolbarItemType.NONE)
                    }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Returns true whenever the client holds a current screen.
     */
    override fun shouldSkipErrorDialog(): Boolean = navigatorClient.getCurrentScreen() != null

    /**
     * A network error only shows a message. Otherwise the error screen is fetched first: an ALERT
     * error shows a dialog and any other type opens ErrorActivity. If that fetch fails, an
     * unknown-screen error is shown.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showMessageDialog(getString(R.string.error_network))
            return
        }

        navigatorClient
            .errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                when (error.type) {
                    NavigatorErrorType.ALERT_ERROR -> {
                        showNavigatorErrorDialog(
                            userAccountManager.getLastLoginCredentialType(),
                            error
                        )
                    }
                    else -> showNavigatorError(error)
                }
            }, {
                dismissProgressDialog()
                it.printStackTrace()
                showNavigatorError(NavigatorError.createUnknownScreen(null))
            })
    }

    /**
     * Loads the menu and dashboard data, then opens the dashboard and finishes this activity;
     * onNotSpecifiedTopClicked does the same.
     */
    override fun onBackToTopClicked() {
        showProgressDialog()
        navigatorClient
            .getMenuScreen()
            .flatMap(::createDashBoardViewModel)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { startDashBoardActivity() })
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNotSpecifiedTopClicked() {
        showProgressDialog()
        navigatorClient
            .getMenuScreen()
            .flatMap(::createDashBoardViewModel)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { startDashBoardActivity() })
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Shows the non-delivery dialog on the password fragment with the button flags from the reply;
     * it does nothing if another fragment is on top.
     */
    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient
            .confirmationNumberNonDeliveryReliefTransitionForRideIc()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen: ConfirmationNumberNonDeliveryReliefScreen? ->
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)
                    ?.showOnetimePasswordNonDeliveryDialog(
                        screen!!.mailBtnDispFlg,
                        screen.ivrBtnDispFlg
                    )
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Emits the one screen and splits it by IsNotMenuScreen. Under key true the screen passes
     * through unchanged; otherwise the reserve list, menu and train time search screens are
     * fetched in turn, with the two binding steps given this activity.
     */
    private fun createDashBoardViewModel(screen: Screen): Observable<Any> =
        Observable.just(screen)
            .groupBy(IsNotMenuScreen)
            .flatMap { grouped ->
                if (grouped.getKey() == true)
                    grouped.hide()
                else
                    grouped.flatMap(FetchReserveListScreen(this))
                        .doOnNext(BindReserveListViewModel(this))
                        .flatMap(FetchMenuScreen(this))
                        .doOnNext(BindMenuViewModel(this))
                        .flatMap(FetchTrainTimeSearchScreen(this))
            }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a dashboard instance already on the task, clearing the
     * activities above it, and finish() removes this one as well.
     */
    private fun startDashBoardActivity() {
        val intent = DashBoardActivity
            .createIntent(this, menuViewModel!!, reserveListViewModel, ExtraErrorType.NONE)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        startActivity(intent)
        finish()
    }

    /**
     * The message carries the screen's class name and result code; the code prints as null when
     * the page or response is missing.
     */
    private fun reportInvalidScreen(screen: Screen) {
        handleError(
            UnknownScreenFlowException(
                message = "[screen: ${screen.javaClass.simpleName}, code: ${screen.page?.response?.resultCode}] is Invalid"
            )
        )
    }

    /**
     * Lets fragments change the label through their listener.
     */
    override fun updateToolbar(type: ToolbarItemType) {
        updateToolbarButton(type)
    }

    /**
     * Only the select fragment uses the mode; it is ignored for every other top fragment.
     */
    private fun refreshSelectToolbar() {
        val topFragment = supportFragmentManager.findFragmentById(R.id.container)

        when (topFragment) {
            is RideICSelectFragment -> topFragment.updateChoiceMode(toolbarItemType)
        }
    }

    private fun editSelectToolbar() {
        val topFragment = supportFragmentManager.findFragmentById(R.id.container)

        when (topFragment) {
            is RideICSelectFragment -> topFragment.hideKeyboard(toolbarItemType)
        }
    }

    /**
     * Visible only for SELECT. The click listener is set again on each call, and the also block
     * records the type after the view changes.
     */
    private fun updateToolbarButton(toolbarItemType: ToolbarItemType): TextView =
        binding.toolbarEditLabel.apply {
            visibility = when (toolbarItemType) {
                ToolbarItemType.SELECT -> View.VISIBLE
                else -> View.GONE
            }

            // On click, editSelectToolbar still passes the old type (SELECT, since the label shows
            // only then). The label then switches to EDIT, which hides it, and
            // refreshSelectToolbar passes EDIT to the select fragment.
            setOnClickListener {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_EDIT.label
                    )
                )
                editSelectToolbar()
                updateToolbarButton(ToolbarItemType.EDIT)
                refreshSelectToolbar()
            }
        }.also { this.toolbarItemType = toolbarItemType }

    /**
     * A tapped ticket becomes the current ticket, and its select screen is pushed onto the back
     * stack.
     */
    override fun onItemSelected(position: Int) {
        selectTicketPosition = position
        RideICSelectViewModel(specifiedViewModel!!.individualTickets[selectTicketPosition])
            .let {
                showSelectFragment(it)
            }
    }

    /**
     * SMS or one-time password replies open the password fragment tagged with card input's name,
     * so a later password success takes the non-select branch back to the specified screen.
     */
    private fun registerRideICCards(
        specifiedInfo: ICSpecifiedInfo,
        unusedHistorySpecifiedInfos: List<ICSpecifiedInfo>
    ) {
        showProgressDialog()

        navigatorClient
            .registerRideICCards(specifiedInfo, unusedHistorySpecifiedInfos)
            .groupBy(IsSmsOrOneTimeScreen)
            .flatMap(GroupedScreenFilter(navigatorClient))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                when (screen) {
                    is SmsAuthenticationScreen, is RideICInputOneTimeScreen -> showOnetimePasswordFragment(
                        ICCardInputFragment::class.java.simpleName,
                        screen
                    )
                    is RideICSpecifiedScreen -> {
                        // An accepted reply spreads the returned history to all tickets; an error
                        // result shows its warning joined into one message, or an empty message
                        // when there is none.
                        if (screen.isResultAccepted()) {
                            registerSpecifiedCards(screen.icSpecifiedInfos, false)
                            showSpecifiedFragment(specifiedViewModel!!)
                            updateToolbarButton(ToolbarItemType.NONE)
                        } else if (screen.hasErrorResult()) {
                            val message = screen.historyWarningMessage
                            showMessageDialog(message?.getJoinedString()?:"")
                        } else {
                            reportInvalidScreen(screen)
                        }
                    }
                    else -> reportInvalidScreen(screen)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Same server handling as registerRideICCards, but success and password steps return to the
     * select screen for the current ticket.
     */
    private fun registerRideICCardsFromEdit(
        before: List<ICSpecifiedInfo>,
        after: List<ICSpecifiedInfo>
    ) {
        showProgressDialog()

        navigatorClient
            .registerRideICCardsFromEdit(before, after)
            .groupBy(IsSmsOrOneTimeScreen)
            .flatMap(EditGroupedScreenFilter(navigatorClient))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                when (screen) {
                    is SmsAuthenticationScreen, is RideICInputOneTimeScreen -> showOnetimePasswordFragment(
                        RideICSelectFragment::class.java.simpleName,
                        screen
                    )
                    is RideICSpecifiedScreen -> {
                        if(screen.isResultAccepted()) {
                            registerSpecifiedCards(screen.icSpecifiedInfos, false)
                            popAllFragments()
                            showSelectFragment(RideICSelectViewModel(specifiedViewModel!!.individualTickets[selectTicketPosition]))
                            updateToolbarButton(ToolbarItemType.SELECT)
                        } else if (screen.hasErrorResult()) {
                            val message = screen.historyWarningMessage
                            showMessageDialog(message?.getJoinedString()?:"")
                        } else {
                            reportInvalidScreen(screen)
                        }
                    }
                    else -> reportInvalidScreen(screen)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Clears highLighted on every ticket.
     */
    private fun clearTicketsSelection() {
        specifiedViewModel!!.individualTickets.forEach {
            it.highLighted = false
        }
    }

    override fun onSelectedCardsReset() {
        clearTicketsSelection()
    }

    /**
     * Extras are keyed by the model's simple class name, matching the keys onCreate checks, and
     * each intent carries exactly one starting model.
     */
    companion object {
        fun createGuidanceIntent(context: Context, viewModel: RideICGuidanceViewModel) =
            Intent(context, RideICActivity::class.java)
                .putExtra(RideICGuidanceViewModel::class.java.simpleName, viewModel)

        fun createSpecifiedIntent(context: Context, viewModel: RideICSpecifiedViewModel) =
            Intent(context, RideICActivity::class.java)
                .putExtra(RideICSpecifiedViewModel::class.java.simpleName, viewModel)
    }
}
