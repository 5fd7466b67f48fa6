/*
 * Drives the reservation list, a reservation's detail, its change and its refunds end to end under
 * Robolectric against a fresh StubServer per test, whose address goes into a system property
 * before any activity is built. Every test follows the same path: login builds the launcher's
 * LoginActivity and submits credentials, openList waits for the dashboard and taps its list entry,
 * and openDetail taps the first row. Each move to another activity goes through next, because
 * Robolectric only records a started intent, so the test must build the target activity itself.
 * chooseRefund then picks full or partial refund from the detail's dialog.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.ProductSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundFeeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.RefundPartSeatSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.StubServer

/** The reservation list, a reservation's detail and its refund, opened from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the product list to be laid out
class ReserveListTest {
    /**
     * Replaced in every start, so no reservation state made by one test's server reaches the next
     * test.
     */
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test body, so the property already holds this server's address when login
     * builds the first activity.
     */
    @Before fun start() {
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    /**
     * Clearing the property leaves the next start to publish its own server's address rather than
     * inheriting a stopped one.
     */
    @After fun stop() {
        server.stop()
        System.clearProperty("exreserve.server.url")
    }

    /** Waits for [from] to start an activity of class [T] and starts it as Android would. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // Written inside the polling lambda so the matching intent survives the wait and can be
        // handed to buildActivity.
        var intent: Intent? = null
        assertTrue(idleUntil {
            // generateSequence drains recorded start requests until one is null, and firstOrNull
            // stops at the first intent for T; intents for other classes queued before it are
            // consumed and dropped.
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }
            intent != null
        })
        // setup takes the new activity through create, start and resume, which is what a real
        // launch would have done.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Logs the member holding a reservation in through the launcher and opens the list from the home screen. */
    private fun openList(home: DashBoardActivity = login()): ReserveInfoActivity {
        // The default argument runs login first, so a bare openList() always starts from the
        // default member's dashboard.
        assertTrue(idleUntil { home.findViewById<View>(R.id.content_dashboard_reservation_list) != null })
        home.findViewById<View>(R.id.content_dashboard_reservation_list).performClick()
        // T is inferred from the return type, so this waits for a ReserveInfoActivity.
        return next(home)
    }

    /**
     * The default credentials are the member whose list the tests expect to hold reservation 1000
     * on the 7:00 Nozomi 5.
     */
    private fun login(id: String = "hanako@example.com", password: String = "ride5678"): DashBoardActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText(id)
        login.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        login.findViewById<View>(R.id.login).performClick()
        return next(login)
    }

    private fun rows(list: ReserveInfoActivity) = list.findViewById<RecyclerView>(R.id.reservation_list_recycler_view)

    private fun openDetail(list: ReserveInfoActivity): ReserveActivity {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
        // non-null assertion makes a missing first row fail here.
        rows(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next<ReserveActivity>(list)
        // Checked once, without waiting, since the detail is expected to be the activity's first
        // screen.
        assertTrue(detail.shown() is ReserveDetailFragment)
        return detail
    }

    /** Taps the detail's refund button and picks the given kind of refund in the dialog it opens. */
    private fun chooseRefund(detail: ReserveActivity, position: Int) {
        detail.findViewById<View>(R.id.reservation_detail_refund_button).performClick()
        // Lets the refund dialog fragment be committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if no dialog fragment or more than one is showing.
        val choice = detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        // Position 0 leads to the whole-reservation refund and position 1 to the per-seat refund,
        // as the tests below trace.
        choice.listView.performItemClick(null, position, position.toLong())
    }

    @Test fun listAndDetailShowTheReservation() {
        val list = openList()
        assertTrue(texts(rows(list)).contains("1000"))
        val shown = texts(openDetail(list).shown()!!.requireView())
        listOf("Nozomi 5", "7:00", "Car 1, 5A", "JPY 12,710", "EX reserved seat").forEach { assertTrue(shown, shown.contains(it)) }
        assertFalse(shown, shown.contains("(non-reserved)"))
    }

    @Test fun onTimeReservationShowsNoDelayOrSuspensionHeader() {
        val card = openDetail(openList()).findViewById<View>(R.id.forward_way_info).findViewById<View>(R.id.reservation_detail_product_info)
        assertTrue(card.isShown)
        for (header in listOf(R.id.header_delay_guide, R.id.header_suspend_guide)) assertFalse(card.findViewById<View>(header).isShown)
    }

    @Test fun refundTakesTheReservationOffTheList() {
        val detail = openDetail(openList())
        chooseRefund(detail, 0)
        // The whole refund passes through fee confirmation, confirmation and completion in this
        // order.
        assertTrue(idleUntil { detail.shown() is RefundFeeConfirmFragment })
        detail.findViewById<View>(R.id.refund_fee_confirm_continue_button).performClick()
        assertTrue(idleUntil { detail.shown() is RefundConfirmFragment })
        detail.findViewById<View>(R.id.refund_confirmation_continue).performClick()
        assertTrue(idleUntil { detail.shown() is RefundCompleteFragment })
        detail.findViewById<View>(R.id.refund_complete_back).performClick()
        // The completion's back button starts the dashboard, which then starts the list with no
        // tap, so both hops are awaited in turn.
        val list = next<ReserveInfoActivity>(next<DashBoardActivity>(detail))
        // An empty string means the list shows no visible row text at all.
        assertEquals("", texts(rows(list)))
        assertTrue(list.findViewById<View>(R.id.view_reservation_list_empty).isShown)
    }

    /** The change search opens inside the detail's activity; the 8:00 Nozomi 9 replaces the 7:00 Nozomi 5. */
    @Test fun changeMovesTheReservationToAnotherTrain() {
        val detail = openDetail(openList())
        detail.findViewById<View>(R.id.reservation_detail_change_button).performClick()
        // The change search replaces the detail inside the same activity, so the wait is for its
        // button rather than a new activity.
        assertTrue(idleUntil { detail.findViewById<View>(R.id.train_search_button) != null })
        detail.findViewById<View>(R.id.content_train_time_search_around_time).findViewById<View>(R.id.linearLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val time = ShadowDialog.getLatestDialog() as AlertDialog
        val (hours, minutes) = all(time.window!!.decorView).filterIsInstance<NumberPicker>()
        // Hours are looked up by label, "8" without a leading zero; minutes take index 0 directly.
        hours.value = hours.displayedValues.indexOf("8")
        minutes.value = 0
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        detail.findViewById<View>(R.id.train_search_button).performClick()
        assertTrue(idleUntil { detail.findViewById<View>(R.id.train_list_recycler_view) != null })
        val trains = detail.findViewById<RecyclerView>(R.id.train_list_recycler_view)
        // A further idle lets the result rows lay out before their children are searched.
        shadowOf(Looper.getMainLooper()).idle()
        // Matching only direct children of the list picks a whole row, not a view inside it.
        all(trains).first { it.parent == trains && texts(it).contains("Nozomi 9") }.performClick()
        assertTrue(idleUntil { detail.shown() is ProductSelectFragment })
        val products = detail.findViewById<ListView>(R.id.product_list_view)
        val ordinary = all(products).first { it.parent == products && texts(it).contains("Ordinary car") }
        products.performItemClick(ordinary, products.getPositionForView(ordinary), 0)
        detail.findViewById<View>(R.id.product_select_continue_reservation_button).performClick()
        assertTrue(idleUntil { detail.findViewById<View>(R.id.reserve_confirmation_continue_reservation) != null })
        // Captured now because continuing replaces the confirmation with the completion screen.
        val confirm = texts(detail.shown()!!.requireView())
        detail.findViewById<View>(R.id.reserve_confirmation_continue_reservation).performClick()
        assertTrue(idleUntil { detail.findViewById<View>(R.id.reserve_complete_back_to_top_button) != null })
        // the one adult's amount stands as the adult's, before and after the change
        for (shown in listOf(confirm, texts(detail.shown()!!.requireView()))) {
            assertTrue(shown, shown.contains("Adult JPY 12,710 (1)") && !shown.contains("Child"))
        }
        detail.findViewById<View>(R.id.reserve_complete_back_to_top_button).performClick()
        // next is inferred as DashBoardActivity from openList's parameter, and reopening list and
        // detail shows the server's state after the change.
        val changed = texts(openDetail(openList(next(detail))).shown()!!.requireView())
        assertTrue(changed, changed.contains("Nozomi 9") && changed.contains("8:00") && !changed.contains("7:00"))
    }

    /** The link on the partial refund's confirmation opens the FAQ page and leaves the refund on screen. */
    @Test fun partRefundLinkOpensTheFaqAndStaysOnTheConfirmation() {
        // This member's reservation holds more than one passenger, so the partial refund's seat
        // map has seats to choose among.
        val detail = openDetail(openList(login("family@example.com", "kids2026")))
        chooseRefund(detail, 1)
        assertTrue(idleUntil { detail.shown() is RefundPartSeatSelectFragment })
        val map = detail.findViewById<RecyclerView>(R.id.refund_part_seat_select_seat_map_list)
        // the adult's seat, marked with the passenger number 1
        (all(map).first { it.id == R.id.refund_part_seat_user_count && texts(it) == "1\n" }.parent as View).performClick()
        detail.findViewById<View>(R.id.refund_part_seat_select_confirm_button).performClick()
        assertTrue(idleUntil { detail.shown() is RefundPartConfirmFragment })
        // At least one row confirms that the chosen seat reached the confirmation's list.
        assertTrue(detail.findViewById<RecyclerView>(R.id.refund_part_seat_list).childCount > 0)
        detail.findViewById<View>(R.id.refund_part_confirm_conditions_of_carriage_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A link that started nothing gives null here and fails the comparison with the FAQ
        // address resource.
        assertEquals(app.getString(R.string.about_app_faq_url), shadowOf(detail).nextStartedActivity?.dataString)
        // Opening the link must not move the refund on from its confirmation.
        assertTrue(detail.shown() is RefundPartConfirmFragment)
    }
}
