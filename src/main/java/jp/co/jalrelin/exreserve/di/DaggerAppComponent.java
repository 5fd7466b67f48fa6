/*
 * Builds the object graph for the app's activities, one fragment and the App class: a Builder
 * collects four module instances, and AppComponentImpl turns them into cached providers once, in
 * its constructor. Most public inject methods delegate to a private helper that writes
 * dependencies into an already-created instance through the matching MembersInjector.
 * NavigatorClient, ActionBarManager, AppConfigClient and the other provider-backed objects are
 * shared by every injection from one component, while UserAccountManager and AppConfig are built
 * fresh on each request from those shared pieces. The providers must be assigned in dependency
 * order, because each factory receives the provider fields it needs when it is created.
 */
package jp.co.jalrelin.exreserve.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.App;
import jp.co.jalrelin.exreserve.activity.AboutAppActivity;
import jp.co.jalrelin.exreserve.activity.AboutAppActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.AccountActivity;
import jp.co.jalrelin.exreserve.activity.AccountActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.BaseRegisterActivity;
import jp.co.jalrelin.exreserve.activity.BaseRegisterActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.BusyCounterActivity;
import jp.co.jalrelin.exreserve.activity.BusyCounterActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.CustomSearchActivity;
import jp.co.jalrelin.exreserve.activity.CustomSearchActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.DashBoardActivity;
import jp.co.jalrelin.exreserve.activity.DashBoardActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.DelayHelpActivity;
import jp.co.jalrelin.exreserve.activity.DelayHelpActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.DetailActivity;
import jp.co.jalrelin.exreserve.activity.DetailActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.EditUserActivity;
import jp.co.jalrelin.exreserve.activity.EditUserActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.ErrorActivity;
import jp.co.jalrelin.exreserve.activity.ErrorActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.ExIcCardListActivity;
import jp.co.jalrelin.exreserve.activity.ExIcCardListActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.HistoryActivity;
import jp.co.jalrelin.exreserve.activity.HistoryActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.IDReminderActivity;
import jp.co.jalrelin.exreserve.activity.IDReminderActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.LoginActivity;
import jp.co.jalrelin.exreserve.activity.LoginActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.PasswordReminderActivity;
import jp.co.jalrelin.exreserve.activity.PasswordReminderActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.PushNotificationActivity;
import jp.co.jalrelin.exreserve.activity.PushNotificationActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.PushNotificationHistoryListActivity;
import jp.co.jalrelin.exreserve.activity.PushNotificationHistoryListActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RegisterActivateActivity;
import jp.co.jalrelin.exreserve.activity.RegisterActivateActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RegisterUserActivity;
import jp.co.jalrelin.exreserve.activity.RegisterUserActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.ReserveActivity;
import jp.co.jalrelin.exreserve.activity.ReserveActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.ReserveInfoActivity;
import jp.co.jalrelin.exreserve.activity.ReserveInfoActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RideICActivity;
import jp.co.jalrelin.exreserve.activity.RideICActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RideIcCardListActivity;
import jp.co.jalrelin.exreserve.activity.RideIcCardListActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RideQrActivity;
import jp.co.jalrelin.exreserve.activity.RideQrActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.RouteSearchActivity;
import jp.co.jalrelin.exreserve.activity.SearchActivity;
import jp.co.jalrelin.exreserve.activity.SearchActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.SettingActivity;
import jp.co.jalrelin.exreserve.activity.SettingActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.TicketingQrActivity;
import jp.co.jalrelin.exreserve.activity.TicketingQrActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.TravelRecommendationActivity;
import jp.co.jalrelin.exreserve.activity.TravelRecommendationActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.UnReachMailActivity;
import jp.co.jalrelin.exreserve.activity.UnReachMailActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.UnsubscribeActivity;
import jp.co.jalrelin.exreserve.activity.UnsubscribeActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity;
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity_MembersInjector;
import jp.co.jalrelin.exreserve.activity.terms.TermsActivity;
import jp.co.jalrelin.exreserve.activity.terms.TermsActivity_MembersInjector;
import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.api.NavigatorClient_Factory;
import jp.co.jalrelin.exreserve.api.config.AppConfigClient;
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient;
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment;
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment_MembersInjector;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.ActionBarManager_Factory;
import jp.co.jalrelin.exreserve.manager.NavigatorManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;
import jp.co.jalrelin.exreserve.model.preference.UserPreference;
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository;

/**
 * Entry point: call builder(), supply at least an AppModule, then call build() to get the
 * AppComponent that activities use to inject themselves.
 */
