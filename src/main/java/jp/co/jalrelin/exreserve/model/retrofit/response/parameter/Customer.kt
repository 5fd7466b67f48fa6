/*
 * Maps the customer section of a response through Gson, keyed by each field's SerializedName, with
 * nested classes for list entries that each pair a value with a selected flag. The extension
 * properties at the end read only ninshoKbnList, turning each entry's ninshoKbn code into a
 * ConfirmNumberNoticeType through fromCode and using ninshoKbnEelectedFlg to pick a default or
 * decide hiding. All three treat a missing ninshoKbnList like an empty one.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType

/**
 * Gson binds fields by SerializedName key, not by position, so keys out of numeric order, such as
 * P01_0_28 placed after P01_0_13, still map to the right property.
 */
class Customer(
    @SerializedName("P01_0_0")
    val userNameKana: String?,
    @SerializedName("P01_0_1")
    val userNameKanji: String?,
    @SerializedName("P01_0_2")
    val userId: String?,
    @SerializedName("P01_0_3")
    val modelName: String?,
    @SerializedName("P01_0_4")
    val icCardDispFlg: Int?,
    @SerializedName("P01_0_5")
    val icCardDisp: String?,
    @SerializedName("P01_0_6")
    val suicaCardDispFlg: Int?,
    @SerializedName("P01_0_7")
    val suicaCardDisp: String?,
    @SerializedName("P01_0_8")
    val birthDay: String?,
    @SerializedName("P01_0_9")
    val noAcknowledgementMailDisp: String,
    @SerializedName("P01_0_10")
    val informationMailDisplayFlg: String,
    @SerializedName("P01_0_11")
    val informationMailFlgDisp: String?,
    @SerializedName("P01_0_12")
    val informationMailTokaiFlgDisp: String,
    @SerializedName("P01_0_13")
    val informationMailSanyoFlgDisp: String?,
    @SerializedName("P01_0_28")
    val informationMailKyushuFlgDisp: String?,
    @SerializedName("P01_0_14")
    val brandName: String,
    @SerializedName("P01_0_15")
    val creditCardNumber: String,
    @SerializedName("P01_0_16")
    val expirationDate: String,

    @SerializedName("P01_0_17")
    val _3dsecure: String,
    @SerializedName("P01_0_18")
    val icCardPattern: String,
    @SerializedName("P01_0_19")
    val icCardNumber: String,
    @SerializedName("P01_0_20")
    val comCreditCompany: String?,
    @SerializedName("P01_0_21")
    val defaultIcDispFlg: Int,
    @SerializedName("P01_0_22")
    val defaultIcSelectedFlg: Int,

    @SerializedName("P01_0_23")
    val icCardInputFlg: Int = 1,

    @SerializedName("P01_0_24")
    val ninshoFlg: Int,

    @SerializedName("P01_0_29")
    val ninshoKbnNum: Int,
    @SerializedName("P01_0_25")
    val ninshoKbnList: List<NinshoKbnListInfo>? = null,

    /**
     * 九州被災者区分
     */
    @SerializedName("P01_0_26")
    val kyushuAgreementFlg: Int,
    /**
     * 九州被災者同意日
     */
    @SerializedName("P01_0_27")
    val kyushuAgreementDay: String,
    @SerializedName("P01_0_30")
    val westAgreementFlg: Int?,
    @SerializedName("P01_0_31")
    val westAgreementDay: String,

    /**
     * 性別リスト
     */
    @SerializedName("P01_0_32")
    val genderList: List<GenderList>,

    /**
     * 新幹線最寄駅表示フラグ
     */
    @SerializedName("P01_0_45")
    val nearestShinkansenDispFlg: Int,
    /**
     * 新幹線最寄駅リスト
     */
    @SerializedName("P01_0_33")
    val nearestShinkansenList: List<NearestShinkansenList>,

    /**
     * レコメンド表示フラグ
     */
    @SerializedName("P01_0_44")
    val recommendCheckFlg: Int?,

    /**
     *  初期選択状態
     */
    @SerializedName("P01_0_34")
    val recommendDispCheck: Int?,

    /**
     * 郵便番号
     */
    @SerializedName("P01_0_35")
    val postCode: String,

    /**
     * 居住地・都道府県(利用者居住地・都道府県)
     */
    @SerializedName("P01_0_41")
    val addressState: String,
    /**
     * 居住地・市区町村(利用者居住地・市区町村)
     */
    @SerializedName("P01_0_42")
    val addressCity: String,
    /**
     * 居住地・住所以降(利用者居住地・住所以降)
     */
    @SerializedName("P01_0_43")
    val addressLine: String,

    /**
     * プッシュ通知希望初期選択状態
     */
    @SerializedName("P01_0_37")
    val pushReceiveCheck: Int?,
    /**
     * SMS通知希望初期選択状態
     */
    @SerializedName("P01_0_38")
    val smsReceiveCheck: Int?,

    /**
     * プッシュ通知最低遅延時間リスト
     */
    @SerializedName("P01_0_39")
    val minDelayList: List<MinDelayList>,

    /**
     * 通知タイミングリスト
     */
    @SerializedName("P01_0_40")
    val noticeTimingList: List<NoticeTimingList>,

    /**
     * 利用者情報入力フォーム表示フラグ
     */
    @SerializedName("P01_0_46")
    val userInfoFormDispFlg: Int,


    ) {
    // Entry of ninshoKbnList; ninshoKbn is the code given to ConfirmNumberNoticeType.fromCode, and
    // flag values 1 and 2 both count as selected, with 2 also driving
    // isHideDefaltConfirmNumberNotice.
    class NinshoKbnListInfo(
        @SerializedName("P01_0_25_0")
        val ninshoKbn: String,
        @SerializedName("P01_0_25_1")
        val ninshoKbnEelectedFlg: Int,
    ) {

    }

    class GenderList(

        /**
         * 1:男、2:女、3:無回答
         */
        @SerializedName("P01_0_32_0")
        val gender: Int,

        /**
         * 性別選択という画面のプルダウンに表示する性別の初期選択状態
         *
         * これが1となっている性別の項目が初期表示される
         */
        @SerializedName("P01_0_32_1")
        val genderSelected: Int,
    ) {

    }

    // Shares GenderList's shape of a value paired with an integer selected flag, as do the two
    // classes below.
    class NearestShinkansenList(
        @SerializedName("P01_0_33_0")
        val nearestStCoodList: String,
        @SerializedName("P01_0_33_1")
        val nearestStSelected: Int,
    ) {

    }

    // Entry of minDelayList, pairing a minimum delay time string with its selected flag.
    class MinDelayList(
        @SerializedName("P01_0_39_0")
        val minDelayTime: String,
        @SerializedName("P01_0_39_1")
        val minDelaySelected: Int,
    ) {

    }

    // Entry of noticeTimingList, pairing a notice timing string with its selected flag.
    class NoticeTimingList(
        @SerializedName("P01_0_40_0")
        val noticeTiming: String,
        @SerializedName("P01_0_40_1")
        val noticeTimingSelected: Int,
    ) {

    }
}

