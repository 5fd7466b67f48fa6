/*
 * Keeps ICSpecifiedInfo entries with isNoLabel set, the same test as NoLabelCardPredicate.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo

object TemporaryNoLabelCardPredicate : (ICSpecifiedInfo) -> Boolean {
    override fun invoke(info: ICSpecifiedInfo): Boolean = info.isNoLabel
}
