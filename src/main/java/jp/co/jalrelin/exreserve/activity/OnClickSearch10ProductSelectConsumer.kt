/*
 * Takes a product-selection screen's trains, passenger counts and date and passes them to the
 * reserve activity.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

private class OnClickSearch10ProductSelectConsumer(
    private val activity: ReserveActivity
) : Consumer<ProductSelectScreen> {

    override fun accept(productSelectScreen: ProductSelectScreen) = with(productSelectScreen) {
        // Saves the screen's trains on the activity first, then passes the adult count, child
        // count and date to the date-selection step.
        activity.trainList = trains
        activity.proceedDepartureDateSelection(adultNum, childNum, depDate)
    }

}
