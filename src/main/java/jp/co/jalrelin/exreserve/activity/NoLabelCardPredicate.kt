/*
 * Predicate that keeps ICSpecifiedInfo entries whose isNoLabel flag is true.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo

object NoLabelCardPredicate : (ICSpecifiedInfo) -> Boolean {
    override fun invoke(info: ICSpecifiedInfo): Boolean = info.isNoLabel
}
