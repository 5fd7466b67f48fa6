package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable

/** 乗車区間の停車駅（乗り換え駅対応） */
class TransitStation(
    /** 表示用停車駅リスト */
    val stationListForDisplay: List<String>,

    /** 路線リストのインデックス。 */
    val lineIndex: Int?,

    /** 乗換駅フラグ。 */
    val isTransferPoint:Boolean,

    /** 到着駅フラグ。 */
    val isDestination:Boolean
): Serializable