public final class DaggerAppComponent   {
    /**
     * Returns a new, empty Builder on each call, so two builders give two independent graphs, each
     * with its own cached shared objects.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Holds the modules until build(); only appModule is required, and the other three fall back
     * to new default instances.
     */
    public static final class Builder {
        /**
         * Null until set by a setter or, for the last three fields, filled with a default inside
         * build().
         */
        private AppModule appModule;
        private PreferenceModule preferenceModule;
        private ApiClientModule apiClientModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Each setter rejects null at once through checkNotNull, which throws
         * NullPointerException, so a bad module fails here rather than later inside a factory;
         * calling a setter twice keeps the last module passed.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional; when skipped, build() supplies new PreferenceModule(), so pass one only to
         * change how UserPreference is made.
         */
        public Builder preferenceModule(PreferenceModule preferenceModule) {
            this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
            return this;
        }

        /**
         * Optional; this module's factories supply ExReserveApiClient, AppConfigClient and
         * NavigatorManager.
         */
        public Builder apiClientModule(ApiClientModule apiClientModule) {
            this.apiClientModule = Preconditions.checkNotNull(apiClientModule);
            return this;
        }

        /**
         * Optional; this module supplies the LocalizeMessageRepository factory, which also needs
         * the AppConfigClient provider.
         */
        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        /**
         * Does not reset the builder: default modules created here stay in the fields, so a second
         * build() reuses those same module objects while still creating a new component with its
         * own cached providers.
         */
        public AppComponent build() {
            // Throws IllegalStateException when appModule was never set, because the application
            // Context, and through it ActionBarManager and UserPreference, comes only from that
            // module.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Defaults are created only for modules that are still null, so a module set earlier
            // through its setter is kept.
            if (preferenceModule == null) {
                preferenceModule = new PreferenceModule();
            }
            if (apiClientModule == null) {
                apiClientModule = new ApiClientModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            // The constructor wires every provider at once; the dependency objects themselves are
            // not created until first requested.
            return new AppComponentImpl(appModule, preferenceModule, apiClientModule, repositoryModule);
        }
    }

    /**
     * Graph for one build() call; every inject helper reads the provider fields set in initialize,
     * and the private constructor ensures those fields are set before any inject method can be
     * reached.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Public inject methods only forward to the private inject helpers; the helper's return
         * value is ignored because injection changes the passed instance in place.
         */
        @Override
        public void injectUnReachMail(UnReachMailActivity instance) {
            injectUnReachMailActivity(instance);
        }

        @Override
        public void injectPushNotification(PushNotificationActivity instance) {
            injectPushNotificationActivity(instance);
        }

        @Override
        public void injectLogin(LoginActivity instance) {
            injectLoginActivity(instance);
        }

        @Override
        public void injectSetting(SettingActivity instance) {
            injectSettingActivity(instance);
        }

        @Override
        public void injectRegisterUser(RegisterUserActivity instance) {
            injectRegisterUserActivity(instance);
        }

        @Override
        public void injectEditUser(EditUserActivity instance) {
            injectEditUserActivity(instance);
        }

        @Override
        public void injectReserve(ReserveActivity instance) {
            injectReserveActivity(instance);
        }

        /**
         * No members are set on App; the call returns without touching the instance.
         */
        @Override
        public void injectApp(App app) {
        }

        @Override
        public void injectCreditCardAuthWebView(CreditCardAuthWebViewFragment instance) {
            injectCreditCardAuthWebViewFragment(instance);
        }

        @Override
        public void injectExIcCardList(ExIcCardListActivity instance) {
            injectExIcCardListActivity(instance);
        }

        @Override
        public void injectForeignTerms(ForeignTermsActivity instance) {
            injectForeignTermsActivity(instance);
        }

        /**
         * RouteSearchActivity receives nothing from this graph; the call returns without touching
         * the instance.
         */
        @Override
        public void injectRouteSearch(RouteSearchActivity instance) {
        }

        @Override
        public void injectPushNotificationHistoryList(PushNotificationHistoryListActivity instance) {
            injectPushNotificationHistoryListActivity(instance);
        }

        @Override
        public void injectReserveInfo(ReserveInfoActivity instance) {
            injectReserveInfoActivity(instance);
        }

        @Override
        public void injectTicketingQr(TicketingQrActivity instance) {
            injectTicketingQrActivity(instance);
        }

        @Override
        public void injectAccount(AccountActivity instance) {
            injectAccountActivity(instance);
        }

        @Override
        public void injectHistory(HistoryActivity instance) {
            injectHistoryActivity(instance);
        }

        @Override
        public void injectBusyCounter(BusyCounterActivity instance) {
            injectBusyCounterActivity(instance);
        }

