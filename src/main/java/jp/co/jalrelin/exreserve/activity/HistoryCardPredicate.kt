/*
 * Predicate that keeps ICSpecifiedInfo entries whose isHistory flag is true.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo

object HistoryCardPredicate : (ICSpecifiedInfo) -> Boolean {
    override fun invoke(info: ICSpecifiedInfo): Boolean = info.isHistory
}
