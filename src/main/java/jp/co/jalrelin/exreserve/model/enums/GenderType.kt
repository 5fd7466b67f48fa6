/*
 * Maps gender codes 0 to 2 to entries with label strings; a null or unmatched code gives
 * UNSELECTED.
 */
package jp.co.jalrelin.exreserve.model.enums

import jp.co.jalrelin.exreserve.exride.R

enum class GenderType(val code: Int, val labelResId: Int) {
  UNSELECTED(0, R.string.not_selected_hyphen),
  MAN(1, R.string.man),
  WOMAN(2, R.string.woman);

  companion object {
    fun fromCode(code: Int?): GenderType {
      return values().firstOrNull { (code != null) && (it.code == code) }
        ?: UNSELECTED
    }
  }
}
