package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.screen.DeviceTokenRegisteredScreen
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingMailScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.registration.TermsAgreementScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.RegisterTokenCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen

class NavigatorClient(val navigatorManager: NavigatorManager) {

    /**
     * The action is built statically and sent from whatever screen is current, so the caller must
     * already be on a screen where requesting a one-time number is valid. The result is cast to
     * NormalScreen, and any other screen type errors the stream.
     */
    fun requestOnetimeNumberByEmail(isResend: Boolean): Observable<NormalScreen> {
        return navigatorManager.currentScreen().flatMap { currentScreen ->
            navigatorManager.transition(currentScreen, RideICInputOneTimeScreen.requestOnetimeAction(isResend))
        }.map { it as NormalScreen }
    }

    /**
     * Needs no current screen; the list is fetched directly by device token and user id, and the
     * result is cast to ReserveListScreen.
     */
    fun reservationListScreenBeforeAuthentication(deviceToken: String, userId: String): Observable<ReserveListScreen> {
        return navigatorManager.reservationListBeforeAuthentication(deviceToken, userId)
            .map { it as ReserveListScreen }
    }

    fun changePassword(type: CredentialType, oldPass: String, newPass: String, confirm: String): Observable<Screen> {
        // Starts from the menu screen, so a password change is always issued from the menu
        // regardless of the current screen.
        return menuScreen().flatMap { s ->
            navigatorManager.transition(s, s.changePasswordAction(type, oldPass, newPass, confirm))
        }
    }

    fun inputOnetimeFromAllMailsUndeliveredForNonDeliveryRelief(
        onetimePassword: String,
        credentialType: CredentialType
    ): Observable<NormalScreen> {
        // The current screen is cast before the action is built. If the user is on any other
        // screen, the stream errors with ClassCastException instead of UnknownScreenFlowException.
        return navigatorManager.currentScreen()
            .map { it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen }
            .flatMap { s ->
                navigatorManager.transition(s, s.inputOnetimeAction(onetimePassword, credentialType))
            }.map { it as NormalScreen }
    }

    fun reserveNonReservedSeat(): Observable<NormalScreen> {
        // Valid only while the current screen is SeatNoVacantScreen; any other screen fails the
        // cast and errors the stream.
        return navigatorManager.currentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { s ->
                navigatorManager.transition(s, s.reserveNonReservedSeatAction())
            }.map { it as NormalScreen }
    }

    fun editSmartExUserInputCheck(
        list: List<MailAddressInfo>,
        phoneNumber: String,
        updatePhoneNumber: Boolean,
        nameKana: String,
        nameKanji: String,
        pref: Int?,
        city: String?,
        street: String?,
        zipCode: String?,
        building: String?,
        isSexNull: Boolean,
        sex: String?,
        birthYear: String,
        birthMonth: String,
        birthDay: String,
        mailIs: Boolean,
        iosFlg: Boolean?,
        andFlg: Boolean?,
        smsFlg: Boolean?,
        adFlg: Boolean?,
        confirmNumberNoticeType: String,
        jrSn: Boolean,
        jrTime: Boolean,
        trainDelayMinTime: String,
        trainDelayNoticeTiming: String,
        jrTouka: Boolean,
        jrKyusyu: Boolean,
        selectedMembership: MembershipStatusType?
    ): Observable<NormalScreen> {
        // All form values are passed through unchanged, and validation happens in the built action
        // or on the server. The result is cast to NormalScreen.
        return navigatorManager.currentScreen().flatMap { screen ->
            navigatorManager.transition(
                screen,
                EditUserInformationScreen.inputCheckAction(
                    list, phoneNumber, updatePhoneNumber, nameKana, nameKanji, pref, city, street, zipCode,
                    building, isSexNull, sex, birthYear, birthMonth, birthDay, mailIs, iosFlg, andFlg, smsFlg,
                    adFlg, confirmNumberNoticeType, jrSn, jrTime, trainDelayMinTime, trainDelayNoticeTiming,
                    jrTouka, jrKyusyu, selectedMembership
                )
            )
        }.map { it as NormalScreen }
    }

    fun inputOnetimeFromEditUserInfoForNonDeliveryRelief(
        onetimePassword: String,
        credentialType: CredentialType
    ): Observable<EditUserInformationScreen> {
        // Both the mail and the IVR relief screens are accepted. The final cast fails with
        // ClassCastException if the server answers with anything other than
        // EditUserInformationScreen.
        return navigatorManager.currentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.inputOnetimeFromEditUserInfoAction(onetimePassword, credentialType)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.inputOnetimeFromEditUserInfoAction(onetimePassword, credentialType)
                else -> {
                    // Unsupported screens become an error emission instead of a thrown exception,
                    // so the subscriber receives UnknownScreenFlowException carrying the screen's
                    // class name and no transition is attempted.
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.transition(s, action)
        }.map { it as EditUserInformationScreen }
    }

