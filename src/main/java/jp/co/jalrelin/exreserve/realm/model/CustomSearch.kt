package jp.co.jalrelin.exreserve.realm.model

import io.realm.RealmObject

/**
 * A saved search. DatabaseManager keeps sortIndex numbered 0 to n-1 in display order.
 */
open class CustomSearch: RealmObject {
    // Store a user's custom search query
    var name: String
    var summary: String? = null
    var detail: String? = null
    var isActive: Boolean = false
    var route: String? = null
    var conditions: String? = null
    var adultCount: Int? = null
    var childCount: Int? = null
    var isFavorite: Boolean = false
    var isShared: Boolean = false
    var isNotified: Boolean = false
    var isReserved: Boolean = false
    var sortIndex: Int = 0 // Sort order of the saved searches

    /**
     * Realm needs a no-argument constructor, and name starts empty.
     */
    constructor() {
        name = ""
    }
}