        @Override
        public void injectTerms(TermsActivity instance) {
            injectTermsActivity(instance);
        }

        @Override
        public void injectDelayHelp(DelayHelpActivity instance) {
            injectDelayHelpActivity(instance);
        }

        @Override
        public void injectSearch(SearchActivity instance) {
            injectSearchActivity(instance);
        }

        @Override
        public void injectTravelRecommendation(TravelRecommendationActivity instance) {
            injectTravelRecommendationActivity(instance);
        }

        @Override
        public void injectDetail(DetailActivity instance) {
            injectDetailActivity(instance);
        }

        @Override
        public void injectUnsubscribe(UnsubscribeActivity instance) {
            injectUnsubscribeActivity(instance);
        }

        @Override
        public void injectIdReminder(IDReminderActivity instance) {
            injectIDReminderActivity(instance);
        }

        @Override
        public void injectRideIc(RideICActivity instance) {
            injectRideICActivity(instance);
        }

        @Override
        public void injectRegisterActivate(RegisterActivateActivity instance) {
            injectRegisterActivateActivity(instance);
        }

        @Override
        public void injectRideIcCardList(RideIcCardListActivity instance) {
            injectRideIcCardListActivity(instance);
        }

        @Override
        public void injectRideQr(RideQrActivity instance) {
            injectRideQrActivity(instance);
        }

        @Override
        public void injectError(ErrorActivity instance) {
            injectErrorActivity(instance);
        }

        @Override
        public void injectDashBoard(DashBoardActivity instance) {
            injectDashBoardActivity(instance);
        }

        @Override
        public void injectCustomSearch(CustomSearchActivity instance) {
            injectCustomSearchActivity(instance);
        }

        @Override
        public void injectPasswordReminder(PasswordReminderActivity instance) {
            injectPasswordReminderActivity(instance);
        }

        @Override
        public void injectAboutApp(AboutAppActivity instance) {
            injectAboutAppActivity(instance);
        }

        @Override
        public void injectBaseRegister(BaseRegisterActivity instance) {
            injectBaseRegisterActivity(instance);
        }

        /**
         * Each field holds a DoubleCheck-wrapped provider: the first get() builds the object and
         * every later get() on the same component returns that one instance, and the
         * double-checked locking keeps concurrent first calls from creating two.
         */
        private Provider<ExReserveApiClient> provideExReserveApiClientProvider;
        private Provider<AppConfigClient> provideAppConfigClientProvider;
        private Provider<NavigatorManager> provideNavigatorManagerProvider;
        private Provider<NavigatorClient> navigatorClientProvider;
        private Provider<Context> provideApplicationContextProvider;
        private Provider<UserPreference> provideUserPreferenceProvider;
        private Provider<LocalizeMessageRepository> provideLocalizeMessageRepositoryProvider;
        private Provider<ActionBarManager> actionBarManagerProvider;

        /**
         * Only build() reaches this, and it always passes four non-null modules.
         */
        private AppComponentImpl(AppModule appModuleParam, PreferenceModule preferenceModuleParam, ApiClientModule apiClientModuleParam, RepositoryModule repositoryModuleParam) {

            initialize(appModuleParam, preferenceModuleParam, apiClientModuleParam, repositoryModuleParam);

        }

        /**
         * Unscoped: every call makes a new UserAccountManager, but each wraps the same cached
         * Context and UserPreference. Example: injecting LoginActivity and then SettingActivity
         * gives two distinct managers that share one UserPreference object.
         */
        private UserAccountManager getUserAccountManager() {
            return new UserAccountManager(provideApplicationContextProvider.get(), provideUserPreferenceProvider.get());
        }

        /**
         * Also unscoped: a new AppConfig per call, built from the shared AppConfigClient,
         * LocalizeMessageRepository and UserPreference, so the first call also creates whichever
         * of those does not exist yet.
         */
        private AppConfig getAppConfig() {
            return new AppConfig(provideAppConfigClientProvider.get(), provideLocalizeMessageRepositoryProvider.get(), provideUserPreferenceProvider.get());
        }

