package jp.co.jalrelin.exreserve.model.parameter

import java.io.Serializable

/**
 * The train number is mutable so it can be swapped in place during a reverse.
 */
class TrainNumberInput(
    depSt: String?,
    trainCode: String?,
    trainCodeNum: String?
) : Serializable {
    var trainNumber: String? = depSt
    val trainName: String? = trainCode
    val trainType: String? = trainCodeNum
}
