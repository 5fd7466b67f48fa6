/*
 * Stores and reads Realm data: the user's saved custom searches, kept in sortIndex order, and the
 * message and product definitions, which are replaced as a whole from a given list. Each public
 * method opens the default Realm itself. loadSearches returns searches sorted by sortIndex
 * ascending, and every method that reorders searches relies on that order. saveEditedSearches
 * first deletes stored searches that no edit matches and renumbers the edits in one transaction,
 * then calls renumberSearches, which runs its own transaction to close any gaps. The lookups
 * return the first matching row, or null when none matches.
 */
package jp.co.jalrelin.exreserve.realm.legacy

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.realm.model.MessageDefine
import jp.co.jalrelin.exreserve.realm.model.ProductDefine

object DatabaseManager {
    /**
     * Sets each stored search's sortIndex to its position in ascending order, so stored indexes 0,
     * 2 and 5 become 0, 1 and 2.
     */
    private fun renumberSearches() {
        val realm = Realm.getDefaultInstance()
        val searches = loadSearches()
        realm.beginTransaction()
        searches.forEachIndexed { index, customSearch ->
            customSearch.sortIndex = index
            realm.copyToRealm(customSearch)
        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Must run inside the caller's open transaction, because deleteFromRealm and the sortIndex
     * writes need one.
     */
    private fun applyEdits(deletes: List<CustomSearch>, edits: List<CustomSearch>, realm: Realm) {
        // Delete searches missing from the edited list
        deletes.forEach {
            it.deleteFromRealm()
        }

        // Setting all sort indexes to match the saved list
        edits.forEachIndexed { index, customSearch ->
            customSearch.sortIndex = index
        }
    }

    /**
     * Results are sorted by sortIndex ascending; insertSearch and renumberSearches depend on this
     * order.
     */
    fun loadSearches(): RealmResults<CustomSearch> {
        return Realm.getDefaultInstance().where(CustomSearch::class.java)
            .sort("sortIndex", Sort.ASCENDING)
            .findAll()
    }

    /**
     * Narrows to messageId and language first, then returns the first row whose serviceType is "1"
     * when isLastMinute is true or "0" when it is false, or else "9"; no sort is applied, so when
     * both kinds exist the result follows the order of the results.
     */
    fun findMessageDefine(
            language: String,
            messageId: String,
            isLastMinute: Boolean): MessageDefine? {
        // Matches the requested service type, or the "9" entry
        return Realm.getDefaultInstance().where(MessageDefine::class.java)
                .equalTo(MessageDefine.messageIdKey, messageId)
                .equalTo(MessageDefine.languageKey, language)
                .findAll().where()
                .equalTo(MessageDefine.serviceTypeKey,
                        if (isLastMinute) MessageDefine.oneValue else MessageDefine.zeroValue).or()
                .equalTo(MessageDefine.serviceTypeKey, MessageDefine.nineValue).findFirst()
    }

    fun findProductDefine(language: String, ticketCode: String): ProductDefine? {
        // The product code is the first two characters of ticketCode, so "AB123" looks up code
        // "AB"; a ticketCode shorter than two characters throws here.
        val code = ticketCode.substring(0, 2)
        return Realm.getDefaultInstance().where(ProductDefine::class.java).equalTo(ProductDefine.codeKey, code)
                .equalTo(ProductDefine.languageKey, language).findFirst()
    }

    /**
     * Every existing index moves up by one, so 0 and 1 become 1 and 2, which leaves 0 free; the
     * new search keeps the sortIndex it was given. Any exception returns false.
     */
    fun insertSearch(customSearch: CustomSearch): Boolean {
        val realm = Realm.getDefaultInstance()

        return try {
            val list = loadSearches()

            // Shift the sort index of every existing search by one
            realm.beginTransaction()

            for (entry in list) {
                entry.sortIndex = entry.sortIndex + 1
                realm.copyToRealm(entry)
            }

            realm.copyToRealm(customSearch)
            realm.commitTransaction()
            realm.close()

            true

        } catch (exception: Exception) {
            // Rolls back the shifted indexes so a failed insert leaves the stored order unchanged.
            realm.cancelTransaction()
            exception.printStackTrace()

            false
        }
    }
    /**
     * Edits find their stored originals by sortIndex: with stored searches 0, 1 and 2 and edits
     * carrying 0 and 2, search 1 is deleted. The deletes must be collected before applyEdits
     * overwrites the edits' indexes.
     */
    fun saveEditedSearches(edits: List<CustomSearch>) {
        // Collect items to delete

        val deletes = loadSearches().toMutableList().filter { search: CustomSearch ->
            edits.none { edit ->
                edit.sortIndex == search.sortIndex
            }
        }

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realmInstance ->
            applyEdits(deletes, edits, realmInstance)
        }
        realm.close()
        // Runs after the edit transaction has committed and closed, in a separate transaction.
        renumberSearches()
    }

    /**
     * Deletes every MessageDefine and inserts the list in a single transaction, so on failure the
     * previous rows stay in place; an empty list leaves none.
     */
    fun saveMessageDefines(list: List<MessageDefine>): Boolean {
        val realm = Realm.getDefaultInstance()

        return try {
            realm.beginTransaction()

            realm.delete(MessageDefine::class.java)

            for (entry in list) {
                realm.insertOrUpdate(entry)
            }

            realm.commitTransaction()
            realm.close()

            true

        } catch (exception: Exception) {
            realm.cancelTransaction()
            exception.printStackTrace()

            false
        }
    }

    /**
     * Uses the same delete-then-insert replacement as saveMessageDefines, but for ProductDefine.
     */
    fun saveProductDefines(list: List<ProductDefine>): Boolean {
        val realm = Realm.getDefaultInstance()

        return try {
            realm.beginTransaction()

            realm.delete(ProductDefine::class.java)

            for (entry in list) {
                realm.insertOrUpdate(entry)
            }

            realm.commitTransaction()
            realm.close()

            true

        } catch (exception: Exception) {
            realm.cancelTransaction()
            exception.printStackTrace()

            false
        }
    }
}