        /**
         * Only wires providers together; DoubleCheck defers each factory until its first get(), so
         * no module method runs here. Each create call receives the current value of earlier
         * fields, so moving a line above a field it reads would hand null to that factory and fail
         * on first use.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModuleParam, final PreferenceModule preferenceModuleParam, final ApiClientModule apiClientModuleParam, final RepositoryModule repositoryModuleParam) {
            // Context comes first because ActionBarManager and UserPreference are built from it.
            this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContext$app_exrideProductReleaseFactory.create(appModuleParam));
            this.actionBarManagerProvider = DoubleCheck.provider(ActionBarManager_Factory.create(provideApplicationContextProvider));
            // ExReserveApiClient and AppConfigClient need only the module, so their order between
            // themselves does not matter, but both must come before the providers that read them.
            this.provideExReserveApiClientProvider = DoubleCheck.provider(ApiClientModule_ProvideExReserveApiClientFactory.create(apiClientModuleParam));
            this.provideAppConfigClientProvider = DoubleCheck.provider(ApiClientModule_ProvideAppConfigClientFactory.create(apiClientModuleParam));
            // Reads provideAppConfigClientProvider, which is assigned on the line above.
            this.provideLocalizeMessageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocalizeMessageRepositoryFactory.create(repositoryModuleParam, provideAppConfigClientProvider));
            // NavigatorManager depends on both the ExReserveApiClient and
            // LocalizeMessageRepository providers, so it must follow both.
            this.provideNavigatorManagerProvider = DoubleCheck.provider(ApiClientModule_ProvideNavigatorManagerFactory.create(apiClientModuleParam, provideExReserveApiClientProvider, provideLocalizeMessageRepositoryProvider));
            // Wraps the NavigatorManager provider; one NavigatorClient is then shared by every
            // activity and the fragment that receive it.
            this.navigatorClientProvider = DoubleCheck.provider(NavigatorClient_Factory.create(provideNavigatorManagerProvider));
            // Assigned last, yet still before any use, because getUserAccountManager and
            // getAppConfig run only from inject methods called after construction.
            this.provideUserPreferenceProvider = DoubleCheck.provider(PreferenceModule_ProvideUserPreferenceFactory.create(preferenceModuleParam, provideApplicationContextProvider));
        }

        /**
         * Fields declared for BaseRegisterActivity are set first, through its injector, then the
         * activity's own ActionBarManager and AppConfig; the other helpers that call
         * BaseRegisterActivity_MembersInjector follow the same two-stage order.
         */
        private UnReachMailActivity injectUnReachMailActivity(UnReachMailActivity instance) {
            // The NavigatorClient is the component-wide one, while the next line gives this
            // activity its own new UserAccountManager.
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            UnReachMailActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            UnReachMailActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        /**
         * Same four members as UnReachMailActivity, requested in a different order; each is still
         * shared or fresh exactly as there.
         */
        private PushNotificationActivity injectPushNotificationActivity(PushNotificationActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            PushNotificationActivity_MembersInjector.injectConfig(instance, getAppConfig());
            PushNotificationActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * LoginActivity receives both the AppConfigClient and a fresh AppConfig; since
         * getAppConfig reads the same cached client, both refer to one client object.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            LoginActivity_MembersInjector.injectAppConfigClient(instance, provideAppConfigClientProvider.get());
            LoginActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            LoginActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        /**
         * SettingActivity, EditUserActivity, ReserveActivity, ExIcCardListActivity,
         * ReserveInfoActivity, SearchActivity, UnsubscribeActivity, RideICActivity and
         * RideIcCardListActivity all get the same three members: the shared NavigatorClient and
         * ActionBarManager plus a fresh UserAccountManager.
         */
        private SettingActivity injectSettingActivity(SettingActivity instance) {
            SettingActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            SettingActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            SettingActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * Unlike SettingActivity, this activity also gets a fresh AppConfig on top of the usual
         * three members.
         */
        private RegisterUserActivity injectRegisterUserActivity(RegisterUserActivity instance) {
            RegisterUserActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            RegisterUserActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            RegisterUserActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            RegisterUserActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        private EditUserActivity injectEditUserActivity(EditUserActivity instance) {
            EditUserActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            EditUserActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            EditUserActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private ReserveActivity injectReserveActivity(ReserveActivity instance) {
            ReserveActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            ReserveActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            ReserveActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * The fragment gets only the NavigatorClient, so injecting it never builds a
         * UserAccountManager or AppConfig.
         */
        private CreditCardAuthWebViewFragment injectCreditCardAuthWebViewFragment(CreditCardAuthWebViewFragment instance) {
            CreditCardAuthWebViewFragment_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            return instance;
        }

        private ExIcCardListActivity injectExIcCardListActivity(ExIcCardListActivity instance) {
            ExIcCardListActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            ExIcCardListActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            ExIcCardListActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * Same AppConfigClient-plus-AppConfig pairing as LoginActivity, without a
         * UserAccountManager.
         */
        private ForeignTermsActivity injectForeignTermsActivity(ForeignTermsActivity instance) {
            ForeignTermsActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            ForeignTermsActivity_MembersInjector.injectAppConfigClient(instance, provideAppConfigClientProvider.get());
            ForeignTermsActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        /**
         * PushNotificationHistoryListActivity, TicketingQrActivity, AccountActivity,
         * HistoryActivity, DetailActivity, RideQrActivity, DashBoardActivity and
         * CustomSearchActivity receive only the NavigatorClient and a fresh UserAccountManager,
         * with no ActionBarManager.
         */
        private PushNotificationHistoryListActivity injectPushNotificationHistoryListActivity(PushNotificationHistoryListActivity instance) {
            PushNotificationHistoryListActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            PushNotificationHistoryListActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private ReserveInfoActivity injectReserveInfoActivity(ReserveInfoActivity instance) {
            ReserveInfoActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            ReserveInfoActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            ReserveInfoActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private TicketingQrActivity injectTicketingQrActivity(TicketingQrActivity instance) {
            TicketingQrActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            TicketingQrActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private AccountActivity injectAccountActivity(AccountActivity instance) {
            AccountActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            AccountActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
            HistoryActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            HistoryActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        /**
         * BusyCounterActivity, TravelRecommendationActivity and PasswordReminderActivity follow
         * the base-class-first order and add an ActionBarManager; PasswordReminderActivity also
         * adds an AppConfig.
         */
        private BusyCounterActivity injectBusyCounterActivity(BusyCounterActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            BusyCounterActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * Base-class fields first, then only the AppConfigClient itself, not an AppConfig built
         * from it.
         */
        private TermsActivity injectTermsActivity(TermsActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            TermsActivity_MembersInjector.injectAppConfigClient(instance, provideAppConfigClientProvider.get());
            return instance;
        }

        /**
         * Only the shared NavigatorClient is set; nothing built from the application Context is
         * requested here.
         */
        private DelayHelpActivity injectDelayHelpActivity(DelayHelpActivity instance) {
            DelayHelpActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            return instance;
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            SearchActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            SearchActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private TravelRecommendationActivity injectTravelRecommendationActivity(TravelRecommendationActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            TravelRecommendationActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private DetailActivity injectDetailActivity(DetailActivity instance) {
            DetailActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            DetailActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private UnsubscribeActivity injectUnsubscribeActivity(UnsubscribeActivity instance) {
            UnsubscribeActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            UnsubscribeActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            UnsubscribeActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        /**
         * Calling getAppConfig here still forces the cached UserPreference to exist, even though
         * no UserAccountManager is injected.
         */
        private IDReminderActivity injectIDReminderActivity(IDReminderActivity instance) {
            IDReminderActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            IDReminderActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        private RideICActivity injectRideICActivity(RideICActivity instance) {
            RideICActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            RideICActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            RideICActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private RegisterActivateActivity injectRegisterActivateActivity(RegisterActivateActivity instance) {
            RegisterActivateActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            RegisterActivateActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            RegisterActivateActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        private RideIcCardListActivity injectRideIcCardListActivity(RideIcCardListActivity instance) {
            RideIcCardListActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            RideIcCardListActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            RideIcCardListActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private RideQrActivity injectRideQrActivity(RideQrActivity instance) {
            RideQrActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            RideQrActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        /**
         * Gets an ActionBarManager but no UserAccountManager, so nothing user-related is built for
         * this activity.
         */
        private ErrorActivity injectErrorActivity(ErrorActivity instance) {
            ErrorActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            ErrorActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            return instance;
        }

        private PasswordReminderActivity injectPasswordReminderActivity(PasswordReminderActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            PasswordReminderActivity_MembersInjector.injectActionBarManager(instance, actionBarManagerProvider.get());
            PasswordReminderActivity_MembersInjector.injectConfig(instance, getAppConfig());
            return instance;
        }

        /**
         * Only the UserAccountManager is set; this is the one helper here that injects no
         * NavigatorClient.
         */
        private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
            AboutAppActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
            DashBoardActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            DashBoardActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        private CustomSearchActivity injectCustomSearchActivity(CustomSearchActivity instance) {
            CustomSearchActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            CustomSearchActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }

        /**
         * Injects only the two base-class members; the helpers above that use
         * BaseRegisterActivity_MembersInjector run these same two calls before their own members.
         */
        private BaseRegisterActivity injectBaseRegisterActivity(BaseRegisterActivity instance) {
            BaseRegisterActivity_MembersInjector.injectNavigatorClient(instance, navigatorClientProvider.get());
            BaseRegisterActivity_MembersInjector.injectUserAccountManager(instance, getUserAccountManager());
            return instance;
        }
    }
}
