/*
 * Models a point balance as either points with two expiry entries or the NoPoint singleton, and
 * both forms are Serializable.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

sealed class GreenProgram : Serializable {
    data class HasPoint(
        val point: Point,
        val expireInfo1: GreenProgramExpireInfo,
        val expireInfo2: GreenProgramExpireInfo,
    ) : GreenProgram()

    object NoPoint : GreenProgram()
}
