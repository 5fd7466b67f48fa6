package jp.co.jalrelin.exreserve.model.parameter

import java.io.Serializable

/**
 * The train number is mutable so it can be swapped in place during a reverse.
 */
class TrainNumberInput(
    var trainNumber: String?,
    val trainName: String?,
    val trainType: String?
) : Serializable
