/*
 * Hosts the custom search screens, which are a list fragment and an edit fragment swapped in one
 * container, with a toolbar edit label that the fragments show and hide through listener
 * callbacks. Back presses go through one callback: on the list it closes the activity with result
 * -20, and on any other fragment it pops the fragment back stack. Picking a search either returns
 * its index with result -10, or, when opened from the dashboard, loads train search screens on an
 * IO thread and starts SearchActivity. Navigator errors lead to a network message, an alert dialog
 * or ErrorActivity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import jp.co.jalrelin.exreserve.exride.R
import com.evernote.android.state.State

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityCustomSearchBinding
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.custom_search.CustomSearchEditFragment
import jp.co.jalrelin.exreserve.fragment.custom_search.CustomSearchListFragment
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

class CustomSearchActivity : BaseActivity(),
    CustomSearchListFragment.OnCustomSearchListListener,
    CustomSearchEditFragment.OnCustomSearchEditListener {
    companion object {
        /**
         * Stores the Boolean dashboard flag under arg_custom_search_index, the same key the
         * non-dashboard result intent later uses for the Int search index. The menu view model
         * goes under the simple class name MenuViewModel, which onCreate reads back.
         */
        fun createIntent(
            context: Context,
            greenProgram: GreenProgram?,
            isCallingFromDashboard: Boolean,
            menuViewModel: MenuViewModel
        ): Intent = Intent(context, CustomSearchActivity::class.java).apply {
            putExtra(
                "BUNDLE_GREEN_PROGRAM",
                greenProgram
            )
            putExtra(
                "arg_custom_search_index",
                isCallingFromDashboard
            )
            putExtra(MenuViewModel::class.java.simpleName, menuViewModel)
        }
    }

    @Inject
    internal lateinit var userAccountManager: UserAccountManager

    @Inject
    internal lateinit var navigatorClient: NavigatorClient

    private lateinit var binding: ActivityCustomSearchBinding

    @State
    var menuViewModel: MenuViewModel? = null

    /**
     * On the list fragment this ends the activity with result -20. On any other fragment it lets
     * default back handling pop the stack, and leaving the edit fragment shows the edit label
     * again, because onEditPageReady hid it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment: Fragment? =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is CustomSearchListFragment) {
                setResult(-20, null)
                finish()
            } else {
                popBackStackWithCallbackToggled()
                if (currentFragment is CustomSearchEditFragment) {
                    binding.toolbarEditLabel.isVisible = true
                }
            }
        }
    }

    /**
     * Null when the extra is absent; read lazily, only when a dashboard search needs it.
     */
    private val greenProgram: GreenProgram? by lazy {
        intent.getSerializableExtra("BUNDLE_GREEN_PROGRAM") as GreenProgram?
    }

    /**
     * Defaults to false when the extra is absent, which makes onSearchSelected return a result
     * instead of opening SearchActivity.
     */
    private val isCallingFromDashboard: Boolean by lazy {
        intent.getBooleanExtra(
            "arg_custom_search_index",
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before navigatorClient or userAccountManager is used.
        appComponent.injectCustomSearch(this)
        binding = ActivityCustomSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Only on first creation: after recreation the fragment manager restores the shown
        // fragment and the state saver restores menuViewModel.
        if (savedInstanceState == null) {
            with(intent.extras) {
                this?.apply {
                    menuViewModel = getSerializable(MenuViewModel::class.java.simpleName) as MenuViewModel
                }
            }

            // Display the list when the Activity starts
            replaceFragment(CustomSearchListFragment.newInstance())
        }
    }

    /**
     * Added to the back stack so that back from the edit page pops to the list instead of
     * finishing.
     */
    private fun showEditFragment() {
        replaceFragment(
            fragment = CustomSearchEditFragment.newInstance(),
            addToBackStack = true
        )
    }

    /**
     * The dispatcher call is re-entrant; without the disable step it would invoke this same
     * callback again and recurse.
     */
    private fun popBackStackWithCallbackToggled() {
        // Disable this callback so that the dispatcher performs the default back navigation
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // Re-enable it after finishing
        onBackPressedCallback.isEnabled = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home is sent through the dispatcher so it follows the same finish-or-pop logic
                // as the system back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the list fragment; the label click then opens the edit fragment.
     */
    override fun onListReady() {
        binding.toolbarEditLabel.setOnClickListener(::onEditButtonClicked)
        binding.toolbarEditLabel.isVisible = true
    }

    /**
     * Skips the base error dialog whenever the navigator client already holds a current screen.
     */
    override fun shouldSkipErrorDialog() =
        navigatorClient.getCurrentScreen() != null

    override fun onEditPageReady() {
        binding.toolbarEditLabel.isGone = true
    }

    override fun onSaveRequested() {
        replaceFragment(CustomSearchListFragment.newInstance())
    }

    /**
     * Always targets the container and adds no back stack entry, so back from the list reaches the
     * callback's finish branch.
     */
    private fun replaceFragment(fragment: Fragment) {
        replaceFragment(
            containerViewId = R.id.container,
            fragment = fragment,
            addToBackStack = false
        )
    }

    /**
     * Dismisses the progress dialog shown in onSearchSelected and finishes, so back from
     * SearchActivity does not return here.
     */
    private fun startIntentAndFinish(intent: Intent) {
        startActivity(intent)
        dismissProgressDialog()
        finish()
    }

    private fun onEditButtonClicked(view: View) {
        showEditFragment()
    }

    /**
     * Dashboard case: zip with just(model) emits once, pairing the train search screen with the
     * first train number screen. From these it builds the time, number and non-reserved view
     * models and a SearchActivity intent carrying the index. Exceptions thrown in the zip
     * function, such as one for a null greenProgram, reach errorHandler. Otherwise the index, for
     * example 2, is returned under arg_custom_search_index with result -10.
     */
    override fun onSearchSelected(index: Int) {
        if (isCallingFromDashboard) {
            showProgressDialog()
            navigatorClient.trainSearchScreenObservable().flatMap { trainSearchScreenModel ->
                Observable.zip(
                    Observable.just(trainSearchScreenModel),
                    navigatorClient.trainNumberInputScreen(),
                    { trainSearchScreenModel, trainNumberScreenModel ->
                        val localizeLanguage =
                            LocalizeLanguageManager.getLocalizeLanguage()

                        val trainTimeSearchViewModels =
                            TrainTimeSearchViewModel(
                                this,
                                trainSearchScreenModel,
                                localizeLanguage
                            )
                        val trainNumberSearchViewModel =
                            TrainNumberSearchViewModel(
                                this,
                                trainNumberScreenModel,
                                localizeLanguage
                            )

                        val trainNonReservedSeatsViewModel =
                            TrainNonReservedSeatSearchViewModel(
                                this,
                                trainSearchScreenModel,
                                localizeLanguage
                            )

                        SearchActivity.createIntent(
                            this,
                            trainTimeSearchViewModels,
                            trainNumberSearchViewModel,
                            trainNonReservedSeatsViewModel,
                            null,
                            greenProgram
                                ?: throw IllegalArgumentException("Required value was null."),
                            index,
                            menuViewModel!!
                        )
                    }
                )
            }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { intent ->
                        startIntentAndFinish(intent)
                    },
                    errorHandler
                )
        } else {
            val intent = Intent()
            intent.putExtra("arg_custom_search_index", index)
            setResult(-10, intent)
            finish()
        }
    }

    /**
     * Any error other than a network error first requests the error screen. groupBy wraps
     * MenuScreen items in a MenuViewModel and passes other screens through via hide(). Each
     * emission then shows the navigator error dialog for ALERT_ERROR or opens ErrorActivity. If
     * the request fails, the trace is printed and ErrorActivity is opened anyway.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (error.type === NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showMessageDialog(
                getString(jp.co.jalrelin.exreserve.exride.R.string.error_network)
            )
        } else {
            navigatorClient.errorScreen()
                .groupBy {
                    it is MenuScreen
                }
                .flatMap { group ->
                    if (group.key == true) {
                        return@flatMap group.map {
                            MenuViewModel(it as MenuScreen)
                        }
                    } else {
                        return@flatMap group.hide()
                    }
                }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()

                    if (error.type === NavigatorErrorType.ALERT_ERROR) {
                        showNavigatorErrorDialog(
                            userAccountManager.getLastLoginCredentialType(),
                            error
                        )
                    } else {
                        startErrorActivity(error)
                    }
                }, {
                    dismissProgressDialog()

                    it.printStackTrace()

                    startErrorActivity(error)
                })
        }
    }

    /**
     * The error intent also carries the last login credential type from the account manager.
     */
    private fun startErrorActivity(error: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this, userAccountManager.getLastLoginCredentialType(), error
            )
        )
    }
}
