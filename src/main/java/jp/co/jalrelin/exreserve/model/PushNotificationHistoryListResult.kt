package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode

/**
 * プッシュ通知履歴情報。
 */
class PushNotificationHistoryListResult(
	val pushNotificationDate: Date,
	val pushNotificationTitle: String,
	val reserveNumber: String,
	val carNumber1: Int?,
	val trainCode1: TrainCode?,
	val seatNumber1: Int?,
	val carNumber2: Int?,
	val trainCode2: TrainCode?,
	val seatNumber2: Int?,
	val carNumber3: Int?,
	val trainCode3: TrainCode?,
	val seatNumber3: Int?
) : Serializable
