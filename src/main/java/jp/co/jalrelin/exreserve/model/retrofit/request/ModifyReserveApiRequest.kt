/*
 * Request body shared by the reservation-change calls: one flat object of public and private
 * nullable string fields that Gson writes under their @SerializedName keys, so each call fills
 * only the fields it needs. Public fields are read and written as Kotlin properties. Every private
 * field has a matching set function and no getter, so once set, its value leaves the object only
 * through serialization. Many fields come in numbered groups of parallel keys that the caller
 * fills slot by slot.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 予約変更 (reservation list, change, refund, IC and QR tickets)
 */
open class ModifyReserveApiRequest : ApiRequestBase, Serializable {
    /**
     * deviceToken, userId, confirmNumber and sc01 are plain public properties that callers can
     * also read back.
     */
    @SerializedName("deviceToken")
    var deviceToken: String? = null
    @SerializedName("userId")
    var userId: String? = null
    @SerializedName("confirmNumber")
    var confirmNumber: String? = null
    @SerializedName("sc01")
    var sc01: String? = null
    /**
     * From here on, the fields are private and written only through the set functions below; Gson
     * reads fields directly, so they are still serialized.
     */
    @SerializedName("password")
    private var password: String? = null
    /**
     * Six temporaryFlg/idi pairs share a slot number. The keys are independent, so a slot left
     * unset keeps both of its keys null instead of shifting later slots down.
     */
    @SerializedName("temporaryFlg1")
    private var temporaryFlg1: String? = null
    @SerializedName("idi1")
    private var idi1: String? = null
    @SerializedName("temporaryFlg2")
    private var temporaryFlg2: String? = null
    @SerializedName("idi2")
    private var idi2: String? = null
    @SerializedName("temporaryFlg3")
    private var temporaryFlg3: String? = null
    @SerializedName("idi3")
    private var idi3: String? = null
    @SerializedName("temporaryFlg4")
    private var temporaryFlg4: String? = null
    @SerializedName("idi4")
    private var idi4: String? = null
    @SerializedName("temporaryFlg5")
    private var temporaryFlg5: String? = null
    @SerializedName("idi5")
    private var idi5: String? = null
    @SerializedName("temporaryFlg6")
    private var temporaryFlg6: String? = null
    @SerializedName("idi6")
    private var idi6: String? = null
    /**
     * Five triples of historyUpdateFlg, historyIdi and historyName, filled per slot; for example,
     * slot 3 uses historyUpdateFlg3, historyIdi3 and historyName3.
     */
    @SerializedName("historyUpdateFlg1")
    private var historyUpdateFlg1: String? = null
    @SerializedName("historyIdi1")
    private var historyIdi1: String? = null
    @SerializedName("historyName1")
    private var historyName1: String? = null
    @SerializedName("historyUpdateFlg2")
    private var historyUpdateFlg2: String? = null
    @SerializedName("historyIdi2")
    private var historyIdi2: String? = null
    @SerializedName("historyName2")
    private var historyName2: String? = null
    @SerializedName("historyUpdateFlg3")
    private var historyUpdateFlg3: String? = null
    @SerializedName("historyIdi3")
    private var historyIdi3: String? = null
    @SerializedName("historyName3")
    private var historyName3: String? = null
    @SerializedName("historyUpdateFlg4")
    private var historyUpdateFlg4: String? = null
    @SerializedName("historyIdi4")
    private var historyIdi4: String? = null
    @SerializedName("historyName4")
    private var historyName4: String? = null
    @SerializedName("historyUpdateFlg5")
    private var historyUpdateFlg5: String? = null
    @SerializedName("historyIdi5")
    private var historyIdi5: String? = null
    @SerializedName("historyName5")
    private var historyName5: String? = null
    /**
     * Kept as a String, so an index is passed as text, for example "0".
     */
    @SerializedName("reservationIndex")
    private var reservationIndex: String? = null
    @SerializedName("number")
    private var number: String? = null
    /**
     * Five triples of newFlag, cardNumber and cardName by slot number; the newFlag key without a
     * digit, further down, is separate from these.
     */
    @SerializedName("newFlag1")
    private var newFlag1: String? = null
    @SerializedName("cardNumber1")
    private var cardNumber1: String? = null
    @SerializedName("cardName1")
    private var cardName1: String? = null
    @SerializedName("newFlag2")
    private var newFlag2: String? = null
    @SerializedName("cardNumber2")
    private var cardNumber2: String? = null
    @SerializedName("cardName2")
    private var cardName2: String? = null
    @SerializedName("newFlag3")
    private var newFlag3: String? = null
    @SerializedName("cardNumber3")
    private var cardNumber3: String? = null
    @SerializedName("cardName3")
    private var cardName3: String? = null
    @SerializedName("newFlag4")
    private var newFlag4: String? = null
    @SerializedName("cardNumber4")
    private var cardNumber4: String? = null
    @SerializedName("cardName4")
    private var cardName4: String? = null
    @SerializedName("newFlag5")
    private var newFlag5: String? = null
    @SerializedName("cardNumber5")
    private var cardNumber5: String? = null
    @SerializedName("cardName5")
    private var cardName5: String? = null
    /**
     * securityCode is one key for the whole request, not one per card slot.
     */
    @SerializedName("securityCode")
    private var securityCode: String? = null
    @SerializedName("jyoshaBi")
    private var jyoshaBi: String? = null
    /**
     * Three legs of jointStCode, trainCode and trainCodeNum. Each value of a leg has its own key
     * and its own set function.
     */
    @SerializedName("jointStCode1")
    private var jointStCode1: String? = null
    @SerializedName("trainCode1")
    private var trainCode1: String? = null
    @SerializedName("trainCodeNum1")
    private var trainCodeNum1: String? = null
    @SerializedName("jointStCode2")
    private var jointStCode2: String? = null
    @SerializedName("trainCode2")
    private var trainCode2: String? = null
    @SerializedName("trainCodeNum2")
    private var trainCodeNum2: String? = null
    @SerializedName("jointStCode3")
    private var jointStCode3: String? = null
    @SerializedName("trainCode3")
    private var trainCode3: String? = null
    @SerializedName("trainCodeNum3")
    private var trainCodeNum3: String? = null
    @SerializedName("offStCd")
    private var offStCd: String? = null
    /**
     * userCode and userPwd go under their own keys, apart from the password key set by
     * setPassword.
     */
    @SerializedName("userCode")
    private var userCode: String? = null
    @SerializedName("userPwd")
    private var userPwd: String? = null
    /**
     * adultCnt here and adultCount further down are distinct keys; setting one leaves the other
     * null.
     */
    @SerializedName("adultCnt")
    private var adultCnt: String? = null
    @SerializedName("etokuFlag")
    private var etokuFlag: String? = null
    @SerializedName("businessTripNo")
    private var businessTripNo: String? = null
    @SerializedName("etokuAriNaiFlag")
    private var etokuAriNaiFlag: String? = null
    /**
     * fromDate, dateValue, depHour and depMinute are separate strings that nothing joins or
     * checks, so an hour and minute such as "09" and "05" are sent exactly as given.
     */
    @SerializedName("fromDate")
    private var fromDate: String? = null
    @SerializedName("dateValue")
    private var dateValue: String? = null
    @SerializedName("depHour")
    private var depHour: String? = null
    @SerializedName("depMinute")
    private var depMinute: String? = null
    /**
     * From roundTripCode to equipmentCode, the values are codes passed through as plain strings,
     * with no mapping to the app's enums in this class.
     */
    @SerializedName("roundTripCode")
    private var roundTripCode: String? = null
    @SerializedName("departureStationCode")
    private var departureStationCode: String? = null
    @SerializedName("arrivalStationCode")
    private var arrivalStationCode: String? = null
    @SerializedName("adultCount")
    private var adultCount: String? = null
    @SerializedName("childCount")
    private var childCount: String? = null
    @SerializedName("ticketTypeCode")
    private var ticketTypeCode: String? = null
    @SerializedName("reservedOnlyCode")
    private var reservedOnlyCode: String? = null
    @SerializedName("seatGrade")
    private var seatGrade: String? = null
    @SerializedName("remark")
    private var remark: String? = null
    @SerializedName("remarkCode")
    private var remarkCode: String? = null
    @SerializedName("greenCarCode")
    private var greenCarCode: String? = null
    @SerializedName("fixedSeatCode")
    private var fixedSeatCode: String? = null
    @SerializedName("equipmentCode")
    private var equipmentCode: String? = null
    @SerializedName("Y101")
    private var y101: String? = null
    @SerializedName("Y102")
    private var y102: String? = null
    @SerializedName("Y103")
    private var y103: String? = null
    @SerializedName("Y104")
    private var y104: String? = null
    @SerializedName("Y105")
    private var y105: String? = null
    @SerializedName("Y106")
    private var y106: String? = null
    @SerializedName("Y107")
    private var y107: String? = null
    @SerializedName("Y108")
    private var y108: String? = null
    @SerializedName("Y109")
    private var y109: String? = null
    @SerializedName("Y112")
    private var y112: String? = null
    @SerializedName("Y113")
    private var y113: String? = null
    @SerializedName("Y116")
    private var y116: String? = null
    @SerializedName("Y119")
    private var y119: String? = null
    @SerializedName("Y122")
    private var y122: String? = null
    @SerializedName("Y123")
    private var y123: String? = null
    /**
     * token and travelCode are private like the fields above, unlike the five public fields that
     * follow.
     */
    @SerializedName("token")
    private var token: String? = null
    @SerializedName("travelCode")
    private var travelCode: String? = null
    /**
     * allReserveID through agreementFlg are public again, so they are set and read as properties,
     * without set functions.
     */
    @SerializedName("allReserveID")
    var allReserveID: String? = null
    /**
     * smoke, seatSeparateFlg and joinFlg are plain strings; whatever value the caller puts in is
     * sent unchanged.
     */
    @SerializedName("smoke")
    var smoke: String? = null
    @SerializedName("seatSeparateFlg")
    var seatSeparateFlg: String? = null
    @SerializedName("joinFlg")
    var joinFlg: String? = null
    @SerializedName("agreementFlg")
    var agreementFlg: String? = null
    /**
     * A second group of private Y keys, set through setY124 to setY153 in the same way as the
     * first group.
     */
    @SerializedName("Y124")
    private var y124: String? = null
    @SerializedName("Y125")
    private var y125: String? = null
    @SerializedName("Y144")
    private var y144: String? = null
    @SerializedName("Y146")
    private var y146: String? = null
    @SerializedName("Y150")
    private var y150: String? = null
    @SerializedName("Y151")
    private var y151: String? = null
    @SerializedName("Y152")
    private var y152: String? = null
    @SerializedName("Y153")
    private var y153: String? = null
    /**
     * sleeperSeatCode, newFlag and trainIndex close the private fields. newFlag has no slot digit
     * and is separate from newFlag1 to newFlag5.
     */
    @SerializedName("sleeperSeatCode")
    private var sleeperSeatCode: String? = null
    @SerializedName("newFlag")
    private var newFlag: String? = null
    @SerializedName("trainIndex")
    private var trainIndex: String? = null

