/*
 * Lists unspecified tickets as tappable rows beneath a chip. setUnspecifiedTickets stores the
 * list, detaches every view from the previous render, then adds one row per ticket to
 * listContainer plus a single separator in container. The chip and each row invoke the same
 * listener, set through setOnClickSpecifiedListener. setListVisibility hides or shows only the
 * rows container.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import jp.co.jalrelin.exreserve.databinding.ViewRideIcSpecifiedBinding
import jp.co.jalrelin.exreserve.databinding.ViewRideIcSpecifiedItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.ReserveIndividualTicket

class RideICSpecifiedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding = ViewRideIcSpecifiedBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val icCardSpecifiedChip: Chip = binding.icCardSpecifiedChip
    private val container = binding.container
    private val listContainer = binding.listContainer

    private var onClickSpecifiedListener: (() -> Unit)? = null
    /**
     * Each set call removes the rows and separator of the previous call before adding new ones.
     */
    private var unspecifiedTickets = emptyList<ReserveIndividualTicket>()
    /**
     * Tracks every row and separator added by a render, so the next call can detach them from
     * whichever parent they were added to.
     */
    private val renderedViews = mutableListOf<View>()

    init {
        // The listener is looked up at click time, so one set after init still takes effect. With
        // no listener set, the click does nothing.
        icCardSpecifiedChip.setOnClickListener {
            onClickSpecifiedListener?.invoke()
        }
    }

    private fun addTicketView(ticketView: View) {
        // The row was inflated against this LinearLayout, so its layout params support margins. A
        // small bottom margin spaces the rows apart.
        val params = (ticketView.layoutParams as MarginLayoutParams).apply {
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.small_padding)
        }
        listContainer.addView(ticketView, params)
        renderedViews.add(ticketView)
    }

    private fun addSeparator() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.content_horizontal_separator, this, false
        )
        container.addView(view)
        renderedViews.add(view)
    }

    private fun renderTickets() {
        // An empty list renders nothing, not even the separator.
        if(unspecifiedTickets.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            for (ticket in unspecifiedTickets) {
                val binding = ViewRideIcSpecifiedItemBinding.inflate(inflater, this, false)

                binding.carNumberAndSeatView.text = ticket.describe(context)
                binding.root.setOnClickListener {
                    onClickSpecifiedListener?.invoke()
                }
                addTicketView(binding.root)
            }
            // One separator follows all rows. It goes into the outer container rather than
            // listContainer, so setListVisibility does not hide it.
            addSeparator()
        }
    }

    fun setListVisibility(isVisible: Boolean) {
        listContainer.visibility = if(isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setOnClickSpecifiedListener(listener: () -> Unit) {
        onClickSpecifiedListener = listener
    }

    fun setUnspecifiedTickets(unspecifiedTickets: List<ReserveIndividualTicket>) {
        this.unspecifiedTickets = unspecifiedTickets
        // Removal must come before rendering; otherwise rows from earlier calls would pile up
        // alongside the new ones.
        renderedViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        renderedViews.clear()
        renderTickets()
    }
}
