/*
 * Holds the secure-authentication block that NewReserveApiResponse and ModifyCustomerApiResponse
 * read from their P16_0 key, parsed from JSON by Gson. Gson builds each class through its
 * no-argument constructor, so the declared defaults (null, 0) apply first, and then it writes each
 * field whose key is present. The top level carries a flag, an id and three optional request
 * groups, each keyed under P16_0 with its own suffix. Callers can only read the values, and must
 * check which group is non-null before touching its lateinit strings.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase

/**
 * セキュア認証パラメータ情報
 */
class SecureAuthenticationParameterInfo : ApiResponseBase(), Serializable {

    /**
     * Gson writes these fields by reflection and skips the private setters, which keeps the parsed
     * values read-only for callers. A missing P16_0_0 leaves authenticationFlag null, not zero.
     */
    @SerializedName("P16_0_0")
    var authenticationFlag: Int? = null
        private set

    /**
     * lateinit means the field is unset until Gson fills it. Reading authenticationId when P16_0_1 was
     * missing throws UninitializedPropertyAccessException instead of returning null.
     */
    @SerializedName("P16_0_1")
    lateinit var authenticationId: String
        private set

    /**
     * The group under P16_0_2 is null when that key is absent. Inside it every member is a
     * lateinit String, so each missing subkey throws when read rather than returning null.
     */
    @SerializedName("P16_0_2")
    var tankingRequestInfo: TakingRequestInfo? = null
        private set

    /**
     * The group under P16_0_3 is null when absent. Keys run from P16_0_3_0 to P16_0_3_22 with
     * P16_0_3_2 skipped, so no field here reads that key.
     */
    @SerializedName("P16_0_3")
    var identificationRequestInfo: IdentificationRequestInfo? = null
        private set

    /**
     * The group under P16_0_4 is null when absent. It is the only group that mixes Int fields with
     * lateinit strings.
     */
    @SerializedName("P16_0_4")
    var validationRequestInfo: ValidationRequestInfo? = null
        private set

    /**
     * Every field is a lateinit String, so even amount, expiryDate and the timestamps stay raw
     * text. A missing or null key leaves the field uninitialized, and reading it throws
     * UninitializedPropertyAccessException.
     */
    class IdentificationRequestInfo {

        @SerializedName("P16_0_3_0")
        lateinit var tourokuKbn: String
            private set

        @SerializedName("P16_0_3_1")
        lateinit var merchantId: String
            private set

        @SerializedName("P16_0_3_3")
        lateinit var accountToken: String
            private set

        @SerializedName("P16_0_3_4")
        lateinit var expiryDate: String
            private set

        @SerializedName("P16_0_3_5")
        lateinit var orderNum: String
            private set

        @SerializedName("P16_0_3_6")
        lateinit var amount: String
            private set

        @SerializedName("P16_0_3_7")
        lateinit var taxAndDeliCharge: String
            private set

        @SerializedName("P16_0_3_8")
        lateinit var shopId: String
            private set

        @SerializedName("P16_0_3_9")
        lateinit var backUrl: String
            private set

        @SerializedName("P16_0_3_10")
        lateinit var authenticationInd: String
            private set

        @SerializedName("P16_0_3_11")
        lateinit var threeDSReqAuthMethod: String
            private set

        @SerializedName("P16_0_3_12")
        lateinit var threeDSReqAuthTimestamp: String
            private set

        @SerializedName("P16_0_3_13")
        lateinit var challengeInd: String
            private set

        @SerializedName("P16_0_3_14")
        lateinit var chAccDate: String
            private set

        @SerializedName("P16_0_3_15")
        lateinit var chAccPwChange: String
            private set

        @SerializedName("P16_0_3_16")
        lateinit var chAccPwChangeInd: String
            private set

        @SerializedName("P16_0_3_17")
        lateinit var billAddrPostCode: String
            private set

        @SerializedName("P16_0_3_18")
        lateinit var email: String
            private set

        @SerializedName("P16_0_3_19")
        lateinit var homePhoneCc: String
            private set

        @SerializedName("P16_0_3_20")
        lateinit var homePhoneSubscriber: String
            private set

        @SerializedName("P16_0_3_21")
        lateinit var messageCategory: String
            private set

        @SerializedName("P16_0_3_22")
        lateinit var msgDigest: String
            private set
    }

    /**
     * Eight string fields map keys P16_0_2_0 through P16_0_2_7 in order. As in the other groups,
     * each one throws on read if the server left it out.
     */
    class TakingRequestInfo {

        @SerializedName("P16_0_2_0")
        lateinit var tourokuKbn: String
            private set

        @SerializedName("P16_0_2_1")
        lateinit var merchantId: String
            private set

        @SerializedName("P16_0_2_2")
        lateinit var sendDate: String
            private set

        @SerializedName("P16_0_2_3")
        lateinit var sendTime: String
            private set

        @SerializedName("P16_0_2_4")
        lateinit var cardKbn: String
            private set

        @SerializedName("P16_0_2_5")
        lateinit var backUrl: String
            private set

        @SerializedName("P16_0_2_6")
        lateinit var shopId: String
            private set

        @SerializedName("P16_0_2_7")
        lateinit var msgDigest: String
            private set
    }

    class ValidationRequestInfo {

        @SerializedName("P16_0_4_0")
        lateinit var tourokuKbn: String
            private set

        /**
         * Unlike the String merchantId in the other two groups, this one is an Int. A missing key
         * reads 0, so a zero cannot be told apart from an absent value.
         */
        @SerializedName("P16_0_4_1")
        var merchantId: Int = 0
            private set

        /**
         * Like merchantId, this field reads 0 when P16_0_4_2 is absent. A null JSON value also leaves
         * it at 0 rather than throwing.
         */
        @SerializedName("P16_0_4_2")
        var amount: Int = 0
            private set

        @SerializedName("P16_0_4_3")
        lateinit var backUrl: String
            private set

        @SerializedName("P16_0_4_4")
        lateinit var orderNum: String
            private set

        @SerializedName("P16_0_4_5")
        lateinit var cardPassword: String
            private set

        @SerializedName("P16_0_4_6")
        lateinit var msgDigest: String
            private set
    }
}
