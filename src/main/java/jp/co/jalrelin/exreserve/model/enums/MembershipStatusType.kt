/*
 * Decodes membership status codes 0 to 2; a null or unknown code gives null.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class MembershipStatusType(val code: Int?) {
  CANCELED(0),
  LEFT(1),
  ACCEPTING_TO_LEAVE(2);

  companion object {
    fun fromCode(code: Int?): MembershipStatusType? {
      return values().firstOrNull { it.code == code }
    }
  }
}
