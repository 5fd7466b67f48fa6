/*
 * Decodes string equipment codes; a null or unknown code, like the empty string, gives NONE.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class FormationEquipmentTypeForTrainInfo(val code: String) {
  S_WIFI_FOR_BIZ("00"),
  BUSINESS_BOOTH("01"),
  NONE("");

  companion object {
    fun fromCode(code: String?): FormationEquipmentTypeForTrainInfo = values().find {
      it.code == code
    } ?: NONE
  }
}
