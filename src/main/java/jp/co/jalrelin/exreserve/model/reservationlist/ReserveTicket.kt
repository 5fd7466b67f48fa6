/*
 * Holds one reservation summary and derives display values from its section list and per-leg
 * status codes. The station, time and attention-flag getters read the first or last Section, so
 * sectionList must hold at least one entry before any of them is used. Delay, departure and
 * suspension state comes as three parallel sets of nullable codes, one set per leg. The delay flag
 * and the departed, stop and suspended checks each combine these codes in their own way.
 */
package jp.co.jalrelin.exreserve.model.reservationlist

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.SaveAccount
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType

/**
 * 予約情報を保持します。
 *
 * @property departureStation 出発駅
 * @property depDate 乗車日
 * @property ticketState 予約状態
 * @property ticketType チケット種別
 * @property isSpecialDiscountTransferChange 特急乗継変更
 * @property finalizingStatus 確定処理フラグ
 * @property userId 固有会員ID
 * @property saveAccount 登録アカウント情報
 * */
data class ReserveTicket(
    val reserveNumber: String,    // 予約番号
    val ticketState: TicketState,    // 予約状態
    val pairReserveNumber: String,
    val depDate: Date,        // 乗車日
    private val ticketType: TicketType?,    // チケット種別
    val isTravel: Boolean,           // 行程表示
    private val sectionList: List<Section>,    // 出発駅到着駅リスト
    val isSpecialDiscountTransferChange: Boolean,  // 特急乗継変更
    val isSaleDelay: Boolean,                    // 発売前遅延
    val finalizingStatus: FinalizingStatus,            // 確定処理フラグ
    // 遅延状況
    private val departedFlg1: Int?,    // 第1経由地出発済フラグ
    private val suspendedFlg1: Int?,    // 第1経由地運休遅延フラグ
    private val go1stDelayFlg: Int?,    // 第1経由地乗車便遅延状況識別
    private val departedFlg2: Int?,    // 第2経由地出発済フラグ
    private val suspendedFlg2: Int?,    // 第2経由地運休遅延フラグ
    private val go2ndDelayFlg: Int?,    // 第2経由地乗車便遅延状況識別
    private val departedFlg3: Int?,    // 第3経由地出発済フラグ
    private val suspendedFlg3: Int?,    // 第3経由地運休遅延フラグ
    private val go3rdDelayFlg: Int?,    // 第3経由地乗車便遅延状況識別
    val goDepTime1S: String,    // 出発時刻
    private val goNumberOfTrain: Int,    // 乗車列車数
    val userId: String?,    // 固有会員ID
    var saveAccount: SaveAccount? = null
) : Serializable, Localizable {

    /**
     * Taken from the first section's arrivalStation; first() throws NoSuchElementException when
     * sectionList is empty, and the other first() and last() getters below do the same.
     */
    val departureStation: StationCode
        get() = sectionList.first().arrivalStation

    val departureTime: Time?
        get() = sectionList.first().arrivalTime

    val arvAttentionDispFlg: Int?
        get() = sectionList.first().arvAttentionDispFlg

    /**
     * Recomputed on every read, not cached.
     */
    val delayTrainFlag: DelayTrainFlag
        get() = resolveDelayTrainFlag()

    val lastDepAttentionDispFlg: Int?
        get() = sectionList.last().depAttentionDispFlg

    /**
     * With a single section, first() and last() are the same element, so the first-section and
     * last-section getters all read that one Section.
     */
    val lastDepartureStation: StationCode
        get() = sectionList.last().departureStation

    val lastDepartureTime: Time?
        get() = sectionList.last().departureTime

    val predictionArrivalTime: Time?
        get() = sectionList.first().predictionArrivalTime

    val lastPredictionDepartureTime: Time?
        get() = sectionList.last().predictionDepartureTime

    val lastUndecideDepTime: Time?
        get() = sectionList.last().undecideDepTime

    /**
     * A goNumberOfTrain of 2 or more counts as multiple, e.g. 2 gives true and 1 gives false.
     */
    val isMultipleTrain: Boolean
        get() = goNumberOfTrain >= 2

    /**
     * Legs are checked in order 1, 2, 3 and each delayed code overwrites the previous result, so
     * the highest-numbered delayed leg wins; if no leg is delayed, ON_TIME1 stays. Any delay on a
     * multi-train ticket becomes MULTIPLE_DELAYS, e.g. legs 1 and 3 delayed with goNumberOfTrain 1
     * yields leg 3's flag, while goNumberOfTrain 2 yields MULTIPLE_DELAYS.
     */
    private fun resolveDelayTrainFlag(): DelayTrainFlag {
        var flag = DelayTrainFlag.ON_TIME1
        if(DelayTrainFlag.fromCode(go1stDelayFlg).isDelayed()) {
            flag = DelayTrainFlag.fromCode(go1stDelayFlg)
        }
        if(DelayTrainFlag.fromCode(go2ndDelayFlg).isDelayed()) {
            flag = DelayTrainFlag.fromCode(go2ndDelayFlg)
        }
        if(DelayTrainFlag.fromCode(go3rdDelayFlg).isDelayed()) {
            flag = DelayTrainFlag.fromCode(go3rdDelayFlg)
        }
        if(flag.isDelayed() && isMultipleTrain) {
            flag = DelayTrainFlag.MULTIPLE_DELAYS
        }
        return flag
    }

    /** 全ての列車が出発済みか */
    fun isDepartedAll(): Boolean =
        (departedFlg1 == 1 || departedFlg1 == 2) &&
                (departedFlg2 == 1 || departedFlg2 == 2) &&
                (departedFlg3 == 1 || departedFlg3 == 2)

    /** 未出発の列車の遅延状況識別が 3, 6, 7, 8 のいずれかか */
    fun hasStopState(): Boolean {
        // A leg counts only when its departed flag is exactly 0; a null flag or a null delay code
        // never matches, and the first matching leg returns true without checking the rest.
        if ((departedFlg1 == 0) &&
            (go1stDelayFlg == 3 || go1stDelayFlg == 6 ||
                    go1stDelayFlg == 7 || go1stDelayFlg == 8)
        ) {
            return true
        }
        if ((departedFlg2 == 0) &&
            (go2ndDelayFlg == 3 || go2ndDelayFlg == 6 ||
                    go2ndDelayFlg == 7 || go2ndDelayFlg == 8)
        ) {
            return true
        }
        if ((departedFlg3 == 0) &&
            (go3rdDelayFlg == 3 || go3rdDelayFlg == 6 ||
                    go3rdDelayFlg == 7 || go3rdDelayFlg == 8)
        ) {
            return true
        }
        return false
    }

    /** 未出発の列車のいずれかに運休遅延フラグが立っているか */
    fun isSuspendedAll(): Boolean {
        // Null flags never match, so a leg with no departed or suspended data is ignored; a
        // departed flag of 1 or 2 also excludes the leg.
        if ((departedFlg1 == 0 && suspendedFlg1 == 1) ||
            (departedFlg2 == 0 && suspendedFlg2 == 1) ||
            (departedFlg3 == 0 && suspendedFlg3 == 1)) {
            return true
        }
        return false
    }

    /**
     * Only ticketState is localized; the other fields are left as they are.
     */
    override fun localize(converter: LocalizeConverter) {
        this.ticketState.localize(converter)
    }

    /**
     * Same check as lastDepartureTime == null, reading the last section, and it throws when
     * sectionList is empty.
     */
    fun hasNoLastDepartureTime(): Boolean = sectionList.last().departureTime == null
}
