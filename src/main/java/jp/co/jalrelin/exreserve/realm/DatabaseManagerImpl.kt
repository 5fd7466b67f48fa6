/*
 * Implements DatabaseManager on Realm's default instance, so Database.initialize must have run
 * first. Each save and delete opens one transaction for the whole batch or table. On any exception
 * it cancels that transaction and prints the stack trace instead of rethrowing, so callers get no
 * failure signal. Lookups are a single where/equalTo query returning the first match or null.
 */
package jp.co.jalrelin.exreserve.realm

import io.realm.Realm
import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine
import jp.co.jalrelin.exreserve.realm.model.LocalizeTicketMessageDefine
import jp.co.jalrelin.exreserve.realm.model.ProductDefine

class DatabaseManagerImpl : DatabaseManager {

    override fun saveLocalizeMessages(list: List<LocalizeMessageDefine>) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            // Every item is written inside the same transaction, so one failing item also rolls
            // back the items written before it.
            for (model in list) {
                realm.insertOrUpdate(model)
            }
            realm.commitTransaction()
            realm.close()
        } catch (e: Exception) {
            realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    override fun deleteLocalizeTicketMessages() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            // Removes every LocalizeTicketMessageDefine row at once; the class stays in the
            // schema.
            realm.delete(LocalizeTicketMessageDefine::class.java)
            realm.commitTransaction()
            realm.close()
        } catch (e: Exception) {
            realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    override fun findLocalizeMessage(messageId: String): LocalizeMessageDefine? {
        val realm = Realm.getDefaultInstance()
        // Exact match on the messageId field; findFirst gives null when no row matches.
        return realm.where(LocalizeMessageDefine::class.java)
            .equalTo("messageId", messageId)
            .findFirst()
    }

    override fun saveLocalizeTicketMessages(list: List<LocalizeTicketMessageDefine>) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            for (model in list) {
                realm.insertOrUpdate(model)
            }
            realm.commitTransaction()
            realm.close()
        } catch (e: Exception) {
            realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    override fun findLocalizeTicketMessage(messageId: String): LocalizeTicketMessageDefine? {
        val realm = Realm.getDefaultInstance()
        return realm.where(LocalizeTicketMessageDefine::class.java)
            .equalTo("messageId", messageId)
            .findFirst()
    }

    override fun findProduct(language: String, ticketCode: String): ProductDefine? {
        // Only the first two characters of the ticket code are matched, e.g. "AB123" is looked up
        // as "AB"; a code shorter than two characters throws StringIndexOutOfBoundsException
        // before Realm is opened.
        val code = ticketCode.substring(0, 2)
        val realm = Realm.getDefaultInstance()
        return realm.where(ProductDefine::class.java)
            .equalTo(ProductDefine.codeKey, code)
            .equalTo(ProductDefine.languageKey, language)
            .findFirst()
    }

    override fun deleteLocalizeMessages() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            realm.delete(LocalizeMessageDefine::class.java)
            realm.commitTransaction()
            realm.close()
        } catch (e: Exception) {
            realm.cancelTransaction()
            e.printStackTrace()
        }
    }
}
