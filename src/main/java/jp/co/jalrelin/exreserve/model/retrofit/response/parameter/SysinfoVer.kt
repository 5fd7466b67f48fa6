/*
 * Holds the version numbers returned for the app version check as a major and minor pair.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * アプリバージョンチェック用クラス
 */
data class SysinfoVer (
    @SerializedName("S01_0_0")
    val verListNo: Int,
    @SerializedName("S01_0_1")
    val verList: VerList
) {
    /**
     * Bound as a single object, not an array, while verListNo arrives beside it as a separate Int.
     */
    class VerList(
        @SerializedName("S01_0_1_0")
        val majorVerNo: Int,
        @SerializedName("S01_0_1_1")
        val minorVerNo: Int
    )
}
