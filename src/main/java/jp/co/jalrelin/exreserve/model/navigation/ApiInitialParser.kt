/*
 * Classifies an API request and response pair into a PageType and, for normal pages, may rewrite
 * the response's pageId to a follow-up screen. parsePage first calls resolvePageType, which tests
 * in a fixed order: missing response, sorry flag, re-login, membership consent, message-driven
 * errors, then the response pageId. Most helpers match exact pageId and actionId string pairs from
 * the request, then a resultCode or messageId from the response. Only when the type comes out
 * NORMAL does resolveNextPageId map the request kind and resultCode to a new pageId, which is
 * written into the same response object before it is wrapped in ParsedPage.
 */
package jp.co.jalrelin.exreserve.model.navigation

import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.ErrorLevel
import timber.log.Timber

class ApiInitialParser {
    /**
     * True only for this one pageId and actionId pair; a null request gives false.
     */
    private fun isMembershipAgreementPage(request: ApiRequestBase?): Boolean {
        return request?.run {
            pageId == "RSWP100A211" && actionId == "RSWP100AIDA008"
        } ?: false
    }

    /**
     * A null pageId gives false; used on the request pageId for consent handling and on the
     * response pageId for the LOGIN type.
     */
    private fun isLoginPage(pageId: String?): Boolean {
        return pageId?.let { id ->
            "RSWP100A201" == id || "RSWP100A203" == id || "RSWP100A211" == id
        } ?: false
    }

    /**
     * Four pageId and actionId pairs on two pages; any other pair or a null request gives false.
     */
    private fun isMembershipUnagreed(request: ApiRequestBase?): Boolean {
        return request?.let { req ->
            ("RSWP110A313" == req.pageId && "RSWP110AIDA311" == req.actionId) ||
                    ("RSWP110A313" == req.pageId && "RSWP110AIDA313" == req.actionId) ||
                    ("RSWP110A308" == req.pageId && "RSWP110AIDA309" == req.actionId) ||
                    ("RSWP110A308" == req.pageId && "RSWP110AIDA312" == req.actionId)
        } ?: false
    }

    /**
     * Suffix match, so any pageId ending in A810 counts; null gives false.
     */
    private fun isA810Page(pageId: String?): Boolean {
        return pageId?.endsWith("A810") ?: false
    }

    /**
     * Inverted check: any non-null pageId outside the listed A806 and A807 ids counts as normal,
     * while a null pageId does not, so it ends as UNRECOVERABLE_ERROR in resolvePageType.
     */
    private fun isNormalPage(pageId: String?): Boolean {
        return pageId?.let { id ->
            !("RSWP200A806" == id || "RSWP230A806" == id || "RSWP240A806" == id || "RSWP250A806" == id || "RSWP350A806" == id || "RSWP120A807" == id || "RSWP200A807" == id || "RSWP220A807" == id || "RSWP230A807" == id || "RSWP240A807" == id || "RSWP250A807" == id)
        } ?: false
    }

