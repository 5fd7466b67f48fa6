/*
 * Error screen that createScreen builds for SORRY_ERROR pages.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

class SorryScreen(page: ParsedPage) : ErrorScreen(page)
