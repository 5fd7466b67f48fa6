/*
 * Fetches localized messages from the config client, replaces the matching database table with
 * them, then emits them as a list of LocalizeMessage with one entry per fetched message. General
 * and ticket messages take separate paths into separate tables. buildLocalizeMessage reads both
 * tables, so it depends on whatever ids are already stored, such as those saved by an earlier
 * load. Ticket records are copied into the general record type so that one conversion serves both
 * paths.
 */
package jp.co.jalrelin.exreserve.repository

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine
import jp.co.jalrelin.exreserve.realm.model.LocalizeTicketMessageDefine

class LocalizeMessageRepositoryImpl(
    private val appConfigClient: AppConfigClient,
    private val databaseManager: DatabaseManager = DatabaseManagerImpl()
) : LocalizeMessageRepository {

    override fun loadLocalizeMessageList(environmentType: EnvironmentType):Observable<List<LocalizeMessage>> {

        return appConfigClient.getLocalizeMessage(environmentType)
            .map(::toMessageDefines)
            .doOnNext {
                // Deleting before saving leaves the table with only the latest fetched set; this
                // side effect runs once per emission, before the mapping below.
                databaseManager.deleteLocalizeMessages()
                databaseManager.saveLocalizeMessages(it)
            }
            .map {
                it.map {
                    // Each define becomes its own single-entry LocalizeMessage, so the emitted
                    // list keeps the fetched order and size.
                    LocalizeMessage.fromDefines(listOf(it))
                }
            }
    }

    override fun loadLocalizeTicketMessageList(environmentType: EnvironmentType):Observable<List<LocalizeMessage>> {

        return appConfigClient.getLocalizeTicketMessage(environmentType)
            .map(::toTicketMessageDefines)
            .doOnNext {
                databaseManager.deleteLocalizeTicketMessages()
                databaseManager.saveLocalizeTicketMessages(it)
            }
            .map {
                it.map(::convertToMessageDefine)
                    .map { LocalizeMessage.fromDefines(listOf(it)) }
            }
    }

    override fun buildLocalizeMessage(messageString: String?): LocalizeMessage =
        if (messageString.isNullOrEmpty()) {
            LocalizeMessage.empty()
        } else {
            // Ids are split on commas without trimming. An id missing from the general table is
            // looked up in the ticket table, and ids found in neither are dropped. For example,
            // "A,B" where only B is a ticket id gives a message built from B alone.
            messageString.split(",").mapNotNull {
                databaseManager.findLocalizeMessage(it)
                    ?: databaseManager.findLocalizeTicketMessage(it)
                        ?.let(::convertToMessageDefine)
            }.let { localizeMessages -> LocalizeMessage.fromDefines(localizeMessages) }
        }

    /**
     * Copies the id and both language texts into a general define.
     */
    private fun convertToMessageDefine(ticketDefine: LocalizeTicketMessageDefine): LocalizeMessageDefine =
        LocalizeMessageDefine().apply {
            messageId = ticketDefine.messageId
            jpMessage = ticketDefine.jpMessage
            enMessage = ticketDefine.enMessage
        }

    private fun toMessageDefines(list: LocalizeMessageList): List<LocalizeMessageDefine> =
        list.messageList.map {
            LocalizeMessageDefine().apply {
                messageId = it.messageId
                jpMessage = it.getJapaneseMessage().value
                enMessage = it.getEnglishMessage().value
            }
        }

    private fun toTicketMessageDefines(list: LocalizeMessageList): List<LocalizeTicketMessageDefine> =
        list.messageList.map {
            LocalizeTicketMessageDefine().apply {
                messageId = it.messageId
                jpMessage = it.getJapaneseMessage().value
                enMessage = it.getEnglishMessage().value
            }
        }
}
