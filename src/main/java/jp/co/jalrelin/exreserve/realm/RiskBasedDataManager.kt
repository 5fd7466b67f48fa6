/*
 * Declares saving of RiskBasedCookie rows and lookup by member type.
 */
package jp.co.jalrelin.exreserve.realm

import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie

interface RiskBasedDataManager {
    fun saveRiskBasedCookie(data: RiskBasedCookie)
    fun findRiskBasedCookie(type: RiskBasedCookie.MemberType): RiskBasedCookie?
}
