package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observables.GroupedObservable
import java.util.concurrent.TimeUnit
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationConfirmScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailCompleteScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen

/**
 * Each flow reads the screen from navigatorManager and runs its next action against it, so callers
 * get the screen that comes after that action.
 */
class NavigatorClient internal constructor(val navigatorManager: NavigatorManager) {
    /**
     * The login result is passed through IdentityScreen before it reaches the caller.
     */
    fun login(forceNewSession: Boolean, credentialType: CredentialType, userId: String, password: String): Observable<Screen> {
        return navigatorManager
                .loginDefaultSite(forceNewSession, credentialType, userId, password)
                .map(IdentityScreen)
    }

    /**
     * A MenuScreen is emitted as is with no action run. The four listed screen types each run one
     * action. Any other screen ends the stream with UnknownScreenFlowException naming that
     * screen's class, instead of guessing a route.
     */
    fun forwardToMenuScreen(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen().flatMap { screen: Screen ->
            when (screen) {
                is MenuScreen -> Observable.just(screen)
                is UnReachMailCompleteScreen -> navigatorManager.performAction(screen, screen.m())
                is BusyCounterScreen -> navigatorManager.performAction(screen, screen.m())
                is UnReachMailScreen -> navigatorManager.performAction(screen, screen.o())
                is UnAgreeMemberScreen -> navigatorManager.performAction(screen, UnAgreeMemberScreen.createMenuAction())
                else -> Observable.error(UnknownScreenFlowException(String.format("%s do not have a method of forwardToMenuScreen", screen.javaClass.simpleName)))
            }
        }
    }

    /**
     * This goes through menuScreen and not observeCurrentScreen, so the action is always built
     * from a MenuScreen.
     */
    fun continueFromMenuScreen(): Observable<Screen> {
        return menuScreen.flatMap { screen: MenuScreen ->
            navigatorManager.performAction(screen, screen.r())
        }
    }

