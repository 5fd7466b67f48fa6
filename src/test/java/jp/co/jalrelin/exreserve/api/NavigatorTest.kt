/*
 * Tests the app's navigation layer against StubServer using the app's own config and API clients.
 * The shared OkHttpClient records every request body in sent before passing it on. The listener
 * collects each screen change and error from ApiNavigator. navigator() reads the EXPRESS
 * environment from the config XML, points the API client at its base URL and sets the host number.
 * The tests read sent, screens and errors straight after startLogin or performAction returns, so
 * they rely on each navigation finishing before that call returns.
 */
package jp.co.jalrelin.exreserve.api

import jp.co.jalrelin.exreserve.api.config.AppConfigApiImpl
import jp.co.jalrelin.exreserve.api.config.AppConfigClientImpl
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClientImpl
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.model.Credential
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ApiInitialParser
import jp.co.jalrelin.exreserve.model.navigation.ApiNavigator
import jp.co.jalrelin.exreserve.model.navigation.ApiNavigatorListener
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.realm.Database
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepositoryImpl
import jp.co.jalrelin.exreserve.screen.DefaultScreenRegistryFactory
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenRegistry
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.StubServer

/**
 * The navigation layer against the stand-in server: the config XML read into the model, a login
 * action posted as a form and its answer page parsed into a MenuScreen, and an error page turned
 * into a NavigatorError.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigatorTest {
    private lateinit var server: StubServer

    /** Every form the app posts, as path and fields, seen on the way out. */
    private val sent = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * A FormBody is recorded as a name-to-value map; for example, loginId=1234567890 becomes
     * "loginId" to "1234567890", and a repeated name keeps its last value. Any other body is
     * recorded whole under "raw". A request with no body is not recorded. The elvis branch runs
     * only when the cast fails, because the first let returns Unit.
     */
    private val okHttp = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        (request.body as? FormBody)?.let { body ->
            sent += request.url.encodedPath to (0 until body.size).associate { body.name(it) to body.value(it) }
        } ?: request.body?.let { sent += request.url.encodedPath to mapOf("raw" to Buffer().also(it::writeTo).readUtf8()) }
        // Recording comes before proceed, so a request the server fails on is still in sent.
        chain.proceed(request)
    }.build()

    /**
     * Nullable because onScreenChanged may pass null, and a null is recorded like any other
     * screen.
     */
    private val screens = mutableListOf<Screen?>()
    /**
     * All four error callbacks go into this one list; tests tell them apart by error.type.
     */
    private val errors = mutableListOf<NavigatorError>()

    private val listener = object : ApiNavigatorListener {
        override fun onAlertError(apiNavigator: ApiNavigator, error: NavigatorError) { errors += error }
        override fun onApiError(apiNavigator: ApiNavigator, error: NavigatorError) { errors += error }
        override fun onFailedError(apiNavigator: ApiNavigator, error: NavigatorError) { errors += error }
        override fun onNavigationError(apiNavigator: ApiNavigator, error: NavigatorError) { errors += error }
        // Start and finish are ignored because no test checks them.
        override fun onNavigationFinished(apiNavigator: ApiNavigator) {}
        override fun onNavigationStarted(apiNavigator: ApiNavigator) {}
        override fun onScreenChanged(apiNavigator: ApiNavigator, screen: Screen?) { screens += screen }
    }

    @Before fun start() {
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
        Database.initialize(RuntimeEnvironment.getApplication())
    }

    @After fun stop() {
        System.clearProperty("exreserve.server.url")
        server.stop()
    }

    /** Builds the navigator the way NavigatorManager does: base URL, host number from the config. */
    private fun navigator(registry: ScreenRegistry = ScreenRegistry().apply { register("RSWP120A101", MenuScreen.Parser()) }): ApiNavigator {
        // Config fetches also go through the recording client, which is why the tests read
        // sent.last() after an action and never the first entry.
        val config = AppConfigClientImpl(AppConfigApiImpl(okHttp))
        val environment = config.getBaseEnvironment(Service.EXPRESS).blockingFirst()
        // The non-null assertion throws if EXPRESS has no base URL. That URL equals server.url(),
        // as the config test checks, and gets a trailing slash here.
        val apiClient = ExReserveApiClientImpl(okHttp).apply { setBaseUrl(environment.environmentType.getBaseURL(Service.EXPRESS)!! + "/") }
        // The default registry maps only page RSWP120A101, to MenuScreen; the train search test
        // passes the full registry so its later pages also become screens.
        return ApiNavigator(apiClient, LocalizeMessageRepositoryImpl(config), ApiInitialParser(), registry, LocalizeLanguage.ENGLISH)
            .apply {
                // The config gives "01" here, and the login in the test below posts under
                // /RSV_P/p01/.
                setApiNumber(environment.hostNumber!!)
                setListener(listener)
            }
    }

    @Test fun configXmlIsReadIntoTheModel() {
        val api = AppConfigApiImpl(okHttp)
        val environment = AppConfigClientImpl(api).getBaseEnvironment(Service.EXPRESS).blockingFirst()
        assertEquals(EnvironmentType.PRODUCTION, environment.environmentType)
        assertEquals("01", environment.hostNumber)
        // This shows the system property set in start() redirects the production EXPRESS URL to
        // this server.
        assertEquals(server.url(), EnvironmentType.PRODUCTION.getBaseURL(Service.EXPRESS))

        val messages = api.getMessageConfig(EnvironmentType.PRODUCTION, Service.EXPRESS).blockingFirst()
        // first throws if the message config lacks this id.
        val login = messages.messageIds.first { it.id == "WMUR0001E" }
        assertEquals(listOf("Japanese", "English"), login.languageConfigs.map { it.type })
        // Index 1 is English, following the order asserted on the line above.
        assertEquals("The member ID or password is incorrect.", login.languageConfigs[1].serviceConfigs[0].block2)
    }

    @Test fun loginActionPostsItsFormAndTheAnswerBecomesTheMenuScreen() {
        val navigator = navigator()
        navigator.startLogin(false, Credential(CredentialType.EXPRESS_RESERVE, "1234567890", "pass1234"), null, "")

        // The last recorded request is the login post, since config reads came first.
        val (path, form) = sent.last()
        assertEquals("/RSV_P/p01/ClientServiceSp", path)
        assertEquals("RSWP100Control", form["_ControlID"])
        assertEquals("RSWP100A201", form["_PageID"])
        assertEquals("RSWP100AIDA001", form["_ActionID"])
        assertEquals("1234567890", form["loginId"])
        assertEquals("pass1234", form["password"])

        // single fails if the login produced no screen change or more than one.
        val menu = screens.single() as MenuScreen
        assertEquals("1234567890", menu.userId)
        assertEquals("RSWP120A101", menu.page?.pageId)
        assertTrue(errors.isEmpty())

        // The menu's own action: its ids and the session fields of the menu page go out.
        navigator.performAction(menu, menu.createAuthActionA902())
        val (_, next) = sent.last()
        assertEquals("RSWP120A101", next["_PageID"])
        assertEquals("RSWP120AIDA902", next["_ActionID"])
        assertEquals(menu.page?.response?.wbSessionId, next["_WBSessionID"])
        // Without this check, the equality above would also pass if both session ids were null.
        assertTrue(!next["_WBSessionID"].isNullOrEmpty())
        // The menu's own action is answered with the menu page again.
        assertTrue(screens.last() is MenuScreen)
        assertTrue(errors.isEmpty())
    }

    @Test fun trainNumberSearchSendsTheChosenAdultCount() {
        val navigator = navigator(DefaultScreenRegistryFactory.createScreenRegistry())
        navigator.startLogin(false, Credential(CredentialType.EXPRESS_RESERVE, "1234567890", "pass1234"), null, "")
        val menu = screens.last() as MenuScreen
        navigator.performAction(menu, menu.createNewReserveAction())
        val timeSearch = screens.last() as TrainTimeSearchScreen
        navigator.performAction(timeSearch, timeSearch.createNextAction())
        // Each cast in this walk fails if the server answers with a different page than expected.
        val numberSearch = screens.last() as TrainNumberSearchScreen

        // Three adults on a one-way trip: the count itself goes out, not the trip type.
        numberSearch.searchParameter.adultCount = 3
        navigator.performAction(numberSearch, numberSearch.createSearchAction(numberSearch.searchParameter))
        val (_, form) = sent.last()
        assertEquals("RSWP200AIDA106", form["_ActionID"])
        assertEquals("3", form["adultCnt"])
    }

    @Test fun errorPageBecomesNavigatorError() {
        // The same member ID with a wrong password.
        navigator().startLogin(false, Credential(CredentialType.EXPRESS_RESERVE, "1234567890", "wrong"), null, "")

        // A failed login reports an error and no screen change.
        assertTrue(screens.isEmpty())
        val error = errors.single()
        assertEquals(NavigatorErrorType.FAILED_ERROR, error.type)
        // The error carries the message id; its English text is held in the message config
        // (checked in the config test).
        assertEquals("WMUR0001E", error.message)
    }
}
