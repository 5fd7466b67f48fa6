/*
 * Turns a reservation-confirmation screen result into read-only display state: the constructor
 * copies flags, messages, cards, prices and per-leg contents from the screen, and then the methods
 * derive product summaries and train rows from those copied contents. Property initializers run
 * top to bottom before the init block, so hasChangedTrain and trainListResults are already set
 * when init reads them. The downgrade wording is resolved once from the Context and shared by
 * every TrainInfo built here. Reservation contents are indexed by RoundTrip.code, so the outbound
 * leg comes first and the return leg, if any, second.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import android.content.Context

import io.reactivex.rxjava3.core.Observable

import java.io.Serializable

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.reservation.ReserveContentsInfo
import jp.co.jalrelin.exreserve.model.reservation.ReservePoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen

/**
 * 予約確認画面 Model
 */
class ReserveConfirmViewModel(
        context: Context,
        screen: ReserveConfirmScreen,
        departureTime: Time?,
        private val isReservedSeatsOnly: Boolean = false,
        private val drawerEnabled: Boolean = false,
        hasChangedTrain: Boolean = false
) : Serializable {

    val isChangeDowngrade: Boolean = screen.isChange
    val isHasPayment: Boolean = screen.isRswp240Page()
    val isCardPage: Boolean = screen.isCardPage
    val caption: Caption = screen.caption
    val attentionMessage: LocalizeMessage = screen.attentionMessageValue
    val isAttentionPresent: Boolean = screen.isAttentionPresent
    val orderInfoMessage: LocalizeMessage = screen.orderInfoMessageValue
    val isOrderInfoPresent: Boolean = screen.isOrderInfoPresent
    val hasAnyMessage: Boolean = screen.isAnyMessage
    val isBackEquipSelect: Boolean = screen.isBackEquipSelect
    /**
     * Null groups are dropped here, so hasAnyMarkedTrain iterates only non-null groups.
     */
    private var transitDetailGroups: List<List<ReserveTransitDetail>> = screen.transitDetailsList.filterNotNull()
    val oldCreditCards: List<CreditCard> = screen.oldCreditCardsValue.filterNotNull()
    val newCreditCards: List<CreditCard> = screen.newCreditCardsValue.filterNotNull()
    /**
     * Chosen in init from isChangeDowngrade and passed to each TrainInfo, so all trains show the
     * same wording.
     */
    private val downgradeMessage: String
    val isModified: Boolean
    val reserveContents = mutableListOf<ReserveContentsInfo>()
    val reservePoint: ReservePoint
    val outboundPrice: Price?
    val returnPrice: Price?
    val cancelFee: Int
    val hasCancelFee = screen.isCancelFeeFlag
    val isThreeDSecure = screen.isThreeDSecure

    // 列車の変更がある場合の乗車時刻
    private val departureTime: Time?
    private val hasChangedTrain = screen.boardingTime != null && hasChangedTrain

    fun isDrawerEnabled(): Boolean = drawerEnabled
    /**
     * Filled only for a changed train; otherwise the list stays null.
     */
    private var trainListResults: List<TrainListResult>? = if (this.hasChangedTrain) screen.trainListResults else null

    init {
        // A change flow gets the change-specific downgrade text; every other case gets the generic
        // one.
        downgradeMessage = context.getString(when (isChangeDowngrade) {
            true -> R.string.reserve_confirmation_is_change_downgrade_message
            else -> R.string.reserve_confirmation_downgrade_message
        })
        isModified = screen.isModified
        // Null entries are skipped, so positions in reserveContents shift if a null precedes a
        // real entry.
        screen.contentsInfoList.forEach { item ->
            item?.let { reserveContents.add(it) }
        }
        reservePoint = screen.pointValueReserve
        // Both prices are set only when isModified; otherwise both stay null.
        if (isModified) {
            outboundPrice = screen.priceValue
            returnPrice = screen.oldPriceValue
        } else {
            outboundPrice = null
            returnPrice = null
        }
        cancelFee = screen.cancelFeeValue
        // 乗車時刻
        if (this.hasChangedTrain) {
            val time = screen.boardingTime!!
            // A boarding time shorter than four characters yields null instead of being parsed as
            // HHmm.
            this.departureTime = if (time.isNotEmpty() && time.length>=4) Time.parseHHmm(time) else null
        } else {
            this.departureTime = null
        }
    }

    /**
     * Despite the name, this keeps the flag of the last delayed train in order, not a ranked
     * worst. The result is ON_TIME1 when no train is delayed and MULTIPLE_DELAYS when any train is
     * delayed on a journey of more than one train. For example, trains [on time, delayed, delayed]
     * give MULTIPLE_DELAYS, and a single delayed train gives its own flag.
     */
    private fun findWorstDelayFlag(contents: ReserveContentsInfo): DelayTrainFlag {
        var worst = DelayTrainFlag.ON_TIME1

        contents.trains.forEach { train ->
            if (train.delayTrainFlg.isDelayed()) {
                worst = train.delayTrainFlg
            }
        }

        if (worst.isDelayed() && contents.trains.size > 1) {
            return DelayTrainFlag.MULTIPLE_DELAYS
        }
        return worst
    }

    fun getCreditCard(): CreditCard? {
        // first throws when reserveContents is empty, so call this only after at least one leg was
        // copied in init.
        return reserveContents.first { it != null }?.creditCard
    }

    /**
     * Returns null when the requested leg index is beyond the copied contents, such as RETURN on a
     * one-way trip.
     */
    fun getProductInfo(roundTrip: RoundTrip): ProductInfo? = reserveContents.getOrNull(roundTrip.code)?.let { buildProductInfo(it) }

    /**
     * Builds the summary for one leg. It requires at least one train, because trains[0] seeds the
     * TrainInfo, which is numbered 1 and carries the shared downgrade text.
     */
    fun buildProductInfo(reserveInfo: ReserveContentsInfo): ProductInfo {

        val detail = reserveInfo.reservationDetail

        val trains = reserveInfo.trains
        val multiStation = trains.size >= 2
        val trainInfo = TrainInfo(trains[0], 1, downgradeMessage)

        val delayFlag = findWorstDelayFlag(reserveInfo)
        // For multiple delays the summary keeps the first train's departure but takes the arrival
        // times from the last train, so one row spans the whole journey.
        if (delayFlag == DelayTrainFlag.MULTIPLE_DELAYS && trains.size > 1) {
            trains[trains.size - 1].let {
                trainInfo.arrivalTime = it.arrivalTime
                trainInfo.estimatedArrivalTime = it.estimatedArrivalTime
                trainInfo.undecidedDepartureTime = it.undecidedDepartureTime
            }
        }

        return ProductInfo(
                null,
                null,
                detail.departureDate,
                detail.departureTime,
                detail.arrivalTime,
                reserveInfo.reservationDetail.departureStation,
                reserveInfo.reservationDetail.arrivalStation,
                detail.passenger,
                reserveInfo.reservationDetail.productName,
                detail.isNonReservedSeat,
                detail.businessNumber,
                null,
                detail.isTravel,
                false,
                false,
                trainInfo,
                delayFlag,
                null,
                null,
                multiStation,
                detail.seatDecisionDate)
    }

    /**
     * Maps each train to a TrainInfo synchronously; blockingGet returns once the finite list is
     * exhausted. Multi-train legs are numbered from 1 by list position, and a lone train gets -1.
     * For example, three trains give 1, 2, 3.
     */
    fun getTrainInfoList(reserveInfo: ReserveContentsInfo): List<TrainInfo> {
        return Observable.fromIterable(reserveInfo.trains)
                .map { reservedTrainDetail ->
                    if (reserveInfo.trains.size > 1) {
                        TrainInfo(reservedTrainDetail, (reserveInfo.trains.indexOf(reservedTrainDetail) + 1), downgradeMessage)
                    } else {
                        TrainInfo(reservedTrainDetail, -1, downgradeMessage)
                    }
                }
                .toList()
                .blockingGet()
    }

    /**
     * True when the contents hold a return leg (index RoundTrip.RETURN.code).
     */
    fun hasReturn(): Boolean = reserveContents.size > RoundTrip.RETURN.code

    /**
     * Returns at the first transit detail with exactly one transfer or exactly one car; an empty
     * group list gives false.
     */
    fun hasAnyMarkedTrain(): Boolean {
        transitDetailGroups.filterNotNull().forEach { trips ->
            trips.forEach { train ->
                if (train.numberOfTransfers == 1 || train.numberOfCars == 1) {
                    return true
                }
            }
        }
        return false
    }
}
