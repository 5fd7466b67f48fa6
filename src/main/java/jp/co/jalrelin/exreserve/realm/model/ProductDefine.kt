/*
 * Realm model for a product definition that findProductDefine looks up by code and language; every
 * field starts null, and the companion holds the field names used in queries.
 */
package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

open class ProductDefine: RealmObject {
    var code: String? = null
    var language: String? = null
    var name: String? = null
    var description: String? = null

    companion object {
        val codeKey: String = "code"
        val languageKey: String = "language"
        val nameKey: String = "name"
        val descriptionKey: String = "description"
    }

    constructor()
}
