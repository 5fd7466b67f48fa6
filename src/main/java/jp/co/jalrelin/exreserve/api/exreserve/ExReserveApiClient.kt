package jp.co.jalrelin.exreserve.api.exreserve

import jp.co.jalrelin.exreserve.model.ApiResult
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse

/**
 * エクスプレス予約 APIクライアント
 */
interface ExReserveApiClient {

    /**
     * リクエストを送信する
     */
    fun sendRequest(
        pageId: String?,
        request: ApiRequestBase
    ): ApiResult<ApiResponseBase?>

    /**
     * 郵便番号より住所を検索
     */
    fun findAddress(postCode: String): FindAddressApiResponse?

    /**
     * APIのエンドポイントを設定する
     */
    fun setBaseUrl(baseUrl: String)
}
