package jp.co.jalrelin.exreserve.api

import android.util.Base64
import io.reactivex.rxjava3.core.Observable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.history.HistoryTransitionScreen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterTemporaryScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeConfirmScreen

class NavigatorClient(
    val navigatorManager: NavigatorManager
) {

    // Base64-encodes the value in the given charset (UTF-8 when empty); returns the value unchanged on failure
    private fun encodeBase64(value: String, charsetName: String): String {
        // Starts as the input so that a rejected charset name yields the original text rather than
        // an empty string.
        var result = value
        try {
            // An empty charset name falls back to UTF-8 instead of letting Charset.forName reject
            // it.
            val bytes = if (charsetName.isEmpty()) {
                value.toByteArray(Charsets.UTF_8)
            } else {
                // Charset.forName throws IllegalCharsetNameException or
                // UnsupportedCharsetException, neither of which the catch below handles, so an
                // unknown name propagates out of this method.
                value.toByteArray(Charset.forName(charsetName))
            }
            // Base64.DEFAULT wraps output at 76 characters with line feeds, so long values come
            // back as multi-line text.
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
        }
        return result
    }

    /**
     * Reaches the train-number search from whatever screen is current, taking the fewest steps:
     * reuse it, go one step from the time search, or start the reserve flow from the menu.
     */
    private fun trainNumberInputScreenObservable(): Observable<TrainNumberSearchScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              // The casts assume the reserve action from the menu always lands on
              // TrainTimeSearchScreen; any other result fails the stream with ClassCastException.
              when (it) {
                  is MenuScreen              -> Observable.just(it)
                                                  .flatMap { menu -> navigatorManager.performAction(menu, menu.createReserveAction()) }
                                                  .flatMap { screen ->
                                                      navigatorManager.performAction(screen, (screen as TrainTimeSearchScreen).createTrainNumberSearchAction())
                                                          .map { next -> next as TrainNumberSearchScreen }
                                                  }
                  is TrainNumberSearchScreen -> Observable.just(it)
                  is TrainTimeSearchScreen   -> navigatorManager.performAction(it, it.createTrainNumberSearchAction())
                                                  .map { next -> next as TrainNumberSearchScreen }
                  else                       -> getMenuScreen()
                                                  .flatMap { menu -> navigatorManager.performAction(menu, menu.createReserveAction()) }
                                                  .flatMap { screen ->
                                                      navigatorManager.performAction(screen, (screen as TrainTimeSearchScreen).createTrainNumberSearchAction())
                                                          .map { next -> next as TrainNumberSearchScreen }
                                                  }
              }
          }

    private fun isConflictOrSearchScreen(screen: Screen): Boolean
        = screen is TrainTimeSearchScreen || screen is TrainNumberSearchScreen || screen is ReserveConflictScreen

    /**
     * Fails with ClassCastException unless the current screen is SpecialDiscountInfoScreen; with
     * enableConflict a further local back is taken after its action.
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
     * A local back from the train-number screen may land on a time search that is modifying an
     * existing booking, which must be resolved before returning.
     */
    private fun backFromTrainNumberInputScreen(enableConflict: Boolean): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
          .flatMap { from ->
              when {
                  // Only a modifying time search needs an extra step; any other screen is emitted
                  // as it is.
                  from is TrainTimeSearchScreen && from.isModifying() ->
                      if(from.isSpecifiedPage()){
                          // The specified page completes a round-trip modify and must land on
                          // ReserveTempHoldingScreen, otherwise the cast fails the stream.
                          navigatorManager.performAction(from, from.createModifyRoundTripAction())
                              .map { it as ReserveTempHoldingScreen }
                              .flatMap { tempHolding ->
                                  if (enableConflict) navigatorManager.performAction(tempHolding, LocalBackAction())
                                  else Observable.just<Screen>(tempHolding)
                              }
                      }else{
                          // The plain modify path emits whatever screen the action yields, with no
                          // cast.
                          navigatorManager.performAction(from, from.createModifyAction())
                      }
                  else -> Observable.just(from)
              }
          }

    /**
     * Requires TrainTimeSearchScreen as the current screen; the branch order matters because
     * isSpecifiedPage is only checked once modification is known.
     */
    private fun backFromTrainSearchScreen(enableConflict: Boolean): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .map { it as TrainTimeSearchScreen }
          .flatMap {
              when {
                  // Not modifying means there is nothing to commit, so a local back is enough.
                  it.isModifying().not() -> navigatorManager.performAction(it, LocalBackAction())
                  it.isSpecifiedPage()   -> {
                      // With enableConflict an extra local back leaves temp holding, mirroring
                      // backFromTrainNumberInputScreen.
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
     * Confirm's nextAction is expected to go back to temp holding; other results fail the cast.
     */
    fun backToTempHoldingFromConfirm(): Observable<ReserveTempHoldingScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as ReserveConfirmScreen }
          .flatMap { navigatorManager.performAction(it, it.nextAction) }
          .map { it as ReserveTempHoldingScreen }

    /**
     * Always restarts from the menu, so it works regardless of the current screen.
     */
    fun getPushNotificationHistoryInfo(): Observable<PushNotificationHistoryListScreen>
        = getMenuScreen()
          .flatMap { navigatorManager.performAction(it, it.createAuthActionA020()) }
          .map { it as PushNotificationHistoryListScreen }

    fun inputCreditCard(cardNumber: String, cardYear: String, cardMonth: String): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, CreditCardInputScreen.createCreditCardInputAction(cardNumber, cardYear, cardMonth)) }

    /**
     * Each back is performed on the screen produced by the previous one, not twice on the
     * original.
     */
    fun goBackTwice()
            : Observable<Screen>
        = navigatorManager
        .observeCurrentScreen()
        .flatMap { navigatorManager.performAction(it, LocalBackAction()) }
        .flatMap { navigatorManager.performAction(it, LocalBackAction()) }

    fun historyListScreen(): Observable<PurchaseHistoryListScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as HistoryTransitionScreen }
          .flatMap { navigatorManager.performAction(it, it.createHistoryTransitionAction()) }
          .map { it as PurchaseHistoryListScreen }

    /**
     * Express reserve and J-WEST credentials share the temporary-registration action; SMART EX
     * uses the user-complete one. The when is exhaustive, so a new CredentialType will not compile
     * here until handled.
     */
    fun registerDeviceToken(credentialType: CredentialType, deviceToken: String): Observable<Screen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              navigatorManager.performAction(it, when (credentialType) {
                  CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> RegisterTemporaryScreen.createRegisterDeviceTokenAction(deviceToken)
                  CredentialType.SMART_EX                               -> RegisterUserCompleteScreen.createRegisterDeviceTokenAction(deviceToken)
              })
          }

    /**
     * The current screen must already be PurchaseHistoryListScreen; the search reuses that screen
     * and returns a fresh list.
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
     * Any screen other than RegisterUserInformationScreen is treated as the IC card input screen;
     * both must lead to RegisterUserInformationScreen.
     */
    fun registerICCard(icCardNumber: String): Observable<RegisterUserInformationScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, when (it) {
              is RegisterUserInformationScreen -> RegisterUserInformationScreen.createRegisterICCardAction(icCardNumber)
              else                                    -> RegisterUserICCardInputScreen.createRegisterICCardAction(icCardNumber)
          }) }
          .map { it as RegisterUserInformationScreen }

    fun cancellationConfirmation(credentialType: CredentialType): Observable<UnsubscribeConfirmScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap { navigatorManager.performAction(it, EditUserInformationScreen.createUnsubscribeConfirmAction(credentialType)) }
          .map { it as UnsubscribeConfirmScreen }

    fun historyTransitionScreen(): Observable<HistoryTransitionScreen>
        = getMenuScreen()
          .flatMap { navigatorManager.performAction(it, it.createHistoryAction()) }
          .map { it as HistoryTransitionScreen }

    fun registerPairRideICSpecified(): Observable<RideICSpecifiedScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as RideICSpecifiedCompleteScreen }
          .flatMap { navigatorManager.performAction(it, it.nextAction) }
          .map { it as RideICSpecifiedScreen }

    /**
     * Only three screens can start a change; any other emits UnknownScreenFlowException naming the
     * screen class instead of a cast failure.
     */
    fun changeReservation(): Observable<NormalScreen>
        = navigatorManager.observeCurrentScreen()
          .flatMap {
              when (it) {
                  is ReserveDetailScreen    -> navigatorManager.performAction(it, it.action008)
                  is RideQrInfoScreen       -> navigatorManager.performAction(it, it.createQrAction())
                  is TicketingQrOnetimeScreen -> navigatorManager.performAction(it, it.cancelAction)
                  else                        -> Observable.error(UnknownScreenFlowException("%s is not support".format(it.javaClass.simpleName)))
              }
          }
          .map { ( it as NormalScreen ) }

    /**
     * Requires the current screen to be ReserveTempHoldingScreen.
     */
    fun getInputConditionTempHolding(ticketType: ReserveTicketType): Observable<NormalScreen>
        = navigatorManager.observeCurrentScreen()
          .map { it as ReserveTempHoldingScreen }
          .flatMap { navigatorManager.performAction(it, it.createRoundTripAction(ticketType)) }
          .map { it as NormalScreen }

}
