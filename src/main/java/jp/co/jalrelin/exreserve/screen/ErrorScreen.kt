/*
 * Turns an error page into a screen model that decides which one button the error view offers and
 * which request that button sends. The constructor reads the parsed response once and fixes the
 * button type from the message id, the page type and the display flags. The action getters then
 * build a new request on each read, chosen by the failing page's control id. Menu requests reuse
 * the failing page's id, while back and login requests use fixed page and action ids.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.model.action.BackAction
import jp.co.jalrelin.exreserve.model.action.MenuAction
import jp.co.jalrelin.exreserve.model.enums.ErrorButtonType
import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest

import timber.log.Timber

abstract class ErrorScreen protected constructor(page: ParsedPage) : Screen(page) {

    /**
     * True only when the error came from the RSWP120 control; this hides the login button there.
     */
    private val isAuthPage: Boolean
    /**
     * False for the RSWP100 and RSWP110 controls and true otherwise, including when there is no
     * response or control id.
     */
    private val isOtherFlow: Boolean
    val buttonType: ErrorButtonType
    var messageId: String? = null
        private set

    // Picks the back request for the control that raised the error; result code 30 uses the A804 variant.
    private fun createBackAction(): BackAction? {
        // Any result code other than 30, including a missing one, selects the A806 request.
        val isMenu =
            page?.response?.resultCode != null && page?.response?.resultCode == 30
        // RSWP250 and RSWP120 ignore the result code, and RSWP120 goes back through the RSWP100
        // auth request. An unlisted or missing control id gives null, so the back button then has
        // no action.
        return when (page?.response?.controlId) {
            "RSWP200Control" -> if (isMenu) BackAction(NewReserveApiRequest("RSWP200A804", "RSWP200AIDA801")) else BackAction(NewReserveApiRequest("RSWP200A806", "RSWP200AIDA803"))
            "RSWP230Control" -> if (isMenu) BackAction(ModifyReserveApiRequest("RSWP230A804", "RSWP230AIDA801")) else BackAction(ModifyReserveApiRequest("RSWP230A806", "RSWP230AIDA803"))
            "RSWP240Control" -> if (isMenu) BackAction(ModifyReserveApiRequest("RSWP240A804", "RSWP240AIDA801")) else BackAction(ModifyReserveApiRequest("RSWP240A806", "RSWP240AIDA803"))
            "RSWP250Control" -> BackAction(ModifyReserveApiRequest("RSWP250A806", "RSWP250AIDA803"))
            "RSWP270Control" -> if (isMenu) BackAction(ModifyReserveApiRequest("RSWP270A804", "RSWP270AIDA801")) else BackAction(ModifyReserveApiRequest("RSWP270A806", "RSWP270AIDA803"))
            "RSWP340Control" -> if (isMenu) BackAction(ModifyCustomerApiRequest("RSWP340A804", "RSWP340AIDA801")) else BackAction(ModifyCustomerApiRequest("RSWP340A806", "RSWP340AIDA803"))
            "RSWP350Control" -> if (isMenu) BackAction(ModifyCustomerApiRequest("RSWP350A804", "RSWP350AIDA801")) else BackAction(ModifyCustomerApiRequest("RSWP350A806", "RSWP350AIDA803"))
            "RSWP360Control" -> if (isMenu) BackAction(HistoryApiRequest("RSWP360A804", "RSWP360AIDA812")) else BackAction(HistoryApiRequest("RSWP360A806", "RSWP360AIDA812"))
            "RSWP100Control" -> if (isMenu) BackAction(AuthApiRequest("RSWP100A804", "RSWP100AIDA801")) else BackAction(AuthApiRequest("RSWP100A806", "RSWP100AIDA803"))
            "RSWP110Control" -> if (isMenu) BackAction(SignUpApiRequest("RSWP110A804", "RSWP110AIDA801")) else BackAction(SignUpApiRequest("RSWP110A806", "RSWP110AIDA803"))
            "RSWP120Control" -> BackAction(AuthApiRequest("RSWP100A806", "RSWP100AIDA803"))
            else -> null
        }
    }

    /**
     * Built on every read with auto auth on; null when the control id has no menu mapping.
     */
    val menuAction: Action?
        get() = createMenuAction(true) // allow auto auth

    /**
     * Maps the button type fixed in init to its action; each read builds a new request object.
     */
    val buttonAction: Action?
        get() {
            Timber.d("errorButtonType = $buttonType")
            when (buttonType) {
                ErrorButtonType.MENU -> return createMenuAction(false) // don't allow auto auth
                ErrorButtonType.BACK -> return createBackAction()
                ErrorButtonType.BACK_TO_LOGIN -> return createLoginMenuAction()
                ErrorButtonType.LOCAL_BACK -> return LocalBackAction()
            }
            return null
        }

    init {
        isAuthPage = page.response?.controlId == "RSWP120Control"
        isOtherFlow =
                page.response?.controlId != "RSWP100Control" && page.response?.controlId != "RSWP110Control"
        messageId = page.response?.messageId
        // A missing or empty message id, or an unrecoverable error page, gives BACK_TO_LOGIN.
        // Otherwise the flags are checked in the order return, menu, end. So a response with both
        // the return and menu flags set to "1" shows BACK, and a response with no flag set falls
        // back to BACK_TO_LOGIN.
        buttonType = if (!messageId.isNullOrEmpty()) {
            if (page.pageType == PageType.UNRECOVERABLE_ERROR) {
                ErrorButtonType.BACK_TO_LOGIN
            } else {
                if ("1" == page.response?.retButtonDisplayFlag) {
                    ErrorButtonType.BACK
                } else if ("1" == page.response?.menuButtonDisplayFlag) {
                    ErrorButtonType.MENU
                } else if ("1" == page.response?.endButtonDisplayFlag) {
                    ErrorButtonType.BACK_TO_LOGIN
                } else {
                    ErrorButtonType.BACK_TO_LOGIN
                }
            }
        } else {
            ErrorButtonType.BACK_TO_LOGIN
        }
    }

    /**
     * After conversion the original id is no longer held, so a second call passes the converted
     * text to the converter again. A null message id is left untouched.
     */
    override fun localize(converter: LocalizeConverter) {
        messageId?.let {
            messageId = converter.convert(it)
        }
    }

    /**
     * Example: a BACK_TO_LOGIN error from RSWP100 returns false because isOtherFlow is false,
     * while the same error from RSWP240 returns true.
     */
    fun shouldShowLoginButton(): Boolean {
        return buttonType == ErrorButtonType.BACK_TO_LOGIN && !isAuthPage && isOtherFlow
    }

    /**
     * Ignores the current page and always asks for page RSWP120A101 with action RSWP120AIDA902,
     * without passing an auto auth flag.
     */
    private fun createLoginMenuAction(): MenuAction {
        return MenuAction(AuthApiRequest("RSWP120A101", "RSWP120AIDA902"))
    }

    /**
     * Each request carries the failing page's own id, a menu action id for its control and the
     * caller's auto auth choice. Only the RSWP200 branch asserts that pageId is non-null, so a
     * null pageId there throws NullPointerException.
     */
    private fun createMenuAction(isEnableAutoAuth: Boolean): MenuAction? {
        when (page?.response?.controlId) {
            "RSWP120Control" -> return MenuAction(
                AuthApiRequest(
                    page!!.pageId,
                    "RSWP120AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP200Control" -> return MenuAction(
                NewReserveApiRequest(
                    page!!.pageId!!,
                    "RSWP200AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP230Control" -> {
                // Chooses by the response's page id rather than page.pageId. For example, a
                // response page id of RSWP230A806 yields action RSWP235AIDA901, and any other id
                // yields RSWP230AIDA901.
                when (page?.response?.pageId) {
                    "RSWP230A804", "RSWP230A806", "RSWP230A807", "RSWP230A812" -> return MenuAction(
                        ModifyReserveApiRequest(
                            page!!.pageId,
                            "RSWP235AIDA901"
                        ), isEnableAutoAuth
                    )
                    else -> return MenuAction(
                        ModifyReserveApiRequest(
                            page!!.pageId,
                            "RSWP230AIDA901"
                        ), isEnableAutoAuth
                    )
                }
            }
            "RSWP240Control" -> return MenuAction(
                ModifyReserveApiRequest(
                    page!!.pageId,
                    "RSWP240AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP250Control" -> return MenuAction(
                ModifyReserveApiRequest(
                    page!!.pageId,
                    "RSWP250AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP270Control" -> return MenuAction(
                ModifyReserveApiRequest(
                    page!!.pageId,
                    "RSWP270AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP340Control" -> return MenuAction(
                ModifyCustomerApiRequest(
                    page!!.pageId,
                    "RSWP340AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP350Control" -> return MenuAction(
                ModifyCustomerApiRequest(
                    page!!.pageId,
                    "RSWP350AIDA901"
                ), isEnableAutoAuth
            )
            "RSWP360Control" -> return MenuAction(
                HistoryApiRequest(
                    page!!.pageId,
                    "RSWP360AIDA901"
                ), isEnableAutoAuth
            )
        }
        // Reached for RSWP100, RSWP110 and any unlisted or missing control id.
        return null
    }
}
