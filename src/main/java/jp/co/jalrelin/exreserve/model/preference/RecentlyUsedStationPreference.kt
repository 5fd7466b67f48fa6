/*
 * Declares one read-write string property for the recently used station data.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface RecentlyUsedStationPreference : SharedPreferenceActions {

    var recentlyUsedStationPreference: String

}
