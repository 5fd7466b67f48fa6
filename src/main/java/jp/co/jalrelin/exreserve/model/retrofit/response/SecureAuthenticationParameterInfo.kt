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
     * values read-only for callers. A missing P16_0_0 leaves value0 null, not zero.
     */
    @SerializedName("P16_0_0")
    var value0: Int? = null
        private set

    /**
     * lateinit means the field is unset until Gson fills it. Reading value1 when P16_0_1 was
     * missing throws UninitializedPropertyAccessException instead of returning null.
     */
    @SerializedName("P16_0_1")
    lateinit var value1: String
        private set

    @SerializedName("P16_0_2")
    var takingRequestInfo: TakingRequestInfo? = null
        private set

    @SerializedName("P16_0_3")
    var identificationRequestInfo: IdentificationRequestInfo? = null
        private set

    @SerializedName("P16_0_4")
    var validationRequestInfo: ValidationRequestInfo? = null
        private set

    /**
     * The keys jump from P16_0_3_1 to P16_0_3_3, so a P16_0_3_2 entry in the response is ignored.
     * Every field is lateinit, and reading one whose key was missing throws.
     */
    class IdentificationRequestInfo {

        @SerializedName("P16_0_3_0")
        lateinit var value0: String
            private set

        @SerializedName("P16_0_3_1")
        lateinit var value1: String
            private set

        @SerializedName("P16_0_3_3")
        lateinit var value3: String
            private set

        @SerializedName("P16_0_3_4")
        lateinit var value4: String
            private set

        @SerializedName("P16_0_3_5")
        lateinit var value5: String
            private set

        @SerializedName("P16_0_3_6")
        lateinit var value6: String
            private set

        @SerializedName("P16_0_3_7")
        lateinit var value7: String
            private set

        @SerializedName("P16_0_3_8")
        lateinit var value8: String
            private set

        @SerializedName("P16_0_3_9")
        lateinit var value9: String
            private set

        @SerializedName("P16_0_3_10")
        lateinit var value10: String
            private set

        @SerializedName("P16_0_3_11")
        lateinit var value11: String
            private set

        @SerializedName("P16_0_3_12")
        lateinit var value12: String
            private set

        @SerializedName("P16_0_3_13")
        lateinit var value13: String
            private set

        @SerializedName("P16_0_3_14")
        lateinit var value14: String
            private set

        @SerializedName("P16_0_3_15")
        lateinit var value15: String
            private set

        @SerializedName("P16_0_3_16")
        lateinit var value16: String
            private set

        @SerializedName("P16_0_3_17")
        lateinit var value17: String
            private set

        @SerializedName("P16_0_3_18")
        lateinit var value18: String
            private set

        @SerializedName("P16_0_3_19")
        lateinit var value19: String
            private set

        @SerializedName("P16_0_3_20")
        lateinit var value20: String
            private set

        @SerializedName("P16_0_3_21")
        lateinit var value21: String
            private set

        @SerializedName("P16_0_3_22")
        lateinit var value22: String
            private set
    }

    /**
     * This class maps P16_0_2_0 through P16_0_2_7 with no gaps. All fields are lateinit Strings,
     * so read one only after checking that the server sent its key.
     */
    class TakingRequestInfo {

        @SerializedName("P16_0_2_0")
        lateinit var value0: String
            private set

        @SerializedName("P16_0_2_1")
        lateinit var value1: String
            private set

        @SerializedName("P16_0_2_2")
        lateinit var value2: String
            private set

        @SerializedName("P16_0_2_3")
        lateinit var value3: String
            private set

        @SerializedName("P16_0_2_4")
        lateinit var value4: String
            private set

        @SerializedName("P16_0_2_5")
        lateinit var value5: String
            private set

        @SerializedName("P16_0_2_6")
        lateinit var value6: String
            private set

        @SerializedName("P16_0_2_7")
        lateinit var value7: String
            private set
    }

    class ValidationRequestInfo {

        @SerializedName("P16_0_4_0")
        lateinit var value0: String
            private set

        /**
         * A primitive Int with default 0 can't tell a missing P16_0_4_1 from a real zero. The
         * lateinit fields in this class throw instead.
         */
        @SerializedName("P16_0_4_1")
        var value1: Int = 0
            private set

        /**
         * Like value1, this field reads 0 when P16_0_4_2 is absent. A null JSON value also leaves
         * it at 0 rather than throwing.
         */
        @SerializedName("P16_0_4_2")
        var value2: Int = 0
            private set

        @SerializedName("P16_0_4_3")
        lateinit var value3: String
            private set

        @SerializedName("P16_0_4_4")
        lateinit var value4: String
            private set

        @SerializedName("P16_0_4_5")
        lateinit var value5: String
            private set

        @SerializedName("P16_0_4_6")
        lateinit var value6: String
            private set
    }
}
