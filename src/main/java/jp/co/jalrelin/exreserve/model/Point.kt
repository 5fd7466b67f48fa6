package jp.co.jalrelin.exreserve.model

import java.io.Serializable

/**
 * A number of green program points.
 */
data class Point(val value: Long) : Serializable
