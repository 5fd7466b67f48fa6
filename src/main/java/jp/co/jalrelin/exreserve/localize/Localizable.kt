/*
 * Implemented by types that rewrite their own text through a LocalizeConverter.
 */
package jp.co.jalrelin.exreserve.localize

interface Localizable {
    fun localize(converter: LocalizeConverter)
}
