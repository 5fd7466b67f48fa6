/*
 * Exception carrying a NavigatorError, reusing that error's message as its own.
 */
package jp.co.jalrelin.exreserve.exception

import jp.co.jalrelin.exreserve.model.navigation.NavigatorError

class NavigatorErrorException(val navigatorError: NavigatorError) : Exception(navigatorError.message)
