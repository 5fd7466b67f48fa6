/*
 * Builds a serializable detail model for one change-history entry from a
 * ChangeHistoryDetailScreen, reading everything in init and using the Context only for the price
 * format string. The product name comes from a ProductDefine lookup by current language and ticket
 * kind, and prices are stored as preformatted strings. trainInfoList, hasCardInfo and hasPrices
 * are computed on each call from the stored values.
 */
package jp.co.jalrelin.exreserve.viewmodel.history

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.UsageHistoryTransitDetail
import jp.co.jalrelin.exreserve.model.enums.OperationType
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.ProductDefine
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryDetailScreen
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

class ChangeHistoryDetailViewModel(context: Context, screen: ChangeHistoryDetailScreen) :
        Serializable {
    val caption: Caption
    val reservedNumber: String
    private val transitDetails: List<UsageHistoryTransitDetail>
    val cardCompany: String?
    val cardNumber: String?
    val productInfo: ProductInfo
    val operationMessage: LocalizeMessage?
    var price: String? = null
        private set
    var discountedPrice: String? = null
        private set
    val totalPrice: String

    init {
        caption = screen.caption
        reservedNumber = screen.reservedNum
        transitDetails = screen.transitDetails
        cardCompany = screen.cardCompany
        cardNumber = screen.cardNum
        // 商品名は商品定義から取得する
        val productDefine: ProductDefine? = DatabaseManager.findProductDefine(
                LocalizeLanguageManager.getLocalizeLanguage().languageCode, screen.ticketKind)
        productInfo = ProductInfo(
                null, null, screen.departureDate, null, null, screen.departureStation,
                screen.arrivalStation, screen.passenger, if (productDefine != null) productDefine.name else null,
                StringUtil.isNonReservedSeat(screen.ticketKind), screen.businessNumber, null)
        // Only non-purchase operations keep the subtotal message; for PURCHASE it is null.
        operationMessage = if (screen.operationType !== OperationType.PURCHASE) screen.subtotalMessage else null
        // Prices are formatted with Locale.ENGLISH, so number formatting does not depend on the
        // device locale.
        val pattern = context.getString(R.string.price_format)
        val reservedFare = screen.reservedFare
        // price and discountedPrice stay null unless the screen supplies the reserved fare and the
        // refund fee respectively, and hasPrices needs both.
        if (reservedFare != null) {
            price = String.format(Locale.ENGLISH, pattern, reservedFare.basePrice)
        }
        val refundFee = screen.refundFee
        if (refundFee != null) {
            discountedPrice = String.format(Locale.ENGLISH, pattern, refundFee.basePrice)
        }
        totalPrice = String.format(Locale.ENGLISH, pattern,
                screen.price?.basePrice)
    }

    val trainInfoList: List<TrainInfo>
        get() {
            // With more than one transit detail, each gets its 1-based position, e.g. three
            // details become 1, 2 and 3; a lone detail gets -1. The list is rebuilt synchronously
            // with blockingGet on each read.
            return Observable.fromIterable(transitDetails)
                    .map(Function<UsageHistoryTransitDetail, TrainInfo> { transitDetail ->
                        if (transitDetails.size > 1) {
                            TrainInfo(transitDetail, transitDetails.indexOf(transitDetail) + 1)
                        } else {
                            TrainInfo(transitDetail, -1)
                        }
                    })
                    .toList().blockingGet()
        }

    fun hasCardInfo(): Boolean {
        // Both the card company and the card number must be non-null and non-empty, so a blank
        // value on either side hides the pair.
        return cardCompany != null && !cardCompany.isEmpty() && cardNumber != null && !cardNumber.isEmpty()
    }

    fun hasPrices(): Boolean {
        return price != null && discountedPrice != null
    }
}
