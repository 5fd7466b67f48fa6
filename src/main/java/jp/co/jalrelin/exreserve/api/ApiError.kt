/*
 * Serializable error kinds: an HTTP status code or a network failure.
 */
package jp.co.jalrelin.exreserve.api

import java.io.Serializable

sealed class ApiError : Serializable {
    data class HttpError(val statusCode: Int) : ApiError()
    object NetworkError : ApiError()
}
