/*
 * An alert screen that takes a parsed page and keeps ErrorScreen's behavior unchanged.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

class AlertScreen(page: ParsedPage) : ErrorScreen(page)
