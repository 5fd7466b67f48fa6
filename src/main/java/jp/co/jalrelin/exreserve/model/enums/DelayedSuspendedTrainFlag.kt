/*
 * Maps a numeric train status code to on time, suspended or delayed, each with its label string.
 */
package jp.co.jalrelin.exreserve.model.enums

import jp.co.jalrelin.exreserve.exride.R

enum class DelayedSuspendedTrainFlag(
  val code: Int,
  val textResourceId: Int
) {
  ON_TIME(
    code = 0,
    textResourceId = R.string.train_list_on_time
  ),
  SUSPENDED(
    code = 1,
    textResourceId = R.string.suspension
  ),
  DELAYED(
    code = 2,
    textResourceId = R.string.delay
  );

  fun isOnTime() = this == ON_TIME

  companion object {
    /**
     * Returns null for a null code or for any code outside 0 to 2.
     */
    fun fromCode(code: Int?): DelayedSuspendedTrainFlag? {
      return values().find { code != null && it.code == code }
    }
  }
}
