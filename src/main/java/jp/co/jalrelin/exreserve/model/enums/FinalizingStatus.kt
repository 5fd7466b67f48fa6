/*
 * Decodes finalizing status codes 0 to 4; a null or any other code throws IllegalArgumentException
 * naming that code.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class FinalizingStatus(val code: Int) {
  SHORT_TERM_OR_NON_RESERVED(0),
  MIDDLE_TERM_OR_SHORT_TERM_AFTER_HOURS(1),
  LONG_TERM(2),
  SEAT_ASSIGNMENT(3),
  TRAIN_ASSIGNMENT(4);

  companion object {
    fun fromCode(code: Int?) = values().find {
      code != null && it.code == code
    } ?: throw IllegalArgumentException("unknown finalizing status code : $code")
  }
}
