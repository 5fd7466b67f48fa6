/*
 * Builds the requests sent from the mail-sending step of confirmation-number relief, in parallel
 * with the IVR screen but without a sign-up method. Every method wraps a new request in an Action,
 * and the middle argument ends in A828 in each flow. Methods taking a number attach it with
 * setNumber inside apply, so the request is complete before Action receives it.
 */
package jp.co.jalrelin.exreserve.screen.confirmation_number

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ConfirmationNumberNonDeliveryReliefSendingMailScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {

    class Parser : ScreenParser() {

        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ConfirmationNumberNonDeliveryReliefSendingMailScreen(
                page,
                localizeMessageRepository
            )
        }
    }

    /**
     * This method takes no number, so nothing is attached, and it shares its first two arguments
     * with createModifyMailAction.
     */
    fun createSendMailStartAction(): Action {
        return Action(
            ModifyReserveApiRequest("RSWP270Control", "RSWP270A828", "RSWP270AIDA835")
        )
    }
    
    /**
     * Like createSendMailStartAction it sends no input, and it uses the same first two arguments
     * as createAuthMailAction.
     */
    fun createSendMailConfirmAction(): Action {
        return Action(
            AuthApiRequest("RSWP100Control", "RSWP100A828", "RSWP100AIDA643")
        )
    }

    /**
     * EXPRESS_RESERVE and J_WEST share one request and SMART_EX gets another. With no else branch,
     * any new CredentialType constant must be added here for the when to compile.
     */
    fun createSendMailByCredentialAction(number: String, credentialType: CredentialType): Action {
        return when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                Action(
                    ModifyCustomerApiRequest("RSWP350Control", "RSWP350A828", "RSWP350AIDA829").apply {
                        this.setNumber(number)
                    }
                )
            }

            CredentialType.SMART_EX -> {
                Action(
                    ModifyCustomerApiRequest("RSWP350Control", "RSWP350A828", "RSWP350AIDA849").apply {
                        this.setNumber(number)
                    }
                )
            }
        }
    }

    /**
     * It differs from createModifyMailAction only in the RSWP230 pair versus RSWP270, and both
     * pass the number the same way.
     */
    fun createReserveMailAction(number: String): Action {
        return Action(
            ModifyReserveApiRequest("RSWP230Control", "RSWP230A828", "RSWP230AIDA829").apply {
                this.setNumber(number)
            }
        )
    }

    fun createModifyMailAction(number: String): Action {
        return Action(
            ModifyReserveApiRequest("RSWP270Control", "RSWP270A828", "RSWP270AIDA829").apply {
                this.setNumber(number)
            }
        )
    }

    fun createAuthMailAction(number: String): Action {
        return Action(
            AuthApiRequest("RSWP100Control", "RSWP100A828", "RSWP100AIDA829").apply {
                this.setNumber(number)
            }
        )
    }
}
