/*
 * Serializable holder of a count, an open flag and available dates.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date

class CounterInfo(val count: Int, val open: Boolean, val availableDateList: List<Date>) : Serializable
