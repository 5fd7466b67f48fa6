/*
 * Open error screen used for UNRECOVERABLE_ERROR pages and extended by UnAgreeExICErrorScreen.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

open class UnrecoverableScreen(page: ParsedPage) : ErrorScreen(page)
