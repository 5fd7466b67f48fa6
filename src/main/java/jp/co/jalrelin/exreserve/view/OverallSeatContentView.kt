/*
 * Shows a seat list as a ListView under a header. bindSeatList replaces the rows and notifies the
 * adapter, which draws each row as a horizontal line of equally wide cell views. A tap on a row
 * passes its list position to the listener set by setOnOverallSeatListener. setStationText writes
 * the header's text.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewHeaderOverallSeatBinding
import jp.co.jalrelin.exreserve.databinding.ViewOverallSeatSelectBinding
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.SeatRow

/**
 * 座席表の全体図(サイドドロワー)です。行をタップすると、その行の位置をリスナーに渡します。
 */
class OverallSeatContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewOverallSeatSelectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Inflated against the list so it gets the list's layout params but is not attached; init then
     * adds it as the list's header.
     */
    private val header = ViewHeaderOverallSeatBinding.inflate(LayoutInflater.from(context), binding.overallSeatContentList, false)

    private var rows: List<SeatRow> = emptyList()
    private var overallSeatListener: ((Int) -> Unit)? = null

    private val adapter = object : BaseAdapter() {
        override fun getCount() = rows.size
        override fun getItem(position: Int) = rows[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = (convertView as? LinearLayout) ?: LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            // A reused row still holds the cells of the row it showed before, so they are removed
            // before this row's cells go in.
            row.removeAllViews()
            // Width 0 with weight 1 gives each cell an equal share of the row, e.g. four cells
            // take a quarter each.
            rows[position].seatCells.forEach { cell ->
                row.addView(OverallSeatCellView(parent.context, null).apply { setSeatCell(cell) },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            return row
        }
    }

    init {
        // Added as not selectable, so a tap on the header itself does not reach the item click
        // listener.
        binding.overallSeatContentList.addHeaderView(header.root, null, false)
        binding.overallSeatContentList.adapter = adapter
        binding.overallSeatContentList.setOnItemClickListener { _, _, position, _ ->
            // The header takes position 0, and the seat map list starts with its own header item,
            // so the list position is also the seat map position.
            overallSeatListener?.invoke(position)
        }
    }

    fun bindSeatList(seatList: SeatList, isDisturb: Boolean) {
        rows = seatList.seatRows
        adapter.notifyDataSetChanged()
    }

    fun setStationText(text: String) {
        header.seatText.text = text
    }

    fun setOnOverallSeatListener(listener: (Int) -> Unit) {
        overallSeatListener = listener
    }
}
