/*
 * Shows reservation tickets in a RecyclerView as one card per ticket followed by a single caption
 * row. The constructor turns the tickets into an item list through buildItems. getItemViewType
 * hands each item's integer type to onCreateViewHolder, which maps it back with ViewType.fromValue
 * to choose a holder. onBindViewHolder fills ticket cards through setReservedTicket and sends taps
 * to the optional listener, choosing between removal and account change by whether the ticket has
 * a saved account. The adapter never reassigns the item list after construction.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.ContentReservationListCaptionItemBinding
import jp.co.jalrelin.exreserve.databinding.ListReservationItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveListFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveTicket
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoDelayProductItemView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView

class ReserveListAdapter(objects: List<ReserveTicket>, private val listener: ReserveListFragment.OnReserveListListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from the constructor's tickets. An empty ticket list gives an empty item list, so
     * getItemCount returns 0 and no caption row is shown either.
     */
    private var items: List<ReservedListItem> = buildItems(objects)

    // ================================================================================================================
    // RecyclerView init
    // ================================================================================================================

    override fun getItemCount(): Int = items.size

    /**
     * Returns 1 for RESERVE and 2 for CAPTION; onCreateViewHolder turns the same integer back into
     * the enum.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReserveItemViewHolder -> {
                // Caption items carry a null ticket, so let skips binding for them; RESERVE items
                // always carry the ticket passed to buildItems.
                items[position].ticket?.let { item ->
                    holder.setReservedTicket(item)
                    // The click listener is replaced on every bind, so a recycled holder never
                    // keeps the handler of the ticket it showed before.
                    holder.itemView.setOnClickListener {
                        val savedAccount = item.saveAccount
                        val listener = this.listener
                        // With no saved account the tap reports removal, otherwise an account
                        // change; both pass reserveNumber through toInt, which throws
                        // NumberFormatException unless it is a decimal integer within Int range.
                        // When the listener is null the tap does nothing.
                        if (savedAccount == null) {
                            listener?.onTicketRemoved(item.reserveNumber.toInt())
                        } else {
                            listener?.onTicketAccountChanged(item.reserveNumber.toInt(), item.saveAccount!!)
                        }
                    }
                }
            }
            is CaptionItemViewHolder -> {
                // The caption picks one of two strings depending on Binary.isForeign().
                holder.text.text = holder.text.context.getString(if (Binary.isForeign()) R.string.reservation_list_caption_or else R.string.reservation_list_caption)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LayoutInflater.from(parent.context)
        // fromValue throws for an unknown integer, but getItemViewType only ever supplies 1 or 2,
        // so the when covers every case.
        return when (ReservedListItem.ViewType.fromValue(viewType)) {
            ReservedListItem.ViewType.RESERVE -> ReserveItemViewHolder(ListReservationItemBinding.inflate(LayoutInflater.from(parent.context), parent,false))
            ReservedListItem.ViewType.CAPTION -> CaptionItemViewHolder(ContentReservationListCaptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // ================================================================================================================
    // local inner class and enum
    // ================================================================================================================

    inner class ReserveItemViewHolder(binding: ListReservationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Strings and colours are resolved once per holder and reused on every bind.
         */
        private var reservationNumberLabel: String = binding.root.context.getString(R.string.reservation_number)
        private var timeFormat: String = binding.root.context.getString(R.string.train_reserved_list_time_format)
        private var titleColor: Int = ContextCompat.getColor(binding.root.context, R.color.dark_cerulean)
        private var grayColor: Int = ContextCompat.getColor(binding.root.context, R.color.dark_gray)

        private var whiteColor: Int = ContextCompat.getColor(binding.root.context, R.color.white)
        private var suspendedColor: Int = ContextCompat.getColor(binding.root.context, R.color.linen)
        private var delayedColor: Int = ContextCompat.getColor(binding.root.context, R.color.pale_orange)

        /**
         * Filled from the binding in init; the holder keeps no reference to the binding itself.
         */
        private val cardView: CardView
        private val attentionLayout: LinearLayout
        private val attentionIcon: ImageView
        private val attentionText: TextView
        private var reservationNumberInfo: TrainInfoItemView
        private var stateText: TextView
        private var userIdLayout: LinearLayout
        private var userIdText: TextView
        private var dateInfo: TrainInfoItemView
        private var stationInfo: TrainInfoRangeItemView
        private var timeLayout: LinearLayout
        private var timeFromText: TextView
        private var timeFromAsteriskIcon: ImageView
        private var timeToText: TextView
        private var timeToAsteriskIcon: ImageView
        private var delayInfo: TrainInfoDelayProductItemView
        private var icon: ImageView
        private var dateWeekFormat: String = binding.root.context.getString(R.string.format_with_date_and_week)
        private var canBeChangedTodayIcon: TextView = binding.canBeChangeTodayIcon
        private var discountTransferIcon: TextView = binding.discountTransferIcon
        private var trainAndSeatNotFinalizedIcon: TextView = binding.trainAndSeatNotFinalizedIcon
        private var processingIcon: TextView = binding.processingIcon

        init {
            cardView = binding.root
            attentionLayout = binding.reservationListAttentionLayout
            attentionIcon = binding.reservationListAttentionIcon
            attentionText = binding.reservationListAttentionTextView
            reservationNumberInfo = binding.reservationListReservationNumber
            stateText = binding.reservationListItemStateText
            userIdLayout = binding.reserveListInfoUserIdLayout.root
            userIdText = binding.reserveListInfoUserIdLayout.trainInfoUserIdImageAndText
            dateInfo = binding.reserveListInfoDate
            stationInfo = binding.reserveListInfoStation
            timeLayout = binding.reservedListTimeLayout
            timeFromText = binding.reservedListTimeFrom
            timeFromAsteriskIcon = binding.reservedListTimeFromAsteriskIcon
            timeToText = binding.reservedListTimeTo
            timeToAsteriskIcon = binding.reservedListTimeToAsteriskIcon
            delayInfo = binding.reservedListTimeDelay
            icon = binding.reservationListIcon
        }

        /**
         * Recycled holders keep the previous ticket's view state, so each bind sets the visibility
         * of every view it may change: attention layout, time row, delay view, user id row and all
         * badges.
         */
        fun setReservedTicket(ticket: ReserveTicket) {
            val context = itemView.context
            val state = ticket.ticketState

            /** ============================================================================================================
             * 通常の予約済み列車のスタイル全般セット
             * ============================================================================================================*/
            fun setBgForRegular() {
                attentionLayout.visibility = View.GONE
                cardView.setCardBackgroundColor(whiteColor)
            }

            /** ============================================================================================================
             * 全区間運休なら運休スタイルをセット
             * ============================================================================================================*/
            fun setBgForSuspended() {
                attentionLayout.also {
                    it.visibility = View.VISIBLE

                    // The suspended and delayed styles share one icon and text view, so each style
                    // sets the icon, text and colour on every call.
                    attentionIcon.setImageResource(R.drawable.icon_suspend_01)

                    attentionText.also { textView ->
                        textView.text =
                            context.getString(R.string.suspension_word)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.rosso_corsa
                            )
                        )
                    }
                }
                // This tint replaces the white background that setBgForRegular sets.
                cardView.setCardBackgroundColor(suspendedColor)
            }

            /** ============================================================================================================
             * おそれあり列車なら遅延スタイルをセット
             * ============================================================================================================*/
            fun setBgForDelayed() {
                attentionLayout.also {
                    it.visibility = View.VISIBLE

                    attentionIcon.setImageResource(R.drawable.icon_delay_01)

                    attentionText.also { textView ->
                        textView.text = context.getString(R.string.delayed_word)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.safety_orange
                            )
                        )
                    }
                }
                cardView.setCardBackgroundColor(delayedColor)
            }

            // 背景色の設定
            if (state == TicketState.USED || ticket.isDepartedAll()) {
                // Order matters: a used or fully departed ticket gets the plain white card even
                // when it is suspended or has a stop state. Only after that does a full suspension
                // take priority over a stop state. For example, a ticket whose state is not USED,
                // that has not fully departed and is suspended on every section shows the
                // suspension style even if hasStopState is also true.
                setBgForRegular()
            } else if (ticket.isSuspendedAll()) {
                setBgForSuspended()
            } else if (ticket.hasStopState()) {
                setBgForDelayed()
            } else {
                setBgForRegular()
            }

            reservationNumberInfo.also { numberInfo ->
                val numberTitleText: Int
                // A one-way ticket shows just its own number under the normal title. A ticket with
                // a pair number shows both numbers through the round-trip format string, under the
                // round-trip title.
                if (ticket.pairReserveNumber.isEmpty()) {
                    numberInfo.setInfoText(ticket.reserveNumber)
                    numberTitleText = R.string.reservation_number
                } else {
                    val numberStr = context.getString(R.string.reservation_list_roundtrip_number_format)
                    val roundTripText = String.format(numberStr, ticket.reserveNumber, ticket.pairReserveNumber)
                    numberInfo.setInfoText(roundTripText)
                    numberTitleText = R.string.reservation_list_roundtrip_number_title
                }
                numberInfo.setTitleText(context.getString(numberTitleText))
            }

            stateText.also {
                it.text = state.localizedLabel
                // Only UN_USED tickets get the title colour; every other state is shown in gray.
                it.setTextColor(if (ticket.ticketState == TicketState.UN_USED) titleColor else grayColor)
            }

            userIdLayout.also {
                // The row appears only when the ticket has a saved account. The left drawable is
                // the service logo for its credential type, or 0, meaning no drawable, in a
                // foreign build. Because the when is used as an expression, it must cover each
                // CredentialType.
                it.visibility = if (ticket.saveAccount != null) View.VISIBLE else View.GONE
                if (it.visibility == View.VISIBLE) {
                    userIdText.also { id ->
                        id.text = ticket.saveAccount!!.id
                        val type = if (Binary.isForeign()) {
                            0
                        } else {
                            when (ticket.saveAccount!!.credentialType) {
                                CredentialType.EXPRESS_RESERVE -> R.drawable.pic_logo_service_01
                                CredentialType.J_WEST -> R.drawable.pic_logo_service_02
                                CredentialType.SMART_EX -> R.drawable.pic_logo_service_03
                            }
                        }
                        id.setCompoundDrawablesWithIntrinsicBounds(type, 0, 0, 0)
                    }
                }
            }

            // Either value is null when the ticket lacks that time. In that case both the plain
            // time row and the delay view stay hidden.
            val lastDepartAtStr = ticket.lastDepartureTime?.formatHourMinute()
            val depAtStr = ticket.departureTime?.formatHourMinute()

            dateInfo.setInfoText(
                DateUtil.formatDate(dateWeekFormat, ticket.depDate)
            )

            // Picks which time display to use. If both times exist and the train is delayed or
            // fully suspended, timeLayout is GONE and delayInfo is VISIBLE. With both times and
            // neither condition the reverse holds.
            val isDelayOrSuspended = ticket.delayTrainFlag.isDelayed() || ticket.isSuspendedAll()

            timeLayout.also {
                it.visibility = if (lastDepartAtStr != null && depAtStr != null && !isDelayOrSuspended) View.VISIBLE else View.GONE

                if (it.visibility == View.VISIBLE) {
                    timeFromText.text = lastDepartAtStr
                    timeToText.text = depAtStr

                    // An asterisk is shown only when its flag is exactly 1; any other value hides
                    // it.
                    timeFromAsteriskIcon.visibility = if (ticket.lastDepAttentionDispFlg == 1) View.VISIBLE else View.GONE
                    timeToAsteriskIcon.visibility = if (ticket.arvAttentionDispFlg == 1) View.VISIBLE else View.GONE
                }
            }

            delayInfo.also {
                it.visibility = if (lastDepartAtStr != null && depAtStr != null && isDelayOrSuspended) View.VISIBLE else View.GONE
                // The delay view gets the ticket even when it is hidden, so its contents always
                // match the bound ticket.
                it.setTrainInfo(ticket)
            }

            // The range reads from lastDepartureStation to departureStation, matching the from and
            // to times above.
            stationInfo.setRangeText(context.getString(ticket.lastDepartureStation.nameRes), context.getString(ticket.departureStation.nameRes))

            // A travel ticket gets the tour icon whatever its pair number. Otherwise an empty pair
            // number means one-way and a non-empty one means round trip.
            val iconResId = if (ticket.isTravel) {
                R.drawable.icon_general_onewaytour
            } else {
                if (ticket.pairReserveNumber.isEmpty()) {
                    R.drawable.icon_general_oneway
                } else {
                    R.drawable.icon_general_round
                }
            }
            icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId))

            discountTransferIcon.visibility =
                if (ticket.isSpecialDiscountTransferChange) View.VISIBLE
                else View.GONE

            canBeChangedTodayIcon.visibility =
                if (ticket.isSaleDelay) View.VISIBLE
                else View.GONE

            // For seat or train assignment the processing badge is shown and the return leaves
            // setReservedTicket early, skipping the final line that hides that badge. Every other
            // status hides the not-finalized badge, or shows it for the two listed terms, and then
            // falls through to hide the processing badge.
            ticket.finalizingStatus.let {
                when(it){
                    FinalizingStatus.MIDDLE_TERM_OR_SHORT_TERM_AFTER_HOURS,
                    FinalizingStatus.LONG_TERM -> {
                        trainAndSeatNotFinalizedIcon.visibility = View.VISIBLE
                    }
                    FinalizingStatus.SEAT_ASSIGNMENT,
                    FinalizingStatus.TRAIN_ASSIGNMENT -> {
                        trainAndSeatNotFinalizedIcon.visibility = View.GONE
                        processingIcon.visibility = View.VISIBLE
                        return
                    }
                    else -> {
                        trainAndSeatNotFinalizedIcon.visibility = View.GONE
                    }
                }
            }
            processingIcon.visibility = View.GONE
        }
    }

    /**
     * Exposes the caption TextView for onBindViewHolder; the private setter keeps code outside
     * this holder from replacing it.
     */
    inner class CaptionItemViewHolder(binding: ContentReservationListCaptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var text: TextView = binding.reservationListCaptionItemText
            private set
    }

    /**
     * Pairs a row type with its ticket; caption rows leave the ticket null.
     */
    private data class ReservedListItem(
        val viewType: ViewType,
        val ticket: ReserveTicket? = null
    ) {
        enum class ViewType(val value: Int) {
            RESERVE(1),
            CAPTION(2);

            companion object {
                /**
                 * first throws NoSuchElementException when no constant has the given value.
                 */
                fun fromValue(value: Int): ViewType = ViewType.values().first { it.value == value }
            }
        }
    }

    companion object {
        /**
         * Maps each ticket, in order, to a RESERVE item and then appends exactly one CAPTION item
         * at the end if there is any RESERVE item. For example, three tickets give four items:
         * tickets at positions 0 to 2 and the caption at 3. An empty list gives no items. toList
         * returns a copy that the adapter never mutates.
         */
        private fun buildItems(list: List<ReserveTicket>): List<ReservedListItem> {
            val items = mutableListOf<ReservedListItem>()

            if (list.isNotEmpty()) {
                items.addAll(list.map { ReservedListItem(viewType = ReservedListItem.ViewType.RESERVE, ticket = it)})
            }

            if (items.isNotEmpty() && items.find { it.viewType == ReservedListItem.ViewType.RESERVE } != null) {
                items.add(ReservedListItem(viewType = ReservedListItem.ViewType.CAPTION))
            }

            return items.toList()
        }

    }
}
