/*
 * Holds the fields of the seat reservation application request as nullable values that Gson writes
 * out under the keys given by SerializedName. Most fields are private and write-only: each has a
 * set method and no getter, so outside code can fill them but only reflection, such as Gson
 * serialization, reads them back. A few flags and the whole-reservation ID are instead public
 * properties with no set method. An instance is built through one of the two internal
 * constructors, which hand the session IDs to ApiRequestBase, and the caller then runs the setters
 * it needs before the request is sent.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 座席予約画面の申込みApI
 */
class NewReserveApiRequest : ApiRequestBase, Serializable{

    /**
     * The Y-numbered fields share one pattern: a nullable String, null until its setter runs, sent
     * under the upper-case key in the annotation rather than the lower-case Kotlin name.
     */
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

    @SerializedName("Y111")
    private var y111: String? = null

    @SerializedName("Y112")
    private var y112: String? = null

    @SerializedName("Y113")
    private var y113: String? = null

    @SerializedName("Y114")
    private var y114: String? = null

    @SerializedName("Y115")
    private var y115: String? = null

    @SerializedName("Y116")
    private var y116: String? = null

    @SerializedName("Y117")
    private var y117: String? = null

    @SerializedName("Y118")
    private var y118: String? = null

    @SerializedName("Y119")
    private var y119: String? = null

    @SerializedName("Y120")
    private var y120: String? = null

    @SerializedName("Y121")
    private var y121: String? = null

    @SerializedName("Y122")
    private var y122: String? = null

    @SerializedName("Y123")
    private var y123: String? = null

    /**
     * The key contains a hyphen, which a Kotlin identifier cannot, so the annotation is the only
     * link between sc01 and "sc-01"; renaming the field leaves the key alone, but editing the
     * annotation changes the key that is sent.
     */
    @SerializedName("sc-01")
    private var sc01: String? = null

    @SerializedName("Y124")
    private var y124: String? = null

    @SerializedName("Y125")
    private var y125: String? = null

    @SerializedName("Y127")
    private var y127: String? = null

    @SerializedName("Y128")
    private var y128: String? = null

    @SerializedName("Y129")
    private var y129: String? = null

    @SerializedName("Y130")
    private var y130: String? = null

    @SerializedName("Y131")
    private var y131: String? = null

    @SerializedName("Y132")
    private var y132: String? = null

    @SerializedName("Y133")
    private var y133: String? = null

    @SerializedName("Y134")
    private var y134: String? = null

    @SerializedName("Y135")
    private var y135: String? = null

    @SerializedName("Y136")
    private var y136: String? = null

    @SerializedName("Y137")
    private var y137: String? = null

    @SerializedName("Y138")
    private var y138: String? = null

    @SerializedName("Y139")
    private var y139: String? = null

    @SerializedName("Y140")
    private var y140: String? = null

    @SerializedName("Y141")
    private var y141: String? = null

    @SerializedName("Y144")
    private var y144: String? = null

    @SerializedName("Y145")
    private var y145: String? = null

    @SerializedName("Y146")
    private var y146: String? = null

    @SerializedName("Y147")
    private var y147: String? = null

    @SerializedName("Y150")
    private var y150: String? = null

    @SerializedName("Y151")
    private var y151: String? = null

    /**
     * The only numeric field in this class: declared Int? rather than String?, so Gson writes it
     * as a JSON number, for example 2 rather than "2".
     */
    @SerializedName("Y152")
    private var y152: Int? = null

    @SerializedName("Y153")
    private var y153: String? = null
    /**
     * Public, with no set method below, so callers assign it directly; the same holds for smoke,
     * seatSeparateFlg, joinFlg and agreementFlg.
     */
    @SerializedName("allReserveID")
    var allReserveID: String? = null
    @SerializedName("smoke")
    var smoke: String? = null
    @SerializedName("seatSeparateFlg")
    var seatSeparateFlg: String? = null
    @SerializedName("joinFlg")
    var joinFlg: String? = null
    @SerializedName("reservedOnlyCode")
    private var reservedOnlyCode: String? = null
    @SerializedName("agreementFlg")
    var agreementFlg: String? = null

