/*
 * Lists the four app builds, each read by Gson from a numeric string code, and reports which build
 * is current, whether it is a foreign one, and two flags that are fixed to true.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

/**
 * binaryType
 */
enum class Binary {
    /** 国内iOS */
    @SerializedName("0")
    DOMESTIC_I_OS,

    /** 国内Android */
    @SerializedName("1")
    DOMESTIC_ANDROID,

    /** 訪日iOS */
    @SerializedName("2")
    FOREIGN_I_OS,

    /** 訪日Android */
    @SerializedName("3")
    FOREIGN_ANDROID;

    companion object {

        /**
         * 現在のバイナリを返す
         */
        fun currentBinary(): Binary {
            // The index follows declaration order, so index 3 is FOREIGN_ANDROID.
            return Binary.values()[3]
        }

        /**
         * 訪日バイナリ有無
         */
        fun isForeign(): Boolean {
            return currentBinary() == FOREIGN_ANDROID
        }

        fun isRide(): Boolean {
            return true
        }

        fun isProduct(): Boolean {
            return true
        }
    }
}
