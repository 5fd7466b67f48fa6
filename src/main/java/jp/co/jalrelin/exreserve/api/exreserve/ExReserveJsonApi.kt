package jp.co.jalrelin.exreserve.api.exreserve

import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * APIクライアント(Json返却タイプ)
 */
interface ExReserveJsonApi {

    /**
     * 郵便番号より住所を検索
     */
    @GET("RSV_P/ClientServiceAddress")
    fun fetchAddressByPostCode(
        @Query("_postcode") postCode: String
    ): Call<FindAddressApiResponse>
}
