/*
 * Returns true only when checkBack is set and navigatorClient does not exclude the given screen
 * from back navigation.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

class IsBackAllowed(val checkBack: Boolean, val navigatorClient: NavigatorClient) : Function<Screen, Boolean> {

    override fun apply(t: Screen): Boolean {
        return checkBack && !navigatorClient.isExcludedFromBack(t)
    }

}
