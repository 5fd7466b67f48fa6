/*
 * Backs a list that mixes product heading rows and ticket rows, and picks each row's layout from
 * the item's runtime type. getView sends each position to a binder that reuses the row's tagged
 * holder. Ticket rows also get a detail area, which is rebuilt from the shared selectedPosition.
 * Only available ticket rows accept taps; product rows act as headings that cannot be selected.
 * Callers move the highlight with setSelectedPosition, and clear resets it to -1 so that no row
 * counts as selected.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.Product
import jp.co.jalrelin.exreserve.model.form.TicketItem
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.view.reservation.ProductSelectTicketAvailabilityView
import jp.co.jalrelin.exreserve.view.reservation.ProductTicketTrainsView

/**
 * The objects list may hold Product and TicketItem values side by side. selectedPosition is
 * compared against the row index in getView, and -1 matches no row.
 */
class ProductListAdapter(context: Context, objects: List<Any>, private val showAvailability: Boolean, private var selectedPosition: Int) :
    ArrayAdapter<Any>(context, 0, objects) {

    enum class ProductListType {
        Product,
        Ticket
    }

    /**
     * Only stores the index. Rows are redrawn with the new selection when the list next calls
     * getView, for example after notifyDataSetChanged.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Resets the selection before removing items, so a stale index cannot point into whatever list
     * is added next.
     */
    override fun clear() {
        selectedPosition = -1
        super.clear()
    }

    /**
     * Two view types are reported, so the list only hands getView a recycled view made for the
     * same type. The tag casts in the binders rely on this.
     */
    override fun getViewTypeCount(): Int {
        return ProductListType.values().size
    }

    override fun getItemViewType(position: Int): Int {
        return (if (isTicketAt(position)) ProductListType.Ticket else ProductListType.Product).ordinal
    }

    /**
     * Negative positions, such as the -1 selection, are treated as non-ticket rows instead of
     * being passed to getItem.
     */
    private fun isTicketAt(position: Int): Boolean {
        if (position >= 0 && getItem(position) is TicketItem) {
            return true
        }
        return false
    }

    private fun isTicketEnabled(position: Int): Boolean {
        return if (isTicketAt(position)) (getItem(position) as TicketItem).isAvailable else false
    }

    /**
     * Product rows are always disabled. A ticket row is enabled only while its item reports
     * isAvailable.
     */
    override fun isEnabled(position: Int): Boolean {
        return isTicketEnabled(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        val ret: View

        if (viewType == ProductListType.Product.ordinal) {
            ret = bindProductView(position, convertView)
        } else if (viewType == ProductListType.Ticket.ordinal) {
            ret = bindTicketView(position, convertView)
            // The detail area is refreshed on every bind, because a recycled ticket view may still
            // hold another row's train details.
            updateDetailView(ret, position, position == selectedPosition)
        } else {
            ret = super.getView(position, convertView, parent)
        }

        return ret
    }

    /**
     * Looks up the product_detail container and does nothing if the layout lacks it. It always
     * empties the container first, so unselected rows end up with no detail. For example, a
     * selected ticket with 2 trains and isGradeDown false gets one ProductTicketTrainsView; with 1
     * train, or when graded down, it stays empty.
     */
    fun updateDetailView(view: View, position: Int, selected: Boolean) {
        val detailViewGroup = view.findViewById<LinearLayout>(R.id.product_detail)
        if (detailViewGroup != null) {
            detailViewGroup.removeAllViews()
            if (selected) {
                val item = getItem(position)
                if (item is TicketItem) {
                    if (item.trains.size > 1 && !item.isGradeDown) {
                        val v = ProductTicketTrainsView(context)
                        v.setTrains(item)
                        detailViewGroup.addView(v)
                    }
                }
            }
        }
    }

    private fun bindProductView(position: Int, convertView: View?): View {
        var view = convertView
        val viewHolder: ViewHolder
        val item: Product

        // A new row inflates the product layout and stores its holder in the tag. A recycled row
        // reuses the holder it already carries.
        if (view == null) {
            view = View.inflate(context, R.layout.list_product_item, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        item = getItem(position) as Product
        viewHolder.bind(item)

        return view
    }

    /**
     * Follows the same inflate-or-reuse pattern as bindProductView, but with the ticket layout and
     * TicketViewHolder. It passes the adapter's showAvailability flag through to the bind.
     */
    private fun bindTicketView(position: Int, convertView: View?): View {
        var view = convertView
        val viewHolder: TicketViewHolder
        val item: TicketItem

        if (view == null) {
            view = View.inflate(context, R.layout.list_product_ticket_item, null)
            viewHolder = TicketViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as TicketViewHolder
        }

        item = getItem(position) as TicketItem
        viewHolder.bind(item, showAvailability)

        return view
    }

    /**
     * This is an inner class, so it can read the adapter's context for the non-reserved suffix
     * string.
     */
    inner class ViewHolder(v: View) {
        private val productText: TextView = v.findViewById(R.id.product_list_text)

        fun bind(product: Product) {
            var nonReserved = ""
            if (StringUtil.isNonReservedSeat(product.code)) {
                nonReserved = context.getString(R.string.ticket_code_non_reserved_seat)
            }

            // The display name is looked up per bind in the database, keyed by the current app
            // language code and the product code. When the code counts as non-reserved, the suffix
            // is appended.
            val languageCode: String = LocalizeLanguageManager.getLocalizeLanguage().languageCode
            val productDefine = DatabaseManager.findProductDefine(languageCode, product.code)
            val name = productDefine?.name + nonReserved
            productText.text = name
        }
    }

    /**
     * This is a nested class that does not capture the adapter. It reads resources through the row
     * view's own context, and it resolves the price format string once per holder rather than once
     * per bind.
     */
    class TicketViewHolder(v: View) {
        private val radioImage: ImageView
        private val priceText: TextView
        private val availabilityView: ProductSelectTicketAvailabilityView
        private val seatTypeImage: ImageView
        private val seatTypeText: TextView
        private val availabilityImage: ImageView
        private val priceFormat: String

        init {
            radioImage = v.findViewById(R.id.product_list_item_radio_image)
            priceText = v.findViewById(R.id.product_list_item_ticket_price_text)
            availabilityView = v.findViewById(R.id.product_list_item_ticket_availability)
            // These three views are looked up inside the availability view, not the row root, so
            // their ids only need to be unique within that child.
            seatTypeImage = availabilityView.findViewById(R.id.product_ticket_availability_seat_type_image)
            seatTypeText = availabilityView.findViewById(R.id.product_ticket_availability_seat_type_text)
            availabilityImage = availabilityView.findViewById(R.id.product_ticket_availability_image)
            priceFormat = v.context.getString(R.string.price_format)
        }

        fun bind(seat: TicketItem, showAvailability: Boolean) {
            availabilityView.setSeatType(seat.type)
            availabilityView.updateAvailability(seat.availability, showAvailability, seat.type)
            if (seat.isShowPrice) {
                // Locale.ENGLISH keeps the price's digits and separators independent of the device
                // locale.
                val priceString = String.format(Locale.ENGLISH, priceFormat, seat.price)
                priceText.text = priceString

                priceText.visibility = View.VISIBLE
            } else {
                // INVISIBLE, not GONE, keeps the price's space so row layouts line up whether or
                // not a price is shown.
                priceText.visibility = View.INVISIBLE
            }

            // Every part of the row follows isAvailable, so unavailable tickets draw in their
            // disabled state, matching isEnabled.
            radioImage.isEnabled = seat.isAvailable
            priceText.isEnabled = seat.isAvailable
            seatTypeImage.isEnabled = seat.isAvailable
            seatTypeText.isEnabled = seat.isAvailable
            availabilityImage.isEnabled = seat.isAvailable
        }
    }
}
