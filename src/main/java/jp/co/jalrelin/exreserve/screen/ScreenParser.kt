/*
 * Declares the contract for per-page parsers, which turn a ParsedPage into a Screen and may throw
 * ParseException when parsing fails.
 */
package jp.co.jalrelin.exreserve.screen

import java.text.ParseException
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

abstract class ScreenParser {
    @Throws(ParseException::class)
    abstract fun parse(
        page: ParsedPage,
        localizeMessageRepository: LocalizeMessageRepository
    ): Screen
}
