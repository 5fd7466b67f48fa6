/*
 * Drives the app's screen flow as RxJava chains that step from one server-backed screen to the
 * next. Most public methods read the current screen from the shared NavigatorManager, check or
 * cast it, have navigatorManager.performAction run one or more screen actions, and cast the result
 * to the screen type the caller expects. Each flatMap step starts from the screen emitted by the
 * step before, so the actions in a chain run strictly in order. Shared steps such as
 * getMenuScreen, trainSearchScreenObservable and the private back helpers first bring the flow to
 * a known screen, and other methods build on them. Branches on the current screen use when,
 * return@flatMap or groupBy on a Boolean key, and a screen with no branch ends the stream with
 * UnknownScreenFlowException. A few methods hand off directly to other NavigatorManager calls,
 * such as login, identify, activate, registerDevice or fetchAddress.
 */
package jp.co.jalrelin.exreserve.api

import android.net.Uri
import android.util.Base64
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.CopyCurrentStackAction
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.parameter.SeatSelectParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.model.reservation.SpecialDiscountChangeType
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.rideic.IndividualTicket
import jp.co.jalrelin.exreserve.screen.DeviceTokenRegisteredScreen
import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingMailScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.creditcard.IdentificationRequestScreen
import jp.co.jalrelin.exreserve.screen.external_site_link.ExternalSiteLinkScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryDetailScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryListScreen
import jp.co.jalrelin.exreserve.screen.history.HistoryTransitionScreen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.idreminder.IDReminderScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderConfirmScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderUpdateScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.registration.PersonalIdConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterTemporaryScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.registration.TermsAgreementScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RegisterTokenCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveChangeFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICGuidanceScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationConfirmScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailCompleteScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailSmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeConfirmScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel

/**
 * Each method reads the current screen, casts it to the type the step expects and performs one
 * action on it. The result is cast to the screen type that should follow. A mismatch at either
 * cast ends the stream with ClassCastException.
 *
 * Every method starts from the screen the navigator manager reports as current and sends actions
 * through it. Casts with as check each expected screen. A mismatch ends the returned Observable
 * with a ClassCastException error instead of going on to the next step.
 *
 * Each method reads the current screen from NavigatorManager, performs one action on it, and casts
 * the result. A cast fails with ClassCastException, and the stream errors, when the screen is not
 * the expected type.
 *
 * Each flow reads the screen from navigatorManager and runs its next action against it, so callers
 * get the screen that comes after that action.
 *
 * 画面遷移をObservableで提供するクライアント
 */