    /**
     * Both constructors pass their ids straight to ApiRequestBase; unlike
     * ModifyCustomerApiRequest, there is no dataStoreId form.
     */
    constructor(pageId: String?, actionId: String?) : super(pageId, actionId)

    constructor(controlId: String?, pageId: String?, actionId: String?) : super(controlId, pageId, actionId)

    /**
     * Each set function only stores its argument, so a second call overwrites the first and null
     * clears the field. They exist because the fields are private; making a field public would
     * give it a generated setter with the same JVM signature, which would clash with these
     * functions.
     */
    fun setPassword(password: String?) {
        this.password = password
    }

    /**
     * Sets the flag of slot 1; the idi of the same slot is set separately through setIdi1.
     */
    fun setTemporaryFlg1(temporaryFlg1: String?) {
        this.temporaryFlg1 = temporaryFlg1
    }

    fun setIdi1(idi1: String?) {
        this.idi1 = idi1
    }

    fun setTemporaryFlg2(temporaryFlg2: String?) {
        this.temporaryFlg2 = temporaryFlg2
    }

    fun setIdi2(idi2: String?) {
        this.idi2 = idi2
    }

    fun setTemporaryFlg3(temporaryFlg3: String?) {
        this.temporaryFlg3 = temporaryFlg3
    }

