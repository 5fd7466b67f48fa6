/*
 * Holds the conditions of a search by train time, filled either from explicit constructor
 * arguments or by copying from a TrainNumberSearchParameter, on top of BaseSearchParameter's
 * fields. The chosen hour and minute have no fields of their own but live in the inherited
 * stationCode and remark, and reverse() swaps the station codes in place.
 */
package jp.co.jalrelin.exreserve.model.parameter

class TrainTimeSearchParameter : BaseSearchParameter {

    /**
     * Lateinit: the no-argument constructor leaves both codes unset, and reading either before an
     * assignment or copyFromTrainNumberParameter throws UninitializedPropertyAccessException.
     */
    lateinit var departureStationCode: String // 発駅コード
    lateinit var arrivalStationCode: String // 着駅コード

    var hours: ArrayList<String> = arrayListOf() // 時の値
    var minutes: ArrayList<String> = arrayListOf() // 分の値
    /**
     * Backed by the inherited stationCode, which the full constructor fills from its stationCode
     * argument; a null stationCode reads as an empty string.
     */
    var hour: String // 選択した時
        get() = stationCode ?: ""
        set(value) { stationCode = value }
    /**
     * Backed by the inherited remark, which the full constructor fills from stationName, so the
     * minute and that name share one slot; null reads as an empty string.
     */
    var minute: String // 選択した分
        get() = remark ?: ""
        set(value) { remark = value }
    var isArrival: Boolean = false // 到着時刻で検索するか否か

    /**
     * Only copyFromTrainNumberParameter sets this, to true; nothing here sets it back.
     */
    var copiedFromTrainNumberParameter: Boolean = false // 列車番号検索のパラメータからコピーしたか否か
        private set

    constructor() : super()

    constructor(
        dateValue: String,
        stationCode: String?,
        stationName: String?,
        roundTrip: Boolean,
        departureStationCode: String,
        arrivalStationCode: String,
        reservedOnly: Boolean,
        adultCount: Int,
        childCount: Int,
        greenCar: Boolean,
        fixedSeat: Boolean,
        ticketType: Boolean,
        rideOnDay: Boolean,
        sleeperSeat: Boolean,
        disabledSeat: Boolean,
        seatGrade: String?,
        hours: ArrayList<String>,
        minutes: ArrayList<String>,
        selectedEquipmentTypeCode: String
    ) : super(
        dateValue = dateValue,
        stationCode = stationCode,
        remark = stationName,
        isRoundTrip = roundTrip,
        isFixedSeat = fixedSeat,
        adultCount = adultCount,
        childCount = childCount,
        isTicketType = ticketType,
        seatGrade = seatGrade,
        isReservedOnly = reservedOnly,
        isUnreserved = rideOnDay,
        isSleeperSeat = sleeperSeat,
        isGreenCar = greenCar,
        isDisabledSeat = disabledSeat,
        selectedEquipmentTypeCode = selectedEquipmentTypeCode
    ) {
        this.departureStationCode = departureStationCode
        this.arrivalStationCode = arrivalStationCode
        this.hours = hours
        this.minutes = minutes
        this.selectedEquipmentTypeCode = selectedEquipmentTypeCode
    }

    // 列車時刻検索のパラメータを反転する。
    override fun reverse() {
        isDisabledSeat = true

        // 発着を入れ替える。
        val arrivalStationCode = arrivalStationCode
        // The old arrival code was saved in a local first, and the next assignment reads that
        // local, so departure A and arrival B become departure B and arrival A.
        this.arrivalStationCode = departureStationCode
        departureStationCode = arrivalStationCode
    }

    /**
     * 列車番号検索のパラメータから検索条件を引き継ぐ。
     */
    fun copyFromTrainNumberParameter(parameter: TrainNumberSearchParameter): TrainTimeSearchParameter {
        dateValue = parameter.dateValue
        isRoundTrip = parameter.isRoundTrip
        // Only the first entry of trainNumberInputs is read. An empty list throws, and a null
        // departureStationCode becomes "".
        departureStationCode = parameter.trainNumberInputs[0].departureStationCode ?: ""
        arrivalStationCode = parameter.arrivalStationCode
        adultCount = parameter.adultCount
        childCount = parameter.childCount
        isTicketType = parameter.isTicketType
        isReservedOnly = parameter.isReservedOnly
        isDisabledSeat = parameter.isDisabledSeat
        seatGrade = parameter.seatGrade
        selectedEquipmentTypeCode = parameter.selectedEquipmentTypeCode
        isFixedSeat = parameter.isFixedSeat
        copiedFromTrainNumberParameter = true

        // Mutates and returns this same object so the call can be chained.
        return this
    }
}
