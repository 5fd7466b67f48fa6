/*
 * Declares the app-wide Dagger graph built from five modules, plus the members-injection entry
 * points for the app, its activities and one fragment. Because the component is scoped @Singleton,
 * each @Singleton provider in those modules yields one instance per component. The app must
 * therefore keep a single component and inject everything through it to share those instances.
 * Each inject method fills the @Inject fields of its declared parameter type, because Dagger
 * members injection works from the static type rather than the runtime class.
 */
package jp.co.jalrelin.exreserve.di

import javax.inject.Singleton

import dagger.Component

import jp.co.jalrelin.exreserve.App
import jp.co.jalrelin.exreserve.activity.AboutAppActivity
import jp.co.jalrelin.exreserve.activity.AccountActivity
import jp.co.jalrelin.exreserve.activity.BaseRegisterActivity
import jp.co.jalrelin.exreserve.activity.BusyCounterActivity
import jp.co.jalrelin.exreserve.activity.CustomSearchActivity
import jp.co.jalrelin.exreserve.activity.DashBoardActivity
import jp.co.jalrelin.exreserve.activity.DelayHelpActivity
import jp.co.jalrelin.exreserve.activity.DetailActivity
import jp.co.jalrelin.exreserve.activity.EditUserActivity
import jp.co.jalrelin.exreserve.activity.ErrorActivity
import jp.co.jalrelin.exreserve.activity.ExIcCardListActivity
import jp.co.jalrelin.exreserve.activity.HistoryActivity
import jp.co.jalrelin.exreserve.activity.IDReminderActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.activity.PasswordReminderActivity
import jp.co.jalrelin.exreserve.activity.PushNotificationActivity
import jp.co.jalrelin.exreserve.activity.PushNotificationHistoryListActivity
import jp.co.jalrelin.exreserve.activity.RegisterActivateActivity
import jp.co.jalrelin.exreserve.activity.RegisterUserActivity
import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.activity.ReserveInfoActivity
import jp.co.jalrelin.exreserve.activity.RideICActivity
import jp.co.jalrelin.exreserve.activity.RideIcCardListActivity
import jp.co.jalrelin.exreserve.activity.RideQrActivity
import jp.co.jalrelin.exreserve.activity.RouteSearchActivity
import jp.co.jalrelin.exreserve.activity.SearchActivity
import jp.co.jalrelin.exreserve.activity.SettingActivity
import jp.co.jalrelin.exreserve.activity.TicketingQrActivity
import jp.co.jalrelin.exreserve.activity.TravelRecommendationActivity
import jp.co.jalrelin.exreserve.activity.UnReachMailActivity
import jp.co.jalrelin.exreserve.activity.UnsubscribeActivity
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity
import jp.co.jalrelin.exreserve.activity.terms.TermsActivity
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment

@Singleton
@Component(modules = [

    AppModule::class,
    AnalyticsModule::class,
    PreferenceModule::class,
    ApiClientModule::class,
    RepositoryModule::class
])
/**
 * AppModule takes a constructor argument, so the generated builder must be handed an AppModule
 * instance. The other four modules have no-argument constructors, so Dagger can create them
 * itself.
 */
interface AppComponent {

    fun injectApp(app: App)

    fun injectRegisterActivate(activity: RegisterActivateActivity)

    fun injectDashBoard(activity: DashBoardActivity)

    fun injectRouteSearch(activity: RouteSearchActivity)

    fun injectCustomSearch(activity: CustomSearchActivity)

    fun injectSearch(activity: SearchActivity)

    fun injectForeignTerms(activity: ForeignTermsActivity)

    fun injectDetail(activity: DetailActivity)

    fun injectIdReminder(activity: IDReminderActivity)

    fun injectPasswordReminder(activity: PasswordReminderActivity)

    fun injectError(activity: ErrorActivity)

    fun injectReserve(activity: ReserveActivity)

    fun injectTravelRecommendation(activity: TravelRecommendationActivity)

    fun injectBusyCounter(activity: BusyCounterActivity)

    fun injectAboutApp(activity: AboutAppActivity)

    fun injectSetting(activity: SettingActivity)

    fun injectUnReachMail(activity: UnReachMailActivity)

    fun injectDelayHelp(activity: DelayHelpActivity)

    fun injectHistory(activity: HistoryActivity)

    fun injectTicketingQr(activity: TicketingQrActivity)

    fun injectPushNotificationHistoryList(activity: PushNotificationHistoryListActivity)

    /**
     * Declared for BaseRegisterActivity, so a subclass passed here receives only the fields
     * declared in BaseRegisterActivity and its supertypes, not its own.
     */
    fun injectBaseRegister(activity: BaseRegisterActivity)

    fun injectUnsubscribe(activity: UnsubscribeActivity)

    fun injectRideIc(activity: RideICActivity)

    fun injectEditUser(activity: EditUserActivity)

    fun injectRideQr(activity: RideQrActivity)

    fun injectLogin(activity: LoginActivity)

    fun injectReserveInfo(activity: ReserveInfoActivity)

    fun injectRegisterUser(activity: RegisterUserActivity)

    fun injectTerms(activity: TermsActivity)

    fun injectPushNotification(activity: PushNotificationActivity)

    fun injectAccount(activity: AccountActivity)

    /**
     * The only fragment target. It is injected from this app-level graph, so any singleton it asks
     * for is the same instance the activities receive.
     */
    fun injectCreditCardAuthWebView(fragment: CreditCardAuthWebViewFragment)

    fun injectExIcCardList(activity: ExIcCardListActivity)

    fun injectRideIcCardList(activity: RideIcCardListActivity)
}
