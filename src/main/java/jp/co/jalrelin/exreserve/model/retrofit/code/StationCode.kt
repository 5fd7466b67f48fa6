/*
 * Associates each station with a zero-padded three-digit code and a name string resource, with
 * UNKNOWN as the fallback entry. Lookups run both ways: fromCode and getNameByCode go from code to
 * entry to display text, and findCodeByName goes from display text back to a code by comparing
 * resolved strings. Every name lookup needs a Context. Every miss ends at UNKNOWN, whose code is
 * "0" and whose zero resource is skipped rather than resolved.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import android.content.Context
import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

enum class StationCode(
    val code: String,
    private val stationName: String,
    @StringRes val nameRes: Int
) {
    TOKYO(code = "010", stationName = "東京", nameRes = R.string.tokyo),

    SHINAGAWA(code = "020", stationName = "品川", nameRes = R.string.shinagawa),

    SHIN_YOKOHAMA(code = "030", stationName = "新横浜", nameRes = R.string.shin_yokohama),

    ODAWARA(code = "040", stationName = "小田原", nameRes = R.string.odawara),

    ATAMI(code = "050", stationName = "熱海", nameRes = R.string.atami),

    MISHIMA(code = "060", stationName = "三島", nameRes = R.string.mishima),

    SHIN_FUJI(code = "070", stationName = "新富士", nameRes = R.string.shin_fuji),

    SHIZUOKA(code = "080", stationName = "静岡", nameRes = R.string.shizuoka),

    KAKEGAWA(code = "090", stationName = "掛川", nameRes = R.string.kakegawa),

    HAMAMATSU(code = "100", stationName = "浜松", nameRes = R.string.hamamatsu),

    TOYOHASHI(code = "110", stationName = "豊橋", nameRes = R.string.toyohashi),

    MIKAWA_ANJYO(code = "120", stationName = "三河安城", nameRes = R.string.mikawa_anjyo),

    NAGOYA(code = "130", stationName = "名古屋", nameRes = R.string.nagoya),

    GIFU_HASHIMA(code = "140", stationName = "岐阜羽島", nameRes = R.string.gifu_hashima),

    MAIBARA(code = "150", stationName = "米原", nameRes = R.string.maibara),

    KYOTO(code = "160", stationName = "京都", nameRes = R.string.kyoto),

    SHIN_OSAKA(code = "170", stationName = "新大阪", nameRes = R.string.shin_osaka),

    SHIN_KOBE(code = "180", stationName = "新神戸", nameRes = R.string.shin_kobe),

    NISHI_AKASHI(code = "190", stationName = "西明石", nameRes = R.string.nishi_akashi),

    HIMEJI(code = "200", stationName = "姫路", nameRes = R.string.himeji),

    AIOI(code = "210", stationName = "相生", nameRes = R.string.aioi),

    OKAYAMA(code = "220", stationName = "岡山", nameRes = R.string.okayama),

    SHIN_KURASHIKI(code = "230", stationName = "新倉敷", nameRes = R.string.shin_kurashiki),

    FUKUYAMA(code = "240", stationName = "福山", nameRes = R.string.fukuyama),

    SHIN_ONOMICHI(code = "250", stationName = "新尾道", nameRes = R.string.shin_onomichi),

    MIHARA(code = "260", stationName = "三原", nameRes = R.string.mihara),

    HIGASHI_HIROSHIMA(code = "270", stationName = "東広島", nameRes = R.string.higashi_hiroshima),

    HIROSHIMA(code = "280", stationName = "広島", nameRes = R.string.hiroshima),

    SHIN_IWAKUNI(code = "290", stationName = "新岩国", nameRes = R.string.shin_iwakuni),

    TOKUYAMA(code = "300", stationName = "徳山", nameRes = R.string.tokuyama),

    SHIN_YAMAGUCHI(code = "310", stationName = "新山口", nameRes = R.string.shin_yamaguchi),

    ASA(code = "320", stationName = "厚狭", nameRes = R.string.asa),

    SHIN_SHIMONOSEKI(code = "330", stationName = "新下関", nameRes = R.string.shin_shimonoseki),

    KOKURA(code = "340", stationName = "小倉", nameRes = R.string.kokura),

    HAKATA(code = "350", stationName = "博多", nameRes = R.string.hakata),

    SHIN_TOSU(code = "360", stationName = "新鳥栖", nameRes = R.string.shin_tosu),

    KURUME(code = "370", stationName = "久留米", nameRes = R.string.kurume),

    CHIKUGO_FUNASGOYA(code = "380", stationName = "筑後船小屋", nameRes = R.string.chikugofunagoya),

    SHIN_OMUTA(code = "390", stationName = "新大牟田", nameRes = R.string.shin_omuta),

    SHIN_TAMANA(code = "400", stationName = "新玉名", nameRes = R.string.shintamana),

    KUMAMOTO(code = "410", stationName = "熊本", nameRes = R.string.kumamoto),

    SHIN_YATSUSHIRO(code = "420", stationName = "新八代", nameRes = R.string.shin_yatsushiro),

    SHIN_MINAMATA(code = "430", stationName = "新水俣", nameRes = R.string.shin_minamata),

    IZUMI(code = "440", stationName = "出水", nameRes = R.string.izumi),

    SENDAI(code = "450", stationName = "川内", nameRes = R.string.sendai),

    KAGOSHIMA_CHUO(code = "460", stationName = "鹿児島中央", nameRes = R.string.kagoshima_chuo),

    /**
     * A nameRes of 0 marks "no resource". getName and findCodeByName both test for it, so
     * getString is never called with it.
     */
    UNKNOWN(code = "0",  stationName = "", nameRes = 0);

    companion object {
        /**
         * Compares strings exactly, so the code must keep its padding: "010" gives TOKYO, while
         * "10", null or "999" give UNKNOWN. This lookup never throws.
         */
        fun fromCode(code: String?): StationCode =
            entries.firstOrNull { it.code == code } ?: UNKNOWN

        /**
         * Composes fromCode and getName, so an unlisted code ends as an empty string, e.g. "999" →
         * UNKNOWN → nameRes 0 → "".
         */
        fun getNameByCode(context: Context, code: String): String =
            getName(context, fromCode(code))

        /**
         * A null entry or a zero resource both short-circuit the chain to null, which orEmpty
         * turns into an empty string. Otherwise the text comes from the Context's current
         * resources, so it follows the active locale.
         */
        fun getName(context: Context, code: StationCode?): String =
            code?.nameRes?.takeIf { it != 0 }?.let { context.getString(it) }.orEmpty()

        fun findCodeByName(context: Context, stationName: String): String {
            // This is a linear scan that resolves up to 46 station names per call and compares
            // each for exact equality. The input must therefore match the resolved text in the
            // same locale, with no extra spaces. If two resources resolved to the same text, the
            // first in declaration order would win.
            val target = entries
                .filter { it.nameRes != 0 }
                .firstOrNull { context.getString(it.nameRes) == stationName }

            // A name with no match returns UNKNOWN's code "0", not null, so callers detect failure
            // by checking for that value.
            return (target ?: UNKNOWN).code
        }
    }
}