    /**
     * 次のpageIdを取得する（レスポンスの制御情報に基づく）
     */
    private fun resolveNextPageId(request: ApiRequestBase, response: ApiResponseBase): String {
        // Branches are tested in order and return at the first matching request kind; an empty
        // string means no redirect, which parsePage turns into null so the response pageId stays
        // unchanged.
        Timber.d("request.pageId: ${request.pageId}, response.pageId: ${response.pageId}")

        // For example, resultCode 1 gives "RSWP270A101", while a null or any other code gives "".
        if (request.isRswp200Or230Restricted()) {
            return when (response.resultCode) {
                0 -> "RSWP270A103"
                1 -> "RSWP270A101"
                else -> ""
            }
        }

        if (request.isRswp270Aida004()) {
            return when (response.resultCode) {
                0 -> "RSWP270A820"
                1 -> "RSWP270A101"
                2 -> "RSWP270A102"
                else -> ""
            }
        }
        if (request.isRswp270Aida603()) {
            return when (response.resultCode) {
                1 -> "RSWP270A101"
                2 -> "RSWP270A102"
                3 -> "RSWP270A110"
                else -> ""
            }
        }
        if (request.isRswp270Aida006()) {
            return when (response.resultCode) {
                0 -> "RSWP270A104"
                1 -> "RSWP270A101"
                else -> ""
            }
        }
        if (request.isRswp120Aida013()) {
            return when (response.resultCode) {
                3 -> "RSWP270A110"
                else -> ""
            }
        }
        // Codes 1 and 2 share one target, as do 3 and 4.
        if (request.isRswp270Aida201Or202()) {
            return when (response.resultCode) {
                0 -> "RSWP270A820"
                1, 2 -> "RSWP270A101"
                3, 4 -> "RSWP270A110"
                else -> ""
            }
        }
        if (request.isRswp270Aida805()) {
            return when (response.resultCode) {
                1 -> "RSWP270A101"
                3 -> "RSWP270A110"
                else -> ""
            }
        }
        // No matching request kind, so the pageId is left as received.
        return ""
    }

    /**
     * This first when only filters: matching pairs fall through via an empty branch, and anything
     * else returns false.
     */
    private fun isSuspendedForSale(request: ApiRequestBase, response: ApiResponseBase): Boolean {
        when {
            "RSWP200A201" == request.pageId && "RSWP200AIDA106" == request.actionId -> {}
            "RSWP240A301" == request.pageId && "RSWP240AIDA050" == request.actionId -> {}
            else -> return false
        }
        return when {
            // resultCode 50 counts only together with messageId WMUR0998E; 50 with another message
            // stays false.
            response.resultCode == null -> false
            (50 == response.resultCode) && "WMUR0998E" == response.messageId -> true
            else -> false
        }
    }

    /**
     * クレカ期限切れエラー
     * (call:RSWP120A101,aida:RSWP120AIDA001,result:50,msgId:WMUR0882E)
     */
    private fun isCreditCardExpired(request: ApiRequestBase, response: ApiResponseBase): Boolean {
        // Both request ids must match before the response is looked at; only resultCode 50 with
        // messageId WMUR0882E gives true.
        return when {
            "RSWP120A101" != request.pageId -> false
            "RSWP120AIDA001" != request.actionId -> false
            response.resultCode == null -> false
            (50 == response.resultCode) && "WMUR0882E" == response.messageId -> true
            else -> false
        }
    }

    /**
     * 予約可能上限数超過エラー
     * (call:RSWP120A101,aida:RSWP120AIDA001,result:50,msgId:WMUR0714E)
     */
    private fun isMaximumReservedCount(request: ApiRequestBase, response: ApiResponseBase): Boolean {
        // Same request pair as isCreditCardExpired; the two differ only in the messageId they
        // require.
        return when {
            "RSWP120A101" != request.pageId -> false
            "RSWP120AIDA001" != request.actionId -> false
            response.resultCode == null -> false
            (50 == response.resultCode) && "WMUR0714E" == response.messageId -> true
            else -> false
        }
    }

    /**
     * クレカ入力項目エラー
     * (call:RSWP110A211,aida:RSWP110AIDA236,result:50)
     * (call:RSWP110A211,aida:RSWP110AIDA246,result:50)
     * (call:RSWP350A104,aida:RSWP350AIDA216,result:50)
     */
    private fun isCardInputInvalid(request: ApiRequestBase, response: ApiResponseBase): Boolean {
        when {
            ("RSWP110A211" == request.pageId && "RSWP110AIDA236" == request.actionId) -> {}
            ("RSWP110A211" == request.pageId && "RSWP110AIDA246" == request.actionId) -> {}
            ("RSWP350A104" == request.pageId && "RSWP350AIDA216" == request.actionId) -> {}
            else -> return false
        }
        // No messageId check here: any resultCode 50 on these requests counts.
        return 50 == response.resultCode
    }

