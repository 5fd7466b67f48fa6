/*
 * Brings the app's environment up to date for a service. The base environment is fetched from the
 * config client, merged with the user preferences, and then an environment is selected. After
 * that, localized ticket messages are refreshed, followed by general localized messages. Each step
 * is chained with flatMap and hands the same BaseEnvironment to the next. The only state the steps
 * share is UserPreference, which stores the last message versions that were loaded.
 */
package jp.co.jalrelin.exreserve.model.config

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.model.preference.UserPreference
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class AppConfig(
    private val appConfigClient: AppConfigClient,
    private val localizeMessageRepository: LocalizeMessageRepository,
    private val userPreference: UserPreference
) {

    fun checkVersionAndUpdateDefineIfNeed(service: Service): Observable<BaseEnvironment> {
        return appConfigClient.getBaseEnvironment(service)
            .flatMap { baseEnvironment ->
                appConfigClient.mergeWithPreference(
                    baseEnvironment = baseEnvironment,
                    preference = userPreference
                )
            }.flatMap {
                // Selection runs on the merged result, not the raw base environment, so the
                // preference merge must come first.
                appConfigClient.selectEnvironment(
                    baseEnvironment = it,
                    userPreference = userPreference
                )
            }.flatMap {
                checkTicketMessageVersionAndUpdateDefineIfNeed(it)
            }.flatMap {
                checkMessageVersionAndUpdateDefineIfNeed(it)
            }
    }

    /**
     * If the server's ticket message version equals the stored one, the environment passes through
     * without loading anything. If not, the list is loaded first and the new version is stored
     * only after the load emits. A failed load therefore leaves the old version in place, so the
     * next call tries again.
     */
    private fun checkTicketMessageVersionAndUpdateDefineIfNeed(baseEnvironment: BaseEnvironment): Observable<BaseEnvironment> =
        if (baseEnvironment.localizeTicketMessageVersion.value == userPreference.localizeTicketMessageVersion()) {
            Observable.just(baseEnvironment)
        } else {
            localizeMessageRepository.loadLocalizeTicketMessageList(environmentType = baseEnvironment.environmentType)
                .map {
                    // The loaded list is discarded here, and only the environment goes on down the
                    // chain.
                    userPreference.localizeTicketMessageVersion(baseEnvironment.localizeTicketMessageVersion.value)
                    baseEnvironment
                }
        }

    /**
     * Uses the same compare, load, then store pattern as the ticket messages, with the general
     * message version.
     */
    private fun checkMessageVersionAndUpdateDefineIfNeed(baseEnvironment: BaseEnvironment): Observable<BaseEnvironment> =
        if (baseEnvironment.localizeMessageVersion.value == userPreference.localizeMessageVersion()) {
            Observable.just(baseEnvironment)
        } else {
            localizeMessageRepository.loadLocalizeMessageList(environmentType = baseEnvironment.environmentType)
                .map {
                    userPreference.localizeMessageVersion(baseEnvironment.localizeMessageVersion.value)
                    baseEnvironment
                }
        }

    /**
     * Returns the base environment as fetched, with no preference merge, no environment selection
     * and no message refresh.
     */
    fun getCurrentBaseEnvironment(service: Service): Observable<BaseEnvironment> =
        appConfigClient.getBaseEnvironment(service)
}
