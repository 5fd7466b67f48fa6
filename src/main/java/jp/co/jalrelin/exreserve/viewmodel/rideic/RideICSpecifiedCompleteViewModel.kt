/*
 * Stores the designation type from a RideICSpecifiedCompleteScreen; isNoDisplayed checks the
 * stored value against DesignationType.NO_DISPLAYED on each read.
 */
package jp.co.jalrelin.exreserve.viewmodel.rideic

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.rideic.DesignationType
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen

class RideICSpecifiedCompleteViewModel(screen: RideICSpecifiedCompleteScreen) : Serializable {

    val designationType: DesignationType

    val isNoDisplayed: Boolean
        get() = designationType == DesignationType.NO_DISPLAYED

    init {
        this.designationType = screen.designationType
    }
}
