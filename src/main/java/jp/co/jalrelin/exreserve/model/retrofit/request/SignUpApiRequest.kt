/*
 * Collects the membership sign-up fields into one request object, whose fields Gson writes out
 * under their SerializedName keys. Two public properties, cardNoLast4Digits and
 * riskBasedCookieKey, are assigned directly, while the N-numbered fields and number are private
 * and are filled only through their set methods, which have no matching getters. Several setters
 * pass the value through encodeForUrl before storing it and the rest store it unchanged, so the
 * choice of setter decides the form a value takes. Construction goes through the internal
 * constructors, which pass possibly-null session IDs to ApiRequestBase.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 会員登録
 */
class SignUpApiRequest : ApiRequestBase, Serializable {
    /**
     * Public and without a set method, so callers assign it directly, as with riskBasedCookieKey
     * below.
     */
    @SerializedName("cardNoLast4Digits")
    var cardNoLast4Digits: String? = null
    @SerializedName("riskBasedCookieKey")
    var riskBasedCookieKey: String? = null
    /**
     * Field names here are upper-case like their JSON keys, and the declarations are not in
     * numeric order (N253 sits between N223 and N224); only the annotations decide the keys Gson
     * writes.
     */
    @SerializedName("N201")
    private var N201: String? = null
    @SerializedName("N203")
    private var N203: String? = null
    @SerializedName("N206")
    private var N206: String? = null
    @SerializedName("N207")
    private var N207: String? = null
    @SerializedName("N208")
    private var N208: String? = null
    @SerializedName("N209")
    private var N209: String? = null
    @SerializedName("N210")
    private var N210: String? = null
    @SerializedName("N212")
    private var N212: String? = null
    @SerializedName("N213")
    private var N213: String? = null
    @SerializedName("N214")
    private var N214: String? = null
    @SerializedName("N215")
    private var N215: String? = null
    @SerializedName("N216")
    private var N216: String? = null
    @SerializedName("N217")
    private var N217: String? = null
    @SerializedName("N218")
    private var N218: String? = null
    @SerializedName("N219")
    private var N219: String? = null
    @SerializedName("N220")
    private var N220: String? = null
    @SerializedName("N221")
    private var N221: String? = null
    @SerializedName("N222")
    private var N222: String? = null
    @SerializedName("N223")
    private var N223: String? = null
    @SerializedName("N253")
    private var N253: String? = null
    @SerializedName("N224")
    private var N224: String? = null
    @SerializedName("N225")
    private var N225: String? = null
    @SerializedName("N233")
    private var N233: String? = null
    @SerializedName("N226")
    private var N226: String? = null
    @SerializedName("MerchantId")
    private var merchantId: String? = null
    @SerializedName("N228")
    private var N228: String? = null
    @SerializedName("N229")
    private var N229: String? = null
    @SerializedName("N230")
    private var N230: String? = null
    @SerializedName("N231")
    private var N231: String? = null
    @SerializedName("N232")
    private var N232: String? = null
    @SerializedName("N234")
    private var N234: String? = null
    @SerializedName("N235")
    private var N235: String? = null
    @SerializedName("N236")
    private var N236: String? = null
    @SerializedName("N237")
    private var N237: String? = null
    @SerializedName("N238")
    private var N238: String? = null
    @SerializedName("N239")
    private var N239: String? = null
    @SerializedName("N240")
    private var N240: String? = null
    @SerializedName("N250")
    private var N250: String? = null
    @SerializedName("N251")
    private  var N251: String? = null
    @SerializedName("N252")
    private var N252: String? = null
    /**
     * N242, N246 and N254 are the Int? fields in this class; Gson writes them as JSON numbers, for
     * example 3 rather than "3".
     */
    @SerializedName("N242")
    private var N242: Int? = null
    @SerializedName("N243")
    private var N243: String? = null
    @SerializedName("N244")
    private var N244: String? = null
    @SerializedName("N245")
    private var N245: String? = null
    @SerializedName("N246")
    private var N246: Int? = null
    @SerializedName("N247")
    private var N247: String? = null
    @SerializedName("N248")
    private var N248: String? = null
    @SerializedName("N249")
    private var N249: String? = null
    @SerializedName("N254")
    private var N254: Int? = null
    /**
     * Lower-case key, unlike the N-numbered keys, and set through setNumber.
     */
    @SerializedName("number")
    private var number: String? = null

    /**
     * セッションIDを引数にコンストラクタを作成します。
     */
    internal constructor(appSessionId: String?, wbSessionId: String?) : super(appSessionId, wbSessionId)

    /**
     * セッションIDを引数にコンストラクタを作成します。
     */
    internal constructor(appSessionId: String?, wbSessionId: String?, widManager: String?) : super(appSessionId, wbSessionId, widManager)

