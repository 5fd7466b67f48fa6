/*
 * Shows one ride-IC ticket as a Groupie list row: a card icon, a child marker, the seat, the
 * ticketing state, an error message and the card details. Every view, and the row's clickability,
 * follows ticket.isUsable, so an unusable ticket looks disabled and ignores taps. The card detail
 * views follow one of two layouts, chosen by whether the selected IC info is temporary or has no
 * label.
 */
package jp.co.jalrelin.exreserve.view.item.rideic

import android.view.View

import androidx.core.view.isVisible

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ListRideIcSpecifiedItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.rideic.IndividualTicket

class RideICSpecifiedItem(
    private val ticket: IndividualTicket,
    private val localizeMessage: LocalizeMessage?
) : BindableItem<ListRideIcSpecifiedItemBinding>() {

    override fun getLayout() = R.layout.list_ride_ic_specified_item

    /**
     * This matches the enabled state set on the root in bind, so a row that looks disabled also
     * takes no clicks.
     */
    override fun isClickable() = ticket.isUsable

    override fun bind(viewBinding: ListRideIcSpecifiedItemBinding, position: Int) {
        viewBinding.root.isEnabled = ticket.isUsable

        viewBinding.icImageView.apply {
            isEnabled = ticket.isUsable

            // The first matching branch wins, so highlighting overrides every card kind: a
            // highlighted ticket with no card specified still shows the attention icon. The
            // history, no-label and temporary branch gives the same icon as the else branch.
            setImageResource(when {
                ticket.highLighted -> { R.drawable.layer_icon_general_attention }
                ticket.getSelectedIcInfo().isNoSpecified -> R.drawable.selector_icon_general_noiccard
                // Boolean `or` does not short-circuit, so getSelectedIcInfo() runs for all three
                // operands on every bind that reaches this branch.
                ticket.getSelectedIcInfo().isHistory or ticket.getSelectedIcInfo().isNoLabel or ticket.getSelectedIcInfo().isTemporary -> R.drawable.selector_icon_general_iccard
                ticket.getSelectedIcInfo().isPerson -> R.drawable.selector_icon_menu_user
                else -> R.drawable.selector_icon_general_iccard
            })
        }

        viewBinding.icChildText.apply {
            isEnabled = ticket.isUsable
            // Visible exactly when isUserTypeAdult is false.
            isVisible = !ticket.isUserTypeAdult
        }

        viewBinding.seatNumberCode.apply {
            isEnabled = ticket.isUsable
            text = ticket.getSeatName(viewBinding.root.context)
        }

        viewBinding.ticketState.apply {
            isEnabled = ticket.isUsable
            text = ticket.ticketingState.localizedLabel
        }

        // The message is shown only for highlighted rows; with a null localizeMessage the text is
        // set to null.
        viewBinding.errorMassage.apply {
            isVisible = ticket.highLighted
            text = localizeMessage?.getJoinedString()
        }

        val info = ticket.getSelectedIcInfo()
        // For temporary or no-label cards, the name view shows the iDi number and the other two
        // views are hidden. Both branches set every visibility, so a reused row view never keeps a
        // previous ticket's state.
        if (info.isTemporary or info.isNoLabel) {
            viewBinding.unspecifiedIcCard.apply {
                isEnabled = ticket.isUsable
                isVisible = false
            }

            viewBinding.icCardName.apply {
                isEnabled = ticket.isUsable
                isVisible = true
                text = info.iDiNumber
            }

            viewBinding.icCardIdi.apply {
                isEnabled = ticket.isUsable
                isVisible = false
            }
        } else {
            viewBinding.unspecifiedIcCard.apply {
                isEnabled = ticket.isUsable
                isVisible = info.isNoSpecified
            }

            viewBinding.icCardName.apply {
                isEnabled = ticket.isUsable
                // A specified card with an empty historyName shows only its iDi number, with no
                // title line.
                isVisible = !info.isNoSpecified && info.historyName.isNotEmpty()
                text = info.getDisplayTitle(viewBinding.root.context)
            }

            viewBinding.icCardIdi.apply {
                isEnabled = ticket.isUsable
                isVisible = !info.isNoSpecified
                text = info.iDiNumber
            }
        }
    }

    override fun initializeViewBinding(view: View) = ListRideIcSpecifiedItemBinding.bind(view)
}
