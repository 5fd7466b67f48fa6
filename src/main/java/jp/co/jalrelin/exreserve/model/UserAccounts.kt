/*
 * Keeps saved login accounts in a list ordered newest first and capped at maxAccounts, matching
 * entries by credential type and id. Adding an account that is already stored moves it to the
 * front instead of duplicating it, and lookups read a copy of the list.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.enums.CredentialType

class UserAccounts (private val userList: MutableList<SaveAccount>, private val maxAccounts: Int): Serializable {

    private fun addFirstAccount(account: SaveAccount) {
        userList.add(0, account)
    }

    /**
     * With maxAccounts 3 and [A, B, C], adding D drops C and gives [D, A, B]; re-adding B removes
     * it first, leaves two entries and gives [B, A, C]. A null or empty loginId selects the
     * two-argument SaveAccount.
     */
    fun addAccount(credentialType: CredentialType, userID: String, loginId: String? = null) {
        val account = if (loginId.isNullOrEmpty()) {
            SaveAccount(credentialType, userID)
        } else {
            SaveAccount(credentialType, loginId, userID)
        }
        // drop an existing entry for the same account, and the oldest one when the list is full
        if (userList.isNotEmpty()) {
            if (containsAccount(account.credentialType, account.id)) {
                userList.removeAt(userList.indexOfFirst {
                    it.credentialType == account.credentialType && it.id == account.id
                })
            }

            if (userList.size == maxAccounts) {
                userList.removeAt(userList.lastIndex)
            }
        }

        addFirstAccount(account)
    }

    fun findAccountById(id: String): SaveAccount? {
        return getAccounts().firstOrNull {
            // J_WEST accounts are matched on their ten-digit id and all others on id; the first
            // match, the most recent, wins.
            val targetId = if (it.credentialType == CredentialType.J_WEST) it.tenDigitsJWestId else it.id
            id == targetId
        }
    }

    // returns a copy so callers cannot change the stored list
    fun getAccounts(): List<SaveAccount> = userList.toList()

    /**
     * Head of the list, which addAccount keeps as the most recently added account.
     */
    fun getLatestAccount(): SaveAccount? {
        return userList.firstOrNull()
    }

    fun removeAccount(credentialType: CredentialType, userID: String) {
        // Builds a SaveAccount only to get the id used for matching; removes at most one entry and
        // does nothing when none matches.
        val account = SaveAccount(credentialType, userID)
        if (userList.isNotEmpty()) {
            if (containsAccount(account.credentialType, account.id)) {
                userList.removeAt(userList.indexOfFirst {
                    it.credentialType == account.credentialType && it.id == account.id
                })
                return
            }
        }
    }

    fun containsAccount(credentialType: CredentialType, id: String): Boolean {
        return userList.any { it.credentialType == credentialType && it.id == id }
    }

}