    /**
     * The current screen is split with groupBy on IsSeatNoVacantScreen, so each emission takes
     * exactly one of two paths. Both paths then rejoin at the TrainListScreen step and run the
     * same selection action.
     */
    fun selectTrain(action: Action): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .r(100L, TimeUnit.MILLISECONDS)
                .groupBy(IsSeatNoVacantScreen)
                .flatMap { screen: GroupedObservable<Boolean, Screen> ->
                    // Screens reporting no vacant seats are first sent back before the train is selected
                    (if (screen.key != null && screen.key!!) screen
                            .map(CastToSeatNoVacantScreen)
                            .flatMap(NavigateFromSeatNoVacant(this)) else screen.hide())
                            .map(CastToTrainListScreen)
                            .flatMap(NavigateFromTrainList(this, action))
                            .map(ToNormalScreen)
                }
    }

    /**
     * The action is told whether the current screen is an SmsAuthenticationScreen. This lets one
     * call serve both the SMS and the non-SMS one-time input.
     */
    fun sendNumberFromRideICSpecified(password: String): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen, RideICInputOneTimeScreen.createAction(password, screen is SmsAuthenticationScreen))
                }
                .map(ToNormalScreen)
    }

    /**
     * There are two chained steps: the input screen submits the recommendation choice, then the
     * resulting confirm screen submits its own action. The first step's result must map to
     * TravelRecommendationConfirmScreen for the second step to run.
     */
    fun forwardToTravelRecommendation(isRecommend: Boolean, nearestStation: StationCode): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToTravelRecommendationInputScreen)
                .flatMap { screen: TravelRecommendationInputScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.compose(isRecommend, nearestStation))
                }
                .map(AsTravelRecommendationConfirmScreen)
                .flatMap { screen: TravelRecommendationConfirmScreen ->
                    navigatorManager.performAction(
                            screen,
                            TravelRecommendationConfirmScreen.createAction())
                }
    }

    fun openEditUserInformation(): Observable<Screen> {
        navigatorManager.currentScreen
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createEditUserInformationAction())
                }
    }

    /**
     * Both the current screen and the result go through ToSeatSelectScreen, so the caller always
     * receives a SeatSelectScreen type. carNo may be null and is passed to the action unchanged.
     */
    fun showOtherCarSeats(carNo: String?): Observable<SeatSelectScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToSeatSelectScreen)
                .flatMap { screen: SeatSelectScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.m(carNo))
                }
                .map(ToSeatSelectScreen)
    }

    /**
     * Both the input and the output go through ToMenuScreen, so the menu screen type is kept
     * across the call.
     */
    fun adControlInfo(): Observable<MenuScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToMenuScreen)
                .flatMap { screen: MenuScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.l())
                }
                .map(ToMenuScreen)
    }

    fun openEditUserInformationAlternate(): Observable<Screen> {
        navigatorManager.currentScreen
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createAlternateEditUserInformationAction())
                }
    }

    /**
     * All five selection values are handed to the product screen's action in this order. The
     * result is converted with ToNormalScreen for the caller.
     */
    fun showSeatTable(selectedProductValue: String, selectedSeatOptionValue: String, isLargeLuggage: Boolean, isKodamaTubameFree: Boolean, isSeatSeparate: Boolean): Observable<NormalScreen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToProductSelectScreen)
                .flatMap { screen: ProductSelectScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.q(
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
     * ResolveNextScreen then decides the next step from keepHolding.
     */
    fun backFromSeatNoVacant(keepHolding: Boolean): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToSeatNoVacantScreen)
                .flatMap { screen: SeatNoVacantScreen -> navigatorManager.performAction(screen, screen.l()) }
                .map(ToReserveTempHoldingScreen)
                .flatMap(ResolveNextScreen(keepHolding, this))
    }

    /**
     * Only TrainListScreen and ProductSelectScreen can start this flow. Each supplies its own back
     * action.
     */
    fun backFromRoundTripChangeLaunchedByNoVacant(resumeHolding: Boolean): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    val action: Action = when (screen) {
                        is TrainListScreen -> {
                            screen.n()
                        }
                        is ProductSelectScreen -> {
                            screen.o()
                        }
                        else -> {
                            // A throw inside the flatMap mapper is caught by RxJava and delivered
                            // as onError, so any other screen ends the stream instead of crashing
                            // the caller.
                            throw UnknownScreenFlowException()
                        }
                    }
                    // The back result is treated as a temporary holding screen.
                    // ResumeRoundTripHolding then acts on it according to resumeHolding.
                    navigatorManager.performAction(screen, action)
                            .map(ToReserveTempHoldingScreen)
                            .flatMap(ResumeRoundTripHolding(resumeHolding, this))
                }
    }

    /**
     * The API response and the pending flag are applied to the current screen by
     * navigateWithResponse. No action is built here.
     */
    fun forwardAfterNewReserve(response: NewReserveApiResponse, isPending: Boolean): Observable<Screen> {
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
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.navigateWithResponse(
                            screen,
                            response)
                }
    }

    fun openRegisterUserInformation(): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createOpenAction())
                }
    }

    /**
     * This does not read or change the current screen; it only fetches the address for postCode.
     */
    fun findAddress(postCode: String): Observable<FindAddressApiResponse> {
        return navigatorManager.fetchAddress(postCode)
    }

    /**
     * isBack picks which of the busy counter screen's two actions runs. The current screen must
     * map through ToBusyCounterScreen first.
     */
    fun skipBusyCounter(isBack: Boolean): Observable<Screen> {
        return navigatorManager
                .observeCurrentScreen()
                .map(ToBusyCounterScreen)
                .flatMap { screen: BusyCounterScreen ->
                    navigatorManager.performAction(
                            screen,
                            if (isBack) screen.m() else screen.l())
                }
    }

    /**
     * The current screen must map to ReserveListScreen. The result is converted to NormalScreen.
     */
    fun transitionFromOneTimePassword(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .map(ToReserveListScreen)
                .flatMap { screen: ReserveListScreen ->
                    navigatorManager.performAction(
                            screen,
                            screen.l())
                }
                .map(ToNormalScreen)
    }

    fun toRegisterUserInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createBackAction())
                }
    }

    /**
     * The result goes through AsNormalScreen rather than ToNormalScreen, unlike the other one-time
     * flows here.
     */
    fun backIcCardToEditUserInfo(): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInformationScreen.createIcCardBackAction())
                }
                .map(AsNormalScreen)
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

    /**
     * isSmsAuth is passed straight into the one-time input action. It is not checked against the
     * current screen, unlike sendNumberFromRideICSpecified.
     */
    fun onetimePasswordScreen(isSmsAuth: Boolean): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            EditUserInputOnetimeScreen.createAction(isSmsAuth))
                }
                .map(ToNormalScreen)
    }

    /**
     * isSend is forwarded to the QR one-time send action. The result is converted to NormalScreen.
     */
    fun transitionFromSendOneTimePassword(isSend: Boolean): Observable<NormalScreen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            TicketingQrOnetimeScreen.createSendAction(isSend))
                }
                .map(ToNormalScreen)
    }

    /**
     * Only a PreOrderAdvanceInformationScreen runs LocalBackAction. Any other screen is emitted
     * unchanged, so calling this when not on that screen is a no-op.
     */
    fun backFromPreOrderAdvanceInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    if (screen is PreOrderAdvanceInformationScreen) {
                        navigatorManager.performAction(
                                screen,
                                LocalBackAction())
                    } else {
                        // The current screen is passed through with no request made.
                        Observable.just(screen)
                    }
                }
    }

    /**
     * The proceed and confirm steps for registration use the same pattern. Each runs a fixed
     * action against whatever screen is current, without checking its type.
     */
    fun proceedRegisterUserInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createProceedAction())
                }
    }

    fun confirmRegisterUserInformation(): Observable<Screen> {
        return navigatorManager.observeCurrentScreen()
                .flatMap { screen: Screen ->
                    navigatorManager.performAction(
                            screen,
                            RegisterUserInformationScreen.createConfirmAction())
                }
    }
}
