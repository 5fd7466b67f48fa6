package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.RefundCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundFeeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** The reservation list, a reservation's detail and its refund, opened from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReserveListTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        System.clearProperty("exreserve.server.url")
    }

    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Waits for [from] to start an activity of class [T] and starts it as Android would. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        var intent: Intent? = null
        assertTrue(idleUntil {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }
            intent != null
        })
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun texts(v: View): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() + "\n" else ""
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    private fun AppCompatActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

    /** Logs the member holding a reservation in through the launcher and opens the list from the home screen. */
    private fun openList(): ReserveInfoActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText("hanako@example.com")
        login.findViewById<EditText>(R.id.login_password_edit_text).setText("ride5678")
        login.findViewById<View>(R.id.login).performClick()
        val home = next<DashBoardActivity>(login)
        assertTrue(idleUntil { home.findViewById<View>(R.id.content_dashboard_reservation_list) != null })
        home.findViewById<View>(R.id.content_dashboard_reservation_list).performClick()
        return next(home)
    }

    private fun rows(list: ReserveInfoActivity) = list.findViewById<RecyclerView>(R.id.reservation_list_recycler_view)

    private fun openDetail(list: ReserveInfoActivity): ReserveActivity {
        rows(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next<ReserveActivity>(list)
        assertTrue(detail.shown() is ReserveDetailFragment)
        return detail
    }

    @Test fun listAndDetailShowTheReservation() {
        val list = openList()
        assertTrue(texts(rows(list)).contains("1000"))
        val shown = texts(openDetail(list).shown()!!.requireView())
        listOf("のぞみ 5", "7:00", "Car 1, 5A", "JPY 12,710").forEach { assertTrue(it, shown.contains(it)) }
    }

    @Test fun refundTakesTheReservationOffTheList() {
        val detail = openDetail(openList())
        detail.findViewById<View>(R.id.reservation_detail_refund_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        choice.listView.performItemClick(null, 0, 0)
        assertTrue(idleUntil { detail.shown() is RefundFeeConfirmFragment })
        detail.findViewById<View>(R.id.refund_fee_confirm_continue_button).performClick()
        assertTrue(idleUntil { detail.shown() is RefundConfirmFragment })
        detail.findViewById<View>(R.id.refund_confirmation_continue).performClick()
        assertTrue(idleUntil { detail.shown() is RefundCompleteFragment })
        detail.findViewById<View>(R.id.refund_complete_back).performClick()
        val list = next<ReserveInfoActivity>(next<DashBoardActivity>(detail))
        assertEquals("", texts(rows(list)))
        assertTrue(list.findViewById<View>(R.id.view_reservation_list_empty).isShown)
    }
}
