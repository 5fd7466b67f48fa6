/*
 * Pairs a search id with an editable CustomSearch, comparing and hashing on both.
 */
package jp.co.jalrelin.exreserve.model

import jp.co.jalrelin.exreserve.realm.model.CustomSearch

/**
 * hashCode depends on the mutable customSearch, so don't reassign it while this object is a key in
 * a hashed collection.
 */
class CustomSearchEdit(val searchId : Long, var customSearch : CustomSearch){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomSearchEdit) return false
        if (searchId != other.searchId) return false
        return customSearch == other.customSearch
    }

    override fun hashCode(): Int {
        return searchId.hashCode() * 31 + customSearch.hashCode()
    }

    override fun toString(): String {
        return "CustomSearchEdit(id=$searchId, customSearch=$customSearch)"
    }


}
