/*
 * Reads the travel-recommendation input screen's display flags, recommendation check state and
 * nearest-station choice once, at construction, into read-only properties of a Serializable
 * holder.
 */
package jp.co.jalrelin.exreserve.viewmodel.travelrecommend

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen

class TravelRecommendationViewModel(screen: TravelRecommendationInputScreen): Serializable {

    val isTravelRecommendationVisible: Boolean = screen.recommendDispFlag

    val isNearestStationVisible: Boolean = screen.nearestShinkansenDispFlag

    val isRecommendationOn: Boolean = screen.recommendCheckFlag

    val selectedStation: StationCode = screen.nearestStation

    val stationCodes: List<StationCode> = screen.nearestStationList

    /**
     * Index as given by the screen; nothing here checks it against the size of stationCodes.
     */
    val selectedStationIndex: Int = screen.nearestStationIndex

}
