/*
 * Describes one leg of a reservation with its stations, scheduled, predicted and undecided times,
 * attention flags and a delay flag. Equality, hashing and the string form are written by hand over
 * all ten constructor fields, matching what a data class would produce, so two sections are equal
 * only when every field matches.
 */
package jp.co.jalrelin.exreserve.model.reservationlist

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

/**
 * Constructor order fixes the order that hashCode and toString use.
 */
class Section(
    val departureStation: StationCode,
    val arrivalStation: StationCode,
    val departureTime: Time?,
    val arrivalTime: Time?,
    val depAttentionDispFlg: Int?,
    val arvAttentionDispFlg: Int?,
    val predictionDepartureTime: Time?,
    val predictionArrivalTime: Time?,
    val undecideDepTime: Time?,
    private val delayTrainFlag: DelayTrainFlag,
) : Serializable {
    /**
     * delayTrainFlag is private but still compared, so sections that differ only in their delay
     * state are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false

        if (departureStation != other.departureStation) return false
        if (arrivalStation != other.arrivalStation) return false
        if (departureTime != other.departureTime) return false
        if (arrivalTime != other.arrivalTime) return false
        if (depAttentionDispFlg != other.depAttentionDispFlg) return false
        if (arvAttentionDispFlg != other.arvAttentionDispFlg) return false
        if (predictionDepartureTime != other.predictionDepartureTime) return false
        if (predictionArrivalTime != other.predictionArrivalTime) return false
        if (undecideDepTime != other.undecideDepTime) return false
        if (delayTrainFlag != other.delayTrainFlag) return false

        return true
    }

    /**
     * A 31-multiplier hash in constructor order, where each null field adds 0, so equal sections
     * always get equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
        var result = departureStation.hashCode()
        result = 31 * result + arrivalStation.hashCode()
        result = 31 * result + (departureTime?.hashCode() ?: 0)
        result = 31 * result + (arrivalTime?.hashCode() ?: 0)
        result = 31 * result + (depAttentionDispFlg?.hashCode() ?: 0)
        result = 31 * result + (arvAttentionDispFlg?.hashCode() ?: 0)
        result = 31 * result + (predictionDepartureTime?.hashCode() ?: 0)
        result = 31 * result + (predictionArrivalTime?.hashCode() ?: 0)
        result = 31 * result + (undecideDepTime?.hashCode() ?: 0)
        result = 31 * result + delayTrainFlag.hashCode()
        return result
    }

    /**
     * Lists every field, including the private delayTrainFlag, in constructor order.
     */
    override fun toString(): String {
        return "Section(departureStation=$departureStation, arrivalStation=$arrivalStation, departureTime=$departureTime, arrivalTime=$arrivalTime, depAttentionDispFlg=$depAttentionDispFlg, arvAttentionDispFlg=$arvAttentionDispFlg, predictionDepartureTime=$predictionDepartureTime, predictionArrivalTime=$predictionArrivalTime, undecideDepTime=$undecideDepTime, delayTrainFlag=$delayTrainFlag)"
    }


}
