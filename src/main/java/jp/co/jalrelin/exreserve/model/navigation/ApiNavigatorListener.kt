/*
 * Receives ApiNavigator events: onNavigationStarted when an action or resume begins, then usually
 * a screen change or one error kind, and finally onNavigationFinished.
 */
package jp.co.jalrelin.exreserve.model.navigation

import jp.co.jalrelin.exreserve.screen.Screen

interface ApiNavigatorListener {

    fun onAlertError(apiNavigator: ApiNavigator, error: NavigatorError)

    fun onApiError(apiNavigator: ApiNavigator, error: NavigatorError)

    fun onFailedError(apiNavigator: ApiNavigator, error: NavigatorError)

    fun onNavigationError(apiNavigator: ApiNavigator, error: NavigatorError)

    fun onNavigationFinished(apiNavigator: ApiNavigator)

    fun onNavigationStarted(apiNavigator: ApiNavigator)

    fun onScreenChanged(apiNavigator: ApiNavigator, screen: Screen?)
}
