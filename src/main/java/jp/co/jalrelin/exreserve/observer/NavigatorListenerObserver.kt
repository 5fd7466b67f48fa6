/*
 * Turns ApiNavigator listener callbacks into events on an RxJava ObservableEmitter of Screen. Each
 * screen change is pushed with onNext, while the API, navigation, failed and alert error callbacks
 * end the stream with onError, wrapping the NavigatorError in NavigatorErrorException. The start
 * and finish callbacks only log.
 */
package jp.co.jalrelin.exreserve.observer

import io.reactivex.rxjava3.core.ObservableEmitter
import jp.co.jalrelin.exreserve.exception.NavigatorErrorException
import jp.co.jalrelin.exreserve.model.navigation.ApiNavigator
import jp.co.jalrelin.exreserve.model.navigation.ApiNavigatorListener
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.screen.Screen
import timber.log.Timber

class NavigatorListenerObserver(
    private val subscriber: ObservableEmitter<in Screen>
): ApiNavigatorListener {
    override fun onScreenChanged(navigator: ApiNavigator, screen: Screen?) {
        val page = screen?.page
        Timber.Forest.d("onNewScreen %s", if (page != null) page.pageId else "screen is null")
        // The page id, or a placeholder text, is logged first; a null screen then makes the !!
        // throw NullPointerException here instead of reaching the emitter.
        this.subscriber.onNext(screen!!)
    }

    override fun onApiError(navigator: ApiNavigator, error: NavigatorError) {
        Timber.Forest.d("onNetworkError %s", error.toString())
        this.subscriber.onError(NavigatorErrorException(error))
    }

    override fun onNavigationError(navigator: ApiNavigator, error: NavigatorError) {
        Timber.Forest.d("onUnrecoverable")
        this.subscriber.onError(NavigatorErrorException(error))
    }

    override fun onFailedError(navigator: ApiNavigator, error: NavigatorError) {
        Timber.Forest.d("onFailed %s", error.toString())
        this.subscriber.onError(NavigatorErrorException(error))
    }

    /**
     * No onComplete is sent, so subscribers keep waiting for further screens or an error.
     */
    override fun onNavigationFinished(navigator: ApiNavigator) {
        Timber.Forest.d("onEndAccess")
    }

    override fun onAlertError(navigator: ApiNavigator, error: NavigatorError) {
        Timber.Forest.d("onAlert %s", error.toString())
        this.subscriber.onError(NavigatorErrorException(error))
    }

    override fun onNavigationStarted(navigator: ApiNavigator) {
        Timber.Forest.d("onStartAccess")
    }
}