    fun setIdi3(idi3: String?) {
        this.idi3 = idi3
    }

    fun setTemporaryFlg4(temporaryFlg4: String?) {
        this.temporaryFlg4 = temporaryFlg4
    }

    fun setIdi4(idi4: String?) {
        this.idi4 = idi4
    }

    fun setTemporaryFlg5(temporaryFlg5: String?) {
        this.temporaryFlg5 = temporaryFlg5
    }

    fun setIdi5(idi5: String?) {
        this.idi5 = idi5
    }

    /**
     * Slot 6 is the last temporaryFlg/idi pair; there is no slot 7.
     */
    fun setTemporaryFlg6(temporaryFlg6: String?) {
        this.temporaryFlg6 = temporaryFlg6
    }

    fun setIdi6(idi6: String?) {
        this.idi6 = idi6
    }

    /**
     * History slots are written field by field, so a slot with only historyName set keeps its flag
     * and idi null.
     */
    fun setHistoryUpdateFlg1(historyUpdateFlg1: String?) {
        this.historyUpdateFlg1 = historyUpdateFlg1
    }

    fun setHistoryIdi1(historyIdi1: String?) {
        this.historyIdi1 = historyIdi1
    }

    fun setHistoryName1(historyName1: String?) {
        this.historyName1 = historyName1
    }

