/*
 * Keeps RiskBasedCookie rows in the default Realm; a save replaces the row that the lookup finds
 * for the same member type.
 */
package jp.co.jalrelin.exreserve.realm

import io.realm.Realm
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie

class RiskBasedDataManagerImpl : RiskBasedDataManager {

    override fun saveRiskBasedCookie(data: RiskBasedCookie) {

        // Cookies with an empty value or key are dropped without opening Realm.
        if (data.cookieValue.isEmpty() || data.cookieKey.isEmpty()) {
            return
        }

        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            // The old row is found and deleted inside the open transaction, so the delete and the
            // insert commit together.
            val cookie = this.findRiskBasedCookie(data.memberType)
            cookie?.deleteFromRealm()
            realm.insert(data)
            realm.commitTransaction()
            realm.close()
        } catch (e: Exception) {
            realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    override fun findRiskBasedCookie(type: RiskBasedCookie.MemberType): RiskBasedCookie? {
        val realm = Realm.getDefaultInstance()
        // Matches memberTypeValue against the enum's code; null when no row has it.
        return realm
            .where(RiskBasedCookie::class.java)
            .equalTo("memberTypeValue", type.code)
            .findFirst()
    }
}
