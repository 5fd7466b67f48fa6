/*
 * Holds one terms entry, a title and its link, with value equality so lists of entries can be
 * compared by content.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class TermsInfo(
    val agreementTitle: String,
    val agreementLinkUrl: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsInfo) return false

        if (agreementTitle != other.agreementTitle) return false
        if (agreementLinkUrl != other.agreementLinkUrl) return false

        return true
    }

    /**
     * Computes title hash times 31 plus link hash, using the same fields that equals compares, so
     * equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = agreementTitle.hashCode()
        result = result * 31 + agreementLinkUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "TermsInfo(agreementTitle=$agreementTitle, agreementLinkUrl=$agreementLinkUrl)"
}
