package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.parameter.SeatSelectParameter
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingMailScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.PersonalIdConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveChangeFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailSmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen

/**
 * Each method reads the current screen from NavigatorManager, performs one action on it, and casts
 * the result. A cast fails with ClassCastException, and the stream errors, when the screen is not
 * the expected type.
 */
class NavigatorClient(val navigatorManager: NavigatorManager) {

    /**
     * The confirm action on a TrainListScreen pages forward to later trains, and the result is
     * expected to be a train list again.
     */
    fun searchNextTrains(): Observable<TrainListScreen> = navigatorManager.observeCurrentScreen()
            .map { it as TrainListScreen }
            .flatMap { navigatorManager.performAction(it, it.buildConfirmAction()) }
            .map { it as TrainListScreen }

    /**
     * The detail action is used here to page back to earlier trains.
     */
    fun searchPreviousTrains(): Observable<TrainListScreen> = navigatorManager.observeCurrentScreen()
            .map { it as TrainListScreen }
            .flatMap { navigatorManager.performAction(it, it.buildDetailAction()) }
            .map { it as TrainListScreen }

    fun selectProduct(
            selectedProductValue: String,
            selectedSeatOptionValue: String,
            isChecked1: Boolean,
            isChecked2: Boolean,
            isChecked3: Boolean
    ): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as ProductSelectScreen }
            .flatMap {
                navigatorManager.performAction(
                        it,
                        it.createReserveAction(selectedProductValue, selectedSeatOptionValue, isChecked1, isChecked2, isChecked3)
                )
            }
            .map { it as NormalScreen }

    fun selectSecondTrain(action: Action): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as TrainListSecondScreen }
            .flatMap { navigatorManager.performAction(it, action) }
            .map { it as NormalScreen }

    fun selectSeat(
            parameter: SeatSelectParameter,
            isRetry: Boolean
    ): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as SeatSelectScreen }
            .flatMap { navigatorManager.performAction(it, it.createSelectSeatAction(parameter, isRetry)) }
            .map { it as NormalScreen }

    fun roundTripRefundScreen(): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as RoundTripConfirmScreen }
            .flatMap { navigatorManager.performAction(it, it.createModifyActionA()) }
            .map { it as NormalScreen }

    /**
     * This resumes the navigator rather than observing, so it may reload the current screen.
     */
    fun currentScreen(): Observable<Screen> = navigatorManager.resume()

    fun back(
            isRefresh: Boolean,
            isExpress: Boolean
    ): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // Screens that need more than one step, or a step chosen by the express flag,
                // return their own stream here; every other branch yields a single action that is
                // performed below.
                val action = when (it) {
                    is SeatNoVacantScreen -> it.createChangeAction()
                    is TrainTimeSearchScreen -> return@flatMap backFromTrainTimeSearch(isExpress)
                    is TrainNumberSearchScreen -> return@flatMap backFromTrainNumberSearch(isExpress)
                    is RefundConfirmScreen -> it.confirmAction
                    is ReserveChangeFeeConfirmScreen -> it.createChangeFeeAction()
                    is RideQrInfoScreen, is TicketingQrOnetimeScreen -> return@flatMap navigatorManager
                            .observeCurrentScreen()
                            .flatMap {
                                // This inner chain reads the current screen again instead of
                                // reusing the outer value, so the step taken depends on the screen
                                // shown at that moment: a RideQrInfoScreen uses its own back
                                // action, anything else gets a local back.
                                if (it is RideQrInfoScreen) navigatorManager.performAction(it, it.createBackAction())
                                else navigatorManager.performAction(it, LocalBackAction())
                            }
                            .flatMap {
                                // A local back from a TicketingQrOnetimeScreen can still leave a
                                // TicketingQrOnetimeScreen showing, so one more local back is
                                // taken; any other screen is passed through unchanged.
                                if (it is TicketingQrOnetimeScreen) navigatorManager.performAction(it, LocalBackAction())
                                else Observable.just(it)
                            }
                    is RefundPartFeeConfirmScreen -> it.createDefaultRefundAction()
                    is RefundPartConfirmScreen -> it.createConfirmAction()
                    is SpecialDiscountInfoScreen -> return@flatMap backFromSpecialDiscountInfo(isExpress)
                    is ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen -> it.createAuthAction()
                    is ConfirmationNumberNonDeliveryReliefSendingMailScreen -> it.createSendMailConfirmAction()
                    is ConfirmationNumberNonDeliveryReliefSendingIvrScreen -> it.createSendIvrConfirmAction()
                    is TrainListScreen -> if (it is TrainListSecondScreen) LocalBackAction() else return@flatMap navigatorManager.performAction(it, LocalBackAction())
                            .flatMap {
                                if (it is TrainListScreen) navigatorManager.performAction(it, LocalBackAction())
                                else Observable.just(it)
                            }
                    else -> LocalBackAction()
                }

                navigatorManager.performAction(it, action)
            }
            .groupBy { it is NormalScreen }
            .flatMap {
                if (it.key == true) return@flatMap it.flatMap { screen -> if (isRefresh) navigatorManager.resume() else Observable.just(screen) }
                it
            }

    /**
     * The identification is processed before the confirm action is built, and that action uses the
     * same identification type.
     */
    fun personalIdConfirm(identification: Identification): Observable<Screen> = navigatorManager.processIdentification(identification)
            .flatMap { navigatorManager.performAction(it, PersonalIdConfirmScreen.createPersonalIdConfirmAction(identification.type)) }

    fun registerUserInformation(): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, RegisterUserInformationScreen.createRegisterAction()) }

    fun editUserInformationScreen(
            type: CredentialType,
            pass: String
    ): Observable<EditUserInformationScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // The action differs depending on whether the current screen asks for SMS
                // authentication or another one-time code delivery.
                navigatorManager.performAction(
                        it,
                        EditUserInputOnetimeScreen.createEditUserOnetimeAction(type, pass, it is SmsAuthenticationScreen)
                )
            }
            .map { it as EditUserInformationScreen }

    /**
     * Only the next screen is handled, and it must be an ErrorScreen. An error that cannot be
     * recovered goes to the generic error handler. A recoverable one backs out of the error, and
     * if that lands on the menu, the navigator is resumed so the menu is freshly loaded.
     */
    fun errorScreen(): Observable<Screen> = navigatorManager.observeNextScreen()
            .map { it as ErrorScreen }
            .groupBy { it.isRecoverable }
            .flatMap {
                if (it.key != true) it.flatMap { navigatorManager.performAction(it, ErrorScreen.createErrorHandlerAction()) }
                else it
                        .flatMap { navigatorManager.performAction(it, it.createBackFromErrorAction()) }
                        .groupBy { it.isMenu }
                        .flatMap { group -> if (group.key == true) group.flatMap { navigatorManager.resume() } else group }
            }

    fun backCreditToEditUserInfo(): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, CreditCardInputScreen.createBackToEditUserInfoAction()) }
            .map { it as NormalScreen }

    fun inputOnetimeFromUnReachMail(onetimePassword: String): Observable<UnReachMailRegisterScreen> = navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailInputOnetimeScreen }
            .flatMap { navigatorManager.performAction(it, it.createActionWithNumber(onetimePassword, it is UnReachMailSmsAuthenticationScreen)) }
            .map { it as UnReachMailRegisterScreen }

    fun inputOnetimeFromSomeMailsUndeliveredForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // Only the mail and IVR relief screens accept a one-time code here. Any other
                // screen ends the stream with UnknownScreenFlowException rather than throwing a
                // ClassCastException.
                val action = when (it) {
                    is ConfirmationNumberNonDeliveryReliefSendingMailScreen -> it.createAuthMailAction(onetimePassword)
                    is ConfirmationNumberNonDeliveryReliefSendingIvrScreen -> it.createAuthIvrAction(onetimePassword)
                    else -> return@flatMap Observable.error<Screen>(UnknownScreenFlowException(String.format("%s is not support", it.javaClass.simpleName)))
                }

                navigatorManager.performAction(it, action)
            }
            .map { it as NormalScreen }

    fun backFromProductSelectLaunchedBySpecialDiscount(isBackFromSpecial: Boolean, isAllowBack: Boolean): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .map { it as ProductSelectScreen }
            .flatMap {
                // The back target depends on where the product select screen was opened from: the
                // top screen, or the special discount screen.
                val action = if (!isBackFromSpecial) it.createBackToTop(isAllowBack) else it.createBackToSpecialDiscount(isAllowBack)
                navigatorManager.performAction(it, action)
            }

    fun editUserInputCheckForPhoneNumber(
            phoneNumber: String,
            credentialType: CredentialType
    ): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, EditUserInformationScreen.createPhoneNumberCheckAction(phoneNumber, credentialType)) }
            .map { it as NormalScreen }

    fun integrativeLogin(
            rememberLogin: Boolean,
            userId: String,
            password: String,
            siteName: String,
            navigatorHostSwitcher: (CredentialType) -> Unit
    ): Observable<Pair<CredentialType, Screen>> {
        // A 12-character user ID is treated as a J-WEST account
        var type = if (userId.length == 12) {
            CredentialType.J_WEST
        } else {
            CredentialType.EXPRESS_RESERVE
        }

        // The host is switched before the first login so that the request goes to the service that
        // matches the guessed account type.
        navigatorHostSwitcher(type)

        return navigatorManager.login(rememberLogin, type, userId, password, siteName)
            .flatMap {
                // An ExpressReserve login that ends on an ErrorScreen is tried once more as
                // J-WEST, with the host switched first. A J-WEST attempt is never retried, and the
                // second result is returned even if it is also an error.
                if (it is ErrorScreen && type == CredentialType.EXPRESS_RESERVE) {
                    type = CredentialType.J_WEST
                    navigatorHostSwitcher(type)
                    return@flatMap navigatorManager.login(rememberLogin, type, userId, password, siteName)
                }

                Observable.just(it)
            }
            .map { Pair(type, it) }
    }

    fun inputOnetimeFromTicketingQr(onetimePassword: String): Observable<TicketingQrInfoScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(
                        it,
                        TicketingQrOnetimeScreen.createTicketingQrOnetimeAction(onetimePassword, it is SmsAuthenticationScreen)
                )
            }
            .map { it as TicketingQrInfoScreen }

}
