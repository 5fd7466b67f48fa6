/*
 * When this Function is passed to an Rx map, RxJava delivers a wrong screen type's
 * ClassCastException to subscribers through onError rather than crashing.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationConfirmScreen

/**
 * Unchecked cast; a screen other than TravelRecommendationConfirmScreen throws ClassCastException.
 */
internal object AsTravelRecommendationConfirmScreen : Function<Screen, TravelRecommendationConfirmScreen> {
    override fun apply(t: Screen): TravelRecommendationConfirmScreen {
        return t as TravelRecommendationConfirmScreen
    }
}
