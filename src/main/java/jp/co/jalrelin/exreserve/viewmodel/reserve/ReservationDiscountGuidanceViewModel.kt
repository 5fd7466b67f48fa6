/*
 * Copies the discount guidance message, four section visibility flags and the equipment types from
 * SpecialDiscountInfoScreen once, with no logic of its own.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen

class ReservationDiscountGuidanceViewModel (screen: SpecialDiscountInfoScreen) : Serializable {

    val message: LocalizeMessage = screen.message
    val isShowDetail: Boolean = screen.showDetail
    val isShowNotice: Boolean = screen.showNotice
    val isShowReminder: Boolean = screen.showReminder
    val isShowWarning: Boolean = screen.showWarning
    val equipmentTypes: List<SelectEquipmentType> = screen.equipmentTypes
}
