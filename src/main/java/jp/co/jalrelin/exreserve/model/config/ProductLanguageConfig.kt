/*
 * One language's product name and explanation, read by Gson. It is valid only when all three
 * fields are non-null, which ProductTicketConfig checks for each entry.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductLanguageConfig(
    @SerializedName("@type")
    val language: String?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("explanation")
    val explanation: String?
) {
    internal fun isValid(): Boolean = language != null && productName != null && explanation != null
}
