package jp.co.jalrelin.exreserve.model.config

/**
 * ローカライズのバージョン管理
 */
data class LocalizeDefinedVersion(
    /** 最新のバージョン */
    val value: String
)
