package jp.co.jalrelin.exreserve.manager

import android.app.Activity
import android.os.Looper
import com.melvalor.android.Campaign
import com.melvalor.android.ClientConfiguration
import com.melvalor.android.Melvalor
import com.melvalor.android.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.MelvalorStubServer
import java.time.Duration

/**
 * The in-app messaging SDK driven with MelvalorManager's calls against the stand-in SDK server.
 * In this (foreign) build MelvalorManager.initialize and loadArticles return early, so the test
 * starts the SDK by its own API with MelvalorManager's configuration, makes loadArticles' calls,
 * and hands the delivered campaign to MelvalorManager's own dispatchCampaign. The SDK keeps static
 * state for the process (it is initialised once), so this is one test.
 */
@RunWith(RobolectricTestRunner::class)
class MelvalorManagerTest {
    private lateinit var server: MelvalorStubServer

    @Before fun start() {
        server = MelvalorStubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        // System properties are process-wide, so this is cleared before later tests run.
        System.clearProperty("exreserve.server.url")
        server.stop()
    }

    /** Runs the main looper until [done] holds; the SDK's requests run on its own threads. */
    private fun await(what: String, done: () -> Boolean) {
        // Ten-second limit; the check makes a hang fail with the name of the step it waited for.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Work the SDK posts to the main looper runs only when the looper is idled here; the
            // sleep gives the SDK's own threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The method is private, so it is looked up by name; renaming it breaks this test only at run
     * time, with NoSuchMethodException.
     */
    private fun buildConfiguration(): ClientConfiguration =
        MelvalorManager::class.java.getDeclaredMethod("buildConfiguration")
            .apply { isAccessible = true }.invoke(MelvalorManager) as ClientConfiguration

    private fun dispatchCampaign(screen: Screen, handle: (Campaign, Array<MelvalorAdInfo>) -> Unit, campaign: Campaign) {
        // The parameter types must match the private signature in this order; the first Campaign
        // argument is passed as null.
        MelvalorManager::class.java.getDeclaredMethod("dispatchCampaign",
            Screen::class.java, Campaign::class.java, Function2::class.java, Campaign::class.java)
            .apply { isAccessible = true }.invoke(MelvalorManager, screen, null, handle, campaign)
    }

    @Test fun articlesFromTheStandInThenA404ConfigDisablesTheSdk() {
        Melvalor.initialize(RuntimeEnvironment.getApplication())
        val melvalor = Melvalor.getInstance()
        melvalor.startWithConfiguration(buildConfiguration())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()

        // configuration read for the account and dataset asked, then the queued events are sent
        await("configuration and launch event") {
            server.events().any { it.get("action")?.asString == "App Launch" }
        }
        // The first configuration request must name the account and dataset that MelvalorManager
        // configures.
        assertEquals("jrtokaitoursinc/prod_ex", server.configRequests().first())

        // MelvalorManager.loadArticles' calls
        var shown: Array<MelvalorAdInfo>? = null
        val handle: (Campaign, Array<MelvalorAdInfo>) -> Unit = { _, articles -> shown = articles }
        melvalor.setUserId("hashed-user-1")
        val screen = melvalor.getScreenForActivity(activity)!!
        // The handler goes through dispatchCampaign, which reaches handle and so fills shown.
        screen.setCampaignHandler({ dispatchCampaign(screen, handle, it) }, "exapp_home_articles")
        screen.trackAction("ex_app")

        await("campaign shown") { shown != null }
        assertEquals(listOf("https://www.example.com/articles/spring-trips", "https://www.example.com/articles/green-program"),
            shown!!.map { it.getUrl() })
        val action = server.events().first { it.get("action")?.asString == "ex_app" }
        assertEquals("hashed-user-1", action.get("userId").asString)
        // dispatchCampaign reports the impression back to the server
        await("impression") { server.events().any { it.get(".cStat")?.asString?.contains("\"x1001\"") == true } }

        // SDK rule: a configuration answered 404 disables the SDK (on the next config read, at foreground)
        server.removeDataset("jrtokaitoursinc", "prod_ex")
        // Going to the background and back to the foreground triggers the next configuration read.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart().resume()
        // Both conditions are needed: the second read must have happened, and the SDK must have
        // stopped giving out screens.
        await("config answered 404") { server.configRequests().size >= 2 && melvalor.getScreenForActivity(activity) == null }
        assertNull(melvalor.getScreenForActivity(activity))
    }
}
