/*
 * Joins the sections of a SuspendedInfo into one line and shows it in the notice layout. Each
 * section appears as its start and end station names joined by a wave dash, and sections are
 * separated by ", ". A null info or null sections list leaves the text empty.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import jp.co.jalrelin.exreserve.databinding.ViewTrainSuspendedNoticeBinding
import jp.co.jalrelin.exreserve.model.reservation.SuspendedInfo

class TrainSuspendedNoticeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewTrainSuspendedNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSuspendedInfo(info: SuspendedInfo?) {
        var text = ""

        // Example: sections A→B and C→D give "A〜B, C〜D".
        info?.sections?.forEachIndexed { index, section ->
            if (index > 0) {
                text += ", "
            }
            val from = context.getString(section.startStation.nameRes)
            val to = context.getString(section.endStation.nameRes)
            text += "$from\u301c$to"
        }

        binding.suspendedSections.text = text
    }


}
