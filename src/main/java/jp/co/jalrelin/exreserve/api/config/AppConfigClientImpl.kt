/*
 * Fetches app configuration from the remote API and turns it into a validated environment, product
 * definitions and message definitions. Every remote call is made first with Service.EXPRESS,
 * retried once, and on error falls back to Service.SMART_EX, also retried once. getAppConfig and
 * getBaseEnvironment check the app binary and version against the response and report each problem
 * as an AppConfigException in the stream. selectEnvironment and mergeWithPreference compare the
 * versions in a BaseEnvironment with those kept in UserPreference. When they differ, these methods
 * download the definitions, save them through DatabaseManager and only then store the new version.
 * The binary and version are read once in the companion object and shared by every instance.
 */
package jp.co.jalrelin.exreserve.api.config

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeDefinedVersion
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageDefinedVersion
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.model.config.LocalizeTicketMessageDefinedVersion
import jp.co.jalrelin.exreserve.model.config.MessageConfig
import jp.co.jalrelin.exreserve.model.config.ProductConfig
import jp.co.jalrelin.exreserve.model.config.ProductDefinedVersion
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.Version
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.preference.UserPreference
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.MessageDefine
import jp.co.jalrelin.exreserve.realm.model.ProductDefine

class AppConfigClientImpl(private val appConfigApi: AppConfigApi) : AppConfigClient {
    companion object {
        /**
         * Evaluated once when the companion object is initialized, so every call and every
         * instance checks the same binary and version.
         */
        private val currentBinary = Binary.currentBinary()
        private val currentVersion = Version.currentVersion()
    }

    /**
     * Only confirms that this version is listed and needs no update; the response is then passed
     * on unchanged.
     */
    override fun getAppConfig(): Observable<AppConfigResponse> {
        return checkEnvironment(currentBinary, currentVersion)
    }

    /**
     * Resolves the full environment for the given service; fetchBaseEnvironment decides which
     * error each missing piece produces.
     */
    open override fun getBaseEnvironment(service: Service): Observable<BaseEnvironment> {
        return fetchBaseEnvironment(currentBinary, currentVersion, service)
    }

    open override fun getLocalizeMessage(environmentType: EnvironmentType): Observable<LocalizeMessageList> {
        // retry(1) resubscribes once after an error, so an EXPRESS request can run twice before
        // the SMART_EX one, which can also run twice; if all attempts fail, the subscriber gets
        // the last SMART_EX error.
        return appConfigApi.getLocalizeMessage(environmentType, Service.EXPRESS).retry(1)
            .onErrorResumeWith(
                appConfigApi.getLocalizeMessage(environmentType, Service.SMART_EX).retry(1)
            )
    }

    /**
     * Same two-service fallback as the localize messages, used for the ticket message list.
     */
    open override fun getLocalizeTicketMessage(environmentType: EnvironmentType): Observable<LocalizeMessageList> {
        return appConfigApi.getLocalizeTicketMessage(environmentType, Service.EXPRESS).retry(1)
            .onErrorResumeWith(
                appConfigApi.getLocalizeTicketMessage(environmentType, Service.SMART_EX).retry(1)
            )
    }

    override fun selectEnvironment(
        baseEnvironment: BaseEnvironment,
        userPreference: UserPreference
    ): Observable<BaseEnvironment> {
        // 商品がバージョンアップしていない場合、処理をスキップ
        if (baseEnvironment.productVersion.value == userPreference.productVersion()) {
            return Observable.just(baseEnvironment)
        }
        // Reached only when the server's product version differs from the stored one, whether
        // newer or older, since the check is plain inequality.
        return appConfigApi.getProductConfig(baseEnvironment.environmentType, Service.EXPRESS)
            .retry(1)
            .onErrorResumeWith(
                appConfigApi.getProductConfig(baseEnvironment.environmentType, Service.SMART_EX)
                    .retry(1)
            )
            .flatMap { productConfig: ProductConfig ->
                val productDefines = toProductDefines(productConfig)
                // A failed save ends the stream with PRODUCT_SAVE_FAILED and leaves the stored
                // version unchanged, so the next call fetches and saves again.
                if (!DatabaseManager.saveProductDefines(productDefines)) {
                    return@flatMap Observable.error<BaseEnvironment>(
                        AppConfigException(
                            AppConfigErrorType.PRODUCT_SAVE_FAILED
                        )
                    )
                }
                // Written only after a successful save; storing it first would make a failed save
                // look current and skip the refresh on the next run.
                userPreference.productVersion(baseEnvironment.productVersion.value)
                return@flatMap Observable.just(baseEnvironment)
            }
    }

