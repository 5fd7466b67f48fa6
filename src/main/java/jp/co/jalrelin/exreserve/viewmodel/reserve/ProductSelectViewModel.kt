/*
 * Copies display values from a ProductSelectScreen into a Serializable view model for the product
 * (reserved seat / smoking) selection view, and derives flags from them. At construction the
 * products are flattened into one list in which each Product is followed by its shown seats, and
 * filterProducts, hasMatchingProduct and hasUnspecifiedSeat read that list. Trains are wrapped in
 * TrainInfo with 1-based indexes when there are several, or -1 for a single train. isSeatSeparate
 * and isSelectedSmokingClass are the only mutable state, and the smoking choice is read again on
 * each call of hasMatchingProduct and hasUnspecifiedSeat.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Product
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.SeatOptionList
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.model.reservation.ReserveReturnBeforeScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

/**
 * 商品選択（指定席・喫煙）画面のビューモデルクラス.
 */
class ProductSelectViewModel(
    screen: ProductSelectScreen,
    val searchParams: SearchParams?,
    val returnBeforeScreen: ReserveReturnBeforeScreen = ReserveReturnBeforeScreen.Normal,
    val isReturnTrip: Boolean = false,
    val flowState: ReserveFlowState
) : Serializable {
    // エリア座席参照情報
    val seatOptions: SeatOptionList = screen.seatOptions
    // 列車情報リスト
    val trainInfos: List<TrainInfo>
    // キャプション
    val caption: Caption = screen.caption

    /**
     * Starts from the screen value, while isTicketOnly below keeps that starting value even after
     * setSeatSeparate changes this one.
     */
    var isSeatSeparate: Boolean = screen.isSeatSeparate
        private set

    // 荷物申し込みメッセージ
    val message: LocalizeMessage? = screen.baggageMessage
    /**
     * Read only by isLuggageOnly, so it is kept private.
     */
    private val isLargeLuggage: Boolean = screen.isLargeLuggage
    // 荷物申し込み種別
    val equipmentType: SelectEquipmentType = screen.equipmentType
    /**
     * Chooses the branch in getEquipmentIcons: when true, only the two large-luggage equipment
     * types give icons.
     */
    val hasEquipment: Boolean = screen.isKodamaTubameFree
    // メッセージ表示対象
    val hasMessage: Boolean = message?.getJoinedString()?.isNotEmpty() == true
    // 荷物申し込みのみ
    val isLuggageOnly: Boolean = hasEquipment && !isLargeLuggage

    // initializes[ローカライズ文言など、viewModel固有の文言用]

    val delayReserveConsentMessage: String = screen.delayReserveConsentMessage
    /**
     * Each message below has a has… getter that is true only for a non-empty string, so an empty
     * string from the screen hides that message.
     */
    val scheduledMessage: String = screen.scheduledMessage
    val hasScheduledMessage get() = scheduledMessage.isNotEmpty()
    val scheduledMessageQ: String = screen.scheduledMessageQ
    val hasScheduledMessageQ get() = scheduledMessageQ.isNotEmpty()
    val scheduledMessageP: String = screen.scheduledMessageP
    val hasScheduledMessageP get() = scheduledMessageP.isNotEmpty()
    val delayGuideMessage: String = screen.delayGuideMessage
    val hasDelayGuideMessage get() = delayGuideMessage.isNotEmpty()
    val delayGuideMessageQ: String = screen.delayGuideMessageQ
    val hasDelayGuideMessageQ get() = delayGuideMessageQ.isNotEmpty()
    val delayGuideMessageP: String = screen.delayGuideMessageP
    val hasDelayGuideMessageP get() = delayGuideMessageP.isNotEmpty()
    val delayGuideMessage2: String = screen.delayGuideMessage2
    val hasDelayGuideMessage2 get() = delayGuideMessage2.isNotEmpty()
    val delayGuideMessage2Q: String = screen.delayGuideMessage2Q
    val hasDelayGuideMessage2Q get() = delayGuideMessage2Q.isNotEmpty()
    val delayGuideMessage2P: String = screen.delayGuideMessage2P
    val hasDelayGuideMessage2P get() = delayGuideMessage2P.isNotEmpty()
    val departedMessage: String = screen.departedMessage
    val hasDepartedMessage get() = departedMessage.isNotEmpty()
    val departedMessageQ: String = screen.departedMessageQ
    val hasDepartedMessageQ get() = departedMessageQ.isNotEmpty()
    val departedMessageP: String = screen.departedMessageP
    val hasDepartedMessageP get() = departedMessageP.isNotEmpty()
    val transferGuideMessage: String = screen.transferGuideMessage
    val hasTransferGuideMessage get() = transferGuideMessage.isNotEmpty()
    val isSeatTableBtnDisp: Boolean = screen.isSeatTableBtnDisp
    val adultNum: Int? = screen.adultNum
    val childNum: Int? = screen.childNum
    val depDate: String? = screen.depDate
    val buttonOperationMessage: String = screen.buttonOperationMessage
    val isSmokeRoomDiscontinue: Boolean = screen.isSmokeRoomDiscontinue
    /**
     * Only an explicit true counts, so a train whose isIntervalFrameSetting is null or false does
     * not make this true.
     */
    val hasSeatSelected: Boolean = screen.trains.any { it.isIntervalFrameSetting == true }
    var isSelectedSmokingClass: Boolean = screen.isSelectedSmokingClass
        private set
    /**
     * isEnabled below reads the same screen call, so the two flags always match.
     */
    val isChange: Boolean = screen.isRswp240Page()
    val isRoundTripBackward: Boolean = flowState.isRoundTripBackward()

    // 商品リスト
    private val productItems: List<Any> =
        Observable.fromIterable(screen.products)
            .flatMap { product ->
                val seats =
                    Observable.fromIterable(product.seats)
                        .filter { it.isShowItem }
                        .toList()
                        .blockingGet()
                // Emits the product and then its shown seats. For product A with seat s1 (shown)
                // and s2 (hidden), this gives [A, s1]. Every inner source is synchronous, so this
                // order holds in the final list.
                Observable.concat(Observable.just(product), Observable.fromIterable(seats))
            }
            .map<Any> { o -> o }
            .toList()
            .blockingGet()
    /**
     * Must stay declared above the init block, because Kotlin runs initializers in textual order
     * and init reads this value.
     */
    private val isOnHold: Boolean = screen.isOnHold

    // 列車情報一覧
    init {
        // Null when the screen has no on-hold message, so no train gets a caution message.
        val onHoldMessage = screen.onHoldMessage?.getJoinedString()
        trainInfos =
            screen.trains.map {
                // With three trains the indexes are 1, 2 and 3, and only train 1 carries the
                // on-hold message. A single train gets index -1 together with the message.
                if (screen.trains.size > 1) {
                    val trainIndex = screen.trains.indexOf(it)
                    if (trainIndex == 0) {
                        TrainInfo(
                            train = it,
                            index = trainIndex + 1,
                            isTicketAvailable = isOnHold,
                            cautionMessage = onHoldMessage,
                        )
                    } else {
                        TrainInfo(
                            train = it,
                            index = trainIndex + 1,
                            isTicketAvailable = isOnHold,
                            cautionMessage = null,
                        )
                    }
                } else {
                    TrainInfo(
                        train = it,
                        index = -1,
                        isTicketAvailable = isOnHold,
                        cautionMessage = onHoldMessage,
                    )
                }
            }
    }

    val isNonReservedOnly: Boolean = screen.isNonReservedOnly
    val isSeatSeparateDisplay: Boolean = screen.isSeatSeparateDisplay
    /**
     * Fixed at construction, unlike the mutable isSeatSeparate above.
     */
    private val isTicketOnly: Boolean = screen.isSeatSeparate
    private val isEnabled: Boolean = screen.isRswp240Page()
    private val smokingTitleTexts: List<String> = screen.smokingTitleTexts
    /**
     * Builds a new list on each access, so callers cannot change smokingTitleTexts through it.
     */
    val ticketNames: List<String> get() = smokingTitleTexts.map { it }.toList()
    val inquireTime: Time? = screen.inquireTime
    val isMultiFare: Boolean = screen.isLocalSeatAvailable

    /**
     * True when any one of the four P-suffixed messages is non-empty.
     */
    fun hasAnyExtra() = hasDelayGuideMessage2P || hasScheduledMessageP || hasDelayGuideMessageP || hasDepartedMessageP

    /**
     * Returns a drawable and string resource id pair, or null when nothing should be shown.
     */
    fun getEquipmentIcons(): Pair<Int, Int>? =
        when {
            hasEquipment -> {
                when (equipmentType) {
                    SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE ->
                        R.drawable.icon_normal to R.string.use_unreserved_seats_and_large_baggage_space
                    SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER ->
                        R.drawable.icon_normal to R.string.use_unreserved_seats_and_large_baggage_corner
                    else -> null
                }
            }
            else -> {
                // An unspecified type gives null. Any other type uses its own resource ids, and !!
                // throws if either id is null.
                when (equipmentType) {
                    SelectEquipmentType.SELECT_UNSPECIFIED -> null
                    else -> equipmentType.iconResId!! to equipmentType.titleResId!!
                }
            }
        }

    /**
     * A Product sets the flag, and every seat after it follows that product's result. For [smoking
     * P1, s1, non-smoking P2, s2] with isSmoke true, the result is [P1, s1]. A non-reserved-seat
     * product and its seats appear for both values. Items before the first Product are dropped,
     * because the flag starts false.
     */
    fun filterProducts(isSmoke: Boolean): List<Any> {
        // 商品に続く座席は直前の商品の判定に従う
        var flag = false
        return productItems.fold<Any, MutableList<Any>>(mutableListOf()) { result, obj ->
            if (obj is Product) {
                // 該当商品 / 座席指定不要を表示する
                flag = obj.isSmoking == isSmoke || obj.isNonReservedSeat
            }
            if (flag) result.add(obj)
            result
        }
    }

    /**
     * Only Product items reach the cast in any. Seat items give null from the safe cast, and null
     * never equals the Boolean isSelectedSmokingClass.
     */
    fun hasMatchingProduct(): Boolean =
        productItems
            .filter { (it as? Product)?.isSmoking == isSelectedSmokingClass }
            .any { (it as Product).isGradeDown }

    /**
     * Any smoking product makes this false. Otherwise it depends on the current
     * isSelectedSmokingClass value and the equipment type.
     */
    fun hasUnspecifiedSeat() =
        if (productItems.any { it is Product && it.isSmoking }) {
            false
        } else {
            isSelectedSmokingClass && equipmentType != SelectEquipmentType.SELECT_UNSPECIFIED
        }

    /**
     * Single-train entries have index -1, so for them only a car count of 1 makes this true.
     */
    fun hasFirstTrain() = trainInfos.any { it.index == 1 || it.numberOfCars == 1 }

    /**
     * This is the only way to change isSeatSeparate after construction, since its setter is
     * private.
     */
    fun setSeatSeparate(value: Boolean) {
        isSeatSeparate = value
    }

    fun setSelectedSmokingClass(value: Boolean) {
        // The next calls to hasMatchingProduct and hasUnspecifiedSeat use the new value.
        isSelectedSmokingClass = value
    }
}
