/*
 * Shows a delay help screen. createIntent stores a message under ARG_MESSAGE. onCreate injects
 * dependencies, inflates the detail layout and places a DelayHelpFragment built from that message
 * in the container without a back stack entry.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import jp.co.jalrelin.exreserve.R

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.fragment.reserve.DelayHelpFragment

class DelayHelpActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, message: String): Intent {
            val intent = Intent(context, DelayHelpActivity::class.java)
            intent.putExtra("ARG_MESSAGE", message)
            return intent
        }
    }

    @Inject
    internal lateinit var navigatorClient: NavigatorClient

    private lateinit var binding: ActivityDetailBinding

    /**
     * Skips the base error dialog when the navigator client already has a current screen.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectDelayHelp(this)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val intent = intent
        // Falls back to an empty message when the extra is missing.
        val message = intent?.getStringExtra("ARG_MESSAGE") ?: ""

        replaceFragment(
            R.id.container,
            DelayHelpFragment.newInstance(message),
            false
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through the back dispatcher, so it acts like the system back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
