/*
 * Renders one train leg of a temporarily held reservation as a card. setTrain is the only entry
 * point. It picks an ordinal label from trainNumber, turns the departed and suspension codes into
 * enums and tints the card from them. It then fills the name, type, times, stations, seat and
 * suspension notice. A local suspended flag, set while tinting, decides both which time view is
 * shown and whether the suspension notice is shown.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ViewReserveTempHoldingTrainBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.DepartedTrainType
import jp.co.jalrelin.exreserve.model.enums.SuspensionTrainType
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

class ReserveTempHoldingTrainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewReserveTempHoldingTrainBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Captured once after inflation so that each setTrain call can restore the original background
     * before applying a status tint. Without it, a reused view would keep the suspended or delay
     * drawable from an earlier train.
     */
    private val defaultTrainBackground = binding.trainLayout.background

    /**
     * trainNumber is a zero-based position: 0, 1 and 2 map to the first, second and third labels.
     * null or any other value hides the label instead.
     */
    fun setTrain(train: ReserveTransitDetail, trainNumber: Int?) {
        when (trainNumber) {
            0 -> binding.trainNumber.text = context.getString(R.string.first_train)
            1 -> binding.trainNumber.text = context.getString(R.string.second_train)
            2 -> binding.trainNumber.text = context.getString(R.string.third_train)
            else -> binding.trainNumber.visibility = View.GONE
        }

        val departedTrainType = DepartedTrainType.fromCode(train.departedTypeCode())
        val suspensionTrainType = SuspensionTrainType.fromCode(train.suspensionTypeCode())

        // 列車ステータス
        var suspended = false
        binding.trainLayout.background = defaultTrainBackground
        // A status tint applies only before departure. Suspension is checked first, so a train
        // that is both possibly suspended and delayed gets the suspended background and sets
        // suspended to true.
        if(departedTrainType == DepartedTrainType.BEFORE) {
            if(suspensionTrainType == SuspensionTrainType.MAY_BE_SUSPENDED) {
                // 運休可
                binding.trainLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_reserve_temp_holding_train_suspended)
                // Read again below to pick plain times over the delayed-time view and to show the
                // suspension notice.
                suspended = true
            } else if(train.hasDelayInfo) {
                // 遅延あり
                binding.trainLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_reserve_temp_holding_train_delay)
            }
        }

        // 列車名
        binding.trainName.text = train.formatTrainName()
        binding.trainName.visibility =
            if(train.isTrainInfoHidden()) View.GONE else View.VISIBLE

        // 列車種別
        if(train.isTrainInfoHidden()) {
            binding.trainTypeLayout.visibility = View.GONE
        } else {
            // In the N700S branch the image is always shown. The type text is filled but stays
            // visible only when formatEquipmentSuffix returns a non-empty value.
            if(train.trainTypeAndEquipmentInfo.isN700s()) {
                binding.trainTypeImage.visibility = View.VISIBLE
                binding.trainTypeText.let {
                    it.text = train.trainTypeAndEquipmentInfo.getTrainTypeName(context)
                    it.visibility = if(train.trainTypeAndEquipmentInfo.formatEquipmentSuffix().isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            } else {
                binding.trainTypeImage.visibility = View.GONE
                // For other trains the whole type row is hidden when buildDisplayName yields null
                // or an empty string.
                val trainTypeName = train.trainTypeAndEquipmentInfo.buildDisplayName(context)
                binding.trainTypeText.text = trainTypeName
                binding.trainTypeLayout.visibility =
                    if(trainTypeName.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // 乗車時間
        if(train.isTrainInfoHidden()) {
            binding.trainTime.visibility = View.GONE
            binding.trainDelayedTime.visibility = View.GONE
        } else {
            // The delayed-time view is used only when delay info exists and the train was not
            // flagged suspended. For example, MAY_BE_SUSPENDED with delay info still shows plain
            // scheduled times. A null trainNumber is passed to TrainInfo as 0.
            if(train.hasDelayInfo && !suspended) {
                val trainInfo = TrainInfo(train, trainNumber ?: 0)
                binding.trainDelayedTime.bind(trainInfo)
                binding.trainDelayedTime.visibility = View.VISIBLE
                binding.trainTime.visibility = View.GONE
            } else {
                // A missing departure or arrival time becomes an empty string rather than null, so
                // setRangeText always gets both ends.
                val startTimeText = train
                    .departureTime
                    ?.formatHourMinute()
                    .orEmpty()
                val endTimeText = train
                    .arrivalTime
                    ?.formatHourMinute()
                    .orEmpty()
                binding.trainTime.setRangeText(
                    startTimeText, endTimeText, true, train.departureTimeNote(), train.arrivalTimeNote(),
                )
                binding.trainTime.visibility = View.VISIBLE
                binding.trainDelayedTime.visibility = View.GONE
            }
        }

        // 駅間
        binding.trainStation.setRangeText(
            context.getString(train.departureStation.nameRes),
            context.getString(train.arrivalStation.nameRes)
        )

        // 座席指定
        binding.trainSeat.setSeat(train.seat)

        // 運休
        binding.trainSuspendedNotice.setSuspendedInfo(train.suspendedInfo)
        // The notice content is set on every call, but it is shown only when the suspended flag
        // was set above.
        binding.trainSuspendedNotice.visibility = if(suspended) {
            // 運休の可能性がある場合は表示する
            View.VISIBLE
        }else {
            // それ以外は表示しない
            View.GONE
        }
    }
}
