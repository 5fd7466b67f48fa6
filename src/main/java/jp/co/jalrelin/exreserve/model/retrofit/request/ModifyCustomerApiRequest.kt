/*
 * Request body for changing member details: a flat set of nullable strings that Gson writes under
 * their @SerializedName keys, where only the fields the caller sets carry values. number,
 * cardNumber and expiry are private and set only through their setter functions; all other fields
 * are public vars. The third constructor also passes a dataStoreId on to ApiRequestBase, which
 * none of the other request types here do.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 会員情報変更
 */
open class ModifyCustomerApiRequest : ApiRequestBase, Serializable {
    @SerializedName("deviceToken")
    var deviceToken: String? = null
    @SerializedName("customerType")
    var customerType: String? = null
    @SerializedName("password")
    var password: String? = null
    /**
     * Each comMail slot has a plain variant and a Simple variant under separate keys. The three
     * slots are independent, so setting slot 2 alone leaves slots 1 and 3 null.
     */
    @SerializedName("comMail1")
    var comMail1: String? = null
    @SerializedName("comMail1Simple")
    var comMail1Simple: String? = null
    @SerializedName("comMail2")
    var comMail2: String? = null
    @SerializedName("comMail2Simple")
    var comMail2Simple: String? = null
    @SerializedName("comMail3")
    var comMail3: String? = null
    @SerializedName("comMail3Simple")
    var comMail3Simple: String? = null
    @SerializedName("comTelNo")
    var comTelNo: String? = null
    @SerializedName("nearestShinkansenIndex")
    var nearestShinkansenIndex: String? = null
    @SerializedName("nearestStationCode")
    var nearestStationCode: String? = null
    @SerializedName("nearestStationName")
    var nearestStationName: String? = null
    @SerializedName("nearestStationLine")
    var nearestStationLine: String? = null
    @SerializedName("nearestStationPref")
    var nearestStationPref: String? = null
    @SerializedName("nearestStationNote")
    var nearestStationNote: String? = null
    @SerializedName("birthYear")
    var birthYear: String? = null
    @SerializedName("birthMonth")
    var birthMonth: String? = null
    @SerializedName("birthDay")
    var birthDay: String? = null
    @SerializedName("userNameKanji")
    var userNameKanji: String? = null
    @SerializedName("userNameKana")
    var userNameKana: String? = null
    @SerializedName("recommendChecked")
    var recommendChecked: String? = null
    @SerializedName("smsReceiveFlag")
    var smsReceiveFlag: String? = null
    @SerializedName("recommendDispFlag")
    var recommendDispFlag: String? = null
    @SerializedName("informationFlag")
    var informationFlag: String? = null
    @SerializedName("pushReceiveFlag")
    var pushReceiveFlag: String? = null
    /**
     * Although these hold index, flag and time values, they are strings, so callers pass numbers
     * already formatted, for example "30" rather than 30.
     */
    @SerializedName("minDelayIndex")
    var minDelayIndex: String? = null
    @SerializedName("confirmNumberNotice")
    var confirmNumberNotice: String? = null
    @SerializedName("noticeEnabled")
    var noticeEnabled: String? = null
    @SerializedName("foreignFlag")
    var foreignFlag: String? = null
    @SerializedName("trainDelayMinTime")
    var trainDelayMinTime: String? = null
    @SerializedName("trainDelayNoticeTiming")
    var trainDelayNoticeTiming: String? = null
    @SerializedName("trainDelayFlag")
    var trainDelayFlag: String? = null
    /**
     * Besides password, a change sends oldPassword, newPassword and confirmPassword as three
     * separate keys; nothing here checks that the last two match.
     */
    @SerializedName("oldPassword")
    var oldPassword: String? = null
    @SerializedName("newPassword")
    var newPassword: String? = null
    @SerializedName("confirmPassword")
    var confirmPassword: String? = null
    @SerializedName("number")
    private var number: String? = null
    /**
     * Private like number and expiry: Gson still serializes it, but Kotlin code can only write it
     * through setCardNumber.
     */
    @SerializedName("cardNumber")
    private var cardNumber: String? = null
    @SerializedName("expiry")
    private var expiry: String? = null
    @SerializedName("idiNumber")
    var idiNumber: String? = null
    @SerializedName("idiNumberFlag")
    var idiNumberFlag: String? = null

    constructor(pageId: String?, actionId: String?) : super(pageId, actionId)

    constructor(controlId: String?, pageId: String?, actionId: String?) : super(controlId, pageId, actionId)
    constructor(controlId: String?, pageId: String?, actionId: String?, dataStoreId: String?) : super(controlId, pageId, actionId, dataStoreId)

    fun setNumber(number: String?) {
        this.number = number
    }

    /**
     * Kept as a separate function because the field is private. A public field would get a
     * generated setter with the same JVM signature, and the two would clash.
     */
    fun setCardNumber(cardNumber: String?) {
        this.cardNumber = cardNumber
    }

    fun setExpiry(expiry: String?) {
        this.expiry = expiry
    }
}