    fun setHistoryUpdateFlg2(historyUpdateFlg2: String?) {
        this.historyUpdateFlg2 = historyUpdateFlg2
    }

    fun setHistoryIdi2(historyIdi2: String?) {
        this.historyIdi2 = historyIdi2
    }

    fun setHistoryName2(historyName2: String?) {
        this.historyName2 = historyName2
    }

    fun setHistoryUpdateFlg3(historyUpdateFlg3: String?) {
        this.historyUpdateFlg3 = historyUpdateFlg3
    }

    fun setHistoryIdi3(historyIdi3: String?) {
        this.historyIdi3 = historyIdi3
    }

    fun setHistoryName3(historyName3: String?) {
        this.historyName3 = historyName3
    }

    fun setHistoryUpdateFlg4(historyUpdateFlg4: String?) {
        this.historyUpdateFlg4 = historyUpdateFlg4
    }

    fun setHistoryIdi4(historyIdi4: String?) {
        this.historyIdi4 = historyIdi4
    }

    fun setHistoryName4(historyName4: String?) {
        this.historyName4 = historyName4
    }

    fun setHistoryUpdateFlg5(historyUpdateFlg5: String?) {
        this.historyUpdateFlg5 = historyUpdateFlg5
    }

    fun setHistoryIdi5(historyIdi5: String?) {
        this.historyIdi5 = historyIdi5
    }

    /**
     * Slot 5 is the last history slot.
     */
    fun setHistoryName5(historyName5: String?) {
        this.historyName5 = historyName5
    }

    /**
     * Like every setter here, it accepts null, which clears a value set earlier.
     */
    fun setReservationIndex(reservationIndex: String?) {
        this.reservationIndex = reservationIndex
    }

    fun setNumber(number: String?) {
        this.number = number
    }

    /**
     * Nothing links newFlag1, cardNumber1 and cardName1, so each is set on its own.
     */
    fun setNewFlag1(newFlag1: String?) {
        this.newFlag1 = newFlag1
    }

    fun setCardNumber1(cardNumber1: String?) {
        this.cardNumber1 = cardNumber1
    }

    fun setCardName1(cardName1: String?) {
        this.cardName1 = cardName1
    }

    fun setNewFlag2(newFlag2: String?) {
        this.newFlag2 = newFlag2
    }

    fun setCardNumber2(cardNumber2: String?) {
        this.cardNumber2 = cardNumber2
    }

    fun setCardName2(cardName2: String?) {
        this.cardName2 = cardName2
    }

