/*
 * Builds the credit-card authentication screen from a parsed page by reading three optional info
 * texts from the page response. Only sign-up and modify-customer responses supply them; any other
 * response type leaves all three null, and construction never throws.
 */
package jp.co.jalrelin.exreserve.screen.creditcard

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class CreditCardAuthScreen(
  page: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

  /**
   * Private and nullable: each is null when the response is neither accepted type, or when that
   * response itself carries no value for the text.
   */
  private val infoText05: String?
  private val infoText06: String?
  private val infoText07: String?

  init {
    // Sign-up and modify responses both carry these texts; both branches must stay in step when a
    // new text is added.
    infoText05 =
      when (page.response) {
        is SignUpApiResponse -> page.response.infoText05
        is ModifyCustomerApiResponse -> page.response.infoText05
        else -> null
      }
    infoText06 =
      when (page.response) {
        is SignUpApiResponse -> page.response.infoText06
        is ModifyCustomerApiResponse -> page.response.infoText06
        else -> null
      }
    infoText07 =
      when (page.response) {
        is SignUpApiResponse -> page.response.infoText07
        is ModifyCustomerApiResponse -> page.response.infoText07
        else -> null
      }
  }

  /**
   * Adds no logic of its own: it only constructs the screen, so any page, whatever its response
   * type, yields a screen.
   */
  class Parser : ScreenParser() {
    override fun parse(
      page: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): CreditCardAuthScreen {
      return CreditCardAuthScreen(page, localizeMessageRepository)
    }
  }
}
