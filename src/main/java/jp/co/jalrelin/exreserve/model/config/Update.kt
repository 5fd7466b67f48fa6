/*
 * Gson maps JSON "0" to NONE and "9" to FORCE; other strings match no constant.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Update {
    @SerializedName("0")
    NONE,
    @SerializedName("9")
    FORCE,
}
