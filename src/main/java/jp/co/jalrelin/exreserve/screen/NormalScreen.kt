/*
 * Models a regular page. At construction it builds a localized caption from the response note and
 * keeps the server's date and time strings. saveCookie copies cookie info from the response into a
 * risk-based cookie record, through a manager that this screen owns. createAction maps the series
 * prefix of the page id to a menu request carrying that series' control id and action id. Its
 * branches are tried in order, so the first matching prefix decides.
 */
package jp.co.jalrelin.exreserve.screen

import java.security.GeneralSecurityException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.MenuAction
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ICookieInfoResponse
import jp.co.jalrelin.exreserve.realm.RiskBasedDataManager
import jp.co.jalrelin.exreserve.realm.RiskBasedDataManagerImpl
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

abstract class NormalScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    Screen(page) {

    /**
     * A new manager is created for each screen instance.
     */
    private val riskBasedDataManager: RiskBasedDataManager = RiskBasedDataManagerImpl()

    val caption: Caption = Caption(
        localizeMessageRepository.buildLocalizeMessage(page.response?.note)
    )

    private val systemDate: String? = page.response?.systemDate

    private val systemTime: String? = page.response?.systemTime

    override fun localize(converter: LocalizeConverter) {}

    /**
     * Parsed anew on each read. If either part is null, the concatenation contains the text null,
     * parsing fails and the result is null.
     */
    val systemDateTime: Date?
        get() {
            return try {
                SimpleDateFormat("yyyyMMddKKmmss", Locale.getDefault()).parse(systemDate + systemTime)
            } catch (e: ParseException) {
                null
            }
        }

    @Throws(GeneralSecurityException::class)
    fun saveCookie(memberType: CredentialType) {
        // Does nothing when the response is not a cookie info type. Missing cookie data or limit
        // values are saved as empty strings.
        val cookieInforResponse = (page?.response as? ICookieInfoResponse) ?: return

        val cookieData = cookieInforResponse.cookieInfo?.cookieData ?: ""
        val cookieDataLimit = cookieInforResponse.cookieInfo?.cookieDataLimit ?: ""
        val cookie = RiskBasedCookie().apply {
            this.memberType = memberType.convertToRiskBaseMemberType()
            cookieValue = cookieData
            cookieKey = cookieDataLimit
        }
        riskBasedDataManager.saveRiskBasedCookie(cookie)
    }

    fun getSystemDate() = systemDate

    fun getSystemTime() = systemTime

    /**
     * Returns null when there is no page id or the id matches no branch; otherwise the request is
     * wrapped in a MenuAction.
     */
    fun createAction(): Action? {
        val pageId = page?.pageId ?: return null

        val requestWrapper: ApiRequestBase? = when {
            // Only four RSWP100 pages have an action. For example, RSWP100A603 sends
            // RSWP100AIDA607, and any other RSWP100 page gives null.
            pageId.startsWith("RSWP100") -> when (pageId) {
                "RSWP100A602" -> AuthApiRequest(
                    "RSWP100Control",
                    pageId,
                    "RSWP100AIDA114"
                )
                "RSWP100A603" -> AuthApiRequest(
                    "RSWP100Control",
                    pageId,
                    "RSWP100AIDA607"
                )
                "RSWP100A605" -> AuthApiRequest(
                    "RSWP100Control",
                    pageId,
                    "RSWP100AIDA609"
                )
                // The external link page goes back to the menu like the other series' pages.
                "RSWP100A931" -> AuthApiRequest(
                    "RSWP100Control",
                    pageId,
                    "RSWP100AIDA901"
                )
                else -> null
            }
            pageId.startsWith("RSWP110") ->
                SignUpApiRequest(
                    "RSWP110Control",
                    pageId,
                    "RSWP110AIDA210"
                ).apply {
                    // N201 is "1" only on the FOREIGN_ANDROID binary and "0" otherwise.
                    setN201(if (Binary.currentBinary() == Binary.FOREIGN_ANDROID) "1" else "0")
                }
            pageId.startsWith("RSWP120") ->
                AuthApiRequest("RSWP120Control", pageId, "RSWP120AIDA025")
            // RSWP205 and RSWP210 pages are sent through the RSWP200 control.
            pageId.startsWith("RSWP200") || pageId.startsWith("RSWP205") || pageId.startsWith("RSWP210") ->
                NewReserveApiRequest("RSWP200Control", pageId, "RSWP200AIDA901")
            // The three A20x pages use the RSWP235 action id; every other RSWP230 page uses
            // RSWP230AIDA901.
            pageId.startsWith("RSWP230") -> when (pageId) {
                "RSWP230A201", "RSWP230A202", "RSWP230A203" ->
                    ModifyReserveApiRequest("RSWP230Control", pageId, "RSWP235AIDA901")
                else -> ModifyReserveApiRequest("RSWP230Control", pageId, "RSWP230AIDA901")
            }
            pageId.startsWith("RSWP240") ->
                ModifyReserveApiRequest("RSWP240Control", pageId, "RSWP240AIDA901")
            pageId.startsWith("RSWP250") ->
                ModifyReserveApiRequest("RSWP250Control", pageId, "RSWP250AIDA901")
            // Only the six listed RSWP270 pages get an action; any other gives null.
            pageId.startsWith("RSWP270") -> when (pageId) {
                "RSWP270A101",
                "RSWP270A104",
                "RSWP270A110",
                "RSWP270A804",
                "RSWP270A806",
                "RSWP270A812" ->
                    ModifyReserveApiRequest("RSWP270Control", pageId, "RSWP270AIDA901")
                else -> null
            }
            pageId.startsWith("RSWP340") ->
                ModifyCustomerApiRequest("RSWP340Control", pageId, "RSWP340AIDA901")
            // Example: RSWP350A830 sends RSWP350AIDA808, RSWP350A820 sends RSWP350AIDA806, and the
            // rest send RSWP350AIDA901.
            pageId.startsWith("RSWP350") -> when (pageId) {
                "RSWP350A201" -> ModifyCustomerApiRequest(
                    "RSWP350Control",
                    pageId,
                    "RSWP350AIDA901"
                )
                "RSWP350A211" -> ModifyCustomerApiRequest(
                    "RSWP350Control",
                    pageId,
                    "RSWP350AIDA901"
                )
                "RSWP350A820" -> ModifyCustomerApiRequest(
                    "RSWP350Control",
                    pageId,
                    "RSWP350AIDA806"
                )
                "RSWP350A830", "RSWP350A840", "RSWP350A880" -> ModifyCustomerApiRequest(
                    "RSWP350Control",
                    pageId,
                    "RSWP350AIDA808"
                )
                else -> ModifyCustomerApiRequest("RSWP350Control", pageId, "RSWP350AIDA901")
            }
            pageId.startsWith("RSWP360") ->
                HistoryApiRequest("RSWP360Control", pageId, "RSWP360AIDA901")
            pageId.startsWith("RSWP230") ->
                ModifyReserveApiRequest("RSWP230Control", pageId, "RSWP230AIDA047")
            else -> null
        }
        return requestWrapper?.let { MenuAction(it) }
    }

    /**
     * False when there is no page or page id.
     */
    fun isRswp240Page() = page?.pageId?.startsWith("RSWP240") ?: false
}
