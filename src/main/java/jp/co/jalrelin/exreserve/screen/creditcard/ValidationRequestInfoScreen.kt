/*
 * Builds the validation-request screen from a sign-up or modify-customer response. It needs the
 * secure-authentication parameters and their validationRequestInfo; if either is missing it throws
 * IllegalArgumentException, so a constructed screen always holds non-null validation data. Parser
 * only constructs the screen and so passes those exceptions on.
 */
package jp.co.jalrelin.exreserve.screen.creditcard

import jp.co.jalrelin.exreserve.model.creditcard_auth.ValidationInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ValidationRequestInfoScreen(
  page: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

  val authenticationId: String
  val validationInfo: ValidationInfo

  init {
    // A null parameter block and an unsupported response type give the same error message.
    val data = when (page.response) {
      is SignUpApiResponse -> page.response.secureAuthenticationParameterInfo
      is ModifyCustomerApiResponse -> page.response.secureAuthenticationParameterInfo
      else -> throw IllegalArgumentException("secureAuthenticationParameterInfo is null")
    } ?: throw IllegalArgumentException("secureAuthenticationParameterInfo is null")

    authenticationId = data.authenticationId
    // Fields go into ValidationInfo by position, so their order must follow its constructor.
    validationInfo = data.validationRequestInfo?.let {
      ValidationInfo(
        it.tourokuKbn,
        it.merchantId,
        it.amount,
        it.backUrl,
        it.orderNum,
        it.cardPassword,
        it.msgDigest,
      )
    } ?: throw IllegalArgumentException("ValidationRequestInfo is null")
  }

  class Parser : ScreenParser() {

    override fun parse(
      page: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): ValidationRequestInfoScreen {
      return ValidationRequestInfoScreen(page, localizeMessageRepository)
    }
  }
}
