/*
 * Turns each incoming intent into an optional route search parameter, hands off to LoginActivity
 * and then finishes itself. onCreate and onNewIntent both work out the parameter and share
 * startLoginForParameter.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Intent
import android.os.Bundle
import jp.co.jalrelin.exreserve.extension.isLaunchedFromHistory
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.model.RouteSearchSiteParameter

class RouteSearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectRouteSearch(this)

        // A history launch gives a null parameter, which leads to the plain login intent.
        val parameter = intent.takeIf { !it.isLaunchedFromHistory }
            ?.let { RouteSearchSiteParameter.fromIntent(intent) }
        startLoginForParameter(parameter)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is not treated as a history launch, so it still goes to
        // RouteSearchSiteParameter.fromIntent.
        val parameter = if (intent != null && intent.isLaunchedFromHistory) {
            null
        } else {
            RouteSearchSiteParameter.fromIntent(intent)
        }

        startLoginForParameter(parameter)
    }

    private fun startLoginForParameter(parameter: RouteSearchSiteParameter?) {
        val intent = when {
            parameter == null -> LoginActivity.createIntent(this)
            // The route search intent is chosen only when a parameter exists and the first-login
            // screen has already been shown.
            !FirstLoginManager.isFirstLoginDisplayed(this) -> LoginActivity.createIntent(this)
            else -> LoginActivity.createRouteSearchIntent(this, parameter)
        }

        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task gets this intent
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)

        // Finishing right away keeps this activity off the back stack.
        finish()
    }
}
