/*
 * Keeps saved login IDs for several credential types as one Gson-serialized, AES-encrypted list in
 * UserPreference, plus a saved-ID flag and the last credential type used. getUserAccounts is the
 * single read path: it first folds any legacy per-type ID lists into that entry, then decrypts it
 * into a UserAccounts capped by a size read from resources. saveLogin and updateSavedUserId read
 * through it, change the list and write it back via saveAccounts. Crypto failures are logged and
 * become null, which callers treat as no data.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scottyab.aescrypt.AESCrypt

import java.security.GeneralSecurityException

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.LoginUserData
import jp.co.jalrelin.exreserve.model.SaveAccount
import jp.co.jalrelin.exreserve.model.UserAccounts
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.preference.UserPreference

import timber.log.Timber

class UserAccountManager(
    context: Context,
    private val preference: UserPreference
) {

    private val maxIdSize: Int = context.resources.getInteger(R.integer.max_id_size_of_login_credential_type)
    /**
     * Interprets the stored Int as a CredentialType ordinal, the form setLastLoginCredentialType
     * writes; an out-of-range value throws.
     */
    fun getLastLoginCredentialType(): CredentialType {
        return CredentialType.values()[preference.lastLoginCredentialType()]
    }

    fun getUserAccounts(): UserAccounts {
        val expressIDJson = preference.expressIDJson()
        val jwestIDJson = preference.jwestIDJson()
        val smartEXIDJson = preference.smartEXIDJson()
        // Migration deletes each legacy entry it processes, so later calls skip it once those
        // entries are gone.
        if (expressIDJson.isNotEmpty() || jwestIDJson.isNotEmpty() || smartEXIDJson.isNotEmpty()) {
            migrateLegacySaveIds()
        }

        val saveIdJson = preference.saveIdJson()
        var accounts: MutableList<SaveAccount> = mutableListOf()
        if (saveIdJson.isNotEmpty()) {
            decryptSaveAccountList(saveIdJson)?.let { accounts = it.toMutableList() }
        }
        return UserAccounts(accounts, maxIdSize)
    }

    fun isSavedID(): Boolean = preference.isSavedID()

    private fun migrateLegacySaveIds() {
        val legacyAccounts = mutableListOf<SaveAccount>()
        val expressIDJson = preference.expressIDJson()
        val jwestIDJson = preference.jwestIDJson()
        val smartEXIDJson = preference.smartEXIDJson()
        val lastLoginCredentialType = preference.lastLoginCredentialType()
        // Legacy stored type codes of the last login
        val lastCredentialType = when (lastLoginCredentialType) {
            2 -> CredentialType.J_WEST
            3 -> CredentialType.SMART_EX
            else -> CredentialType.EXPRESS_RESERVE
        }
        listOf(
            CredentialType.EXPRESS_RESERVE to expressIDJson,
            CredentialType.J_WEST to jwestIDJson,
            CredentialType.SMART_EX to smartEXIDJson
        )
            // Accounts of the last used type come first
            .sortedBy { it.first != lastCredentialType }
            .filter { it.second.isNotEmpty() }
            .forEach { (credentialType, json) ->
                decryptIdList(json)
                    ?.filterNotNull()
                    ?.forEach { userId ->
                        legacyAccounts.add(SaveAccount(credentialType, userId))
                    }
                // The legacy entry is removed even when its list failed to decrypt, so such IDs
                // are dropped rather than retried.
                when (credentialType) {
                    CredentialType.EXPRESS_RESERVE -> preference.remove("expressIDJson")
                    CredentialType.J_WEST -> preference.remove("jwestIDJson")
                    CredentialType.SMART_EX -> preference.remove("smartEXIDJson")
                    else -> Unit
                }
            }
        // The migrated list replaces any existing saveIdJson content; if encryption fails nothing
        // is written.
        encryptSaveAccounts(legacyAccounts)?.let {
            preference.saveIdJson(it)
        }
    }

    private fun saveAccounts(accounts: UserAccounts) {
        encryptSaveAccounts(accounts.getAccounts())?.let { encrypted ->
            preference.saveIdJson(encrypted)
        }
    }

    private fun setSavedID(id: Boolean) {
        preference.isSavedID(id)
    }

    fun setLastLoginCredentialType(credentialType: CredentialType) {
        preference.lastLoginCredentialType(credentialType.ordinal)
    }

    /**
     * Loading first runs any pending migration; autoLogin both chooses add or remove and becomes
     * the saved-ID flag.
     */
    fun saveLogin(credentialType: CredentialType, data: LoginUserData) {
        val accounts = getUserAccounts()
        if (data.autoLogin) {
            accounts.addAccount(credentialType, data.userID)
        } else {
            accounts.removeAccount(credentialType, data.userID)
        }
        saveAccounts(accounts)
        setSavedID(data.autoLogin)
        setLastLoginCredentialType(credentialType)
    }

    fun updateSavedUserId(credentialType: CredentialType, userId: String, prevId: String?) {
        // Proceeds only for J_WEST, with both IDs non-empty, the saved-ID flag on and prevId
        // already saved; otherwise the call does nothing.
        if (credentialType != CredentialType.J_WEST || userId.isEmpty() || prevId.isNullOrEmpty() || !isSavedID() ||
            !getUserAccounts().containsAccount(credentialType, prevId)
        ) {
            return
        }
        val accounts = getUserAccounts()
        accounts.addAccount(credentialType, userId, prevId)
        saveAccounts(accounts)
    }

    private fun encryptSaveAccounts(accounts: List<SaveAccount>): String? {
        return Gson().toJson(accounts).let { encrypt(KEY_AES_CRYPTO, it) }
    }

    private fun decryptSaveAccountList(json: String): List<SaveAccount>? {
        return Gson().fromJson(decrypt(KEY_AES_CRYPTO, json), object : TypeToken<List<SaveAccount>>() {}.type)
    }

    private fun decryptIdList(json: String): List<String>? {
        return Gson().fromJson(decrypt(KEY_AES_CRYPTO, json), object : TypeToken<List<String>>() {}.type)
    }

    /**
     * Null or empty input skips AESCrypt; both that case and a logged GeneralSecurityException
     * return null, which Gson.fromJson passes on as a null list.
     */
    private fun decrypt(key: String, value: String?): String? {
        try {
            return if (value != null && value.isNotEmpty()) {
                AESCrypt.decrypt(key, value)
            } else {
                null
            }
        } catch (ex: GeneralSecurityException) {
            Timber.e(ex, UserAccountManager::class.java.simpleName)
        }
        return null
    }

    private fun encrypt(key: String, value: String): String? {
        try {
            return AESCrypt.encrypt(key, value)
        } catch (ex: GeneralSecurityException) {
            Timber.e(ex, UserAccountManager::class.java.simpleName)
        }
        return null
    }

    companion object {
        /**
         * The same key serves both the legacy and current lists, so changing it stops existing
         * stored data from decrypting to its former content.
         */
        private const val KEY_AES_CRYPTO = "AES_PASSWORD_PLACEHOLDER"
    }
}
