/*
 * Exception carrying a LocalizeMessage; its own message is left null.
 */
package jp.co.jalrelin.exreserve.exception

import jp.co.jalrelin.exreserve.model.LocalizeMessage

class NoTrainsException(val noTrainMessage: LocalizeMessage) : Exception()
