/*
 * When Gson reads this enum, the JSON strings "0" and "1" select the two services.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Service {
    @SerializedName("0")
    EXPRESS,
    @SerializedName("1")
    SMART_EX,
}
