/*
 * Defines ticket usage states, each keyed by a fixed label. fromLabel finds a state by exact label
 * match and throws IllegalArgumentException when none matches. localize overwrites localizedLabel,
 * which starts equal to label.
 */
package jp.co.jalrelin.exreserve.model.rideic

import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

enum class TicketingState(val label: String) : Localizable {
    UNUSED("未使用"),
    RECEIVED("受取済"),
    USED("出場済"),
    USED_ASTER("出場済*"),
    USED_DOUBLE_ASTER("出場済**"),
    REFUNDED("払戻済"),
    IN_USE("入場済"),
    IN_USE_ASTER("入場済*");

    var localizedLabel: String = label
        private set

    companion object {
        fun fromLabel(type: String) =
            values().firstOrNull { it.label == type }
                ?: throw IllegalArgumentException("Unknown Ticketing State :{$type} ")
    }

    /**
     * Enum entries are single shared instances, so localizing changes localizedLabel for every
     * holder of that state.
     */
    override fun localize(converter: LocalizeConverter) {
        localizedLabel = converter.convert(label)
    }
}
