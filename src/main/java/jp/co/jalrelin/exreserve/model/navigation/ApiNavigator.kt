/*
 * Runs one screen-to-screen step at a time against the booking API and reports each outcome to a
 * single ApiNavigatorListener. A start method or performAction sets currentAction, which blocks
 * further actions. The action then either sends its prepared request through the client or replays
 * a stored response for a back or copy action. handleResponse parses the response and builds a
 * Screen through the registry. It checks the control id against the session response, then hands
 * off by page type or screen class to a handler. The handlers clear currentAction and end with
 * onNavigationFinished; normal screens also push paired entries onto actionHistories and
 * responseHistory, which later back and copy actions read.
 */
package jp.co.jalrelin.exreserve.model.navigation

import jp.co.jalrelin.exreserve.api.ApiError
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.model.ApiResult
import jp.co.jalrelin.exreserve.model.Credential
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.ActionHistory
import jp.co.jalrelin.exreserve.model.action.ActivateUserAction
import jp.co.jalrelin.exreserve.model.action.CopyCurrentStackAction
import jp.co.jalrelin.exreserve.model.action.EnterPersonalIdAction
import jp.co.jalrelin.exreserve.model.action.EnterUserInformationAction
import jp.co.jalrelin.exreserve.model.action.IDRemindAction
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.action.LoginAction
import jp.co.jalrelin.exreserve.model.action.MenuAction
import jp.co.jalrelin.exreserve.model.action.PasswordRemindAction
import jp.co.jalrelin.exreserve.model.action.ReservationListScreenBeforeAuthenticationAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.CHResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.AlertScreen
import jp.co.jalrelin.exreserve.screen.DummyScreen
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.FailedScreen
import jp.co.jalrelin.exreserve.screen.LoginScreen
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenRegistry
import jp.co.jalrelin.exreserve.screen.UnAgreeExICErrorScreen
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen
import jp.co.jalrelin.exreserve.screen.UnrecoverableScreen

import timber.log.Timber

/**
 * The language argument is used only to build localizeConverter, which decides whether screens are
 * localized.
 */
