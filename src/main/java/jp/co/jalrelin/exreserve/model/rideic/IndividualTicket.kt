/*
 * Models one seat's ticket for ride point IC input, built by fromKosatsuInfo from a Kosatsu info
 * entry. Derived flags combine ticketingState and operationType; for example, isUsable needs the
 * UNUSED state and any operation type except INACTIVE. hasFiveHighlightedIc counts only HISTORY
 * entries in the IC list, and localize passes the converter down to the state and to every IC
 * entry.
 */
package jp.co.jalrelin.exreserve.model.rideic

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideICSpecifiedInfo
import jp.co.jalrelin.exreserve.util.StringUtil

/**
 * 個人券面 Model
 */
class IndividualTicket(
    ticketingState: TicketingState,         // 券面状態
    private val seatCode: String,       // 座席番号
    private val joint: Boolean,         // 分縮フラグ
    private val userType: Int,          // 利用者区分
    operationType: OperationType,       // 操作可否
    highLighted: Boolean,               // ハイライトフラグ
    icSpecifiedInfoItems: List<ICSpecifiedInfo>
) : Serializable, Localizable {

    /**
     * 券面状態
     */
    val ticketingState: TicketingState = ticketingState

    /**
     * 操作可否
     */
    private val operationType: OperationType = operationType

    /**
     * 乗車ポイントIC情報リスト
     */
    var icSpecifiedInfoItems: List<ICSpecifiedInfo> = icSpecifiedInfoItems

    /**
     * ハイライトフラグ
     */
    var highLighted: Boolean = highLighted

    /**
     * ユーザー種別が大人か
     */
    val isUserTypeAdult: Boolean get() = (userType == 1)

    /**
     * 使用可能か（未使用 / アクティブ）
     */
    val isUsable: Boolean get() = isUnused && operationType != OperationType.INACTIVE

    fun getSeatName(context: Context): String {
        // Joint seats use the joint formatter; both formatters read the same raw seatCode.
        return if (joint) {
            StringUtil.formatJointSeatCode(context, seatCode)
        } else {
            StringUtil.formatSeatCode(context, seatCode)
        }
    }

    fun getSelectedIcInfo(): ICSpecifiedInfo {
        // Returns the first selected entry in list order and throws NoSuchElementException when
        // none is selected, which includes an empty list.
        return icSpecifiedInfoItems.first { it.isSelected }
    }

    override fun localize(converter: LocalizeConverter) {
        ticketingState.localize(converter)
        icSpecifiedInfoItems.forEach { it.localize(converter) }
    }

    /**
     * 未使用か
     */
    val isUnused get() = ticketingState == TicketingState.UNUSED

    /**
     * 読み取り専用か
     */
    val isReadOnly get() = operationType == OperationType.READ_ONLY

    /**
     * ICカード履歴が5件埋まっているか
     */
    val hasFiveHighlightedIc get() = icSpecifiedInfoItems.count { it.isHistory } >= 5

    companion object {
        fun fromKosatsuInfo(info: RideICSpecifiedInfo.KosatsuInfo): IndividualTicket {
            // Flags become true only when they equal 1, and each IC entry goes through
            // ICSpecifiedInfo.fromSpecified, so unknown codes fall back as those converters
            // define.
            return IndividualTicket(
                ticketingState = TicketingState.fromLabel(info.kosatsuIssueFlg),
                seatCode = info.seatCode,
                joint = (info.jointFlg == 1),
                userType = info.userType,
                operationType = OperationType.fromCode(info.operationType),
                highLighted = (info.highlightFlg == 1),
                icSpecifiedInfoItems = info.rideICSpecifiedList.map { ICSpecifiedInfo.fromSpecified(it) }
            )
        }
    }
}
