/*
 * Treats the first reservable CarInfo in an ordered list as selected and exposes its neighbours;
 * each getter rescans the list.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.form.CarInfo

class CarInfoList(val value: List<CarInfo>) : Serializable {

    val previousCarInfo: CarInfo?
        get() {
            // E.g. first reservable at index 2 of 5 gives value[1]; index 0, or -1 when none is
            // reservable, gives null.
            val currentIndex = selectedIndex
            return if (currentIndex > 0) {
                value[currentIndex - 1]
            } else {
                null
            }
        }

    val nextCarInfo: CarInfo?
        get() {
            // At -1 (none reservable) this yields value[0] if the list is non-empty.
            val currentIndex = selectedIndex
            return if (currentIndex + 1 < value.size) {
                value[currentIndex + 1]
            } else {
                null
            }
        }

    val selectedIndex: Int
        get() = value.indexOfFirst { it.isReservable }

    val selectedCarInfo: CarInfo
        get() {
            // Throws NoSuchElementException when no entry is reservable.
            return value.first { it.isReservable }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarInfoList) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "CarInfoList(value=$value)"

    }

}
