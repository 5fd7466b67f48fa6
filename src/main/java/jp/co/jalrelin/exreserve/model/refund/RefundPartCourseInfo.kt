/*
 * Describes one train leg of a refunded course: its stations, train code and number, times, train
 * type and equipment info, smoking class and seat maps. The companion's fromCourseInfo reads a
 * flat CourseInfo response that holds up to three legs as separate go1St, go2Nd and go3Rd field
 * groups. It turns that response into a list with one entry per leg. Each entry is built from its
 * own field group. Its formation and equipment codes are mapped through the fromValue lookups, and
 * its seat maps are copied into SeatMapInfoModel objects.
 */
package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCodeToday
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.KosatsuCancelInfo

/**
 * 払い戻しで利用する経路/車両構成の情報を管理します。
 *
 * @property depStCode 発駅駅コード
 * @property arvStCode 着駅駅コード
 * @property trainCode 列車コード
 * @property trainNum 列車番号
 * @property railstarFlg レール・スターフラグ
 * @property depTime 出発時刻
 * @property arvTime 到着時刻
 * @property trainTypeAndEquipmentInfo 列車種別と車両の情報
 * @property equipmentCode 車両構成コード
 * @property equipType 車両種類
 * @property smokingClass 喫煙区分
 * @property seatMapInfo 座席マップ情報
 */
data class RefundPartCourseInfo(
    val depStCode: String,
    val arvStCode: String,
    val trainCode: String,
    val trainNum: Int?,
    val railstarFlg: Int?,
    val depTime: String,
    val arvTime: String,
    val trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    val equipmentCode: String,
    val equipType: String?,
    val smokingClass: String,
    val seatMapInfo: List<SeatMapInfoModel>?
) : Serializable {

    /**
     * Holds fromCourseInfo, the conversion from the flat response shape into per-leg objects.
     */
    companion object {
        /**
         * KosatsuCancelInfoを、列車数に合わせた[RefundPartCourseInfo]のリストに変換します。
         *
         * @param courseInfo 経路/車両情報
         * @param trainCount 列車数
         * @return 指定された列車数分の[RefundPartCourseInfo]のリスト
         */
        fun fromCourseInfo(courseInfo: KosatsuCancelInfo.CourseInfo, trainCount: Int): List<RefundPartCourseInfo> {
            // Maps each index from 0 to trainCount minus 1 onto the matching field group. For
            // example, trainCount 2 yields the first and second legs only. A trainCount of 0 or
            // less yields an empty list without reading courseInfo.
            return (0 until trainCount).map {
                // Only indices 0 to 2 have a field group, so a trainCount above 3 throws on the
                // fourth element and no list is returned at all.
                when (it) {
                    // First leg, read from the go1St fields. The today formation code comes from
                    // go1stFormationToday, with a lowercase s. A null go1StSeatMapInfo gives a
                    // null seatMapInfo rather than an empty list.
                    0 -> {
                        RefundPartCourseInfo(
                            courseInfo.go1StDepStCode,
                            courseInfo.go1StArvStCode,
                            courseInfo.go1StTrainCode,
                            courseInfo.go1StTrainNum,
                            courseInfo.go1StRailstarFlg,
                            courseInfo.go1StDepTime,
                            courseInfo.go1StArvTime,
                            Train.TrainTypeAndEquipmentInfo(
                                TrainTypeCode.fromValue(courseInfo.go1StFormation),
                                TrainEquipmentCode.fromValue(courseInfo.go1StEquipmentClass),
                                TrainTypeCodeToday.fromValue(courseInfo.go1stFormationToday)
                            ),
                            courseInfo.go1StEquipmentCode,
                            courseInfo.go1StEquipType,
                            courseInfo.go1StSmokingClass,
                            courseInfo.go1StSeatMapInfo?.map { seatMap ->
                                SeatMapInfoModel(
                                    seatMap.go1StSeatForm,
                                    seatMap.go1StCarNo
                                )
                            }
                        )
                    }

                    // Second leg, built the same way from the go2Nd fields and
                    // go2ndFormationToday. A null seat map list stays null here as well.
                    1 -> {
                        RefundPartCourseInfo(
                            courseInfo.go2NdDepStCode,
                            courseInfo.go2NdArvStCode,
                            courseInfo.go2NdTrainCode,
                            courseInfo.go2NdTrainNum,
                            courseInfo.go2NdRailstarFlg,
                            courseInfo.go2NdDepTime,
                            courseInfo.go2NdArvTime,
                            Train.TrainTypeAndEquipmentInfo(
                                TrainTypeCode.fromValue(courseInfo.go2NdFormation),
                                TrainEquipmentCode.fromValue(courseInfo.go2NdEquipmentClass),
                                TrainTypeCodeToday.fromValue(courseInfo.go2ndFormationToday)
                            ),
                            courseInfo.go2NdEquipmentCode,
                            courseInfo.go2NdEquipType,
                            courseInfo.go2NdSmokingClass,
                            courseInfo.go2NdSeatMapInfo?.map { seatMap ->
                                SeatMapInfoModel(
                                    seatMap.go2NdSeatForm,
                                    seatMap.go2NdCarNo
                                )
                            },
                        )
                    }

                    // Third and last supported leg, built from the go3Rd fields and
                    // go3rdFormationToday. A null seat map list stays null here as well.
                    2 -> {
                        RefundPartCourseInfo(
                            courseInfo.go3RdDepStCode,
                            courseInfo.go3RdArvStCode,
                            courseInfo.go3RdTrainCode,
                            courseInfo.go3RdTrainNum,
                            courseInfo.go3RdRailstarFlg,
                            courseInfo.go3RdDepTime,
                            courseInfo.go3RdArvTime,
                            Train.TrainTypeAndEquipmentInfo(
                                TrainTypeCode.fromValue(courseInfo.go3RdFormation),
                                TrainEquipmentCode.fromValue(courseInfo.go3RdEquipmentClass),
                                TrainTypeCodeToday.fromValue(courseInfo.go3rdFormationToday)
                            ),
                            courseInfo.go3RdEquipmentCode,
                            courseInfo.go3RdEquipType,
                            courseInfo.go3RdSmokingClass,
                            courseInfo.go3RdSeatMapInfo?.map { seatMap ->
                                SeatMapInfoModel(
                                    seatMap.go3RdSeatForm,
                                    seatMap.go3RdCarNo
                                )
                            }
                        )
                    }

                    else -> throw Exception("Over car size")
                }
            }
        }
    }
}
