/*
 * Base activity that gives subclasses shared fragment navigation, dialogs, a progress spinner,
 * error routing and Rx lifecycle binding. The fragment helpers go through commitFragment, which
 * uses the fragment's simple class name as both its tag and its back-stack name, so the pop-by-tag
 * helpers expect that name. Errors flow from errorHandler into handleError and then into
 * onNavigatorError, which subclasses override. The progress dialog exists only after onCreate and
 * is dismissed on every onPause. The foreign Android binary is switched to English while the
 * activity is being constructed.
 */
package jp.co.jalrelin.exreserve.activity

import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evernote.android.state.StateSaver
import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import jp.co.jalrelin.exreserve.App
import jp.co.jalrelin.exreserve.di.AppComponent
import jp.co.jalrelin.exreserve.exception.NavigatorErrorException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment.OnCustomDialogDismissListener
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.MessageDefine
import timber.log.Timber

open class BaseActivity : NoRapidTapActivity() {

    /**
     * Resolved on each access by casting the application to App, so it needs that Application
     * subclass.
     */
    protected val appComponent: AppComponent
        get() = (application as App).appComponent

    /**
     * Rx subscribers can pass this as their error callback; subclasses may override it, and by
     * default it sends every throwable through handleError.
     */
    protected open val errorHandler: Consumer<Throwable> = Consumer { handleError(it) }

    private val okButtonTextRes = R.string.ok

    /**
     * Null until onCreate builds it; the show and dismiss methods do nothing while it is null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Runs during construction, before any resources are read, because applyOverrideConfiguration
     * must be called before the activity's resources are first used.
     */
    init {
        if (isForeignAndroidBinary()) {
            applyLocale(this, Locale.ENGLISH)
        }
    }

    open fun shouldSkipErrorDialog(): Boolean {
        return false
    }

    /**
     * Does nothing by default, so errors passed through handleError are only logged unless a
     * subclass overrides this.
     */
    protected open fun onNavigatorError(error: NavigatorError) {}

    protected fun isForeignAndroidBinary(): Boolean {
        return Binary.currentBinary() === Binary.FOREIGN_ANDROID
    }

