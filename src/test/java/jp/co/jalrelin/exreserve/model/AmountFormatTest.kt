/*
 * Checks that prices and points are written with ASCII digits even when the default locale is
 * Egyptian Arabic, whose number formats use other digits.
 */
package jp.co.jalrelin.exreserve.model

import java.util.Locale
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.formatPrice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Prices and points on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AmountFormatTest {
    /**
     * Taken when the instance is built, which is before the test changes the default locale.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * The default locale is shared by the whole JVM, so it is restored for later tests.
     */
    @After fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test fun amountsKeepAsciiDigitsWhateverTheDeviceLocale() {
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        val context = RuntimeEnvironment.getApplication()
        // Filtering keeps only ASCII digits, so all seven survive only if no digit was written in
        // another script.
        assertEquals("1234567", Price(1234567).formatPrice(context).filter { it in '0'..'9' })
        assertEquals("1234567", Point(1234567L).formatPoint(context).filter { it in '0'..'9' })
    }
}
