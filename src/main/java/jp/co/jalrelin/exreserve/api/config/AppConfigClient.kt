/*
 * Declares the client operations: resolve a BaseEnvironment for a Service, combine or choose it
 * using a UserPreference, and fetch the app config and localized messages, each as an Observable.
 * Unlike AppConfigApi, these fetches take no Service, and getAppConfig takes no arguments at all.
 */
package jp.co.jalrelin.exreserve.api.config

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.preference.UserPreference

interface AppConfigClient {
    fun getBaseEnvironment(service: Service): Observable<BaseEnvironment>
    fun mergeWithPreference(baseEnvironment: BaseEnvironment, preference: UserPreference): Observable<BaseEnvironment>
    fun selectEnvironment(baseEnvironment: BaseEnvironment, userPreference: UserPreference): Observable<BaseEnvironment>
    fun getAppConfig(): Observable<AppConfigResponse>
    fun getLocalizeMessage(environmentType: EnvironmentType): Observable<LocalizeMessageList>
    fun getLocalizeTicketMessage(environmentType: EnvironmentType): Observable<LocalizeMessageList>
}
