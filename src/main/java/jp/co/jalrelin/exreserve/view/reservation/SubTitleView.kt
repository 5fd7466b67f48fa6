/*
 * Shows a header strip with an optional subtitle, a from/to station pair and a train operation
 * time. Its background switches between two colors through setChange. showInfo can be called again
 * with new values, but when the time is null or showTrainOperationInfo is false, it leaves the
 * operation info view as it was.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ViewSubtitleBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Time

class SubTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
    private val normalColor = ContextCompat.getColor(context, R.color.anti_flash_white)
    private val highlightColor = ContextCompat.getColor(context, R.color.cosmic_latte)

    private var highlighted = false

    init {
        setBackgroundColor(normalColor)
    }

    fun showInfo(
        navSubtitle: String?,
        stationFrom: String? = null,
        stationTo: String? = null,
        trainOperationTime: String? = null,
        showTrainOperationInfo: Boolean = true
    ) {
        with(binding.navSubtitleText) {
            if (navSubtitle != null) {
                text = navSubtitle
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }


        // The station row needs both names; if either is null the row is hidden, though both texts
        // are still assigned.
        binding.subtitleStationLayout.visibility =
            if (stationFrom != null && stationTo != null) VISIBLE else GONE
        binding.subtitleStationFrom.text = stationFrom
        binding.subtitleStationTo.text = stationTo

        // 運行情報
        trainOperationTime?.let {
            if (showTrainOperationInfo) {
                val trainOperationInfo = binding.trainOperationInfo
                trainOperationInfo.visibility = VISIBLE
                // An empty string picks the "not reflected" text. A non-empty one is parsed as an
                // HHmm time and formatted into the time message.
                val trainOperationInfoText =
                    if (it.isNotEmpty())
                        context.getString(
                            R.string.operation_information_time,
                            Time.parseHHmm(it)?.formatHourMinute()
                        )
                    else context.getString(R.string.operation_information_not_reflected)
                trainOperationInfo.text = trainOperationInfoText
            }
        }
    }


    /**
     * Stores the flag and repaints right away. highlighted is read only here.
     */
    fun setChange(highlight: Boolean) {
        highlighted = highlight
        setBackgroundColor(if (highlighted) highlightColor else normalColor)
    }
}
