package jp.co.jalrelin.exreserve.model.form

import java.io.Serializable

/**
 * 乗車券列車項目
 *
 * @param isUnreservedSeat 自由席表記
 * @param isNoGreen グリーン車非対応
 */
data class TicketTrainItem(
    val isUnreservedSeat: Boolean,
    val isNoGreen: Boolean
) : Serializable
