/*
 * Shows the trains assigned to one ticket item in up to three fixed rows. Each row view is bound
 * to the train at its own index and shown, or hidden when the list is too short. Trains after the
 * third are not shown.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.jalrelin.exreserve.databinding.ViewProductTicketTrainsBinding
import jp.co.jalrelin.exreserve.model.form.TicketItem
import timber.log.Timber

/**
 * Veの充当列車を表示するためのView.
 */
class ProductTicketTrainsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflating with attachToParent true adds the layout as a child of this ConstraintLayout, so
     * the three row fields below can read their views from the binding at construction.
     */
    private val binding = ViewProductTicketTrainsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val ticket1View = binding.productListItemTicket1View
    private val ticket2View = binding.productListItemTicket2View
    private val ticket3View = binding.productListItemTicket3View

    /**
     * Visibility is set on every call, so calling again with a shorter list hides rows left over
     * from before. For example, two trains bind and show rows 1 and 2 and hide row 3, and an empty
     * list hides all three. A hidden row keeps its earlier binding.
     */
    fun setTrains(seat: TicketItem) {
        ticket1View.apply {
            val visible = seat.trains.isNotEmpty()
            if (visible) {
                bind(
                    1,
                    seat.type,
                    seat.trains[0].isNoGreen,
                    seat.trains[0].isUnreservedSeat
                )
                Timber.d("* seat.trains[0]:${seat.type}, ${seat.trains[0]}")
            }
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        ticket2View.apply {
            // The size check runs before indexing, which keeps trains[1] in range; the same holds
            // for trains[2] below.
            val visible = seat.trains.size > 1
            if (visible) {
                bind(
                    2,
                    seat.type,
                    seat.trains[1].isNoGreen,
                    seat.trains[1].isUnreservedSeat
                )
                Timber.d("* seat.trains[1]:${seat.type}, ${seat.trains[1]}")
            }
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        ticket3View.apply {
            val visible = seat.trains.size > 2
            if (visible) {
                bind(
                    3,
                    seat.type,
                    seat.trains[2].isNoGreen,
                    seat.trains[2].isUnreservedSeat
                )
                Timber.d("* seat.trains[2]:${seat.type}, ${seat.trains[2]}")
            }
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
