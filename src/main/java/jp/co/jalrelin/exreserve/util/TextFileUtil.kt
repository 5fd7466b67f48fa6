/*
 * Opens a raw resource or an asset, reads all of it as UTF-8 text and closes the reader through
 * use, also when reading throws; readText is the same as readRawResource.
 */
package jp.co.jalrelin.exreserve.util

import android.content.Context

/**
 * Reads bundled text files (raw resources and assets) as UTF-8.
 */
object TextFileUtil {

    fun readRawResource(context: Context, resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }

    fun readText(context: Context, resId: Int): String = readRawResource(context, resId)

    fun readAsset(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
