/*
 * Declares an error screen kind with no behaviour beyond ErrorScreen.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

class FailedScreen(page: ParsedPage) : ErrorScreen(page)