    /**
     * クレカ入力項目エラー
     * (call:RSWP110A250,aida:RSWP110AIDA250,result:30)
     * (call:RSWP110A212,aida:RSWP110AIDA213,result:30)
     * (call:RSWP350A105,aida:RSWP350AIDA013,result:30)
     */
    private fun isResultCode30Error(request: ApiRequestBase, response: ApiResponseBase): Boolean {
        when {
            ("RSWP110A250" == request.pageId && "RSWP110AIDA250" == request.actionId) -> {}
            ("RSWP110A212" == request.pageId && "RSWP110AIDA213" == request.actionId) -> {}
            ("RSWP350A105" == request.pageId && "RSWP350AIDA013" == request.actionId) -> {}
            else -> return false
        }
        // Same filter pattern as isCardInputInvalid, but with resultCode 30.
        return 30 == response.resultCode
    }

    private fun isTicketUnavailable(response: ApiResponseBase): Boolean {
        // Matches substrings of the response seqNo instead of the request, so it works without a
        // request; a null seqNo gives false.
        val seqNo = response.seqNo ?: return false
        when {
            // Both ids must occur somewhere in seqNo, in any order.
            seqNo.contains("RSWP110A211") && seqNo.contains("RSWP110AIDA233") -> {}
            seqNo.contains("RSWP110A211") && seqNo.contains("RSWP110AIDA243") -> {}
            seqNo.contains("RSWP110A902") && seqNo.contains("RSWP110AIDA235") -> {}
            seqNo.contains("RSWP110A245") && seqNo.contains("RSWP110AIDA245") -> {}
            seqNo.contains("RSWP350A104") && seqNo.contains("RSWP350AIDA213") -> {}
            seqNo.contains("RSWP350A902") && seqNo.contains("RSWP350AIDA215") -> {}
            else -> return false
        }
        // After a seqNo match, only resultCode 50 gives true.
        return response.resultCode == 50
    }

    /**
     * スマートEX再ログインが必要か判定
     * (call:RSWP100A201,aida:RSWP100AIDA001,result:6)
     */
    private fun isSmartExLoginRetry(request: ApiRequestBase?): Boolean {
        // Checks only the request; resolvePageType pairs it with resultCode 6.
        return when {
            request == null -> false
            "RSWP100A201" != request.pageId -> false
            "RSWP100AIDA001" != request.actionId -> false
            else -> true
        }
    }

