/*
 * Points earned and used on a reservation, with fixed and expired flags.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable

class ReservePoint(val earnedPoints: Int, val usedPoints: Int, val pointsFixed: Boolean, val pointsExpired: Boolean)
    : Serializable
