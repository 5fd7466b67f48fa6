/*
 * Shows a header, one clickable row per terms link, and an optional guide message at the end, all
 * flattened once at construction into a list of private marker objects. getItemViewType maps each
 * object's class to one of three constants, onCreateViewHolder maps that constant to a layout, and
 * onBindViewHolder fills the row by checking the object's class again. Clicking a link row passes
 * its TermsInfo to the supplied callback.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.TermsInfo
import jp.co.jalrelin.exreserve.model.TermsLinkList

import timber.log.Timber

class TermsLinkListAdapter(
    terms: TermsLinkList,
    private val termsLinkClickListener: (TermsInfo) -> Unit
) : RecyclerView.Adapter<TermsLinkListAdapter.ItemViewHolder>() {

    /**
     * Order is fixed: header first, links in the order given, then the guide message only when the
     * joined string is non-null and not empty; for example two links and an empty message give
     * three items.
     */
    private val items = mutableListOf<Any>().apply {
        add(HeaderItem())
        terms.termsLinkList.forEach { add(TermsLinkItem(it)) }
        terms.termsGuideMessage?.getJoinedString()?.let {
            if (it.isNotEmpty()) add(GuideMessageItem(it))
        }
    }

    /**
     * One plain holder serves all three row kinds; child views are looked up by id at bind time.
     */
    class ItemViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val resId = when (viewType) {
            VIEW_TYPE_HEADER -> R.layout.list_terms_header_item
            VIEW_TYPE_LINK -> R.layout.list_terms_link_item
            VIEW_TYPE_GUIDE_MESSAGE -> R.layout.list_terms_guide_message_item
            else -> {
                Timber.d("Unexpected. Contains unknown viewType. $viewType")
                -1
            }
        }
        val itemLayout =
            LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return ItemViewHolder(itemLayout)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        // getOrNull makes an out-of-range position fall through the when with no branch taken.
        val item = items.getOrNull(position)
        when (item) {
            is HeaderItem -> {
                // do nothing
            }
            is TermsLinkItem -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.terms_link_title)!!.text =
                    item.termsInfo.agreementTitle
                holder.itemView.setOnClickListener {
                    termsLinkClickListener.invoke(item.termsInfo)
                }
            }
            is GuideMessageItem -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.terms_guide_message)!!.text =
                    item.message
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Positions past the end of items give -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            is HeaderItem -> VIEW_TYPE_HEADER
            is TermsLinkItem -> VIEW_TYPE_LINK
            is GuideMessageItem -> VIEW_TYPE_GUIDE_MESSAGE
            else -> -1
        }
    }

    private class TermsLinkItem(val termsInfo: TermsInfo) {
        companion object
    }

    private class GuideMessageItem(val message: String) {
        companion object
    }

    private class HeaderItem {
        companion object
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_LINK = 2
        private const val VIEW_TYPE_GUIDE_MESSAGE = 3
    }
}
