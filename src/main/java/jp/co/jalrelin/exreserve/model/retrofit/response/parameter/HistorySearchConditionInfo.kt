/*
 * Holds the purchase-history search conditions read from the JSON response: the searchable date
 * range and four pulldown option sets, for the year-month and the day at the start and at the end
 * of the purchase period. Each option list has a separate Int count beside it, and nothing here
 * checks that the two agree. A list comes back null when its key is absent or null.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistorySearchConditionInfo(

        //  購入履歴検索可能始期日
        @SerializedName("P12_0_0")
        val kounyurirekiSearchableDateFrom : String,

        //  購入履歴検索可能終期日
        @SerializedName("P12_0_1")
        val kounyurirekiSearchableDateTo : String,

        // 　年月プルダウン選択肢数(購入区間の対象期間･開始)
        @SerializedName("P12_0_2")
        val kounyurirekiSearchStartYearMonthCount :Int,

        //  年月プルダウン選択肢リスト(購入区間の対象期間･開始)
        @SerializedName("P12_0_3")
        val kounyurirekiSearchStartYearMonthList :List<KounyurirekiSearchStartYearMonthList>?,

        // 日付プルダウン選択肢数(購入区間の対象期間･開始)
        @SerializedName("P12_0_4")
        val kounyurirekiSearchStartDayCount :Int,

        // 日付プルダウン選択肢リスト(購入区間の対象期間･開始)
        @SerializedName("P12_0_5")
        val kounyurirekiSearchStartDayList :List<KounyurirekiSearchStartDayList> ?,

        // 年月プルダウン選択肢数(購入区間の対象期間･終了)
        @SerializedName("P12_0_6")
        val kounyurirekiSearchEndYearMonthCount :Int,

        // 年月プルダウン選択肢リスト(購入区間の対象期間･終了)
        @SerializedName("P12_0_7")
        val kounyurirekiSearchEndYearMonthList :List<KounyurirekiSearchEndYearMonthList>?,

        // 　日付プルダウン選択肢数(購入区間の対象期間･終了)
        @SerializedName("P12_0_8")
        val kounyurirekiSearchEndDayCount :Int,

        //  日付プルダウン選択肢リスト(購入区間の対象期間･終了)
        @SerializedName("P12_0_9")
        val kounyurirekiSearchEndDayList :List<KounyurirekiSearchEndDayList>?
) {

    /**
     * One start year-month option, with the text shown in the pulldown and the Int that the field
     * comment calls the selected year-month. Its keys add one more level to the list's own key, so
     * items of P12_0_3 use P12_0_3_0 and P12_0_3_1.
     */
    @Keep
    class KounyurirekiSearchStartYearMonthList (

            // 年月プルダウン選択肢表示文字列(購入区間の対象期間･開始)
            @SerializedName("P12_0_3_0")
            val kounyurirekiSearchStartYearMonthCodelist :String,

            // 選択年月(購入区間の対象期間･開始)
            @SerializedName("P12_0_3_1")
            val kounyurirekiSearchStartYearMonthSelected :Int
    )

    /**
     * One start day option, built the same way under P12_0_5.
     */
    @Keep
    class KounyurirekiSearchStartDayList (

            //  日付プルダウン選択肢表示文字列(購入区間の対象期間･開始)
            @SerializedName("P12_0_5_0")
            val kounyurirekiSearchStartDayCodelist :String,

            // 選択日付(購入区間の対象期間･開始)
            @SerializedName("P12_0_5_1")
            val kounyurirekiSearchStartDaySelected :Int
    )

    /**
     * One end year-month option, keyed under P12_0_7.
     */
    @Keep
    class KounyurirekiSearchEndYearMonthList (

            // 年月プルダウン選択肢表示文字列(購入区間の対象期間･終了)
            @SerializedName("P12_0_7_0")
            val kounyurirekiSearchEndYearMonthCodelist :String,

            // 選択年月(購入区間の対象期間･終了)
            @SerializedName("P12_0_7_1")
            val kounyurirekiSearchEndYearMonthSelected :Int
    )

    /**
     * One end day option, keyed under P12_0_9, which completes the four option types.
     */
    @Keep
    class KounyurirekiSearchEndDayList (

            // 日付プルダウン選択肢表示文字列(購入区間の対象期間･終了)
            @SerializedName("P12_0_9_0")
            val kounyurirekiSearchEndDayCodelist :String,

            // 選択日付(購入区間の対象期間･終了)
            @SerializedName("P12_0_9_1")
            val kounyurirekiSearchEndDaySelected :Int
    )

}
