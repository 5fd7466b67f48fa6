/*
 * Serializable holder for a ticket type, which may be null.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType

class Ticket(
    val ticketType: TicketType?
) : Serializable