/**
 * The first entry in list order with selected flag 1 or 2; NONE when no entry is selected.
 */
val Customer.defaultSelectConfirmNumberNotice: ConfirmNumberNoticeType
    get() {
        // A null list skips the loop entirely and falls through to NONE.
        ninshoKbnList?.forEach {
            // Example: flags [0, 2, 1] pick the second entry, because 2 counts as selected just
            // like 1 and the earliest match wins.
            if (it.ninshoKbnEelectedFlg == 1 || it.ninshoKbnEelectedFlg == 2) {
                // forEach is inline, so this return leaves the getter itself at the first match
                // instead of continuing the loop.
                return ConfirmNumberNoticeType.fromCode(it.ninshoKbn)
            }
        }
        // Reached when the list is null, empty, or has no entry flagged 1 or 2.
        return ConfirmNumberNoticeType.NONE
    }

/**
 * Maps every entry regardless of its flag, keeping list order and duplicates; a null list gives an
 * empty list rather than null.
 */
val Customer.confirmNumberNoticeList: List<ConfirmNumberNoticeType>
    get() = ninshoKbnList?.map { ConfirmNumberNoticeType.fromCode(it.ninshoKbn) } ?: emptyList()

/**
 * True once any entry has flag 2; flag 1 alone does not count, and a null or empty list gives
 * false. Example: flags [1, 0] give false while defaultSelectConfirmNumberNotice still returns the
 * first entry.
 */
val Customer.isHideDefaltConfirmNumberNotice: Boolean
    get() = ninshoKbnList?.any { it.ninshoKbnEelectedFlg == 2 } ?: false
