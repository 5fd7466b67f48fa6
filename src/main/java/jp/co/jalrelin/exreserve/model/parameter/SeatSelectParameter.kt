/*
 * Carries a car number and the seat column positions chosen in it. All setters are private, so the
 * values are fixed after construction.
 */
package jp.co.jalrelin.exreserve.model.parameter

import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition

class SeatSelectParameter {
    var carNumber = 0
        private set

    var upperPositions: List<SeatColumnPosition> = ArrayList()
        private set

    var bedCount = 0
        private set

    var lowerPositions: List<SeatColumnPosition> = emptyList()
        private set

    constructor(
        carNumber: Int,
        upperPositions: List<SeatColumnPosition>,
        bedCount: Int,
        lowerPositions: List<SeatColumnPosition>
    ) {
        this.carNumber = carNumber
        this.upperPositions = upperPositions
        this.bedCount = bedCount
        this.lowerPositions = lowerPositions
    }

    /**
     * Single-seat form: upperPositions gets a one-element list, while bedCount stays 0 and
     * lowerPositions stays empty.
     */
    constructor(carNumber: Int, position: SeatColumnPosition) {
        this.carNumber = carNumber
        upperPositions = ArrayList<SeatColumnPosition>().apply { add(position) }
    }
}
