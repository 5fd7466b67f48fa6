/*
 * Models a versioned message list read by Gson, where each message code carries one text per
 * language, and picks the Japanese or English text by its language tag.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

/**
 * ローカライズのバージョンレスポンス
 */
data class LocalizeMessageList(
    /** バージョン */
    @SerializedName("@version")
    val version: String,

    /** message */
    @SerializedName("message")
    val messageList: List<LocalizeMessage>
){
    /**
     * メッセージ
     */
    data class LocalizeMessage(
        /** messageId */
        @SerializedName("@code")
        val messageId: String,

        /** messageList */
        @SerializedName("language")
        val messageList: List<Message>
    ){
        /**
         * @return 日本語メッセージを返す
         */
        fun getJapaneseMessage(): Message {
            // first throws NoSuchElementException when no entry is tagged exactly "Japanese"
            // (case-sensitive). If several entries match, the earliest in list order wins.
            return messageList.first { it.language == "Japanese" }
        }

        /**
         * @return 英語メッセージを返す
         */
        fun getEnglishMessage(): Message {
            // Works the same way for "English" and also throws when no entry has that tag.
            return messageList.first { it.language == "English" }
        }
    }

    /**
     * 言語ごとのメッセージを保持する
     */
    data class Message(
        /** target */
        @SerializedName("@type")
        val language: String,

        /** targetMessage */
        @SerializedName("value")
        val value: String
    )
}
