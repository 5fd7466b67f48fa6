/*
 * Serializable text block with a required title and message and four optional follow-up texts.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class TopInformation(
    val title: String,
    val message: String,
    val secondaryTitle: String?,
    val secondaryMessage: String?,
    val tertiaryMessage: String?,
    val quaternaryMessage: String?
) : Serializable
