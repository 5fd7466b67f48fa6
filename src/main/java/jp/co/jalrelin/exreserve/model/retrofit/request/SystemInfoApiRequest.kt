/*
 * Carries the SP-side major and minor version strings under the sp_major_ver_no and
 * sp_minor_ver_no keys for the system information request.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * システム情報取得
 */
class SystemInfoApiRequest
/**
 * Passes null for both session arguments of ApiRequestBase.
 */
protected constructor() : ApiRequestBase(null, null), Serializable {

    /**
     * SP側のメジャーバージョン
     */
    @SerializedName("sp_major_ver_no")
    private var spMajorVerNo: String? = null
    /**
     * SP側のマイナーバージョン
     */
    @SerializedName("sp_minor_ver_no")
    private var spMinorVerNo: String? = null
}
