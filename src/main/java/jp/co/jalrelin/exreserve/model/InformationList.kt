/*
 * Wraps the list of information items in one Serializable value.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

data class InformationList(val value: List<Information>) : Serializable
