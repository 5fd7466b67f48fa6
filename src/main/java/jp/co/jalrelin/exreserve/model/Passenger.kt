package jp.co.jalrelin.exreserve.model

import java.io.Serializable

/**
 * 旅客情報。
 */
data class Passenger(val adultPersonCount: Int, val childPersonCount: Int) : Serializable
