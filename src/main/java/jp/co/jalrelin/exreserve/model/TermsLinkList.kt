/*
 * Groups terms entries with an optional guide message and compares by content. Two lists are equal
 * when they hold equal entries in the same order and equal messages.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class TermsLinkList(
    val termsLinkList: List<TermsInfo>,
    val termsGuideMessage: LocalizeMessage? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsLinkList) return false
        if (termsLinkList != other.termsLinkList) return false
        if (termsGuideMessage != other.termsGuideMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = termsLinkList.hashCode()
        // A missing guide message adds 0, which stays consistent with equals treating two null
        // messages as equal.
        result = result * 31 + (termsGuideMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TermsLinkList(termsLinkList=$termsLinkList, termsGuideMessage=$termsGuideMessage)"
}
