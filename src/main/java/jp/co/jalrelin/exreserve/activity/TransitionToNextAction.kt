/*
 * Final step of registration: when Binary.isForeign() is true it first marks the foreign About
 * notice as shown through Terms, then shows the registration-complete screen.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.model.Terms
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.screen.NormalScreen

internal class TransitionToNextAction(private val activity: RegisterUserActivity, private val createdScreen: NormalScreen) : () -> Unit {

    override operator fun invoke() {
        if (Binary.isForeign()) {
            Terms.markForeignAboutShown(activity)
        }

        activity.showRegisterComplete(createdScreen)

    }
}
