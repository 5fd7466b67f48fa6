/*
 * Holds a named IC card whose new state is kept as a "1" or "0" string flag. Renaming a card sets
 * the flag, and copyWithoutNew rebuilds the card with the flag cleared.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

sealed class IcCard(
    cardName: String,
    cardNumber: String,
    private val isNew: Boolean,
) : Serializable {

    var cardName = cardName
        private set
    var cardNumber = cardNumber
        private set
    var newFlag = "0"
        private set

    init {
        newFlag = if (isNew) "1" else "0"
    }

    /**
     * Rebuilds the card from its current, possibly renamed, name and number with isNew false, so
     * the copy's flag is "0". An EmptyIcCard yields a fresh EmptyIcCard.
     */
    fun copyWithoutNew(): IcCard = when (this) {
        is ExIcCard -> {
            ExIcCard(cardName, cardNumber, false)
        }
        is TransportationIcCard -> {
            TransportationIcCard(cardName, cardNumber, false)
        }
        else -> EmptyIcCard()
    }

    fun updateCardName(cardName: String) {
        this.newFlag = "1"
        this.cardName = cardName
    }

    data class ExIcCard(
        private val name: String,
        private val number: String,
        private val isNew: Boolean = false,
    ) : IcCard(name, number, isNew)

    data class TransportationIcCard(
        private val name: String,
        private val number: String,
        private val isNew: Boolean = false,
    ) : IcCard(name, number, isNew)

    class EmptyIcCard : IcCard("", "", false)
}
