/*
 * Wraps one ApiNavigator and exposes each navigator flow (login, ID and password reminders, device
 * registration, activation, screen actions) as a cold Observable of Screen. Each flow runs only
 * when subscribed and is refused while the busy flag is set. It sets the flag and attaches a
 * NavigatorListenerObserver around that subscription's emitter, so navigator callbacks are
 * delivered as emissions. The shared error and screen handlers clear the flag again.
 * setSessionKey, and optionally setStartPage, must be called before initNavigator, because
 * building the navigator requires a non-null session key.
 */
package jp.co.jalrelin.exreserve.manager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient
import jp.co.jalrelin.exreserve.exception.NavigatorErrorException
import jp.co.jalrelin.exreserve.exception.NullCurrentScreenException
import jp.co.jalrelin.exreserve.exception.UnexecutableActionException
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.model.Credential
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ApiInitialParser
import jp.co.jalrelin.exreserve.model.navigation.ApiNavigator
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.observer.NavigatorListenerObserver
import jp.co.jalrelin.exreserve.realm.RiskBasedDataManager
import jp.co.jalrelin.exreserve.realm.RiskBasedDataManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.DefaultScreenRegistryFactory
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenRegistry
import timber.log.Timber

class NavigatorManager(
    private val apiClient: ExReserveApiClient,
    private val messageRepository: LocalizeMessageRepository
) {

    /**
     * Null until initNavigator runs and again after clearNavigator; the flow methods then skip the
     * navigator calls through the safe-call operator.
     */
    private var navigator: ApiNavigator? = null
    /**
     * Used as the API client's base URL when the navigator is built, so changing it later has no
     * effect until initNavigator is called again.
     */
    private var sessionKey: String? = null

    /**
     * Optional; when non-null it is handed to the new navigator's setApiNumber during building.
     */
    private var startPage: String? = null

    /**
     * Allows one flow at a time: set on subscription, cleared only by errorHandler or
     * screenHandler, so a flow that neither emits nor errors keeps later flows from starting.
     */
    private var busy: Boolean = false

    /**
     * Logs the failure, with the navigator error's type and message when available, and frees the
     * manager for the next flow.
     */
    private val errorHandler = Consumer<Throwable> {
        when (it) {
            is NavigatorErrorException -> {
                val error = it.navigatorError
                Timber.d("Error type: %s, message: %s", error.type.name, error.message)
            }
            else -> Timber.d("Error message: %s", it.message)
        }
        busy = false
    }

    /**
     * Runs on every emitted screen, so the first screen a flow delivers already lets another flow
     * start.
     */
    private val screenHandler = Consumer<Screen> {
        Timber.d(it.toString())
        busy = false
    }

    private fun buildNavigator(
        parser: ApiInitialParser,
        screenBuilder: ScreenRegistry,
        language: LocalizeLanguage
    ): ApiNavigator {
        // Copied to a local so the null check below smart-casts it; a mutable property could not
        // be smart-cast.
        val sessionKey = sessionKey

        // Throws IllegalArgumentException when no session key has been set.
        requireNotNull(sessionKey)

        apiClient.setBaseUrl(sessionKey)

        return ApiNavigator(apiClient, messageRepository, parser, screenBuilder, language)
            .also {
                val startPage = startPage
                if (startPage != null) {
                    it.setApiNumber(startPage)
                }
                it.release()
            }
    }

    private val initialParser = ApiInitialParser()
    private val screenBuilder = DefaultScreenRegistryFactory
        .createScreenRegistry()

    private val riskDataManager: RiskBasedDataManager = RiskBasedDataManagerImpl()

    /**
     * Replaces any existing navigator and reads the current session key, start page and localize
     * language once, at this moment; later changes need another call.
     */
    fun initNavigator() {
        navigator = buildNavigator(
            initialParser,
            screenBuilder,
            LocalizeLanguageManager
                .getLocalizeLanguage()
        )
    }

    fun isBusy(): Boolean {
        return busy
    }

    fun login(
        autoLogin: Boolean,
        credentialType: CredentialType,
        userId: String,
        password: String,
        siteName: String = ""
    ): Observable<Screen> {
        return Observable.create<Screen> {
            // A busy manager returns without emitting, completing or erroring, so this subscriber
            // simply receives nothing.
            if (busy) {
                return@create
            }
            busy = true

            // Detaching first means only this subscription's emitter receives the navigator's
            // callbacks from now on.
            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            val credential = Credential(credentialType, userId, password)
            // The risk-based cookie is looked up by the member type derived from the credential
            // type, so each credential type reads its own stored cookie.
            val riskDataCookie =
                riskDataManager.findRiskBasedCookie(credentialType.convertToRiskBaseMemberType())

            navigator?.startLogin(autoLogin, credential, riskDataCookie, siteName)
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun identify(identification: Identification): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            navigator?.startIdRemind(identification)

        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun verifyIdentification(identification: Identification): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            val riskDataCookie =
                riskDataManager.findRiskBasedCookie(identification.type.convertToRiskBaseMemberType())
            navigator?.startPasswordRemind(identification, riskDataCookie)
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun navigateWithResponse(
        screen: Screen,
        response: ApiResponseBase,
        isReplay: Boolean = false
    ): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            // A missing navigator counts as not done, so the subscriber gets
            // UnexecutableActionException instead of silence.
            val done = navigator?.handleScreenResponse(screen, response, isReplay) ?: false
            if (!done) {
                // Routed through doOnError, which also clears the busy flag.
                it.onError(UnexecutableActionException())
            }
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun registerDevice(deviceToken: String, userId: String): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            navigator?.startReservationListBeforeAuthentication(deviceToken, userId)
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun setStartPage(startPage: String?) {
        this.startPage = startPage
    }

    fun setSessionKey(sessionKey: String?) {
        this.sessionKey = sessionKey
    }

    fun activate(activateParameters: String): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            navigator?.startActivateUser(activateParameters)
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    /**
     * Does not reset the busy flag; hasNavigator returns false afterward until initNavigator runs.
     */
    fun clearNavigator() {
        navigator = null
    }

    fun processIdentification(identification: Identification): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            navigator?.startEnterPersonalId(identification)
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun resume(): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            navigator?.startEnterUserInformation()
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    fun performAction(screen: Screen, action: Action?): Observable<Screen> {
        return Observable.create<Screen> {
            if (busy) {
                return@create
            }
            busy = true

            navigator?.setListener(null)
            navigator?.setListener(NavigatorListenerObserver(it))

            // As in navigateWithResponse, a refused action or a missing navigator becomes an
            // UnexecutableActionException.
            val done = navigator?.performAction(screen, action) ?: false

            if (!done) {
                it.onError(UnexecutableActionException())
            }
        }.doOnError(errorHandler).doOnNext(screenHandler)
    }

    /**
     * Unlike the flows, this ignores the busy flag and the listener and calls the navigator
     * directly on the subscribing thread; it emits at most once and never completes.
     */
    fun fetchAddress(postCode: String): Observable<FindAddressApiResponse> {
        return Observable.create<FindAddressApiResponse> {
            val apiResponse =
                navigator?.findAddress(postCode)
            if (apiResponse != null) {
                it.onNext(apiResponse)
            } else {
                // A null response, including one caused by a missing navigator, becomes a plain
                // Exception without a message.
                it.onError(Exception())
            }
        }
    }

    fun getSessionKey(): String? {
        return sessionKey
    }

    val currentScreen: Screen?
        get() = navigator?.getCurrentScreen()

    /**
     * Emits the current screen once and completes, or fails with NullCurrentScreenException when
     * there is no navigator or screen.
     */
    fun observeCurrentScreen(): Observable<Screen> {
        return navigator?.getCurrentScreen()?.let {
            Observable.just(it)
        } ?: Observable.error(NullCurrentScreenException())
    }

    /**
     * Reads getLastScreen rather than getCurrentScreen, but reports absence with the same
     * exception type.
     */
    fun observeNextScreen(): Observable<Screen> {
        return navigator?.getLastScreen()?.let {
            Observable.just(it)
        } ?: Observable.error(NullCurrentScreenException())
    }

    fun hasNavigator(): Boolean {
        return navigator != null
    }
}
