/*
 * Holds one seat option's request value, its label and a mutable selected flag, and localize()
 * replaces the label with converted text as the only way to change it.
 */
package jp.co.jalrelin.exreserve.model.form

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

/**
 * 座席指定オプションの選択肢
 *
 */
class SeatOption(
    val value: String,
    label: String,
    isSelected: Boolean
) : Localizable, Serializable {

    var label: String = label
        private set

    var isSelected: Boolean = isSelected

    override fun localize(localizeConverter: LocalizeConverter) {
        label = localizeConverter.convert(label)
    }
}
