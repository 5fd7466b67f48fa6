/*
 * Loads the two message lists through LocalizeMessageRepositoryImpl from an in-memory
 * AppConfigClient, then reads them back from the Realm database with DatabaseManagerImpl and
 * through buildLocalizeMessage. configServer answers with one-message lists made by list(). Its
 * other calls throw, so any unexpected use fails the test. Database.initialize runs before each
 * test, so the repository and DatabaseManagerImpl have a database to work on. The last test checks
 * AppConfigClientImpl over an AppConfigApi that forwards to the same lists.
 */
package jp.co.jalrelin.exreserve.repository

import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import jp.co.jalrelin.exreserve.api.config.AppConfigApi
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.api.config.AppConfigClientImpl
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.model.config.MessageConfig
import jp.co.jalrelin.exreserve.model.config.ProductConfig
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.Version
import jp.co.jalrelin.exreserve.model.preference.UserPreference
import jp.co.jalrelin.exreserve.realm.Database
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Localized messages downloaded from the config server, stored and looked up by id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalizeMessageRepositoryTest {

    /** The config server's two message files: general messages and ticket messages. */
    private val configServer = object : AppConfigClient {
        // Each list holds a single message; here id "M1", English "Seat taken" and Japanese
        // "ja:M1".
        override fun getLocalizeMessage(environmentType: EnvironmentType) = Observable.just(list("M1", "Seat taken"))
        override fun getLocalizeTicketMessage(environmentType: EnvironmentType) = Observable.just(list("T1", "Express ticket"))
        // These calls are not needed here; they throw so that any use shows up as a test failure.
        override fun getBaseEnvironment(service: Service): Observable<BaseEnvironment> = throw UnsupportedOperationException()
        override fun mergeWithPreference(baseEnvironment: BaseEnvironment, preference: UserPreference): Observable<BaseEnvironment> = throw UnsupportedOperationException()
        override fun selectEnvironment(baseEnvironment: BaseEnvironment, userPreference: UserPreference): Observable<BaseEnvironment> = throw UnsupportedOperationException()
        override fun getAppConfig(): Observable<AppConfigResponse> = throw UnsupportedOperationException()
    }

    /**
     * Each message carries two texts. The Japanese one is "ja:" plus the id, so a Japanese lookup
     * can be told apart from an English one.
     */
    private fun list(id: String, english: String) = LocalizeMessageList("1", listOf(
        LocalizeMessageList.LocalizeMessage(id, listOf(
            LocalizeMessageList.Message("Japanese", "ja:$id"), LocalizeMessageList.Message("English", english)))))

    /**
     * The repository reads only from the fake client above.
     */
    private val repository = LocalizeMessageRepositoryImpl(configServer)

    /**
     * Runs before each test with the Robolectric application, so the saves and lookups below have
     * a database.
     */
    @Before fun openDatabase() = Database.initialize(RuntimeEnvironment.getApplication())

    @Test fun eachListIsStoredInItsOwnTable() {
        // blockingFirst waits for the first emission, so the list has been loaded before the
        // database is read.
        repository.loadLocalizeMessageList(EnvironmentType.PRODUCTION).blockingFirst()
        repository.loadLocalizeTicketMessageList(EnvironmentType.PRODUCTION).blockingFirst()
        val database = DatabaseManagerImpl()
        assertEquals("Seat taken", database.findLocalizeMessage("M1")?.enMessage)
        assertEquals("Express ticket", database.findLocalizeTicketMessage("T1")?.enMessage)
        // "T1" comes only from the ticket list, so it must be missing from the general table.
        assertNull(database.findLocalizeMessage("T1"))
    }

    @Test fun messageIdsAreLookedUpInBothTablesAndUnknownOnesDropped() {
        repository.loadLocalizeMessageList(EnvironmentType.PRODUCTION).blockingFirst()
        repository.loadLocalizeTicketMessageList(EnvironmentType.PRODUCTION).blockingFirst()
        // Ids are separated by commas; "X9" is in neither list and is dropped, while "M1" and "T1"
        // keep their order.
        val message = repository.buildLocalizeMessage("M1,X9,T1")
        // In English, "M1" gives "Seat taken" and "T1" gives "Express ticket", joined by a
        // newline.
        assertEquals("Seat taken\nExpress ticket", message.getJoinedString(Locale.ENGLISH))
        // The Japanese locale picks each message's "Japanese" text, here "ja:M1" and "ja:T1".
        assertEquals("ja:M1\nja:T1", message.getJoinedString(Locale.JAPANESE))
    }

    @Test fun theClientReadsEachListFromItsOwnFile() {
        // Forwards both message calls to configServer and ignores service, so the client's answers
        // can be compared with the lists above.
        val files = object : AppConfigApi {
            override fun getLocalizeMessage(environmentType: EnvironmentType, service: Service) = configServer.getLocalizeMessage(environmentType)
            override fun getLocalizeTicketMessage(environmentType: EnvironmentType, service: Service) = configServer.getLocalizeTicketMessage(environmentType)
            override fun getAppConfig(version: Version, service: Service): Observable<AppConfigResponse> = throw UnsupportedOperationException()
            override fun getMessageConfig(environmentType: EnvironmentType, service: Service): Observable<MessageConfig> = throw UnsupportedOperationException()
            override fun getProductConfig(environmentType: EnvironmentType, service: Service): Observable<ProductConfig> = throw UnsupportedOperationException()
        }
        val client = AppConfigClientImpl(files)
        // Each call must come from its own source, "M1" for general messages and "T1" for ticket
        // messages; swapping them would fail here.
        assertEquals("M1", client.getLocalizeMessage(EnvironmentType.PRODUCTION).blockingFirst().messageList[0].messageId)
        assertEquals("T1", client.getLocalizeTicketMessage(EnvironmentType.PRODUCTION).blockingFirst().messageList[0].messageId)
    }
}
