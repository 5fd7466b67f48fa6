/*
 * Snapshots a TrainTimeSearchParameter into a serializable model for saving a custom search. Each
 * field is copied once from the parameter at construction, several under names that differ from
 * the source property, so the initializers define which parameter value each field holds. Station
 * codes are kept as strings and turned into StationCode by StationCode.fromCode on every read
 * rather than cached. getKey joins label and code with a colon.
 */
package jp.co.jalrelin.exreserve.viewmodel.custom_search

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

class CustomSearchSaveViewModel(private val searchParameter: TrainTimeSearchParameter) :
        Serializable {
    private val label: String?
    private val code: String? = searchParameter.remark
    val roundTrip: Boolean
    val departureStationCode: String
    val arrivalStationCode: String
    val adultCount: Int
    val childCount: Int
    val expressOnly: Boolean =
            searchParameter.isReservedOnly
    val reservedSeatsOnly: Boolean
    val allowTransfer: Boolean = searchParameter.isSleeperSeat
    val includeLimited: Boolean =
            searchParameter.isUnreserved
    private val includeNight: Boolean =
            searchParameter.isGreenCar

    init {
        label = searchParameter.stationCode
        roundTrip = searchParameter.isRoundTrip
        departureStationCode = searchParameter.departureStationCode
        arrivalStationCode = searchParameter.arrivalStationCode
        adultCount = searchParameter.adultCount
        childCount = searchParameter.childCount
        reservedSeatsOnly = searchParameter.isTicketType
    }

    val departureStation: StationCode
        get() = StationCode.fromCode(departureStationCode)

    val arrivalStation: StationCode
        get() = StationCode.fromCode(arrivalStationCode)

    fun getLabel(): String? {
        return label
    }

    fun getCode(): String? {
        return code
    }

    fun getKey(): String {
        // A null part appears as the text "null", e.g. label "A" with a null code gives "A:null".
        return label + ":" + code
    }
}
