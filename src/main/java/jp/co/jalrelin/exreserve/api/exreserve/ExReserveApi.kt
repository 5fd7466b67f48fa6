package jp.co.jalrelin.exreserve.api.exreserve

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SystemInfoApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * APIクライアント(HTML返却タイプ)
 *
 * Each request is posted as a form (JsonHtmlConverterFactory) to the servlet under the relative
 * path ExReserveApiClientImpl builds ("RSV_P" or "RSV_P/p{apiNumber}"), the one the responses
 * name in SpApiURI; the answer page is read back into the matching response class.
 */
interface ExReserveApi {

    /**
     * 認証系
     */
    @POST("{path}/ClientServiceSp")
    fun auth(
        @Path(value = "path", encoded = true) path: String,
        @Body request: AuthApiRequest
    ): Call<AuthApiResponse>

    /**
     * 新規予約
     */
    @POST("{path}/ClientServiceSp")
    fun newReserve(
        @Path(value = "path", encoded = true) path: String,
        @Body request: NewReserveApiRequest
    ): Call<NewReserveApiResponse>

    /**
     * 予約変更
     */
    @POST("{path}/ClientServiceSp")
    fun modifyReserve(
        @Path(value = "path", encoded = true) path: String,
        @Body request: ModifyReserveApiRequest
    ): Call<ModifyReserveApiResponse>

    /**
     * 会員情報変更
     */
    @POST("{path}/ClientServiceSp")
    fun modifyCustomer(
        @Path(value = "path", encoded = true) path: String,
        @Body request: ModifyCustomerApiRequest
    ): Call<ModifyCustomerApiResponse>

    /**
     * 会員登録
     */
    @POST("{path}/ClientServiceSp")
    fun signUp(
        @Path(value = "path", encoded = true) path: String,
        @Body request: SignUpApiRequest
    ): Call<SignUpApiResponse>

    /**
     * システム情報
     */
    @POST("{path}/ClientServiceSp")
    fun systemInfo(
        @Path(value = "path", encoded = true) path: String,
        @Body request: SystemInfoApiRequest
    ): Call<ApiResponseBase>

    /**
     * 購入履歴
     */
    @POST("{path}/ClientServiceSp")
    fun history(
        @Path(value = "path", encoded = true) path: String,
        @Body request: HistoryApiRequest
    ): Call<HistoryApiResponse>
}