    /**
     * From here to fromDate the fields are private Strings whose JSON keys match the Kotlin names
     * exactly, each filled through a set method of the same name.
     */
    @SerializedName("jyoshaBi")
    private var jyoshaBi: String? = null
    /**
     * The fields come in three numbered groups, 1 to 3, each made of joint station code, train
     * code and train code number; every field has its own setter, so nothing here keeps a group
     * complete or fills the groups in order.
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
    @SerializedName("userCode")
    private var userCode: String? = null
    @SerializedName("userPwd")
    private var userPwd: String? = null
    /**
     * A count kept as a String, not an Int, so it goes out as JSON text such as "2"; no numeric
     * conversion takes place here, unlike y152.
     */
    @SerializedName("adultCnt")
    private var adultCnt: String? = null
    @SerializedName("etokuFlag")
    private var etokuFlag: String? = null
    @SerializedName("businessTripNo")
    private var businessTripNo: String? = null
    @SerializedName("travelFlg")
    private var travelFlg: String? = null
    @SerializedName("roundTripFlg")
    private var roundTripFlg: String? = null
    @SerializedName("etokuAriNaiFlag")
    private var etokuAriNaiFlag: String? = null
    @SerializedName("fromDate")
    private var fromDate: String? = null

    /**
     * Internal, so only code in the same module can build the request; both session IDs are
     * non-null here, so a Kotlin caller cannot pass null.
     */
    internal constructor(appSessionId: String, wbSessionId: String) : super(appSessionId, wbSessionId)

    /**
     * Same as the two-argument form, but also passes widManager to ApiRequestBase, again as a
     * non-null String.
     */
    internal constructor(appSessionId: String, wbSessionId: String, widManager: String) : super(appSessionId, wbSessionId, widManager)

    /**
     * Each setter below replaces any earlier value, and passing null clears the field; all of them
     * store the argument unchanged except setY112.
     */
    fun setSc01(sc01: String?) {
        this.sc01 = sc01
    }

    fun setY124(y124: String?) {
        this.y124 = y124
    }

