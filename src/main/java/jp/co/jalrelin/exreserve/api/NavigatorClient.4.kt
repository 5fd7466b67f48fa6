package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryDetailScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryListScreen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderConfirmScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderUpdateScreen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel

/**
 * Every method starts from the screen the navigator manager reports as current and sends actions
 * through it. Casts with as check each expected screen. A mismatch ends the returned Observable
 * with a ClassCastException error instead of going on to the next step.
 */
class NavigatorClient(val navigatorManager: NavigatorManager) {

    /**
     * パスワードリマインダー用暗証番号変更、再発行完了
     * @param credentialType クレデンシャルタイプ
     * @param password 暗証番号
     * @param confirmPassword 暗証番号（確認用）
     * @param isReissue true：再発行、false：変更
     */
    fun remindPasswordUpdate(
        credentialType: CredentialType,
        password: String,
        confirmPassword: String,
        isReissue: Boolean
    ): Observable<Screen> {
        // Two actions run in a fixed order: submit the new password, then confirm it. The response
        // to the first is cast to PasswordReminderConfirmScreen. Any other response, such as an
        // input error screen, makes the stream fail with a ClassCastException before the confirm
        // action is sent.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    PasswordReminderUpdateScreen.createAction(
                        credentialType,
                        password,
                        confirmPassword
                    )
                )
            }
            // レスポンスに対して次のアクションを行う
            .map { it as PasswordReminderConfirmScreen }
            .flatMap {
                // isReissue is only used in this second action and picks reissue or change. The
                // first action is the same for both.
                navigatorManager.performAction(
                    it,
                    PasswordReminderConfirmScreen.createAction(
                        credentialType,
                        isReissue,
                    )
                )
            }
    }

    /**
     * 乗車ICワンタイム入力から確認番号不達救済画面への遷移
     */
    fun confirmationNumberNonDeliveryReliefTransitionForRideIc(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {

        // The action is built without reading the current screen. Only the screen that results is
        // checked, so the caller must already be on the ride IC one-time input screen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    RideICInputOneTimeScreen.createAction()
                )
            }
            // 遷移先の画面に変換する
            .map {
                it as ConfirmationNumberNonDeliveryReliefScreen
            }
    }

    /**
     * 全メール不達時の確認番号不達救済：ワンタイム要求
     * @param phoneNumber 電話番号
     */
    fun requestOnetimeFromAllMailsUndeliveredForNonDeliveryRelief(
        phoneNumber: String, isMobile: Boolean
    )
            : Observable<ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {


        // The current screen is cast before the action because the action is built from that
        // screen's own instance method. The cast after the action expects the same screen type to
        // come back with the one-time request applied.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map {
                it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
            }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createPhoneNumberAction(
                        phoneNumber, isMobile
                    )
                )
            }
            // 遷移先の画面に変換する
            .map {
                it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
            }
    }

    /**
     * 一部メール不達時のワンタイム入力から確認番号不達救済画面への遷移
     */
    fun confirmationNumberNonDeliveryReliefTransitionForSomeMailsUndelivered(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        // This works the same way as the ride IC version, but starts from the one-time input
        // screen for undelivered mail.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    UnReachMailInputOnetimeScreen.createAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    /**
     * 列車時刻検索画面から列車番号検索画面への遷移
     */
    fun trainNumberInputScreen(): Observable<TrainNumberSearchScreen> {
        // The current screen must be the time search screen. Otherwise the first cast fails and no
        // action is sent.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as TrainTimeSearchScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createNextAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as TrainNumberSearchScreen }
    }


    /**
     * お客さま情報編集からの確認番号不達救済：ワンタイム要求
     */
    fun requestOnetimeFromEditUserInfoForNonDeliveryRelief(isCustomer: Boolean): Observable<NormalScreen> {

        // Each request from the non-delivery relief screen differs only in which builder it calls
        // and which flag it passes: customer, reserve, reserve alt, auth, or sign up. Mixing up
        // two of them sends the request for the wrong flow.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createCustomerAction(
                        isCustomer
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as NormalScreen }
    }

    /**
     * 払いもどし確認画面
     * @param refundList 払いもどしリスト
     */
    fun confirmationRefundPart(refundList: List<RefundIndividualInfo>): Observable<RefundPartConfirmScreen> {

        // The refund list is turned into an action on the fee confirmation screen. If a different
        // screen is current, the stream errors before any request is made.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as RefundPartFeeConfirmScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createRefundAction(
                        refundList
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as RefundPartConfirmScreen }

    }

    /**
     * QRコード発行からの確認番号不達救済：ワンタイム要求
     */
    fun requestOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(isReserve: Boolean): Observable<NormalScreen> {

        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createReserveAction(
                        isReserve
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as NormalScreen }

    }


    /**
     * 予約重複画面のシーケンス
     * @param offsetCode 設備コード
     * @param nextType 次の画面遷移のタイプ
     * @param isLastScreen 最終画面であるかどうか
     */
    fun continueConflictReservation(
        offsetCode: EquipmentCode?,
        nextType: ReserveConflictViewModel.NextType,
        isLastScreen: Boolean,
    ): Observable<NormalScreen> {

        // The screen cast and the action are done by separate function objects. The client itself
        // is passed in, so the second step can make more calls through this client depending on
        // nextType and isLastScreen. A null offsetCode is passed through unchanged.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map(ContinueConflictReservation1)
            // 画面の移動に対して、アクションを行う
            .flatMap(
                ContinueConflictReservation2(
                    nextType = nextType,
                    offsetCode = offsetCode,
                    isLastScreen = isLastScreen,
                    navigatorClient = this
                )
            )
            // 遷移先の画面に変換する
            .map { it as NormalScreen }

    }


    /**
     * 列車検索
     */
    fun trainSearchScreen(): Observable<TrainTimeSearchScreen> {

        // This starts from the menu screen instead of the current screen. It can therefore be
        // called from any screen that can get back to the menu.
        return getMenuScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createNewReserveAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as TrainTimeSearchScreen }

    }

    /**
     * パスワード再設定からの確認番号不達救済：ワンタイム要求
     */
    fun requestOnetimeFromPasswordResetForNonDeliveryRelief(): Observable<NormalScreen> {

        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map {
                it as ConfirmationNumberNonDeliveryReliefScreen
            }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createSignUpAction()
                )
            }
            // 遷移先の画面に変換する
            .map {
                it as NormalScreen
            }
    }

    /**
     * 自由席確認画面から予約を続ける
     */
    fun continueReservationNonReservedSeat(isConfirmAction: Boolean)
            : Observable<NormalScreen> {

        // isConfirmAction is handed to the screen's action builder, and either outcome is accepted
        // as long as it is a NormalScreen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as NonReservedSeatConfirmScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap(
                {
                    navigatorManager.performAction(
                        it,
                        it.createConfirmAction(
                            isConfirmAction
                        )
                    )
                }
            )
            // 遷移先の画面に変換する
            .map { it as NormalScreen }

    }


    /**
     * 遷移可能な画面から列車時刻に遷移可能にする
     * 列車時刻の場合はそのまま列車時刻入力画面に行く
     */
    fun trainSearchScreenObservable(): Observable<TrainTimeSearchScreen> {
        // Normalizes whatever screen is current into the train time search screen. A menu goes
        // forward one step, a time search screen is used as it is, a number search screen is
        // handled by its own step, and any other screen goes back through the menu first. Each
        // branch must end on a TrainTimeSearchScreen, or the search that follows gets the wrong
        // screen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                when (it) {
                    is MenuScreen -> {
                        trainSearchScreen()
                    }
                    is TrainTimeSearchScreen -> {
                        // The screen is already where it needs to be, so no action is sent and no
                        // request is made.
                        Observable.just(it)
                    }
                    is TrainNumberSearchScreen -> {
                        // This subscribes to the current screen again instead of using the screen
                        // just matched. The result is cast with as, so if the step leaves any
                        // screen other than the time search screen, the stream ends with a
                        // ClassCastException error.
                        navigatorManager.observeCurrentScreen()
                            .flatMap(TrainSearchScreenObservable11(this))
                            .map { screen -> screen as TrainTimeSearchScreen }
                    }
                    else -> {
                        // Any screen not listed above is first reset to the menu. That makes the
                        // step after it always start from a known screen.
                        getMenuScreen()
                            .flatMap(TrainSearchScreenObservable13(this))
                    }
                }
            }
    }


    /**
     * 列車時刻検索
     * @param parameter 列車時刻検索条件
     */
    fun searchTrainTime(parameter: TrainTimeSearchParameter): Observable<Screen> {
        // The result stays a plain Screen with no cast. A search can end on the results screen or
        // on some other screen, and the caller has to check which one it got.
        return trainSearchScreenObservable()
            // 画面の移動に対して、アクションを行う
            .flatMap { screen ->
                navigatorManager.performAction(
                    screen,
                    screen.createSearchAction(parameter)
                )
            }
    }


    /**
     * 乗車ICからの確認番号不達救済：ワンタイム要求
     */
    fun requestOnetimeFromRideIcForNonDeliveryRelief(isReserveAlt: Boolean): Observable<NormalScreen> {

        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map {
                it as ConfirmationNumberNonDeliveryReliefScreen
            }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createReserveAltAction(
                        isReserveAlt
                    )
                )
            }
            // 遷移先の画面に変換する
            .map {
                it as NormalScreen
            }
    }


    /**
     * 仮押さえ画面から予約確認画面に遷移する
     */
    fun continueRoundTripReservation(): Observable<ReserveConfirmScreen> {

        // The temporary holding screen must be current. The next action is expected to lead to the
        // reservation confirm screen, and anything else fails the cast.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as ReserveTempHoldingScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createNextAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as ReserveConfirmScreen }

    }

    /**
     * 利用履歴、利用履歴詳細画面遷移
     * @param registerDate 登録日
     * @param registerTime 登録時刻
     */
    fun getUsageHistoryDetailScreen(
        registerDate: String,
        registerTime: String
    )
            : Observable<ChangeHistoryDetailScreen> {

        // The registered date and time are passed as strings exactly as received and together pick
        // one history entry on the list screen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as ChangeHistoryListScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.buildChangeAction(
                        registerDate, registerTime
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as ChangeHistoryDetailScreen }

    }

    /**
     * ＱＲチケッティング画面（ワンタイム系）を表示
     */
    fun requestOnetimeFromRideQr(isOneMore: Boolean): Observable<NormalScreen> {

        // The action comes from a static factory and does not depend on the current screen.
        // Whatever screen is showing gets this action, and only the result is checked, by casting
        // it to NormalScreen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    TicketingQrOnetimeScreen.createAction(
                        isOneMore
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as NormalScreen }
    }

    /**
     * クレジットカード情報入力
     * @param cardNumber カード番号
     * @param cardYear 有効期限（年）
     * @param cardMonth 有効期限（月）
     */
    fun registerCreditCard(
        cardNumber: String,
        cardYear: String,
        cardMonth: String
    ): Observable<Screen> {

        // No cast is made on the result. Both a success screen and an input error screen reach the
        // caller as a Screen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, CreditCardInputScreen.createAction(
                        cardNumber, cardYear, cardMonth
                    )
                )
            }
    }

    /**
     * 購入履歴一覧から利用履歴一覧へ遷移
     * @param reservedNumber 予約番号
     */
    fun getUsageHistoryListScreen(reservedNumber: String): Observable<ChangeHistoryListScreen> {
        // The reservation number picks which purchase entry's change history list to open. The
        // purchase history list screen must be current.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as PurchaseHistoryListScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, it.createDetailAction(reservedNumber)
                )
            }
            // 遷移先の画面に変換する
            .map { it as ChangeHistoryListScreen }
    }


    /**
     * 一部メール不達時の確認番号不達救済：ワンタイム要求
     */
    fun requestOnetimeFromSomeMailsUndeliveredForNonDeliveryRelief(isAuth: Boolean): Observable<NormalScreen> {

        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    it.createAuthAction(
                        isAuth
                    )
                )
            }
            // 遷移先の画面に変換する
            .map { it as NormalScreen }
    }


    /**
     * お客さま情報編集：入力チェック
     * @param list メールアドレスのリスト
     * @param phoneNumber 電話番号
     * @param isMailNotice メール通知の受信可否
     * @param userNameKana お客さま氏名(カナ)
     * @param birthDay 生年月日
     * @param userNameKanji お客さま漢字の氏名
     * @param userID お客さまID
     * @param modelName 機種名
     * @param gender 性別
     * @param isDmNotice DMの受信可否
     * @param postCode 郵便番号
     * @param isRecommend おすすめ情報の送信可否
     * @param isPushReceive プッシュ受信の受信可否
     * @param isSmsReceive SMSの受信可否
     * @param isInformationMail Information系メールの受信可否
     * @param isInformationMailSanyo Information系メールの受信可否
     * @param minDelayTime 最短遅延時分
     * @param confirmNumberNoticeType 確認番号通知方法
     * @param isAllowNoticeMail メール通知許可ON/OFF
     * @param isAllowRecommend おすすめ情報許可ON/OFF
     * @param isAllowPush プッシュ許可ON/OFF
     * @param isAllowSms SMS受信許可ON/OFF
     * @param trainDelayMinTime 最短遅延分数
     * @param trainDelayNoticeTiming 遅延通知タイミング
     * @param isMailCheck メール配信設定
     * @param isWestCheck 情報提供設定
     * @param membershipStatus 会員状態
     */
    fun editExpressUserInputCheck(
        list: List<MailAddressInfo>,
        phoneNumber: String,
        isMailNotice: Boolean,
        userNameKana: String?,
        birthDay: Int?,
        userNameKanji: String?,
        userID: String?,
        modelName: String?,
        gender: String?,
        isDmNotice: Boolean,
        postCode: String?,
        isRecommend: Boolean,
        isPushReceive: Boolean?,
        isSmsReceive: Boolean?,
        isInformationMail: Boolean?,
        isInformationMailSanyo: Boolean?,
        minDelayTime: Int?,
        confirmNumberNoticeType: String,
        isAllowNoticeMail: Boolean,
        isAllowRecommend: Boolean,
        isAllowPush: Boolean,
        isAllowSms: Boolean,
        trainDelayMinTime: String,
        trainDelayNoticeTiming: String,
        isMailCheck: Boolean,
        isWestCheck: Boolean,
        membershipStatus: MembershipStatusType?
        )
            : Observable<NormalScreen> {

        // This is an explicit RxJava Function, not a lambda, and it does the same thing as the
        // other flatMap steps. It forwards all the edit inputs in the same order as the factory's
        // parameters, and nullable values stay null. Because many parameters share a type,
        // swapping two Booleans or two Strings would still compile but send the wrong value.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap(object : Function<Screen, ObservableSource<out Screen>> {

                override fun apply(screen: Screen): ObservableSource<out Screen> {
                    return navigatorManager.performAction(
                        screen,
                        EditUserInformationScreen.createExpressUserInput(
                            list,
                            phoneNumber,
                            isMailNotice,
                            userNameKana,
                            birthDay,
                            userNameKanji,
                            userID,
                            modelName,
                            gender,
                            isDmNotice,
                            postCode,
                            isRecommend,
                            isPushReceive,
                            isSmsReceive,
                            isInformationMail,
                            isInformationMailSanyo,
                            minDelayTime,
                            confirmNumberNoticeType,
                            isAllowNoticeMail,
                            isAllowRecommend,
                            isAllowPush,
                            isAllowSms,
                            trainDelayMinTime,
                            trainDelayNoticeTiming,
                            isMailCheck,
                            isWestCheck,
                            membershipStatus
                            )
                    )
                }
            })
            // 遷移先の画面に変換する
            .map { it as NormalScreen }
    }


    /**
     * ICカード登録
     * @param idiNo IDi番号
     */
    fun icCardRegistration(
        idiNo: String
    ): Observable<EditUserInformationScreen> {
        // Two actions run in a row: register the IC card, then send the default action on the
        // screen that comes back. The result is cast to EditUserInformationScreen only after both
        // have finished. If the second action is left out, the caller receives the screen from the
        // middle of the flow.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, EditUserInformationScreen.createIcCardAction(idiNo)
                )
            }
            // 続けて次のアクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, EditUserInformationScreen.createDefaultAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as EditUserInformationScreen }
    }


}
