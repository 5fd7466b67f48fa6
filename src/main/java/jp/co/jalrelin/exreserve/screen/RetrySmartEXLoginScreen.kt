/*
 * Declares a normal-screen kind that adds nothing to NormalScreen's caption, cookie and action
 * handling.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class RetrySmartEXLoginScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository)
