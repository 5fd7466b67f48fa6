/*
 * Hosts the purchase and change history screens in one container, starting from a purchase history
 * list built from an optional view model and night flag passed in the Intent. Fragment callbacks
 * either push local pages (relative list, detail, receipt name input) or fetch server screens
 * through NavigatorClient. Fetched screens are loaded on the io scheduler, mapped to view models
 * and shown on the main thread, with a progress dialog opened before the request and closed by the
 * subscriber. Back and Up both go through handleBackNavigation, which pops local pages directly
 * but asks the server to step back before leaving a server-backed page. Navigator errors end as an
 * on-screen message, a dialog or ErrorActivity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityHistoryBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.fragment.history.ChangeHistoryDetailFragment
import jp.co.jalrelin.exreserve.fragment.history.ChangeHistoryListFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryDetailFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryListFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryRelativeListFragment
import jp.co.jalrelin.exreserve.fragment.history.ReceiptInputNameFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.history.ChangeHistory
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.viewmodel.history.ChangeHistoryDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.history.ChangeHistoryViewModel
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryViewModel
import timber.log.Timber

class HistoryActivity : BaseActivity(),
        PurchaseHistoryListFragment.OnPurchaseHistoryListListener,
        PurchaseHistoryDetailFragment.OnPurchaseHistoryDetailListener,
        PurchaseHistoryRelativeListFragment.OnPurchaseRelativeHistoryListListener,
        ChangeHistoryListFragment.OnChangeHistoryListListener,
        ReceiptInputNameFragment.OnReceiptNameInputListener {

    private lateinit var binding: ActivityHistoryBinding

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager : UserAccountManager

    /**
     * Registered in onCreate with this activity as lifecycle owner, so system back presses and the
     * dispatched Up action reach handleBackNavigation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    /**
     * Null when the Intent carried no view model or carried something of another type;
     * onPeriodSelected then returns without a request.
     */
    private val purchaseHistoryViewModel: PurchaseHistoryViewModel? by lazy {
        intent.getSerializableExtra(BUNDLE_PURCHASE_HISTORY_VIEW_MODEL) as? PurchaseHistoryViewModel
    }

    /**
     * Falls back to true when the extra is absent, the same value createIntent uses by default.
     */
    private val isNight: Boolean by lazy {
        intent.getBooleanExtra(BUNDLE_IS_NIGHT, true)
    }

    /**
     * Success consumer for closeCurrentScreen: it runs after the pop or finish done in doOnNext
     * and closes the progress dialog opened there.
     */
    private val stackChangedConsumer = Consumer<Any> {
        dismissProgressDialog()
        Timber.d("stacked count: %d", supportFragmentManager.backStackEntryCount)
    }

    private fun showChangeHistoryDetail(viewModel: ChangeHistoryDetailViewModel) {
        showFragmentWithBackStack(ChangeHistoryDetailFragment.newInstance(viewModel))
    }

    private fun showChangeHistoryList(viewModel: ChangeHistoryViewModel) {
        showFragmentWithBackStack(ChangeHistoryListFragment.newInstance(viewModel))
    }

    /**
     * Top fragments of the three listed kinds were pushed locally, so they are popped directly;
     * any other stacked page goes through closeCurrentScreen and the server. With an empty stack
     * the root purchase list is showing and the activity finishes.
     */
    private fun handleBackNavigation() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)

            if (fragment is PurchaseHistoryRelativeListFragment
                    || fragment is PurchaseHistoryDetailFragment
                    || fragment is ReceiptInputNameFragment) {

                supportFragmentManager.popBackStack()
            } else {
                closeCurrentScreen()
            }
        } else {
            finish()
        }
    }

    private fun closeCurrentScreen() {
        showProgressDialog()
        // The second argument is true for every last-login credential type except SMART_EX. The
        // local page is popped, or the activity finished when nothing is stacked, only after the
        // server call emits; on failure errorHandler gets the error and the stack is left as it
        // was.
        navigatorClient.back(false, userAccountManager.getLastLoginCredentialType() != CredentialType.SMART_EX)
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
            .subscribe(stackChangedConsumer, errorHandler)
    }

    private fun showFragmentWithBackStack(fragment: Fragment) {
        replaceFragmentWithBackStack(R.id.container, fragment, animation = true)
    }

    /**
     * Added without a back stack entry so it stays the root page that handleBackNavigation sees at
     * count zero.
     */
    private fun showPurchaseHistoryList(viewModel: PurchaseHistoryViewModel?, isNight: Boolean) {
        replaceFragment(R.id.container, PurchaseHistoryListFragment.newInstance(viewModel, isNight), animation = false)
    }

    private fun openCaptionDetail(caption: Caption) {
        startActivity(DetailActivity.createCaptionIntent(this, caption))
    }

    private fun showError(error: NavigatorError) {
        startActivity(ErrorActivity.createNavigatorErrorIntent(this, userAccountManager.getLastLoginCredentialType(), error))
    }

    /**
     * Updates only when the container currently holds the list fragment; otherwise the refreshed
     * view model is not shown anywhere.
     */
    private fun updatePurchaseHistoryList(viewModel: PurchaseHistoryViewModel) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        (fragment as? PurchaseHistoryListFragment)?.updateViewModel(viewModel)
    }

    override fun onHistorySelected(changeHistory: ChangeHistory) {
        showProgressDialog()
        // The server screen is looked up by the entry's registration date and time; the detail
        // page is pushed in doOnNext on the main thread and the progress dialog is closed by the
        // subscriber.
        navigatorClient.getUsageHistoryDetailScreen(changeHistory.registerDate, changeHistory.registerTime)
            .map {
                ChangeHistoryDetailViewModel(this, it)
            }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showChangeHistoryDetail(it)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onChangeHistoryRequested(reservedNumber: String) {
        showProgressDialog()
        navigatorClient.getUsageHistoryListScreen(reservedNumber)
            .map {
                ChangeHistoryViewModel(it)
            }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showChangeHistoryList(it)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onReceiptNameInput(receiptIndex: Int, companyName: String, name: String) {
        // Drops every pushed page before requesting the receipt, then opens the returned URI with
        // ACTION_VIEW in whichever app handles it.
        clearBackStack()

        navigatorClient.getReceiptUri(receiptIndex, companyName, name)
            .subscribe({ uri ->
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }, errorHandler)
    }

    override fun onReceiptRequested(receiptIndex: Int) {
        showFragmentWithBackStack(ReceiptInputNameFragment.newInstance(receiptIndex))
    }

    override fun onInfoSelected(caption: Caption) {
        openCaptionDetail(caption)
    }

    override fun onPeriodSelected(
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int
    ) {
        val viewModel = purchaseHistoryViewModel ?: return

        // The year is padded to four digits and month and day to two, using the US locale so the
        // digits are ASCII; for example year 987, month 4 and day 7 give "098704" and "07".
        val startYearMonth = String.format(Locale.US, "%04d%02d", startYear, startMonth)
        val startDayString = String.format(Locale.US, "%02d", startDay)
        val endYearMonth = String.format(Locale.US, "%04d%02d", endYear, endMonth)
        val endDayString = String.format(Locale.US, "%02d", endDay)

        showProgressDialog()
        navigatorClient.getHistoryListScreen(startYearMonth, startDayString, endYearMonth, endDayString)
            .map {
                // updateFrom returns the view model that doOnNext then hands to the list fragment.
                viewModel.updateFrom(it)
            }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updatePurchaseHistoryList(it)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onNavigatorError(error: NavigatorError) {
        // Network errors keep the current page and show a message. Other errors first load the
        // server error screen, then show a dialog for ALERT_ERROR or open ErrorActivity for any
        // other type. If loading that screen fails, an unknown-screen error is shown instead.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorMessage(getString(R.string.error_network))
        } else {
            navigatorClient.errorScreen()
                .compose(lifecycleTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()
                    if (error.type == NavigatorErrorType.ALERT_ERROR) {
                        showNavigatorErrorDialog(userAccountManager.getLastLoginCredentialType(), error)
                    } else {
                        showError(error)
                    }
                }, {
                    dismissProgressDialog()
                    it.printStackTrace()
                    showError(NavigatorError.createUnknownScreen(null))
                })
        }
    }

    /**
     * Returns true whenever NavigatorClient reports a current screen, and false only when it
     * reports none.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onReservationSelected(reservedNumber: String, historyDetailList: List<HistoryDetail>, isNight: Boolean) {
        // A single entry uses the single-detail constructor; an empty or longer list uses the
        // reserved-number constructor. hasMultipleDetails then chooses between the relative list
        // page and the detail page.
        val viewModel = if (historyDetailList.size == 1) {
            PurchaseHistoryDetailViewModel(historyDetailList[0], isNight)
        } else {
            PurchaseHistoryDetailViewModel(reservedNumber, historyDetailList, isNight)
        }

        val fragment = if (viewModel.hasMultipleDetails()) {
            PurchaseHistoryRelativeListFragment.newInstance(viewModel)
        } else {
            PurchaseHistoryDetailFragment.newInstance(viewModel)
        }

        showFragmentWithBackStack(fragment)
    }

    override fun onHistoryDetailSelected(historyDetail: HistoryDetail, isNight: Boolean) {
        val viewModel = PurchaseHistoryDetailViewModel(historyDetail, isNight)
        showFragmentWithBackStack(PurchaseHistoryDetailFragment.newInstance(viewModel))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so navigatorClient and userAccountManager are set before any
        // callback or back press can use them.
        appComponent.injectHistory(this)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // On recreation the fragment manager restores the existing pages, so the root list is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showPurchaseHistoryList(purchaseHistoryViewModel, isNight)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Hides the keyboard, then dispatches back so the Up button follows the same path
                // as system back through onBackPressedCallback.
                hideKeyboard()
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val BUNDLE_PURCHASE_HISTORY_VIEW_MODEL = "BUNDLE_PURCHASE_HISTORY_VIEW_MODEL"
        private const val BUNDLE_IS_NIGHT = "BUNDLE_IS_NIGHT"

        /**
         * Both parameters have defaults, so callers may pass only a context; a null view model is
         * still written as an extra and reads back as null.
         */
        fun createIntent(context: Context, purchaseHistory: PurchaseHistoryViewModel? = null, isNight: Boolean = true): Intent {
            return Intent(context, HistoryActivity::class.java).apply {
                putExtra(BUNDLE_PURCHASE_HISTORY_VIEW_MODEL, purchaseHistory)
                putExtra(BUNDLE_IS_NIGHT, isNight)
            }
        }

    }
}
