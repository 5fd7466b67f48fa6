package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.custom_search.CustomSearchSaveFragment
import jp.co.jalrelin.exreserve.fragment.dashboard.DashBoardFragment
import jp.co.jalrelin.exreserve.fragment.ProductSelectOptionFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ProductSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveCompleteFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveConfirmFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveTempHoldingFragment
import jp.co.jalrelin.exreserve.fragment.reserve.SeatSelectFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainListFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainSearchFragment
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.view.item.TrainResultItem
import jp.co.jalrelin.exreserve.view.calendar.CalendarOneDayView
import jp.co.jalrelin.exreserve.view.reservation.SeatCellView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Home, train search and a new reservation, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole train list to be laid out
class ReserveFlowTest {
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

    /** Runs the main thread (frames included) while the requests answer, until the condition holds. */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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

    private fun texts(v: View): String = all(v).filter { it is TextView && it.isShown }.joinToString("\n") { (it as TextView).text }

    /** Logs the member in through the launcher (or the given login intent) and waits for the home screen. */
    private fun home(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): DashBoardActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText("1234567890")
        login.findViewById<EditText>(R.id.login_password_edit_text).setText("pass1234")
        login.findViewById<View>(R.id.login).performClick()
        return next<DashBoardActivity>(login).also { home -> assertTrue(idleUntil { home.shown() is DashBoardFragment }) }
    }

    /** Opens the search from the home screen's reserve button and picks the two stations by name. */
    private fun search(home: DashBoardActivity, from: String, to: String): SearchActivity {
        home.findViewById<View>(R.id.reservation_btn).performClick()
        val search = next<SearchActivity>(home)
        for ((id, station) in listOf(R.id.train_time_departure_station_spinner to from, R.id.train_time_arrival_station_spinner to to)) {
            val spinner = search.findViewById<View>(id).findViewById<Spinner>(R.id.spinner_view_spinner)
            spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == station })
        }
        shadowOf(Looper.getMainLooper()).idle()
        return search
    }

    /**
     * Opens the route-search link for Tokyo → Nagoya: the app logs the member in with their express account (the
     * link's login tries it first) and opens the search with the stations filled in.
     */
    private fun searchFromRouteLink(): SearchActivity {
        FirstLoginManager.setFirstLoginDisplayed(app, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://reserve1.example/RSV_P/ex_index.htm?ex200=site1&ex210=d&ex040=010&ex050=130&ex060=1&ex070=0"))
        val route = Robolectric.buildActivity(RouteSearchActivity::class.java, link).setup().get()
        return next<SearchActivity>(home(shadowOf(route).nextStartedActivity))
    }

    /** Searches (a round trip when asked) for trains tomorrow departing after [hour]:00 and waits for the train list. */
    private fun trainsTomorrowFrom(search: SearchActivity, hour: String = "10", roundTrip: Boolean = false): ReserveActivity {
        val fields = search.findViewById<View>(R.id.view_train_time_search_field)
        fields.findViewById<View>(R.id.calendar_spinner).findViewById<View>(R.id.spinner_view_text).performClick()
        val calendar = ShadowDialog.getLatestDialog() as AlertDialog
        val tomorrow = LocalDate.now().plusDays(1)
        val days = { all(calendar.window!!.decorView).filterIsInstance<CalendarOneDayView>() }
        assertTrue(idleUntil { days().isNotEmpty() })
        days().first { it.dateItem?.requestValue == tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE) }.performClick()
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fields.findViewById<View>(R.id.content_train_time_search_around_time).findViewById<View>(R.id.linearLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val time = ShadowDialog.getLatestDialog() as AlertDialog
        val (hours, minutes) = all(time.window!!.decorView).filterIsInstance<NumberPicker>()
        hours.value = hours.displayedValues.indexOf(hour)
        minutes.value = minutes.displayedValues.indexOf("00")
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        if (roundTrip) fields.findViewById<CheckBox>(R.id.round_trip_check_box).also { assertTrue(it.isShown) }.performClick()
        search.findViewById<View>(R.id.train_search_button).performClick()
        return next<ReserveActivity>(search)
    }

    /** Picks the train leaving at [time] and its ordinary car. */
    private fun ordinaryCar(reserve: ReserveActivity, time: String) {
        val trains = reserve.findViewById<RecyclerView>(R.id.train_list_recycler_view)
        all(trains).first { it.parent == trains && texts(it).contains(time) }.performClick()
        assertTrue(idleUntil { reserve.shown() is ProductSelectFragment })
        val products = reserve.findViewById<ListView>(R.id.product_list_view)
        val ordinary = all(products).first { it.parent == products && texts(it).contains("Ordinary car") }
        products.performItemClick(ordinary, products.getPositionForView(ordinary), 0)
        reserve.findViewById<View>(R.id.product_select_continue_reservation_button).performClick()
    }

    @Test fun memberSearchesAndReservesATrainFromHome() {
        val home = home()
        val shownHome = texts(home.shown()!!.requireView())
        assertTrue(shownHome, shownHome.contains("Taro Example") && shownHome.contains("Year-end timetable"))

        // the stand-in's timetable from Tokyo after 10:00, departure and arrival at Nagoya
        val reserve = trainsTomorrowFrom(search(home, "Tokyo", "Nagoya"))
        val trains = texts(reserve.findViewById(R.id.train_list_recycler_view))
        assertEquals("10:00 11:37 10:30 12:07 10:33 12:33 11:00 12:37 11:30 13:07",
            Regex("\\d\\d:\\d\\d").findAll(trains).joinToString(" ") { it.value })
        // the train names in English
        assertTrue(trains, trains.contains("Nozomi") && !Regex("\\p{IsHan}|\\p{IsHiragana}|\\p{IsKatakana}").containsMatchIn(trains))
        ordinaryCar(reserve, "10:00")
        // the product list is titled with the stand-in's smoking class, in English
        assertEquals("Non-smoking tickets",
            reserve.findViewById<TextView>(R.id.spinner_smoking_title).text.toString())

        // a reserved seat product is not marked non-reserved
        assertTrue(idleUntil { reserve.shown() is ReserveConfirmFragment })
        val confirm = texts(reserve.shown()!!.requireView())
        assertTrue(confirm, confirm.contains("EX reserved seat") && !confirm.contains("(non-reserved)"))
        reserve.findViewById<View>(R.id.reserve_confirmation_continue_reservation).performClick()

        // the stand-in numbers new reservations after its last one (1000); 366 km at 23 yen
        assertTrue(idleUntil { reserve.shown() is ReserveCompleteFragment })
        assertEquals("1001", reserve.findViewById<TextView>(R.id.reserve_complete_reservation_number_text).text.toString())
        val done = texts(reserve.shown()!!.requireView())
        val tomorrow = LocalDate.now().plusDays(1)
        assertTrue(done, done.contains("JPY 8,410") && done.contains(tomorrow.format(DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH))))
        assertTrue(done, done.contains("EX reserved seat") && !done.contains("(non-reserved)"))

        // the toolbar's star saves the stations of this search under the route's name
        reserve.findViewById<View>(R.id.toolbar_right_image).also { assertTrue(it.isShown) }.performClick()
        assertTrue(idleUntil { reserve.shown() is CustomSearchSaveFragment })
        listOf(R.id.departure_station_check, R.id.arrival_station_check).forEach { reserve.findViewById<View>(it).performClick() }
        reserve.findViewById<View>(R.id.save_button).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveCompleteFragment })
        assertEquals(listOf("Tokyo → Nagoya 010 130"), DatabaseManager.loadSearches().map { "${it.name} ${it.route} ${it.conditions}" })
    }

    @Test fun seatChosenOnTheMapIsReserved() {
        // the 10:33 train's products offer seat positions and the seat map; 3A of car 1 is free
        val reserve = trainsTomorrowFrom(search(home(), "Tokyo", "Nagoya"))
        ordinaryCar(reserve, "10:33")
        assertTrue(idleUntil { reserve.shown() is ProductSelectOptionFragment })
        reserve.findViewById<View>(R.id.show_seat_map_button).performClick()
        assertTrue(idleUntil { reserve.shown() is SeatSelectFragment })
        // the header names the shown car by its number
        assertEquals("Car 1", reserve.findViewById<TextView>(R.id.spinner_train_car_seat_type_text).text.toString())
        all(reserve.findViewById(R.id.recycler_view)).first { it is SeatCellView && texts(it) == "3 A" }.performClick()
        reserve.findViewById<View>(R.id.seat_select_continue_reservation_button).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveConfirmFragment })
        reserve.findViewById<View>(R.id.reserve_confirmation_continue_reservation).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveCompleteFragment })
        val done = texts(reserve.shown()!!.requireView())
        assertTrue(done, done.contains("Car 1, 3A"))
    }

    @Test fun roundTripIsHeldLegByLegAndReserved() {
        // the outward leg (Tokyo 10:00 → Nagoya 11:37) is held first
        val reserve = trainsTomorrowFrom(searchFromRouteLink(), roundTrip = true)
        ordinaryCar(reserve, "10:00")
        assertTrue(idleUntil { reserve.shown() is ReserveTempHoldingFragment })
        reserve.findViewById<View>(R.id.backward_reservation_button).also { assertTrue(it.isShown) }.performClick()

        // the return's search opens from Nagoya back to Tokyo after the arrival; its 11:51 train is held too
        assertTrue(idleUntil { reserve.shown() is TrainSearchFragment })
        val station = { id: Int -> reserve.findViewById<View>(id).findViewById<Spinner>(R.id.spinner_view_spinner).selectedItem.toString() }
        assertEquals("Nagoya" to "Tokyo", station(R.id.train_time_departure_station_spinner) to station(R.id.train_time_arrival_station_spinner))
        reserve.findViewById<View>(R.id.train_search_button).performClick()
        assertTrue(idleUntil { reserve.shown() is TrainListFragment })
        ordinaryCar(reserve, "11:51")
        assertTrue(idleUntil { reserve.shown() is ReserveTempHoldingFragment && reserve.findViewById<View>(R.id.next_button).isShown })

        // both legs are confirmed and reserved together
        reserve.findViewById<View>(R.id.next_button).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveConfirmFragment })
        reserve.findViewById<View>(R.id.reserve_confirmation_continue_reservation).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveCompleteFragment })
        val done = texts(reserve.shown()!!.requireView())
        assertTrue(done, done.contains("1001") && done.contains("1002"))
    }

    @Test fun returnIsOfferedAfterAOneWayReservation() {
        val reserve = trainsTomorrowFrom(search(home(), "Tokyo", "Nagoya"))
        ordinaryCar(reserve, "10:00")
        assertTrue(idleUntil { reserve.shown() is ReserveConfirmFragment })
        reserve.findViewById<View>(R.id.reserve_confirmation_continue_reservation).performClick()
        assertTrue(idleUntil { reserve.shown() is ReserveCompleteFragment })
        // the completion offers the way back: its search opens from Nagoya to Tokyo
        reserve.findViewById<View>(R.id.reserve_complete_reserve_another_button).also { assertTrue(it.isShown) }.performClick()
        val search = next<SearchActivity>(reserve)
        val station = { id: Int -> search.findViewById<View>(id).findViewById<Spinner>(R.id.spinner_view_spinner).selectedItem.toString() }
        assertEquals("Nagoya" to "Tokyo", station(R.id.train_time_departure_station_spinner) to station(R.id.train_time_arrival_station_spinner))
    }

    @Test fun delayHelpOpensFromALateTrain() {
        // the stand-in's 12:00 from Tokyo runs late: the list says so, and its help explains the times shown
        val reserve = trainsTomorrowFrom(search(home(), "Tokyo", "Nagoya"), "12")
        val trains = reserve.findViewById<RecyclerView>(R.id.train_list_recycler_view)
        val message = all(trains).first { it.parent == trains && texts(it).contains("Some trains are running late.") }
        message.findViewById<View>(R.id.help_button).performClick()
        val help = next<DelayHelpActivity>(reserve)
        assertTrue(idleUntil { texts(help.window.decorView).contains("Delayed trains show their expected departure and arrival times") })
    }

    @Test fun rowReusedAfterATrainGettingReadyLooksLikeANewRow() {
        // the stand-in's 14:00 from Tokyo is still getting ready, so its row is greyed; a row that the list reuses for
        // another train must look like one made for it
        val reserve = trainsTomorrowFrom(search(home(), "Tokyo", "Nagoya"), "14")
        val trains = reserve.findViewById<RecyclerView>(R.id.train_list_recycler_view)
        @Suppress("UNCHECKED_CAST") val adapter = trains.adapter as GroupAdapter<GroupieViewHolder>
        val results = (0 until adapter.itemCount).filter { adapter.getItem(it) is TrainResultItem }
        val (ready, other) = results.partition { (adapter.getItem(it) as TrainResultItem).getTrainListResult().hasUnderReleaseTrain() }
        fun bound(position: Int, holder: GroupieViewHolder = adapter.createViewHolder(trains, adapter.getItemViewType(position))) =
            holder.also { adapter.bindViewHolder(it, position) }
        fun look(row: View) = all(row).map { listOf(it.id, it.isClickable, (it as? TextView)?.currentTextColor, (it as? ImageView)?.drawable?.let { d -> shadowOf(d).createdFromResId }) }
        assertEquals(1, ready.size)
        assertEquals(look(bound(other[0]).itemView), look(bound(other[0], bound(ready[0])).itemView))
    }

    @Test fun sameDepartureAndArrivalIsRefused() {
        val search = search(home(), "Tokyo", "Tokyo")
        search.findViewById<View>(R.id.train_search_button).performClick()
        assertTrue(idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text ==
                "Departure and arrival stations must differ."
        })
        assertNull(shadowOf(search).nextStartedActivity)
    }
}
