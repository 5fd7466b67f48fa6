/*
 * Version text read by Gson from the "$" key, with an optional environment from the "@environment"
 * key.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TextFileVersion(
    @SerializedName("@environment")
    val environmentType: EnvironmentType?,
    @SerializedName("$")
    val version: String)