    override fun mergeWithPreference(
        baseEnvironment: BaseEnvironment,
        userPreference: UserPreference
    ): Observable<BaseEnvironment> {
        // メッセージがバージョンアップしていない場合、処理をスキップ
        if (baseEnvironment.localizeVersion.value == userPreference.messageVersion()) {
            return Observable.just(baseEnvironment)
        }
        // Message definitions are fetched only when the localize version differs from the stored
        // message version.
        return appConfigApi.getMessageConfig(baseEnvironment.environmentType, Service.EXPRESS)
            .retry(1)
            .onErrorResumeWith(
                appConfigApi.getMessageConfig(
                    baseEnvironment.environmentType,
                    Service.SMART_EX
                )
                    .retry(1)
            )
            .flatMap { messageConfig: MessageConfig ->
                val messageDefines = toMessageDefines(messageConfig)
                // A failed message save is reported with the same PRODUCT_SAVE_FAILED type as a
                // failed product save.
                if (!DatabaseManager.saveMessageDefines(messageDefines)) {
                    return@flatMap Observable.error<BaseEnvironment>(
                        AppConfigException(
                            AppConfigErrorType.PRODUCT_SAVE_FAILED
                        )
                    )
                }
                // Stored only after the save succeeds, for the same reason as the product version.
                userPreference.messageVersion(baseEnvironment.localizeVersion.value)
                return@flatMap Observable.just(baseEnvironment)
            }
    }

    /**
     * Checks run in a fixed order and the first failure ends the stream: version not listed
     * (UPDATABLE_VERSION if a newer one exists, else INVALID_VERSION), forced update, no config
     * for the service (SORRY_ERROR), service unavailable or without environment (INVALID_VERSION),
     * then each of the four definition versions missing, each with its own error type.
     */
    private fun fetchBaseEnvironment(
        binary: Binary,
        version: Version,
        service: Service
    ): Observable<BaseEnvironment> {
        return appConfigApi.getAppConfig(version, Service.EXPRESS).retry(1)
            .onErrorResumeWith(appConfigApi.getAppConfig(version, Service.SMART_EX).retry(1))
            .flatMap { appConfig: AppConfigResponse ->
                val appVersionConfig =
                    appConfig.getAppVersionConfig(binary, version)
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                if (appConfig.isExistNewVersion(binary, version))
                                    AppConfigErrorType.UPDATABLE_VERSION
                                else
                                    AppConfigErrorType.INVALID_VERSION
                            )
                        )

