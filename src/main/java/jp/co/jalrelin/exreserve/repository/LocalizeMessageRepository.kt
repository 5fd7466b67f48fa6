/*
 * Contract for loading general and ticket localized message lists for an environment, and for
 * building one message from comma-separated ids.
 */
package jp.co.jalrelin.exreserve.repository

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.config.EnvironmentType

interface LocalizeMessageRepository {
    fun loadLocalizeMessageList(environmentType: EnvironmentType):Observable<List<LocalizeMessage>>

    fun loadLocalizeTicketMessageList(environmentType: EnvironmentType):Observable<List<LocalizeMessage>>

    fun buildLocalizeMessage(messageString: String?): LocalizeMessage
}
