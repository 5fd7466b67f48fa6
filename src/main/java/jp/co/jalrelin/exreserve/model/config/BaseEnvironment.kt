package jp.co.jalrelin.exreserve.model.config

/**
 * ベース環境データ
 */
data class BaseEnvironment(
    /** versionConfig */
    val versionConfig: AppVersionConfig,
    /** environmentType */
    val environmentType: EnvironmentType,
    /** hostNumber */
    val hostNumber: String?,
    /** localizeVersion */
    val localizeVersion: LocalizeDefinedVersion,
    /** productVersion */
    val productVersion: ProductDefinedVersion,
    /** localizeMessageVersion */
    val localizeMessageVersion: LocalizeMessageDefinedVersion,
    /** localizeTicketMessageVersion */
    val localizeTicketMessageVersion: LocalizeTicketMessageDefinedVersion
)