    /**
     * Most setters here take a non-null String, so they cannot be given null: from Kotlin it does
     * not compile, and from Java the generated parameter check throws. Only setN217, setN219,
     * setN221, setNumber and the three Int? setters accept null.
     */
    fun setN226(N226: String) {
        this.N226 = N226
    }

    fun setN209(N209: String) {
        this.N209 = N209
    }

    fun setN213(N213: String) {
        this.N213 = N213
    }

    fun setN247(N247: String) {
        this.N247 = N247
    }

    /**
     * Stores what encodeForUrl returns, not the argument. setN252, setN250, setN214, setN215,
     * setN216, setN217, setN219, setN221, setN228 and setN229 do the same, so a value that had
     * already been passed through encodeForUrl would have it applied twice.
     */
    fun setN251(N251: String) {
        this.N251 = encodeForUrl(N251)
    }

    /**
     * The parameter is named N52, but the value is stored in N252 after encodeForUrl.
     */
    fun setN252(N52: String) {
        this.N252 = encodeForUrl(N52)
    }

    fun setN250(N250: String) {
        this.N250 = encodeForUrl(N250)
    }

    fun setN246(N246: Int?) {
        this.N246 = N246
    }

    fun setN235(N235: String) {
        this.N235 = N235
    }

    fun setN236(N236: String) {
        this.N236 = N236
    }

    fun setN208(N208: String) {
        this.N208 = N208
    }

    fun setN207(N207: String) {
        this.N207 = N207
    }

    fun setN206(N206: String) {
        this.N206 = N206
    }

    fun setN232(N232: String) {
        this.N232 = N232
    }

    fun setN231(N231: String) {
        this.N231 = N231
    }

    fun setN234(N234: String) {
        this.N234 = N234
    }

    fun setN203(N203: String) {
        this.N203 = N203
    }

    fun setN248(N248: String) {
        this.N248 = N248
    }

    fun setN249(N249: String) {
        this.N249 = N249
    }

    fun setN237(N237: String) {
        this.N237 = N237
    }

    fun setN210(N210: String) {
        this.N210 = N210
    }

    fun setN253(N253: String) {
        this.N253 = N253
    }

    fun setN233(N233: String) {
        this.N233 = N233
    }

    fun setN225(N225: String) {
        this.N225 = N225
    }

    fun setN224(N224: String) {
        this.N224 = N224
    }

    fun setN212(N212: String) {
        this.N212 = N212
    }

    fun setN201(N201: String) {
        this.N201 = N201
    }

    fun setN216(N216: String) {
        this.N216 = encodeForUrl(N216)
    }

    /**
     * Takes String? and still hands it to encodeForUrl, so whatever encodeForUrl returns for null
     * is what gets stored; setN219 and setN221 work the same way.
     */
    fun setN217(N217: String?) {
        this.N217 = encodeForUrl(N217)
    }

    fun setN219(N219: String?) {
        this.N219 = encodeForUrl(N219)
    }

    fun setN221(N221: String?) {
        this.N221 = encodeForUrl(N221)
    }

    fun setN218(N218: String) {
        this.N218 = N218
    }

    fun setN220(N220: String) {
        this.N220 = N220
    }

    fun setN222(N222: String) {
        this.N222 = N222
    }

    fun setN254(N254: Int?) {
        this.N254 = N254
    }

    fun setN244(N244: String) {
        this.N244 = N244
    }

    fun setN214(N214: String) {
        this.N214 = encodeForUrl(N214)
    }

    fun setN215(N215: String) {
        this.N215 = encodeForUrl(N215)
    }

    fun setN238(N238: String) {
        this.N238 = N238
    }

    fun setN223(N223: String) {
        this.N223 = N223
    }

    fun setN230(N230: String) {
        this.N230 = N230
    }

    fun setN245(N245: String) {
        this.N245 = N245
    }

    fun setN228(N228: String) {
        this.N228 = encodeForUrl(N228)
    }

    fun setN229(N229: String) {
        this.N229 = encodeForUrl(N229)
    }

    fun setN240(N240: String) {
        this.N240 = N240
    }

    /**
     * Takes Int?, so the value reaches Gson as a number; text input must be converted first, for
     * example with toInt().
     */
    fun setN242(N242: Int?) {
        this.N242 = N242
    }

    fun setN239(N239: String) {
        this.N239 = N239
    }

    fun setN243(N243: String) {
        this.N243 = N243
    }

    /**
     * Stores the argument as given, with no encodeForUrl step, so any conversion the value needs
     * must happen before the call.
     */
    fun setNumber(number: String?) {
        this.number = number
    }
}
