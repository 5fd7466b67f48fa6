/*
 * Holds a title that only localize can change, replacing it with the converter's result.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter

class SmokingTitle : Serializable, Localizable {
    var title: String
        private set

    constructor(title: String) {
        this.title = title
    }

    override fun localize(converter: LocalizeConverter) {
        this.title = converter.convert(title)
    }
}
