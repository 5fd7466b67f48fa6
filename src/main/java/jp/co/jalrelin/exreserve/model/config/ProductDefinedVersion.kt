/*
 * Holds one product version string as a distinct type, compared by value as a data class.
 */
package jp.co.jalrelin.exreserve.model.config

data class ProductDefinedVersion( val value: String )