                // A listed version flagged for update produces the same error as an unlisted
                // version with a newer release.
                if (appVersionConfig.shouldUpdate()) {
                    return@flatMap Observable.error(
                        AppConfigException(
                            AppConfigErrorType.UPDATABLE_VERSION
                        )
                    )
                }
                val serviceConfig =
                    appVersionConfig.getApplicableServiceConfig(service)
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.SORRY_ERROR
                            )
                        )

                if (serviceConfig.isAvailable().not()) {
                    return@flatMap Observable.error(
                        AppConfigException(
                            AppConfigErrorType.INVALID_VERSION
                        )
                    )
                }

                // Being available is not enough; the service config must also carry an
                // environment.
                val env =
                    serviceConfig.environment
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.INVALID_VERSION
                            )
                        )
                // The four definition versions come from the top-level response rather than the
                // per-version config.
                val localizeVersion =
                    appConfig.localizeVersion
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.INVALID_MESSAGE_VERSION
                            )
                        )
                val productVersion =
                    appConfig.productVersion
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.INVALID_PRODUCT_VERSION
                            )
                        )
                val localizeMessageVersion =
                    appConfig.informationVersion
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.INVALID_LOCALIZE_MESSAGE_VERSION
                            )
                        )
                val localizeTicketMessageVersion =
                    appConfig.ticketLocalizeVersion
                        ?: return@flatMap Observable.error(
                            AppConfigException(
                                AppConfigErrorType.INVALID_LOCALIZE_TICKET_MESSAGE_VERSION
                            )
                        )

                // env.environmentType is asserted non-null; if it is null, the exception thrown
                // inside flatMap reaches the subscriber as onError rather than as an
                // AppConfigException.
                Observable.just(
                    BaseEnvironment(
                        appVersionConfig,
                        env.environmentType!!,
                        env.getHostNumber(),
                        LocalizeDefinedVersion(localizeVersion),
                        ProductDefinedVersion(productVersion),
                        LocalizeMessageDefinedVersion(localizeMessageVersion),
                        LocalizeTicketMessageDefinedVersion(localizeTicketMessageVersion)
                    )
                )
            }
    }

    /**
     * Makes only the first two checks of fetchBaseEnvironment, so a response can pass here and
     * still fail there on service or definition-version checks.
     */
    private fun checkEnvironment(
        binary: Binary,
        version: Version
    ): Observable<AppConfigResponse> {
        return appConfigApi.getAppConfig(version, Service.EXPRESS).retry(1)
            .onErrorResumeWith(appConfigApi.getAppConfig(version, Service.SMART_EX).retry(1))
            .flatMap { appConfig: AppConfigResponse ->
                val appVersionConfig = appConfig.getAppVersionConfig(binary, version)
                if (appVersionConfig == null) {
                    return@flatMap Observable.error(
                        AppConfigException(
                            if (appConfig.isExistNewVersion(binary, version))
                                AppConfigErrorType.UPDATABLE_VERSION
                            else
                                AppConfigErrorType.INVALID_VERSION
                        )
                    )
                }
                if (appVersionConfig.shouldUpdate()) {
                    return@flatMap Observable.error(
                        AppConfigException(
                            AppConfigErrorType.UPDATABLE_VERSION
                        )
                    )
                }
                Observable.just(appConfig)
            }
    }

    /**
     * Builds one row per ticket and language pair; a null ticket list gives an empty result, and a
     * ticket whose languageConfigs is null is skipped. For example, 2 tickets with 3 languages
     * each give 6 ProductDefine rows, 3 sharing each ticket code.
     */
    private fun toProductDefines(productConfig: ProductConfig): List<ProductDefine> {
        val productDefines = mutableListOf<ProductDefine>()

        for (ticketConfig in productConfig.tickets ?: return productDefines) {
            val code = ticketConfig.code
            for (languageConfig in ticketConfig.languageConfigs ?: continue) {
                val productDefine = ProductDefine()
                productDefine.code = code
                productDefine.language = languageConfig.language
                productDefine.name = languageConfig.productName
                productDefine.description = languageConfig.explanation
                productDefines.add(productDefine)
            }
        }
        return productDefines
    }


    /**
     * Builds one row per id, language and service combination, so 1 id with 2 languages and 3
     * services gives 6 MessageDefine rows; unlike toProductDefines, these lists are iterated
     * without null handling.
     */
    private fun toMessageDefines(messageConfig: MessageConfig): List<MessageDefine> {
        val messageDefines: MutableList<MessageDefine> = mutableListOf()
        for (idConfig in messageConfig.messageIds) {
            val messageId = idConfig.id
            for (typeConfig in idConfig.languageConfigs) {
                val language = typeConfig.type
                for (serviceConfig in typeConfig.serviceConfigs) {
                    val messageDefine =
                        MessageDefine()
                    messageDefine.messageId = messageId
                    messageDefine.language = language
                    messageDefine.serviceType = serviceConfig.value
                    messageDefine.block1Text = serviceConfig.block1
                    messageDefine.block2Text = serviceConfig.block2
                    messageDefine.block3Text = serviceConfig.block3
                    messageDefines.add(messageDefine)
                }
            }
        }
        return messageDefines
    }
}
