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

/**
 * Singleton providers in the listed modules give one instance per component, so the app must keep
 * and reuse a single AppComponent.
 */
@Singleton
@Component(modules = [

    AppModule::class,
    AnalyticsModule::class,
    PreferenceModule::class,
    ApiClientModule::class,
    RepositoryModule::class
])
interface AppComponent {

    fun injectApp(app: App)

    fun injectActivateFlowToActivity(activity: RegisterActivateActivity)

    fun injectDashboardFlowToActivity(activity: DashBoardActivity)

    fun injectTrainSearchFlowToActivity(activity: RouteSearchActivity)

    /**
     * These overloads share a name and are told apart only by parameter type. The name does not
     * limit which flow a screen belongs to.
     */
    fun injectTrainSearchFlowToActivity(activity: CustomSearchActivity)

    fun injectTrainSearchFlowToActivity(activity: SearchActivity)

    fun injectTrainSearchFlowToActivity(activity: ForeignTermsActivity)

    fun injectTrainSearchFlowToActivity(activity: DetailActivity)

    fun injectTrainSearchFlowToActivity(activity: IDReminderActivity)

    fun injectTrainSearchFlowToActivity(activity: PasswordReminderActivity)

    fun injectTrainSearchFlowToActivity(activity: ErrorActivity)

    fun injectTrainSearchFlowToActivity(activity: ReserveActivity)

    fun injectTrainSearchFlowToActivity(activity: TravelRecommendationActivity)

    fun injectTrainSearchFlowToActivity(activity: BusyCounterActivity)

    fun injectTrainSearchFlowToActivity(activity: AboutAppActivity)

    fun injectTrainSearchFlowToActivity(activity: SettingActivity)

    fun injectTrainSearchFlowToActivity(activity: UnReachMailActivity)

    fun injectTrainSearchFlowToActivity(activity: DelayHelpActivity)

    fun injectTrainSearchFlowToActivity(activity: HistoryActivity)

    fun injectTrainSearchFlowToActivity(activity: TicketingQrActivity)

    fun injectTrainSearchFlowToActivity(activity: PushNotificationHistoryListActivity)

    /**
     * Subclasses passed here get only the fields declared on BaseRegisterActivity and its
     * supertypes.
     */
    fun injectTrainSearchFlowToActivity(activity: BaseRegisterActivity)

    fun injectTrainSearchFlowToActivity(activity: UnsubscribeActivity)

    fun injectTrainSearchFlowToActivity(activity: RideICActivity)

    fun injectTrainSearchFlowToActivity(activity: EditUserActivity)

    fun injectTrainSearchFlowToActivity(activity: RideQrActivity)

    fun injectTrainSearchFlowToActivity(activity: LoginActivity)

    fun injectTrainSearchFlowToActivity(activity: ReserveInfoActivity)

    fun injectTrainSearchFlowToActivity(activity: RegisterUserActivity)

    fun injectTrainSearchFlowToActivity(activity: TermsActivity)

    fun injectTrainSearchFlowToActivity(activity: PushNotificationActivity)

    fun injectDeleteAccountFlowToActivity(activity: AccountActivity)

    /**
     * A fragment is not covered by its host activity's injection, so it must call this itself
     * before it reads injected fields.
     */
    fun injectCreditCardFlowToFragment(fragment: CreditCardAuthWebViewFragment)

    fun injectIcCardFlowToActivity(activity: ExIcCardListActivity)

    fun injectIcCardFlowToActivity(activity: RideIcCardListActivity)
}
