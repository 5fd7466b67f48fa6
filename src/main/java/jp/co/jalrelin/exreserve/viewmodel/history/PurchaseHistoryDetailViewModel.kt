/*
 * Serializable model for a purchase-history detail, built in two ways. The primary constructor
 * keeps only a reserved number and a list of details, leaving every other field at its default.
 * The secondary constructor takes one HistoryDetail, passes an empty list and copies that detail's
 * fields. hasMultipleDetails therefore reflects only the list form, while isDetailAvailable and
 * trainInfoList rely on fields that only the secondary constructor fills.
 */
package jp.co.jalrelin.exreserve.viewmodel.history

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.ReceiptTransitDetail
import jp.co.jalrelin.exreserve.model.enums.ReceiptDispType
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

class PurchaseHistoryDetailViewModel(reservedNumber: String,
                                     historyDetailList: List<HistoryDetail>,
                                     detailFlag: Boolean) :
        Serializable {
    val historyDetails: List<HistoryDetail>
    /**
     * Stays HIDDEN unless the secondary constructor copies the detail's receiptDispType.
     */
    var dispType: ReceiptDispType =
            ReceiptDispType.HIDDEN
        private set
    private var receiptTransitDetails: List<ReceiptTransitDetail> = emptyList()
    val reservedNumber: String
    var operationMessage: LocalizeMessage? = null
        private set
    var personalCardNumber: String? = null
        private set
    var useType: UseTypeCode? =
            null
        private set
    var date: Date? = null
        private set
    var departureStation: StationCode? =
            null
        private set
    var arrivalStation: StationCode? =
            null
        private set
    private var displayDate: String? = null
    /**
     * Set only by the secondary constructor; reading it on an instance made by the primary
     * constructor throws UninitializedPropertyAccessException.
     */
    lateinit var price: Price
    var creditCardCompany: String? = null
        private set
    var creditCardNumber: String? = null
        private set
    var comment: String? = null
        private set
    var count: Int = 0
        private set
    val isDetailFlag: Boolean = detailFlag
    private var detailDate: String? = null

    init {
        historyDetails = historyDetailList
        this.reservedNumber = reservedNumber
    }

    /**
     * Runs after the primary constructor's init, so the fields assigned here overwrite the
     * defaults; the empty list makes hasMultipleDetails return false.
     */
    constructor(historyDetail: HistoryDetail, detailFlag: Boolean) : this(historyDetail.reservedNumber,
            emptyList(), detailFlag) {
        operationMessage = historyDetail.message
        personalCardNumber = historyDetail.personalCardNumber
        detailDate = historyDetail.detailDate
        useType = historyDetail.useType
        date = historyDetail.date
        departureStation = historyDetail.fromStation
        arrivalStation = historyDetail.toStation
        dispType = historyDetail.receiptDispType
        displayDate = historyDetail.displayDate
        price = historyDetail.price
        creditCardCompany = historyDetail.creditCardCompany
        creditCardNumber = historyDetail.creditCardNumber
        comment = historyDetail.note
        receiptTransitDetails = historyDetail.receiptTransitDetailList
        count = historyDetail.count
    }

    val trainInfoList: List<TrainInfo>
        get() {
            // With no receipt transit details this returns an empty list without building an
            // Observable; otherwise each detail maps to one TrainInfo in order, collected
            // synchronously.
            if (receiptTransitDetails.isEmpty()) {
                return emptyList()
            } else {
                return Observable.fromIterable(receiptTransitDetails)
                        .map(Function<ReceiptTransitDetail, TrainInfo> { transitDetail -> TrainInfo(transitDetail) })
                        .toList().blockingGet()
            }
        }

    /**
     * A non-empty personal card number or a date is enough on its own. Without either, both
     * stations must be present.
     */
    fun isDetailAvailable(): Boolean {
        if (!personalCardNumber.isNullOrEmpty()) {
            return true
        }

        if (date != null) {
            return true
        }

        return (departureStation != null) && (arrivalStation != null)
    }

    fun hasMultipleDetails(): Boolean {
        // True for two or more details, e.g. sizes 0 and 1 give false.
        return historyDetails.size >= 2
    }
}
