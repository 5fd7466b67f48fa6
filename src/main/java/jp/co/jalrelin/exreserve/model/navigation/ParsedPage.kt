/*
 * Pairs a page type with its API response. pageId is read only when that response is a CHResponse
 * and is null otherwise.
 */
package jp.co.jalrelin.exreserve.model.navigation

import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.CHResponse

class ParsedPage(val pageType: PageType, val response: ApiResponseBase?) {
    val pageId: String?
        get() = if (response is CHResponse) {
            response.pageId
        } else {
            null
        }
}
