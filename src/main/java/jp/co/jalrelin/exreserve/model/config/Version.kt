/*
 * Parses a dotted version string into integer major, minor and revision and compares those
 * numbers, so 8.10.0 ranks above 8.9.0. Null or short input falls back to 0.0.0 after a debug log.
 */
package jp.co.jalrelin.exreserve.model.config

import timber.log.Timber

class  Version(val value: String?) {
    val major: Int
    val minor: Int
    private val revision: Int

    init {
        val list = value?.split(".")
        if (list != null && list.size >= 3) {
            major = Integer.valueOf(list[0])
            minor = Integer.valueOf(list[1])
            revision = Integer.valueOf(list[2])
        } else {
            Timber.d("invalid version = $value")
            major = 0
            minor = 0
            revision = 0
        }
    }

    fun isEqual(version: Version): Boolean  = major == version.major && minor == version.minor && revision == version.revision

    fun isNew(version: Version): Boolean {
        val major = major
        val majorMaster = version.major
        var isNew = false
        if (major > majorMaster) {
            isNew = true
        } else if (major == majorMaster) {
            // && binds tighter than ||, so this is newer if minor is larger, or if minor is equal
            // and revision is larger. For example, 8.1.17 against 8.1.16 is new, while 8.1.16
            // against itself is not.
            if (minor > version.minor || minor == version.minor && revision > version.revision) {
                isNew = true
            }
        }
        return isNew
    }

    companion object {
        fun currentVersion(): Version = Version("8.1.16")
    }
}
