/*
 * Builds the requests sent from the IVR-sending step of confirmation-number relief, one method per
 * flow: reservation start, auth confirmation, customer change by credential type, reservation,
 * sign-up, modification and auth. The screen adds no state of its own, and every method returns a
 * new Action. Methods that take a number attach it with setNumber inside apply before wrapping the
 * request. In every request here the middle argument ends in A829 within its flow's prefix.
 */
package jp.co.jalrelin.exreserve.screen.confirmation_number

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ConfirmationNumberNonDeliveryReliefSendingIvrScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {

    class Parser : ScreenParser() {

        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ConfirmationNumberNonDeliveryReliefSendingIvrScreen(
                page,
                localizeMessageRepository
            )
        }
    }

    /**
     * This method takes no number, and its third argument differs from createModifyIvrAction even
     * though the first two arguments are the same.
     */
    fun createSendIvrStartAction(): Action {
        return Action(
            ModifyReserveApiRequest("RSWP270Control", "RSWP270A829", "RSWP270AIDA845")
        )
    }
    
    fun createSendIvrConfirmAction(): Action {
        return Action(
            AuthApiRequest("RSWP100Control", "RSWP100A829", "RSWP100AIDA653")
        )
    }

    /**
     * This is an exhaustive when over CredentialType with no else. EXPRESS_RESERVE and J_WEST
     * share one third argument and SMART_EX has its own. A new enum constant needs a branch here
     * before this compiles.
     */
    fun createSendIvrByCredentialAction(number: String, credentialType: CredentialType): Action {
        return when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                Action(
                    ModifyCustomerApiRequest("RSWP350Control", "RSWP350A829", "RSWP350AIDA839").apply {
                        this.setNumber(number)
                    }
                )
            }
            
            CredentialType.SMART_EX -> {
                Action(
                    ModifyCustomerApiRequest("RSWP350Control", "RSWP350A829", "RSWP350AIDA859").apply {
                        this.setNumber(number)
                    }
                )
            }
        }
    }
    
    /**
     * It differs from createModifyIvrAction only in using the RSWP230 pair instead of RSWP270, and
     * the third argument and number handling are the same.
     */
    fun createReserveIvrAction(number: String): Action {
        return Action(
            ModifyReserveApiRequest("RSWP230Control", "RSWP230A829", "RSWP230AIDA839").apply {
                this.setNumber(number)
            }
        )
    }

    fun createSignUpIvrAction(number: String): Action {
        return Action(
            SignUpApiRequest("RSWP110Control", "RSWP110A829", "RSWP110AIDA829").apply {
                this.setNumber(number)
            }
        )
    }

    fun createModifyIvrAction(number: String): Action {
        return Action(
            ModifyReserveApiRequest("RSWP270Control", "RSWP270A829", "RSWP270AIDA839").apply {
                this.setNumber(number)
            }
        )
    }

    fun createAuthIvrAction(number: String): Action {
        return Action(
            AuthApiRequest("RSWP100Control", "RSWP100A829", "RSWP100AIDA839").apply {
                this.setNumber(number)
            }
        )
    }
}
