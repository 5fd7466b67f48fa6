/*
 * Holds seat options, lets select mark a single one and findSelectedOption return the first marked
 * option or null, and passes localize on to every option.
 */
package jp.co.jalrelin.exreserve.model.form

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

/**
 * 座席オプションリスト
 *
 * @param value 座席オプションリスト
 */
data class SeatOptionList(
    val value: List<SeatOption>
) : Localizable, Serializable {

    /**
     * 選択済みの座席オプションを取得
     * @return 座席オプション
     */
    fun findSelectedOption(): SeatOption? =
        value.find {
            it.isSelected
        }

    /**
     * 座席オプションを選択済みステータスにする
     * @param seatOption 座席オプション
     */
    fun select(seatOption: SeatOption) {
        // Clearing every flag first leaves at most one listed option selected.
        value.forEach {
            it.isSelected = false
        }
        seatOption.isSelected = true
    }

    override fun localize(converter: LocalizeConverter) {
        value.forEach { it.localize(converter) }
    }
}
