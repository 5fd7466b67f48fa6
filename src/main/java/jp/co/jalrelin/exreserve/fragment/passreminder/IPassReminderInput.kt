/*
 * Callbacks a host implements to receive a customer Identification and a debug API number string,
 * one per submission kind.
 */
package jp.co.jalrelin.exreserve.fragment.passreminder

import jp.co.jalrelin.exreserve.model.Identification

interface IPassReminderInput {
    fun onJWestSubmit(identification: Identification, apiNumberForDebug: String)
    fun onExpressSubmit(identification: Identification, apiNumberForDebug: String)
    fun onReminderSubmit(identification: Identification, apiNumberForDebug: String)
}
