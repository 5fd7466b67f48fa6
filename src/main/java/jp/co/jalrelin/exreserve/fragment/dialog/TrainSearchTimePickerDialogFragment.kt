/*
 * Builds an alert dialog with three side-by-side NumberPickers for hour, minute and
 * departure/arrival, seeded from a serializable info object passed through the fragment arguments.
 * The pickers work on indexes. On OK, the chosen indexes are mapped back to the hour and minute
 * strings of the info lists, while the arrival choice is passed as a bare index into the
 * going_coming_array resource. Cancel reports nothing.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R

/**
 * 列車検索の時刻(時・分・発着区分)を選ぶダイアログです。OK を押したときだけ結果を渡します。
 */
class TrainSearchTimePickerDialogFragment : DialogFragment() {

    /**
     * @property hours 時の選択肢
     * @property hourPosition 時の初期位置
     * @property minutes 分の選択肢
     * @property minutePosition 分の初期位置
     * @property arrivalPosition 発着区分の初期位置(0 出発、1 到着)
     */
    open class TrainSearchTimePickerDialogInfo(
        val hours: List<String>,
        val hourPosition: Int,
        val minutes: List<String>,
        val minutePosition: Int,
        val arrivalPosition: Int,
    ) : Serializable

    /**
     * 列車一覧からの再検索用。内容は検索画面と同じです。
     */
    class TrainReSearchTimePickerDialogInfo(
        hours: List<String>,
        hourPosition: Int,
        minutes: List<String>,
        minutePosition: Int,
        arrivalPosition: Int,
    ) : TrainSearchTimePickerDialogInfo(hours, hourPosition, minutes, minutePosition, arrivalPosition)

    /**
     * 時、分、発着区分の位置を受け取ります。フラグメントとともに保存されないため、再生成後は設定し直しが要ります。
     */
    @set:JvmName("assignOnTimeSelectedListener")
    var onTimeSelectedListener: ((hour: String, minute: String, arrivalPosition: Int) -> Unit)? = null

    companion object {
        private const val ARG_DIALOG_INFO = "arg_dialog_info"

        /**
         * The info goes into the arguments bundle, so it survives recreation, unlike the listener.
         */
        fun newInstance(dialogInfo: TrainSearchTimePickerDialogInfo) =
            TrainSearchTimePickerDialogFragment().apply {
                arguments = bundleOf(ARG_DIALOG_INFO to dialogInfo)
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A TrainReSearchTimePickerDialogInfo also passes this cast because it is a subclass; any
        // other stored type makes it throw.
        val info = requireArguments().getSerializable(ARG_DIALOG_INFO) as TrainSearchTimePickerDialogInfo
        val context = requireContext()

        val hourPicker = picker(info.hours, info.hourPosition)
        val minutePicker = picker(info.minutes, info.minutePosition)
        val arrivalPicker = picker(resources.getStringArray(R.array.going_coming_array).toList(), info.arrivalPosition)

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hourPicker)
            addView(minutePicker)
            addView(arrivalPicker)
        }

        return AlertDialog.Builder(requireActivity())
            .setView(layout)
            .setPositiveButton(R.string.ok) { _, _ ->
                onTimeSelectedListener?.invoke(
                    info.hours[hourPicker.value],
                    info.minutes[minutePicker.value],
                    arrivalPicker.value
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * Clamps for empty lists and out-of-range positions. An empty list gives the range 0..0 with
     * no labels, and a position of 30 on a 24-entry hour list becomes 23.
     */
    private fun picker(values: List<String>, position: Int) = NumberPicker(requireContext()).apply {
        minValue = 0
        maxValue = (values.size - 1).coerceAtLeast(0)
        if (values.isNotEmpty()) displayedValues = values.toTypedArray()
        value = position.coerceIn(minValue, maxValue)
        // Without wrapping, scrolling stops at the first and last entries instead of cycling from
        // the last hour back to the first.
        wrapSelectorWheel = false
    }

    fun setOnTimeSelectedListener(listener: (hour: String, minute: String, arrivalPosition: Int) -> Unit) {
        onTimeSelectedListener = listener
    }
}
