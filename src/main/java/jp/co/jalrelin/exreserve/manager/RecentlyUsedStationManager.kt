/*
 * Keeps recently used station codes in a preference as a JSON array string. Adding stores the new
 * arrival and departure codes first, then earlier codes not equal to either, up to four entries.
 * Reading parses the array back into StationCode values led by a placeholder entry.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import com.google.gson.Gson
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.RecentlyUsedStationPreference
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import org.json.JSONArray

object RecentlyUsedStationManager {

    private fun loadStationArray(context: Context): JSONArray {
        val recentlyUsedStationPreference = Esperandro.getPreferences(RecentlyUsedStationPreference::class.java, context)
            .recentlyUsedStationPreference
        try {
            // An empty stored string or one that fails to parse yields an empty array, so callers
            // never see an exception.
            if (recentlyUsedStationPreference.length > 0) {
                return JSONArray(recentlyUsedStationPreference)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return JSONArray()
    }

    private fun toStationCodes(array: JSONArray): List<StationCode> {
        val list = ArrayList<StationCode>()
        // With nothing stored the result is empty, without the placeholder.
        if (array.length() != 0) {
            // A placeholder entry leads the stored stations
            list.add(0, StationCode.UNKNOWN)
            for (i in 0 until array.length()) {
                list.add(StationCode.fromCode(array.optString(i)))
            }
        }
        return list
    }

    private fun saveStations(context: Context, json: String) {
        Esperandro.getPreferences(RecentlyUsedStationPreference::class.java, context)
            .recentlyUsedStationPreference = json
    }

    fun getRecentlyUsedStations(context: Context): List<StationCode> {
        return toStationCodes(loadStationArray(context))
    }

    fun addRecentlyUsedStations(
        context: Context,
        arrivalStationCode: String,
        departureStationCode: String
    ) {
        // Example: stored [A, B, C], adding arrival B and departure D gives [B, D], then A is
        // added, B is skipped as a duplicate, C is added, and the loop stops at [B, D, A, C].
        val list = ArrayList<String>()
        list.add(arrivalStationCode)
        list.add(departureStationCode)
        try {
            val array = loadStationArray(context)
            for (i in 0 until array.length()) {
                val code = array.optString(i)
                if (arrivalStationCode != code && departureStationCode != code) {
                    list.add(code)
                    // Keeps at most four stations
                    if (list.size == 4) {
                        break
                    }
                }
            }
            // Gson writes the list as a JSON array of strings, the same form loadStationArray
            // parses.
            val json = Gson().toJson(list)
            saveStations(context, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
