/*
 * Shows a temporary hold's departure date, passenger count and a change button. setHoldingInfo
 * fills all three at once, formatting the date with the date-and-weekday pattern and the
 * passengers with toPassengerString.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import java.util.Date
import jp.co.jalrelin.exreserve.databinding.ViewReserveTempHoldingInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.toPassengerString
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * 仮押さえの内容を表示するView
 */
class ReserveTempHoldingInfoView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

  private val binding = ViewReserveTempHoldingInfoBinding.inflate(
      LayoutInflater.from(context), this, true
  )

  fun setHoldingInfo(
      departureDate: Date,
      seatsCount: Passenger,
      removeChange: Boolean,
      onClickChange: (() -> Unit)?,
  ) {
    binding.departureDate.setInfoText(
        DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), departureDate))
    binding.seatsCount.setInfoText(seatsCount.toPassengerString(context))
    // The change button is shown only when removeChange is true, and is otherwise GONE.
    binding.changeReservationButton.visibility = if (removeChange) View.VISIBLE else View.GONE
    // Each call replaces the click listener; with a null onClickChange, a click does nothing.
    binding.changeReservationButton.setOnClickListener {
      onClickChange?.invoke()
    }
  }
}
