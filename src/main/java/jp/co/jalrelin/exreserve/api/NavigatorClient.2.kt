package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.action.CopyCurrentStackAction
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.SpecialDiscountChangeType
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.rideic.IndividualTicket
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.creditcard.IdentificationRequestScreen
import jp.co.jalrelin.exreserve.screen.idreminder.IDReminderScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICGuidanceScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailCompleteScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen

/**
 * Each method reads the current screen, casts it to the type the step expects and performs one
 * action on it. The result is cast to the screen type that should follow. A mismatch at either
 * cast ends the stream with ClassCastException.
 */
class NavigatorClient(val navigatorManager: NavigatorManager) {

    /**
     * A MenuScreen is emitted as it is. Any other screen is cast to NormalScreen so that its menu
     * action can be performed, and the result must be a MenuScreen. A screen that is neither fails
     * with ClassCastException.
     */
    fun menuScreenObservable(): Observable<MenuScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { currentScreen -> if (currentScreen is MenuScreen) Observable.just(currentScreen) else Observable.just(currentScreen).map { it as NormalScreen }.flatMap { navigatorManager.perform(it, it.createMenuAction()) }.map { it as MenuScreen } }
    }

    fun checkInputRideICSpecified(tickets: List<IndividualTicket>): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.perform(currentScreen, currentScreen.buildSpecifiedAction(tickets)) }
                .map { it as NormalScreen }
    }

    fun registerRideICSpecified(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedConfirmScreen }
                .flatMap { currentScreen -> navigatorManager.perform(currentScreen, currentScreen.nextAction()) }
                .map { it as NormalScreen }
    }

    /**
     * The added card is passed apart from the existing cards list, so buildChangeAction is not
     * used here.
     */
    fun registerRideICCards(
            added: ICSpecifiedInfo,
            cards: List<ICSpecifiedInfo>
    ): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.perform(currentScreen, currentScreen.buildAddCardAction(added, cards)) }
                .map { it as NormalScreen }
    }

    /**
     * Both the before and after lists go to buildChangeAction, so the screen receives the full
     * edit rather than only the new entries.
     */
    fun registerRideICCardsFromEdit(
            before: List<ICSpecifiedInfo>,
            after: List<ICSpecifiedInfo>
    ): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.perform(currentScreen, currentScreen.buildChangeAction(before, after)) }
                .map { it as NormalScreen }
    }

    /**
     * This works from any screen, because no cast is applied before the action.
     */
    fun copyCurrentStack(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen -> navigatorManager.perform(screen, CopyCurrentStackAction()) }
    }

    /**
     * The result is left as Screen, with no cast, so the caller must handle whatever screen the
     * search returns.
     */
    fun getReSearchTrainListScreen(parameter: TrainTimeSearchParameter): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as TrainListScreen }
                .flatMap { screen -> navigatorManager.perform(screen, screen.buildSearchAction(parameter)) }
    }

    /**
     * The start screen comes from trainSearchScreenObservable rather than from the current screen
     * directly.
     */
    fun getNonReservedSeatTrainListScreen(parameter: TrainNonReservedSeatSearchParameter): Observable<NormalScreen> {
        return trainSearchScreenObservable()
                .flatMap { s -> navigatorManager.perform(s, s.createNonReservedSeatAction(parameter)) }
                .map { it as NormalScreen }
    }

    /**
     * selectEquipmentType may be null and is passed to createChangeAction unchanged.
     */
    fun changeReservationWithSpecialDiscountTransfer(changeType: SpecialDiscountChangeType, selectEquipmentType: SelectEquipmentType?): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as SpecialDiscountInfoScreen }
                .flatMap { s -> navigatorManager.perform(s, s.createChangeAction(changeType, selectEquipmentType)) }
                .map { it as NormalScreen }
    }

    fun completeReservation(
            credentialType: CredentialType,
            securityCode: String,
            trainPassInput: String?
    ): Observable<NormalScreen> {
        // Only two starting screens are accepted. From IdentificationRequestScreen a
        // LocalBackAction is performed first, and the result must then be a ReserveConfirmScreen.
        // Any other screen ends the stream with UnknownScreenFlowException carrying the screen's
        // class name.
        return navigatorManager.observeCurrentScreen()
                .flatMap { currentScreen ->
                    when (currentScreen) {
                        is IdentificationRequestScreen -> navigatorManager.perform(currentScreen, LocalBackAction())
                        is ReserveConfirmScreen -> Observable.just<Screen>(currentScreen)
                        else -> Observable.error<Screen>(UnknownScreenFlowException("${currentScreen::class.java.simpleName} is not support"))
                    }
                }
                .map { it as ReserveConfirmScreen }
                .flatMap { s ->
                    if (s.isNirugateExpress) {
                        // When isNirugateExpress is set, the action comes from createAction.
                        // Otherwise it comes from createSmartSubmitAction, with the same three
                        // inputs.
                        navigatorManager.perform(s, s.createAction(credentialType, securityCode, trainPassInput))
                    } else {
                        navigatorManager.perform(s, s.createSmartSubmitAction(credentialType, securityCode, trainPassInput))
                    }
                }
                .map { it as NormalScreen }
    }

    fun completeRefundPart(
            credentialType: CredentialType,
            securityCode: String
    ): Observable<RefundPartCompleteScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RefundPartConfirmScreen }
                .flatMap { screen -> navigatorManager.perform(screen, screen.createPaymentAction(credentialType, securityCode)) }
                .map { it as RefundPartCompleteScreen }
    }

    /**
     * The action is expected to return to the same one-time input screen, so both casts name
     * UnReachMailInputOnetimeScreen.
     */
    fun getOnetimeFromUnReachMail(isChecked: Boolean): Observable<UnReachMailInputOnetimeScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as UnReachMailInputOnetimeScreen }
                .flatMap { s -> navigatorManager.perform(s, s.createAction(isChecked)) }
                .map { it as UnReachMailInputOnetimeScreen }
    }

    fun registerUnReachMail(type: CredentialType, list: List<MailAddressInfo>): Observable<UnReachMailCompleteScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as UnReachMailRegisterScreen }
                .flatMap { screen -> navigatorManager.perform(screen, screen.buildAction(type, list)) }
                .map { it as UnReachMailCompleteScreen }
    }

    /**
     * The guidance screen's next action must lead to RideICSpecifiedScreen, or the final cast
     * fails.
     */
    fun childICUseConsent(): Observable<RideICSpecifiedScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICGuidanceScreen }
                .flatMap { currentScreen -> navigatorManager.perform(currentScreen, currentScreen.nextAction()) }
                .map { it as RideICSpecifiedScreen }
    }

    /**
     * 新規会員登録(EXPRESS予約) 会員登録情報入力画面
     */
    fun registerTemporaryUserExpress(
            list: List<MailAddressInfo>,
            phoneNumber: String,
            isPrivateNumber: Boolean,
            nameKanji: String,
            gender: GenderType,
            postCode: String,
            addressState: String,
            addressCity: String,
            addressLine: String,
            addressOption: Boolean,
            nearestStation: StationCode,
            password: String,
            passwordConfirm: String,
            isEmailInformation: Boolean,
            isEmailTrainLocation: Boolean,
            isEmailStopTrain: Boolean,
            isEmailDelayTrain: Boolean,
            isRecommendEmailInformationDisplay: Boolean,
            isChineseLanguageDisplay: Boolean,
            isInputMailAddressBlankDisplay: Boolean,
            confirmNumberNoticeType: ConfirmNumberNoticeType,
            isEmailNoticeNearestShinkansenDisplay: Boolean,
            isEmailNoticeNearestShinkansenSettable: Boolean,
            trainDelayMinTime: String,
            trainDelayNoticeTiming: String,
            isEmailNoticeSanyoShinkansenDisplay: Boolean,
            isEmailNoticeKyushuShinkansenDisplay: Boolean
    ): Observable<NormalScreen> {
        // A RegisterUserInformationScreen is passed on as it is. A RegisterUserConfirmScreen is
        // confirmed at once, and an SmsAuthenticationScreen gets the no-argument
        // RegisterUserInformationScreen action. Any other screen throws
        // UnknownScreenFlowException, which ends the stream with an error.
        return navigatorManager.observeCurrentScreen()
                .flatMap {
                    // The registration action is performed on whatever screen is current, with no
                    // type check first. The screen that comes back decides the next step below.
                    navigatorManager.perform(it, RegisterUserInformationScreen.createAction(
                            list,
                            phoneNumber,
                            isPrivateNumber,
                            nameKanji,
                            gender,
                            postCode,
                            addressState,
                            addressCity,
                            addressLine,
                            addressOption,
                            nearestStation,
                            password,
                            passwordConfirm,
                            isEmailInformation,
                            isEmailTrainLocation,
                            isEmailStopTrain,
                            isEmailDelayTrain,
                            isRecommendEmailInformationDisplay,
                            isChineseLanguageDisplay,
                            isInputMailAddressBlankDisplay,
                            confirmNumberNoticeType,
                            isEmailNoticeNearestShinkansenDisplay,
                            isEmailNoticeNearestShinkansenSettable,
                            trainDelayMinTime,
                            trainDelayNoticeTiming,
                            isEmailNoticeSanyoShinkansenDisplay,
                            isEmailNoticeKyushuShinkansenDisplay
                    ))
                }
                .flatMap { screen ->
                    when (screen) {
                        is RegisterUserInformationScreen -> Observable.just<Screen>(screen)
                        is RegisterUserConfirmScreen -> navigatorManager.perform(screen, RegisterUserConfirmScreen.createAction())
                        is SmsAuthenticationScreen -> navigatorManager.perform(screen, RegisterUserInformationScreen.createAction())
                        else -> throw UnknownScreenFlowException()
                    }
                }
                .map { it as NormalScreen }
    }

    /**
     * Two actions run in a row: the information action with EXPRESS_RESERVE and the confirm
     * number, then the confirm action on whatever screen the first one returns.
     */
    fun registerExpressReserveUser(confirmNumber: String): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { s -> navigatorManager.perform(s, RegisterUserInformationScreen.createAction(CredentialType.EXPRESS_RESERVE, confirmNumber)) }
                .flatMap { s -> navigatorManager.perform(s, RegisterUserConfirmScreen.createAction()) }
    }

    fun openIdReminder(credentialType: CredentialType): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { s -> navigatorManager.perform(s, IDReminderScreen.createAction(credentialType)) }
    }

    fun registerToken(
            token: String
    ): Observable<NormalScreen> {
        // The current screen must be a ReserveCompleteScreen; any other screen fails the stream
        // with a ClassCastException before the token is checked.
        return navigatorManager.observeCurrentScreen()//現在の画面

                .map { it as ReserveCompleteScreen }

                .groupBy { token.isNotEmpty() }
                .flatMap {
                    // The group key is the token's emptiness, fixed for the whole call, so every
                    // emitted screen goes down the same branch.
                    if (it.key == true) {
                        // A non-empty token is sent from the completion screen. If the reply is
                        // again a ReserveCompleteScreen, a LocalBackAction is performed on it, and
                        // any other screen is passed on as returned.
                        it.flatMap { screen -> navigatorManager.perform(screen, screen.createRegisterTokenAction(token)) }
                                .groupBy { screen -> screen is ReserveCompleteScreen }
                                .flatMap { group -> if (group.key == true) group.flatMap { screen -> navigatorManager.perform(screen, LocalBackAction()) } else group }
                    } else {
                        // Tokens that are empty skip the register action, so the stream is passed
                        // on with the current screen unchanged apart from this call.
                        it.hide()
                    }
                }

                .map { it as NormalScreen }
    }

}
