package jp.co.jalrelin.exreserve.activity

import android.Manifest
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleSignatureVerifier
import com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_STORE_PACKAGE
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.TicketingQrInfoFragment
import jp.co.jalrelin.exreserve.fragment.TrainDelayNoticeFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardInputFragment
import jp.co.jalrelin.exreserve.fragment.dashboard.AccountFragment
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryDetailFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryListFragment
import jp.co.jalrelin.exreserve.fragment.history.ReceiptInputNameFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardEditListFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardListFragment
import jp.co.jalrelin.exreserve.fragment.push_notification.PushNotificationHistoryListFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveListFragment
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrInfoFragment
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrListFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSelectFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSpecifiedCompleteFragment
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSpecifiedFragment
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.model.creditcard_auth.CreditCardAuthScreenType
import jp.co.jalrelin.exreserve.model.creditcard_auth.toQueryString
import jp.co.jalrelin.exreserve.service.PushMessagingService
import jp.co.jalrelin.exreserve.view.CreditCardInputSpinner
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Tickets, IC cards, history, push notifications and the app links against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TicketsScreensTest {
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

    /** The next activity the given one starts, once the requests have answered. */
    private fun AppCompatActivity.started(): Intent {
        var next: Intent? = null
        assertTrue(idleUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    private fun AppCompatActivity.texts() = texts(window.decorView)

    /** Logs a stand-in member in through the launcher (or the given login intent) and returns the intent of the screen it lands on. */
    private fun login(
        id: String = "1234567890", password: String = "pass1234",
        intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!,
        landing: Class<*> = DashBoardActivity::class.java, saveId: Boolean = false
    ): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText(id)
        login.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        login.findViewById<CheckBox>(R.id.login_user_id_checkbox).isChecked = saveId
        login.findViewById<View>(R.id.login).performClick()
        var home: Intent? = null
        assertTrue(idleUntil {
            home = generateSequence { shadowOf(login).nextStartedActivity }
                .firstOrNull { it.component?.className == landing.name }
            home != null
        })
        return home!!
    }

    private fun myPage(id: String = "1234567890", password: String = "pass1234"): AccountActivity {
        val menu = login(id, password).getSerializableExtra("BUNDLE_MENU_VIEW_MODEL") as MenuViewModel
        return Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.createIntent(app, menu)).setup().get()
    }

    @Test fun ticketingQrShowsTheMembersCode() {
        // The menu offers the ticketing QR to a member with reservations.
        val account = myPage("hanako@example.com", "ride5678")
        account.findViewById<View>(R.id.nav_ticketing_qr).performClick()
        account.alert("ConfirmQrInvalidatingDialogFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val qr = Robolectric.buildActivity(TicketingQrActivity::class.java, account.started()).setup().get()
        // The stand-in server asks for the one-time code it "mailed" to the member.
        assertTrue(idleUntil { qr.shown() is OnetimePasswordFragment })
        qr.findViewById<EditText>(R.id.onetime_password_input_text).setText("654321")
        qr.findViewById<View>(R.id.onetime_password_button).performClick()
        assertTrue(idleUntil { qr.shown() is TicketingQrInfoFragment })
        assertTrue(qr.findViewById<TextView>(R.id.ticketing_qr_info_code_text).text.matches(Regex("Code: \\d{8}")))
        assertEquals("Member ID: hanako@example.com", qr.findViewById<TextView>(R.id.ticketing_qr_info_member_id_text).text.toString())
        // The QR image from the server carries the member ID and the code.
        val code = qr.findViewById<TextView>(R.id.ticketing_qr_info_code_text).text.removePrefix("Code: ")
        assertEquals("hanako@example.com:$code", qr.qrCode(R.id.ticketing_qr_image))
    }

    /** The text of the QR code that the image view shows, once the image has loaded. */
    private fun AppCompatActivity.qrCode(id: Int): String {
        val image = findViewById<ImageView>(id)
        assertTrue(idleUntil { image.drawable is BitmapDrawable })
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The detail of the member's reservation, opened from the home screen's reservation list. */
    private fun reservationDetail(id: String = "hanako@example.com", password: String = "ride5678"): ReserveActivity {
        val home = Robolectric.buildActivity(DashBoardActivity::class.java, login(id, password)).setup().get()
        assertTrue(idleUntil { home.findViewById<View>(R.id.content_dashboard_reservation_list) != null })
        home.findViewById<View>(R.id.content_dashboard_reservation_list).performClick()
        val list = Robolectric.buildActivity(ReserveInfoActivity::class.java, home.started()).setup().get()
        list.findViewById<RecyclerView>(R.id.reservation_list_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(ReserveActivity::class.java, list.started()).setup().get()
    }

    /** An adult and a child travel: the list marks the child's code, and the child's code carries the mark. */
    @Test fun rideQrShowsTheBoardingCodes() {
        val detail = reservationDetail("family@example.com", "kids2026")
        detail.findViewById<View>(R.id.reservation_detail_show_qr_button).findViewById<View>(R.id.button).performClick()
        val qr = Robolectric.buildActivity(RideQrActivity::class.java, detail.started()).setup().get()
        qr.findViewById<View>(R.id.ride_qr_next_button).performClick()
        assertTrue(idleUntil { qr.shown() is OnetimePasswordFragment })
        qr.findViewById<EditText>(R.id.onetime_password_input_text).setText("246810")
        qr.findViewById<View>(R.id.onetime_password_button).performClick()
        assertTrue(idleUntil { qr.shown() is RideQrListFragment })
        val rows = qr.findViewById<RecyclerView>(R.id.recycler_view)
        val childMark = { row: Int -> rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.child_image).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(childMark(0), childMark(1)))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idleUntil { qr.shown() is RideQrInfoFragment })
        assertEquals("999-2", qr.findViewById<TextView>(R.id.ride_qr_info_id).text.toString())
        assertEquals(View.VISIBLE, qr.findViewById<View>(R.id.ride_qr_info_child).visibility)
        // The QR image from the server carries the ticket's ID and signature.
        assertEquals("999-2:" + qr.findViewById<TextView>(R.id.ride_qr_info_signature).text, qr.qrCode(R.id.ride_qr_image))
        // the seat code "0105B" read as the reservation detail reads it
        assertEquals("Car 1, 5B", qr.findViewById<TextView>(R.id.ride_qr_info_seat_code_text).text.toString())
    }

    /** The ride IC designation of that reservation, opened from the detail's IC card chip. */
    private fun rideIcDesignation(id: String = "hanako@example.com", password: String = "ride5678"): RideICActivity {
        val detail = reservationDetail(id, password)
        detail.findViewById<View>(R.id.ic_card_specified_chip).performClick()
        val ic = Robolectric.buildActivity(RideICActivity::class.java, detail.started()).setup().get()
        assertTrue(idleUntil { ic.shown() is RideICSpecifiedFragment })
        return ic
    }

    @Test fun rideIcCardIsDesignatedForTheReservation() {
        val ic = rideIcDesignation()
        assertFalse(ic.texts().contains("Commuter card"))
        ic.clickRow("Car 1, 5A")
        assertTrue(idleUntil { ic.shown() is RideICSelectFragment })
        ic.clickRow("Commuter card")
        assertTrue(idleUntil { ic.shown() is RideICSpecifiedFragment })
        ic.findViewById<View>(R.id.continue_button).performClick()
        assertTrue(idleUntil { ic.shown() is RideICSpecifiedCompleteFragment })
        // The server keeps the card: the reservation opened again shows it designated.
        assertTrue(rideIcDesignation().texts().contains("Commuter card"))
    }

    /** Taps the row of the shown list that contains the text. */
    private fun AppCompatActivity.clickRow(text: String) = row(text).performClick()

    private fun AppCompatActivity.row(text: String) = findViewById<RecyclerView>(R.id.ride_ic_list_recycler_view).run {
        (0 until childCount).map { getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** An adult and a child travel: only the child's seat is labelled as the child's. */
    @Test fun rideIcDesignationLabelsTheChildsSeat() {
        val ic = rideIcDesignation("family@example.com", "kids2026")
        val childLabel = { seat: String -> ic.row(seat).findViewById<View>(R.id.ic_child_text).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(childLabel("Car 1, 5A"), childLabel("Car 1, 5B")))
    }

    private fun rideIcCardList(): RideIcCardListActivity {
        val account = myPage()
        account.onMenuItemSelected(AccountFragment.MenuItem.RIDE_IC_CARD)
        val list = Robolectric.buildActivity(RideIcCardListActivity::class.java, account.started()).setup().get()
        assertTrue(idleUntil { list.shown() is RideIcCardListFragment })
        return list
    }

    /** A card added with its name joins the listed one; the server keeps both names for the next login. */
    @Test fun rideIcCardsAreListedAndKeptWithTheirNames() {
        val list = rideIcCardList()
        assertTrue(list.texts(), list.texts().contains("My transit card"))
        list.findViewById<View>(R.id.add_item_layout).performClick()
        assertTrue(idleUntil { list.shown() is ICCardInputFragment })
        list.findViewById<EditText>(R.id.ic_card_input_number_text).setText("JE803333444455556")
        list.findViewById<EditText>(R.id.ic_card_input_name_text).setText("Weekend card")
        list.findViewById<View>(R.id.ic_card_input_button).performClick()
        assertTrue(idleUntil { list.shown() is RideIcCardListFragment && list.texts().contains("Weekend card") })
        val again = rideIcCardList().texts()
        assertTrue(again, again.contains("My transit card") && again.contains("Weekend card"))
    }

    /** Opens the ride IC card edit list and deletes its first card. */
    private fun editListWithoutTheFirstCard(): RideIcCardListActivity {
        val list = rideIcCardList()
        list.findViewById<View>(R.id.toolbar_edit_label).performClick()
        assertTrue(idleUntil { list.shown() is RideIcCardEditListFragment })
        val cards = list.findViewById<RecyclerView>(R.id.ic_card_list)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ic_card_edit_trash).performClick()
        assertTrue(idleUntil { !cards.hasPendingAdapterUpdates() })
        return list
    }

    /** After one card is deleted in the edit list, the name typed for another card is the one kept. */
    @Test fun rideIcCardRenamedAfterADeletionKeepsTheNewName() {
        val list = editListWithoutTheFirstCard()
        val cards = list.findViewById<RecyclerView>(R.id.ic_card_list)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.ic_card_text).text = "Holiday card"
        list.findViewById<View>(R.id.ic_card_complete_button).performClick()
        assertTrue(idleUntil { list.shown() is RideIcCardListFragment && list.texts().contains("Holiday card") })
    }

    /** The cards that move up in the edit list when one above them is deleted keep their own names. */
    @Test fun rideIcCardsMovedUpByADeletionKeepTheirNames() {
        val list = editListWithoutTheFirstCard()
        list.findViewById<View>(R.id.ic_card_complete_button).performClick()
        assertTrue(idleUntil { list.shown() is RideIcCardListFragment && !list.texts().contains("My transit card") })
        assertTrue(list.texts(), list.texts().contains("Spare card") && list.texts().contains("Office card"))
    }

    /**
     * With the camera allowed and the device's Play services present, the IC card input's scan button opens the scan
     * screen, which stays open on the camera's preview (camera and text recognition are the device's).
     */
    @Config(shadows = [GoogleSignedPlayServices::class])
    @Test fun icCardScanOpensTheScanScreen() {
        val list = rideIcCardList()
        list.findViewById<View>(R.id.add_item_layout).performClick()
        assertTrue(idleUntil { list.shown() is ICCardInputFragment })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Play services and the Play Store, as a device has them: one signer, the version the app was built with.
        for (name in listOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, GOOGLE_PLAY_STORE_PACKAGE)) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
            signatures = arrayOf(Signature("0123"))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
        list.findViewById<View>(R.id.scan_ic_card_button).findViewById<View>(R.id.button).performClick()
        val scan = list.started()
        assertEquals(ICCardScanActivity::class.java.name, scan.component!!.className)
        assertFalse(Robolectric.buildActivity(ICCardScanActivity::class.java, scan).setup().get().isFinishing)
    }

    /** The purchase is listed, and its receipt, made out to the names entered, opens in the browser. */
    @Test fun purchaseHistoryListsWhatWasBoughtAndIssuesItsReceipt() {
        val account = myPage("hanako@example.com", "ride5678")
        account.onMenuItemSelected(AccountFragment.MenuItem.HISTORY)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, account.started()).setup().get()
        assertTrue(idleUntil { history.shown() is PurchaseHistoryListFragment })
        assertTrue(history.texts(), history.texts().contains("1000"))
        history.findViewById<RecyclerView>(R.id.history_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // row 0: the header
        assertTrue(idleUntil { history.shown() is PurchaseHistoryDetailFragment })
        // the purchase's detail names its ticket class (D4121) in English
        val detail = texts(history.shown()!!.requireView())
        assertTrue(detail, detail.contains("EX reserved") && !Regex("\\p{IsHan}|\\p{IsHiragana}|\\p{IsKatakana}").containsMatchIn(detail))
        history.findViewById<View>(R.id.publish_receipt_button).performClick()
        assertTrue(idleUntil { history.shown() is ReceiptInputNameFragment })
        history.findViewById<EditText>(R.id.company_name_edit_text).setText("Example Trading")
        history.findViewById<EditText>(R.id.name_input_edit_text).setText("Hanako Sample")
        val preview = history.findViewById<View>(R.id.receipt_preview_button).findViewById<TextView>(R.id.button)
        assertEquals("Show", preview.text.toString())
        preview.performClick()
        val browser = history.started()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val receipt = URL(browser.data.toString()).readText()
        listOf("Example Trading Hanako Sample", "JPY 12,710", "reservation 1000", "Tokyo to Shin-Osaka").forEach { assertTrue(receipt, receipt.contains(it)) }
    }

    /** The history lists the push about the member's reservation; its row opens that reservation. */
    @Test fun pushHistoryListsTheMessagesAndOpensTheirReservation() {
        val info = login("family@example.com", "kids2026").getSerializableExtra("BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL") as PushNotificationHistoryInfoViewModel
        val list = Robolectric.buildActivity(
            PushNotificationHistoryListActivity::class.java, PushNotificationHistoryListActivity.createIntent(app, info)
        ).setup().get()
        assertTrue(idleUntil { list.shown() is PushNotificationHistoryListFragment })
        val rows = list.findViewById<RecyclerView>(R.id.push_notification_recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(list.texts(), list.texts().contains("Train delay") && list.texts().contains("999"))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = Robolectric.buildActivity(DashBoardActivity::class.java, list.started()).setup().get()
        val reservations = Robolectric.buildActivity(ReserveInfoActivity::class.java, home.started()).setup().get()
        val detail = Robolectric.buildActivity(ReserveActivity::class.java, reservations.started()).setup().get()
        assertTrue(detail.texts(), detail.texts().contains("999"))
    }

    /** The notification of a push, tapped: the app opens what the push asks for. */
    private fun tapPush(vararg data: Pair<String, String>): PushNotificationActivity {
        Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").apply { data.forEach { (k, v) -> addData(k, v) } }.build()
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        return Robolectric.buildActivity(PushNotificationActivity::class.java, tap).setup().get()
    }

    /** With the IDs of two accounts saved, a push that asks for the list shows the reservations of both before any login. */
    @Config(qualifiers = "h2000dp") // tall enough for both rows to be laid out
    @Test fun pushTapWithTwoSavedAccountsListsTheirReservations() {
        login("hanako@example.com", "ride5678", saveId = true)
        login("family@example.com", "kids2026", saveId = true)
        Robolectric.setupService(PushMessagingService::class.java).onNewToken("device-token-1")
        val push = tapPush("title" to "Train delay", "message" to "About 10 minutes late", "showView" to "1")
        assertTrue(idleUntil { push.shown() is ReserveListFragment })
        val shown = push.texts()
        listOf("1000", "hanako@example.com", "999", "family@example.com").forEach { assertTrue(shown, shown.contains(it)) }
    }

    @Test fun pushMessageTapOpensTheDelayNotice() {
        val push = tapPush("title" to "Train delay", "message" to "About 10 minutes late")
        val notice = push.started()
        assertEquals(TrainDelayNoticeActivity::class.java.name, notice.component!!.className)
        val activity = Robolectric.buildActivity(TrainDelayNoticeActivity::class.java, notice).setup().get()
        assertTrue(idleUntil { activity.shown() is TrainDelayNoticeFragment })
        assertTrue(activity.texts(), activity.texts().contains("About 10 minutes late"))
    }

    private fun routeSearch(host: String): Intent {
        FirstLoginManager.setFirstLoginDisplayed(app, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://$host/RSV_P/ex_index.htm?ex200=site1&ex210=d&ex040=130&ex050=160&ex060=2&ex070=1"
        ))
        val activity = Robolectric.buildActivity(RouteSearchActivity::class.java, link).setup().get()
        val login = activity.started()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(activity.isFinishing)
        return login
    }

    @Test fun routeSearchLinkOpensAPrefilledSearchAfterLogin() {
        val link = routeSearch("reserve1.example")
        assertNotNull(link.getSerializableExtra("arg_route_search_parameter"))
        val home = Robolectric.buildActivity(DashBoardActivity::class.java, login(intent = link)).setup().get()
        val search = Robolectric.buildActivity(SearchActivity::class.java, home.started()).setup().get()
        assertTrue(idleUntil { search.findViewById<View>(R.id.train_time_departure_station_spinner) != null })
        val station = { id: Int -> search.findViewById<View>(id).findViewById<Spinner>(R.id.spinner_view_spinner).selectedItem.toString() }
        assertEquals("Nagoya" to "Kyoto", station(R.id.train_time_departure_station_spinner) to station(R.id.train_time_arrival_station_spinner))
    }

    @Test fun routeSearchLinkFromAnUntrustedHostIsRefused() {
        assertFalse(routeSearch("reserve1.example.attacker.example").hasExtra("arg_route_search_parameter"))
    }

    @Test fun activationLinkIsRefused() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://reserve1.example/RSV_P/p01/signup_activate?_encParam=abc"))
        val activity = Robolectric.buildActivity(RegisterActivateActivity::class.java, link).setup().get()
        assertEquals(ErrorActivity::class.java.name, activity.started().component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The card input of my page's member info. */
    private fun cardInput(): EditUserActivity {
        val account = myPage()
        account.findViewById<View>(R.id.nav_customer).performClick()
        val edit = Robolectric.buildActivity(EditUserActivity::class.java, account.started()).setup().get()
        assertTrue(idleUntil { edit.findViewById<View>(R.id.credit_card_edit_chip) != null })
        edit.findViewById<View>(R.id.credit_card_edit_chip).performClick()
        assertTrue(idleUntil { edit.findViewById<View>(R.id.credit_card_number) != null })
        return edit
    }

    /** Enters the card from my page's member info and takes it to the card issuer's 3-D Secure page. */
    private fun enterCard(cardNumber: String): EditUserActivity {
        val edit = cardInput()
        // The camera scan (the card.io stand-in) ends cancelled; the number is typed instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        edit.findViewById<View>(R.id.scan_credit_card_button).findViewById<View>(R.id.button).performClick()
        val scan = Robolectric.buildActivity(CreditCardScanActivity::class.java, edit.started()).setup().get()
        assertTrue(scan.isFinishing)
        edit.findViewById<EditText>(R.id.credit_card_number).setText(cardNumber)
        edit.findViewById<CreditCardInputSpinner>(R.id.credit_card_input_date_spinner).apply { month = "12"; year = "29" }
        edit.findViewById<View>(R.id.credit_card_input_button).performClick()
        assertTrue(idleUntil { edit.findViewById<View>(R.id.credit_card_authenticate_button) != null })
        edit.findViewById<View>(R.id.credit_card_authenticate_button).performClick()
        assertTrue(idleUntil { edit.shown() is CreditCardAuthWebViewFragment })
        browse(edit.shown()!!)
        return edit
    }

    /**
     * What the WebView does (Robolectric's loads nothing): posts the app's form to the 3-D Secure page, hands each
     * page to the app's WebView client, and submits the form that the page submits when it loads.
     */
    private fun browse(auth: Fragment) {
        val web = auth.requireView().findViewById<WebView>(R.id.authenticate_webview)
        val type = auth.requireArguments().getSerializable("creditCardAuthScreenType") as CreditCardAuthScreenType
        var (url, body) = type.url to type.toQueryString()
        while (true) {
            val page = (URL(url).openConnection() as HttpURLConnection).run {
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.reader().readText()
            }
            shadowOf(web).webViewClient.onPageFinished(web, url)
            shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(page))
            url = Regex("<form method=\"post\" action=\"([^\"]+)\">").find(page)?.groupValues?.get(1)?.replace("&amp;", "&") ?: return
            body = Regex("name=\"(\\w+)\" value=\"(\\w*)\"").findAll(page).joinToString("&") { "${it.groupValues[1]}=${it.groupValues[2]}" }
        }
    }

    @Test fun enteredCreditCardIsKeptByTheServer() {
        val edit = enterCard("5555555555554444")
        val number = { edit.findViewById<View>(R.id.credit_info_number)?.findViewById<TextView>(R.id.info_item_text)?.text.toString() }
        idleUntil { number() == "**** **** **** 4444" }
        assertEquals("**** **** **** 4444", number())
    }

    /** A new card's expiry picker opens on its "Select" entries, not on the last month and year. */
    @Test fun newCardExpiryPickerOpensOnSelect() {
        val edit = cardInput()
        edit.findViewById<View>(R.id.credit_card_input_date_spinner).findViewById<View>(R.id.time_spinner_button).performClick()
        val picker = edit.alert("TrainTimeSearchFragment")
        assertEquals(listOf(0, 0), listOf(R.id.month_picker, R.id.year_picker).map { picker.findViewById<NumberPicker>(it)!!.value })
    }

    @Test fun cardRefusedBy3DSecureIsNotKept() {
        val edit = enterCard("4000000000000002")
        val alert = { edit.supportFragmentManager.findFragmentByTag(CustomDialogFragment::class.java.simpleName) as DialogFragment? }
        assertTrue(idleUntil { alert() != null })
        assertTrue(texts(alert()!!.requireDialog().window!!.decorView).contains("The card issuer could not confirm the card holder."))
        // The app's failure path leads back to the card input.
        assertTrue(edit.shown() is CreditCardInputFragment)
    }

    /** The member may reserve while waiting: Next leaves the counter for home. */
    @Test fun busyCounterShowsThePlaceInTheQueueAndNextGoesHome() {
        val intent = login("busy@example.com", "wait2026", landing = BusyCounterActivity::class.java)
        val busy = Robolectric.buildActivity(BusyCounterActivity::class.java, intent).setup().get()
        assertEquals("3", busy.findViewById<TextView>(R.id.busy_counter_count_text).text.toString())
        val next = busy.findViewById<View>(R.id.busy_counter_next_button)
        assertTrue(next.isShown)
        next.performClick()
        assertEquals(DashBoardActivity::class.java.name, busy.started().component!!.className)
    }

    @Test fun travelRecommendationAsksForTheNearestStationAndGoesHome() {
        val intent = login("newbie@example.com", "new2026", landing = TravelRecommendationActivity::class.java)
        val travel = Robolectric.buildActivity(TravelRecommendationActivity::class.java, intent).setup().get()
        assertTrue(travel.texts(), travel.texts().contains("Tokyo"))
        travel.findViewById<View>(R.id.travel_recommendation_next_button).performClick()
        assertEquals(DashBoardActivity::class.java.name, travel.started().component!!.className)
    }
}

/** Google's signature on the device's Play services package (the test installs the package; this host has none). */
@Implements(GoogleSignatureVerifier::class)
class GoogleSignedPlayServices {
    companion object {
        /** The library's check that a package is signed by Google. */
        @JvmStatic @Implementation fun zzb(info: PackageInfo, allowTestKeys: Boolean): Boolean = info.signatures?.singleOrNull() == Signature("0123")
    }
}