    fun setNewFlag3(newFlag3: String?) {
        this.newFlag3 = newFlag3
    }

    fun setCardNumber3(cardNumber3: String?) {
        this.cardNumber3 = cardNumber3
    }

    fun setCardName3(cardName3: String?) {
        this.cardName3 = cardName3
    }

    fun setNewFlag4(newFlag4: String?) {
        this.newFlag4 = newFlag4
    }

    fun setCardNumber4(cardNumber4: String?) {
        this.cardNumber4 = cardNumber4
    }

    fun setCardName4(cardName4: String?) {
        this.cardName4 = cardName4
    }

    fun setNewFlag5(newFlag5: String?) {
        this.newFlag5 = newFlag5
    }

    fun setCardNumber5(cardNumber5: String?) {
        this.cardNumber5 = cardNumber5
    }

    /**
     * Slot 5 is the last card slot.
     */
    fun setCardName5(cardName5: String?) {
        this.cardName5 = cardName5
    }

    /**
     * One code for the whole request, whichever card slot is used.
     */
    fun setSecurityCode(securityCode: String?) {
        this.securityCode = securityCode
    }

    /**
     * jyoshaBi is a single key for the whole request, kept apart from fromDate and dateValue.
     */
    fun setJyoshaBi(jyoshaBi: String?) {
        this.jyoshaBi = jyoshaBi
    }

    /**
     * Leg 1 of the train data; legs 2 and 3 follow with the same three setters.
     */
    fun setJointStCode1(jointStCode1: String?) {
        this.jointStCode1 = jointStCode1
    }

    fun setTrainCode1(trainCode1: String?) {
        this.trainCode1 = trainCode1
    }

    fun setTrainCodeNum1(trainCodeNum1: String?) {
        this.trainCodeNum1 = trainCodeNum1
    }

    fun setJointStCode2(jointStCode2: String?) {
        this.jointStCode2 = jointStCode2
    }

    fun setTrainCode2(trainCode2: String?) {
        this.trainCode2 = trainCode2
    }

    fun setTrainCodeNum2(trainCodeNum2: String?) {
        this.trainCodeNum2 = trainCodeNum2
    }

    fun setJointStCode3(jointStCode3: String?) {
        this.jointStCode3 = jointStCode3
    }

    fun setTrainCode3(trainCode3: String?) {
        this.trainCode3 = trainCode3
    }

    fun setTrainCodeNum3(trainCodeNum3: String?) {
        this.trainCodeNum3 = trainCodeNum3
    }

    /**
     * offStCd is one key for the request, not one per leg.
     */
    fun setOffStCd(offStCd: String?) {
        this.offStCd = offStCd
    }

    fun setUserCode(userCode: String?) {
        this.userCode = userCode
    }

    fun setUserPwd(userPwd: String?) {
        this.userPwd = userPwd
    }

    /**
     * Takes the count as text, for example "2"; setAdultCount below writes the separate adultCount
     * key.
     */
    fun setAdultCnt(adultCnt: String?) {
        this.adultCnt = adultCnt
    }

    fun setEtokuFlag(etokuFlag: String?) {
        this.etokuFlag = etokuFlag
    }

    fun setBusinessTripNo(businessTripNo: String?) {
        this.businessTripNo = businessTripNo
    }

    fun setEtokuAriNaiFlag(etokuAriNaiFlag: String?) {
        this.etokuAriNaiFlag = etokuAriNaiFlag
    }

    /**
     * fromDate and dateValue are separate keys, each set on its own; nothing copies one into the
     * other.
     */
    fun setFromDate(fromDate: String?) {
        this.fromDate = fromDate
    }

    fun setDateValue(dateValue: String?) {
        this.dateValue = dateValue
    }

    /**
     * Hour and minute go into separate keys as strings, with no padding or range check here.
     */
    fun setDepHour(depHour: String?) {
        this.depHour = depHour
    }

    fun setDepMinute(depMinute: String?) {
        this.depMinute = depMinute
    }

    fun setRoundTripCode(roundTripCode: String?) {
        this.roundTripCode = roundTripCode
    }