    /**
     * The count is read once and one pop is queued per entry. With 3 entries, 3 pops are queued
     * and the stack ends empty. popBackStack is asynchronous, so the stack is only empty after the
     * queued pops run.
     */
    protected fun popAllFragments() {
        lockTapTemporarily()
        val backStackCount = supportFragmentManager.backStackEntryCount
        for (i in backStackCount downTo 1) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Pops down to the most recent entry named tag and removes that entry as well; with
     * commitFragment entries, tag is the fragment's simple class name.
     */
    protected fun popBackStackInclusive(tag: String) {
        lockTapTemporarily()
        supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Flags 0 pops down to the most recent entry named tag but leaves that entry on top.
     */
    protected fun popBackStackExclusive(tag: String) {
        lockTapTemporarily()
        supportFragmentManager.popBackStack(tag, 0)
    }

    /**
     * Adds over the current content, always animated, and records a back-stack entry so Back
     * removes it.
     */
    protected fun addFragmentToBackStack(containerId: Int, fragment: Fragment) {
        commitFragment(containerId, fragment, true, false, true)
    }

    /**
     * Replace without a back-stack entry, so Back cannot return to the previous fragment.
     */
    protected fun replaceFragment(containerId: Int, fragment: Fragment, animation: Boolean) {
        commitFragment(containerId, fragment, animation, true, false)
    }

    protected fun replaceFragmentWithBackStack(containerId: Int, fragment: Fragment, animation: Boolean) {
        commitFragment(containerId, fragment, animation, true, true)
    }

    protected fun showDialogWithButtons(message: String, positiveButtonTextRes: Int, positiveListener: Function0<Unit>, negativeButtonTextRes: Int, negativeListener: Function0<Unit>, cancelable: Boolean) {
        showCustomDialog(null, message, positiveButtonTextRes, positiveListener, negativeButtonTextRes, negativeListener, cancelable)
    }

    /**
     * Both button labels are string resource ids and are resolved here; a null listener leaves
     * that button with no callback.
     */
    protected fun showCustomDialog(title: String?, message: String, positiveButtonText: Int, positiveListener: Function0<Unit>?,
                                   negativeButtonText: Int, negativeListener: Function0<Unit>?, cancelable: Boolean) {
        lockTapTemporarily()
        val dialog = CustomDialogFragment.createInstance(title,
                message,
                getString(positiveButtonText),
                getString(negativeButtonText),
                cancelable)
        dialog.positiveCallback = positiveListener
        dialog.negativeCallback = negativeListener
        dialog.show(supportFragmentManager, CustomDialogFragment::class.java.getSimpleName())
    }

    protected fun showConfirmMessage(message: String, positiveListener: Function0<Unit>, negativeListener: Function0<Unit>) {
        showOkCancelDialog(message, positiveListener, negativeListener, true)
    }

    /**
     * Cancelable only affects whether the dialog can be dismissed without pressing a button.
     */
    protected fun showOkCancelDialog(message: String, positiveListener: Function0<Unit>, negativeListener: Function0<Unit>, cancelable: Boolean) {
        showDialogWithButtons(message,
                R.string.ok,
                positiveListener,
                R.string.cancel,
                negativeListener,
                cancelable)
    }

    protected fun showAlertDialogMessage(message: String,
                                         listener: OnCustomDialogDismissListener? = null) {
        lockTapTemporarily()
        val dialog = CustomDialogFragment.newInstance(message,
                getString(okButtonTextRes))
        dialog.dismissListener = listener
        dialog.show(supportFragmentManager, CustomDialogFragment::class.java.getSimpleName())
    }

    protected fun showAlertDialogMessage(credentialType: CredentialType, error: NavigatorError,
                                         listener: OnCustomDialogDismissListener? = null) {
        lockTapTemporarily()
        // The message key must be non-null, because the !! below throws otherwise.
        val messageKey = error.message
        val localizeLanguageMenuId = LocalizeLanguageManager.getLocalizeLanguage().languageCode

        // The lookup uses the current UI language code, the key and whether the credential is
        // SMART_EX. Each pair of language and type can therefore hold its own text.
        val define: MessageDefine? = DatabaseManager.findMessageDefine(localizeLanguageMenuId, messageKey!!,
                credentialType === CredentialType.SMART_EX)
        val rawMessage = if (define != null) define.block1Text else "Unknown Message"
        // Stored text holds literal backslash-n pairs; for example "A\nB" written as five
        // characters becomes "A", a line break and "B". A blank result falls back to a fixed
        // placeholder.
        val message = rawMessage!!.replace("\\n", "\n").ifEmpty { "Message is Empty" }
        CustomDialogFragment.newInstance(message,
                getString(okButtonTextRes)).apply {
            this.dismissListener = listener
            this.show(supportFragmentManager, CustomDialogFragment::class.java.getSimpleName())
        }
    }

    protected fun showSingleActionDialog(message: String,
                                         listener: Function0<Unit>) {
        lockTapTemporarily()
        // The same listener is set for both buttons, so it runs whichever button closes the
        // dialog.
        CustomDialogFragment.newInstance(message,
                getString(okButtonTextRes)).apply {
            this.positiveCallback = listener
            this.negativeCallback = listener
        }.show(supportFragmentManager, CustomDialogFragment::class.java.getSimpleName())
    }

    /**
     * Anything that is not a NavigatorErrorException is reduced to a generic unknown-screen error,
     * so onNavigatorError always receives a NavigatorError.
     */
    protected fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        onNavigatorError(if (throwable is NavigatorErrorException) throwable.navigatorError else NavigatorError.createUnknownScreen(null))
    }

    protected fun showProgressDialog() {
        lockTapTemporarily()
        // Called before onCreate, this returns quietly; the isShowing check keeps repeated calls
        // from stacking show calls.
        if (progressDialog == null) {
            return
        }
        if (progressDialog!!.isShowing()) {
            return
        }
        progressDialog!!.setMessage(getString(R.string.loading))
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.show()
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Safe to call when nothing is showing, so onPause can call it unconditionally.
     */
    protected fun dismissProgressDialog() {
        lockTapTemporarily()
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * アプデ処理のダイアログを表示
     */
    protected fun showUpdateDialog() {
        lockTapTemporarily()
        val message = getString(R.string.login_update_dialog_message)
        val positive = getString(R.string.login_update_dialog_positive)
        val negative = getString(R.string.cancel)
        CustomDialogFragment.newInstance(message, positive, negative).apply {
            // Each button dismisses the dialog itself; only the positive button goes on to the
            // store.
            this.positiveCallback = {
                this.dismiss()
                this@BaseActivity.openPlayStore()
            }
            this.negativeCallback = {
                this.dismiss()
            }
            this.show(supportFragmentManager, CustomDialogFragment::class.java.getSimpleName())
        }
    }

    /**
     * The layout's toolbar becomes the support action bar; titles and the up indicator are set by
     * the caller or its ActionBarManager.
     */
    protected fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    protected fun setToolbar(toolbar: Toolbar) {
        setupToolbar(toolbar)
    }

    /**
     * Error dialogs for a NavigatorError: the message is looked up for the credential type, as in
     * showAlertDialogMessage.
     */
    protected fun showNavigatorErrorDialog(credentialType: CredentialType, error: NavigatorError,
                                           listener: OnCustomDialogDismissListener? = null) {
        showAlertDialogMessage(credentialType, error, listener)
    }

    protected fun showAlertError(credentialType: CredentialType, error: NavigatorError) {
        showNavigatorErrorDialog(credentialType, error)
    }

    protected fun showAlertErrorDialog(credentialType: CredentialType, error: NavigatorError) {
        showNavigatorErrorDialog(credentialType, error)
    }

    protected fun showNavigatorErrorAlert(credentialType: CredentialType, error: NavigatorError) {
        showNavigatorErrorDialog(credentialType, error)
    }

    /**
     * Plain message dialogs with an OK button.
     */
    protected fun showErrorMessage(message: String) {
        showAlertDialogMessage(message)
    }

    protected fun showErrorDialog(message: String) {
        showAlertDialogMessage(message)
    }

    protected fun showMessageDialog(message: String) {
        showAlertDialogMessage(message)
    }

    protected fun showNetworkError(message: String) {
        showAlertDialogMessage(message)
    }

    protected fun showAlert(message: String) {
        showAlertDialogMessage(message)
    }

    protected fun showLoadingDialog() {
        showProgressDialog()
    }

    protected fun hideLoadingDialog() {
        dismissProgressDialog()
    }

    /**
     * Public because Rx consumers outside the activity close the dialog when their step is done.
     */
    fun hideProgressDialog() {
        dismissProgressDialog()
    }

    protected fun clearBackStack() {
        popAllFragments()
    }

    /**
     * Streams bound this way are disposed when the activity is destroyed, whatever event they
     * were subscribed in.
     */
    protected fun <T> bindUntilDestroy(): LifecycleTransformer<T> = bindUntilEvent(ActivityEvent.DESTROY)

    protected fun <T> lifecycleTransformer(): LifecycleTransformer<T> = bindToLifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores fields that StateSaver handles, after super.onCreate, from the Bundle written
        // in onSaveInstanceState.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutofill()
        }
        // Built here rather than at field initialisation because it needs the activity as its
        // Context.
        progressDialog = ProgressDialog(this, R.style.CircularProgressDialog)
    }

    override fun onPause() {
        super.onPause()
        // Any visible spinner is closed on pause; callers must show it again after resume if work
        // continues.
        dismissProgressDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onStart() {
        super.onStart()
        // Drops focus left over from a previous visit, so no field starts focused and no keyboard
        // opens when the activity returns.
        currentFocus?.clearFocus()
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)

        // The market scheme opens the store app when one is installed. If no activity handles it,
        // ActivityNotFoundException triggers the web page for the same package.
        try {
            intent.data = Uri.parse("market://details?id=$packageName")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(intent)
        }
    }

    /**
     * @param replace true is replace, false is add.
     * @param addBackStack true is add it back stack, false is not add.
     */
    private fun commitFragment(containerId: Int, fragment: Fragment, animation: Boolean, replace: Boolean,
                               addBackStack: Boolean) {
        lockTapTemporarily()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Simple class name serves as tag and back-stack name, so two fragments of the same class
        // share one name.
        val fragmentName = fragment.javaClass.simpleName
        if (replace) {
            fragmentTransaction.replace(containerId, fragment, fragmentName)
        } else {
            fragmentTransaction.add(containerId, fragment, fragmentName)
        }
        if (addBackStack) {
            fragmentTransaction.addToBackStack(fragmentName)
        }
        // Uses the platform fade animations, with fade_out given for entering and fade_in for
        // exiting.
        if (animation) {
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_out, android.R.anim.fade_in)
        }
        fragmentTransaction.commit()
    }

    @TargetApi(26)
    private fun disableAutofill() {
        // Set on the decor view with EXCLUDE_DESCENDANTS, so the whole view tree is left out of
        // autofill; the caller only invokes this on API 26 and above.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    companion object {
        protected fun applyLocale(contextWrapper: ContextThemeWrapper, locale: Locale) {
            // Locale.setDefault changes the default for the whole process, not only this activity;
            // the override configuration then applies the locale to this activity's resources.
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.setLocale(locale)
            contextWrapper.applyOverrideConfiguration(configuration)
        }
    }
}
