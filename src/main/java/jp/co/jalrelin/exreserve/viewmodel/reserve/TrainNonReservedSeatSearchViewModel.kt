/*
 * Prepares date choices and a station list for a time search screen, putting recently used
 * stations ahead of the screen's departure stations and mapping between list positions and station
 * codes.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.RecentlyUsedStationManager
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

class TrainNonReservedSeatSearchViewModel(context: Context, screen: TrainTimeSearchScreen, private val language: LocalizeLanguage) :
    Serializable {

    val dateItems = screen.midDateItems
    val defaultDepDate = screen.defaultDepDate
    /**
     * The context is only used here to load recent stations and is not kept as a field.
     */
    val recentStations = RecentlyUsedStationManager.getRecentlyUsedStations(context)
    val stations = listOf(recentStations, screen.depStationsAfter).flatten()

    private val parameter = screen.searchParameter
    val isBusinessTripNoDisplayed = screen.isBusinessTripNoDisplayed
    private val caption = screen.caption
    val isEtokuDisplayed = screen.isEtokuDisplayed
    private val isSmokingClassDisplayed = screen.isSmokingClassDisplayed
    /**
     * Throws for an index outside stations.
     */
    fun stationCodeAt(index: Int) = stations[index].code
    /**
     * An empty code selects position 0 and an unknown code gives -1; a code in both lists resolves
     * to its first, recent-station position.
     */
    fun indexOfStation(stationCode: String) = if (stationCode.isEmpty()) 0 else stations.map { it.code }.indexOf(stationCode)

}
