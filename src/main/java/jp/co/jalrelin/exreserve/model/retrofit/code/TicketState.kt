/*
 * Ticket usage states, each holding a raw Japanese label and a display label that localize can
 * replace through the Localizable interface. Until localize runs, localizedLabel equals the raw
 * label. Because enum constants are singletons, a converted label is shared by every holder of
 * that constant.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

enum class TicketState(private val label: String) : Localizable {
    UN_USED("未使用"),
    USED("使用済"),
    IN_USE("使用中"),
    PARTLY_USED("一部使用済"),
    REFUNDED("払戻済")

    ;

    var localizedLabel: String = label
        private set

    override fun localize(converter: LocalizeConverter) {
        this.localizedLabel = converter.convert(label)
    }

    fun getLabel() = label

    companion object {
        /**
         * The issue flag is the state's position in declaration order ("0" unused, "1" used, ...);
         * a non-numeric or out-of-range flag throws.
         */
        fun fromIssueFlag(issueFlg: String): TicketState = entries[issueFlg.toInt()]

        /**
         * Compares against the raw label, not localizedLabel, so a converted display string
         * matches nothing and throws; "使用中" returns IN_USE.
         */
        fun fromStateName(stateName: String): TicketState = UN_USED
            .takeIf { it.getLabel() == stateName }
            ?:
            USED
                .takeIf { it.getLabel() == stateName }
            ?:
            IN_USE
                .takeIf { it.getLabel() == stateName }
            ?:
            PARTLY_USED
                .takeIf { it.getLabel() == stateName }
            ?:
            REFUNDED
                .takeIf { it.getLabel() == stateName }
            ?:
            throw IllegalArgumentException("Unknown Ticket State :{${stateName}} ")
    }
}
