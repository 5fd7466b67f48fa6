/*
 * Checks that extractJson returns the body of the first script typed application/json, trimmed of
 * surrounding whitespace, and null when there is no such script.
 */
package jp.co.jalrelin.exreserve.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The page JSON of a reservation server answer. */
class ExtractJsonUtilTest {

    @Test fun takesTheFirstJsonScriptTrimmed() {
        val html = """<html><head><script>var a = 1;</script>
            <script type="application/json">
              {"R01_0": 0}
            </script><script type="application/json">{"second": 1}</script></head></html>"""
        assertEquals("""{"R01_0": 0}""", ExtractJsonUtil.extractJson(html))
    }

    @Test fun pageWithoutJsonGivesNull() {
        assertNull(ExtractJsonUtil.extractJson("<html><body><script>var a = 1;</script></body></html>"))
        // An opening JSON script tag with no closing </script> also gives null.
        assertNull(ExtractJsonUtil.extractJson("""<script type="application/json">{"open": 1}"""))
    }
}
