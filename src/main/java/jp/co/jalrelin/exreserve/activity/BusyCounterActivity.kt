/*
 * Runs the busy-counter screen inside BusyCounterFragment, starting from the BusyCounterViewModel
 * passed in the launch intent. When the fragment reports a timeout or a press of Next,
 * skipBusyCounterToMenu asks navigatorClient to move past the counter. The result either refreshes
 * the fragment with new counter data or routes to the home screen. The login button opens a
 * confirmation dialog: OK replaces the task with LoginActivity, while cancel or dismiss restarts
 * the fragment's timer. System back is consumed by an enabled no-op callback.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import jp.co.jalrelin.exreserve.databinding.ActivityBusyCounterBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.BusyCounterFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.viewmodel.busycounter.BusyCounterViewModel

class BusyCounterActivity : BaseRegisterActivity(),
    BusyCounterFragment.BusyCounterListener,
    ActionBarEditable {

    companion object {
        /**
         * The extra key is the view model's simple class name, and onCreate reads it back with the
         * same key, so both sides must change together.
         */
        fun createIntent(context: Context, viewModel: BusyCounterViewModel): Intent {
            return Intent(context, BusyCounterActivity::class.java).apply {
                putExtra(BusyCounterViewModel::class.java.simpleName, viewModel)
            }
        }

        /**
         * Held in the companion, so every instance of this activity shares this message resource
         * id.
         */
        private var busyCounterLoginMessageRes = R.string.busy_counter_login_dialog_message
    }

    /*
    ------------------------------------------------------------
    データバインディング
    ------------------------------------------------------------
    */

    private lateinit var binding: ActivityBusyCounterBinding

    /*
    ------------------------------------------------------------
    プロパティ
    ------------------------------------------------------------
    */

    override lateinit var actionBarManager: ActionBarManager

    //--------------------------------------------------
    //バックボタンを無効化
    private val backPressedCallback = object : OnBackPressedCallback(true){
        // Because the callback is registered with enabled set to true, a back press runs this
        // empty body and the screen stays put.
        override fun handleOnBackPressed() {}
    }

    /*
    ------------------------------------------------------------
    コールバック
    ------------------------------------------------------------
    */

    /**
     * 時間が経過した際に呼ばれます。
     */
    override fun onTimeout() {
        // A timeout passes false to skipBusyCounter, while onNext passes true; the progress dialog
        // is dismissed once a destination has been handled.
        showProgressDialog()
        // メニュー画面に遷移
        skipBusyCounterToMenu(false)
    }

    /**
     * 次へボタンを押下時に呼ばれます。
     */
    override fun onNext() {
        showProgressDialog()
        // メニュー画面に遷移
        skipBusyCounterToMenu(true)
    }

    /**
     * ログインボタン押下時に呼ばれます。
     */
    override fun onCancel2() {
        showBackAgreeDialog()
    }

    /**
     * ダイアログが閉じられた際に呼ばれます。
     */
    override fun onDismissed(isCancelClicked: Boolean) = refreshFragment()

    //--------------------------------------------------

    override fun shouldSkipErrorDialog(): Boolean = navigatorClient.getCurrentScreen() != null

    /*
    ------------------------------------------------------------
    内部メソッド
    ------------------------------------------------------------
    */
    private fun startLoginActivity() {
        // CLEAR_TOP together with NEW_TASK, followed by finish(), keeps this screen from remaining
        // behind the login screen.
        val nextActivityIntent = LoginActivity.createIntent(this)
            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK) }

        startActivity(nextActivityIntent)

        finish()
    }

    /**
     * ログインボタンダイアログをキャンセルした時に、fragmentを再描画する。
     */
    private fun refreshFragment() {
        // findFragmentById can return null, but the `is` check rejects null and any other
        // fragment, so nothing happens in those cases.
        supportFragmentManager.findFragmentById(R.id.container).let { fragment ->
            if (fragment is BusyCounterFragment) {
                fragment.restartTimer()
            }
        }
    }

    /**
     * ログインボタン押下時に確認ダイアログを表示します。
     */
    private fun showBackAgreeDialog() {
        val message = getString(busyCounterLoginMessageRes)

        // OK leaves for login; cancel restarts the countdown through refreshFragment.
        showOkCancelDialog(message, { startLoginActivity() }, { refreshFragment() }, false)
    }

    /**
     * 混雑カウンター画面が続く場合はカウンターを更新し、それ以外はホーム画面へ遷移します。
     */
    private fun skipBusyCounterToMenu(isHttpsEnabled: Boolean) {
        // groupBy splits the emitted screens on whether each is a BusyCounterScreen. The work runs
        // on the io scheduler, and doOnNext runs on the main thread because it touches fragments.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        navigatorClient.skipBusyCounter(isHttpsEnabled)
            .groupBy { it is BusyCounterScreen }
            .flatMap {
                if (it.key == true) {
                    // A screen that is still a counter becomes a fresh view model built from its
                    // count, open flag and availableDateList.
                    it.map { screen -> (screen as BusyCounterScreen).counterInfo }
                        .map { info -> BusyCounterDestination.ContinueBusyCounter(BusyCounterViewModel(info.count, info.open, info.availableDateList)) }
                } else {
                    // Any other screen first goes through createHomeViewModel and only then maps
                    // to ToHomeScreen.
                    it.flatMap { screen -> createHomeViewModel(screen) }
                        .map { BusyCounterDestination.ToHomeScreen }
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // BusyCounterDestination is sealed, so these two branches cover every destination.
                when (it) {
                    is BusyCounterDestination.ContinueBusyCounter -> {
                        showOrUpdateBusyCounter(it.viewModel)
                    }
                    is BusyCounterDestination.ToHomeScreen -> {
                        routeToScreen(ExtraErrorType.NONE)
                    }
                }
            }
            .subscribe({
                // This runs once per handled destination; on error, errorHandler receives the
                // failure instead and this dismiss is not reached.
                dismissProgressDialog()
            }, errorHandler)

    }

    /**
     * [BusyCounterFragment]を表示します。
     */
    private fun addBusyCounterFragment(viewModel: BusyCounterViewModel) {
        replaceFragment(R.id.container, BusyCounterFragment.newInstance(viewModel), false)
    }

    /**
     * [BusyCounterFragment]を表示します。
     */
    private fun showOrUpdateBusyCounter(viewModel: BusyCounterViewModel) {
        supportFragmentManager.findFragmentById(R.id.container).let { fragment ->
            when (fragment) {
                is BusyCounterFragment -> {
                    // The existing fragment is reused: it gets the new data first, and then its
                    // timer restarts so the countdown runs against that data.
                    fragment.setViewModel(viewModel)
                    fragment.restartTimer()
                }
                else -> addBusyCounterFragment(viewModel)
            }
        }
    }


    /*
    ------------------------------------------------------------
    AppCompatActivityオーバーライドメソッド
    ------------------------------------------------------------
    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because userAccountManager and navigatorClient are used
        // afterwards.
        appComponent.injectBusyCounter(this)
        binding = ActivityBusyCounterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // アクションバー表示
        setSupportActionBar(binding.toolbar)

        // バックボタンを無効化する
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        credentialType = userAccountManager.getLastLoginCredentialType()

        // With no extras, the activity finishes. With extras but no view model under the key, it
        // stays open with an empty container.
        intent.extras?.run {
            when (val viewModel = getSerializable(BusyCounterViewModel::class.java.simpleName)) {
                is BusyCounterViewModel -> addBusyCounterFragment(viewModel)
                else -> { /* 引数に BusyCounterViewModel がない場合は何もしない */}
            }
        } ?: finish()
    }

    /*
    --------------------------------------------------------------------------------
    内部クラス
    --------------------------------------------------------------------------------
    */
    private sealed class BusyCounterDestination : Serializable {
        /**
         * A stateless singleton is enough here, because home navigation carries no data.
         */
        object ToHomeScreen : BusyCounterDestination()
        data class ContinueBusyCounter(val viewModel: BusyCounterViewModel) : BusyCounterDestination()
    }
}