    fun setDepartureStationCode(departureStationCode: String?) {
        this.departureStationCode = departureStationCode
    }

    fun setArrivalStationCode(arrivalStationCode: String?) {
        this.arrivalStationCode = arrivalStationCode
    }

    /**
     * Counts are strings here too, and setAdultCount and setChildCount fill their keys
     * independently.
     */
    fun setAdultCount(adultCount: String?) {
        this.adultCount = adultCount
    }

    fun setChildCount(childCount: String?) {
        this.childCount = childCount
    }

    /**
     * The codes from setTicketTypeCode to setEquipmentCode are stored as passed, without checking
     * them against any list.
     */
    fun setTicketTypeCode(ticketTypeCode: String?) {
        this.ticketTypeCode = ticketTypeCode
    }

    fun setReservedOnlyCode(reservedOnlyCode: String?) {
        this.reservedOnlyCode = reservedOnlyCode
    }

    fun setSeatGrade(seatGrade: String?) {
        this.seatGrade = seatGrade
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun setRemarkCode(remarkCode: String?) {
        this.remarkCode = remarkCode
    }

    fun setGreenCarCode(greenCarCode: String?) {
        this.greenCarCode = greenCarCode
    }

    fun setFixedSeatCode(fixedSeatCode: String?) {
        this.fixedSeatCode = fixedSeatCode
    }

    fun setEquipmentCode(equipmentCode: String?) {
        this.equipmentCode = equipmentCode
    }

    /**
     * Writes the key Y101; the setter name and the JSON key differ only in case.
     */
    fun setY101(y101: String?) {
        this.y101 = y101
    }

    fun setY102(y102: String?) {
        this.y102 = y102
    }

    fun setY103(y103: String?) {
        this.y103 = y103
    }

    fun setY104(y104: String?) {
        this.y104 = y104
    }

    fun setY105(y105: String?) {
        this.y105 = y105
    }

    fun setY106(y106: String?) {
        this.y106 = y106
    }

    fun setY107(y107: String?) {
        this.y107 = y107
    }

    fun setY108(y108: String?) {
        this.y108 = y108
    }

    fun setY109(y109: String?) {
        this.y109 = y109
    }

    fun setY112(y112: String?) {
        this.y112 = y112
    }

    fun setY113(y113: String?) {
        this.y113 = y113
    }

    fun setY116(y116: String?) {
        this.y116 = y116
    }

    fun setY119(y119: String?) {
        this.y119 = y119
    }

    fun setY122(y122: String?) {
        this.y122 = y122
    }

    fun setY123(y123: String?) {
        this.y123 = y123
    }

    /**
     * Stores the token as given; it leaves the object only when the object is serialized, since
     * there is no getter.
     */
    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * travelCode is private like token, so only these setters write them.
     */
    fun setTravelCode(travelCode: String?) {
        this.travelCode = travelCode
    }

    /**
     * Second group of Y setters, following the same pattern as setY101 to setY123.
     */
    fun setY124(y124: String?) {
        this.y124 = y124
    }

    fun setY125(y125: String?) {
        this.y125 = y125
    }

    fun setY144(y144: String?) {
        this.y144 = y144
    }

    fun setY146(y146: String?) {
        this.y146 = y146
    }

    fun setY150(y150: String?) {
        this.y150 = y150
    }

    fun setY151(y151: String?) {
        this.y151 = y151
    }

    fun setY152(y152: String?) {
        this.y152 = y152
    }

    fun setY153(y153: String?) {
        this.y153 = y153
    }

    /**
     * Stores the sleeper seat code as a string, with no lookup.
     */
    fun setSleeperSeatCode(sleeperSeatCode: String?) {
        this.sleeperSeatCode = sleeperSeatCode
    }

    /**
     * Sets the key newFlag, not any of newFlag1 to newFlag5.
     */
    fun setNewFlag(newFlag: String?) {
        this.newFlag = newFlag
    }

    /**
     * Stored as a string, so a train position is passed as text, for example "1".
     */
    fun setTrainIndex(trainIndex: String?) {
        this.trainIndex = trainIndex
    }
}
