package jp.co.jalrelin.exreserve.model

import java.io.Serializable

/**
 * 料金。
 */
class Price(val basePrice: Int, var childPrice: Int = 0, var adultPrice: Int = 0) : Serializable