    /**
     * リクエストとレスポンスからページタイプを判定
     */
    private fun resolvePageType(request: ApiRequestBase?, response: ApiResponseBase?): PageType {
        // A missing response cannot be classified any further.
        if (response == null) {
            return PageType.UNRECOVERABLE_ERROR
        }

        // Case-insensitive match, so "SORRY" also qualifies; a null sorry field skips this check.
        if (response.sorry?.equals("Sorry", true) == true) {
            // サーリーエラー
            return PageType.SORRY_ERROR
        }

        // Checked before consent and error handling, so resultCode 6 here wins over any messageId.
        if (isSmartExLoginRetry(request)) {
            if (6 == response.resultCode) {
                return PageType.RETRY_SMART_EX_LOGIN
            }
        }

        // 会員規約画面で未同意の場合
        var pageType = PageType.NORMAL
        // On the consent page, resultCode 2 picks the foreign or regular unagreed type by
        // Binary.isForeign(); other codes fall through to the checks below.
        if (isMembershipAgreementPage(request)) {
            if (2 == response.resultCode) {
                pageType =
                    if (Binary.isForeign()) PageType.UN_AGREE_FOREIGN_MEMBER else PageType.UN_AGREE_MEMBERSHIP
                return pageType
            }
        } else {
            // RSWP100A211 is also a login page, but it reaches this branch only when its actionId
            // differs from the consent pair.
            if (isLoginPage(request?.pageId)) {
                // resultCode 2 and 4 map to different unagreed types; other codes continue below.
                when (response.resultCode) {
                    2 -> {
                        pageType = PageType.UN_AGREE_EXIC_ERROR
                        return pageType
                    }

                    4 -> {
                        pageType = PageType.UN_AGREE_MEMBERSHIP
                        return pageType
                    }
                }
            } else if (isMembershipUnagreed(request)) {
                // Only resultCode 4 counts for these requests.
                when (response.resultCode) {
                    4 -> {
                        pageType =
                            if (Binary.isForeign()) PageType.UN_AGREE_FOREIGN_MEMBER else PageType.UN_AGREE_MEMBERSHIP
                        return pageType
                    }
                }
            }
        }

        // エラーでの遷移
        val pageId = response.pageId
        // From here the response pageId drives the non-error cases; a non-empty messageId always
        // takes the error path.
        val messageId = response.messageId
        if (!messageId.isNullOrEmpty()) {
            if (request != null) {
                // Specific error types are returned first and skip the message lookup; they need a
                // request.
                when {
                    isCreditCardExpired(request, response) -> {
                        return PageType.CREDIT_CARD_EXPIRED
                    }

                    isMaximumReservedCount(request, response) -> {
                        return PageType.MAXIMUM_RESERVED_COUNT
                    }

                    isSuspendedForSale(request, response) -> {
                        return PageType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE
                    }
                }
            }

            // The message definition is looked up in the current localized language; its
            // errorLevel sets the base error type.
            val messageDefine = messageId?.let { id ->
                DatabaseManager.findMessageDefine(
                    LocalizeLanguageManager.getLocalizeLanguage().languageCode, id, false
                )
            }
            // A missing definition, or any level other than the two listed, gives FAILED_ERROR.
            pageType = when (messageDefine?.errorLevel) {
                ErrorLevel.LEVEL_UNDEFINED -> PageType.UNRECOVERABLE_ERROR
                ErrorLevel.LEVEL_ALERT -> PageType.ALERT_ERROR
                else -> PageType.FAILED_ERROR
            }

            // With a request, only the request-based card checks run; seqNo is used only when the
            // request is null. For example, a null request, seqNo holding RSWP350A104 and
            // RSWP350AIDA213, and resultCode 50 give true.
            val isCardInputInvalid = request?.let { req ->
                isCardInputInvalid(req, response) || isResultCode30Error(req, response)
            } ?: isTicketUnavailable(response)

            // Only ALERT_ERROR and FAILED_ERROR are refined; UNRECOVERABLE_ERROR is kept as is.
            if (isCardInputInvalid) {
                when (pageType) {
                    PageType.ALERT_ERROR -> pageType = PageType.ALERT_CARD_INPUT_INVALID
                    PageType.FAILED_ERROR -> pageType = PageType.FAILED_CARD_INPUT_INVALID
                    else -> {}
                }
            }
        } else if (isLoginPage(pageId)) {
            // With no messageId, the response pageId is checked for login first, then the A810
            // suffix, then the exclusion list.
            pageType = PageType.LOGIN
        } else if (isA810Page(pageId)) {
            pageType = PageType.DUMMY
        } else if (isNormalPage(pageId)) {
            pageType = PageType.NORMAL
        } else {
            // 上記に該当しない場合は復帰不能エラーとみなす
            pageType = PageType.UNRECOVERABLE_ERROR
        }
        return pageType
    }

    fun parsePage(request: ApiRequestBase?, response: ApiResponseBase?): ParsedPage {
        val pageType = resolvePageType(request, response)
        // Redirects apply only to NORMAL with both request and response present; an empty result
        // becomes null.
        val nextPageId = if (pageType == PageType.NORMAL && request != null && response != null) {
            resolveNextPageId(request, response).takeIf { it.isNotEmpty() }
        } else null

        if (nextPageId != null) {
            // Changes the passed response in place, so callers holding it also see the new pageId.
            response?.pageId = nextPageId
        }

        // The same response object, possibly null, is wrapped.
        return ParsedPage(pageType, response)
    }
}
