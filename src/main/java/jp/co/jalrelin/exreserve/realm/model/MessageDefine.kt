/*
 * Realm model for a message definition that findMessageDefine matches by messageId, language and
 * serviceType, carrying up to three text blocks. errorLevel is computed from which blocks are
 * filled, and the companion holds the field names and service-type values the query uses.
 */
package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

/**
 * ローカライズされたエラーメッセージの基本定義情報
 */
open class MessageDefine: RealmObject {
    var messageId: String
    var language: String
    var serviceType: String
    var block1Text: String
    var block2Text: String
    var block3Text: String

    /**
     * 各ブロックの内容からエラーレベルを判定する
     */
    val errorLevel: ErrorLevel
        get() = when {
            // The highest non-empty block decides the level: block3 gives LEVEL_ERROR_2, block2
            // gives LEVEL_ERROR_1, and block1 gives LEVEL_ALERT. Only block1 and block3 filled
            // still gives LEVEL_ERROR_2, and all empty gives LEVEL_UNDEFINED.
            block3Text.isEmpty() -> when {
                block2Text.isEmpty() -> when {
                    block1Text.isEmpty() -> ErrorLevel.LEVEL_UNDEFINED
                    else -> ErrorLevel.LEVEL_ALERT
                }
                else -> ErrorLevel.LEVEL_ERROR_1
            }
            else -> ErrorLevel.LEVEL_ERROR_2
        }

    companion object {
        val languageKey: String = "language"
        val messageIdKey: String = "messageId"
        val serviceTypeKey: String = "serviceType"
        val block1Key: String = "block1"
        val block2Key: String = "block2"
        val block3Key: String = "block3"
        val zeroValue: String = "0"
        val oneValue: String = "1"
        val nineValue: String = "9"
    }

    constructor() {
        messageId = ""
        language = ""
        serviceType = ""
        block1Text = ""
        block2Text = ""
        block3Text = ""
    }
}
