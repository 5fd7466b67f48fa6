/*
 * Holds the session and routing parameters the server returns, read by Gson mostly from the same
 * keys that CHRequest writes. setSessionParam lets one response take over another's session state.
 * ApiRequestBase.applyResponse reads these fields to build the next request.
 */
package jp.co.jalrelin.exreserve.model.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CHResponse : Serializable {

   // SP API URI
   @field:SerializedName("SpApiURI")
   var spApiUri: String? = null

   // ページＩＤ
   @field:SerializedName("_PageID")
   var pageId: String? = null

   // データストアＩＤ
   @field:SerializedName("_DataStoreID")
   var dataStoreId: String? = null

   // シーケンス番号
   @field:SerializedName("_SeqNo")
   var seqNo: String? = null

   // コントロールＩＤ
   @field:SerializedName("_ControlID")
   var controlId: String? = null

   // ＷＩＤ
   @field:SerializedName("_WID")
   var wid: String? = null

   // ORGＷＩＤ
   @field:SerializedName("_ORGWID")
   var orgWid: String? = null

   // ＷＩＤマネージャー
   @field:SerializedName("_WIDManager")
   var widManager: String? = null

   // ＷＥＢセッションＩＤ
   @field:SerializedName("_WBSessionID")
   var wbSessionId: String? = null

   // 前処理
   @field:SerializedName("_preProcess")
   var preProcess: String? = null

   // タイムアウト処理制御
   @field:SerializedName("_TimeOutControl")
   var timeOutControl: String? = null

   // DSBコンテント
   @field:SerializedName("_DSBCONTENT")
   var dsbContent: String? = null

   // ＷＩＤモード
   @field:SerializedName("_WIDMode")
   var widMode: String? = null

   // ウインドウ名
   @field:SerializedName("_WindowName")
   var windowName: String? = null

   // 戻るページ情報
   @field:SerializedName("_ReturnPageInfo")
   var returnPageInfo: String? = null

   @field:SerializedName("zzzzz1")
   var zzzzz1: String? = null

   // アプリセッションID
   @field:SerializedName("AppSessionID")
   var appSessionID: String? = null

   @field:SerializedName("c1")
   var c1: String? = null

   @field:SerializedName("c2")
   var c2: String? = null

   // src のセッション固有パラメータを引き継ぐ
   fun setSessionParam(src: CHResponse) {
      // Copies fifteen session fields, seqNo through c2. spApiUri, pageId, dataStoreId and
      // controlId are left alone, so the receiver keeps its own routing. Values are copied as they
      // are, nulls included, without the empty-string defaults that applyResponse uses.
      seqNo = src.seqNo
      wid = src.wid
      orgWid = src.orgWid
      widManager = src.widManager
      wbSessionId = src.wbSessionId
      preProcess = src.preProcess
      timeOutControl = src.timeOutControl
      dsbContent = src.dsbContent
      widMode = src.widMode
      windowName = src.windowName
      returnPageInfo = src.returnPageInfo
      zzzzz1 = src.zzzzz1
      // This property is spelled appSessionID, while CHRequest names it appSessionId.
      appSessionID = src.appSessionID
      c1 = src.c1
      c2 = src.c2
   }
}
