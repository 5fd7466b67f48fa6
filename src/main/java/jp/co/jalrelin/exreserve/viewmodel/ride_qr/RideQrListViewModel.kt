package jp.co.jalrelin.exreserve.viewmodel.ride_qr

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.RideQrInfo
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen

class RideQrListViewModel(screen: RideQrInfoScreen) : Serializable {

    val rideQrInfos: List<RideQrInfo>
    val title: String

    init {
        this.rideQrInfos = screen.getRideQrInfos()
        // The title is the screen's reserved number, not a separate title field.
        this.title = screen.getReservedNum()
    }
}
