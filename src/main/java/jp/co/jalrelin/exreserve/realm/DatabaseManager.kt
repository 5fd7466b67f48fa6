/*
 * Declares the storage operations for localized messages, localized ticket messages and product
 * definitions: bulk save and bulk delete for the two message tables, and single-row lookups by
 * message id or by language and ticket code. DatabaseManagerImpl backs them with the default
 * Realm.
 */
package jp.co.jalrelin.exreserve.realm

import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine
import jp.co.jalrelin.exreserve.realm.model.LocalizeTicketMessageDefine
import jp.co.jalrelin.exreserve.realm.model.ProductDefine

/**
 * Realmを使う
 */
interface DatabaseManager {

    /**
     * LocalizeMessageDefineのバルクINSERT
     */
    fun saveLocalizeMessages(list: List<LocalizeMessageDefine>)

    /**
     * LocalizeTicketMessageDefineのバルクDELETE
     */
    fun deleteLocalizeTicketMessages()

    /**
     * LocalizeMessageDefineの検索
     */
    fun findLocalizeMessage(messageId: String): LocalizeMessageDefine?

    /**
     * LocalizeTicketMessageDefineのバルクINSERT
     */
    fun saveLocalizeTicketMessages(list: List<LocalizeTicketMessageDefine>)
    /**
     * LocalizeTicketMessageDefine lookup by messageId, returning the matching row or null.
     */
    fun findLocalizeTicketMessage(messageId: String): LocalizeTicketMessageDefine?

    /**
     * ProductDefineの検索
     */
    fun findProduct(language: String, ticketCode: String): ProductDefine?

    /**
     * LocalizeMessageDefineのバルクDELETE
     */
    fun deleteLocalizeMessages()
}
