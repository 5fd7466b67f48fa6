/*
 * Checks DateUtil on "yyyyMMdd" day strings. Parsing rejects impossible days and other layouts,
 * formatting stays English under a Japanese default locale, adjusting gives the next day, and a
 * day plus an "H:mm" time makes one Calendar. The default locale is saved when the test is built
 * and restored after each test.
 */
package jp.co.jalrelin.exreserve.util

import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server day strings ("yyyyMMdd") in and out of DateUtil. */
class DateUtilTest {
    private val defaultLocale = Locale.getDefault()

    @After fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test fun parsesOnlyRealServerDays() {
        val day = DateUtil.parseCalendar("20240229")
        assertEquals(listOf(2024, Calendar.FEBRUARY, 29), listOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)))
        // 2023 has no February 29, and slashes are not the server layout, so both must throw
        // ParseException.
        for (bad in listOf("20230229", "2024/02/29")) {
            try {
                DateUtil.parseDate(bad)
                throw AssertionError("$bad was accepted")
            } catch (expected: ParseException) {
            }
        }
    }

    @Test fun formatsInEnglishWhateverTheDeviceLocale() {
        Locale.setDefault(Locale.JAPAN)
        assertEquals("Jan 31 (Wed)", DateUtil.formatDateString("MMM d (EEE)", "20240131"))
    }

    @Test fun adjustedDayIsTheNextDay() {
        // The day rolls over the year end: 20241231 becomes 20250101.
        assertEquals("20250101", DateUtil.adjustDateString("20241231"))
    }

    @Test fun dayAndTimeMakeOneMoment() {
        val moment = DateUtil.toCalendar("20240131", "9:05")
        assertEquals("202401310905", DateUtil.format("yyyyMMddHHmm", moment.time))
        // A null time gives midnight of that day.
        assertEquals("202401310000", DateUtil.format("yyyyMMddHHmm", DateUtil.toCalendar("20240131", null).time))
    }
}
