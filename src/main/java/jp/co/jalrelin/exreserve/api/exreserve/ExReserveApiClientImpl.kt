/*
 * Sends reservation API calls and postcode address lookups through Retrofit over one shared
 * OkHttpClient. setBaseUrl builds two Retrofit services on the same base URL, each with a
 * different converter factory, and it must run before any other call. sendRequest picks the
 * service method by the request's runtime type and passes the call to executeCall, which turns
 * each outcome into an ApiResult.
 */
package jp.co.jalrelin.exreserve.api.exreserve

import jp.co.jalrelin.exreserve.api.ApiError
import jp.co.jalrelin.exreserve.api.JsonConverterFactory
import jp.co.jalrelin.exreserve.api.JsonHtmlConverterFactory
import jp.co.jalrelin.exreserve.model.ApiResult
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SystemInfoApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import timber.log.Timber

/**
 * エクスプレス予約 APIクライアント
 */
class ExReserveApiClientImpl(
    private val okHttpClient: OkHttpClient
) : ExReserveApiClient {

    /**
     * Only setBaseUrl assigns this, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exReserveApi: ExReserveApi

    private lateinit var exReserveJsonApi: ExReserveJsonApi

    /**
     * Runs the call synchronously on the calling thread. A 2xx response becomes Success even when
     * its body is null, and any other status becomes HttpError with that code. Anything thrown is
     * logged and becomes NetworkError.
     */
    private fun <T : ApiResponseBase> Call<T>.executeCall(): ApiResult<ApiResponseBase?> {
        return try {
            val response = execute()
            if (response.isSuccessful) {
                ApiResult.Success(response.body())
            } else {
                ApiResult.Failure(ApiError.HttpError(response.code()))
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            ApiResult.Failure(ApiError.NetworkError)
        }
    }

    override fun sendRequest(pageId: String?, request: ApiRequestBase): ApiResult<ApiResponseBase?> {
        // A null pageId targets RSV_P, and pageId "12" gives RSV_P/p12.
        val url = if (pageId == null) "RSV_P" else "RSV_P/p${pageId}"
        // An unmatched request type throws here, outside executeCall, so the exception reaches the
        // caller instead of becoming a Failure.
        val call = when (request) {
            is AuthApiRequest -> exReserveApi.auth(url, request)
            is NewReserveApiRequest -> exReserveApi.newReserve(url, request)
            is ModifyReserveApiRequest -> exReserveApi.modifyReserve(url, request)
            is ModifyCustomerApiRequest -> exReserveApi.modifyCustomer(url, request)
            is SignUpApiRequest -> exReserveApi.signUp(url, request)
            is SystemInfoApiRequest -> exReserveApi.systemInfo(url, request)
            is HistoryApiRequest -> exReserveApi.history(url, request)
            else -> throw Exception("Invalid Api Request : $request")
        }
        return call.executeCall()
    }

    override fun findAddress(postCode: String): FindAddressApiResponse? {
        val call = exReserveJsonApi.fetchAddressByPostCode(postCode)
        return try {
            // Yields null both on a thrown error and on a non-2xx response, because Retrofit gives
            // no body for those, so callers cannot tell the two apart.
            call.execute().body()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            null
        }
    }

    /**
     * A repeat call replaces both services, so later requests use the new base URL.
     */
    override fun setBaseUrl(baseUrl: String) {
        exReserveApi = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(JsonHtmlConverterFactory.create())
            .build().create(ExReserveApi::class.java)

        exReserveJsonApi = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(JsonConverterFactory.create())
            .build().create(ExReserveJsonApi::class.java)
    }
}