class ApiNavigator(
    private val client: ExReserveApiClient,
    private val localizeMessageRepository: LocalizeMessageRepository,
    private val initialParser: ApiInitialParser,
    private val screenRegistry: ScreenRegistry,
    language: LocalizeLanguage,
) {
    /**
     * This is the last response accepted for the session. It is passed to prepareRequest and
     * compared by controlId with each new response, and a LocalBackAction does not replace it.
     */
    private var currentResponse: CHResponse? = null
    private var listener: ApiNavigatorListener? = null
    /**
     * This holds the screen set by the last recorded normal screen. Login, abort, sorry and reset
     * paths clear it.
     */
    private var currentScreen: Screen? = null
    /**
     * While this is non-null, performAction and handleScreenResponse refuse to start anything, so
     * only one request or replay runs at a time.
     */
    private var currentAction: Action? = null
    /**
     * This is the alert, failed or error screen from the latest unsuccessful step.
     * handleScreenResponse also accepts it as a screen to resume from.
     */
    private var lastScreen: Screen? = null
    /**
     * This is sent with every request. It is filled from the first screen with a clientServiceId
     * only while it is null or empty, so a value from setApiNumber is kept.
     */
    private var apiNumber: String? = null
    /**
     * This is set by startLogin and startPasswordRemind and used to save cookies on normal
     * screens. resetToLogin clears it.
     */
    private var credentialType: CredentialType? = null
    private var localizeConverter: LocalizeConverter =  LocalizeConverter(language)
    /**
     * actionHistories and responseHistory are kept the same length and are pushed, replaced and
     * popped together, so index i of one belongs to index i of the other.
     */
    private val actionHistories: MutableList<ActionHistory> = mutableListOf()
    private val responseHistory: MutableList<ApiResponseBase> = mutableListOf()

    /**
     * 画面変更したことを通知する処理
     *
     * @param screen 新しい画面
     */
    private fun notifyScreenChangedListener(screen: Screen?) {
        listener?.onScreenChanged(this, screen)
    }

    /**
     * 処理完了を通知する処理
     */
    private fun notifyNavigationFinishedListener() {
        listener?.onNavigationFinished(this)
    }

    /**
     * APIで処理エラーが発生したことを通知する処理
     *
     * @param error エラーの内容
     */
    private fun notifyApiErrorListener(error: NavigatorError) {
        listener?.onApiError(this, error)
    }

    /**
     * ナビゲータ処理でエラーが発生したことを通知する処理
     *
     * @param error エラーの内容
     */
    private fun notifyNavigationErrorListener(error: NavigatorError) {
        listener?.onNavigationError(this, error)
    }

    /**
     * 利用制限(場合によってはエラー)が発生したことを通知する処理
     *
     * @param error 利用制限になった時の画面情報やその他のエラーの内容
     */
    private fun notifyFailedErrorListener(error: NavigatorError) {
        listener?.onFailedError(this, error)
    }

    /**
     * 新しいActionの処理を開始したことを通知する処理
     */
    private fun notifyNavigationStarted() {
        listener?.onNavigationStarted(this)
    }

    /**
     * アラートが発生したことを通知する処理
     *
     * @param error アラート画面情報やその他のエラーの内容
     */
    private fun notifyAlertError(error: NavigatorError) {
        listener?.onAlertError(this, error)
    }

    /**
     * Like the other failed and alert handlers, this clears only the in-flight action. It keeps
     * currentScreen and the histories, so the previous screen stays current and lastScreen allows
     * resuming.
     */
    private fun handleTrainsSuspended(screen: FailedScreen) {
        currentAction = null
        lastScreen = screen
        notifyFailedErrorListener(NavigatorError.createTrainsCurrentlySuspendedForSale(screen))
        notifyNavigationFinishedListener()
    }

    private fun handleUnAgreeExICError(screen: UnAgreeExICErrorScreen) {
        currentAction = null
        lastScreen = screen
        notifyNavigationErrorListener(NavigatorError.createUnAgreeExicError(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * 未同意画面のエラーを通知する
     *
     * @param handleUnAgreeMember 未同意画面
     */
    private fun handleUnAgreeMember(handleUnAgreeMember: UnAgreeMemberScreen) {
        currentAction = null
        lastScreen = handleUnAgreeMember
        notifyNavigationErrorListener(NavigatorError.createUnAgreeForeignMember(handleUnAgreeMember))
        notifyNavigationFinishedListener()
    }

    /**
     * This resets the action, current screen and both histories. It leaves lastScreen and
     * currentResponse unchanged, which is why handleUnrecoverableScreen sets lastScreen before
     * calling it.
     */
    private fun abortWithError(error: NavigatorError) {
        currentAction = null
        currentScreen = null
        actionHistories.clear()
        responseHistory.clear()
        notifyNavigationErrorListener(error)
        notifyNavigationFinishedListener()
    }

    /**
     * 次画面の処理に進めなかったエラーと通知する処理
     */
    private fun handleUnrecoverableScreen(screen: UnrecoverableScreen) {
        lastScreen = screen
        abortWithError(NavigatorError.createUnrecoverableError(screen))
    }

    /**
     * This may return null for a page the registry cannot map, and handleResponse reports that as
     * an unknown screen.
     */
    private fun createScreen(page: ParsedPage): Screen? = screenRegistry.createScreen(page, localizeMessageRepository)

    /**
     * The checks run in a fixed order: null response, parse and sorry page, confirm and menu
     * shortcuts, control id, missing screen, localization, page-type handlers, then screen-class
     * dispatch.
     */
    private fun handleResponse(response: ApiResponseBase?) {
        if (response == null) {
            val action = currentAction
            // A failed menu-originated action falls back to a fresh login screen instead of
            // reporting an error.
            if (action is MenuAction && action.isFromMenu) {
                Timber.d("response is null : MenuAction ignore error")
                resetToLogin()
                return
            }
            // Actions flagged isConfirmRequest end at the login screen whatever the response is;
            // here they do so even with no response.
            if (action != null && action.isConfirmRequest) {
                Timber.d("response is null : LogoutAction")
                resetToLogin()
                return
            }
            abortWithError(NavigatorError.createUnrecoverableError(null))
            return
        }

        val page: ParsedPage
        var screen: Screen?
        val action = currentAction
        // This is null when no action is in flight.
        val base = action?.getRequest()
        try {
            // Any exception from parsing, the menu copy or screen creation lands in the catch
            // below and aborts as unrecoverable.
            page = this.initialParser.parsePage(base, response)
            // A sorry page is handled before the confirm-request shortcut, so it clears the
            // histories even for a confirm request.
            if (page.pageType == PageType.SORRY_ERROR) {
                handleSorryError(response)
                return
            }
            // 認証応答には直前の変更予約応答のメニュー情報を引き継ぐ
            if (base?.isRswp120Aida015() == true && response is AuthApiResponse) {
                // The history must be non-empty and its top must be a ModifyReserveApiResponse;
                // otherwise last() or the cast throws and the catch aborts.
                val reserveResponse = responseHistory.last() as ModifyReserveApiResponse
                response.menuInformation = reserveResponse.menuInformation
                response.comExtension = reserveResponse.comExtension
            }
            screen = createScreen(page)
        } catch (e: Exception) {
            e.printStackTrace()
            abortWithError(NavigatorError.createUnrecoverableError(null))
            return
        }

        // A confirm request that parsed successfully still resets to login and skips all screen
        // handling.
        if (action != null && action.isConfirmRequest) {
            resetToLogin()
            return
        }

        // This mirrors the null-response case: an error screen reached from a menu action becomes
        // a reset to login.
        if (screen is ErrorScreen && action is MenuAction && action.isFromMenu) {
            Timber.d("response failed : MenuAction ignore error")
            resetToLogin()
            return
        }

        // A back action replays an older stored response, so the session response stays the newest
        // one.
        if (action !is LocalBackAction) {
            currentResponse = response
        }

        // For a new response both sides are the same object, so the check passes. For a replayed
        // response its controlId must match the session's ignoring case: session "ABC" and replay
        // "abc" pass, while "XYZ" aborts. Two null ids also compare equal.
        if (!currentResponse?.controlId.equals(response.controlId, ignoreCase = true)) {
            Timber.e(
                "controlId mismatch! - session:%s, response:%s",
                currentResponse?.controlId,
                response.controlId
            )
            abortWithError(NavigatorError.createUnrecoverableError(null))
            return
        }

        if (screen == null) {
            abortWithError(NavigatorError.createUnknownScreen(response))
            return
        }

        // Japanese needs no conversion, so only other languages rewrite the screen text.
        if (localizeConverter.isNonJapanese()) {
            screen.localize(localizeConverter)
        }

        // These page types notify and finish here, and the type dispatch below is then skipped
        // for the same response.
        val handledByPageType = when (page.pageType) {
            PageType.CREDIT_CARD_EXPIRED -> { handleCreditCardExpired(screen as FailedScreen); true }
            PageType.MAXIMUM_RESERVED_COUNT -> { handleMaximumReservedCount(screen as FailedScreen); true }
            PageType.ALERT_CARD_INPUT_INVALID -> { handleAlertCardInputInvalid(screen as AlertScreen); true }
            PageType.FAILED_CARD_INPUT_INVALID -> { handleFailedCardInputInvalid(screen as FailedScreen); true }
            PageType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE -> { handleTrainsSuspended(screen as FailedScreen); true }
            else -> false
        }

        // This runs before the handledByPageType return, so even a page handled by page type can
        // supply the API number.
        if (apiNumber.isNullOrEmpty() && !screen.clientServiceId.isNullOrEmpty()) {
            apiNumber = screen.clientServiceId
        }

        if (handledByPageType) {
            return
        }

        // Each branch ends the navigation itself; a Screen of any other class aborts as unknown.
        when(screen) {
            is DummyScreen -> handleDummyScreen(screen)
            is NormalScreen -> handleNormalScreen(screen)
            is UnAgreeExICErrorScreen -> handleUnAgreeExICError(screen)
            is LoginScreen -> handleLoginScreen(screen)
            is AlertScreen -> handleAlertScreen(screen)
            is FailedScreen -> handleFailedScreen(screen)
            is UnrecoverableScreen -> handleUnrecoverableScreen(screen)
            is UnAgreeMemberScreen -> handleUnAgreeMember(screen)
            else -> abortWithError(NavigatorError.createUnknownScreen(response))
        }
    }

    /**
     * 保存済みのレスポンスをもとに画面操作を再開する処理
     *
     * @param screen 再開前の情報が取れる画面
     * @param response 再開前の情報
     * @return true: 開始できた
     * @return false: 開始できなかった
     */
    fun handleScreenResponse(screen: Screen, response: ApiResponseBase?, recordsHistory: Boolean): Boolean {
        // Resuming needs a stored response, the exact screen instance (===) that is current or
        // last, and no action in flight. Any other case returns false without notifying.
        if (response == null) {
            return false
        }

        if (screen === getCurrentScreen() || screen === lastScreen) {
            val action = currentAction
            if (action != null) {
                return false
            }
            notifyNavigationStarted()
            // The resumed action has no request, and recordsHistory decides whether
            // handleNormalScreen records the replayed page.
            resumeWithResponse(response, recordsHistory)
            return true
        }
        return false
    }

    /**
     * 保存済みのレスポンスから画面操作を再開する処理
     *
     * @param response 再開前の情報
     * @param recordsHistory true: 再開した先の操作も履歴に残す
     */
    private fun resumeWithResponse(response: ApiResponseBase?, recordsHistory: Boolean) {
        // Setting currentAction here makes handleResponse and its handlers see a non-null action,
        // and this also blocks new actions until the handler clears it.
        currentAction = Action(request = null, isRecordsHistory = recordsHistory)
        handleResponse(response)
    }

    fun release() {
        // 今の所、何もない
    }

    fun setApiNumber(apiNumber: String) {
        this.apiNumber = apiNumber
    }

    fun setListener(listener: ApiNavigatorListener?) {
        this.listener = listener
    }

    /**
     * 操作を実行する処理
     * 操作がない、または処理中のときはfalseを返す
     *
     * @param screen 最後の画面
     * @param action 実行する操作
     */
    fun performAction(screen: Screen?, action: Action?): Boolean {
        // This returns true once the action is accepted, even though the request may still fail or
        // yield nothing; the outcome arrives only through the listener.
        if (action == null) {
            return false
        }
        // 現在の画面をログに出力する
        getCurrentScreen()
        val currentAction = this.currentAction
        if (currentAction != null) {
            return false
        }
        // onNavigationStarted is sent before the request runs, so the listener sees started before
        // any screen or error callback.
        notifyNavigationStarted()
        replayFromHistory(screen, action)
        return true
    }

    /**
     * ユーザアクティベーション実行
     *
     * @param activateParameters アクティベーションのパラメータ
     */
    fun startActivateUser(activateParameters: String) {
        // Each start method empties both histories before performAction, so the new flow begins
        // with no back stack. The histories are cleared even if performAction refuses because
        // another action is in flight.
        actionHistories.clear()
        responseHistory.clear()
        performAction(null, ActivateUserAction(activateParameters))
    }

    /**
     * 個人ID入力の処理実行
     *
     * @param identification 認証情報
     */
    fun startEnterPersonalId(identification: Identification) {
        actionHistories.clear()
        responseHistory.clear()
        performAction(null, EnterPersonalIdAction(identification))
    }

    /**
     * ユーザ情報入力画面遷移
     */
    fun startEnterUserInformation() {
        actionHistories.clear()
        responseHistory.clear()
        performAction(null, EnterUserInformationAction())
    }

    /**
     * 郵便番号検索に対する住所を検索
     *
     * @param postCode 入力された郵便番号
     */
    fun findAddress(postCode: String): FindAddressApiResponse? {
        // This calls the client directly and returns its result; it does not touch currentAction,
        // the histories or the listener.
        return client.findAddress(postCode)
    }

    /**
     * IDリマインド実行
     *
     * @param identification 認証情報
     */
    fun startIdRemind(identification: Identification) {
        actionHistories.clear()
        responseHistory.clear()
        performAction(null, IDRemindAction(identification))
    }

    /**
     * ログイン実行
     *
     * @param credential 認証情報
     * @param siteName サイト名
     */
    fun startLogin(fetchTrans: Boolean, credential: Credential, cookie: RiskBasedCookie?, siteName: String) {
        actionHistories.clear()
        responseHistory.clear()
        // credentialType is set before the request so that handleNormalScreen can save the cookie
        // for the resulting screen.
        credentialType = credential.type
        performAction(null, LoginAction(fetchTrans, credential, cookie, siteName))
    }

    /**
     * パスワードリマインド実行
     *
     * @param identification 認証情報
     */
    fun startPasswordRemind(identification: Identification, cookie: RiskBasedCookie?) {
        actionHistories.clear()
        responseHistory.clear()
        credentialType = identification.type
        performAction(null, PasswordRemindAction(identification, cookie))
    }

    /**
     * 操作を実行するときに呼び出される処理
     * 戻る操作のときは保存済みのレスポンスを再利用する
     *
     * @param screen 最後の画面
     * @param action 実行する操作
     */
    private fun replayFromHistory(screen: Screen?, action: Action) {
        // currentAction is assigned before any response is handled because the handlers read it to
        // decide on history and shortcuts.
        currentAction = action
        if (action is LocalBackAction) {
            // This replays the second-to-last stored response. With labels [A, B, C] it handles
            // B's response, and it needs at least two entries to index.
            handleResponse(responseHistory[responseHistory.size - 2])
        } else if (action is CopyCurrentStackAction) {
            // This replays the top stored response; with [A, B, C] it handles C's again.
            handleResponse(responseHistory[responseHistory.size - 1])
        } else {
            // A null request is dropped in executeRequest, which clears currentAction and
            // finishes the navigation.
            executeRequest(action.prepareRequest(screen, currentResponse))
        }
    }

    fun startReservationListBeforeAuthentication(deviceToken: String, userId: String) {
        actionHistories.clear()
        responseHistory.clear()
        performAction(null, ReservationListScreenBeforeAuthenticationAction(deviceToken, userId))
    }

    /**
     * 現在の画面を取得
     *
     * @return 画面
     */
    fun getCurrentScreen(): Screen? {
        // Every call logs the current screen, which is why performAction calls this for its side
        // effect.
        Timber.d("* currentScreen:$currentScreen")
        return currentScreen
    }

    fun getLastScreen() = lastScreen

    /**
     * アラート画面のときに呼び出される処理
     *
     * @param screen  アラート画面
     */
    private fun handleAlertScreen(screen: AlertScreen) {
        currentAction = null
        lastScreen = screen
        notifyAlertError(NavigatorError.createAlertError(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * カード入力不正時のアラートを通知する処理
     */
    private fun handleAlertCardInputInvalid(screen: AlertScreen) {
        currentAction = null
        lastScreen = screen
        notifyAlertError(NavigatorError.createAlertCardInputInvalid(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * クレジットカード有効期限切れになった時のエラーと通知する処理
     */
    private fun handleCreditCardExpired(screen: FailedScreen) {
        currentAction = null
        lastScreen = screen
        notifyFailedErrorListener(NavigatorError.createCreditCardExpired(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * This leaves currentScreen and the histories unchanged. It reports the existing current
     * screen, or the dummy one if there is none.
     */
    private fun handleDummyScreen(dummyScreen: DummyScreen) {
        currentAction = null
        lastScreen = null
        if (listener != null) {
            notifyScreenChangedListener(getCurrentScreen() ?: dummyScreen)
            notifyNavigationFinishedListener()
        }
    }

    /**
     * 失敗画面に対して、エラーと通知する処理
     */
    private fun handleFailedScreen(screen: FailedScreen) {
        currentAction = null
        lastScreen = screen
        notifyFailedErrorListener(NavigatorError.createFailedError(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * カード入力不正時のエラーと通知する処理
     */
    private fun handleFailedCardInputInvalid(screen: FailedScreen) {
        currentAction = null
        lastScreen = screen
        notifyFailedErrorListener(NavigatorError.createFailedCardInputInvalid(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * Unlike resetToLogin, this keeps the histories and credentialType and shows the login screen
     * from the server response.
     */
    private fun handleLoginScreen(screen: LoginScreen) {
        currentAction = null
        currentScreen = null
        lastScreen = null
        notifyScreenChangedListener(screen)
        notifyNavigationFinishedListener()
    }

    /**
     * This is the full reset used by the menu and confirm shortcuts: all navigation state goes,
     * and a new LoginScreen(null) is reported.
     */
    private fun resetToLogin() {
        currentAction = null
        currentScreen = null
        lastScreen = null
        credentialType = null
        actionHistories.clear()
        responseHistory.clear()
        notifyScreenChangedListener(LoginScreen(null))
        notifyNavigationFinishedListener()
    }

    /**
     * 　最大乗車予約件数と通知する処理
     */
    private fun handleMaximumReservedCount(screen: FailedScreen) {
        currentAction = null
        lastScreen = screen
        notifyFailedErrorListener(NavigatorError.createMaximumReservedCount(screen))
        notifyNavigationFinishedListener()
    }

    /**
     * API処理エラーを通知する処理
     *
     * @param error エラーの内容
     */
    private fun handleApiError(error: ApiError) {
        // A transport failure changes no screen or history state, so the user can retry from the
        // same screen.
        currentAction = null
        notifyApiErrorListener(NavigatorError.createNetworkError(error))
        notifyNavigationFinishedListener()
    }

    /**
     * 遷移先画面が正常画面であるときに呼び出す処理
     *
     * @param screen 遷移先画面
     */
    private fun handleNormalScreen(screen: NormalScreen) {
        // A normal screen becomes current. If its action records history, it is also pushed onto
        // or replaces the top of the paired stacks.
        val action = currentAction
        val page = screen.page

        // Without an action or parsed page, the screen becomes current with no history change.
        if (action != null && page != null) {
            val pageId = page.pageId
            if (action.isRecordsHistory) {
                if (action.isGoesBack) {
                    // This pops pairs until the top label equals the target pageId or the stack is
                    // empty. With [P1, P2, P3] going back to P1 it pops P3 and P2 and leaves [P1].
                    // It pops before checking, so [P1, P2] going back to P2 empties the stack.
                    while (actionHistories.isNotEmpty()) {
                        actionHistories.removeAt(actionHistories.size - 1)
                        responseHistory.removeAt(responseHistory.size - 1)
                        if (actionHistories.size > 0 && actionHistories[actionHistories.size - 1].label == pageId) {
                            break
                        }
                    }
                }
                // A resetting action whose page is already on top replaces that entry; otherwise
                // the page is pushed, so [P1] plus P1 becomes [P1] or [P1, P1].
                if (action.isResetsStack && actionHistories.size > 0 && actionHistories[actionHistories.size - 1].label == pageId) {
                    actionHistories[actionHistories.size - 1] = ActionHistory(action, pageId)
                    // The parsed page must carry its response here, or the non-null assertion
                    // throws.
                    responseHistory[responseHistory.size - 1] = page.response!!
                } else {
                    actionHistories.add(ActionHistory(action, pageId))
                    responseHistory.add(page.response!!)
                }
            }
            // When history is not recorded, currentScreen keeps the earlier screen, so
            // handleScreenResponse still matches that earlier instance.
            if (action.isRecordsHistory) {
                currentScreen = screen
            }
        } else {
            currentScreen = screen
        }

        currentAction = null
        lastScreen = null

        // Cookies are saved only after startLogin or startPasswordRemind has set a credential
        // type.
        credentialType?.let { screen.saveCookie(it) }

        notifyScreenChangedListener(screen)
        notifyNavigationFinishedListener()
    }

    /**
     *  Sorryエラーを通知する処理
     *
     * @param response ApiのJSONレスポンス
     */
    private fun handleSorryError(response: ApiResponseBase) {
        // Unlike abortWithError, this also clears lastScreen, so nothing can be resumed after a
        // sorry page.
        currentAction = null
        currentScreen = null
        actionHistories.clear()
        responseHistory.clear()
        lastScreen = null
        notifyNavigationErrorListener(NavigatorError.createSorryError(response))
        notifyNavigationFinishedListener()
    }

    /**
     * Apiリクエスト実行
     *
     * @param request リクエスト
     */
    private fun executeRequest(request: ApiRequestBase?) {
        // A null request ends the navigation without any screen or error callback, only
        // onNavigationFinished.
        if (request == null) {
            currentAction = null
            notifyNavigationFinishedListener()
            return
        }
        Timber.d("executeRequest: controlId: ${request.controlId}, pageId: ${request.pageId}, actionId: ${request.actionId},")
        // The client call returns its result directly, so the response handling and all listener
        // callbacks run on the same call stack as performAction or the start method.
        when (val result = client.sendRequest(apiNumber, request)) {
            is ApiResult.Success -> handleResponse(result.value)
            is ApiResult.Failure -> handleApiError(result.error)
        }
    }
}
