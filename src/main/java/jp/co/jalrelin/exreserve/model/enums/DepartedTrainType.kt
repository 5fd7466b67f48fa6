/*
 * Decodes a departure-state code; a null or unknown code falls back to BEFORE.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class DepartedTrainType(val code: Int?) {
  BEFORE(0),
  MAY_HAVE_DEPARTED(1),
  ALREADY_DEPARTED(2);

  companion object {
    fun fromCode(code: Int?): DepartedTrainType {
      return values().find {
        it.code == code
      } ?: BEFORE
    }
  }
}
