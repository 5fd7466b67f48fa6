/*
 * Saves several cookies of one member type through RiskBasedDataManagerImpl and checks which one
 * the finder returns for that type and for another type.
 */
package jp.co.jalrelin.exreserve.realm

import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The risk-based login cookie, one per member type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RiskBasedDataManagerTest {

    private fun cookie(type: RiskBasedCookie.MemberType, value: String) = RiskBasedCookie().apply {
        memberType = type
        cookieValue = value
        cookieKey = "20301231"
    }

    @Test fun newCookieReplacesTheOneOfTheSameMemberType() {
        // The database is set up before the manager is created.
        Database.initialize(RuntimeEnvironment.getApplication())
        val manager = RiskBasedDataManagerImpl()
        manager.saveRiskBasedCookie(cookie(RiskBasedCookie.MemberType.SMART_EX, "first"))
        manager.saveRiskBasedCookie(cookie(RiskBasedCookie.MemberType.SMART_EX, "second"))
        manager.saveRiskBasedCookie(cookie(RiskBasedCookie.MemberType.SMART_EX, ""))

        // After the third save, which has an empty value, the stored value is still "second".
        // OTHER has no cookie, so the finder returns null.
        assertEquals("second", manager.findRiskBasedCookie(RiskBasedCookie.MemberType.SMART_EX)?.cookieValue)
        assertNull(manager.findRiskBasedCookie(RiskBasedCookie.MemberType.OTHER))
    }
}
