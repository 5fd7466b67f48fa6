/*
 * Unrecoverable-error screen that createScreen builds for UN_AGREE_EXIC_ERROR pages.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

class UnAgreeExICErrorScreen(
    page: ParsedPage,
) : UnrecoverableScreen(page)
