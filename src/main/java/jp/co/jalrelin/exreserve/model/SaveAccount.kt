/*
 * Serializable saved-account record: credential type, id, and an optional tenDigitsJWestId
 * defaulting to null.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.enums.CredentialType

data class SaveAccount(
        val credentialType: CredentialType,
        val id: String,
        val tenDigitsJWestId: String? = null
): Serializable
