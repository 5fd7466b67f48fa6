/*
 * Returns a new XmlPullParser from android.util.Xml on each invoke and rethrows any creation
 * failure wrapped in a RuntimeException.
 */
package jp.co.jalrelin.exreserve.api.config

import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/**
 * XMLパーサーを作成するクラス
 */
internal object XmlParserCreator : () -> XmlPullParser {
    override fun invoke(): XmlPullParser =
        try {
            Xml.newPullParser()
        } catch (e: Exception) {
            // 例外が投げられた場合初期化失敗
            throw RuntimeException(e)
        }
}
