package jp.co.jalrelin.exreserve.model.parameter

import java.io.Serializable

/**
 * The departure station code is mutable so it can be swapped in place during a reverse.
 */
class TrainNumberInput(
    depSt: String?,
    trainCode: String?,
    trainCodeNum: String?
) : Serializable {
    var departureStationCode: String? = depSt
    val trainCode: String? = trainCode
    val trainNumber: String? = trainCodeNum
}
