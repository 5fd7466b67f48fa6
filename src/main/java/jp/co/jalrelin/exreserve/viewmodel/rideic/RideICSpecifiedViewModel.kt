/*
 * Copies the multiple-allowance flag, individual tickets, IC designation entries and warning
 * message from a RideICSpecifiedScreen at construction.
 */
package jp.co.jalrelin.exreserve.viewmodel.rideic

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.rideic.IndividualTicket
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen

class RideICSpecifiedViewModel(screen: RideICSpecifiedScreen) : Serializable {
    val isAllowMultiple: Boolean
    val individualTickets: List<IndividualTicket>
    /**
     * icSpecifiedInfos and message are vars, so callers may replace them after construction,
     * unlike the other two fields.
     */
    var icSpecifiedInfos: List<ICSpecifiedInfo>
    var message: LocalizeMessage? = null

    init {
        // Multiple registration is allowed exactly when screen.isRegisterDisplayed() returns true.
        this.isAllowMultiple = screen.isRegisterDisplayed()
        this.individualTickets = screen.individualTickets
        this.icSpecifiedInfos = screen.icSpecifiedInfos
        this.message = screen.specifiedWarningMessage
    }
}
