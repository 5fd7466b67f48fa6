package jp.co.jalrelin.exreserve.model.retrofit.response

import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CookieInfo

/**
 * Cookie情報を持つレスポンス用インターフェース
 */
interface ICookieInfoResponse {

    /**
     * Cookie情報
     *
     * @return Cookie情報
     */
    val cookieInfo: CookieInfo?
}
