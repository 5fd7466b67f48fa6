/*
 * Builds the identification-request screen, and accepts only a new-reservation response. It
 * requires both the secure-authentication parameters and their identificationRequestInfo, throwing
 * IllegalArgumentException when either is absent, so a constructed screen always has non-null
 * identification data. The request fields are copied into IdentificationInfo by position.
 */
package jp.co.jalrelin.exreserve.screen.creditcard

import jp.co.jalrelin.exreserve.model.creditcard_auth.IdentificationInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class IdentificationRequestScreen(
  page: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

  /**
   * Taken from the same parameter block as identificationInfo.
   */
  val authenticationId: String
  val identificationInfo: IdentificationInfo

  init {

    // Any response type other than NewReserveApiResponse fails here, unlike the card-input
    // screens, which take sign-up or modify responses.
    val data = when (page.response) {
      is NewReserveApiResponse -> page.response.secureAuthenticationParameterInfo
      else -> throw IllegalArgumentException("secureAuthenticationParameterInfo is null")
    } ?: throw IllegalArgumentException("secureAuthenticationParameterInfo is null")

    authenticationId = data.authenticationId
    // Arguments are positional, so adding or reordering an IdentificationInfo field means updating
    // this list in the same order.
    identificationInfo = data.identificationRequestInfo?.let {
      IdentificationInfo(
        it.tourokuKbn,
        it.merchantId,
        it.accountToken,
        it.expiryDate,
        it.orderNum,
        it.amount,
        it.taxAndDeliCharge,
        it.shopId,
        it.backUrl,
        it.authenticationInd,
        it.threeDSReqAuthMethod,
        it.threeDSReqAuthTimestamp,
        it.challengeInd,
        it.chAccDate,
        it.chAccPwChange,
        it.chAccPwChangeInd,
        it.billAddrPostCode,
        it.email,
        it.homePhoneCc,
        it.homePhoneSubscriber,
        it.messageCategory,
        it.msgDigest,
      )
    } ?: throw IllegalArgumentException("IdentificationRequestInfo is null")
  }

  /**
   * Construction can throw, so a page lacking the required data fails at parse time rather than
   * later on the screen.
   */
  class Parser : ScreenParser() {
    override fun parse(
      page: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): IdentificationRequestScreen {
      return IdentificationRequestScreen(page, localizeMessageRepository)
    }
  }
}
