/*
 * Holds what the conflict-error screen needs after a seat or product booking collides with another
 * reservation. The constructor copies the conflicting-reservation and same-day-alternative
 * messages, counts and flags from the screen, and records which next step to take and where seat
 * selection began. Every field is final once constructed.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen

/**
 * 予約変更 新幹線特急席同時予約不可エラー Model
 */
class ReserveConflictViewModel : Serializable {

    /**
     * Selects where the user is sent after the conflict error; the caller chooses it, and the
     * screen data does not derive it.
     */
    enum class NextType {
        ProductSelect, // その日/前後の列車で、別の商品の席を選択する。
        ProductSelectForNonReservedSeat, // その日/前後の列車で、別の商品を選択する（自由席はエラー）
        SeatSelect, // 別便を選択する
    }

    val nextType: NextType
    val conflictMessages: List<LocalizeMessage> // 別便のメッセージ
    val conflictCount: Int                           // 別便件数
    val equipmentType: SelectEquipmentType              // 席選択処理の遷移元
    val isSeatAvailable: Boolean                     // true:別便の予約同時可能商品、false:別便の予約同時不可商品
    val alternativeMessages: List<LocalizeMessage> // その日別商品のメッセージ
    val isProductFixed: Boolean                   // true:同日別商品の予約同時不可商品、false:同日別商品の予約同時可能商品
    val productInfo: ProductInfo?                         // 商品情報コンバーター

    constructor(screen: ReserveConflictScreen, nextType: NextType, selectEquipmentType: SelectEquipmentType) {
        this.conflictMessages = screen.reservedDuplexMessages
        this.conflictCount = screen.otherDuplexNum
        isSeatAvailable = screen.hasReservedDuplex
        this.alternativeMessages = screen.roundTripDuplexMessages
        isProductFixed = screen.hasRoundTripDuplex
        productInfo = screen.productInfo
        this.nextType = nextType
        this.equipmentType = selectEquipmentType
    }
}
