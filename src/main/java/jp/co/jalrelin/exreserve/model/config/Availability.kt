/*
 * Service availability that Gson decodes from the string codes "0" and "1".
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

enum class Availability {
    @SerializedName("0")
    AVAILABLE,

    @SerializedName("1")
    UNAVAILABLE
}
