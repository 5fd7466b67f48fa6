/*
 * Declares the remote config fetches: an app config chosen by version and service, and four
 * further documents (localized messages, localized ticket messages, message config, product
 * config) chosen by environment type and service, each delivered as an RxJava Observable.
 */
package jp.co.jalrelin.exreserve.api.config

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.model.config.MessageConfig
import jp.co.jalrelin.exreserve.model.config.ProductConfig
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.Version

interface AppConfigApi {
    /**
     * The only fetch keyed by a Version rather than an EnvironmentType.
     */
    fun getAppConfig(version: Version, service: Service): Observable<AppConfigResponse>
    fun getLocalizeMessage(environmentType: EnvironmentType, service: Service): Observable<LocalizeMessageList>
    fun getLocalizeTicketMessage(environmentType: EnvironmentType, service: Service): Observable<LocalizeMessageList>
    fun getMessageConfig(environmentType: EnvironmentType, service: Service): Observable<MessageConfig>
    fun getProductConfig(environmentType: EnvironmentType, service: Service): Observable<ProductConfig>
}
