/*
 * Identifies the refunded part for one train: its index, departure and arrival stations, equipment
 * code, car number and whether the seat format is unknown.
 */
package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

/**
 * 払い戻し区間の駅情報
 *
 * @property trainIndex 列車のインデックス
 */
data class RefundPartStationInfo(
    val trainIndex: Int,
    val departureStation: StationCode,
    val arrivalStation: StationCode,
    val equipmentCode: EquipmentCode,
    val carNumber: Int,
    val isUnknownSeatFormat: Boolean
) : Serializable {
    /**
     * Lists every property in declaration order, in the same shape as the data class default.
     */
    override fun toString(): String {
        return "RefundPartStationInfo(trainIndex=$trainIndex, " +
            "departureStation=$departureStation, " +
            "arrivalStation=$arrivalStation, " +
            "equipmentCode=$equipmentCode, " +
            "carNumber=$carNumber, " +
            "isUnknownSeatFormat=$isUnknownSeatFormat)"
    }
}
