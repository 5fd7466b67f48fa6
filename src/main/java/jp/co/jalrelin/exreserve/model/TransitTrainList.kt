/*
 * Wraps the connecting trains of a route as a data class, so equality compares the lists, and
 * localizes each train in place.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

data class TransitTrainList(val value: List<Train>) : Localizable, Serializable {

    override fun localize(converter: LocalizeConverter) {
        value.forEach { it.localize(converter) }
    }
}
