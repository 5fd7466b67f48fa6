/*
 * Writes values through one Esperandro-generated UserPreference, which is backed by Android
 * SharedPreferences, and reads them back through a second getPreferences call.
 */
package jp.co.jalrelin.exreserve.model

import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.UserPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user preference file that keeps the downloaded definition versions and the login choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserPreferenceTest {

    /**
     * Each call asks Esperandro again for the UserPreference bound to the test application.
     */
    private fun preference() = Esperandro.getPreferences(UserPreference::class.java, RuntimeEnvironment.getApplication())

    @Test fun writtenValuesAreReadBackByTheNextInstance() {
        preference().apply {
            localizeMessageVersion("3")
            localizeTicketMessageVersion("7")
            lastLoginCredentialType(2)
            isSavedID(true)
        }
        // Reading through a new call checks that the values reached the preference store, not just
        // the first object.
        val read = preference()
        assertEquals(listOf("3", "7"), listOf(read.localizeMessageVersion(), read.localizeTicketMessageVersion()))
        assertEquals(2, read.lastLoginCredentialType())
        assertEquals(true, read.isSavedID())
    }
}
