package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

/**
 * 領収書用の経由区間情報。
 */
class ReceiptTransitDetail(
	val passengerCount: Int,
	trainCode: String?,
	trainNumber: Int,
	private val departureDate: Date,
	departureStation: StationCode,
	arrivalStation: StationCode,
	private val purchaseDate: String,
	private val price: Price?
) : Train(trainCode, trainNumber, TrainTypeAndEquipmentInfo(null, null), departureStation, arrivalStation, null, null), Localizable, Serializable