class NavigatorClient(
    val navigatorManager: NavigatorManager
) {

    // Base64-encodes the value in the given charset (UTF-8 when empty); returns the value unchanged on failure
    private fun encodeBase64(value: String, charsetName: String): String {
        var result = value
        try {
            // An empty charsetName selects UTF-8. Any other name is looked up with
            // Charset.forName; getReceiptUri passes "Shift_JIS" for all three of its encoded
            // values.
            val bytes = if (charsetName.isEmpty()) {
                value.toByteArray(Charsets.UTF_8)
            } else {
                value.toByteArray(Charset.forName(charsetName))
            }
            // Base64.DEFAULT sets neither NO_PADDING nor NO_WRAP, so the text keeps = padding and
            // line breaks. Example: "123" has the same three bytes in UTF-8 and Shift_JIS, so its
            // encoded text begins "MTIz".
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
        }
        return result
    }

    /**
     * Brings the flow to the train-number search screen from whatever screen is current. If that
     * screen is already current, it is emitted with no action. From the time search screen, one
     * next step is taken. From any other screen, the flow first reaches the menu and opens a new
     * reservation. getTrainListScreen depends on this helper.
     */
    private fun trainNumberInputScreenObservable(): Observable<TrainNumberSearchScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              // The MenuScreen case and the else case run the same two steps. The only difference
              // is that else calls getMenuScreen first, and that call fails if the current screen
              // is not a NormalScreen. In both cases the new-reserve result must be a
              // TrainTimeSearchScreen, and its createNextAction must lead to a
              // TrainNumberSearchScreen.
              when (it) {
                  is MenuScreen              -> Observable.just(it)
                                                  .flatMap { menu -> navigatorManager.performAction(menu, menu.createNewReserveAction()) }
                                                  .flatMap { screen ->
                                                      navigatorManager.performAction(screen, (screen as TrainTimeSearchScreen).createNextAction())
                                                          .map { next -> next as TrainNumberSearchScreen }
                                                  }
                  is TrainNumberSearchScreen -> Observable.just(it)
                  is TrainTimeSearchScreen   -> navigatorManager.performAction(it, it.createNextAction())
                                                  .map { next -> next as TrainNumberSearchScreen }
                  else                       -> getMenuScreen()
                                                  .flatMap { menu -> navigatorManager.performAction(menu, menu.createNewReserveAction()) }
                                                  .flatMap { screen ->
                                                      navigatorManager.performAction(screen, (screen as TrainTimeSearchScreen).createNextAction())
                                                          .map { next -> next as TrainNumberSearchScreen }
                                                  }
              }
          }

    /**
     * Returns true for the time search, number search and reservation conflict screens, and false
     * for any other screen. For example, a ReserveConflictScreen gives true and a MenuScreen gives
     * false.
     */
    private fun isConflictOrSearchScreen(screen: Screen): Boolean
        = screen is TrainTimeSearchScreen || screen is TrainNumberSearchScreen || screen is ReserveConflictScreen

    /**
     * Runs the special-discount screen's own createAction first. Then, only when enableConflict is
     * true, it takes one LocalBackAction on the resulting screen. When the flag is false, that
     * first result is emitted as it is. back() passes its isExpress argument as enableConflict.
     */
    private fun backFromSpecialDiscountInfoScreen(enableConflict: Boolean): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .map { it as SpecialDiscountInfoScreen }
          .flatMap { screen -> navigatorManager.performAction(screen, screen.createAction()) }
          .flatMap { screen ->
              if (enableConflict) navigatorManager.performAction(screen, LocalBackAction())
              else Observable.just<Screen>(screen)
          }

    /**
     * Starts with one LocalBackAction from whatever screen is current, then looks at where that
     * landed. Only a TrainTimeSearchScreen whose isRswp240Page() is true gets a further step. Any
     * other result is emitted unchanged, including a time search screen without that page.
     */
    private fun backFromTrainNumberInputScreen(enableConflict: Boolean): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
          .flatMap { from ->
              when {
                  // Within this case, isSpecifiedPage chooses between two paths. The round-trip
                  // modify path must land on ReserveTempHoldingScreen and may take one more local
                  // back. The plain modify path emits its result without a cast.
                  from is TrainTimeSearchScreen && from.isRswp240Page() ->
                      if(from.isSpecifiedPage){
                          navigatorManager.performAction(from, from.createModifyRoundTripAction())
                              .map { it as ReserveTempHoldingScreen }
                              .flatMap { tempHolding ->
                                  if (enableConflict) navigatorManager.performAction(tempHolding, LocalBackAction())
                                  else Observable.just<Screen>(tempHolding)
                              }
                      }else{
                          navigatorManager.performAction(from, from.createModifyAction())
                      }
                  else -> Observable.just(from)
              }
          }

    /**
     * Makes the same decision as backFromTrainNumberInputScreen, but starts on the time search
     * screen itself, so no first back is taken. The current screen must be a
     * TrainTimeSearchScreen.
     */
    private fun backFromTrainSearchScreen(enableConflict: Boolean): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .map { it as TrainTimeSearchScreen }
          .flatMap {
              when {
                  // The order of these cases matters. A screen that is not the isRswp240Page page
                  // only goes back one step, and isSpecifiedPage is checked only for that page.
                  // Example: isRswp240Page() true with isSpecifiedPage false selects
                  // createModifyAction.
                  it.isRswp240Page().not() -> navigatorManager.performAction(it, LocalBackAction())
                  it.isSpecifiedPage     -> {
                      // When enableConflict is true, one LocalBackAction follows the temp holding
                      // screen. When it is false, the ReserveTempHoldingScreen itself is emitted.
                      navigatorManager.performAction(it, it.createModifyRoundTripAction())
                              .map { next -> next as ReserveTempHoldingScreen }
                              .flatMap { tempHolding ->
                                  if (enableConflict) navigatorManager.performAction(tempHolding, LocalBackAction())
                                  else Observable.just<Screen>(tempHolding)
                              }
                  }
                  else                   -> navigatorManager.performAction(it, it.createModifyAction())
              }
          }

    /**
     * Uses the confirm screen's getNextAction. backToProductSelectFromConfirm sends the same
     * action but expects a ProductSelectScreen. Which of the two casts succeeds depends on the
     * screen the server returns at this point of the flow.
     */
    fun backToTempHoldingFromConfirm(): Observable<ReserveTempHoldingScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as ReserveConfirmScreen }
          .flatMap { navigatorManager.performAction(it, it.getNextAction()) }
          .map { it as ReserveTempHoldingScreen }

    /**
     * Reaches the menu first through getMenuScreen, so it can start from any NormalScreen. The
     * menu's createAuthActionA020 must then produce the push notification history list.
     */
    fun getPushNotificationHistoryInfo(): Observable<PushNotificationHistoryListScreen>
        = getMenuScreen()
          .flatMap { navigatorManager.performAction(it, it.createAuthActionA020()) }
          .map { it as PushNotificationHistoryListScreen }

    /**
     * Sends the sign-up card action from whatever screen is current, without checking its type.
     * registerCreditCard instead chooses between the modify and sign-up actions based on the page
     * response.
     */
    fun inputCreditCard(cardNumber: String, cardYear: String, cardMonth: String): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, CreditCardInputScreen.signUpCardAction(cardNumber, cardYear, cardMonth)) }

    /**
     * Runs two LocalBackActions in sequence. The second runs on the screen returned by the first,
     * and the screen after the second is emitted uncast.
     */
    fun goBackTwice()
            : Observable<Screen>
        = navigatorManager
        .observeCurrentScreen()
        .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
        .flatMap { navigatorManager.performAction(it, LocalBackAction()) }

    /**
     * Needs the history transition screen to be current, for example after
     * historyTransitionScreen(). The history transition action must then land on the purchase
     * history list.
     */
    fun historyListScreen(): Observable<PurchaseHistoryListScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as HistoryTransitionScreen }
          .flatMap { navigatorManager.performAction(it, it.createHistoryTransitionAction()) }
          .map { it as PurchaseHistoryListScreen }

    /**
     * Does not check the type of the current screen. EXPRESS_RESERVE and J_WEST use the
     * temporary-registration action, and SMART_EX uses the registration-complete action.
     */
    fun registerDeviceToken(credentialType: CredentialType, deviceToken: String): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              // This when is an expression with no else branch, so it must cover every
              // CredentialType constant. If a new constant is added, this code will not compile
              // until the constant gets a branch here.
              navigatorManager.performAction(it, when (credentialType) {
                  CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> RegisterTemporaryScreen.createAction(deviceToken)
                  CredentialType.SMART_EX                               -> RegisterUserCompleteScreen.createAction(deviceToken)
              })
          }

    /**
     * Runs the search again on a purchase history list that is already shown, using a new date
     * range. The four strings go to createSearchByDateAction as they are. The result must again be
     * a PurchaseHistoryListScreen.
     */
    fun getHistoryListScreen(
              startYearMonth: String,
              startDay: String,
              endYearMonth: String,
              endDay: String
    ): Observable<PurchaseHistoryListScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as PurchaseHistoryListScreen }
          .flatMap {
              navigatorManager.performAction(
                  it,
                  it.createSearchByDateAction(
                      startYearMonth,
                      startDay,
                      endYearMonth,
                      endDay
                  )
              )
          }
          .map { it as PurchaseHistoryListScreen }

    /**
     * If RegisterUserInformationScreen is current, its own IC card action is used. Any other
     * current screen gets RegisterUserICCardInputScreen's action instead. Either way, the result
     * must be a RegisterUserInformationScreen.
     */
    fun registerICCard(icCardNumber: String): Observable<RegisterUserInformationScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, when (it) {
              is RegisterUserInformationScreen -> RegisterUserInformationScreen.createIcCardAction(icCardNumber)
              else                                    -> RegisterUserICCardInputScreen.createAction(icCardNumber)
          }) }
          .map { it as RegisterUserInformationScreen }

    /**
     * Sends the edit screen's credential action whatever the current screen is. Only the result is
     * checked, and it must be an UnsubscribeConfirmScreen.
     */
    fun cancellationConfirmation(credentialType: CredentialType): Observable<UnsubscribeConfirmScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, EditUserInformationScreen.createCredentialAction(credentialType)) }
          .map { it as UnsubscribeConfirmScreen }

    /**
     * Goes through getMenuScreen, then runs the menu's history action. historyListScreen continues
     * from the HistoryTransitionScreen this emits.
     */
    fun historyTransitionScreen(): Observable<HistoryTransitionScreen>
        = getMenuScreen()
          .flatMap { navigatorManager.performAction(it, it.createHistoryAction()) }
          .map { it as HistoryTransitionScreen }

    /**
     * The completion screen of a ride IC designation must be current. Its nextAction must then
     * reopen RideICSpecifiedScreen.
     */
    fun registerPairRideICSpecified(): Observable<RideICSpecifiedScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as RideICSpecifiedCompleteScreen }
          .flatMap { navigatorManager.performAction(it, it.nextAction()) }
          .map { it as RideICSpecifiedScreen }

    /**
     * Three screens can start a reservation change, and each uses its own action. The detail
     * screen uses getAction008, the ride QR screen uses createQrAction, and the ticketing one-time
     * screen uses its cancelAction property. Any other screen gives UnknownScreenFlowException
     * with the class name, e.g. "MenuScreen is not support".
     */
    fun changeReservation(): Observable<NormalScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              when (it) {
                  is ReserveDetailScreen    -> navigatorManager.performAction(it, it.getAction008())
                  is RideQrInfoScreen       -> navigatorManager.performAction(it, it.createQrAction())
                  is TicketingQrOnetimeScreen -> navigatorManager.performAction(it, it.cancelAction)
                  else                        -> Observable.error(UnknownScreenFlowException("%s is not support".format(it.javaClass.simpleName)))
              }
          }
          .map { ( it as NormalScreen ) }

    /**
     * The temp holding screen must be current. The ticket type is passed to createRoundTripAction,
     * and the next screen is checked only as a NormalScreen.
     */
    fun getInputConditionTempHolding(ticketType: ReserveTicketType): Observable<NormalScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as ReserveTempHoldingScreen }
          .flatMap { navigatorManager.performAction(it, it.createRoundTripAction(ticketType)) }
          .map { it as NormalScreen }


    /**
     * Shared entry point for every flow that starts at the menu. A current MenuScreen is emitted
     * as it is, and no action runs. Any other screen must be a NormalScreen, and its createAction
     * must return the menu. A second call right after the first runs no action, as long as the
     * manager then reports the menu as current.
     */
    fun getMenuScreen(): Observable<MenuScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { currentScreen -> if (currentScreen is MenuScreen) Observable.just(currentScreen) else Observable.just(currentScreen).map { it as NormalScreen }.flatMap { navigatorManager.performAction(it, it.createAction()) }.map { it as MenuScreen } }
    }

    /**
     * The designation screen must be current, and buildSpecifiedAction gets the ticket list as it
     * was passed. The next screen is checked only as a NormalScreen.
     */
    fun checkInputRideICSpecified(tickets: List<IndividualTicket>): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.performAction(currentScreen, currentScreen.buildSpecifiedAction(tickets)) }
                .map { it as NormalScreen }
    }

    /**
     * Sends the confirm screen's nextAction. The result is cast only to NormalScreen.
     * registerPairRideICSpecified starts from RideICSpecifiedCompleteScreen.
     */
    fun registerRideICSpecified(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedConfirmScreen }
                .flatMap { currentScreen -> navigatorManager.performAction(currentScreen, currentScreen.nextAction()) }
                .map { it as NormalScreen }
    }

    fun registerRideICCards(
            added: ICSpecifiedInfo,
            cards: List<ICSpecifiedInfo>
    ): Observable<NormalScreen> {
        // added and cards are passed to buildAddCardAction unchanged. This method does not merge
        // or check the two.
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.performAction(currentScreen, currentScreen.buildAddCardAction(added, cards)) }
                .map { it as NormalScreen }
    }

    fun registerRideICCardsFromEdit(
            before: List<ICSpecifiedInfo>,
            after: List<ICSpecifiedInfo>
    ): Observable<NormalScreen> {
        // before and after go to buildChangeAction together. Nothing in them is compared here.
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICSpecifiedScreen }
                .flatMap { currentScreen -> navigatorManager.performAction(currentScreen, currentScreen.buildChangeAction(before, after)) }
                .map { it as NormalScreen }
    }

    /**
     * Sends CopyCurrentStackAction to whatever screen is current and emits the result uncast.
     */
    fun copyCurrentStack(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen -> navigatorManager.performAction(screen, CopyCurrentStackAction()) }
    }

    /**
     * Runs a time search again from the train list with the new parameter. Unlike
     * getTrainListScreen, the result is emitted as a plain Screen.
     */
    fun getReSearchTrainListScreen(parameter: TrainTimeSearchParameter): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as TrainListScreen }
                .flatMap { screen -> navigatorManager.performAction(screen, screen.buildSearchAction(parameter)) }
    }

    /**
     * Reaches the time search screen first through trainSearchScreenObservable. This lets it start
     * from the menu, either search screen or any NormalScreen, and then run the non-reserved seat
     * search.
     */
    fun getNonReservedSeatTrainListScreen(parameter: TrainNonReservedSeatSearchParameter): Observable<NormalScreen> {
        return trainSearchScreenObservable()
                .flatMap { s -> navigatorManager.performAction(s, s.createNonReservedSeatAction(parameter)) }
                .map { it as NormalScreen }
    }

    /**
     * selectEquipmentType may be null and is passed to createChangeAction as it is. The
     * special-discount screen must be current.
     */
    fun changeReservationWithSpecialDiscountTransfer(changeType: SpecialDiscountChangeType, selectEquipmentType: SelectEquipmentType?): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map { it as SpecialDiscountInfoScreen }
                .flatMap { s -> navigatorManager.performAction(s, s.createChangeAction(changeType, selectEquipmentType)) }
                .map { it as NormalScreen }
    }

    fun completeReservation(
            credentialType: CredentialType,
            securityCode: String,
            trainPassInput: String?
    ): Observable<NormalScreen> {
        // Accepts two starting screens. On the identification request screen, a LocalBackAction
        // runs first. The confirm screen itself is used as it is. Any other starting screen fails
        // with UnknownScreenFlowException before any submit is sent.
        return navigatorManager.observeCurrentScreen()
                .flatMap { currentScreen ->
                    when (currentScreen) {
                        is IdentificationRequestScreen -> navigatorManager.performAction(currentScreen, LocalBackAction())
                        is ReserveConfirmScreen -> Observable.just<Screen>(currentScreen)
                        else -> Observable.error<Screen>(UnknownScreenFlowException("${currentScreen::class.java.simpleName} is not support"))
                    }
                }
                .map { it as ReserveConfirmScreen }
                .flatMap { s ->
                    if (!s.isCardPage) {
                        // isCardPage decides which of the two submit actions runs. Both get the
                        // same credential type, security code and nullable trainPassInput.
                        // Example: a confirm screen with isCardPage true sends
                        // createAltSubmitAction.
                        navigatorManager.performAction(s, s.createSubmitAction(credentialType, securityCode, trainPassInput))
                    } else {
                        navigatorManager.performAction(s, s.createAltSubmitAction(credentialType, securityCode, trainPassInput))
                    }
                }
                .map { it as NormalScreen }
    }

    fun completeRefundPart(
            credentialType: CredentialType,
            securityCode: String
    ): Observable<RefundPartCompleteScreen> {
        // The partial refund confirm screen must be current. createPaymentAction takes the
        // credential type and security code, and only the partial refund completion screen is
        // accepted as the result.
        return navigatorManager.observeCurrentScreen()
                .map { it as RefundPartConfirmScreen }
                .flatMap { screen -> navigatorManager.performAction(screen, screen.createPaymentAction(credentialType, securityCode)) }
                .map { it as RefundPartCompleteScreen }
    }

    fun getOnetimeFromUnReachMail(isChecked: Boolean): Observable<UnReachMailInputOnetimeScreen> {
        // isChecked goes to the one-time screen's createAction. The result is cast to the same
        // UnReachMailInputOnetimeScreen type, so the flow stays on that screen.
        return navigatorManager.observeCurrentScreen()
                .map { it as UnReachMailInputOnetimeScreen }
                .flatMap { s -> navigatorManager.performAction(s, s.createAction(isChecked)) }
                .map { it as UnReachMailInputOnetimeScreen }
    }

    fun registerUnReachMail(type: CredentialType, list: List<MailAddressInfo>): Observable<UnReachMailCompleteScreen> {
        // The register screen builds its action from the credential type and the mail list. Only
        // UnReachMailCompleteScreen is accepted as the result.
        return navigatorManager.observeCurrentScreen()
                .map { it as UnReachMailRegisterScreen }
                .flatMap { screen -> navigatorManager.performAction(screen, screen.buildAction(type, list)) }
                .map { it as UnReachMailCompleteScreen }
    }

    fun childICUseConsent(): Observable<RideICSpecifiedScreen> {
        // The ride IC guidance screen must be current. Its nextAction must then open the
        // designation screen.
        return navigatorManager.observeCurrentScreen()
                .map { it as RideICGuidanceScreen }
                .flatMap { currentScreen -> navigatorManager.performAction(currentScreen, currentScreen.nextAction()) }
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
        // Sends the update action from whatever screen is current. The action is built from all
        // the arguments, in the order that createUpdateAction declares them.
        return navigatorManager.observeCurrentScreen()
                .flatMap {
                    // The result decides one more step. RegisterUserInformationScreen passes
                    // through unchanged. The confirm screen gets its confirm action. The SMS
                    // screen gets the confirm-number resend action. Any other screen throws
                    // UnknownScreenFlowException inside flatMap, and RxJava delivers that as the
                    // stream's error.
                    navigatorManager.performAction(it, RegisterUserInformationScreen.createUpdateAction(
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
                        is RegisterUserConfirmScreen -> navigatorManager.performAction(screen, RegisterUserConfirmScreen.createConfirmAction())
                        is SmsAuthenticationScreen -> navigatorManager.performAction(screen, RegisterUserInformationScreen.createConfirmNumberResendAction())
                        else -> throw UnknownScreenFlowException()
                    }
                }
                .map { it as NormalScreen }
    }

    fun registerExpressReserveUser(confirmNumber: String): Observable<Screen> {
        // Runs two fixed steps with no type checks. First comes the EXPRESS_RESERVE confirm-number
        // action, then the confirm action on whatever screen that produced. The last screen is
        // emitted uncast.
        return navigatorManager.observeCurrentScreen()
                .flatMap { s -> navigatorManager.performAction(s, RegisterUserInformationScreen.createConfirmNumberAction(CredentialType.EXPRESS_RESERVE, confirmNumber)) }
                .flatMap { s -> navigatorManager.performAction(s, RegisterUserConfirmScreen.createConfirmAction()) }
    }

    fun openIdReminder(credentialType: CredentialType): Observable<Screen> {
        // Opens the ID reminder for the given credential type from any current screen. The result
        // is emitted uncast.
        return navigatorManager.observeCurrentScreen()
                .flatMap { s -> navigatorManager.performAction(s, IDReminderScreen.createAuthAction(credentialType)) }
    }

    fun registerToken(
            token: String
    ): Observable<NormalScreen> {
        // The current screen must be a ReserveCompleteScreen, even when token is empty. groupBy on
        // token.isNotEmpty() acts as an if. The key depends only on token, so every emission of a
        // call falls into the same single group.
        return navigatorManager.observeCurrentScreen()//現在の画面

                .map { it as ReserveCompleteScreen }

                .groupBy { token.isNotEmpty() }
                .flatMap {
                    if (it.key == true) {
                        // For a non-empty token, the modify action is sent. If the server answers
                        // with a ReserveCompleteScreen again, one LocalBackAction follows; any
                        // other result passes on. Example: a non-empty token with a
                        // ReserveCompleteScreen reply takes two actions in total.
                        it.flatMap { screen -> navigatorManager.performAction(screen, screen.createModifyAction(token)) }
                                .groupBy { screen -> screen is ReserveCompleteScreen }
                                .flatMap { group -> if (group.key == true) group.flatMap { screen -> navigatorManager.performAction(screen, LocalBackAction()) } else group }
                    } else {
                        // For an empty token, no action runs and the completion screen itself is
                        // emitted. hide() turns the GroupedObservable into a plain Observable.
                        it.hide()
                    }
                }

                .map { it as NormalScreen }
    }

    fun getTrainListScreen(parameter: TrainNumberSearchParameter): Observable<NormalScreen> {
        // Uses trainNumberInputScreenObservable to reach the number search screen from any start.
        // It then searches with the given parameter, and the result must be a NormalScreen.
        return trainNumberInputScreenObservable()
            .flatMap { trainNumberInputScreen -> navigatorManager.performAction(trainNumberInputScreen, trainNumberInputScreen.createSearchAction(parameter)) }
            .map { it as NormalScreen }
    }

    // 領収書表示用のURIを組み立てる（宛名などはShift_JISでエンコードして付与する）
    fun getReceiptUri(
        applyNo: Int,
        companyName: String,
        name: String
    ): Observable<Uri> {
        // requireNotNull turns a missing page or response into IllegalArgumentException, which map
        // delivers as the stream's error. The URI is the session key joined directly with
        // response.spApiUri, followed by fixed and response-derived query parameters.
        // appendQueryParameter percent-encodes each value. The last three values are the Base64 of
        // their Shift_JIS bytes; for example, applyNo 123 becomes text starting "MTIz".
        return navigatorManager.observeCurrentScreen()
            .map { requireNotNull(it.page?.response) }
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

    fun registerUserWithConfirmNumber(
        confirmNumber: String
    ): Observable<Screen> {
        // Runs the same two steps as registerExpressReserveUser but with SMART_EX. First comes the
        // confirm-number action, then the confirm action on the resulting screen, and that result
        // is emitted uncast.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserInformationScreen.createConfirmNumberAction(
                    CredentialType.SMART_EX,
                    confirmNumber
                ))
            }
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserConfirmScreen.createConfirmAction())
            }
    }

    fun confirmPreOrderAcceptance(): Observable<Screen> {
        // The pre-order information screen must be current. Its createNextAction result is emitted
        // uncast.
        return navigatorManager.observeCurrentScreen()
            .map { it as PreOrderAdvanceInformationScreen }
            .flatMap { screen -> navigatorManager.performAction(screen, screen.createNextAction()) }
    }

    // メニュー画面 > 予約一覧画面を経由して、指定した予約の詳細画面へ遷移する
    fun getReservationDetailScreen(
        appliedNumber: Int
    ): Observable<ReserveDetailScreen> {
        // getMenuScreen makes sure the menu is current, but its value is ignored.
        // reservationListScreen() then runs its own getMenuScreen, which runs no action if the
        // manager already reports the menu, and opens the list.
        return getMenuScreen()
            .flatMap { reservationListScreen() }
            .flatMap {
                // appliedNumber selects the reservation in the list through buildActionWithNumber.
                // The result must be a ReserveDetailScreen.
                navigatorManager.performAction(it, it.buildActionWithNumber(appliedNumber))
            }
            .map { it as ReserveDetailScreen }
    }

    fun goToRegisterUserInformation(): Observable<Screen> {
        // Sends RegisterUserConfirmScreen's confirm action from any current screen and emits the
        // result uncast.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserConfirmScreen.createConfirmAction())
            }
    }

    fun confirmRefundPart(): Observable<RefundPartFeeConfirmScreen> {
        // Accepts the same three starting screens as changeReservation and refund. Each starts the
        // partial refund with its own action: getAction049, createAction049, or the thirdAction
        // property of the ticketing one-time screen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                when (screen) {
                    is ReserveDetailScreen -> navigatorManager.performAction(screen, screen.getAction049())
                    is RideQrInfoScreen -> navigatorManager.performAction(screen, screen.createAction049())
                    is TicketingQrOnetimeScreen -> navigatorManager.performAction(screen, screen.thirdAction)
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
        // Unlike getReservationDetailScreen, this does not go through the menu. The reservation
        // list must already be current.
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
        // Sends the SMART_EX registration action, then one follow-up chosen by the result. Unlike
        // registerTemporaryUserExpress, a result other than the confirm or SMS screen passes
        // through instead of failing. The final NormalScreen cast still fails for any screen that
        // is not a NormalScreen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, RegisterUserInformationScreen.createRegistrationAction(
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
                    is RegisterUserConfirmScreen -> navigatorManager.performAction(screen, RegisterUserConfirmScreen.createConfirmAction())
                    is SmsAuthenticationScreen -> navigatorManager.performAction(screen, RegisterUserInformationScreen.createConfirmNumberResendAction())
                    else -> Observable.just(screen)
                }
            }
            .map { it as NormalScreen }
    }

    fun confirmationNumberNonDeliveryReliefTransitionForAllMailsUndelivered(): Observable<ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {
        // The unreached-mail screen must be current. Its createControlAction must lead to the
        // relief screen for the case where all mails are undelivered.
        return navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailScreen }
            .flatMap { screen -> navigatorManager.performAction(screen, screen.createControlAction()) }
            .map { it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen }
    }

    fun reservationListScreen(): Observable<ReserveListScreen> {
        // Reaches the menu first and opens the reservation list with createModifyReserveAction003.
        // getReservationDetailScreen builds on this method.
        return getMenuScreen()
            .flatMap { navigatorManager.performAction(it, it.createModifyReserveAction003()) }
            .map { it as ReserveListScreen }
    }

    fun navigateByIdentification(identification: Identification): Observable<Screen> {
        // Hands the identification to navigatorManager.identify and returns its screens unchanged.
        return navigatorManager.identify(identification)
    }

    fun confirmationNumberNonDeliveryReliefTransitionForEditUserInfo(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        // Sends EditUserInputOnetimeScreen's initial action whatever the current screen is. The
        // result must be the relief screen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, EditUserInputOnetimeScreen.createInitialAction())
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    fun rideIcCardInfoScreen(): Observable<RideIcCardInfoScreen> {
        // Reaches the menu first, then opens the ride IC card information screen with
        // createModifyReserveAction013. registRideIcCardInfo continues from that screen.
        return getMenuScreen()
            .flatMap { navigatorManager.performAction(it, it.createModifyReserveAction013()) }
            .map { it as RideIcCardInfoScreen }
    }

    // 本人確認後、ワンタイムパスワード入力画面・SMS認証画面であれば再送信を行う
    fun remindPassword(identification: Identification): Observable<NormalScreen> {
        // Starts from navigatorManager.verifyIdentification, not from the current screen. The
        // one-time input screen gets a resend with false, and the SMS authentication screen gets a
        // resend with true. Any other screen goes straight to the NormalScreen cast.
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

    fun confirmationNumberNonDeliveryReliefTransitionForIssuanceOfQrCode(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        // Sends TicketingQrOnetimeScreen.defaultAction, a companion member, to any current screen.
        // The result must be the relief screen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, TicketingQrOnetimeScreen.defaultAction)
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    // 表示中の画面に応じて、乗車用QR情報画面へのリスクベース認証遷移を行う
    fun riskBaseAuthenticationFromRideQr(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                when (screen) {
                    is ReserveDetailScreen, is SmsAuthenticationScreen, is RideQrInfoScreen -> {
                        // The detail, SMS and ride QR screens all use the same companion
                        // createAction025, so they share one branch. The result is emitted uncast.
                        return@flatMap navigatorManager.performAction(screen, RideQrInfoScreen.createAction025())
                    }
                    is TicketingQrOnetimeScreen -> {
                        // Reads the current screen again instead of reusing screen. It then chains
                        // two createAction025 calls, the second running on the result of the
                        // first.
                        return@flatMap navigatorManager.observeCurrentScreen()
                            .flatMap { current -> navigatorManager.performAction(current, RideQrInfoScreen.createAction025()) }
                            .flatMap { next -> navigatorManager.performAction(next, RideQrInfoScreen.createAction025()) }
                    }
                    else -> Observable.error<Screen>(UnknownScreenFlowException(
                        String.format("%s is not support", screen::class.java.simpleName)
                    ))
                }
            }
    }

    fun remindPasswordInputOnetime(credentialType: CredentialType, onetimePassword: String): Observable<NormalScreen> {
        // The submit action is told whether the current screen is SMS authentication. This lets
        // one method serve both the one-time input screen and the SMS screen.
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

    fun confirmationNumberNonDeliveryReliefTransitionForPasswordReset(): Observable<ConfirmationNumberNonDeliveryReliefScreen> {
        // Sends PasswordReminderInputOnetimeScreen's start action to any current screen. The
        // result must be the relief screen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { screen ->
                navigatorManager.performAction(screen, PasswordReminderInputOnetimeScreen.createStartAction())
            }
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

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
        // Runs two steps. The update action is sent from any current screen and must produce a
        // PasswordReminderConfirmScreen. That screen's companion createAction then gets the
        // credential type and isReissue, and the final screen is emitted uncast.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    PasswordReminderUpdateScreen.createUpdateAction(
                        credentialType,
                        password,
                        confirmPassword
                    )
                )
            }
            // レスポンスに対して次のアクションを行う
            .map { it as PasswordReminderConfirmScreen }
            .flatMap {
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

        // Does not check the type of the starting screen. Only the result is checked, as the
        // relief screen.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    RideICInputOneTimeScreen.createControlAction()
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


        // Starts and ends on the same relief screen type. createPhoneNumberAction gets the phone
        // number and the isMobile flag, and the result must be that screen type again.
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
        // Like the other relief transitions, it sends a companion action without checking the
        // starting screen. This one uses UnReachMailInputOnetimeScreen.createControlAction.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    UnReachMailInputOnetimeScreen.createControlAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as ConfirmationNumberNonDeliveryReliefScreen }
    }

    /**
     * 列車時刻検索画面から列車番号検索画面への遷移
     */
    fun trainNumberInputScreen(): Observable<TrainNumberSearchScreen> {
        // Public one-step form of trainNumberInputScreenObservable. The time search screen must
        // already be current, and there is no fallback through the menu.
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

        // isCustomer goes to createCustomerAction on the relief screen. The next screen is checked
        // only as a NormalScreen.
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

        // refundList is passed unchanged to createRefundAction. The fee confirm screen must be
        // current, and the partial refund confirm screen must follow. completeRefundPart continues
        // from there.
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

        // isReserve goes to createReserveAction on the relief screen. The result is checked only
        // as a NormalScreen.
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

        // ContinueConflictReservation1 maps the current screen first.
        // ContinueConflictReservationNavigation then gets the next type, the equipment code, the
        // last-screen flag and this client. offsetCode may be null.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動
            .map(ContinueConflictReservation1)
            // 画面の移動に対して、アクションを行う
            .flatMap(
                ContinueConflictReservationNavigation(
                    type = nextType,
                    code = offsetCode,
                    flag = isLastScreen,
                    client = this
                )
            )
            // 遷移先の画面に変換する
            .map { it as NormalScreen }

    }


    /**
     * 列車検索
     */
    fun trainSearchScreen(): Observable<TrainTimeSearchScreen> {

        // Goes through the menu, then runs the new-reserve action. trainSearchScreenObservable
        // reaches the same screen from more starting points.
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

        // The relief screen must be current, and its createSignUpAction is sent. The next screen
        // is checked only as a NormalScreen.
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

        // isConfirmAction is passed to createConfirmAction. The non-reserved seat confirm screen
        // must be current.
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
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                // A menu goes through trainSearchScreen, which looks up the menu again and then
                // opens a new reservation. A time search screen is emitted with no action. A
                // number search screen reads the current screen again and passes it to
                // TrainSearchObservableNavigateBack, whose result must be the time search screen.
                when (it) {
                    is MenuScreen -> {
                        trainSearchScreen()
                    }
                    is TrainTimeSearchScreen -> {
                        Observable.just(it)
                    }
                    is TrainNumberSearchScreen -> {
                        navigatorManager.observeCurrentScreen()
                            .flatMap(TrainSearchObservableNavigateBack(this))
                            .map { screen -> screen as TrainTimeSearchScreen }
                    }
                    else -> {
                        // getMenuScreen fails when the current screen is not a NormalScreen. Only
                        // after it succeeds does TrainSearchObservableOpenTrainTimeSearch receive
                        // the menu.
                        getMenuScreen()
                            .flatMap(TrainSearchObservableOpenTrainTimeSearch(this))
                    }
                }
            }
    }


    /**
     * 列車時刻検索
     * @param parameter 列車時刻検索条件
     */
    fun searchTrainTime(parameter: TrainTimeSearchParameter): Observable<Screen> {
        // Goes through trainSearchScreenObservable first, so the search can start from any screen
        // that method accepts. The search result is emitted uncast.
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

        // isReserveAlt goes to createReserveAltAction on the relief screen. The result is checked
        // only as a NormalScreen.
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

        // From temp holding, createNextAction must lead to the reservation confirm screen.
        // completeReservation and backToProductSelectFromConfirm both start from that screen.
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

        // registerDate and registerTime select the entry on the change history list.
        // getUsageHistoryListScreen opens that list.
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

        // isOneMore picks the companion action through getActionByFlag.
        // transitionFromSendOneTimePassword sends the same action.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it,
                    TicketingQrOnetimeScreen.getActionByFlag(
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

        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                // The action depends on the current page's response. A ModifyCustomerApiResponse
                // selects modifyCardAction. Anything else selects signUpCardAction, including a
                // screen with no page, because a null response fails the is check.
                navigatorManager.performAction(
                    it, if (it.page?.response is ModifyCustomerApiResponse) CreditCardInputScreen.modifyCardAction(
                        cardNumber, cardYear, cardMonth
                    ) else CreditCardInputScreen.signUpCardAction(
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
        // reservedNumber goes to the purchase list's createDetailAction. The result must be the
        // change history list.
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

        // isAuth goes to createAuthAction on the relief screen. The result is checked only as a
        // NormalScreen.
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
        membershipStatus: MembershipStatusType? = null
        )
            : Observable<NormalScreen> {

        // Passes every argument, nullable ones included, to createLeaveMembershipAction from any
        // current screen. membershipStatus defaults to null. The explicit Function object works
        // the same as a lambda would.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap(object : Function<Screen, ObservableSource<out Screen>> {

                override fun apply(screen: Screen): ObservableSource<out Screen> {
                    return navigatorManager.performAction(
                        screen,
                        EditUserInformationScreen.createLeaveMembershipAction(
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
        // Runs two actions in order with no check between them. First comes the IDi number action,
        // then the identity verify action on whatever screen that produced. Only the final screen
        // is cast.
        return navigatorManager.observeCurrentScreen()
            // 画面の移動に対して、アクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, EditUserInformationScreen.createIdiNumberAction(idiNo)
                )
            }
            // 続けて次のアクションを行う
            .flatMap {
                navigatorManager.performAction(
                    it, EditUserInformationScreen.createIdentityVerifyAction()
                )
            }
            // 遷移先の画面に変換する
            .map { it as EditUserInformationScreen }
    }

    fun requestOnetimeNumberByEmail(isResend: Boolean): Observable<NormalScreen> {
        // isResend goes to RideICInputOneTimeScreen.createConfirmAction. The current screen is not
        // checked.
        return navigatorManager.observeCurrentScreen().flatMap { currentScreen ->
            navigatorManager.performAction(currentScreen, RideICInputOneTimeScreen.createConfirmAction(isResend))
        }.map { it as NormalScreen }
    }

    fun reservationListScreenBeforeAuthentication(deviceToken: String, userId: String): Observable<ReserveListScreen> {
        // The device registration goes through the manager rather than through a screen action.
        // Its result must be the reservation list.
        return navigatorManager.registerDevice(deviceToken, userId)
            .map { it as ReserveListScreen }
    }

    fun changePassword(type: CredentialType, oldPass: String, newPass: String, confirm: String): Observable<Screen> {
        // Goes through the menu first. createChangePasswordAction gets the old, new and confirm
        // passwords as given, and the result is emitted uncast.
        return getMenuScreen().flatMap { s ->
            navigatorManager.performAction(s, s.createChangePasswordAction(type, oldPass, newPass, confirm))
        }
    }

    fun inputOnetimeFromAllMailsUndeliveredForNonDeliveryRelief(
        onetimePassword: String,
        credentialType: CredentialType
    ): Observable<NormalScreen> {
        // The all-mails-undelivered relief screen must be current. createNumberAction gets the
        // one-time password and credential type.
        return navigatorManager.observeCurrentScreen()
            .map { it as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen }
            .flatMap { s ->
                navigatorManager.performAction(s, s.createNumberAction(onetimePassword, credentialType))
            }.map { it as NormalScreen }
    }

    fun reserveNonReservedSeat(): Observable<NormalScreen> {
        // SeatNoVacantScreen offers several actions. This method uses the tertiary one;
        // reSelectTrain uses the secondary, backFromSeatNoVacant the primary, and
        // reSelectSeatAndItemAction the change action.
        return navigatorManager.observeCurrentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { s ->
                navigatorManager.performAction(s, s.createTertiaryAction())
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
        selectedMembership: MembershipStatusType? = null
    ): Observable<NormalScreen> {
        // Passes all arguments in order to createCancelMembershipAction. The nullable ones go
        // through unchanged, and selectedMembership defaults to null.
        return navigatorManager.observeCurrentScreen().flatMap { screen ->
            navigatorManager.performAction(
                screen,
                EditUserInformationScreen.createCancelMembershipAction(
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
        // The mail and IVR sending screens each build their own credential action from the same
        // password and type.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.createSendMailByCredentialAction(onetimePassword, credentialType)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.createSendIvrByCredentialAction(onetimePassword, credentialType)
                else -> {
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    // Any other screen leaves flatMap early with this error, before an action is
                    // built or sent.
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            // This line is reached only for the two supported screens. The result must be an
            // EditUserInformationScreen.
            navigatorManager.performAction(s, action)
        }.map { it as EditUserInformationScreen }
    }

    fun rideICSpecifiedTransition(enabled: Boolean): Observable<Screen> {
        return navigatorManager.observeCurrentScreen().flatMap { currentScreen ->
            val action: Action = when (currentScreen) {
                is RegisterTokenCompleteScreen -> currentScreen.createRegisterAction()
                is ReserveCompleteScreen -> currentScreen.createReturnAction()
                is ReserveDetailScreen -> currentScreen.getActionByFlag(enabled)
                is RideQrInfoScreen -> currentScreen.createConditionalAction(enabled)
                is TicketingQrOnetimeScreen -> currentScreen.getNoticeAction(enabled)
                else -> {
                    // Only these five screen types lead to the ride IC designation. The first two
                    // take no flag, so `enabled` has no effect when the current screen is
                    // RegisterTokenCompleteScreen or ReserveCompleteScreen.
                    val message = String.format(
                        "%s do not have a method of rideICSpecifiedTransition",
                        currentScreen.javaClass.simpleName
                    )
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            // enabled reaches the action only for the detail, ride QR and ticketing one-time
            // screens. The result is emitted uncast.
            navigatorManager.performAction(currentScreen, action)
        }
    }

    fun inputOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // Follows the same mail-or-IVR pattern as
        // inputOnetimeFromEditUserInfoForNonDeliveryRelief, but uses the reserve actions. Only the
        // one-time password is passed.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.createReserveMailAction(onetimePassword)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.createReserveIvrAction(onetimePassword)
                else -> {
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.performAction(s, action)
        }.map { it as NormalScreen }
    }

    fun editUserInformationFromMenu(credentialType: CredentialType, showDetail: Boolean): Observable<Screen> {
        // The first flag is true only for SMART_EX, and showDetail is passed as the second.
        // Example: J_WEST with showDetail true sends (false, true).
        return getMenuScreen().flatMap { s ->
            navigatorManager.performAction(
                s,
                EditUserInformationScreen.createCustomerChangeAction(credentialType == CredentialType.SMART_EX, showDetail)
            )
        }
    }

    fun editUserAuthConfirmNumber(type: CredentialType, pass: String): Observable<EditUserConfirmScreen> {
        // EditUserInputOnetimeScreen.createPasswordAction must lead to the confirm screen.
        // editUserConfirmScreen continues from there.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            navigatorManager.performAction(s, EditUserInputOnetimeScreen.createPasswordAction(type, pass))
        }.map { it as EditUserConfirmScreen }
    }

    fun inputOnetimeFromPasswordResetForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // Only the IVR sending screen is accepted here. The other inputOnetime...NonDeliveryRelief
        // methods also accept the mail sending screen.
        return navigatorManager.observeCurrentScreen()
            .map { it as ConfirmationNumberNonDeliveryReliefSendingIvrScreen }
            .flatMap { s ->
                navigatorManager.performAction(s, s.createSignUpIvrAction(onetimePassword))
            }.map { it as NormalScreen }
    }

    fun activate(activateParameters: String): Observable<Screen> {
        // Hands the parameter string to navigatorManager.activate and returns its screens
        // unchanged.
        return navigatorManager.activate(activateParameters)
    }

    fun editUserConfirmScreen(CredentialType: CredentialType, deviceToken: String): Observable<MenuScreen> {
        // The confirm action must lead to EditUserCompleteScreen, which then sends the
        // device-token action. If that returns EditUserCompleteScreen, the customer modify action
        // follows; if it returns DeviceTokenRegisteredScreen, that screen's register action
        // follows. Anything else throws UnknownScreenFlowException, and the last result must be
        // the menu.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            navigatorManager.performAction(s, EditUserConfirmScreen.buildConfirmAction(CredentialType))
        }.map { it as EditUserCompleteScreen }
            .flatMap { screen ->
                navigatorManager.performAction(screen, screen.createDeviceTokenAction(deviceToken))
            }.flatMap { s ->
                val action: Action = when (s) {
                    is EditUserCompleteScreen -> s.createCustomerModifyAction()
                    is DeviceTokenRegisteredScreen -> s.buildRegisterAction()
                    else -> throw UnknownScreenFlowException()
                }
                // Runs the action the when above picked, on the screen that produced it.
                navigatorManager.performAction(s, action)
            }.map { it as MenuScreen }
    }

    fun inputOnetimeFromRideIcForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> {
        // Uses the modify actions for the mail and IVR sending screens. Any other screen ends with
        // UnknownScreenFlowException.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            val action: Action = when (s) {
                is ConfirmationNumberNonDeliveryReliefSendingMailScreen ->
                    s.createModifyMailAction(onetimePassword)
                is ConfirmationNumberNonDeliveryReliefSendingIvrScreen ->
                    s.createModifyIvrAction(onetimePassword)
                else -> {
                    val message = String.format("%s is not support", s.javaClass.simpleName)
                    return@flatMap Observable.error<Screen>(UnknownScreenFlowException(message))
                }
            }
            navigatorManager.performAction(s, action)
        }.map { it as NormalScreen }
    }

    fun roundTripRefundSOneWaycreen(): Observable<NormalScreen> {
        // Sends createModifyActionB on the round-trip confirm screen. roundTripRefundScreen sends
        // createModifyActionA from the same screen.
        return navigatorManager.observeCurrentScreen()
            .map { it as RoundTripConfirmScreen }
            .flatMap { s ->
                navigatorManager.performAction(s, s.createModifyActionB())
            }.map { it as NormalScreen }
    }

    fun agreeTerms(): Observable<Screen> {
        // Sends TermsAgreementScreen's companion action from any screen and emits the result
        // uncast.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            navigatorManager.performAction(s, TermsAgreementScreen.buildAction())
        }
    }

    fun editUserInformation(): Observable<Screen> {
        // Sends the same notify action as openEditUserInformation.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            navigatorManager.performAction(s, EditUserInformationScreen.createNotifyAction())
        }
    }

    fun inputOnetimeFromRideQr(onetimePassword: String): Observable<RideQrInfoScreen> {
        // The SMS flag is taken from the current screen. inputOnetimeFromTicketingQr sends the
        // same action but expects a TicketingQrInfoScreen instead of a RideQrInfoScreen.
        return navigatorManager.observeCurrentScreen().flatMap { s ->
            navigatorManager.performAction(
                s,
                TicketingQrOnetimeScreen.createNumberAction(onetimePassword, s is SmsAuthenticationScreen)
            )
        }.map { it as RideQrInfoScreen }
    }

    /**
     * buildConfirmAction on the list must return another TrainListScreen, so the flow stays on a
     * list.
     */
    fun searchNextTrains(): Observable<TrainListScreen> = navigatorManager.observeCurrentScreen()
            .map { it as TrainListScreen }
            .flatMap { navigatorManager.performAction(it, it.buildConfirmAction()) }
            .map { it as TrainListScreen }

    /**
     * Works like searchNextTrains but uses buildDetailAction.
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
                // The three check flags go to createReserveAction by position. showSeatTable
                // passes the same kind of values to createReserveActionSeparated.
                navigatorManager.performAction(
                        it,
                        it.createReserveAction(selectedProductValue, selectedSeatOptionValue, isChecked1, isChecked2, isChecked3)
                )
            }
            .map { it as NormalScreen }

    /**
     * The caller supplies the action. Only the starting screen's type is checked before the action
     * runs.
     */
    fun selectSecondTrain(action: Action): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as TrainListSecondScreen }
            .flatMap { navigatorManager.performAction(it, action) }
            .map { it as NormalScreen }

    /**
     * isRetry passes through to createSelectSeatAction together with the seat parameter.
     */
    fun selectSeat(
            parameter: SeatSelectParameter,
            isRetry: Boolean
    ): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as SeatSelectScreen }
            .flatMap { navigatorManager.performAction(it, it.createSelectSeatAction(parameter, isRetry)) }
            .map { it as NormalScreen }

    /**
     * Sends createModifyActionA; roundTripRefundSOneWaycreen sends createModifyActionB from the
     * same screen.
     */
    fun roundTripRefundScreen(): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .map { it as RoundTripConfirmScreen }
            .flatMap { navigatorManager.performAction(it, it.createModifyActionA()) }
            .map { it as NormalScreen }

    /**
     * Returns navigatorManager.resume() directly. back() uses the same call to replace
     * NormalScreen results when isRefresh is set.
     */
    fun currentScreen(): Observable<Screen> = navigatorManager.resume()

    fun back(
            isRefresh: Boolean,
            isExpress: Boolean
    ): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // Most screens map to one action, which is sent at the end. The search, QR,
                // special-discount and non-second train-list cases build their own chains and
                // return early. Any screen not listed falls back to LocalBackAction. isExpress
                // reaches only the search and special-discount helpers, as their enableConflict
                // flag.
                val action = when (it) {
                    is SeatNoVacantScreen -> it.createChangeAction()
                    is TrainTimeSearchScreen -> return@flatMap backFromTrainSearchScreen(isExpress)
                    is TrainNumberSearchScreen -> return@flatMap backFromTrainNumberInputScreen(isExpress)
                    is RefundConfirmScreen -> it.getConfirmAction()
                    is ReserveChangeFeeConfirmScreen -> it.createChangeFeeAction()
                    is RideQrInfoScreen, is TicketingQrOnetimeScreen -> return@flatMap navigatorManager
                            .observeCurrentScreen()
                            .flatMap {
                                // For the QR screens the current screen is read again. A ride QR
                                // screen gets createAction025, and any other screen gets a local
                                // back. If the result is a ticketing one-time screen, one more
                                // local back follows, so the return can take two steps.
                                if (it is RideQrInfoScreen) navigatorManager.performAction(it, RideQrInfoScreen.createAction025())
                                else navigatorManager.performAction(it, LocalBackAction())
                            }
                            .flatMap {
                                if (it is TicketingQrOnetimeScreen) navigatorManager.performAction(it, LocalBackAction())
                                else Observable.just(it)
                            }
                    is RefundPartFeeConfirmScreen -> it.createDefaultRefundAction()
                    is RefundPartConfirmScreen -> it.createConfirmAction()
                    is SpecialDiscountInfoScreen -> return@flatMap backFromSpecialDiscountInfoScreen(isExpress)
                    is ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen -> it.createAuthAction()
                    is ConfirmationNumberNonDeliveryReliefSendingMailScreen -> it.createSendMailConfirmAction()
                    is ConfirmationNumberNonDeliveryReliefSendingIvrScreen -> it.createSendIvrConfirmAction()
                    is TrainListScreen -> if (it is TrainListSecondScreen) LocalBackAction() else return@flatMap navigatorManager.performAction(it, LocalBackAction())
                            .flatMap {
                                // A TrainListSecondScreen takes one LocalBackAction through the
                                // shared path at the end. Any other TrainListScreen backs once,
                                // and if the result is still a train list, it backs again.
                                // Example: a list that returns to a list takes two back actions.
                                if (it is TrainListScreen) navigatorManager.performAction(it, LocalBackAction())
                                else Observable.just(it)
                            }
                    else -> LocalBackAction()
                }

                // Reached only by cases that picked an action. The early returns skip this line
                // but still pass through the groupBy below.
                navigatorManager.performAction(it, action)
            }
            .groupBy { it is NormalScreen }
            .flatMap {
                // groupBy splits results by whether they are NormalScreens. With isRefresh, each
                // NormalScreen result is replaced by navigatorManager.resume(). Without isRefresh,
                // and for screens that are not NormalScreens, the result is emitted as it is.
                if (it.key == true) return@flatMap it.flatMap { screen -> if (isRefresh) navigatorManager.resume() else Observable.just(screen) }
                it
            }

    /**
     * processIdentification supplies the starting screen. The confirm action uses only
     * identification.type.
     */
    fun personalIdConfirm(identification: Identification): Observable<Screen> = navigatorManager.processIdentification(identification)
            .flatMap { navigatorManager.performAction(it, PersonalIdConfirmScreen.createAction(identification.type)) }

    /**
     * Sends the identity check action from any current screen. openRegisterUserInformation sends
     * the same action.
     */
    fun registerUserInformation(): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, RegisterUserInformationScreen.createIdentityCheckAction()) }

    fun editUserInformationScreen(
            type: CredentialType,
            pass: String
    ): Observable<EditUserInformationScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // The SMS flag is taken from the current screen. The result must be an
                // EditUserInformationScreen.
                navigatorManager.performAction(
                        it,
                        EditUserInputOnetimeScreen.createPasswordSubmitAction(type, pass, it is SmsAuthenticationScreen)
                )
            }
            .map { it as EditUserInformationScreen }

    /**
     * Only the next screen is handled, and it must be an ErrorScreen. An error that cannot be
     * recovered goes to the generic error handler. A recoverable one backs out of the error, and
     * if that lands on the menu, the menu screen is passed on.
     */
    fun errorScreen(): Observable<Screen> = navigatorManager.observeNextScreen()
            .map { it as ErrorScreen }
            .groupBy { it.page?.pageType != PageType.UNRECOVERABLE_ERROR }
            .flatMap {
                // The key is true for every page type except UNRECOVERABLE_ERROR, and also when
                // page is null, because null compares unequal. Both groups send the screen's
                // buttonAction. Only the true group then checks for MenuScreen; if it is one,
                // getMenuScreen() reads the current screen again and emits it directly when that
                // is the menu.
                if (it.key != true) it.flatMap { navigatorManager.performAction(it, it.buttonAction) }
                else it
                        .flatMap { navigatorManager.performAction(it, it.buttonAction) }
                        .groupBy { it is MenuScreen }
                        .flatMap { group -> if (group.key == true) group.flatMap { getMenuScreen() } else group }
            }

    /**
     * Sends CreditCardInputScreen.changeCardAction from any current screen. backSmsToEditUserInfo
     * sends changeCardConfirmAction instead.
     */
    fun backCreditToEditUserInfo(): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, CreditCardInputScreen.changeCardAction()) }
            .map { it as NormalScreen }

    /**
     * The SMS flag is true when the one-time screen is an UnReachMailSmsAuthenticationScreen.
     * authenticateForUnReachMail sends the same action without casting the result.
     */
    fun inputOnetimeFromUnReachMail(onetimePassword: String): Observable<UnReachMailRegisterScreen> = navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailInputOnetimeScreen }
            .flatMap { navigatorManager.performAction(it, it.createActionWithNumber(onetimePassword, it is UnReachMailSmsAuthenticationScreen)) }
            .map { it as UnReachMailRegisterScreen }

    /**
     * Same action as inputOnetimeFromUnReachMail, but the next screen is passed on uncast: it may
     * also be the edit screen or the busy counter.
     */
    fun authenticateForUnReachMail(onetimePassword: String): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailInputOnetimeScreen }
            .flatMap { navigatorManager.performAction(it, it.createActionWithNumber(onetimePassword, it is UnReachMailSmsAuthenticationScreen)) }

    fun inputOnetimeFromSomeMailsUndeliveredForNonDeliveryRelief(onetimePassword: String): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                // The mail sending screen uses createAuthMailAction and the IVR sending screen
                // uses createAuthIvrAction. Any other screen returns early with an error.
                val action = when (it) {
                    is ConfirmationNumberNonDeliveryReliefSendingMailScreen -> it.createAuthMailAction(onetimePassword)
                    is ConfirmationNumberNonDeliveryReliefSendingIvrScreen -> it.createAuthIvrAction(onetimePassword)
                    else -> return@flatMap Observable.error<Screen>(UnknownScreenFlowException(String.format("%s is not support", it.javaClass.simpleName)))
                }

                // Runs on the same screen the action was built from.
                navigatorManager.performAction(it, action)
            }
            .map { it as NormalScreen }

    /**
     * BackFromProductSelectWithSpecialDiscount receives the negation of isBackFromSpecial,
     * followed by this client and isAllowBack. Example: true from the caller arrives there as
     * false.
     */
    fun backFromProductSelectLaunchedBySpecialDiscount(isBackFromSpecial: Boolean, isAllowBack: Boolean): Observable<Screen> = navigatorManager.observeCurrentScreen()
            .map { it as ProductSelectScreen }
            .flatMap(BackFromProductSelectWithSpecialDiscount(!isBackFromSpecial, this, isAllowBack))

    /**
     * Passes the phone number and credential type to createClearCustomerAction from any current
     * screen. The result must be a NormalScreen.
     */
    fun editUserInputCheckForPhoneNumber(
            phoneNumber: String,
            credentialType: CredentialType
    ): Observable<NormalScreen> = navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, EditUserInformationScreen.createClearCustomerAction(phoneNumber, credentialType)) }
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

        // The host switcher is told the chosen type before the first login request.
        navigatorHostSwitcher(type)

        return navigatorManager.login(rememberLogin, type, userId, password, siteName)
            .flatMap {
                // Retries at most once, and only when an EXPRESS_RESERVE attempt returns an
                // ErrorScreen. type is a captured var, so the switch to J_WEST made here is what
                // the final map pairs with the screen. Example: a 10-character ID that fails
                // retries and emits (J_WEST, second result). A 12-character ID that fails emits
                // (J_WEST, ErrorScreen) with no retry.
                if (it is ErrorScreen && type == CredentialType.EXPRESS_RESERVE) {
                    type = CredentialType.J_WEST
                    navigatorHostSwitcher(type)
                    return@flatMap navigatorManager.login(rememberLogin, type, userId, password, siteName)
                }

                // A result that is not an ErrorScreen, or any result from a J_WEST attempt, passes
                // through unchanged.
                Observable.just(it)
            }
            .map { Pair(type, it) }
    }

    /**
     * The SMS flag is taken from the current screen. The result must be the ticketing QR info
     * screen.
     */
    fun inputOnetimeFromTicketingQr(onetimePassword: String): Observable<TicketingQrInfoScreen> = navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(
                        it,
                        TicketingQrOnetimeScreen.createNumberAction(onetimePassword, it is SmsAuthenticationScreen)
                )
            }
            .map { it as TicketingQrInfoScreen }

    /**
     * The login result is passed through LoginIdentityMapper before it reaches the caller.
     */
    fun login(forceNewSession: Boolean, credentialType: CredentialType, userId: String, password: String): Observable<Screen> {
        return navigatorManager
                .login(forceNewSession, credentialType, userId, password)
                .map(LoginIdentityMapper)
    }

    fun forwardToMenuScreen(): Observable<Screen> {
        // A current MenuScreen is emitted with no action. Four other screens each send their own
        // action, and that result is emitted uncast, so the caller must check what arrived. Any
        // other screen fails with UnknownScreenFlowException.
        return navigatorManager.observeCurrentScreen().flatMap { screen: Screen ->
            when (screen) {
                is MenuScreen -> Observable.just(screen)
                is UnReachMailCompleteScreen -> navigatorManager.performAction(screen, screen.buildAction())
                is BusyCounterScreen -> navigatorManager.performAction(screen, screen.createBackAction())
                is UnReachMailScreen -> navigatorManager.performAction(screen, screen.createConfirmAction())
                is UnAgreeMemberScreen -> navigatorManager.performAction(screen, UnAgreeMemberScreen.buildAction())
                else -> Observable.error(UnknownScreenFlowException(String.format("%s do not have a method of forwardToMenuScreen", screen.javaClass.simpleName)))
            }
        }
    }

    fun continueFromMenuScreen(): Observable<Screen> {
        // Goes through getMenuScreen, then sends createAuthActionA015. The result is emitted
        // uncast.
        return getMenuScreen().flatMap { screen: MenuScreen ->
            navigatorManager.performAction(screen, screen.createAuthActionA015())
        }
    }

    fun selectTrain(action: Action): Observable<NormalScreen> {
        // delay holds each current-screen emission for 100 ms. With no scheduler argument, RxJava
        // runs the rest of the chain on the computation scheduler. A null or false key from
        // NavigatorClientSelectTrain1 goes straight to the shared steps through hide(). Both paths
        // then go through NavigatorClientSelectTrain23, NavigateFromTrainListFunction with the
        // given action, and ToNormalScreen.
        return navigatorManager.observeCurrentScreen()
                .delay(100L, TimeUnit.MILLISECONDS)
                .groupBy(NavigatorClientSelectTrain1)
                .flatMap { screen: GroupedObservable<Boolean, Screen> ->
                    // Screens reporting no vacant seats are first sent back before the train is selected
                    (if (screen.key != null && screen.key!!) screen
                            .map(NavigatorClientSelectTrain21)
                            .flatMap(NavigatorClientSelectTrain22(this)) else screen.hide())
                            .map(NavigatorClientSelectTrain23)
                            .flatMap(NavigateFromTrainListFunction(this, action))
                            .map(ToNormalScreen)
                }
    }

    fun sendNumberFromRideICSpecified(password: String): Observable<NormalScreen> {
        // The password action is told whether the current screen is SMS authentication.
        // ToNormalScreen maps the result.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen, RideICInputOneTimeScreen.createPasswordAction(password, screen is SmsAuthenticationScreen))
                }
                .map(ToNormalScreen)
    }

    fun forwardToTravelRecommendation(isRecommend: Boolean, nearestStation: StationCode): Observable<Screen> {
        // Runs two actions. The input screen's createAction gets isRecommend and nearestStation,
        // then the companion confirmAction is sent from the confirm screen. The mapper objects
        // cast the screen between the steps, and the final result is emitted uncast.
        return navigatorManager
                .observeCurrentScreen()
                .map(ToTravelRecommendationInputScreen)
                .flatMap { screen: TravelRecommendationInputScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.createAction(isRecommend, nearestStation))
                }
                .map(AsTravelRecommendationConfirmScreen)
                .flatMap { screen: TravelRecommendationConfirmScreen ->
                    navigatorManager.performAction(
                            screen,
                            TravelRecommendationConfirmScreen.confirmAction)
                }
    }

    fun openEditUserInformation(): Observable<Screen> {
        navigatorManager.currentScreen
        // Sends createNotifyAction to whatever screen is current. editUserInformation sends the
        // same action.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createNotifyAction())
                }
    }

    /**
     * Both the current screen and the result go through the seat-select casts, so the caller always
     * receives a SeatSelectScreen type. carNo may be null and is passed to the action unchanged.
     */
    fun showOtherCarSeats(carNo: String?): Observable<SeatSelectScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ShowOtherCarSeatsToSeatSelect)
                .flatMap { screen: SeatSelectScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.createOtherCarAction(carNo))
                }
                .map(ShowOtherCarSeatsNewToSeatSelect)
    }

    /**
     * Both the input and the output go through a MenuScreen cast, so the menu screen type is kept
     * across the call.
     */
    fun adControlInfo(): Observable<MenuScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(AdControlInfoMenuCast)
                .flatMap { screen: MenuScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.createAuthActionA902())
                }
                .map(AdControlInfoNewMenuCast)
    }

    fun openEditUserInformationAlternate(): Observable<Screen> {
        navigatorManager.currentScreen
        // Sends createCancelAction rather than the notify action that openEditUserInformation
        // sends.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createCancelAction())
                }
    }

    fun showSeatTable(selectedProductValue: String, selectedSeatOptionValue: String, isLargeLuggage: Boolean, isKodamaTubameFree: Boolean, isSeatSeparate: Boolean): Observable<NormalScreen> {
        // ToProductSelectScreen maps the current screen. createReserveActionSeparated then gets
        // the two selected values and the three flags, in the order declared here.
        return navigatorManager
                .observeCurrentScreen()
                .map(ToProductSelectScreen)
                .flatMap { screen: ProductSelectScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.createReserveActionSeparated(
                                    selectedProductValue,
                                    selectedSeatOptionValue,
                                    isLargeLuggage,
                                    isKodamaTubameFree,
                                    isSeatSeparate))
                }
                .map(ToNormalScreen)
    }

    /**
     * After the back action, the screen is mapped with ToReserveTempHoldingScreen.
     * NavigatorClientBackFromSeatNoVacant4 then decides the next step from keepHolding.
     */
    fun backFromSeatNoVacant(keepHolding: Boolean): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToSeatNoVacantScreen)
                .flatMap { screen: SeatNoVacantScreen -> navigatorManager.performAction(screen, screen.createPrimaryAction()) }
                .map(ToReserveTempHoldingScreen)
                .flatMap(NavigatorClientBackFromSeatNoVacant4(keepHolding, this))
    }

    fun backFromRoundTripChangeLaunchedByNoVacant(resumeHolding: Boolean): Observable<Screen> {
        // A train list sends its refresh action and a product select screen sends its modify
        // action. Any other screen throws UnknownScreenFlowException inside flatMap, which becomes
        // the stream's error.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    val action: Action = when (screen) {
                        is TrainListScreen -> {
                            screen.buildRefreshAction()
                        }
                        is ProductSelectScreen -> {
                            screen.buildModifyAction()
                        }
                        else -> {
                            throw UnknownScreenFlowException()
                        }
                    }
                    // ToReserveTempHoldingScreen maps the result. ResumeRoundTripHolding, given
                    // resumeHolding and this client, then decides the following step. Both steps
                    // are chained inside the outer flatMap.
                    navigatorManager.performAction(screen, action)
                            .map(ToReserveTempHoldingScreen)
                            .flatMap(ResumeRoundTripHolding(resumeHolding, this))
                }
    }

    fun forwardAfterNewReserve(response: NewReserveApiResponse, isPending: Boolean): Observable<Screen> {
        // No action is built here. navigateWithResponse gets the current screen, the new-reserve
        // response and isPending.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.navigateWithResponse(
                            screen,
                            response,
                            isPending)
                }
    }

    fun forwardAfterModifyCustomer(response: ModifyCustomerApiResponse): Observable<Screen> {
        // Same pattern as forwardAfterNewReserve, but with the modify-customer response and no
        // pending flag.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.navigateWithResponse(
                            screen,
                            response)
                }
    }

    fun openRegisterUserInformation(): Observable<Screen> {
        // Sends the same identity check action as registerUserInformation.
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createIdentityCheckAction())
                }
    }

    fun findAddress(postCode: String): Observable<FindAddressApiResponse> {
        // Looks up an address by post code through the manager, without touching the screen flow.
        return navigatorManager.fetchAddress(postCode)
    }

    /**
     * isBack picks which of the busy counter screen's two actions runs. The current screen must
     * map through SkipBusyCounterToBusyCounter first.
     */
    fun skipBusyCounter(isBack: Boolean): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(SkipBusyCounterToBusyCounter)
                .flatMap { screen: BusyCounterScreen ->
                    navigatorManager.performAction(
                            screen,
                            if (isBack) screen.createBackAction() else screen.createRefreshAction())
                }
    }

    fun transitionFromOneTimePassword(): Observable<NormalScreen> {
        // OneTimePasswordToReserveList maps the current screen to the reservation list.
        // ToNormalScreen then checks the result of that list's buildAction.
        return navigatorManager.observeCurrentScreen()
                .map(OneTimePasswordToReserveList)
                .flatMap { screen: ReserveListScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.buildAction())
                }
                .map(ToNormalScreen)
    }

    fun toRegisterUserInformation(): Observable<Screen> {
        // Sends the identity confirm action from any current screen.
        // transitionRegisterUserInformationInput sends the same action.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createIdentityConfirmAction())
                }
    }

    /**
     * The result goes through NavigatorClientBackIcCardToEditUserInfo2 rather than ToNormalScreen, unlike the other one-time
     * flows here.
     */
    fun backIcCardToEditUserInfo(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createIdentityVerifyAction())
                }
                .map(NavigatorClientBackIcCardToEditUserInfo2)
    }

    /**
     * Same action as backIcCardToEditUserInfo, sent when the IC card edit is done; the result must
     * be the edit screen itself.
     */
    fun completeIcCardEdit(): Observable<EditUserInformationScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createIdentityVerifyAction())
                }
                .map { it as EditUserInformationScreen }
    }

    fun forwardAfterSignUp(response: SignUpApiResponse): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.navigateWithResponse(
                            screen,
                            response)
                }
    }

    fun onetimePasswordScreen(isSmsAuth: Boolean): Observable<NormalScreen> {
        // isSmsAuth decides which one-time code action EditUserInputOnetimeScreen builds. The
        // current screen is not checked.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInputOnetimeScreen.createOnetimeCodeAction(isSmsAuth))
                }
                .map(ToNormalScreen)
    }

    fun transitionFromSendOneTimePassword(isSend: Boolean): Observable<NormalScreen> {
        // Sends the same getActionByFlag action as requestOnetimeFromRideQr, but the result is
        // mapped with ToNormalScreen.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            TicketingQrOnetimeScreen.getActionByFlag(isSend))
                }
                .map(ToNormalScreen)
    }

    fun backFromPreOrderAdvanceInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    if (screen is PreOrderAdvanceInformationScreen) {
                        navigatorManager.performAction(
                                screen,
                                LocalBackAction())
                    } else {
                        Observable.just(screen)
                    }
                }
    }

    fun proceedRegisterUserInformation(): Observable<Screen> {
        // Sends RegisterUserInformationScreen's mail check action from any current screen.
        // confirmRegisterUserInformation sends the mail confirm action.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createMailCheckAction())
                }
    }

    fun confirmRegisterUserInformation(): Observable<Screen> {
        // Sends the mail confirm action and emits the result uncast.
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createMailConfirmAction())
                }
    }

    // 空席なし画面から座席・商品を選び直す
    fun reSelectSeatAndItemAction(): Observable<ProductSelectScreen> {
        // createChangeAction on SeatNoVacantScreen must lead to product select. back() sends the
        // same action for this screen without a cast.
        return navigatorManager.observeCurrentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { navigatorManager.performAction(it, it.createChangeAction()) }
            .map { it as ProductSelectScreen }
    }

    // メール不達画面からワンタイム画面へ遷移する
    fun transitionOnetimeFromUnReachMail(): Observable<Screen> {
        // The unreached-mail screen must be current. Its createSubmitAction result is emitted
        // uncast.
        return navigatorManager.observeCurrentScreen()
            .map { it as UnReachMailScreen }
            .flatMap { navigatorManager.performAction(it, it.createSubmitAction()) }
    }

    // 会員情報登録画面へ遷移する
    fun transitionRegisterUserInformation(credentialType: CredentialType): Observable<Screen> {
        // Sends the credential action for the given type from any current screen and emits the
        // result uncast.
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(
                    it,
                    RegisterUserInformationScreen.createCredentialAction(credentialType)
                )
            }
    }

    // 会員情報入力画面へ遷移する
    fun transitionRegisterUserInformationInput(): Observable<Screen> {
        // Sends the same identity confirm action as toRegisterUserInformation.
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                navigatorManager.performAction(it, RegisterUserInformationScreen.createIdentityConfirmAction())
            }
    }

    // 空席なし画面から列車を選び直す
    fun reSelectTrain(): Observable<TrainListScreen> {
        // createSecondaryAction on SeatNoVacantScreen must lead back to the train list.
        return navigatorManager.observeCurrentScreen()
            .map { it as SeatNoVacantScreen }
            .flatMap { navigatorManager.performAction(it, it.createSecondaryAction()) }
            .map { it as TrainListScreen }
    }

    // 退会する
    fun unsubscribe(credentialType: CredentialType): Observable<Screen> {
        // Sends the unsubscribe action for the credential type from any current screen.
        // cancellationConfirmation is the step that reaches UnsubscribeConfirmScreen.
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
        // Sends changeCardConfirmAction whatever the current screen is. Only the NormalScreen cast
        // is applied to the result.
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                navigatorManager.performAction(
                    currentScreen,
                    CreditCardInputScreen.changeCardConfirmAction()
                )
            }
            .map { it as NormalScreen }
    }

    /**
     * A synchronous read of the manager's currentScreen, which may be null. The Observable methods
     * read the screen through observeCurrentScreen instead.
     */
    fun getCurrentScreen(): Screen? = navigatorManager.currentScreen

    // 払戻し
    fun refund(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                // Accepts the same three screens as changeReservation. Each uses its own refund
                // entry: getAction009, createAction009, or the ticketing one-time screen's
                // secondAction property.
                when (it) {
                    is ReserveDetailScreen -> navigatorManager.performAction(it, it.getAction009())
                    is RideQrInfoScreen -> navigatorManager.performAction(it, it.createAction009())
                    is TicketingQrOnetimeScreen -> navigatorManager.performAction(it, it.secondAction)
                    else -> {
                        val text =
                            String.format("%s is not support", it.javaClass.simpleName)
                        Observable.error(UnknownScreenFlowException(text))
                    }
                }
            }
            .map { it as NormalScreen }
    }

    // 仮押さえ画面から予約詳細画面へ戻る
    fun backToDetailFromTempHolding(): Observable<ReserveDetailScreen> {
        // ReserveTempHoldingScreen.create() must lead back to the detail screen.
        return navigatorManager.observeCurrentScreen()
            .map { it as ReserveTempHoldingScreen }
            .flatMap { navigatorManager.performAction(it, it.create()) }
            .map { it as ReserveDetailScreen }
    }

    // メニュー画面からMaaSのリンク情報を取得する
    fun getExternalMaasLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // Goes through the menu, then sends createAuthActionA931. The result must be the external
        // link screen.
        return getMenuScreen()
            .flatMap {
                navigatorManager.performAction(it, it.createAuthActionA931())
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 払戻し完了画面へ遷移
    fun refundCompleteScreen(credentialType: CredentialType): Observable<RefundCompleteScreen> {
        // The refund confirm screen builds its action from the credential type. The result must be
        // the completion screen.
        return navigatorManager.observeCurrentScreen()
            .map { it as RefundConfirmScreen }
            .flatMap {
                navigatorManager.performAction(it, it.getCredentialAction(credentialType))
            }
            .map { it as RefundCompleteScreen }
    }

    // 商品選択画面へ戻る
    fun backToProductSelect(): Observable<ProductSelectScreen> {
        // Backs once. If that already lands on the product select screen, it is emitted; any other
        // screen gets exactly one more LocalBackAction, and that result must be a
        // ProductSelectScreen.
        return navigatorManager.observeCurrentScreen()
            .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
            // 商品選択画面に戻れたかどうかで振り分ける
            .groupBy { it is ProductSelectScreen }
            .flatMap { group ->
                if (group.key == true) {
                    // hide() emits the group's screens as a plain Observable, so no second back is
                    // sent.
                    group.hide()
                } else {
                    group.flatMap { navigatorManager.performAction(it, LocalBackAction()) }
                }
            }
            .map { it as ProductSelectScreen }
    }

    // AGTマイページのリンク情報を取得する
    fun getExternalSiteAgtMyPageLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // Accepts the same three screens as refund, each with its own action: getAction932,
        // createControlAction932, or reissueAction.
        return navigatorManager.observeCurrentScreen()
            .flatMap {
                when (it) {
                    is ReserveDetailScreen ->
                        navigatorManager.performAction(it, it.getAction932())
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
        // RefundFeeConfirmScreen.buildAction must lead to RefundConfirmScreen.
        // refundCompleteScreen continues from there with the credential type.
        return navigatorManager.observeCurrentScreen()
            .map { it as RefundFeeConfirmScreen }
            .flatMap {
                navigatorManager.performAction(it, it.buildAction())
            }
            .map { it as RefundConfirmScreen }
    }

    // 予約確認画面から商品選択画面へ戻る
    fun backToProductSelectFromConfirm(): Observable<ProductSelectScreen> {
        // Uses the same starting rule as completeReservation: the identification request screen
        // backs out first, and the confirm screen is used as it is.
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
                // The confirm screen's getNextAction must land on ProductSelectScreen here.
                // backToTempHoldingFromConfirm expects ReserveTempHoldingScreen from the same
                // action.
                navigatorManager.performAction(it, it.getNextAction())
            }
            .map { it as ProductSelectScreen }
    }

    // MaaSサイトのリンク情報を取得する
    fun getExternalSiteMaasLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // Each of the five supported screens builds its own AIDA931 action, so each needs its own
        // branch.
        return navigatorManager.observeCurrentScreen()
            .flatMap { currentScreen ->
                when (currentScreen) {
                    is ReserveCompleteScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.action)
                    is RegisterTokenCompleteScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createCompleteAction())
                    is ReserveDetailScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.getAction931())
                    is RideQrInfoScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.createControlAction931())
                    is TicketingQrOnetimeScreen ->
                        navigatorManager.performAction(currentScreen, currentScreen.resendAction)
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
        // The ride IC card information screen must be current. buildModifyAction gets the card
        // list, and the result is emitted uncast.
        return navigatorManager.observeCurrentScreen()
            .map { it as RideIcCardInfoScreen }
            .flatMap { navigatorManager.performAction(it, it.buildModifyAction(icCardList)) }
    }

    // 乗車IC画面へ戻る
    fun backToRideIC(): Observable<NormalScreen> {
        // The three relief screens each have their own start action. Every other screen falls to
        // the shared input action.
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
                            RideICInputOneTimeScreen.createInputAction(currentScreen is SmsAuthenticationScreen)
                        navigatorManager.performAction(currentScreen, action)
                    }
                }
            }
            .map { it as NormalScreen }
    }

    // メニュー画面から旅行サイトのリンク情報を取得する
    fun getExternalTripSiteLinkInfo(): Observable<ExternalSiteLinkScreen> {
        // Goes through the menu, then sends createAuthActionA932. The result must be the external
        // link screen.
        return getMenuScreen()
            .flatMap {
                navigatorManager.performAction(it, it.createAuthActionA932())
            }
            .map { it as ExternalSiteLinkScreen }
    }

    // 開発用にクレジットカード情報を登録する
    fun registerCreditInformationForDevelopment(
        cardNumber: String,
        cardYear: String,
        cardMonth: String
    ): Observable<Screen> {
        // The CreditCardInputScreen cast only checks that this screen is current. The action
        // itself is the companion signUpCardConfirmAction built from the card number, year and
        // month, and the result is emitted uncast.
        return navigatorManager.observeCurrentScreen()
            .map { it as CreditCardInputScreen }
            .flatMap {
                navigatorManager.performAction(
                    it,
                    CreditCardInputScreen.signUpCardConfirmAction(cardNumber, cardYear, cardMonth)
                )
            }
    }
}
