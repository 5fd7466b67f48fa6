/*
 * Ties each login service to its display name string, logo drawable and signup address, and maps
 * it to the member type that the risk-based cookie records.
 */
package jp.co.jalrelin.exreserve.model.enums

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie

enum class CredentialType(
  val resourceId: Int,
  val serviceLogoId: Int,
  val signupUrl: String
) {
  EXPRESS_RESERVE(
    R.string.service_express,
    R.drawable.pic_logo_service_01,
    "https://reserve1.example/RSV_P/S_index.htm"
  ),
  J_WEST(
    R.string.service_jwest,
    R.drawable.pic_logo_service_02,
    "https://reserve1.example/RSV_P/S_west_index.htm"
  ),
  SMART_EX(
    R.string.service_smart_ex,
    R.drawable.pic_logo_service_03,
    "https://reserve2.example/RSV_P/S_smart_index.htm"
  );

  /**
   * Only SMART_EX keeps its own member type; EXPRESS_RESERVE and J_WEST both map to OTHER.
   */
  fun convertToRiskBaseMemberType(): RiskBasedCookie.MemberType = when (this) {
    CredentialType.SMART_EX -> RiskBasedCookie.MemberType.SMART_EX
    else -> RiskBasedCookie.MemberType.OTHER
  }
}
