package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingMailScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.creditcard.IdentificationRequestScreen
import jp.co.jalrelin.exreserve.screen.external_site_link.ExternalSiteLinkScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RegisterTokenCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeConfirmScreen

/**
 * 画面遷移をObservableで提供するクライアント
 */
class NavigatorClient(val navigatorManager: NavigatorManager) {

    // 空席なし画面から座席・商品を選び直す
    fun reSelectSeatAndItemAction(): Observable<ProductSelectScreen> {
        // The map cast assumes the current screen is SeatNoVacantScreen. Any other screen ends the
        // stream with ClassCastException, not UnknownScreenFlowException. The same pattern holds
        // for every method that starts with a map cast.
        return navigatorManager.observeCurrentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { navigatorManager.performAction(it, it.createReSelectSeatAndItemAction()) }
            .map { it as ProductSelectScreen }
    }

    // メール不達画面からワンタイム画面へ遷移する
    fun transitionOnetimeFromUnReachMail(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailScreen }
            .flatMap { navigatorManager.performAction(it, it.createOnetimeAction()) }
    }

    // 会員情報登録画面へ遷移する
    fun transitionRegisterUserInformation(credentialType: CredentialType): Observable<Screen> {
        // There is no type check on the current screen. The action comes from a
        // RegisterUserInformationScreen factory, so it is applied to whatever screen is current.
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(
                    it,
                    RegisterUserInformationScreen.createTransitionAction(credentialType)
                )
            }
    }

    // 会員情報入力画面へ遷移する
    fun transitionRegisterUserInformationInput(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(it, RegisterUserInformationScreen.createInputAction())
            }
    }

    // 空席なし画面から列車を選び直す
    fun reSelectTrain(): Observable<TrainListScreen> {
        return navigatorManager.observeCurrentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { navigatorManager.performAction(it, it.createReSelectTrainAction()) }
            .map { it as TrainListScreen }
    }

    // 退会する
    fun unsubscribe(credentialType: CredentialType): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(
                    it,
                    UnsubscribeConfirmScreen.createUnsubscribeAction(credentialType)
                )
            }
    }

    // SMS認証から会員情報編集へ戻る
    fun backSmsToEditUserInfo(): Observable<NormalScreen> {
        // The back action is built by CreditCardInputScreen. It is applied to whichever screen is
        // current, with no cast before it.
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                navigatorManager.performAction(
                    currentScreen,
                    CreditCardInputScreen.createBackToEditUserInfoAction()
                )
            }
            .map { it as NormalScreen }
    }

    /**
     * This is a synchronous snapshot that can be null, unlike the observeCurrentScreen streams
     * used everywhere else.
     */
    fun getCurrentScreen(): Screen? = navigatorManager.currentScreen

    // 払戻し
    fun refund(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                // Each supported screen builds its refund transition its own way: a property, a
                // factory method, or secondAction. Any other screen is turned into an error
                // emission instead of a thrown exception.
                when (it) {
                    is ReserveDetailScreen -> navigatorManager.performAction(it, it.action009)
                    is RideQrInfoScreen -> navigatorManager.performAction(it, it.createAction009())
                    is TicketingQrOnetimeScreen -> navigatorManager.performAction(it, it.secondAction)
                    else -> {
                        val text =
                            String.format("%s is not support", it.javaClass.simpleName)
                        // The message is the simple class name plus "is not support", for example
                        // "TrainListScreen is not support". This gives the subscriber's onError a
                        // readable cause.
                        Observable.error(UnknownScreenFlowException(text))
                    }
                }
            }
            .map { it as NormalScreen }
    }

    // 仮押さえ画面から予約詳細画面へ戻る
    fun backToDetailFromTempHolding(): Observable<ReserveDetailScreen> {
        return navigatorManager.observeCurrentScreen()
            .map { it as ReserveTempHoldingScreen }
            .flatMap { navigatorManager.performAction(it, it.createBackToDetailAction()) }
            .map { it as ReserveDetailScreen }
    }

    // メニュー画面からMaaSのリンク情報を取得する
    fun getExternalMaasLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // This starts from the menu screen returned by getMenuScreen rather than from the current
        // screen.
        return getMenuScreen()
            .flatMap {
                navigatorManager.performAction(it, it.ercA931Action())
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 払戻し完了画面へ遷移
    fun refundCompleteScreen(credentialType: CredentialType): Observable<RefundCompleteScreen> {
        return navigatorManager.observeCurrentScreen()
            .map { it as RefundConfirmScreen }
            .flatMap {
                // The credential type decides which confirm action is built. The result must be
                // RefundCompleteScreen or the cast fails.
                navigatorManager.performAction(it, it.getCredentialAction(credentialType))
            }
            .map { it as RefundCompleteScreen }
    }

    // 商品選択画面へ戻る
    fun backToProductSelect(): Observable<ProductSelectScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
            // 商品選択画面に戻れたかどうかで振り分ける
            .groupBy { it is ProductSelectScreen }
            .flatMap { group ->
                if (group.key == true) {
                    // Matched group: the first LocalBackAction already landed on
                    // ProductSelectScreen, so the screen is re-emitted as is. hide() hands out a
                    // plain Observable view of the GroupedObservable, so callers cannot see or
                    // depend on the group key.
                    group.hide()
                } else {
                    // Unmatched group: a second LocalBackAction is applied, and its result is not
                    // checked again. If two back steps still do not reach ProductSelectScreen, the
                    // cast that follows throws ClassCastException and the stream errors.
                    group.flatMap { navigatorManager.performAction(it, LocalBackAction()) }
                }
            }
            .map { it as ProductSelectScreen }
    }

    // AGTマイページのリンク情報を取得する
    fun getExternalSiteAgtMyPageLinkInfo(): Observable<ExternalSiteLinkScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                // TicketingQrOnetimeScreen reaches the AGT link through reissueAction, not a
                // createAction932 method. The result must still be an ExternalSiteLinkScreen, or
                // the final cast fails.
                when (it) {
                    is ReserveDetailScreen ->
                        navigatorManager.performAction(it, it.createAction932())
                    is RideQrInfoScreen ->
                        navigatorManager.performAction(it, it.createControlAction932())
                    is TicketingQrOnetimeScreen ->
                        navigatorManager.performAction(it, it.reissueAction)
                    else -> {
                        val text =
                            String.format("%s is not support", it.javaClass.simpleName)
                        Observable.error(UnknownScreenFlowException(text))
                    }
                }
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 払戻し確認画面への遷移
    fun refundConfirmationScreen(): Observable<RefundConfirmScreen> {
        return navigatorManager.observeCurrentScreen()
            .map { it as RefundFeeConfirmScreen }
            .flatMap {
                navigatorManager.performAction(it, it.buildAction())
            }
            .map { it as RefundConfirmScreen }
    }

    // 予約確認画面から商品選択画面へ戻る
    fun backToProductSelectFromConfirm(): Observable<ProductSelectScreen> {
        // An IdentificationRequestScreen is first backed out to the confirm screen. A
        // ReserveConfirmScreen passes through unchanged. After that, both paths share the same
        // getNextAction step.
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                when (currentScreen) {
                    is IdentificationRequestScreen -> {
                        navigatorManager.performAction(currentScreen, LocalBackAction())
                    }
                    is ReserveConfirmScreen -> {
                        // 何もせずに返す
                        Observable.just(currentScreen)
                    }
                    else -> {
                        val text =
                            String.format("%s is not support", currentScreen.javaClass.simpleName)
                        Observable.error(UnknownScreenFlowException(text))
                    }
                }
            }
            .map { it as ReserveConfirmScreen }
            .flatMap {
                // This line is only reached after the screen has been normalised to
                // ReserveConfirmScreen. The cast above fails if the local back from
                // IdentificationRequestScreen lands anywhere else.
                navigatorManager.performAction(it, it.getNextAction())
            }
            .map { it as ProductSelectScreen }
    }

    // MaaSサイトのリンク情報を取得する
    fun getExternalSiteMaasLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // All five supported screens expose createMaasLinkAction. They still need separate
        // branches because there is no common type in scope to smart-cast to.
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                when (currentScreen) {
                    is ReserveCompleteScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createMaasLinkAction())
                    is RegisterTokenCompleteScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createMaasLinkAction())
                    is ReserveDetailScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createMaasLinkAction())
                    is RideQrInfoScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createMaasLinkAction())
                    is TicketingQrOnetimeScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createMaasLinkAction())
                    else -> {
                        val text =
                            String.format("%s is not support", currentScreen.javaClass.simpleName)
                        Observable.error(UnknownScreenFlowException(text))
                    }
                }
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 乗車ICカード情報を登録する
    fun registRideIcCardInfo(icCardList: List<IcCard>): Observable<Screen> {
        // The caller's card list is passed straight into the register action. Any checks for empty
        // or duplicate cards are left to createRegistAction.
        return navigatorManager.observeCurrentScreen()
            .map { it as RideIcCardInfoScreen }
            .flatMap { navigatorManager.performAction(it, it.createRegistAction(icCardList)) }
    }

    // 乗車IC画面へ戻る
    fun backToRideIC(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                when (currentScreen) {
                    is ConfirmationNumberNonDeliveryReliefScreen -> {
                        val action =
                            currentScreen.createReserveStartAction()
                        navigatorManager.performAction(currentScreen, action)
                    }
                    is ConfirmationNumberNonDeliveryReliefSendingMailScreen -> {
                        val action =
                            currentScreen.createSendMailStartAction()
                        navigatorManager.performAction(currentScreen, action)
                    }
                    is ConfirmationNumberNonDeliveryReliefSendingIvrScreen -> {
                        val action =
                            currentScreen.createSendIvrStartAction()
                        navigatorManager.performAction(currentScreen, action)
                    }
                    else -> {
                        // SMS認証画面かどうかで共通のアクションを作り分ける
                        val action =
                            RideICInputOneTimeScreen.createRideIcAction(currentScreen is SmsAuthenticationScreen)
                        navigatorManager.performAction(currentScreen, action)
                    }
                }
            }
            .map { it as NormalScreen }
    }

    // メニュー画面から旅行サイトのリンク情報を取得する
    fun getExternalTripSiteLinkInfo(): Observable<ExternalSiteLinkScreen> {
        return getMenuScreen()
            .flatMap {
                navigatorManager.performAction(it, it.ercA932Action())
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 開発用にクレジットカード情報を登録する
    fun registerCreditInformationForDevelopment(
        cardNumber: String,
        cardYear: String,
        cardMonth: String
    ): Observable<Screen> {
        // The card number, year and month are forwarded as raw strings. This only works when the
        // current screen is CreditCardInputScreen.
        return navigatorManager.observeCurrentScreen()
            .map { it as CreditCardInputScreen }
            .flatMap {
                navigatorManager.performAction(
                    it,
                    CreditCardInputScreen.createRegisterForDevelopmentAction(cardNumber, cardYear, cardMonth)
                )
            }
    }
}
