/*
 * Models the screen where a one-time code and a password are entered to approve a customer edit.
 * On construction it reads the notice type from the ModifyCustomerApiResponse held by the page.
 * The companion builds the Actions for this flow: an initial request, a request for a code by
 * email or by the non-email route, and the password submit. The email branches use screen id
 * "RSWP350A825", the same id as createPasswordAction, and the others use "RSWP350A820". Passing
 * the same forEmail value to both the code request and the submit therefore keeps them on one
 * screen id.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class EditUserInputOnetimeScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    /**
     * Evaluated eagerly in the constructor, so page.response must be a non-null
     * ModifyCustomerApiResponse or the cast throws and no screen is built. When
     * confirmationNumberBtnCtrlInfo is absent, fromCode receives null.
     */
    val authMethod: TwoFactorAuthenticationMethod = TwoFactorAuthenticationMethod.fromCode(
        (page.response as ModifyCustomerApiResponse).confirmationNumberBtnCtrlInfo?.confirmNumberNoticeType
    )

    companion object {
        // Uses the three-string constructor, unlike the two-string form used by the password
        // actions.
        fun createInitialAction(): Action {
            return Action(
                ModifyCustomerApiRequest(
                    "RSWP350Control",
                    "RSWP350A825",
                    "RSWP350AIDA826"
                )
            )
        }

        fun createPasswordAction(
            type: CredentialType,
            pass: String
        ): Action {
            return Action(
                ModifyCustomerApiRequest(
                    "RSWP350A825",
                    "RSWP350AIDA810"
                ).apply {
                    this.password = pass
                }
            )
        }

        // Both branches use the four-string constructor ending in "DSRSWP350Control". forEmail
        // only switches the middle pair: A825/AIDA814 for email and A820/AIDA804 otherwise.
        fun createOnetimeCodeAction(forEmail: Boolean): Action {
            return when {
                forEmail ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350Control",
                            "RSWP350A825",
                            "RSWP350AIDA814",
                            "DSRSWP350Control"
                        )
                    )

                else ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350Control",
                            "RSWP350A820",
                            "RSWP350AIDA804",
                            "DSRSWP350Control"
                        )
                    )
            }
        }

        // Chooses among four id pairs, first by forEmail and then by type. For example, forEmail =
        // true with SMART_EX yields "RSWP350A825"/"RSWP350AIDA817", while forEmail = false with
        // J_WEST falls to else and yields "RSWP350A820"/"RSWP350AIDA805". The password is set on
        // the request in every branch.
        fun createPasswordSubmitAction(
            type: CredentialType,
            pass: String,
            forEmail: Boolean
        ): Action {
            return when {
                forEmail ->
                    when (type) {
                        CredentialType.SMART_EX ->
                            Action(
                                ModifyCustomerApiRequest(
                                    "RSWP350A825",
                                    "RSWP350AIDA817"
                                ).apply {
                                    this.password = pass
                                }
                            )
                        else ->
                            Action(
                                ModifyCustomerApiRequest(
                                    "RSWP350A825",
                                    "RSWP350AIDA815"
                                ).apply {
                                    this.password = pass
                                }
                            )
                    }

                else ->
                    when (type) {
                        CredentialType.SMART_EX ->
                            Action(
                                ModifyCustomerApiRequest(
                                    "RSWP350A820",
                                    "RSWP350AIDA807"
                                ).apply {
                                    this.password = pass
                                }
                            )
                        else ->
                            Action(
                                ModifyCustomerApiRequest(
                                    "RSWP350A820",
                                    "RSWP350AIDA805"
                                ).apply {
                                    this.password = pass
                                }
                            )
                    }
            }
        }
    }

    /**
     * Builds the screen directly, so the authMethod cast runs here and any cast failure surfaces
     * from parse.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): EditUserInputOnetimeScreen {
            return EditUserInputOnetimeScreen(page, localizeMessageRepository)
        }
    }
}