    fun setY151(y151: String?) {
        this.y151 = y151
    }
    fun setY107(y107: String?) {
        this.y107 = y107
    }
    fun setY145(y145: String?) {
        this.y145 = y145
    }
    /**
     * Stores what encodeForUrl returns rather than the argument itself, so the field holds the
     * converted text, and a value that had already been passed through encodeForUrl would have it
     * applied a second time.
     */
    fun setY112(y112: String?) {
        this.y112 = encodeForUrl(y112)
    }
    fun setY108(y108: String?) {
        this.y108 = y108
    }
    fun setY122(y122: String?) {
        this.y122 = y122
    }
    fun setY147(y147: String?) {
        this.y147 = y147
    }
    fun setY146(y146: String?) {
        this.y146 = y146
    }
    fun setY140(y140: String?) {
        this.y140 = y140
    }
    fun setY141(y141: String?) {
        this.y141 = y141
    }
    fun setY127(y127: String?) {
        this.y127 = y127
    }
    fun setY111(y111: String?) {
        this.y111 = y111
    }
    fun setY153(y153: String?) {
        this.y153 = y153
    }
    fun setY113(y113: String?) {
        this.y113 = y113
    }
    fun setY106(y106: String?) {
        this.y106 = y106
    }
    fun setY101(y101: String?) {
        this.y101 = y101
    }
    fun setY104(y104: String?) {
        this.y104 = y104
    }
    fun setY105(y105: String?) {
        this.y105 = y105
    }
    fun setY116(y116: String?) {
        this.y116 = y116
    }
    fun setY119(y119: String?) {
        this.y119 = y119
    }
    fun setY150(y150: String?) {
        this.y150 = y150
    }
    fun setY102(y102: String?) {
        this.y102 = y102
    }
    fun setY103(y103: String?) {
        this.y103 = y103
    }
    fun setY114(y114: String?) {
        this.y114 = y114
    }
    fun setY117(y117: String?) {
        this.y117 = y117
    }
    fun setY120(y120: String?) {
        this.y120 = y120
    }
    fun setY115(y115: String?) {
        this.y115 = y115
    }
    fun setY118(y118: String?) {
        this.y118 = y118
    }
    fun setY121(y121: String?) {
        this.y121 = y121
    }
    fun setY144(y144: String?) {
        this.y144 = y144
    }
    /**
     * Takes Int?, so a caller holding the value as text must convert it first, for example with
     * toInt(), which throws NumberFormatException for text such as "abc".
     */
    fun setY152(y152: Int?) {
        this.y152 = y152
    }
    fun setY129(y129: String?) {
        this.y129 = y129
    }
    fun setY135(y135: String?) {
        this.y135 = y135
    }
    fun setY130(y130: String?) {
        this.y130 = y130
    }
    fun setY136(y136: String?) {
        this.y136 = y136
    }
    fun setY131(y131: String?) {
        this.y131 = y131
    }
    /**
     * Unlike most setters here, the parameter is a non-null String, so y137 cannot be cleared back
     * to null through it: from Kotlin a null argument does not compile, and from Java Kotlin's
     * generated parameter check throws at call time.
     */
    fun setY137(y137: String)
    {
        this.y137 = y137
    }
    fun setY132(y132: String?) {
        this.y132 = y132
    }
    /**
     * Same non-null parameter rule as setY137.
     */
    fun setY138(y138: String)
    {
        this.y138 = y138
    }
    fun setY133(y133: String?) {
        this.y133 = y133
    }
    fun setY139(y139: String?) {
        this.y139 = y139
    }
    fun setY128(y128: String?) {
        this.y128 = y128
    }
    fun setY134(y134: String?) {
        this.y134 = y134
    }
    fun setY123(y123: String?) {
        this.y123 = y123
    }
    fun setY125(y125: String?) {
        this.y125 = y125
    }
    fun setY109(y109: String?) {
        this.y109 = y109
    }

    /**
     * The setters from here on fill the named fields declared after the Y and sc-01 fields, again
     * storing each argument unchanged.
     */
    fun setReservedOnlyCode(reservedOnlyCode: String?) {
        this.reservedOnlyCode = reservedOnlyCode
    }
    fun setJyoshaBi(jyoshaBi: String?) {
        this.jyoshaBi = jyoshaBi
    }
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
    fun setOffStCd(offStCd: String?) {
        this.offStCd = offStCd
    }
    fun setUserCode(userCode: String?) {
        this.userCode = userCode
    }
    fun setUserPwd(userPwd: String?) {
        this.userPwd = userPwd
    }
    fun setAdultCnt(adultCnt: String?) {
        this.adultCnt = adultCnt
    }
    fun setEtokuFlag(etokuFlag: String?) {
        this.etokuFlag = etokuFlag
    }
    fun setBusinessTripNo(businessTripNo: String?) {
        this.businessTripNo = businessTripNo
    }
    fun setTravelFlg(travelFlg: String?) {
        this.travelFlg = travelFlg
    }
    fun setRoundTripFlg(roundTripFlg: String?) {
        this.roundTripFlg = roundTripFlg
    }
    fun setEtokuAriNaiFlag(etokuAriNaiFlag: String?) {
        this.etokuAriNaiFlag = etokuAriNaiFlag
    }
    /**
     * fromDate is stored exactly as passed; no date format is checked or applied here.
     */
    fun setFromDate(fromDate: String?) {
        this.fromDate = fromDate
    }
}
