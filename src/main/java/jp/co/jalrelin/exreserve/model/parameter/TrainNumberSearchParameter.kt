package jp.co.jalrelin.exreserve.model.parameter

class TrainNumberSearchParameter : BaseSearchParameter {
    /**
     * Calling reverse needs at least one input with a non-null departure station code, or it
     * throws.
     */
    lateinit var trainNumberInputs: List<TrainNumberInput>

    lateinit var arrivalStationCode: String

    /**
     * 喫煙席指定
     */
    var isSmoking = false

    /**
     * 在庫有のみ指定
     */
    var isEtokuCheck = false

    var userCode: String? = null

    var userPwd: String? = null

    var etokuAriNaiFlag: String? = null

    var fromDate: String? = null

    constructor()

    constructor(
        dateValue: String,
        isRoundTrip: Boolean,
        trainNumberInputs: List<TrainNumberInput>,
        arrivalStationCode: String,
        isFixedSeat: Boolean,
        adultCount: Int,
        childCount: Int,
        isTicketType: Boolean,
        isReservedOnly: Boolean,
        isDisabledSeat: Boolean,
        seatGrade: String?,
        selectedEquipmentTypeCode: String
    ) : super(
        dateValue,
        null,
        null,
        false,
        isFixedSeat,
        adultCount,
        childCount,
        isTicketType,
        seatGrade,
        isReservedOnly,
        false,
        false,
        false,
        isDisabledSeat,
        selectedEquipmentTypeCode
    ) {
        this.trainNumberInputs = trainNumberInputs
        this.arrivalStationCode = arrivalStationCode
    }

    /**
     * The first input is the same object stored in the list, so its changed departure station code
     * shows up in trainNumberInputs.
     */
    override fun reverse() {
        isDisabledSeat = true
        // Swap the arrival station code with the first input's departure station code
        val input = trainNumberInputs[0]
        // Kept before the assignment so the old arrival code can be written into the input
        // afterwards.
        val arrivalStationCode = arrivalStationCode
        this.arrivalStationCode = trainNumberInputs[0].departureStationCode!!
        input.departureStationCode = arrivalStationCode
    }
}
