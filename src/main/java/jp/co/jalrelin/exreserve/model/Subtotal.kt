/*
 * Builds fare breakdowns from reservation response data in one of two serializable shapes. One is
 * a plain booking with adult and child subtotals and a total. The other is a changed booking that
 * holds the old and new breakdowns side by side, plus a refund price. The companion factories read
 * response fields, return null when required fares are missing, and wrap each fare with its
 * passenger count in a SubtotalPrice subtype. Callers branch on the sealed subtype to choose which
 * breakdown to show.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ReservedDetailInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TotalInformation

sealed class Subtotal : Serializable {

    companion object {

        /**
         * Returns null unless both unit prices and the subtotal are present; the passenger counts
         * are used as they are.
         */
        fun fromSearchConditions(info: ReservedDetailInformation.WayInfo.SearchConditionList): Reserve? =
            if (
                info.originalTicketUnitPriceAdult != null &&
                info.originalTicketUnitPriceChild != null &&
                info.originalTicketSubtotal != null
            ) {
                Reserve(
                    adultSubtotal = SubtotalPrice.Adult(
                        Price(info.originalTicketUnitPriceAdult) to
                            info.originalTicketGoAdultCnt
                    ),
                    childSubtotal = SubtotalPrice.Child(
                        Price(info.originalTicketUnitPriceChild) to
                            info.originalTicketGoChildCnt
                    ),
                    totalPrice = Price(info.originalTicketSubtotal)
                )
            } else {
                null
            }

        /**
         * isRidingOver picks the shape: true builds a ChangedReserve from both lists, while false
         * builds a Reserve from the newer list alone and ignores oldInformation.
         */
        fun fromPriceLists(
            isRidingOver: Boolean,
            newerInformation: TotalInformation.PriceNewList.PriceList,
            oldInformation: TotalInformation.PriceOldList.PriceList?
        ): Subtotal? =
            if (isRidingOver) {
                // When isRidingOver is true the old list is required, and a null here throws
                // IllegalArgumentException instead of returning null.
                val oldInformationChecked = requireNotNull(oldInformation)
                // A missing fare on either side makes the whole result null, so there is never a
                // partial breakdown.
                if (
                    newerInformation.wayFare != null &&
                    oldInformationChecked.wayFare != null &&
                    newerInformation.adultFare != null &&
                    newerInformation.childFare != null &&
                    oldInformationChecked.adultFare != null &&
                    oldInformationChecked.childFare != null
                ) {
                    ChangedReserve(
                        oldAdultSubtotal = SubtotalPrice.Adult(
                            Price(oldInformationChecked.adultFare) to
                                oldInformationChecked.adultNum
                        ),
                        oldChildSubtotal = SubtotalPrice.Child(
                            Price(oldInformationChecked.childFare) to
                                oldInformationChecked.childNum
                        ),
                        oldTotalPrice = Price(oldInformationChecked.wayFare),
                        newerAdultSubtotal = SubtotalPrice.Adult(
                            Price(newerInformation.adultFare) to
                                newerInformation.adultNum
                        ),
                        newerChildSubtotal = SubtotalPrice.Child(
                            Price(newerInformation.childFare) to
                                newerInformation.childNum
                        ),
                        refundPrice = Price(oldInformationChecked.cancelFee),
                        newerTotalPrice = Price(newerInformation.wayFare)
                    )
                } else {
                    null
                }
            } else {
                // In this branch missing fares do not give null: the newer list must carry adult,
                // child and way fares, or the !! operators throw NullPointerException.
                Reserve(
                    adultSubtotal = SubtotalPrice.Adult(
                        Price(newerInformation.adultFare!!) to
                            newerInformation.adultNum
                    ),
                    childSubtotal = SubtotalPrice.Child(
                        Price(newerInformation.childFare!!) to
                            newerInformation.childNum
                    ),
                    totalPrice = Price(newerInformation.wayFare!!)
                )
            }
    }

    /**
     * Single breakdown; totalPrice is stored as given and is not summed from the two subtotals.
     */
    class Reserve(
        val adultSubtotal: SubtotalPrice.Adult,
        val childSubtotal: SubtotalPrice.Child,
        val totalPrice: Price
    ) : Subtotal()

    /**
     * Before-and-after breakdown; the old and newer values come from separate price lists and are
     * not derived from each other.
     */
    class ChangedReserve(
        val oldAdultSubtotal: SubtotalPrice.Adult,
        val oldChildSubtotal: SubtotalPrice.Child,
        val oldTotalPrice: Price,
        val newerAdultSubtotal: SubtotalPrice.Adult,
        val newerChildSubtotal: SubtotalPrice.Child,
        val refundPrice: Price,
        val newerTotalPrice: Price
    ) : Subtotal()
}