    fun rideICSpecifiedTransition(enabled: Boolean): Observable<Screen> {
        return navigatorManager.currentScreen().flatMap { currentScreen ->
            val action: Action = when (currentScreen) {
                is RegisterTokenCompleteScreen -> currentScreen.rideICSpecifiedTransition()
                is ReserveCompleteScreen -> currentScreen.rideICSpecifiedTransition()
                is ReserveDetailScreen -> currentScreen.rideICSpecifiedTransition(enabled)
                is RideQrInfoScreen -> currentScreen.rideICSpecifiedTransition(enabled)
                is TicketingQrOnetimeScreen -> currentScreen.rideICSpecifiedTransition(enabled)
                else -> {
                    // Only these five screen types define rideICSpecifiedTransition. The first two
                    // take no flag, so `enabled` has no effect when the current screen is
                    // RegisterTokenCompleteScreen or ReserveCompleteScreen.
                    val message = String.format(
                        "%s do not have a method of rideICSpecifiedTransition",
                        currentScreen.javaClass.simpleName
                    )
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.transition(currentScreen, action)
        }
    }

    fun inputOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // As with the other relief inputs, only mail or IVR relief screens are accepted, and other
        // screens emit UnknownScreenFlowException.
        return navigatorManager.currentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.inputOnetimeFromIssuanceOfQrCodeAction(onetimePassword)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.inputOnetimeFromIssuanceOfQrCodeAction(onetimePassword)
                else -> {
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.transition(s, action)
        }.map { it as NormalScreen }
    }

    fun editUserInformationFromMenu(credentialType: CredentialType, showDetail: Boolean): Observable<Screen> {
        return menuScreen().flatMap { s ->
            navigatorManager.transition(
                s,
                EditUserInformationScreen.showAction(credentialType == CredentialType.SMART_EX, showDetail)
            )
        }
    }

    fun editUserAuthConfirmNumber(type: CredentialType, pass: String): Observable<EditUserConfirmScreen> {
        // A result other than EditUserConfirmScreen fails the cast, for example when the server
        // rejects the one-time password with another screen.
        return navigatorManager.currentScreen().flatMap { s ->
            navigatorManager.transition(s, EditUserInputOnetimeScreen.authConfirmNumberAction(type, pass))
        }.map { it as EditUserConfirmScreen }
    }

    fun inputOnetimeFromPasswordResetForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // Only the IVR relief screen is accepted here; the mail relief screen fails the cast,
        // unlike the other non-delivery relief inputs.
        return navigatorManager.currentScreen()
            .map { it as ConfirmationNumberNonDeliveryReliefSendingIvrScreen }
            .flatMap { s ->
                navigatorManager.transition(s, s.inputOnetimeFromPasswordResetAction(onetimePassword))
            }.map { it as NormalScreen }
    }

    /**
     * Passed straight to the manager with no screen lookup and no cast, so any resulting Screen is
     * returned.
     */
    fun activate(activateParameters: String): Observable<Screen> {
        return navigatorManager.activate(activateParameters)
    }

    /**
     * The chain runs confirm, then device-token registration, then completion; a result that is
     * not an EditUserCompleteScreen fails with ClassCastException before the token step. The
     * completion step accepts either the complete screen or DeviceTokenRegisteredScreen, because
     * the registration step may land on either one. Any other screen throws, and the error reaches
     * the subscriber.
     */
    fun editUserConfirmScreen(CredentialType: CredentialType, deviceToken: String): Observable<MenuScreen> {
        return navigatorManager.currentScreen().flatMap { s ->
            navigatorManager.transition(s, EditUserConfirmScreen.confirmAction(CredentialType))
        }.map { it as EditUserCompleteScreen }
            .flatMap { screen ->
                navigatorManager.transition(screen, screen.registerDeviceTokenAction(deviceToken))
            }.flatMap { s ->
                val action: Action = when (s) {
                    is EditUserCompleteScreen -> s.completeAction()
                    is DeviceTokenRegisteredScreen -> s.completeAction()
                    else -> throw UnknownScreenFlowException()
                }
                navigatorManager.transition(s, action)
            }.map { it as MenuScreen }
    }

    fun inputOnetimeFromRideIcForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // Same screen rule as the other relief inputs: mail or IVR relief screens only, and any
        // other screen emits an error.
        return navigatorManager.currentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.inputOnetimeFromRideIcAction(onetimePassword)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.inputOnetimeFromRideIcAction(onetimePassword)
                else -> {
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.transition(s, action)
        }.map { it as NormalScreen }
    }

    fun roundTripRefundSOneWaycreen(): Observable<NormalScreen> {
        // Requires RoundTripConfirmScreen to be current, since the refund action comes from that
        // screen instance.
        return navigatorManager.currentScreen()
            .map { it as RoundTripConfirmScreen }
            .flatMap { s ->
                navigatorManager.transition(s, s.refundOneWayAction())
            }.map { it as NormalScreen }
    }

    fun agreeTerms(): Observable<Screen> {
        // The result is not cast, so callers receive whichever Screen follows agreement.
        return navigatorManager.currentScreen().flatMap { s ->
            navigatorManager.transition(s, TermsAgreementScreen.termsAgreementAction())
        }
    }

    fun editUserInformation(): Observable<Screen> {
        return navigatorManager.currentScreen().flatMap { s ->
            navigatorManager.transition(s, EditUserInformationScreen.editUserInformationAction())
        }
    }

    fun inputOnetimeFromRideQr(onetimePassword: String): Observable<RideQrInfoScreen> {
        return navigatorManager.currentScreen().flatMap { s ->
            navigatorManager.transition(
                s,
                TicketingQrOnetimeScreen.inputOnetimeAction(onetimePassword, s is SmsAuthenticationScreen)
            )
        }.map { it as RideQrInfoScreen }
    }
}
