/*
 * Describes the shape of a purchase history response so that Gson can turn its JSON into objects.
 * Three nested classes form a tree: the top level holds the search range, counts, subtotal and
 * messages, plus a list of history entries, and each entry holds card and fare data plus its own
 * list of receipt rows. Every property is bound to a coded JSON key by @SerializedName. Renaming a
 * Kotlin property therefore does not affect parsing, but changing a key string breaks the mapping
 * for that field.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Top level of the response, where key P13_0_10 holds the list of entries and each entry's keys
 * extend that prefix. listCnt and purchaseHistoryCount are kept exactly as sent, and nothing here
 * checks them against the list's real size. subtotal and purchaseHistoryInfoList are nullable, so
 * callers must handle a missing amount or a missing list.
 */
class PurchaseHistoryInfo(
    /**
     * 購入履歴通過タイプフラグ
     */
    @SerializedName("P13_0_0")
    val purchaseHistoryTypeFlg: Int,

    /**
     * 検索開始年月日
     */
    @SerializedName("P13_0_1")
    val searchStartYearMonthDay: String,

    /**
     * 検索終了年月日
     */
    @SerializedName("P13_0_2")
    val searchEndYearMonthDay: String,

    /**
     * リスト件数
     */
    @SerializedName("P13_0_3")
    val listCnt: Int,

    /**
     * 小計金額
     */
    @SerializedName("P13_0_4")
    val subtotal: Int?,

    /**
     * 0件メッセージ
     */
    @SerializedName("P13_0_5")
    val zeroMessage: String,

    /**
     * 購入履歴リスト件数超過フラグ
     */
    @SerializedName("P13_0_6")
    val buyhistoryListCntOverFlg: Int,

    /**
     * 購入履歴リスト件数超過メッセージ
     */
    @SerializedName("P13_0_7")
    val buyhistoryListCntOverDisp: String,

    /**
     * ファミリーカード連携済みフラグ
     */
    @SerializedName("P13_0_8")
    val familyCardFlg: Int,

    /**
     * 購入履歴数
     */
    @SerializedName("P13_0_9")
    val purchaseHistoryCount: Int,

    /**
     * 購入履歴詳細
     */
    @SerializedName("P13_0_10")
    val purchaseHistoryInfoList: List<PurchaseHistoryInfoList>?
) {
    /**
     * One history entry, whose keys take the form P13_0_10_n. Gson matches fields by key and not
     * by their order here, so declaring receiptIndexNumber first while it uses suffix 19 changes
     * nothing. amountFare is the only nullable field in an entry. The code does not tie
     * receiptInfoCount to the size of receiptInfoList.
     */
    class PurchaseHistoryInfoList(

        /**
         * 受領一覧標準項目番号
         */
        @SerializedName("P13_0_10_19")
        val receiptIndexNumber: Int,

        /**
         * 署名用ユーザ区分
         */
        @SerializedName("P13_0_10_0")
        val userFlgS: String,

        /**
         * 署名用カード会社
         */
        @SerializedName("P13_0_10_1")
        val cardCorpS: String,

        /**
         * 署名用カード番号
         */
        @SerializedName("P13_0_10_2")
        val cardNumberS: String,

        /**
         * 予約購入番号
         */
        @SerializedName("P13_0_10_3")
        val reservedNum: String,

        /**
         * 明細日
         */
        @SerializedName("P13_0_10_4")
        val detailDate: String,

        /**
         * 署名用利用区分名
         */
        @SerializedName("P13_0_10_5")
        val useTypeNameS: Int,

        /**
         * 署名用利用日
         */
        @SerializedName("P13_0_10_6")
        val useDate: String,

        /**
         * 署名用料金
         */
        @SerializedName("P13_0_10_7")
        val useFare: Int,

        /**
         * 領収書出力可能フラグ
         */
        @SerializedName("P13_0_10_8")
        val webReceiptTargetFlg: Int,

        /**
         * 車番
         */
        @SerializedName("P13_0_10_9")
        val serialNo: String,

        /**
         * 領収書在来タイトル
         */
        @SerializedName("P13_0_10_10")
        val receiptExTitle: String,

        /**
         * 利用年月
         */
        @SerializedName("P13_0_10_11")
        val displayDate: String,

        /**
         * カード会社
         */
        @SerializedName("P13_0_10_12")
        val cardCorp: String,

        /**
         * カード番号・認証番号
         */
        @SerializedName("P13_0_10_13")
        val cardNo: String,

        /**
         * 料金
         */
        @SerializedName("P13_0_10_14")
        val amountFare: Int?,

        /**
         * 見出し文字列
         */
        @SerializedName("P13_0_10_15")
        val creditLabel: String,

        /**
         * 受領一覧項目数
         */
        @SerializedName("P13_0_10_16")
        val receiptInfoCount: Int,

        /**
         * 受領一覧詳細情報
         */
        @SerializedName("P13_0_10_17")
        val receiptInfoList: List<ReceiptInfoList>,

        /**
         * 受領一覧会社名
         */
        @SerializedName("P13_0_10_18")
        val companyName: String
    ) {

        /**
         * One receipt row. A key such as P13_0_10_17_3 reads as entry field 17 (the receipt list),
         * sub-field 3 (the train number). The train number and the fare are nullable Int, so a row
         * without them gives null there. Station, class and train codes and all dates stay as the
         * strings sent.
         */
        class ReceiptInfoList(
            /**
             * 受領一覧標準項目_乗車発車日
             */
            @SerializedName("P13_0_10_17_0")
            val receiptInfoDepDate: String,

            /**
             * 受領一覧標準項目_等級コード
             */
            @SerializedName("P13_0_10_17_1")
            val receiptInfoTicketClassCode: String,

            /**
             * 受領一覧標準項目_列車コード
             */
            @SerializedName("P13_0_10_17_2")
            val receiptInfoTicketTrainCode: String,

            /**
             * 受領一覧標準項目_列車番号
             */
            @SerializedName("P13_0_10_17_3")
            val receiptInfoTicketTrainNo: Int?,

            /**
             * 受領一覧標準項目_乗車駅コード
             */
            @SerializedName("P13_0_10_17_4")
            val receiptInfoDepStCode: String,

            /**
             * 受領一覧標準項目_降車駅コード
             */
            @SerializedName("P13_0_10_17_5")
            val receiptInfoArvStCode: String,

            /**
             * 受領一覧標準項目_予約購入日時
             */
            @SerializedName("P13_0_10_17_6")
            val receiptInfoReservedPurchaseDate: String,

            /**
             * 受領一覧標準項目_乗車券金額
             */
            @SerializedName("P13_0_10_17_7")
            val receiptInfoTrainFare: Int?,

            /**
             * 受領一覧標準項目_券種コード
             */
            @SerializedName("P13_0_10_17_8")
            val receiptInfoTicketTypeS: String
            ) {
        }
    }
}
