/*
 * Adds a common result block to the session fields of CHResponse. Gson fills each field from its
 * short JSON key through the field-targeted SerializedName. A key missing from the JSON leaves its
 * field null. resultCode and sessionTimeOutTime are read as numbers, not strings.
 */
package jp.co.jalrelin.exreserve.model.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ApiResponseBase : CHResponse(), Serializable {

   // 実行結果コード
   @field:SerializedName("R01_0")
   var resultCode: Int? = null

   // エラーメッセージID
   @field:SerializedName("R01_1")
   var messageId: String? = null

   // 戻るボタン表示フラグ
   @field:SerializedName("R01_2")
   var retButtonDisplayFlag: String? = null

   // メニューボタン表示フラグ
   @field:SerializedName("R01_3")
   var menuButtonDisplayFlag: String? = null

   // 終了ボタン表示フラグ
   @field:SerializedName("R01_4")
   var endButtonDisplayFlag: String? = null

   // システム日付
   @field:SerializedName("R01_5")
   var systemDate: String? = null

   // システム時間
   @field:SerializedName("R01_6")
   var systemTime: String? = null

   // 注意事項
   @field:SerializedName("R01_7")
   var note: String? = null

   // セッションタイムアウト時間
   @field:SerializedName("R01_8")
   var sessionTimeOutTime: Int? = null

   // タイムアウト警告表示時間
   @field:SerializedName("R01_9")
   var warnDispTime: String? = null

   // 遷移URL
   @field:SerializedName("R01_10")
   var servletUrl: String? = null

   // SORRY番号
   @field:SerializedName("S02_0")
   var sorry: String? = null
}
