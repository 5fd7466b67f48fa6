package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

open class LocalizeMessageDefine: RealmObject {
    var messageId: String
    var language: String
    var message: String

    companion object {
    }

    constructor() {
        messageId = ""
        language = ""
        message = ""
    }
}
