/*
 * Shows a train delay notification's title and message in TrainDelayNoticeFragment, taking both
 * texts from intent extras that createIntent writes. Back presses are consumed and do nothing. A
 * login request from the fragment, or a launch from recent history, opens the login screen and
 * finishes this activity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.extension.isLaunchedFromHistory
import jp.co.jalrelin.exreserve.fragment.TrainDelayNoticeFragment

class TrainDelayNoticeActivity : BaseActivity(), TrainDelayNoticeFragment.OnTrainDelayNoticeListener {

    private lateinit var binding: ActivityDetailBinding

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // This empty handler consumes every back press while enabled, so the back key does not
        // leave this screen.
        override fun handleOnBackPressed() {}
    }

    companion object {

        fun createIntent(
            context: Context,
            notificationTitle: String?,
            notificationMessage: String?
        ): Intent {

            return Intent(context, TrainDelayNoticeActivity::class.java).apply {
                putExtra("BUNDLE_NOTIFICATION_TITLE", notificationTitle)
                putExtra("BUNDLE_NOTIFICATION_MESSAGE", notificationMessage)
            }
        }

    }

    private fun navigateToLogin() {
        LoginActivity.createIntent(this).apply {
            // NEW_TASK with CLEAR_TOP starts login with new-task behaviour and closes any
            // activities above an existing login instance in its task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also {
            startActivity(it)
            finish()
        }
    }

    override fun onLoginRequested() {
        navigateToLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setupToolbar(toolbar)
            onBackPressedDispatcher.addCallback(this@TrainDelayNoticeActivity, onBackPressedCallback)
        }

        intent?.let {
            if (it.isLaunchedFromHistory) {
                // onCreate does not return after this call, so the fragment below is still created
                // for the finishing activity.
                navigateToLogin()
            }
        }

        // Either extra may be null because createIntent accepts null values, and getStringExtra
        // also returns null when the key is absent.
        val notificationTitle = intent.getStringExtra("BUNDLE_NOTIFICATION_TITLE")

        val notificationMessage = intent.getStringExtra("BUNDLE_NOTIFICATION_MESSAGE")

        replaceFragment(
            R.id.container,
            TrainDelayNoticeFragment.newInstance(notificationTitle, notificationMessage),
            false
        )
    }
}
