package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.form.TicketItem

/**
 * 商品情報。
 */
data class Product(
	val code: String,
	val seats: List<TicketItem>,
	val isSmoking: Boolean,
	val isNonReservedSeat: Boolean,
	val isGradeDown: Boolean,
) : Serializable
