/*
 * Holds the sections where service is suspended, each as a pair of start and end station codes.
 * Because the constructor is private, instances come only from the two companion factories. Each
 * factory maps a section type from a different response into Section, resolving both codes through
 * StationCode.fromCode.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ReservedDetailInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TotalInformation

/**
 *
 * 運転中止区間の情報
 */
class SuspendedInfo private constructor(
    val sections: List<Section>
): Serializable {
    data class Section(
        val startStation: StationCode,
        val endStation: StationCode
    ): Serializable

    companion object {
        /**
         * A null list gives an empty sections list instead of failing.
         */
        fun fromSuspendedTrainSections(
            list: List<TotalInformation.ReservedInfoList.SuspendedTrainSection>?
        ): SuspendedInfo {
            return SuspendedInfo(
                sections = list?.map {
                    Section(
                        StationCode.fromCode(it.suspendDevSt),
                        StationCode.fromCode(it.suspendArvSt)
                    )
                } ?: emptyList()
            )
        }

        /**
         * Unlike the other factory, this one requires a non-null list; its departure field is
         * suspendDepSt rather than suspendDevSt.
         */
        fun fromWayInfoSections(
            trainSections: List<ReservedDetailInformation.WayInfo.ReservedInfoList.SuspendedTrainSection>
        ): SuspendedInfo {
            return SuspendedInfo(
                sections = trainSections.map {
                    Section(
                        StationCode.fromCode(it.suspendDepSt),
                        StationCode.fromCode(it.suspendArvSt)
                    )
                }
            )
        }
    }
}
