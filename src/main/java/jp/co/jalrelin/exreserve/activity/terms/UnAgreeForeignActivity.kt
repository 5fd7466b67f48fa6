/*
 * Shows an attention screen first, then swaps in the foreign membership terms screen once the user
 * agrees, each placed in the same container with no back stack entry. Leaving the flow, through
 * system back on the attention screen or the toolbar up button, sends a continue-from-menu request
 * through the navigator client. Whether that request succeeds or fails, the navigator is cleared
 * and the login screen opens. Agreeing to the terms passes control to subscribeToScreenChanges
 * from the base class. credentialType is taken from the last login before the first fragment
 * appears.
 */
package jp.co.jalrelin.exreserve.activity.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.jalrelin.exreserve.R
import jp.co.jalrelin.exreserve.activity.BaseRegisterActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.databinding.ActivityUnAgreeForeignBinding
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.terms.AttentionToAgreeFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignMembershipTermsFragment

class UnAgreeForeignActivity : BaseRegisterActivity(),
    AttentionToAgreeFragment.OnAttentionToAgreeListener,
    ForeignMembershipTermsFragment.ForeignMembershipTermsListener {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UnAgreeForeignActivity::class.java)
    }

    private lateinit var binding: ActivityUnAgreeForeignBinding

    /**
     * Registered as enabled, so it takes every back press while the activity is active instead of
     * the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
            // On the terms fragment the press is consumed and nothing happens; only the attention
            // screen leaves the flow.
            if (currentFragment is AttentionToAgreeFragment) {
                returnToPreviousScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnAgreeForeignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setSupportActionBar(binding.toolbar)
        
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        
        credentialType = userAccountManager.getLastLoginCredentialType()
        showAttentionFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike system back, the up button leaves the flow from either fragment.
        return if (item.itemId == android.R.id.home) {
            returnToPreviousScreen()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onTermsAgreed() {
        subscribeToScreenChanges()
    }

    override fun onAgreed() {
        // No back stack entry is added, so the fragment manager has no attention screen to pop
        // back to.
        replaceFragment(fragment = ForeignMembershipTermsFragment.newInstance(true), addToBackStack = false)
    }

    private fun returnToPreviousScreen() {
        showProgressDialog()
        // Success and failure both end on the login screen
        navigatorClient.continueFromMenuScreen().compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onCancelCompleted(it) },
                Consumer { onCancelCompleted(it) }
            )
    }

    /**
     * The one end step for both the success and error callbacks: it hides the progress dialog from
     * returnToPreviousScreen, clears navigator state, then leaves the activity.
     */
    private fun onCancelCompleted(o: Any) {
        dismissProgressDialog()
        navigatorClient.navigatorManager.clearNavigator()
        navigateToLogin()
    }

    private fun showAttentionFragment() {
        replaceFragment(fragment = AttentionToAgreeFragment.newInstance(), addToBackStack = false)
    }

    private fun navigateToLogin() {
        val intent = LoginActivity.createIntent(this, true)
        // Starts login with these flags and finishes this activity, so the terms flow is not left
        // behind login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
