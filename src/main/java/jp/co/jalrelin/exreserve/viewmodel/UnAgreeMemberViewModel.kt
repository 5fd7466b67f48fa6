/*
 * Holds the terms link list read from an UnAgreeMemberScreen at construction, in Serializable
 * form.
 */
package jp.co.jalrelin.exreserve.viewmodel

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen

class UnAgreeMemberViewModel(screen: UnAgreeMemberScreen): Serializable {
    val terms: TermsLinkList = screen.termsLinkList
}
