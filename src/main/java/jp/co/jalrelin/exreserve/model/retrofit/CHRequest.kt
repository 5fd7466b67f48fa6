/*
 * Holds the session and routing parameters serialized with each request, under the JSON keys given
 * by SerializedName. Every parameter has a default, so the class can be built with no arguments,
 * as ApiRequestBase does.
 */
package jp.co.jalrelin.exreserve.model.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields start as null except c1 and c2, which start as empty strings. The session fields
 * match those of CHResponse, so ApiRequestBase.applyResponse can copy them across one by one.
 */
open class CHRequest(
   // アクションＩＤ
   @SerializedName("_ActionID")
   var actionId: String? = null,
   // ページＩＤ
   @SerializedName("_PageID")
   var pageId: String? = null,
   // データストアＩＤ
   @SerializedName("_DataStoreID")
   var dataStoreId: String? = null,
   // シーケンス番号
   @SerializedName("_SeqNo")
   var seqNo: String? = null,
   // コントロールＩＤ
   @SerializedName("_ControlID")
   var controlId: String? = null,
   // ＷＩＤ
   @SerializedName("_WID")
   var wid: String? = null,
   // ORGＷＩＤ
   @SerializedName("_ORGWID")
   var orgWid: String? = null,
   // ＷＩＤマネージャー
   @SerializedName("_WIDManager")
   var widManager: String? = null,
   // ＷＥＢセッションＩＤ
   @SerializedName("_WBSessionID")
   var wbSessionId: String? = null,
   // 前処理
   @SerializedName("_preProcess")
   var preProcess: String? = null,
   // タイムアウト処理制御
   @SerializedName("_TimeOutControl")
   var timeOutControl: String? = null,
   // DSBコンテント
   @SerializedName("_DSBCONTENT")
   var dsbContent: String? = null,
   // ＷＩＤモード
   @SerializedName("_WIDMode")
   var widMode: String? = null,
   // ウインドウ名
   @SerializedName("_WindowName")
   var windowName: String? = null,
   // 戻るページ情報
   @SerializedName("_ReturnPageInfo")
   var returnPageInfo: String? = null,
   @SerializedName("zzzzz1")
   var zzzzz1: String? = null,
   // アプリセッションID
   @SerializedName("AppSessionID")
   var appSessionId: String? = null,
   @SerializedName("c1")
   var c1: String? = "",
   @SerializedName("c2")
   var c2: String? = ""

) : Serializable {

}
