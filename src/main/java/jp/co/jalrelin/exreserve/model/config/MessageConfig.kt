/*
 * Gson model of a versioned message table. It nests as message id, then language type, then
 * service value. The innermost entry holds the message text in three blocks. The annotations map
 * the JSON keys, including the at-prefixed ones, onto these properties.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageConfig(
    @SerializedName("@version")
    val version: String,
    @SerializedName("message_id")
    val messageIds: List<MessageIdConfig>
) {
    @Keep
    data class MessageIdConfig(
        @SerializedName("@id")
        val id: String,
        @SerializedName("language")
        val languageConfigs: List<MessageLanguageConfig>
    ) {
        @Keep
        data class MessageLanguageConfig(
            @SerializedName("@type")
            val type: String,
            @SerializedName("service_type")
            val serviceConfigs: List<MessageServiceConfig>
        ) {
            @Keep
            data class MessageServiceConfig(
                @SerializedName("@value")
                val value: String,
                @SerializedName("block1")
                val block1: String,
                @SerializedName("block2")
                val block2: String,
                @SerializedName("block3")
                val block3: String
            )
        }
    }
}
