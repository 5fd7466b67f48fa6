/*
 * Decodes a numeric train delay code and picks how the departure time is displayed for it, folding
 * in a change-time flag.
 */
package jp.co.jalrelin.exreserve.model.enums

import jp.co.jalrelin.exreserve.model.Time

enum class DelayTrainFlag(val code: Int) {
  ON_TIME1(1),
  DELAY1(2),
  DELAY2(3),
  UNDER_RELEASE(4),
  ON_TIME2(5),
  DELAY3(6),
  DELAY4(7),
  DELAY5(8),
  MULTIPLE_DELAYS(99);

  // Chooses how the time is shown for this flag and the change-time flag
  fun getTimeDisplayForDelayPattern(
    changeTimeFlag: Int?,
    scheduledDepartureTime: Time? = null,
    timeForDisplay: Time? = null
  ): TimeDisplayForDelayPattern = when (this) {
    ON_TIME1, ON_TIME2 -> {
      if (changeTimeFlag == 1) {
        TimeDisplayForDelayPattern.ON_TIME_ATTENTION
      } else {
        TimeDisplayForDelayPattern.ON_TIME
      }
    }

    DELAY2 -> {
      TimeDisplayForDelayPattern.DEPARTING_AFTER
    }

    DELAY3 -> {
      if (changeTimeFlag == 1) {
        TimeDisplayForDelayPattern.ON_TIME_ATTENTION
      } else {
        TimeDisplayForDelayPattern.PREDICTION
      }
    }

    DELAY4 -> {
      TimeDisplayForDelayPattern.UNDECIDED_TIME
    }

    DELAY5 -> {
      if (changeTimeFlag == 1) {
        TimeDisplayForDelayPattern.ON_TIME_ATTENTION
      } else if (scheduledDepartureTime == timeForDisplay) {
        TimeDisplayForDelayPattern.ON_TIME
      } else {
        TimeDisplayForDelayPattern.PREDICTION
      }
    }

    else -> {
      TimeDisplayForDelayPattern.ON_TIME
    }
  }

  /**
   * True for every flag except the two on-time ones, so UNDER_RELEASE and MULTIPLE_DELAYS count as
   * delayed.
   */
  fun isDelayed(): Boolean =
    this != ON_TIME1 && this != ON_TIME2

  enum class TimeDisplayForDelayPattern {
    ON_TIME,
    ON_TIME_ATTENTION,
    DEPARTING_AFTER,
    PREDICTION,
    UNDECIDED_TIME
  }

  companion object {
    fun fromCode(code: Int?): DelayTrainFlag {
      // A null code means ON_TIME1, while a code that matches no entry, such as 9, throws
      // IllegalArgumentException.
      return if (code == null) ON_TIME1 else values().find { it.code == code }
        ?: throw IllegalArgumentException("unknown DelayTrainFlag : $code")
    }
  }
}
