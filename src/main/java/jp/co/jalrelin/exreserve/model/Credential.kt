/*
 * Groups a credential type with an identifier and password; not Serializable.
 */
package jp.co.jalrelin.exreserve.model

import jp.co.jalrelin.exreserve.model.enums.CredentialType

class Credential(val type: CredentialType, val identifier: String, val password: String)
