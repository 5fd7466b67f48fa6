/*
 * Holds product detail text that is set after construction. Reading productDetail before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable

class ProductDetailViewModel: Serializable {
    lateinit var productDetail: String
}
