/*
 * Checks StringUtil on ticket codes, through isNonReservedSeat against a fixed table, and on
 * five-character seat codes through getSeatRow and getSeatColumn.
 */
package jp.co.jalrelin.exreserve.util

import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import org.junit.Assert.assertEquals
import org.junit.Test

/** Ticket codes and seat codes as StringUtil reads them. */
class StringUtilTest {

    @Test fun onlyNonReservedSeatTicketsAreMarkedNonReserved() {
        // The two lists pair up by position: the four D3... codes and "0" are non-reserved; the
        // rest, including empty and null, are not.
        val codes = listOf("D3201", "D3221", "D3231", "D3321", "0", "D4121", "D4221", "D1110", "0100", "", null)
        val nonReserved = listOf(true, true, true, true, true, false, false, false, false, false, false)
        assertEquals(nonReserved, codes.map(StringUtil::isNonReservedSeat))
    }

    @Test fun seatCodeIsCarRowAndLetter() {
        // car 07, row 03, seat A; car 12, row 10, seat E
        assertEquals(listOf(3, 10), listOf("0703A", "1210E").map(StringUtil::getSeatRow))
        assertEquals(listOf(SeatColumnPosition.A, SeatColumnPosition.E), listOf("0703A", "1210E").map(StringUtil::getSeatColumn))
    }
}
