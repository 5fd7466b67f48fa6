/*
 * Turns a sign-up or modify-customer response into a card-input screen that exposes whether secure
 * authentication is required, the authentication id and, when no authentication is needed, tanking
 * details. Construction fails with IllegalArgumentException unless secure-authentication
 * parameters are present, and Parser passes that exception on to its caller. The companion
 * functions build the request actions sent from this screen: sign-up ones set card number and
 * expiry, while the change actions carry no card data.
 */
package jp.co.jalrelin.exreserve.screen.creditcard

import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.creditcard_auth.TankingInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class CreditCardInputScreen(
  page: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

  val isAuthRequired: Boolean
  val authenticationId: String
  val tankingInfo: TankingInfo?

  init {
    // The wrong response type and a null parameter block raise the same message, so the text alone
    // does not tell these two failures apart.
    val data = when (page.response) {
      is SignUpApiResponse -> page.response.secureAuthenticationParameterInfo
      is ModifyCustomerApiResponse -> page.response.secureAuthenticationParameterInfo
      else -> throw IllegalArgumentException("secureAuthenticationParameterInfo is null")
    } ?: throw IllegalArgumentException("secureAuthenticationParameterInfo is null")

    // True exactly when isNullOrZero returns false for the flag.
    isAuthRequired = !data.authenticationFlag.isNullOrZero()
    authenticationId = data.authenticationId
    // Tanking details exist only when no authentication is required and the response has
    // tankingRequestInfo; for example, a required authentication yields null even when tanking
    // data was sent.
    tankingInfo = data.tankingRequestInfo?.let {
      // Fields are copied by position, so their order must match the TankingInfo constructor.
      if (isAuthRequired) null else TankingInfo(
        it.tourokuKbn,
        it.merchantId,
        it.sendDate,
        it.sendTime,
        it.cardKbn,
        it.backUrl,
        it.shopId,
        it.msgDigest
      )
    }
  }

  companion object {

    /**
     * Expiry is month followed by year with no padding or checks: month "09" and year "27" give
     * "0927", so callers must pass fixed-width parts.
     */
    fun signUpCardAction(
      cardNumber: String,
      year: String,
      month: String
    ): Action {
      return Action(SignUpApiRequest("RSWP110A211", "RSWP110AIDA236").apply {
        setN203(cardNumber)
        setN231("${month}${year}")
      })
    }

    /**
     * Same card payload as signUpCardAction; only the second code given to SignUpApiRequest
     * differs.
     */
    fun signUpCardConfirmAction(
      cardNumber: String,
      year: String,
      month: String
    ): Action {
      return Action(SignUpApiRequest("RSWP110A211", "RSWP110AIDA246").apply {
        setN203(cardNumber)
        setN231("${month}${year}")
      })
    }

    /**
     * Uses the same month-then-year expiry format as the sign-up actions.
     */
    fun modifyCardAction(
      cardNumber: String,
      year: String,
      month: String
    ): Action {
      return Action(ModifyCustomerApiRequest("RSWP350A104", "RSWP350AIDA216").apply {
        setCardNumber(cardNumber)
        setExpiry("${month}${year}")
      })
    }

    fun changeCardAction(): Action {
      return Action(ModifyCustomerApiRequest("RSWP350A104", "RSWP350AIDA211"))
    }

    /**
     * Unlike the other modify actions, this one uses a different first request code.
     */
    fun changeCardConfirmAction(): Action {
      return Action(ModifyCustomerApiRequest("RSWP350A825", "RSWP350AIDA008"))
    }
  }

  class Parser : ScreenParser() {
    override fun parse(
      page: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): CreditCardInputScreen {
      return CreditCardInputScreen(page, localizeMessageRepository)
    }
  }
}
