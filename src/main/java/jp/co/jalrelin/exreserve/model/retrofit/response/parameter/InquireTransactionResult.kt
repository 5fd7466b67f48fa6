/*
 * Maps the JSON body of a transaction inquiry reply onto Kotlin objects, using Gson's
 * SerializedName so that each opaque key such as Y02_0_8 fills the property named in its
 * annotation. Gson matches by key, not by constructor position, so the order of parameters here
 * does not follow the key numbering and may be changed freely. The top level holds messages,
 * flags, an optional SearchConditionList and an optional list of SearchList rows. Each SearchList
 * row carries up to three train legs in parallel field groups (go1st, go2nd, go3rd) and adds
 * helper methods that turn raw flag codes into booleans or a DelayTrainFlag. The two small nested
 * list classes are shared by all three legs, and their alternate key names make that sharing work.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag

/**
 * 取引照会結果
 *
 */
class InquireTransactionResult(
    /**
     * 検索条件情報一覧
     */
    @SerializedName("Y02_0_0")
    internal val searchConditionList: SearchConditionList?,

    /**
     * 検索件数
     */
    @SerializedName("Y02_0_1")
    internal val searchNum: Int,
    /**
     * 検索一覧
     */
    @SerializedName("Y02_0_2")
    internal val searchList: List<SearchList>?,
    /**
     * ０件検索時案内文言
     */
    @SerializedName("Y02_0_3")
    internal val zeroSearchGuideWord: String,

    /**
     * 遅延案内メッセージ2
     */
    @SerializedName("Y02_0_9")
    internal val delayGuideMessage2: String,

    /**
     * 予定メッセージ
     */
    @SerializedName("Y02_0_11")
    internal val scheduledMessage: String,

    /**
     * 遅延案内メッセージ
     */
    @SerializedName("Y02_0_8")
    internal val delayGuideMessage: String,

    /**
     * 発車済みメッセージ
     */
    @SerializedName("Y02_0_12")
    internal val departedMessage: String,

    /**
     * 遅延案内メッセージ2(Q)
     */
    @SerializedName("Y02_0_13")
    internal val delayGuideMessage2Q: String,

    /**
     * 予定メッセージ(Q)
     */
    @SerializedName("Y02_0_14")
    internal val scheduledMessageQ: String,

    /**
     * 遅延案内メッセージ(Q)
     */
    @SerializedName("Y02_0_15")
    internal val delayGuideMessageQ: String,

    /**
     * 発車済みメッセージ(Q)
     */
    @SerializedName("Y02_0_16")
    internal val departedMessageQ: String,
    /**
     * 遅延案内メッセージ2(P)
     */
    @SerializedName("Y02_0_17")
    internal val delayGuideMessage2P: String,

    /**
     * 予定メッセージ(P)
     */
    @SerializedName("Y02_0_18")
    internal val scheduledMessageP: String,

    /**
     * 遅延案内メッセージ(P)
     */
    @SerializedName("Y02_0_19")
    internal val delayGuideMessageP: String,

    /**
     * 発車済みメッセージ(P)
     */
    @SerializedName("Y02_0_20")
    internal val departedMessageP: String,

    /**
     * 後時刻フラグ
     */
    @SerializedName("Y02_0_4")
    internal val afterTimeFlg: Int,

    /**
     * 前時刻フラグ
     */
    @SerializedName("Y02_0_5")
    internal val beforeTimeFlg: Int,

    /**
     * 出張番号表示フラグ
     */
    @SerializedName("Y02_0_7")
    internal val businessTripNoDisplayFlg: Int?,

    /**
     * 出張番号
     */
    @SerializedName("Y02_0_6")
    internal val businessTripNo: String,

    /*
    * 手荷物案内文言
    */
    @SerializedName("Y02_0_25")
    internal val baggageCheck: String,

    /**
     * 運休情報表示フラグ
     */
    @SerializedName("Y02_0_21")
    internal val suspentionDispFlg: Int,
    /**
     * 運休情報URL
     */
    @SerializedName("Y02_0_22")
    internal val suspentionUrl: String?,

    /**
     * 予約案内文言
     */
    @SerializedName("Y02_0_23")
    internal val reservationGuideMessage: String,

    /**
     * 取消ボタン表示フラグ
     */
    @SerializedName("Y02_0_24")
    internal val cancelBtnDisplayFlg: Int,

    ) {
    /**
     * 検索条件情報一覧
     */
    class SearchConditionList(
        /**
         * 予約一覧数
         */
        @SerializedName("Y02_0_0_0")
        internal val reservedListNum: Int?,

        /**
         * 予約番号
         */
        @SerializedName("Y02_0_0_1")
        internal val reservedNum: String?,

        /**
         * 発券フラグ
         */
        @SerializedName("Y02_0_0_2")
        internal val issueFlg: String?,

        /**
         * 初回予約日
         */
        @SerializedName("Y02_0_0_3")
        internal val firstReservedDay: String?,

        /**
         * 券名
         */
        @SerializedName("Y02_0_0_4")
        internal val ticketName: String?,

        /**
         * 元券コード
         */
        @SerializedName("Y02_0_0_5")
        internal val originalTicketCd: String?,

        /**
         * 出発日付
         */
        @SerializedName("Y02_0_0_6")
        internal val depDate: String,

        /**
         * 検索時刻
         */
        @SerializedName("Y02_0_0_7")
        internal val searchTime: String,

        /**
         * 出発/到着フラグ
         */
        @SerializedName("Y02_0_0_8")
        internal val depArvFlg: Int,

        /**
         * 乗車駅コード
         */
        @SerializedName("Y02_0_0_9")
        internal val depStCode: String,

        /**
         * 降車駅コード
         */
        @SerializedName("Y02_0_0_10")
        internal val arvStCode: String,

        /**
         * 大人の人数
         */
        @SerializedName("Y02_0_0_11")
        internal val adultNum: Int,

        /**
         * 子供の人数
         */
        @SerializedName("Y02_0_0_12")
        internal val childNum: Int,

        /**
         * 出発日変更フラグ
         */
        @SerializedName("Y02_0_0_13")
        internal val depDateChangeFlg: Int?,

        /**
         * 乗車駅変更フラグ
         */
        @SerializedName("Y02_0_0_14")
        internal val depStChangeFlg: Int?,

        /**
         * 降車駅変更フラグ
         */
        @SerializedName("Y02_0_0_15")
        internal val arvStChangeFlg: Int?,

        /**
         * 大人の人数の変更フラグ
         */
        @SerializedName("Y02_0_0_16")
        internal val adultNumChangeFlg: Int?,

        /**
         * 子供の人数の変更フラグ
         */
        @SerializedName("Y02_0_0_17")
        internal val childNumChangeFlg: Int?,
        ){

    }

    /**
     * 検索一覧
     */
    class SearchList(
        /*
        行き列車数
         */
        @SerializedName("Y02_0_2_0")
        internal val goTrainNum: Int,
        /*
        行き１本目_乗車駅コード
        */
        @SerializedName("Y02_0_2_1")
        internal val go1stDepStCode: String,

        /*
        行き１本目_降車駅コード
         */
        @SerializedName("Y02_0_2_2")
        internal val go1stArvStCode: String,

        /*
        行き１本目_始発駅コード
         */
        @SerializedName("Y02_0_2_47")
        internal val go1stFirstStCode: String,

        /*
        行き１本目_終着駅コード
         */
        @SerializedName("Y02_0_2_48")
        internal val go1stLastStCode: String,

        /*
        行き１本目_列車コード
         */
        @SerializedName("Y02_0_2_3")
        internal val go1stTrainCode: String,

        /*
        行き１本目_列車番号
         */
        @SerializedName("Y02_0_2_4")
        internal val go1stTrainNum: Int,

        /*
        行き１本目_レールスターフラグ
         */
        @SerializedName("Y02_0_2_5")
        internal val go1stRailstarFlg: Int,

        /*
        行き１本目_乗車時刻
         */
        @SerializedName("Y02_0_2_6")
        internal val go1stDepTime: String,

        /*
        行き１本目_降車時刻
         */
        @SerializedName("Y02_0_2_7")
        internal val go1stArvTime: String,

        /*
        行き１本目_乗車駅注意表示フラグ
         */
        @SerializedName("Y02_0_2_63")
        internal val depAttentionDispFlg1: Int?,

        /*
        行き１本目_降車駅注意表示フラグ
         */
        @SerializedName("Y02_0_2_64")
        internal val arvAttentionDispFlg1: Int?,

        /*
        行き１本目_遅延フラグ
         */
        @SerializedName("Y02_0_2_32")
        internal val go1stDelayFlg: String?,

        /*
        行き１本目_予測出発時刻
         */
        @SerializedName("Y02_0_2_33")
        internal val go1stPredictionDepTime: String?,

        /*
        行き１本目_予測到着時刻
         */
        @SerializedName("Y02_0_2_34")
        internal val go1stPredictionArvTime: String?,

        /*
        行き１本目_発車時刻未定文言
         */
        @SerializedName("Y02_0_2_44")
        internal val go1stUndecideDepTime: String?,

        /*
        行き１本目_当日編成
         */
        @SerializedName("Y02_0_2_70")
        internal val go1stFormationToday: Int?,

        /*
        行き１本目_編成
         */
        @SerializedName("Y02_0_2_8")
        internal val go1stFormation: Int?,

        /*
        行き１本目_設備区分
         */
        @SerializedName("Y02_0_2_9")
        internal val go1stEquipmentClass: Int?,

        /*
        行き１本目_グリーン車空席状況
         */
        @SerializedName("Y02_0_2_49")
        internal val go1stEasyStateGreen: String?,

        /*
        行き１本目_指定席空席状況
         */
        @SerializedName("Y02_0_2_50")
        internal val go1stEasyStateReservedSeat: String?,

        /*
        行き１本目_自由席表示フラグ
         */
        @SerializedName("Y02_0_2_51")
        internal val go1stFreeDispFlg: Int?,

        /*
        1本目の設備種別数
         */
        @SerializedName("Y02_0_2_73")
        internal val go1stEquipTypeNum: Int,

        /*
        1本目の設備種別一覧
         */
        @SerializedName("Y02_0_2_74")
        internal val go1stEquipTypeList: List<GoEquipTypeList>,

        /*
        1本目の編成設備数
         */
        @SerializedName("Y02_0_2_75")
        internal val go1stFormationEquipmentNum: Int?,

        /*
        1本目の編成設備一覧
         */
        @SerializedName("Y02_0_2_76")
        internal val go1stFormationEquipmentList: List<GoFormationEquipmentList>,

        /*
        1本目の区間枠設定フラグ
         */
        @SerializedName("Y02_0_2_85")
        internal val train1IntervalFrameSettingFlg: Int?,

        /*
        行き２本目_乗車駅コード
        */
        @SerializedName("Y02_0_2_10")
        internal val go2ndDepStCode: String,

        /*
        行き２本目_降車駅コード
         */
        @SerializedName("Y02_0_2_11")
        internal val go2ndArvStCode: String,
        /*
        行き２本目_始発駅コード
         */
        @SerializedName("Y02_0_2_52")
        internal val go2ndFirstStCode: String,

        /*
        行き２本目_終着駅コード
         */
        @SerializedName("Y02_0_2_53")
        internal val go2ndLastStCode: String,

        /*
        行き２本目_列車コード
         */
        @SerializedName("Y02_0_2_12")
        internal val go2ndTrainCode: String,

        /*
        行き２本目_列車番号
         */
        @SerializedName("Y02_0_2_13")
        internal val go2ndTrainNum: Int?,

        /*
        行き２本目_レールスターフラグ
        */
        @SerializedName("Y02_0_2_14")
        internal val go2ndRailstarFlg: Int?,

        /*
        行き２本目_乗車時刻
         */
        @SerializedName("Y02_0_2_15")
        internal val go2ndDepTime: String,

        /*
        行き２本目_降車時刻
         */
        @SerializedName("Y02_0_2_16")
        internal val go2ndArvTime: String,

        /*
        行き２本目_乗車駅注意表示フラグ
        */
        @SerializedName("Y02_0_2_65")
        internal val depAttentionDispFlg2: Int?,

        /*
        行き２本目_降車駅注意表示フラグ
        */
        @SerializedName("Y02_0_2_66")
        internal val arvAttentionDispFlg2: String?,

        /*
        行き２本目_遅延フラグ
         */
        @SerializedName("Y02_0_2_35")
        internal val go2ndDelayFlg: String?,

        /*
        行き２本目_予測出発時刻
         */
        @SerializedName("Y02_0_2_36")
        internal val go2ndPredictionDepTime: String?,

        /*
        行き２本目_予測到着時刻
         */
        @SerializedName("Y02_0_2_37")
        internal val go2ndPredictionArvTime: String?,

        /*
        行き２本目_発車時刻未定文言
         */
        @SerializedName("Y02_0_2_45")
        internal val go2ndUndecideDepTime: String?,

        /*
        行き２本目_当日編成
         */
        @SerializedName("Y02_0_2_71")
        internal val go2ndFormationToday: Int?,

        /*
        行き２本目_編成
         */
        @SerializedName("Y02_0_2_17")
        internal val go2ndFormation: Int?,

        /*
        行き２本目_設備区分
         */
        @SerializedName("Y02_0_2_18")
        internal val go2ndEquipmentClass: Int?,

        /*
        行き２本目_グリーン車空席状況
         */
        @SerializedName("Y02_0_2_54")
        internal val go2ndEasyStateGreen: String?,

        /*
        行き２本目_指定席空席状況
         */
        @SerializedName("Y02_0_2_55")
        internal val go2ndEasyStateReservedSeat: String?,

        /*
        行き２本目_自由席表示フラグ
         */
        @SerializedName("Y02_0_2_56")
        internal val go2ndFreeDispFlg: Int?,
        /*
         2本目の設備種別数
         */
        @SerializedName("Y02_0_2_77")
        internal val go2ndEquipTypeNum: Int?,

        /*
         2本目の設備種別一覧
        */
        @SerializedName("Y02_0_2_78")
        internal val go2ndEquipTypeList: List<GoEquipTypeList>,

        /*
        2本目の編成設備数
        */
        @SerializedName("Y02_0_2_79")
        internal val go2ndFormationEquipmentNum: Int?,

        /*
        2本目の編成設備一覧
        */
        @SerializedName("Y02_0_2_80")
        internal val go2ndFormationEquipmentList: List<GoFormationEquipmentList>,

        /*
        2本目の区間枠設定フラグ
        */
        @SerializedName("Y02_0_2_86")
        internal val train2IntervalFrameSettingFlg: Int?,

        /*
        行き３本目_乗車駅コード
         */
        @SerializedName("Y02_0_2_19")
        internal val  go3rdDepStCode: String,

        /*
        行き３本目_降車駅コード
         */
        @SerializedName("Y02_0_2_20")
        internal val go3rdArvStCode: String,
        /*
        行き３本目_始発駅コード
         */
        @SerializedName("Y02_0_2_57")
        internal val go3rdFirstStCode: String,

        /*
        行き３本目_終着駅コード
         */
        @SerializedName("Y02_0_2_58")
        internal val go3rdLastStCode: String,

        /*
        行き３本目_列車コード
         */
        @SerializedName("Y02_0_2_21")
        internal val go3rdTrainCode: String,

        /*
        行き３本目_列車番号
         */
        @SerializedName("Y02_0_2_22")
        internal val go3rdTrainNum: Int?,

        /*
        行き３本目_レールスターフラグ
         */
        @SerializedName("Y02_0_2_23")
        internal val go3rdRailstarFlg: Int?,

        /*
        行き３本目_乗車時刻
         */
        @SerializedName("Y02_0_2_24")
        internal val go3rdDepTime: String,

        /*
        行き３本目_降車時刻
         */
        @SerializedName("Y02_0_2_25")
        internal val go3rdArvTime: String,

        /*
        行き３本目_乗車駅注意表示フラグ
         */
        @SerializedName("Y02_0_2_67")
        internal val depAttentionDispFlg3: Int?,

        /*
        行き３本目_降車駅注意表示フラグ
         */
        @SerializedName("Y02_0_2_68")
        internal val arvAttentionDispFlg3: Int?,

        /*
        行き３本目_遅延フラグ
         */
        @SerializedName("Y02_0_2_38")
        internal val go3rdDelayFlg: String?,

        /*
        行き３本目_予測出発時刻
         */
        @SerializedName("Y02_0_2_39")
        internal val go3rdPredictionDepTime: String?,

        /*
        行き３本目_予測到着時刻
         */
        @SerializedName("Y02_0_2_40")
        internal val go3rdPredictionArvTime: String?,

        /*
        行き３本目_発車時刻未定文言
         */
        @SerializedName("Y02_0_2_46")
        internal val go3rdUndecideDepTime: String?,

        /*
        行き３本目_当日編成
         */
        @SerializedName("Y02_0_2_72")
        internal val go3rdFormationToday: Int?,

        /*
        行き３本目_編成
        */
        @SerializedName("Y02_0_2_26")
        internal val go3rdFormation: Int?,

        /*
        行き３本目_設備区分
         */
        @SerializedName("Y02_0_2_27")
        internal val go3rdEquipmentClass: Int?,

        /*
        行き３本目_グリーン車空席状況
         */
        @SerializedName("Y02_0_2_59")
        internal val go3rdEasyStateGreen: String?,

        /*
        行き３本目_指定席空席状況
         */
        @SerializedName("Y02_0_2_60")
        internal val go3rdEasyStateReservedSeat: String?,

        /*
        行き３本目_自由席表示フラグ
         */
        @SerializedName("Y02_0_2_61")
        internal val go3rdFreeDispFlg: Int?,

        /*
        3本目の設備種別数
         */
        @SerializedName("Y02_0_2_81")
        internal val go3rdEquipTypeNum: Int?,

        /*
        3本目の設備種別一覧
         */
        @SerializedName("Y02_0_2_82")
        internal val go3rdEquipTypeList: List<GoEquipTypeList>,

        /*
        3本目の編成設備数
         */
        @SerializedName("Y02_0_2_83")
        internal val go3rdFormationEquipmentNum: Int?,

        /*
        3本目の編成設備一覧
         */
        @SerializedName("Y02_0_2_84")
        internal val go3rdFormationEquipmentList: List<GoFormationEquipmentList>,

        /*
        3本目の区間枠設定フラグ
         */
        @SerializedName("Y02_0_2_87")
        internal val train3IntervalFrameSettingFlg: Int?,

        /*
         割引区分
         */
        @SerializedName("Y02_0_2_28")
        internal val discountFlg: Int,

        /*
        乗車時刻過ぎ表示フラグ
         */
        @SerializedName("Y02_0_2_31")
        internal val depTimePassedFlg: Int,

        /*
        再開フラグ
         */
        @SerializedName("Y02_0_2_41")
        internal val resumeFlg: Int?,

        /*
        乗換案内文言
         */
        @SerializedName("Y02_0_2_43")
        internal val transferGuideMessage: String?,

        /*
        乗継変更可能フラグ
         */
        @SerializedName("Y02_0_2_62")
        internal val transitChangePossFlg: Int?,

        /*
        検索一覧折り畳み表示フラグ
         */
        @SerializedName("Y02_0_2_69")
        internal val searchFoldingDispFlg: Int?,
    ){
        // 遅延フラグが未設定の場合は 1 として扱う
        fun getGo1stDelayFlg(): DelayTrainFlag {
            // The delay flag arrives as a string. If it is null or empty it is treated as code 1.
            // Otherwise it is parsed as a decimal Int, so "2" gives 2. isNullOrEmpty carries a
            // contract, which lets the else branch call toInt on the property without a null
            // check. A non-numeric value such as "A" makes toInt throw NumberFormatException, and
            // nothing here catches it, so the exception reaches whoever called the getter.
            val code = if (go1stDelayFlg.isNullOrEmpty()) 1 else go1stDelayFlg.toInt()
            // The code, including the defaulted 1, is handed to DelayTrainFlag.fromCode, so the
            // enum alone decides which delay state each number stands for. This getter only
            // normalises missing input before that lookup.
            return DelayTrainFlag.fromCode(code)
        }

        // This is the same conversion as the first leg, applied to go2ndDelayFlg. Null or ""
        // becomes 1, and a numeric string is parsed. The getter does not consult goTrainNum, so on
        // a row with a single train a missing second-leg flag still yields whatever fromCode
        // returns for 1, not an "absent" result.
        fun getGo2ndDelayFlg(): DelayTrainFlag {
            // The default of 1 must stay identical across all three legs so that missing flags are
            // treated the same whichever leg they belong to.
            val code = if (go2ndDelayFlg.isNullOrEmpty()) 1 else go2ndDelayFlg.toInt()
            // The lookup is delegated to the enum, exactly as for the first leg.
            return DelayTrainFlag.fromCode(code)
        }

        // This is the third-leg counterpart of the two getters above, reading go3rdDelayFlg with
        // the same rules. It is called independently of the other legs and of goTrainNum.
        fun getGo3rdDelayFlg(): DelayTrainFlag {
            // A null or empty value defaults to 1, a numeric string is parsed, and any other text
            // throws NumberFormatException.
            val code = if (go3rdDelayFlg.isNullOrEmpty()) 1 else go3rdDelayFlg.toInt()
            // The enum mapping is shared with the first two legs, so changing fromCode affects all
            // three getters at once.
            return DelayTrainFlag.fromCode(code)
        }

        // This reports whether the first leg's free-seat display flag is set. It is true only when
        // go1stFreeDispFlg is exactly 1.
        fun is1stFreeIconDisp(): Boolean {
            // Comparing an Int? with a literal is null-safe in Kotlin. A missing key (null)
            // therefore gives false rather than an exception. For example, 1 gives true, while 0,
            // 2 or null give false.
            return go1stFreeDispFlg == 1
        }

        // This is the same exact-match test for the second leg's free-seat flag.
        fun is2ndFreeIconDisp(): Boolean {
            // Only the value 1 counts. Null, which is what a row without a second leg would
            // normally carry, gives false.
            return go2ndFreeDispFlg == 1
        }

        // This is the same test for the third leg, independent of how many trains the row actually
        // has.
        fun is3rdFreeIconDisp(): Boolean {
            // The result is true only for 1. Null and every other number give false.
            return go3rdFreeDispFlg == 1
        }

        // This returns true when the first leg's equipment class is one of exactly two codes, 1 or
        // 5. Every other class value gives false, and so does a missing value.
        fun is1stNoGreen(): Boolean {
            // The two codes are compared individually, so adding another class to this group means
            // extending the condition here and in the matching second- and third-leg methods. For
            // example, 5 gives true, 2 gives false, and null gives false because == against a
            // literal does not throw.
            return go1stEquipmentClass == 1 || go1stEquipmentClass == 5
        }

        // This applies the same two-code check to go2ndEquipmentClass. The three methods must list
        // the same codes for the legs to be treated alike.
        fun is2ndNoGreen(): Boolean {
            // The result is true only for 1 or 5, and null gives false.
            return go2ndEquipmentClass == 1 || go2ndEquipmentClass == 5
        }

        // This is the third-leg version of the equipment-class check, with the same code list as
        // the first and second legs.
        fun is3rdNoGreen(): Boolean {
            // The result is true only for 1 or 5. Null and other values give false.
            return go3rdEquipmentClass == 1 || go3rdEquipmentClass == 5
        }

        // This check is per row, not per leg. It reports whether the transit-change flag for the
        // whole search row equals 1.
        fun isTransitChangePossDisp(): Boolean {
            // Null, 0 or any other value gives false. Only 1 enables the display.
            return transitChangePossFlg == 1
        }

        // This is one element of any leg's equipment-type list. When deserializing, Gson accepts
        // the primary name or any alternate, so the same class reads items keyed Y02_0_2_74_0,
        // Y02_0_2_78_0 or Y02_0_2_82_0 from the first-, second- or third-leg lists. When
        // serializing, it writes the primary name goEquipType. If a new leg or key is added, its
        // item key must be appended to this alternate list, or the value will not be filled.
        class GoEquipTypeList(
            /*
            設備種別
             */
            @SerializedName(value = "goEquipType", alternate = ["Y02_0_2_74_0", "Y02_0_2_78_0", "Y02_0_2_82_0"])
            internal val goEquipType: String,
        )

        // This is one element of any leg's formation-equipment list. It uses the same
        // alternate-name technique as the equipment-type item, accepting Y02_0_2_76_0,
        // Y02_0_2_80_0 or Y02_0_2_84_0 so that one class serves the lists of all three legs.
        // Output uses the single primary name goFormationEquipment, so serialized data does not
        // say which leg it came from. That information lives only in which list property holds the
        // element.
        class GoFormationEquipmentList(
            /*
            編成設備
             */
            @SerializedName(value = "goFormationEquipment",
                alternate = ["Y02_0_2_76_0", "Y02_0_2_80_0", "Y02_0_2_84_0"])
            internal val goFormationEquipment: String,
        )
    }
}
