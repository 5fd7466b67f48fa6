package jp.co.jalrelin.exreserve.api

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen

class NavigatorClient(
    val navigatorManager: NavigatorManager
) {

    fun getTrainListScreen(parameter: TrainNumberSearchParameter): Observable<NormalScreen> {
        // The action is built from the train number input screen together with the search
        // parameter. The resulting screen is assumed to be a NormalScreen.
        return trainNumberInputScreenObservable()
            .flatMap { trainNumberInputScreen -> navigatorManager.performAction(trainNumberInputScreen, trainNumberInputScreen.buildAction(parameter)) }
            .map { it as NormalScreen }
    }

    // 領収書表示用のURIを組み立てる（宛名などはShift_JISでエンコードして付与する）
    fun getReceiptUri(
        applyNo: Int,
        companyName: String,
        name: String
    ): Observable<Uri> {
        // The base URI is the session key with the response's spApiUri appended directly, with no
        // separator, so the two values must already fit together. Each session and page identifier
        // is taken from the API response of the screen currently shown. The receipt URI therefore
        // only works while that screen's session is still current.
        return navigatorManager.observeCurrentScreen()
            .map { it.apiResponse }
            .map { response ->
                Uri.parse(navigatorManager.getSessionKey() + response.spApiUri)
                    .buildUpon()
                    .appendQueryParameter("_ActionID", "RSWP360AIDA005")
                    .appendQueryParameter("_PageID", "RSWP360A206")
                    .appendQueryParameter("_DataStoreID", response.dataStoreId)
                    .appendQueryParameter("_SeqNo", response.seqNo)
                    .appendQueryParameter("_ControlID", "RSWP360Control")
                    .appendQueryParameter("_WID", response.wid)
                    .appendQueryParameter("_WBSessionID", response.wbSessionId)
                    .appendQueryParameter("_WIDMode", response.widMode)
                    .appendQueryParameter("zzzzz1", response.zzzzz1)
                    .appendQueryParameter("AppSessionID", response.appSessionID)
                    .appendQueryParameter("c1", response.c1)
                    .appendQueryParameter("c2", response.c2)
                    .appendQueryParameter("K708", encodeBase64(companyName, "Shift_JIS"))
                    .appendQueryParameter("K709", encodeBase64(name, "Shift_JIS"))
                    .appendQueryParameter("K710", encodeBase64(applyNo.toString(), "Shift_JIS"))
                    .build()
            }
    }

    /**
     * This runs two requests in order: it sends the credentials with the confirmation number, then
     * submits whatever screen comes back. The second step does not check that the first step
     * actually reached the confirmation screen.
     */
    fun registerUserWithConfirmNumber(
        confirmNumber: String
    ): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserInformationScreen.createSmartExAction(
                    CredentialType.SMART_EX,
                    confirmNumber
                ))
            }
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserConfirmScreen.createSubmitAction())
            }
    }

    fun confirmPreOrderAcceptance(): Observable<Screen> {
        // This requires a PreOrderAdvanceInformationScreen to be showing, or the cast fails. The
        // next action confirms acceptance of the advance information.
        return navigatorManager.observeCurrentScreen()
            .map { it as PreOrderAdvanceInformationScreen }
            .flatMap { screen -> navigatorManager.performAction(screen, screen.createNextAction()) }
    }

    // メニュー画面 > 予約一覧画面を経由して、指定した予約の詳細画面へ遷移する
    fun getReservationDetailScreen(
        appliedNumber: Int
    ): Observable<ReserveDetailScreen> {
        // The result of the menu step is ignored, because reservationListScreen() opens the menu
        // again on its own. The menu is therefore requested twice before the detail action is
        // built from the list screen.
        return getMenuScreen()
            .flatMap { reservationListScreen() }
            .flatMap {
                // The applied number must match an entry on the list screen. If it does not, the
                // server returns another screen and the cast to ReserveDetailScreen fails.
                navigatorManager.performAction(it, it.buildActionWithNumber(appliedNumber))
            }
            .map { it as ReserveDetailScreen }
    }

    /**
     * The register action is sent from whatever screen is current, with no check of its type.
     */
    fun goToRegisterUserInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserInformationScreen.createRegisterAction())
            }
    }

    /**
     * Each supported screen reaches the partial refund confirmation through its own action. Any
     * other screen emits an UnknownScreenFlowException instead of sending an action. If the server
     * returns anything other than a RefundPartFeeConfirmScreen, the cast fails.
     */
    fun confirmRefundPart(): Observable<RefundPartFeeConfirmScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                when (screen) {
                    is ReserveDetailScreen -> navigatorManager.performAction(screen, screen.action049)
                    is RideQrInfoScreen -> navigatorManager.performAction(screen, screen.createAction049())
                    is TicketingQrOnetimeScreen -> navigatorManager.performAction(screen, screen.getThirdAction())
                    else -> Observable.error<Screen>(UnknownScreenFlowException(
                        String.format("%s is not support", screen::class.java.simpleName)
                    ))
                }
            }
            .map { it as RefundPartFeeConfirmScreen }
    }

    // 表示中の予約一覧画面から、指定した予約の詳細画面へ遷移する
    fun getReservationDetailScreenFromReserveListScreen(
        applicationNumber: Int
    ): Observable<ReserveDetailScreen> {
        // This works only while a ReserveListScreen is shown. Any other current screen makes the
        // first cast throw a ClassCastException, which ends up in the stream's onError.
        return navigatorManager.observeCurrentScreen()
            .map { it as ReserveListScreen }
            .flatMap { listScreen ->
                navigatorManager.performAction(listScreen, listScreen.buildActionWithNumber(applicationNumber))
            }
            .map { it as ReserveDetailScreen }
    }

    // 利用者情報を入力して会員登録を行う（確認画面・SMS認証画面の場合はさらに次へ進める）
    fun registerUserSmartEx(
        list: List<MailAddressInfo>,
        phoneNumber: String,
        mobilePhoneCheck: Boolean,
        nameKana: String,
        nameKanji: String,
        gender: GenderType,
        postCode: String,
        addressState: String,
        addressCity: String,
        addressLine: String,
        nearestShinkansenCheck: Boolean,
        nearestStation: StationCode,
        birthYear: String,
        birthMonth: String,
        birthDay: String,
        password: String,
        passwordConfirm: String,
        isReceiveNoticePush: Boolean,
        isReceiveNoticeMail: Boolean,
        isReceiveInformationMail: Boolean,
        informationMailTokai: Boolean,
        informationMailSanyo: Boolean,
        informationMailKyushu: Boolean,
        confirmNumberNoticeType: ConfirmNumberNoticeType,
        isNotRecieveMailtotr: Boolean,
        isReceiveTrainDelayNotice: Boolean,
        trainDelayMinTime: String,
        trainDelayNoticeTiming: String,
        noticeReceiveTypeTrainCheck: Boolean,
        isInputUserInfo: Boolean
    ): Observable<NormalScreen> {
        // A confirmation screen is submitted right away, and an SMS authentication screen gets the
        // register action again. Any other result, such as a screen showing input errors, is
        // returned as it is. Callers must therefore check which screen type they received.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserInformationScreen.createRegisterUserAction(
                    list,
                    phoneNumber,
                    mobilePhoneCheck,
                    nameKana,
                    nameKanji,
                    gender,
                    postCode,
                    addressState,
                    addressCity,
                    addressLine,
                    nearestShinkansenCheck,
                    nearestStation,
                    birthYear,
                    birthMonth,
                    birthDay,
                    password,
                    passwordConfirm,
                    isReceiveNoticePush,
                    isReceiveNoticeMail,
                    isReceiveInformationMail,
                    informationMailTokai,
                    informationMailSanyo,
                    informationMailKyushu,
                    confirmNumberNoticeType,
                    isNotRecieveMailtotr,
                    isReceiveTrainDelayNotice,
                    trainDelayMinTime,
                    trainDelayNoticeTiming,
                    noticeReceiveTypeTrainCheck,
                    isInputUserInfo
                ))
            }
            .flatMap { screen ->
                when (screen) {
                    is RegisterUserConfirmScreen -> navigatorManager.performAction(screen, RegisterUserConfirmScreen.createSubmitAction())
                    is SmsAuthenticationScreen -> navigatorManager.performAction(screen, RegisterUserInformationScreen.createRegisterAction())
                    else -> Observable.just(screen)
                }
            }
            .map { it as NormalScreen }
    }

    fun confirmationNumberNonDeliveryReliefTransitionForAllMailsUndelivered(): Observable<ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {
        // The current screen must be an UnReachMailScreen. The control action is expected to lead
        // to the relief screen used when every mail address is undelivered.
        return navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailScreen }
            .flatMap { screen -> navigatorManager.performAction(screen, screen.createControlAction()) }
            .map { it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen }
    }

    /**
     * The menu's action003 opens the reservation list. Both this method and
     * getReservationDetailScreen depend on that result being a ReserveListScreen.
     */
    fun reservationListScreen(): Observable<ReserveListScreen> {
        return getMenuScreen()
            .flatMap { navigatorManager.performAction(it, it.createModifyReserveAction003()) }
            .map { it as ReserveListScreen }
    }

    /**
     * This delegates directly to the manager's identify step, and any resulting screen type is
     * returned without a cast.
     */
    fun navigateByIdentification(identification: Identification): Observable<Screen> {
        return navigatorManager.identify(identification)
    }

    /**
     * This starts the edit-user one-time flow from whatever screen is current. The result is
     * expected to be the confirmation number non-delivery relief screen.
     */
    fun confirmationNumberNonDeliveryReliefTransitionForEditUserInfo(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, EditUserInputOnetimeScreen.createStartAction())
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    /**
     * The menu's action013 is expected to lead to the ride IC card information screen.
     */
    fun rideIcCardInfoScreen(): Observable<RideIcCardInfoScreen> {
        return getMenuScreen()
            .flatMap { navigatorManager.performAction(it, it.createModifyReserveAction013()) }
            .map { it as RideIcCardInfoScreen }
    }

    // 本人確認後、ワンタイムパスワード入力画面・SMS認証画面であれば再送信を行う
    fun remindPassword(identification: Identification): Observable<NormalScreen> {
        // The resend flag is false for the one-time password input screen and true for the SMS
        // authentication screen. Any other screen passes through unchanged. A screen that is not a
        // NormalScreen fails the final cast with a ClassCastException inside the stream.
        return navigatorManager.verifyIdentification(identification)
            .flatMap { screen ->
                when (screen) {
                    is PasswordReminderInputOnetimeScreen -> navigatorManager.performAction(screen, PasswordReminderInputOnetimeScreen.createResendAction(false))
                    is SmsAuthenticationScreen -> navigatorManager.performAction(screen, PasswordReminderInputOnetimeScreen.createResendAction(true))
                    else -> Observable.just(screen)
                }
            }
            .map { it as NormalScreen }
    }

    /**
     * This is the same relief transition, but started from the QR ticketing one-time flow.
     */
    fun confirmationNumberNonDeliveryReliefTransitionForIssuanceOfQrCode(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, TicketingQrOnetimeScreen.createStartAction())
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    // 表示中の画面に応じて、乗車用QR情報画面へのリスクベース認証遷移を行う
    fun riskBaseAuthenticationFromRideQr(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                when (screen) {
                    is ReserveDetailScreen, is SmsAuthenticationScreen, is RideQrInfoScreen -> {
                        return@flatMap navigatorManager.performAction(screen, RideQrInfoScreen.createStartAction())
                    }
                    is TicketingQrOnetimeScreen -> {
                        // A screen that is a TicketingQrOnetimeScreen needs two start actions in a
                        // row, each sent to the screen the previous step returned. The current
                        // screen is observed again first, so the first action goes to the freshest
                        // screen rather than the one matched above.
                        return@flatMap navigatorManager.observeCurrentScreen()
                            .flatMap { current -> navigatorManager.performAction(current, RideQrInfoScreen.createStartAction()) }
                            .flatMap { next -> navigatorManager.performAction(next, RideQrInfoScreen.createStartAction()) }
                    }
                    else -> Observable.error<Screen>(UnknownScreenFlowException(
                        String.format("%s is not support", screen::class.java.simpleName)
                    ))
                }
            }
    }

    /**
     * The last argument tells the submit action whether the one-time password arrived through SMS
     * authentication. It is true only when the current screen is a SmsAuthenticationScreen.
     */
    fun remindPasswordInputOnetime(credentialType: CredentialType, onetimePassword: String): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, PasswordReminderInputOnetimeScreen.createSubmitAction(
                    credentialType,
                    onetimePassword,
                    screen is SmsAuthenticationScreen
                ))
            }
            .map { it as NormalScreen }
    }

    /**
     * This is the same relief transition, but started from the password reminder one-time flow.
     */
    fun confirmationNumberNonDeliveryReliefTransitionForPasswordReset(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, PasswordReminderInputOnetimeScreen.createStartAction())
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

}
