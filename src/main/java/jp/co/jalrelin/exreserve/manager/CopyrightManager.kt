package jp.co.jalrelin.exreserve.manager

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import java.io.IOException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.util.TextFileUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 著作権表示のシングルトンクラスです。
 */
class CopyrightManager private constructor() {

    // Companion *******************************************************************************

    companion object {

        /** インスタンス */
        fun getInstance(): CopyrightManager {
            return instance
        }

        /**
         * Created when the companion is initialized; the private constructor keeps this as the
         * only instance.
         */
        private val instance: CopyrightManager = CopyrightManager()
    }

    // Enum ***************************************************************************************

    private enum class LicenseCategory(val displayName: String) {
        apache2("apache2"),
        bsd3("bsd_3_clauses"),
        epl("Eclipse Public License"),
        mit("mit"),
        android_sdk_license("android_software_development_kit_license"),
        melvalor("Melvalor Terms of Service"),
        apps_flyer("AppsFlyerLicense"),
        /**
         * Fallback for any unmatched license value; buildCopyrightText skips libraries in this
         * category.
         */
        none("");

        companion object {

            /**
             * A linear scan comparing displayName exactly, so any difference in case or spelling
             * falls through to none.
             */
            fun fromValue(value: String): LicenseCategory {
                for (i in values()) {
                    if (i.displayName == value) {
                        return i
                    }
                }
                return none
            }
        }
    }

    // Methods *****************************************************************************

    /**
     * 著作権表示文言を生成します。
     *
     * @param context コンテキスト
     * @return 著作権表示文言のSpannableStringBuilder
     */
    fun buildCopyrightText(context: Context): SpannableStringBuilder {


        val builder = SpannableStringBuilder()
        try {

            // ライセンスファイルを取得して解析するためにJSONObjectにセット
            val jsonString = TextFileUtil.readAsset(context, "licenses.json")
            val rootObject = JSONObject(jsonString)
            // getJSONArray throws JSONException if the key is missing; that exception is caught
            // below, and an empty builder is returned.
            val librarySet = rootObject.getJSONArray("libraries")

            // Every entry but the last is followed by a newline, which separates it from the next
            // title.
            var copyRightInfoTemplate = "%s\n"
            (0 until librarySet.length()).forEach lit@ {

                val libraryObject = librarySet.getJSONObject(it)

                // ライブラリ名
                val libraryName = libraryObject.getString("libraryName")

                // 著作権情報の文字取得
                val copyrightText = libraryObject.optString("copyrightStatement").replace("&copy;", "(c)")

                // ___ライセンス文を取得するための条件___
                // ライセンスカテゴリ取得
                val licenseCategory = libraryObject.getString("normalizedLicense")

                var licenseText: String
                // Example: "mit" selects the MIT template and "bsd_3_clauses" selects BSD3; any
                // other string maps to none, and return@lit moves on to the next library without
                // appending anything.
                when (LicenseCategory.fromValue(licenseCategory)) {

                    LicenseCategory.apache2 -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_apache2)
                    }
                    LicenseCategory.bsd3 -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_bsd3)
                    }
                    LicenseCategory.epl -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_epl)
                    }
                    LicenseCategory.mit -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_mit)
                    }
                    LicenseCategory.android_sdk_license -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_android_sdk_license)
                    }
                    LicenseCategory.melvalor -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_melvalor)
                    }
                    LicenseCategory.apps_flyer -> {
                        licenseText = TextFileUtil.readRawResource(context, R.raw.copyright_template_apps_flyer)
                    }

                    else -> {
                        //保留にするリソースファイル もしくは未設定の場合ここに入る
                        return@lit
                    }
                }

                //ライセンスリストの最後のライブラリ名を書き出した後は、改行コードを書き出さない
                if (it + 1 == librarySet.length()) {
                    // For the final array element, the template drops its newline and trailing
                    // newline characters are removed from the license text, so the output does not
                    // end with a blank line.
                    copyRightInfoTemplate = "%s"

                    // 選択したテンプレートの中に改行コードがあったら削除
                    if (licenseText.contains("\n$".toRegex())) {
                        licenseText = licenseText.replace("\n$".toRegex(), "")
                    }
                }

                // 黒字で書き出し(ライセンス文のタイトルを黒字表記に変更)
                val title = String.format("■ %s\n\n", libraryName)
                builder.append(applyBlackColor(context, title))

                if (copyrightText.isNotEmpty()) {
                    val copyRight = String.format("%s\n\n", copyrightText)
                    builder.append(copyRight)
                }

                val licenseWriteText = String.format(copyRightInfoTemplate, licenseText)
                builder.append(licenseWriteText)
            }
        } catch (e: JSONException) {
            // 設定ファイルが壊れていると処理を抜ける
        } catch (e: IOException) {
            // ファイルが失われている場合に処理を抜ける
        }

        // Returned even after a caught exception, so callers may receive partial or empty text
        // instead of an error.
        return builder
    }

    /**
     * 黒塗りになるSpannableStringに変化させたインスタンスを返します。
     *
     * @param context  コンテキスト
     * @param message テキスト
     * @return 黒塗りテキスト
     */
    private fun applyBlackColor(context: Context, message: String): SpannableString {

        val spanString = SpannableString(message)
        // The span covers the full string, so the whole title, including its trailing newlines, is
        // black.
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, spanString.length, 0)
        return spanString
    }
}
