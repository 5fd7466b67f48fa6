/*
 * Realm model holding a messageId with jpMessage and enMessage texts, all set to empty strings by
 * the no-argument constructor.
 */
package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

open class LocalizeMessageDefine: RealmObject {
    var messageId: String
    var jpMessage: String
    var enMessage: String

    companion object {
    }

    constructor() {
        messageId = ""
        jpMessage = ""
        enMessage = ""
    }
}
