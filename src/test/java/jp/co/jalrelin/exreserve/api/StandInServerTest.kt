/*
 * Posts forms to StubServer over HttpURLConnection without Robolectric, pulls the JSON out of each
 * answer page with ExtractJsonUtil and parses it with Gson into the app's response classes. Each
 * step's request is a NewReserveApiRequest filled by applyResponse from the previous response, so
 * the steps have to run in order. The walk goes login, input page, train list, products, confirm
 * and done. It then checks that a repeat search is refused and that the reservation list shows the
 * new reservation number.
 */
package jp.co.jalrelin.exreserve.api

import com.google.gson.Gson
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.util.ExtractJsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The app's request and response classes and its page extractor against the stand-in reservation server. */
class StandInServerTest {
    private lateinit var server: StubServer
    private val gson = Gson()

    @Before fun start() { server = StubServer.start() }
    @After fun stop() = server.stop()

    private fun <T : ApiResponseBase> post(fields: Map<String, String>, type: Class<T>): T {
        val c = URL(server.url() + "/RSV_P/p01/ClientServiceSp").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Only the values are URL-encoded, not the keys, and pairs are joined with "&"; for
        // example, "pass1234" goes out as password=pass1234.
        c.outputStream.use { o -> o.write(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray()) }
        return gson.fromJson(ExtractJsonUtil.extractJson(c.inputStream.bufferedReader().readText()), type)
    }

    /** Flattens a request the way the app's converter does: its Gson form, nulls dropped. */
    private fun form(request: Any): Map<String, String> =
        gson.toJsonTree(request).asJsonObject.entrySet().filter { !it.value.isJsonNull }.associate { it.key to it.value.asString }

    @Test fun loginSearchReserveAndList() {
        val menu = post(mapOf("_ControlID" to "RSWP100Control", "_PageID" to "RSWP100A211", "_ActionID" to "RSWP100AIDA008",
            "loginId" to "1234567890", "password" to "pass1234"), AuthApiResponse::class.java)
        assertEquals("RSWP120A101", menu.pageId)
        assertEquals("TARO EXAMPLE", menu.menuInformation!!.comUserNameKana)

        // The request copies its session fields from prev through applyResponse, then setup sets
        // the step's own inputs, which overrides anything copied.
        fun next(pageId: String, action: String, prev: ApiResponseBase, setup: NewReserveApiRequest.() -> Unit = {}) =
            post(form(NewReserveApiRequest(pageId, action).apply { applyResponse(prev, null, pageId, action, null); setup() }), NewReserveApiResponse::class.java)

        val input = next("RSWP120A101", "RSWP120AIDA001", menu)
        assertEquals("RSWP200A101", input.pageId)
        assertNotNull(input.inputCondition)

        // Three days after the day the test runs, as yyyyMMdd, so the travel date is always in the
        // future.
        val day = LocalDate.now().plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE)
        val list = next("RSWP200A101", "RSWP200AIDA003", input) {
            setY101(day); setY102("09"); setY103("00"); setY104("1"); setY105("010"); setY106("170"); setY107("1"); setY108("0"); setY109("1")
        }
        assertEquals("RSWP200A103", list.pageId)
        val products = next("RSWP200A103", "RSWP200AIDA005", list) { setY122("0") }
        assertEquals("RSWP200A104", products.pageId)
        val confirm = next("RSWP200A104", "RSWP200AIDA010", products)
        assertEquals("RSWP200A105", confirm.pageId)
        val done = next("RSWP200A105", "RSWP200AIDA016", confirm)
        assertEquals("RSWP200A109", done.pageId)
        // Kept so that the list at the end can be matched against it.
        val number = done.totalInformation!!.reservedCompleteInfoList!!._1stReservedNum
        assertTrue(done.totalInformation!!.receiptAmount > 0)

        // A new search from the same input page for the same day is answered with message
        // WMUR0101E instead of a train list.
        val same = next("RSWP200A101", "RSWP200AIDA003", input) { setY101(day); setY105("010"); setY106("010"); setY107("1"); setY108("0") }
        assertEquals("WMUR0101E", same.messageId)

        // Built from done, so the list request carries on that session.
        val reservations = post(form(NewReserveApiRequest("RSWP120Control", "RSWP120A101", "RSWP120AIDA003").apply {
            applyResponse(done, "RSWP120Control", "RSWP120A101", "RSWP120AIDA003", null)
        }), ModifyReserveApiResponse::class.java)
        assertEquals("RSWP230A102", reservations.pageId)
        // single also checks that exactly one reservation is listed.
        assertEquals(number, reservations.yuugakuTicketInformation!!.reservedInfoList!!.single().reservedNoS)
    }
}
