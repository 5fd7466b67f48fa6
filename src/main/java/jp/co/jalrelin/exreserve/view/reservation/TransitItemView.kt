/*
 * A row for one train of a transit route. It shows the train name, the transfer station, a type
 * label, equipment icons, the route endpoints, a change button and ticket availability. In
 * setTrain, usedBy chooses the layout: train-list modes get a horizontal label plus equipment
 * icons, and other modes get a vertical display-name label. The equipment flags are fields that
 * updateEquipmentFlags recomputes and that are read right afterwards to set icon visibility. The
 * change button forwards to the listener from setOnTrainIconClickListener, which is read at click
 * time, so it can be registered before or after setTrain. setTrainStationItem is a reduced form
 * that shows only the transfer station text.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewTransitItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.enums.FormationEquipmentTypeForTrainInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.view.item.TrainResultItem

class TransitItemView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = ViewTransitItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val nameText = binding.transitItemName
    private val stationText = binding.transitItemStation

    private val labelVerticalText = binding.transitItemLabelVertical

    private val labelLayout = binding.transitItemLabelLayoutHorizontal
    private val labelHorizontalText = binding.transitItemLabelHorizontal
    private val labelIconHorizontal = binding.transitItemLabelImageHorizontal

    private val stationNameLayout = binding.stNameLayout
    private val stationNameText = binding.stNameFromTo

    private val changePossButton = binding.transitChangePoss

    private val ticketAvailabilityView = binding.trainListItemTicketAvailability

    private val equipmentIconsLayout = binding.equipmentIcons
    private val wifiIcon = binding.icSwifi
    private val sWorkIcon = binding.icSwork
    private val businessIcon = binding.icBusiness
    private val familyIcon = binding.icFamily
    private val nonReservedJpIcon = binding.icNonreservedJp
    private val nonReservedEnIcon = binding.icNonreservedOr

    private var trainIconClickListener: TrainResultItem.OnTrainIconClickListener? = null

    /**
     * These flags change only in train-list mode. In other modes they keep the values from an
     * earlier setTrain call, but nothing reads them there.
     */
    private var hasFamilySeat = false
    private var hasSWorkSeat = false
    private var isWifiForBiz = false
    private var hasBusinessBooth = false
    private var isAllReserved = false

    /**
     * Decides whether the icon container is shown. isAllReserved counts too, so the container can
     * be visible when only the non-reserved icon qualifies.
     */
    private fun hasAnyEquipment(
        isWifiForBiz: Boolean,
        hasSWorkSeat: Boolean,
        hasBusinessBooth: Boolean,
        hasFamilySeat: Boolean,
        isAllReserved: Boolean
    ): Boolean {
        return isWifiForBiz || hasSWorkSeat || hasBusinessBooth || hasFamilySeat || isAllReserved
    }

    /**
     * With no listener registered, a click on the change button does nothing.
     */
    private fun onIconClick(view: TransitItemView) {
        view.trainIconClickListener?.onIconClick()
    }

    /**
     * any() on an empty list is false, so empty lists clear the matching flags. Either of the two
     * S Work seat kinds sets hasSWorkSeat.
     */
    private fun updateEquipmentFlags(
        additionalInfo: List<EquipmentAdditionalInfo>,
        formationEquipmentTypes: List<FormationEquipmentTypeForTrainInfo>,
        trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    ) {
        hasFamilySeat = additionalInfo.any { it == EquipmentAdditionalInfo.FAMILY_VEHICLE_SEAT }
        hasSWorkSeat = additionalInfo.any {
            it == EquipmentAdditionalInfo.S_WORK_P_SEAT || it == EquipmentAdditionalInfo.S_WORK_SEAT
        }
        isWifiForBiz = formationEquipmentTypes.any { it == FormationEquipmentTypeForTrainInfo.S_WIFI_FOR_BIZ }
        hasBusinessBooth = formationEquipmentTypes.any { it == FormationEquipmentTypeForTrainInfo.BUSINESS_BOOTH }
        // Cleared first, then set only for an all-reserved train
        isAllReserved = false
        // Only the ALL_RESERVED and ALL_RESERVED_NO_GREEN equipment codes count as an all-reserved
        // train.
        if (trainTypeAndEquipmentInfo.trainEquipmentCode == TrainEquipmentCode.ALL_RESERVED
            || trainTypeAndEquipmentInfo.trainEquipmentCode == TrainEquipmentCode.ALL_RESERVED_NO_GREEN
        ) {
            isAllReserved = true
        }
    }

    fun setTrain(
        train: Train,
        isTrainListTicketAvailability: Boolean,
        usedBy: TrainResultItem.UsedBy,
        baggageCheck: EquipmentType,
    ) {

        // Name
        nameText.text = train.formatTrainName()

        // Station
        val txt = context.getString(R.string.transit_at)
        // The transit_at format is filled with the name resource of the train's departure station,
        // which is where the transfer happens.
        stationText.text =
            String.format(txt, context.getString(train.departureStation.nameRes))

        when (usedBy) {
            // Both train-list modes use the horizontal label and the equipment icons; every other
            // mode takes the else branch.
            TrainResultItem.UsedBy.TRAIN_LIST, TrainResultItem.UsedBy.TRAIN_LIST_SECOND -> {
                labelLayout.visibility = View.VISIBLE
                labelVerticalText.visibility = View.GONE

                // N700S trains show the label icon instead of a type-name text.
                if (train.trainTypeAndEquipmentInfo.isN700s()) {
                    labelIconHorizontal.visibility = View.VISIBLE
                    labelHorizontalText.visibility = View.GONE

                } else {
                    labelIconHorizontal.visibility = View.GONE
                    labelHorizontalText.let {
                        it.text =
                            train.trainTypeAndEquipmentInfo.getTrainTypeName(it.context)
                        // If the train has no type name, the label is hidden instead of being left
                        // as an empty slot.
                        it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }

                updateEquipmentFlags(
                    train.equipmentAdditionalInfoList,
                    train.formationEquipmentTypeForTrainInfoList,
                    train.trainTypeAndEquipmentInfo
                )

                // The flags must be updated first, because this check and the icon lines below
                // read the fresh values.
                equipmentIconsLayout.visibility = if (hasAnyEquipment(
                        isWifiForBiz,
                        hasSWorkSeat,
                        hasBusinessBooth,
                        hasFamilySeat,
                        isAllReserved
                    )
                ) View.VISIBLE else View.GONE

                wifiIcon.visibility = if (isWifiForBiz) View.VISIBLE else View.GONE
                sWorkIcon.visibility = if (hasSWorkSeat) View.VISIBLE else View.GONE
                businessIcon.visibility = if (hasBusinessBooth) View.VISIBLE else View.GONE
                familyIcon.visibility = if (hasFamilySeat) View.VISIBLE else View.GONE

                // Only the icon for the current language is set. The other language's icon keeps
                // whatever visibility it already had, and any other language leaves both icons
                // unchanged.
                when (LocalizeLanguageManager.getLocalizeLanguage()) {
                    LocalizeLanguage.JAPANESE -> {
                        nonReservedJpIcon.visibility =
                            if (isAllReserved) View.VISIBLE else View.GONE
                    }

                    LocalizeLanguage.ENGLISH -> {
                        nonReservedEnIcon.visibility =
                            if (isAllReserved) View.VISIBLE else View.GONE
                    }

                    else -> {}
                }

            }

            else -> {
                // Equipment icons are not touched here, so they keep their layout or earlier
                // visibility.
                labelLayout.visibility = View.GONE

                labelVerticalText.let {
                    it.text = train.trainTypeAndEquipmentInfo.buildDisplayName(it.context)
                    it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }


        // Station Name
        stationNameLayout.visibility =
            if (train.firstTransitStation != StationCode.UNKNOWN
                && train.lastTransitStation != StationCode.UNKNOWN
            ) View.VISIBLE else View.GONE
        // The text is only filled when both endpoint stations are known. When the layout is
        // hidden, the old text stays but cannot be seen.
        if (stationNameLayout.visibility == View.VISIBLE) {
            val format: String = resources.getString(R.string.format_departure_arrival)
            stationNameText.text = String.format(
                format, StationCode.getName(
                    context, train.firstTransitStation
                ), StationCode.getName(
                    context,
                    train.lastTransitStation
                )
            )
        }

        // Icon
        changePossButton.visibility = if (train.isTransitChange) View.VISIBLE else View.GONE
        // Each call sets a fresh click listener, replacing the previous one; the callback itself
        // is looked up when the click happens.
        changePossButton.setOnClickListener { onIconClick(this) }
        // The spacer appears exactly when the change button is hidden, so the name column keeps
        // its spacing either way.
        binding.trainListItemNameSpace.visibility =
            if (train.isTransitChange) View.GONE else View.VISIBLE

        // Ticket Availability
        ticketAvailabilityView.setLayoutVisible(isTrainListTicketAvailability)
        // Availability data is only pushed when the section is visible. Otherwise the view keeps
        // its earlier contents while hidden.
        if (isTrainListTicketAvailability) {
            ticketAvailabilityView.updateAvailability(
                train.containsNonReservedSeat,
                train.reservedSeatAvailability,
                train.greenAvailability,
                baggageCheck,
                train.isIntervalFrameSetting
            )
        }
    }

    fun setOnTrainIconClickListener(listener: TrainResultItem.OnTrainIconClickListener) {
        trainIconClickListener = listener
    }

    /**
     * This reduced variant leaves the name, the change button and the equipment icons as they
     * were, and hides the labels, the endpoint names, the transitItemLayout and ticket
     * availability.
     */
    fun setTrainStationItem(train: Train) {
        // Station
        val txt = context.getString(R.string.transit_at)
        stationText.text =
            String.format(txt, context.getString(train.departureStation.nameRes))

        labelVerticalText.visibility = View.GONE
        labelHorizontalText.visibility = View.GONE
        stationNameLayout.visibility = View.GONE
        binding.transitItemLayout.visibility = View.GONE

        ticketAvailabilityView.setLayoutVisible(false)
    }
}
