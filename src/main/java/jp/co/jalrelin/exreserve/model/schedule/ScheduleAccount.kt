/*
 * Holds an account's id, name and type as a serializable value with no behaviour.
 */
package jp.co.jalrelin.exreserve.model.schedule

import java.io.Serializable

class ScheduleAccount(
    val accountId: Long,
    val name: String,
    val type: String
): Serializable
