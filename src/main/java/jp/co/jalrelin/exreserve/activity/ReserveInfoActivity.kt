/*
 * Hosts a reservation list and opens reservation details in ReserveActivity. On a first start,
 * onCreate injects dependencies, reads the list view model and an optional detail view model from
 * the intent, adds ReserveListFragment, and opens ReserveActivity at once if a detail model came
 * along. On recreation the list model comes back through the generated state saver instead. When
 * the fragment reports a removed ticket, the activity fetches that index's detail screen from
 * NavigatorClient and opens it. Navigator errors are routed to a network dialog, an alert, or
 * ErrorActivity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityReserveInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveListFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

class ReserveInfoActivity : BaseActivity(), ReserveListFragment.OnReserveListListener, ActionBarEditable {

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    /**
     * Read from intent extras on a first start and restored by the state saver on recreation. It
     * must be set before addReserveListFragment runs.
     */
    @State
    lateinit var reserveListViewModel: ReserveListViewModel

    private lateinit var binding: ActivityReserveInfoBinding

    /**
     * Read from the BUNDLE_GREEN_PROGRAM extra the first time a detail is opened; the cast fails
     * if that extra is absent.
     */
    private val greenProgram: GreenProgram by lazy {
        intent.getSerializableExtra("BUNDLE_GREEN_PROGRAM") as GreenProgram
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectReserveInfo(this)

        binding = ActivityReserveInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Extras are read only on a first start. After recreation the detail model stays null, so
        // the detail activity is not launched again.
        val extras = if (savedInstanceState == null) intent.extras!! else null
        if (savedInstanceState == null) {
            reserveListViewModel = extras!!.getSerializable(ReserveListViewModel::class.java.simpleName) as ReserveListViewModel
        }

        val reserveDetailViewModel: ReserveDetailViewModel? =
            if (savedInstanceState == null) {
                // The as? cast yields null for intents built by createIntent, which carry no
                // detail extra.
                extras!!.getSerializable(ReserveDetailViewModel::class.java.simpleName) as? ReserveDetailViewModel
            } else {
                null
            }

        // This relies on reserveListViewModel having been set by one of the two paths above.
        addReserveListFragment()

        reserveDetailViewModel?.let(::openReserveDetail)
    }

    private fun addReserveListFragment() {
        // Skips adding when the container already holds a fragment, such as one the fragment
        // manager restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(
                containerViewId = R.id.container,
                fragment = ReserveListFragment.newInstance(reserveListViewModel),
                addToBackStack = false
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is treated as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showReservationDetail(index: Int) {
        showProgressDialog()
        // The fetch runs on the io scheduler and maps to a view model carrying the same index. The
        // detail is opened on the main thread, and the progress dialog is dismissed afterwards;
        // errors go to errorHandler.
        navigatorClient.getReservationDetailScreenFromReserveListScreen(index)
            .map(ReserveDetailViewModelMapper(index))
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { viewModel: ReserveDetailViewModel -> openReserveDetail(viewModel) }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    private fun openReserveDetail(viewModel: ReserveDetailViewModel) {
        startActivity(ReserveActivity.createIntent(this, viewModel, greenProgram))
    }

    override fun onTicketRemoved(index: Int) {
        showReservationDetail(index)
    }

    /**
     * Returns true whenever NavigatorClient still holds a current screen.
     */
    public override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onNavigatorError(error: NavigatorError) {
        // Network errors show a local dialog without asking the navigator for an error screen.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorDialog(getString(R.string.error_network))
            return
        }
        // Other errors first load the navigator's error screen. On success, ALERT_ERROR shows an
        // alert dialog and every other type opens ErrorActivity; if that call fails, an
        // unknown-screen error is shown instead.
        navigatorClient.errorScreen()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                if (error.type == NavigatorErrorType.ALERT_ERROR) {
                    showAlertDialogMessage(userAccountManager.getLastLoginCredentialType(), error)
                } else {
                    showError(error)
                }
            }) { throwable: Throwable ->
                dismissProgressDialog()
                throwable.printStackTrace()
                showError(NavigatorError.createUnknownScreen(null))
            }
    }

    private fun showError(error: NavigatorError) {
        startActivity(ErrorActivity.createNavigatorErrorIntent(this, userAccountManager.getLastLoginCredentialType(), error))
    }

    companion object {

        /**
         * The list model's extra key is its class's simple name, the same key onCreate reads.
         */
        fun createIntent(
            context: Context,
            reserveListViewModel: ReserveListViewModel,
            greenProgram: GreenProgram,
        ) = Intent(context, ReserveInfoActivity::class.java).apply {
            putExtra(ReserveListViewModel::class.java.simpleName, reserveListViewModel)
            putExtra("BUNDLE_GREEN_PROGRAM", greenProgram)
        }

        /**
         * Adding the detail model makes onCreate open ReserveActivity right after setting up the
         * list.
         */
        fun createDetailIntent(
            context: Context,
            reserveListViewModel: ReserveListViewModel,
            greenProgram: GreenProgram,
            reserveDetailViewModel: ReserveDetailViewModel,
        ) = createIntent(context, reserveListViewModel, greenProgram).apply {
            putExtra(ReserveDetailViewModel::class.java.simpleName, reserveDetailViewModel)
        }
    }
}
