/*
 * Hosts the screens for listing, editing and registering transportation IC cards, swapping
 * fragments in one container and finishing with a result built from a shared UserInfoViewModel.
 * The view model is read from the launch intent in onCreate and handed to every fragment, and each
 * navigator call writes its response back into it before the screen changes. Each navigator call
 * follows the same pattern: show a progress dialog, run the request on the IO scheduler, update
 * state and navigate on the main thread, then dismiss the dialog. Back presses, from the hardware
 * key or the toolbar home button, all pass through one callback that chooses the exit path from
 * the fragment currently in the container.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityIcCardListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.ExIcCardEditListFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.ExIcCardListFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class ExIcCardListActivity : BaseActivity(), ExIcCardListFragment.OnIcCardListListener,
    ExIcCardEditListFragment.OnIcCardEditListener, ICCardInputFragment.ICCardInputListener,
    ActionBarEditable {

    private lateinit var binding: ActivityIcCardListBinding

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    /**
     * Shared with every fragment created here, so changes made by the list, edit and input screens
     * are the values reported back in setResultAndFinish.
     */
    @State
    lateinit var userInfoViewModel: UserInfoViewModel

    /**
     * Handle back key pressed event
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Logs the tap first, then picks a path from the fragment in R.id.container: list or edit
        // list asks the navigator to return and finishes with a result, the input screen asks for
        // confirmation, and anything else falls through to default back handling.
        override fun handleOnBackPressed() {
            this@ExIcCardListActivity.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_IC_CARD_BACK.label)
            )
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is ExIcCardListFragment || fragment is ExIcCardEditListFragment) {
                showProgressDialog()
                // setResultAndFinish runs on each emission, and dismissProgressDialog then runs in
                // the subscriber for that same item; failures go to errorHandler instead.
                this@ExIcCardListActivity.navigatorClient.backIcCardToEditUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { setResultAndFinish() }
                    .subscribe({ dismissProgressDialog() }, errorHandler)
            } else if (fragment is ICCardInputFragment) {
                showBackAgreeDialog()
            } else {
                navigateBack()
            }
        }

    }

    /**
     * Set the result data then finish this activity
     */
    private fun setResultAndFinish() {
        val intent = Intent()
        // The result carries three values from the view model: the card number, emailVerified
        // under the "is_update" key, and hasStationPass under the default-display key.
        intent.putExtra(
            "arg_ex_ic_card_list_idi",
            userInfoViewModel.transportationIcCardNumber
        )
        intent.putExtra(
            "arg_ex_ic_card_list_is_update",
            userInfoViewModel.emailVerified
        )
        intent.putExtra(
            "arg_ex_ic_card_is_default_ic_display",
            userInfoViewModel.hasStationPass
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Open input IC card number to start registration
     */
    private fun openIcCardInput() {
        openIcCardInputFragment()
    }

    /**
     * Open edit fragment
     */
    private fun openIcCardEdit() {
        openIcCardEditFragment()
    }

    /**
     * Show Confirm dialog when tapping exit button
     */
    private fun showBackAgreeDialog() {
        showConfirmMessage(
            getString(R.string.user_info_back_dialog_message),
            positiveListener = { navigateBack() },
            negativeListener = { }
        )
    }

    /**
     * Show Notification dialog informing information has changed
     */
    private fun showChangeNoticeDialog() {
        showSingleActionDialog(
            getString(R.string.user_info_change_dialog_message),
            listener = {  }
        )
    }

    /**
     * Open page to input IC Card number
     */
    private fun openIcCardInputFragment() {
        val fragment =
            ICCardInputFragment.newInstance(userInfoViewModel)
        // Passing the input fragment here takes the else branch of onEditListReady, so the toolbar
        // edit label is hidden while a card number is entered.
        onEditListReady(fragment)
        replaceFragment(
            fragment = fragment,
            addToBackStack = true
        )
    }

    /**
     * Open page to edit list of IC Cards
     */
    private fun openIcCardEditFragment() {
        // Added to the back stack, so a back press that reaches default handling returns to the
        // list fragment below it.
        replaceFragment(
            fragment = ExIcCardEditListFragment.newInstance(userInfoViewModel),
            addToBackStack = true)
    }

    /**
     * Open list of IC cards
     */
    private fun openIcCardListFragment() {
        // Not added to the back stack, so the list replaces whatever is in the container and
        // becomes the base screen.
        replaceContainerFragment(ExIcCardListFragment.newInstance(userInfoViewModel))
    }

    /**
     * Show Navigation Error Screen
     *
     * @param e the error from Navigator
     */
    private fun showNavigatorError(e: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this,
                userAccountManager.getLastLoginCredentialType(),
                e
            )
        )
    }

    /**
     * Navigate back without going through this activity's back callback
     */
    private fun navigateBack() {
        // The callback is switched off so the dispatcher skips it and falls through to default
        // handling, which pops the back stack or finishes the activity; without this the call
        // would re-enter handleOnBackPressed. It is switched back on right after so later back
        // presses are intercepted again.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Replace the fragment in the container
     *
     * @param fragment Fragment to show
     */
    private fun replaceContainerFragment(fragment: Fragment) {
        replaceFragment(R.id.container, fragment, false)
    }

    override fun onCardNumberEntered(cardNumber: String) {}

    /**
     * User clicked the done button
     */
    override fun onCompleteClicked() {
        // When loading is false, no server update is made and the list is simply shown again; only
        // when loading is true is completeIcCardEdit called.
        if (!userInfoViewModel.loading) {
            openIcCardListFragment()
            return
        }
        showProgressDialog()
        navigatorClient.completeIcCardEdit()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                userInfoViewModel.populateFromEditInformation(this, screen)
                // The flag is cleared before the list is rebuilt, so a second tap on done only
                // reopens the list and sends no new request.
                userInfoViewModel.loading = false
                openIcCardListFragment()
                showChangeNoticeDialog()
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }


    /**
     * IC Card registration.
     *
     * @param icCardNumber IC card number to be registered
     */
    override fun onRegisteredCardSubmitted(icCardNumber: String) {
        // After registration, emailVerified is set to true, so the result reports "is_update" as
        // true and the activity closes straight away instead of returning to the list.
        showProgressDialog()
        navigatorClient.icCardRegistration(icCardNumber)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                userInfoViewModel.populateFromEditInformation(this, screen)
                userInfoViewModel.emailVerified = true
                setResultAndFinish()
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * Sets up the toolbar edit label for the fragment given: only the list fragment gets a click
     * handler, and the label shows only when a card number exists. For example, a null or empty
     * transportationIcCardNumber hides it, and "1234" shows it.
     */
    override fun onEditListReady(fragment: Fragment) {
        if (fragment is ExIcCardListFragment) {
            binding.toolbarEditLabel.setOnClickListener {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_IC_CARD_EDIT.label)
                )
                openIcCardEdit()
            }
            binding.toolbarEditLabel.visibility =
                if (userInfoViewModel.transportationIcCardNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.toolbarEditLabel.visibility = View.GONE
        }
    }

    /**
     * Reached from the list fragment; opens the input screen on the back stack.
     */
    override fun onAddCardRequested() {
        openIcCardInput()
    }

    override fun onCardRegistrationSubmitted(
        icCardNumber: String,
        icCardName: String,
        isDefault: Boolean
    ) {
    }

    /**
     * To handle all error coming from Navigator
     * @param e the error from Navigator
     */
    override fun onNavigatorError(e: NavigatorError) {
        // Network errors are handled locally with a message dialog, and errorScreen is never
        // requested for them.
        if (e.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showMessageDialog(getString(R.string.error_network))
            return
        }
        // Screens are grouped by whether they are a MenuScreen; that group is mapped to a
        // MenuViewModel and the other group is passed through as is. The emitted value is not read
        // in the subscriber, so each emission only triggers the dialog or screen chosen by e.type.
        navigatorClient.errorScreen()
            .groupBy { screen -> screen is MenuScreen }
            .flatMap { booleanObservable ->
                if (booleanObservable.getKey() == true) {
                    return@flatMap booleanObservable
                        .map { screen -> MenuViewModel(screen as MenuScreen) }
                }
                booleanObservable.hide()
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                when (e.type) {
                    // ALERT_ERROR and ALERT_CARD_INPUT_INVALID are both shown as a dialog over
                    // this screen, and every other type opens ErrorActivity.
                    NavigatorErrorType.ALERT_ERROR -> showNavigatorErrorDialog(
                        userAccountManager.getLastLoginCredentialType(),
                        e
                    )
                    NavigatorErrorType.ALERT_CARD_INPUT_INVALID -> showNavigatorErrorDialog(
                        userAccountManager.getLastLoginCredentialType(),
                        e
                    )
                    else -> showNavigatorError(e)
                }
            })
            { throwable: Throwable ->
                dismissProgressDialog()
                // If fetching the error screen itself fails, the full error screen is still shown
                // for the original error e.
                throwable.printStackTrace()
                showNavigatorError(e)
            }
    }


    override fun shouldSkipErrorDialog(): Boolean {
        // True whenever the navigator holds a current screen.
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the back callback or any fragment can reach navigatorClient
        // or actionBarManager.
        appComponent.injectExIcCardList(this)
        binding = ActivityIcCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Only on first creation is the view model read from the extras and the list fragment
        // added. On recreation, the fragment manager restores the container, so adding the list
        // again would duplicate it.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // The key is the class simple name, the same one createIntent writes; if the extra is
            // missing, the non-null cast throws.
            this.userInfoViewModel =
                extras?.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
            // Both flags start false for each launch, so a result only reports true for
            // "is_update" after a successful registration.
            userInfoViewModel.emailVerified = false
            userInfoViewModel.loading = false

            openIcCardListFragment()
        }
        // Notify the fragment in the container when the back stack changes
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager
                .findFragmentById(R.id.container)
            if(fragment is DetectPopBackStackFragment){
                fragment.detectPopBackStack()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the dispatcher, so it follows the same back
                // logic, with the same analytics event, as the hardware back key.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Create intent for this activity to launch
         *
         * @param context Context
         * @param userInfoViewModel view model passed to this activity
         * @return Intent to be launched
         */
        fun createIntent(
            context: Context,
            userInfoViewModel: UserInfoViewModel
        ): Intent {
            // Callers must use this so the view model extra is stored under the key that onCreate
            // reads.
            val intent =
                Intent(context, ExIcCardListActivity::class.java)
            // The view model goes in as a Serializable extra, which onCreate reads back with
            // getSerializable.
            intent.putExtra(UserInfoViewModel::class.java.simpleName, userInfoViewModel)
            return intent
        }

    }

}
