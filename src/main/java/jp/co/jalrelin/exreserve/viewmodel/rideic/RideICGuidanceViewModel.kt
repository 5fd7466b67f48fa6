/*
 * Carries the consent message from a RideICGuidanceScreen and the credential type supplied by the
 * caller; messageText joins the stored message each time it is read.
 */
package jp.co.jalrelin.exreserve.viewmodel.rideic

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.screen.rideic.RideICGuidanceScreen

class RideICGuidanceViewModel(screen: RideICGuidanceScreen, val credentialType: CredentialType) : Serializable {
    private val message: LocalizeMessage

    val messageText: String
        get() = message.getJoinedString()

    init {
        this.message = screen.consentMessage
    }
}
