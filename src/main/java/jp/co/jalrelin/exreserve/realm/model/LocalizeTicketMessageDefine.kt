package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

open class LocalizeTicketMessageDefine: RealmObject {
    var ticketCode: String
    var language: String
    var message: String

    companion object {
    }

    constructor() {
        ticketCode = ""
        language = ""
        message = ""
    }
}
