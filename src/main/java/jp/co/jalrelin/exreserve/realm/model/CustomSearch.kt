package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

open class CustomSearch: RealmObject {
    // Store a user's custom search query
    var name: String
    var summary: String? = null
    var detail: String? = null
    var active: Boolean = false
    var route: String? = null
    var conditions: String? = null
    var adultCount: Int? = null
    var childCount: Int? = null
    var favorite: Boolean = false
    var shared: Boolean = false
    var notified: Boolean = false
    var reserved: Boolean = false
    var sortIndex: Int = 0 // Sort order of the saved searches

    constructor() {
        name = ""
    }
}
