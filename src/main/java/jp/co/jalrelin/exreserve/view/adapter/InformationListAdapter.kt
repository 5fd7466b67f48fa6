/*
 * Shows information items in a RecyclerView, using a row layout supplied by the caller, which must
 * contain every view the holder looks up. Each row shows a formatted date, a title and, for
 * questionnaires only, an external link icon. A click handler set through setOnItemClickListener
 * receives the bound position and item, and when showLastDivider is true the final row's divider
 * is hidden.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.model.Information

class InformationListAdapter(
    informationList: List<Information>,
    private val layoutResId: Int,
    private val showLastDivider: Boolean = false
) : RecyclerView.Adapter<InformationListAdapter.ViewHolder>() {

    private var informations = informationList
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private var onItemClickListener: ((position: Int, info: Information) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val information = informations[position]
        holder.bind(information)
        // Passing true hides the divider. With showLastDivider true and three items, only position
        // 2 equals itemCount - 1, so only that row loses its divider; with the default false,
        // every row keeps one.
        holder.setDividerVisible(showLastDivider && position == itemCount - 1)
        holder.itemLayout.setOnClickListener {
            // The position passed is the one captured at bind time, not looked up again when the
            // click happens.
            notifyItemClicked(position, information)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: (position: Int, info: Information) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    private fun notifyItemClicked(position: Int, info: Information) {
        this.onItemClickListener?.invoke(position, info)
    }

    override fun getItemCount(): Int {
        return informations.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: ConstraintLayout = view.findViewById(R.id.information_item_layout)
        private val dateText: TextView = view.findViewById(R.id.information_date_text)
        private val titleText: TextView = view.findViewById(R.id.information_title_text)
        private val externalLinkIcon: ImageView = view.findViewById(R.id.external_link_icon)
        private val itemDivider: View = view.findViewById(R.id.item_divider)

        private val dateFormat: String = view.context.getString(R.string.information_date_format)

        fun setDividerVisible(isVisible: Boolean) {
            // true maps to GONE and false to VISIBLE, so the argument means "hide the divider".
            itemDivider.visibility = if (isVisible) View.GONE else View.VISIBLE
        }

        fun bind(information: Information) {
            dateText.text = information.date.formatDate(dateFormat)
            titleText.text = information.title
            // Only the Questionnaire subtype shows the external link icon; every other Information
            // type hides it.
            if (information is Information.Questionnaire) {
                externalLinkIcon.visibility = View.VISIBLE
            } else {
                externalLinkIcon.visibility = View.GONE
            }
        }
    }
}
