/*
 * Wraps one AppConfigErrorType so callers can branch on the failure kind.
 */
package jp.co.jalrelin.exreserve.model.config.exception

import java.io.Serializable

class AppConfigException(
    val errorType: AppConfigErrorType
) : Exception(), Serializable
