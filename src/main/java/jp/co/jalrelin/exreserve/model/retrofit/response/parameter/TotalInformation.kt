/*
 * Defines the data shape that Gson fills from one reservation response, where every JSON key is an
 * opaque code such as "Y04_0_4" bound to a readable Kotlin property by @SerializedName. The
 * top-level class holds scalar flags, messages and amounts, plus nested objects for reservations,
 * old and new price lists, and completion details. Each reservation carries up to three train legs
 * as parallel go1st/go2nd/go3rd field groups. Those legs share the seat and suspension classes,
 * which accept any leg's keys through alternate names. The only logic is three computed getters
 * that turn each leg's text delay flag into a DelayTrainFlag.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag

class TotalInformation(

    /**
     * 予約情報数
     */
    @SerializedName("Y04_0_0")
    val reservedInfoNum: Int,

    /**
     * 予約情報リスト
     */
    @SerializedName("Y04_0_1")
    val reservedInfoList: List<ReservedInfoList>?,

    /**
     * 料金情報（旧）一覧
     */
    @SerializedName("Y04_0_2")
    val priceOldList: PriceOldList?,

    /**
     * 料金情報（新）一覧
     */
    @SerializedName("Y04_0_3")
    val priceNewList: PriceNewList?,

    /**
     * 3Dセキュア認証フラグ
     */
    @SerializedName("Y04_0_4")
    val _3dsecureFlg: Int?,

    /**
     * 予約完了情報リスト
     */
    @SerializedName("Y04_0_5")
    val reservedCompleteInfoList: ReservedCompleteInfoList?,

    /**
     * 領収書金額
     */
    @SerializedName("Y04_0_6")
    val receiptAmount: Int,

    /**
     * 規則手数料
     */
    @SerializedName("Y04_0_7")
    val cancelFee: Int?,

    /**
     * 予約完了時取得ポイント合計
     */
    @SerializedName("Y04_0_8")
    val subsPoint: Int?,

    /**
     * 復路予約表示フラグ
     */
    @SerializedName("Y04_0_9")
    val rtnReservedDisplayFlg: Int,

    /**
     * 旅行フラグ
     */
    @SerializedName("Y04_0_23")
    val travelFlg: Int,

    /**
     * 規約・注意事項
     */
    @SerializedName("Y04_0_12")
    val attentionAgreementMessage: String?,

    /**
     * 復路設備選択表示フラグ
     */
    @SerializedName("Y04_0_13")
    val backEquipselectDisplayFlg: Int?,

    /**
     * 遅延案内文言
     */
    @SerializedName("Y04_0_14")
    val delayGuideMessage: String?,

    /**
     * 完了文言
     */
    @SerializedName("Y04_0_15")
    val completeMessage: String?,

    /**
     * IC乗車ボタン表示フラグ
     */
    @SerializedName("Y04_0_16")
    val rideICBtnDispFlg: Int?,

    /**
     * 電文エラー文言
     */
    @SerializedName("Y04_0_17")
    val telegramErrMessage: String?,

    /**
     * 注文情報文言
     */
    @SerializedName("Y04_0_19")
    val orderInfoMessage: String,

    /**
     * 往復予約注意喚起文言
     */
    @SerializedName("Y04_0_24")
    val roundTripCautionMessage: String,

    /**
     * 次へボタン表示制御フラグ
     */
    @SerializedName("Y04_0_22")
    val nextBtnDispFlg: Int?
) {
    /**
     * 予約情報リスト
     */
    class ReservedInfoList(
        /**
         * 予約情報フラグ
         */
        @SerializedName("Y04_0_1_0")
        val reservedInfoFlg: Int,

        /**
         * 券種名
         */
        @SerializedName("Y04_0_1_1")
        val ticketName: String,

        /**
         * 券種コード
         */
        @SerializedName("Y04_0_1_2")
        val ticketCd: String,

        /**
         * 予約案内メッセージ
         */
        @SerializedName("Y04_0_1_71")
        val reservationGuideMessage: String?,

        /**
         * 列車本数
         */
        @SerializedName("Y04_0_1_3")
        val trainNum: Int,

        /**
         * 1本目乗車駅コード
         */
        @SerializedName("Y04_0_1_4")
        val go1stDepStCode: String,

        /**
         * 1本目降車駅コード
         */
        @SerializedName("Y04_0_1_5")
        val go1stArvStCode: String,

        /**
         * 1本目列車コード
         */
        @SerializedName("Y04_0_1_6")
        val go1stTrainCode: String,

        /**
         * 1本目列車番号
         */
        @SerializedName("Y04_0_1_7")
        val go1stTrainNum: Int?,

        /**
         * 1本目レールスターフラグ
         */
        @SerializedName("Y04_0_1_8")
        val go1stRailstarFlg: Int,

        /**
         * 1本目出発時刻
         */
        @SerializedName("Y04_0_1_9")
        val go1stDepTime: String,

        /**
         * 1本目到着時刻
         */
        @SerializedName("Y04_0_1_10")
        val go1stArvTime: String,

        /**
         * 1本目乗車注意表示フラグ
         */
        @SerializedName("Y04_0_1_61")
        val depAttentionDispFlg1: Int?,

        /**
         * 1本目降車注意表示フラグ
         */
        @SerializedName("Y04_0_1_62")
        val arvAttentionDispFlg1: Int?,

        /**
         * 1本目発車済みフラグ
         */
        @SerializedName("Y04_0_1_76")
        val departedFlg1: Int?,

        /**
         * 1本目運転見合せフラグ
         */
        @SerializedName("Y04_0_1_77")
        val suspendedFlg1: Int?,

        /**
         * 1本目運転中止区間
         */
        @SerializedName("Y04_0_1_78")
        val suspendList1: List<SuspendedTrainSection>?,

        /**
         * 1本目遅延フラグ
         */
        @SerializedName("Y04_0_1_49")
        val go1stDelayFlg: String?,

        /**
         * 1本目出発予測時刻
         */
        @SerializedName("Y04_0_1_50")
        val go1stPredictionDepTime: String?,

        /**
         * 1本目到着予測時刻
         */
        @SerializedName("Y04_0_1_51")
        val go1stPredictionArvTime: String?,

        /**
         * 1本目未定出発時刻
         */
        @SerializedName("Y04_0_1_58")
        val go1stUndecideDepTime: String?,

        /**
         * 1本目当日編成フラグ
         */
        @SerializedName("Y04_0_1_67")
        val go1stFormationToday: Int?,

        /**
         * 1本目編成
         */
        @SerializedName("Y04_0_1_11")
        val go1stFormation: Int?,

        /**
         * 1本目設備クラス
         */
        @SerializedName("Y04_0_1_12")
        val go1stEquipmentClass: Int?,

        /**
         * 1本目グレードダウンフラグ
         */
        @SerializedName("Y04_0_1_13")
        val go1stGradeDownFlg: Int?,

        /**
         * 1本目設備クラスコード
         */
        @SerializedName("Y04_0_1_14")
        val go1stEquipmentClassCode: String,

        /**
         * 1本目設備種別
         */
        @SerializedName("Y04_0_1_15")
        val go1stEquipType: String?,

        /**
         * 1本目編成設備リスト
         */
        @SerializedName("Y04_0_1_72")
        val go1stFormationEquipmentList: List<Go1stFormationEquipmentList>,

        /**
         * 1本目喫煙区分
         */
        @SerializedName("Y04_0_1_16")
        val go1stSmokingClass: String,

        /**
         * 1本目座席番号件数
         */
        @SerializedName("Y04_0_1_17")
        val go1stSeatNumCount: Int?,

        /**
         * 1本目座席番号一覧
         */
        @SerializedName("Y04_0_1_18")
        val go1stSeatNumList: List<GoSeatNumList>?,

        /**
         * 2本目乗車駅コード
         */
        @SerializedName("Y04_0_1_19")
        val go2ndDepStCode: String,

        /**
         * 2本目降車駅コード
         */
        @SerializedName("Y04_0_1_20")
        val go2ndArvStCode: String,

        /**
         * 2本目列車コード
         */
        @SerializedName("Y04_0_1_21")
        val go2ndTrainCode: String,

        /**
         * 2本目列車番号
         */
        @SerializedName("Y04_0_1_22")
        val go2ndTrainNum: Int?,

        /**
         * 2本目レールスターフラグ
         */
        @SerializedName("Y04_0_1_23")
        val go2ndRailstarFlg: Int?,

        /**
         * 2本目出発時刻
         */
        @SerializedName("Y04_0_1_24")
        val go2ndDepTime: String,

        /**
         * 2本目到着時刻
         */
        @SerializedName("Y04_0_1_25")
        val go2ndArvTime: String,

        /**
         * 2本目乗車注意表示フラグ
         */
        @SerializedName("Y04_0_1_63")
        val depAttentionDispFlg2: Int?,

        /**
         * 2本目降車注意表示フラグ
         */
        @SerializedName("Y04_0_1_64")
        val arvAttentionDispFlg2: Int?,

        /**
         * 2本目発車済みフラグ
         */
        @SerializedName("Y04_0_1_79")
        val departedFlg2: Int?,

        /**
         * 2本目運転見合せフラグ
         */
        @SerializedName("Y04_0_1_80")
        val suspendedFlg2: Int?,

        /**
         * 2本目運転中止区間
         */
        @SerializedName("Y04_0_1_81")
        val suspendList2: List<SuspendedTrainSection>?,

        /**
         * 2本目遅延フラグ
         */
        @SerializedName("Y04_0_1_52")
        val go2ndDelayFlg: String?,

        /**
         * 2本目出発予測時刻
         */
        @SerializedName("Y04_0_1_53")
        val go2ndPredictionDepTime: String?,

        /**
         * 2本目到着予測時刻
         */
        @SerializedName("Y04_0_1_54")
        val go2ndPredictionArvTime: String?,

        /**
         * 2本目未定出発時刻
         */
        @SerializedName("Y04_0_1_59")
        val go2ndUndecideDepTime: String?,

        /**
         * 2本目当日編成フラグ
         */
        @SerializedName("Y04_0_1_68")
        val go2ndFormationToday: Int?,

        /**
         * 2本目編成
         */
        @SerializedName("Y04_0_1_26")
        val go2ndFormation: Int?,

        /**
         * 2本目設備クラス
         */
        @SerializedName("Y04_0_1_27")
        val go2ndEquipmentClass: Int?,

        /**
         * 2本目グレードダウンフラグ
         */
        @SerializedName("Y04_0_1_28")
        val go2ndGradeDownFlg: Int?,

        /**
         * 2本目設備クラスコード
         */
        @SerializedName("Y04_0_1_29")
        val go2ndEquipmentClassCode: String,

        /**
         * 2本目設備種別
         */
        @SerializedName("Y04_0_1_30")
        val go2ndEquipType: String?,

        /**
         * 2本目編成設備リスト
         */
        @SerializedName("Y04_0_1_73")
        val go2ndFormationEquipmentList: List<Go2ndFormationEquipmentList>,

        /**
         * 2本目喫煙区分
         */
        @SerializedName("Y04_0_1_31")
        val go2ndSmokingClass: String,

        /**
         * 2本目座席番号件数
         */
        @SerializedName("Y04_0_1_32")
        val go2ndSeatNumCount: Int?,

        /**
         * 2本目座席番号一覧
         */
        @SerializedName("Y04_0_1_33")
        val go2ndSeatNumList: List<GoSeatNumList>?,

        /**
         * 3本目乗車駅コード
         */
        @SerializedName("Y04_0_1_34")
        val go3rdDepStCode: String,

        /**
         * 3本目降車駅コード
         */
        @SerializedName("Y04_0_1_35")
        val go3rdArvStCode: String,

        /**
         * 3本目列車コード
         */
        @SerializedName("Y04_0_1_36")
        val go3rdTrainCode: String,

        /**
         * 3本目列車番号
         */
        @SerializedName("Y04_0_1_37")
        val go3rdTrainNum: Int?,

        /**
         * 3本目レールスターフラグ
         */
        @SerializedName("Y04_0_1_38")
        val go3rdRailstarFlg: Int?,

        /**
         * 3本目出発時刻
         */
        @SerializedName("Y04_0_1_39")
        val go3rdDepTime: String,

        /**
         * 3本目到着時刻
         */
        @SerializedName("Y04_0_1_40")
        val go3rdArvTime: String,

        /**
         * 3本目乗車注意表示フラグ
         */
        @SerializedName("Y04_0_1_65")
        val depAttentionDispFlg3: Int?,

        /**
         * 3本目降車注意表示フラグ
         */
        @SerializedName("Y04_0_1_66")
        val arvAttentionDispFlg3: Int?,

        /**
         * 3本目発車済みフラグ
         */
        @SerializedName("Y04_0_1_82")
        val departedFlg3: Int?,

        /**
         * 3本目運転見合せフラグ
         */
        @SerializedName("Y04_0_1_83")
        val suspendedFlg3: Int?,

        /**
         * 3本目運転中止区間
         */
        @SerializedName("Y04_0_1_84")
        val suspendList3: List<SuspendedTrainSection>?,

        /**
         * 3本目遅延フラグ
         */
        @SerializedName("Y04_0_1_55")
        val go3rdDelayFlg: String?,

        /**
         * 3本目出発予測時刻
         */
        @SerializedName("Y04_0_1_56")
        val go3rdPredictionDepTime: String?,

        /**
         * 3本目到着予測時刻
         */
        @SerializedName("Y04_0_1_57")
        val go3rdPredictionArvTime: String?,

        /**
         * 3本目未定出発時刻
         */
        @SerializedName("Y04_0_1_60")
        val go3rdUndecideDepTime: String?,

        /**
         * 3本目当日編成フラグ
         */
        @SerializedName("Y04_0_1_69")
        val go3rdFormationToday: Int?,

        /**
         * 3本目編成
         */
        @SerializedName("Y04_0_1_41")
        val go3rdFormation: Int?,

        /**
         * 3本目設備クラス
         */
        @SerializedName("Y04_0_1_42")
        val go3rdEquipmentClass: Int?,

        /**
         * 3本目グレードダウンフラグ
         */
        @SerializedName("Y04_0_1_43")
        val go3rdGradeDownFlg: Int?,

        /**
         * 3本目設備クラスコード
         */
        @SerializedName("Y04_0_1_44")
        val go3rdEquipmentClassCode: String,

        /**
         * 3本目設備種別
         */
        @SerializedName("Y04_0_1_45")
        val go3rdEquipType: String?,

        /**
         * 3本目編成設備リスト
         */
        @SerializedName("Y04_0_1_74")
        val go3rdFormationEquipmentList: List<Go3rdFormationEquipmentList>,

        /**
         * 3本目喫煙区分
         */
        @SerializedName("Y04_0_1_46")
        val go3rdSmokingClass: String,

        /**
         * 3本目座席番号件数
         */
        @SerializedName("Y04_0_1_47")
        val go3rdSeatNumCount: Int?,

        /**
         * 3本目座席番号一覧
         */
        @SerializedName("Y04_0_1_48")
        val go3rdSeatNumList: List<GoSeatNumList>?,

        /**
         * 座席確定日時
         */
        @SerializedName("Y04_0_1_70")
        val seatDecisionDate: String,

        /**
         * 乗継案内文言
         */
        @SerializedName("Y04_0_1_85")
        val transferGuideMessage: String,

        /**
         * 列車変更ボタン表示フラグ
         */
        @SerializedName("Y04_0_1_75")
        val changeBtnDisplayFlg: Int?,

        /**
         * 出張申請番号表示フラグ
         */
        @SerializedName("Y04_0_1_86")
        val businessTripNoDisplayFlg: Int?,

        /**
         * 出張申請番号
         */
        @SerializedName("Y04_0_1_87")
        val businessTripNo: String?
    ) {
        /**
         * 1本目編成設備
         */
        class Go1stFormationEquipmentList(
            /**
             * 編成設備
             */
            @SerializedName("Y04_0_1_72_0")
            val go1stFormationEquipment: String?
        )

        /**
         * 2本目編成設備
         */
        class Go2ndFormationEquipmentList(
            /**
             * 編成設備
             */
            @SerializedName("Y04_0_1_73_0")
            val go2ndFormationEquipment: String?
        )

        /**
         * 3本目編成設備
         */
        class Go3rdFormationEquipmentList(
            /**
             * 編成設備
             */
            @SerializedName("Y04_0_1_74_0")
            val go3rdFormationEquipment: String?
        )

        /**
         * 座席番号一覧
         */
        class GoSeatNumList(
            /**
             * 座席番号
             */
            @SerializedName(
                value = "goSeatNum",
                alternate = [
                    "Y04_0_1_18_0",
                    "Y04_0_1_33_0",
                    "Y04_0_1_48_0"
                ]
            )
            val goSeatNum: String,

            /**
             * 狭い座席表示フラグ
             */
            @SerializedName(
                value = "narrowSeatDispFlg",
                alternate = [
                    "Y04_0_1_18_1",
                    "Y04_0_1_33_1",
                    "Y04_0_1_48_1"
                ]
            )
            val narrowSeatDispFlg: Int
        )

        /**
         * 運転中止区間
         */
        class SuspendedTrainSection(
            /**
             * 運休区間始端駅
             */
            @SerializedName(
                value = "suspendDevSt",
                alternate = [
                    "Y04_0_1_78_0",
                    "Y04_0_1_81_0",
                    "Y04_0_1_84_0"
                ]
            )
            val suspendDevSt: String?,

            /**
             * 運休区間終端駅
             */
            @SerializedName(
                value = "suspendArvSt",
                alternate = [
                    "Y04_0_1_78_1",
                    "Y04_0_1_81_1",
                    "Y04_0_1_84_1"
                ]
            )
            val suspendArvSt: String?
        )

        // Derived on every read, because a getter-only property has no backing field. For the same
        // reason Gson never reads or writes it. The smart cast after isNullOrEmpty lets the
        // nullable String call toInt directly. Example: "2" gives fromCode(2), while null or ""
        // both give fromCode(1). A string that is not empty but not numeric either, such as " " or
        // "A", makes toInt throw NumberFormatException. The value returned for each code depends
        // entirely on DelayTrainFlag.fromCode.
        val go1stDelayFlg_2: DelayTrainFlag
            get() =
                DelayTrainFlag.fromCode(
                    if (!go1stDelayFlg.isNullOrEmpty()) go1stDelayFlg.toInt() else 1
                )

        // Same conversion as the first-leg getter, applied to go2ndDelayFlg. It is independent of
        // trainNum, so it still yields fromCode(1) when the reservation has only one leg and the
        // second-leg flag is absent. Example: go2ndDelayFlg = "0" gives fromCode(0), and null
        // gives fromCode(1).
        val go2ndDelayFlg_2: DelayTrainFlag
            get() =
                DelayTrainFlag.fromCode(
                    if (!go2ndDelayFlg.isNullOrEmpty()) go2ndDelayFlg.toInt() else 1
                )

        // Same conversion again for the third leg's go3rdDelayFlg, with the default code 1 when
        // the text is null or empty. Because each leg keeps its own getter, changing the default
        // or the parsing rule means editing all three getters together to keep the legs
        // consistent.
        val go3rdDelayFlg_2: DelayTrainFlag
            get() =
                DelayTrainFlag.fromCode(
                    if (!go3rdDelayFlg.isNullOrEmpty()) go3rdDelayFlg.toInt() else 1
                )
    }

    /**
     * 料金情報（新）一覧
     */
    class PriceNewList(
        /**
         * 料金情報（新）一覧数
         */
        @SerializedName("Y04_0_3_1")
        val priceListNum: Int?,

        /**
         * 料金情報（新）一覧
         */
        @SerializedName("Y04_0_3_2")
        val priceList: List<PriceList>?,

        /**
         * 合計大人運賃
         */
        @SerializedName("Y04_0_3_3")
        val totalAdultFare: Int?,

        /**
         * 合計大人人数
         */
        @SerializedName("Y04_0_3_4")
        val totalAdultNum: Int,

        /**
         * 合計小人運賃
         */
        @SerializedName("Y04_0_3_5")
        val totalChildFare: Int?,

        /**
         * 合計小人人数
         */
        @SerializedName("Y04_0_3_6")
        val totalChildNum: Int,

        /**
         * 合計運賃
         */
        @SerializedName("Y04_0_3_7")
        val totalFare: Int?,

        /**
         * 合計ポイント
         */
        @SerializedName("Y04_0_3_8")
        val totalPoint: Int?
    ) {
        /**
         * 料金情報（新）
         */
        class PriceList(
            /**
             * 行程種別
             */
            @SerializedName("Y04_0_3_2_0")
            val wayType: Int,

            /**
             * 大人運賃
             */
            @SerializedName("Y04_0_3_2_1")
            val adultFare: Int?,

            /**
             * 大人人数
             */
            @SerializedName("Y04_0_3_2_2")
            val adultNum: Int,

            /**
             * 小人運賃
             */
            @SerializedName("Y04_0_3_2_3")
            val childFare: Int?,

            /**
             * 小人人数
             */
            @SerializedName("Y04_0_3_2_4")
            val childNum: Int,

            /**
             * 運賃
             */
            @SerializedName("Y04_0_3_2_5")
            val wayFare: Int?,

            /**
             * ポイント
             */
            @SerializedName("Y04_0_3_2_6")
            val wayPoint: Int?,

            /**
             * 出発日
             */
            @SerializedName("Y04_0_3_2_7")
            val depDate: String,

            /**
             * クレジット会社表示フラグ
             */
            @SerializedName("Y04_0_3_2_8")
            val creditCompanyDisplayFlg: Int?,

            /**
             * クレジット会社
             */
            @SerializedName("Y04_0_3_2_9")
            val creditCompany: String,

            /**
             * クレジット番号
             */
            @SerializedName("Y04_0_3_2_10")
            val creditNo: String
        )
    }

    /**
     * 予約完了情報リスト
     */
    class ReservedCompleteInfoList(
        /**
         * 1番目IC予約フラグ
         */
        @SerializedName("Y04_0_5_0")
        val _1stIcFlg: Int?,

        /**
         * 2番目IC予約フラグ
         */
        @SerializedName("Y04_0_5_1")
        val _2ndIcFlg: Int?,

        /**
         * 1番目IC乗車メッセージ
         */
        @SerializedName("Y04_0_5_10")
        val _1stIcRideMessage: String?,

        /**
         * 2番目IC乗車メッセージ
         */
        @SerializedName("Y04_0_5_11")
        val _2ndIcRideMessage: String?,

        /**
         * 1番目予約番号
         */
        @SerializedName("Y04_0_5_2")
        val _1stReservedNum: String,

        /**
         * 2番目予約番号
         */
        @SerializedName("Y04_0_5_3")
        val _2ndReservedNum: String,

        /**
         * ポータルリンク表示フラグ
         */
        @SerializedName("Y04_0_5_8")
        val portalLinkDispFlg: Int,

        /**
         * ポータルリンク
         */
        @SerializedName("Y04_0_5_9")
        val portalLink: String,

        /**
         * MaaSリンク表示フラグ
         */
        @SerializedName("Y04_0_5_12")
        val maasLinkDispFlg: Int
    )

    /**
     * 料金情報（旧）一覧
     */
    class PriceOldList(
        /**
         * 料金情報（旧）一覧数
         */
        @SerializedName("Y04_0_2_0")
        val priceListNum: Int?,

        /**
         * 料金情報（旧）一覧
         */
        @SerializedName("Y04_0_2_1")
        val priceList: List<PriceList>?,

        /**
         * 合計大人運賃
         */
        @SerializedName("Y04_0_2_2")
        val totalAdultFare: Int?,

        /**
         * 合計大人人数
         */
        @SerializedName("Y04_0_2_3")
        val totalAdultNum: Int?,

        /**
         * 合計小人運賃
         */
        @SerializedName("Y04_0_2_4")
        val totalChildFare: Int?,

        /**
         * 合計小人人数
         */
        @SerializedName("Y04_0_2_5")
        val totalChildNum: Int?,

        /**
         * 合計運賃
         */
        @SerializedName("Y04_0_2_6")
        val totalFare: Int?,

        /**
         * 合計ポイント
         */
        @SerializedName("Y04_0_2_7")
        val totalPoint: Int?
    ) {
        /**
         * 料金情報（旧）
         */
        class PriceList(
            /**
             * 行程種別
             */
            @SerializedName("Y04_0_2_1_0")
            val wayType: Int,

            /**
             * 大人運賃
             */
            @SerializedName("Y04_0_2_1_1")
            val adultFare: Int?,

            /**
             * 大人人数
             */
            @SerializedName("Y04_0_2_1_2")
            val adultNum: Int,

            /**
             * 小人運賃
             */
            @SerializedName("Y04_0_2_1_3")
            val childFare: Int?,

            /**
             * 小人人数
             */
            @SerializedName("Y04_0_2_1_4")
            val childNum: Int,

            /**
             * 運賃
             */
            @SerializedName("Y04_0_2_1_5")
            val wayFare: Int?,

            /**
             * ポイント
             */
            @SerializedName("Y04_0_2_1_6")
            val wayPoint: Int?,

            /**
             * 出発日
             */
            @SerializedName("Y04_0_2_1_7")
            val depDate: String,

            /**
             * 規則手数料
             */
            @SerializedName("Y04_0_2_1_8")
            val cancelFee: Int,

            /**
             * 返金金額
             */
            @SerializedName("Y04_0_2_1_9")
            val refundMoney: Int,

            /**
             * クレジット会社表示フラグ
             */
            @SerializedName("Y04_0_2_1_10")
            val creditCompanyDisplayFlg: Int?,

            /**
             * クレジット会社
             */
            @SerializedName("Y04_0_2_1_11")
            val creditCompany: String,

            /**
             * クレジット番号
             */
            @SerializedName("Y04_0_2_1_12")
            val creditNo: String
        )
    }
}
