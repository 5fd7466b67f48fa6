/*
 * Builds the request that carries session state from one screen action to the next. The
 * constructors store the routing IDs in the inherited CHRequest fields. applyResponse copies a
 * CHResponse's session values into the request and then applies any caller overrides. The
 * predicates test fixed ID combinations, and encodeForUrl percent-encodes values for subclasses.
 */
package jp.co.jalrelin.exreserve.model.retrofit

import java.io.Serializable
import java.net.URLEncoder

/**
 * The primary constructor's parameters are plain parameters, not properties, so the init block
 * stores them in the inherited pageId and actionId.
 */
open class ApiRequestBase(
   pageId: String?,
   actionId: String?
) : CHRequest(), Serializable {

   // 引数：コントロールID、ページID、アクションID
   constructor(controlId: String?, pageId: String?, actionId: String?) : this(pageId, actionId) {
      this.controlId = controlId
   }

   // コントロールID、ページID、アクションID、データストアID
   constructor(controlId: String?, pageId: String?, actionId: String?, dataStoreId: String?) :
      this(controlId, pageId, actionId) {
      this.dataStoreId = dataStoreId
   }

   init {
      this.pageId = pageId
      this.actionId = actionId
   }

   // コントロールID・ページID・アクションIDの組み合わせによる画面判定
   fun isRswp270Aida004(): Boolean {
      // Each predicate needs an exact, case-sensitive match on every ID it lists, so any null ID
      // makes it return false.
      return (controlId == "RSWP270Control" &&
         pageId == "RSWP270A101" && actionId == "RSWP270AIDA004")
   }

   fun isRswp270Aida201Or202(): Boolean {
      return (controlId == "RSWP270Control" &&
         ((pageId == "RSWP270A101" && actionId == "RSWP270AIDA201") ||
            (pageId == "RSWP270A110" && actionId == "RSWP270AIDA202")))
   }

   fun isRswp270Aida006(): Boolean {
      return (controlId == "RSWP270Control" &&
         pageId == "RSWP270A102" && actionId == "RSWP270AIDA006")
   }

   fun isRswp200Or230Restricted(): Boolean {
      // controlId decides which page and action rules apply, and any other control, including
      // null, returns false.
      if (controlId == "RSWP200Control") {
         return (actionId == "RSWP200AIDA027" &&
            (pageId == "RSWP200A120" || pageId == "RSWP200A109"))
      } else if (controlId == "RSWP230Control") {
         return (pageId == "RSWP230A103" && actionId == "RSWP230AIDA024")
      }
      return false
   }

   fun isRswp120Aida013(): Boolean {
      return (controlId == "RSWP120Control" &&
         pageId == "RSWP120A101" && actionId == "RSWP120AIDA013")
   }

   fun isRswp270Aida603(): Boolean {
      return (controlId == "RSWP270Control" &&
         pageId == "RSWP270A820" && actionId == "RSWP270AIDA603")
   }

   fun isRswp120Aida015(): Boolean {
      return (controlId == "RSWP120Control" &&
         pageId == "RSWP120A101" && actionId == "RSWP120AIDA015")
   }

   fun isRswp270Aida805(): Boolean {
      return (controlId == "RSWP270Control" &&
         pageId == "RSWP270A820" && actionId == "RSWP270AIDA805")
   }

   // レスポンスのセッション情報を引き継ぎ、指定されたIDで上書きする
   fun applyResponse(
      response: CHResponse?,
      controlIdValue: String?,
      pageIdValue: String?,
      actionIdValue: String?,
      dataStoreIdValue: String?
   ) {
      // With a null response every field here becomes an empty string, except seqNo, which becomes
      // "0". actionId is never read from the response, so it keeps its current value unless
      // actionIdValue is given.
      pageId = response?.pageId ?: ""
      dataStoreId = response?.dataStoreId ?: ""
      controlId = response?.controlId ?: ""
      seqNo = response?.seqNo ?: "0"
      wid = response?.wid ?: ""
      orgWid = response?.orgWid ?: ""
      widManager = response?.widManager ?: ""
      wbSessionId = response?.wbSessionId ?: ""
      preProcess = response?.preProcess ?: ""
      timeOutControl = response?.timeOutControl ?: ""
      dsbContent = response?.dsbContent ?: ""
      widMode = response?.widMode ?: ""
      windowName = response?.windowName ?: ""
      returnPageInfo = response?.returnPageInfo ?: ""
      zzzzz1 = response?.zzzzz1 ?: ""
      appSessionId = response?.appSessionID ?: ""
      c1 = response?.c1 ?: ""
      c2 = response?.c2 ?: ""

      // The overrides run after the copy, so any non-null argument, even an empty string, replaces
      // the value taken from the response.
      if (controlIdValue != null) {
         controlId = controlIdValue
      }
      if (pageIdValue != null) {
         pageId = pageIdValue
      }
      if (actionIdValue != null) {
         actionId = actionIdValue
      }
      if (dataStoreIdValue != null) {
         dataStoreId = dataStoreIdValue
      }
   }

   // URLエンコード ＊、－、＋置換
   protected fun encodeForUrl(value: String?): String? {
      return try {
         // Encoding runs before the replacements, so a literal plus in the input is already %2B,
         // and only spaces, which URLEncoder turns into +, become %20. For example, "a b*c-d"
         // gives "a%20b%2Ac%2Dd".
         val encoded = URLEncoder.encode(value, "UTF-8")
         encoded.replace("*", "%2A")
            .replace("-", "%2D")
            .replace("+", "%20")
      } catch (e: Exception) {
         // Any exception thrown while encoding is caught here, and the caller gets null instead.
         null
      }
   }
}
