/*
 * Pairs a point amount with the date it expires, which may be null.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date

data class GreenProgramExpireInfo(
    val expireDate: Date?,
    val point: Point,
) : Serializable
