package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.HistorySearchConditionInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.PurchaseHistoryInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UsageHistoryDetailInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UsageHistoryInfo

/**
 * 履歴取得・ユーザー履歴取得
 */
class HistoryApiResponse(
    /**
     * メニュー情報0
     */
    @SerializedName("P08_0")
    val menuInformation: MenuInformation ?= null,
    /**
     * 履歴検索条件情報
     */
    @SerializedName("P12_0")
    val historySearchConditionInfo: HistorySearchConditionInfo ?= null,
    /**
     * 商品購入履歴情報
     */
    @SerializedName("P13_0")
    val purchaseHistoryInfo: PurchaseHistoryInfo ?= null,
    /**
     * 使用履歴情報
     */
    @SerializedName("P14_0")
    val usageHistoryInfo: UsageHistoryInfo ?= null,
    /**
     * 商品使用詳細情報
     */
    @SerializedName("P15_0")
    val usageHistoryDetailInfo: UsageHistoryDetailInfo ?= null
) : ApiResponseBase(), Serializable
