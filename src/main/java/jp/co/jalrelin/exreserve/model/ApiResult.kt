/*
 * Holds an API call's outcome: either a Success value or an ApiError Failure.
 */
package jp.co.jalrelin.exreserve.model

import jp.co.jalrelin.exreserve.api.ApiError

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure<out T>(val error: ApiError) : ApiResult<T>()
}
