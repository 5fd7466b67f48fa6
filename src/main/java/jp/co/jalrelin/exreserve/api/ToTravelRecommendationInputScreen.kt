/*
 * Narrows a navigator screen to TravelRecommendationInputScreen inside an Rx map. If the screen
 * has another type, the cast throws ClassCastException and the stream terminates with that error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen

internal object ToTravelRecommendationInputScreen: Function<Screen, TravelRecommendationInputScreen>{
    override fun apply(t: Screen) : TravelRecommendationInputScreen = toTravelRecommendationInputScreen(t)

    fun toTravelRecommendationInputScreen(it: Screen) : TravelRecommendationInputScreen  = it as TravelRecommendationInputScreen
}
