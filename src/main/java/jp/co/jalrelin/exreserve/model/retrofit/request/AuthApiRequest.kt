/*
 * Holds the body of an authentication request as nullable fields that Gson writes under the keys
 * in @SerializedName, so a Kotlin property can be renamed without changing its key. Most fields
 * are public vars; phoneNumber and number are private and can only be set through their setter
 * functions. Both constructors hand the ids straight to ApiRequestBase.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 認証 (login, ID reminder, member checks)
 */
open class AuthApiRequest : ApiRequestBase, Serializable {
    @SerializedName("loginId")
    var loginId: String? = null
    @SerializedName("password")
    var password: String? = null
    @SerializedName("riskBasedCookieValue")
    var riskBasedCookieValue: String? = null
    @SerializedName("riskBasedCookieKey")
    var riskBasedCookieKey: String? = null
    @SerializedName("sourceSiteName")
    var sourceSiteName: String? = null
    @SerializedName("kanaName")
    var kanaName: String? = null
    @SerializedName("mailAddress")
    var mailAddress: String? = null
    @SerializedName("birthYear")
    var birthYear: String? = null
    @SerializedName("birthMonth")
    var birthMonth: String? = null
    @SerializedName("birthDay")
    var birthDay: String? = null
    @SerializedName("idiNumber")
    var idiNumber: String? = null
    @SerializedName("comMail1")
    var comMail1: String? = null
    @SerializedName("comMailType1")
    var comMailType1: String? = null
    @SerializedName("comMail2")
    var comMail2: String? = null
    @SerializedName("comMailType2")
    var comMailType2: String? = null
    @SerializedName("comMail3")
    var comMail3: String? = null
    @SerializedName("comMailType3")
    var comMailType3: String? = null
    @SerializedName("recommendCheckFlg")
    var recommendCheckFlg: String? = null
    @SerializedName("nearestStationCode")
    var nearestStationCode: String? = null
    /**
     * Unlike the string fields, these two are Int? and are written as JSON numbers.
     */
    @SerializedName("loginFromFavoriteFlag")
    var loginFromFavoriteFlag: Int? = null
    @SerializedName("requestType")
    var requestType: Int? = null
    /**
     * Gson reads private fields as well, so this value is still sent even though there is no
     * getter.
     */
    @SerializedName("phoneNumber")
    private var phoneNumber: String? = null
    @SerializedName("number")
    private var number: String? = null

    constructor(pageId: String?, actionId: String?) : super(pageId, actionId)

    constructor(controlId: String?, pageId: String?, actionId: String?) : super(controlId, pageId, actionId)

    /**
     * Explicit setters exist only for the private fields. Making a field public would give it a
     * generated setter with the same JVM signature, which would clash with this one.
     */
    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    fun setNumber(number: String?) {
        this.number = number
    }
}
