package jp.co.jalrelin.exreserve.viewmodel.travelrecommend

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen

/**
 * Values are copied from the screen once, at construction, so later changes to the screen do not
 * show here.
 */
class TravelRecommendationViewModel(screen: TravelRecommendationInputScreen): Serializable {

    val roundTrip: Boolean = screen.recommendDispFlag

    val express: Boolean = screen.nearestShinkansenDispFlag

    val direct: Boolean = screen.recommendCheckFlag

    val station: StationCode = screen.nearestStation

    val stations: List<StationCode> = screen.nearestStationList

    val count: Int = screen.nearestStationIndex

}
