package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

/**
 * 環境データ
 */
enum class EnvironmentType(private val domain: String?, private val smartDomain: String?) {
    /** スマートEX 本番環境 */
    @SerializedName("0")
    PRODUCTION(
        "https://service1.example",
        "https://service2.example"
    ),

    /** スマートEX 開発環境1 */
    @SerializedName("spnd01")
    DEVELOPMENT1(
        "https://dev1.example",
        "https://smart-dev1.example",
    ),

    /** スマートEX 開発環境2 */
    @SerializedName("aphd02")
    DEVELOPMENT2(
        "https://dev2.example",
        "https://smart-dev2.example",
    ),

    /** スマートEX 開発環境3 */
    @SerializedName("pvkd03")
    DEVELOPMENT3(
        "https://dev3.example",
        "https://smart-dev3.example",
    ),

    /** スマートEX 定義なし */
    @SerializedName("9")
    NONE(null, null);

    /**
     * サービスに応じたベースURLを返す
     * @param service サービス種別
     * @return ベースURL
     */
    fun getBaseURL(service: Service): String? {
        // Every service other than EXPRESS gets smartDomain; for NONE both are null, so callers
        // must handle null.
        return withServerUrl(if (service == Service.EXPRESS) domain else smartDomain)
    }

    companion object {
        /**
         * When the system property exreserve.server.url is set (e.g. http://localhost:8080), it
         * takes the place of the scheme and host of the given address; otherwise the address stays.
         */
        fun withServerUrl(url: String?): String? {
            val server = System.getProperty("exreserve.server.url") ?: return url
            return url?.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), server.trimEnd('/'))
        }
    }
}
