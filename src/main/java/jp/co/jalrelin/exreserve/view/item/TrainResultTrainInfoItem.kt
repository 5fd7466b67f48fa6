/*
 * Fills one train-result row from a TrainListResult: times with attention icons, train name, a
 * type label, the transit-station line, equipment icons and ticket availability. bindTrainResult
 * takes one of two paths by TrainInfoType. Both second-train types render only trainList[0], and
 * SECOND_TRAIN_HEADER then hides the extras. NORMAL takes times and name from TrainListResult
 * getters and also rebuilds the transit container with one TransitItemView per transit train.
 * Before any equipment icon is set, updateEquipmentFlags recomputes the shared flags from that
 * first train. A listener set through setOnTrainIconClickListener reaches only transit rows built
 * after it was set.
 */
package jp.co.jalrelin.exreserve.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ListTrainInfoItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.TransitTrainList
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.enums.FormationEquipmentTypeForTrainInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.view.reservation.TrainListTicketAvailabilityView
import jp.co.jalrelin.exreserve.view.reservation.TransitItemView

/**
 * A reusable row view; every bind overwrites the text and visibility it touches, except the views
 * noted below.
 */
class TrainResultTrainInfoItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val binding = ListTrainInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These flags are kept between binds. updateEquipmentFlags recomputes every flag, including
     * hasReservedCar, for each train bound into this view.
     */
    private var hasBusinessBooth: Boolean = false
    private var hasFamilySeat: Boolean = false
    private var hasReservedCar: Boolean = false
    private var hasWifi: Boolean = false
    private var hasWorkSeat: Boolean = false

    /**
     * Held here and handed only to TransitItemView rows created in setTransitTrains; rows already
     * added keep whatever listener they had.
     */
    private var trainIconClickListener: TrainResultItem.OnTrainIconClickListener? = null

    /**
     * These three label views are shared by bindTrainTypeLabel and the second-train header branch,
     * which hides all of them.
     */
    private val labelHorizontal: TextView = binding.trainListItemLabelHorizontal
    private val labelImageHorizontal: ImageView = binding.trainListItemLabelImageHorizontal
    private val labelVertical: TextView = binding.trainListItemLabelVertical

    /**
     * Both branches read trainList[0], so an empty trainList throws IndexOutOfBoundsException.
     * layoutVisible shows or hides the availability view and decides whether it is refreshed;
     * baggageCheck is only passed on to the availability and transit views.
     */
    fun bindTrainResult(
        trainListResult: TrainListResult,
        layoutVisible: Boolean = true,
        trainInfoType: TrainInfoType = TrainInfoType.NORMAL,
        usedBy: TrainResultItem.UsedBy = TrainResultItem.UsedBy.OTHER,
        baggageCheck: EquipmentType = EquipmentType.UNSPECIFIED
    ) {

        val timeFrom: TextView = binding.trainListItemTimeFrom
        val timeTo: TextView = binding.trainListItemTimeTo
        val timeFromAttentionIcon: View = binding.trainListItemTimeFromAttentionIcon
        val timeToAttentionIcon: View = binding.trainListItemTimeToAttentionIcon
        val trainName: TextView = binding.trainListItemName
        val transitsContainer: LinearLayout = binding.trainListTransitsContainer
        val stNames: View = binding.stNames
        val stNameFromTo: TextView = binding.stNameFromTo
        val equipmentIcons: View = binding.equipmentIcons
        val icSwifi: View = binding.icSwifi
        val icSwork: View = binding.icSwork
        val icBusiness: View = binding.icBusiness
        val icFamily: View = binding.icFamily
        val icNonreservedJp: View = binding.icNonreservedJp
        val icNonreservedOr: View = binding.icNonreservedOr
        val ticketAvailabilityView: TrainListTicketAvailabilityView =
            binding.trainListItemTicketAvailability
        // Set first so the SECOND_TRAIN_HEADER branch below can still force it to false.
        ticketAvailabilityView.setLayoutVisible(layoutVisible)
        // True for both SECOND_TRAIN_HEADER and SECOND_TRAIN_LIST.
        if (trainInfoType.isSecondTrain()) {
            val train = trainListResult.trainList[0]
            timeFrom.text = train.departureTime?.formatHourMinute()
            // The icon shows only for exactly one transfer; 0 or 2 both hide it. The arrival icon
            // below follows the same rule for numberOfCars == 1.
            timeFromAttentionIcon.visibility = if(train.numberOfTransfers == 1){ View.VISIBLE }else{ View.GONE }
            timeTo.text = train.arrivalTime?.formatHourMinute()
            timeToAttentionIcon.visibility = if(train.numberOfCars == 1){ View.VISIBLE }else{ View.GONE }
            trainName.text = train.formatTrainName()
            bindTrainTypeLabel(usedBy, train.trainTypeAndEquipmentInfo)
            val trFr = train.firstTransitStation
            val trTo = train.lastTransitStation
            // Shown only when both ends are known; if either is StationCode.UNKNOWN the line is
            // GONE and its old text is left in place.
            stNames.visibility =
                if (trFr != StationCode.UNKNOWN && trTo != StationCode.UNKNOWN) View.VISIBLE else View.GONE
            // Reads back the visibility just set rather than repeating the station check.
            if (stNames.visibility == View.VISIBLE) {
                val str = resources.getString(R.string.format_departure_arrival)
                val trNameFr = StationCode.getName(stNameFromTo.context, trFr)
                val trNameTo = StationCode.getName(stNameFromTo.context, trTo)

                stNameFromTo.text =
                    String.format(str, trNameFr, trNameTo)
            }
            updateEquipmentFlags(
                train.equipmentAdditionalInfoList,
                train.formationEquipmentTypeForTrainInfoList,
                train.trainTypeAndEquipmentInfo
            )
            // Hides the whole icon row when all five flags are false, so a train with no equipment
            // leaves no empty strip.
            equipmentIcons.visibility =
                if (anyOf(hasWifi, hasWorkSeat, hasBusinessBooth, hasFamilySeat, hasReservedCar))
                    View.VISIBLE
                else
                    View.GONE
            icSwifi.visibility = if (hasWifi) View.VISIBLE else View.GONE
            icSwork.visibility = if (hasWorkSeat) View.VISIBLE else View.GONE
            icBusiness.visibility = if (hasBusinessBooth) View.VISIBLE else View.GONE
            icFamily.visibility = if (hasFamilySeat) View.VISIBLE else View.GONE
            // The reserved-car icon differs per display language
            when (LocalizeLanguageManager.getLocalizeLanguage()) {
                LocalizeLanguage.JAPANESE -> {
                    icNonreservedJp.visibility = if (hasReservedCar) View.VISIBLE else View.GONE
                }

                LocalizeLanguage.ENGLISH -> {
                    icNonreservedOr.visibility = if (hasReservedCar) View.VISIBLE else View.GONE
                }

                else -> {}
            }
            if (layoutVisible) {
                ticketAvailabilityView.updateAvailability(
                    train.containsNonReservedSeat,
                    train.reservedSeatAvailability,
                    train.greenAvailability,
                    baggageCheck,
                    train.isIntervalFrameSetting
                )
            }
            // Applied after everything else is bound, so it overrides the visibilities set above.
            // Only the times, attention icons and train name stay visible.
            if (trainInfoType.isSecondTrainHeader()) {
                stNames.visibility = View.GONE
                labelVertical.visibility = View.GONE
                labelHorizontal.visibility = View.GONE
                labelImageHorizontal.visibility = View.GONE
                equipmentIcons.visibility = View.GONE
                ticketAvailabilityView.setLayoutVisible(false)
            }
        } else {
            // This path uses TrainListResult's first/last getters for times, name and label, while
            // stations, equipment and availability still come from trainList[0].
            timeFrom.text = trainListResult.getFirstDepartureTime()
            timeFromAttentionIcon.visibility = if(trainListResult.getFirstNumberOfTransfers() == 1){ View.VISIBLE }else{ View.GONE }
            timeTo.text = trainListResult.getLastArrivalTime()
            timeToAttentionIcon.visibility = if(trainListResult.getLastNumberOfCars() == 1){ View.VISIBLE }else{ View.GONE }
            trainName.text = trainListResult.getFirstTrainName()
            bindTrainTypeLabel(usedBy, trainListResult.getFirstTrainTypeInfo())
            val trains = trainListResult.trainList
            val train = trains[0]
            val trFr = train.firstTransitStation
            val trTo = train.lastTransitStation
            stNames.visibility =
                if (trFr != StationCode.UNKNOWN && trTo != StationCode.UNKNOWN) View.VISIBLE else View.GONE
            if (stNames.visibility == View.VISIBLE) {
                val str = resources.getString(R.string.format_departure_arrival)
                stNameFromTo.text =
                    String.format(str, StationCode.getName(context, trFr), StationCode.getName(context, trTo))
            }
            updateEquipmentFlags(
                train.equipmentAdditionalInfoList,
                train.formationEquipmentTypeForTrainInfoList,
                train.trainTypeAndEquipmentInfo
            )
            equipmentIcons.visibility =
                if (anyOf(hasWifi, hasWorkSeat, hasBusinessBooth, hasFamilySeat, hasReservedCar))
                    View.VISIBLE
                else
                    View.GONE
            icSwifi.visibility = if (hasWifi) View.VISIBLE else View.GONE
            icSwork.visibility = if (hasWorkSeat) View.VISIBLE else View.GONE
            icBusiness.visibility = if (hasBusinessBooth) View.VISIBLE else View.GONE
            icFamily.visibility = if (hasFamilySeat) View.VISIBLE else View.GONE
            when (LocalizeLanguageManager.getLocalizeLanguage()) {
                LocalizeLanguage.JAPANESE -> {
                    icNonreservedJp.visibility = if (hasReservedCar) View.VISIBLE else View.GONE
                }

                LocalizeLanguage.ENGLISH -> {
                    icNonreservedOr.visibility = if (hasReservedCar) View.VISIBLE else View.GONE
                }

                else -> {}
            }
            if (layoutVisible) {
                ticketAvailabilityView.updateAvailability(
                    train.containsNonReservedSeat,
                    train.reservedSeatAvailability,
                    train.greenAvailability,
                    baggageCheck,
                    train.isIntervalFrameSetting
                )
            }
            // Rebuilds the transit rows on every bind, so rows from the previous bind never pile
            // up.
            transitsContainer.setTransitTrains(
                trainListResult.getTransitTrains(),
                layoutVisible,
                usedBy,
                baggageCheck
            )
            // This line is only reached after trains[0] was read, so the list is non-empty here
            // and the result is VISIBLE.
            transitsContainer.visibility =
                if (trains.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * TRAIN_LIST and TRAIN_LIST_SECOND use the horizontal label: the image for N700S, otherwise
     * the type-name text. Every other UsedBy uses the vertical label with buildDisplayName. Each
     * branch hides the other label views, so a reused row shows at most one label.
     */
    private fun bindTrainTypeLabel(
        usedBy: TrainResultItem.UsedBy,
        trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    ) {

        when (usedBy) {
            TrainResultItem.UsedBy.TRAIN_LIST,
            TrainResultItem.UsedBy.TRAIN_LIST_SECOND -> {
                labelVertical.visibility = View.GONE
                if (trainTypeAndEquipmentInfo.isN700s()) {
                    labelImageHorizontal.visibility = VISIBLE
                    labelHorizontal.visibility = View.GONE
                } else {
                    labelImageHorizontal.visibility = View.GONE
                    val trainType = labelHorizontal
                    trainType.text =
                        trainTypeAndEquipmentInfo.getTrainTypeName(trainType.context)
                    // An empty type name hides the label instead of leaving a blank gap in the
                    // row.
                    if (trainType.text.isNullOrEmpty()) {
                        trainType.visibility = View.GONE
                    } else {
                        trainType.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                labelHorizontal.visibility = View.GONE
                labelImageHorizontal.visibility = View.GONE
                labelVertical.text = trainTypeAndEquipmentInfo.buildDisplayName(labelVertical.context)
                if (labelVertical.text.isNullOrEmpty()) {
                    labelVertical.visibility = View.GONE
                }else{
                    labelVertical.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Overwrites all five flags on every call. Family and work seats come from the additional-info
     * list, where either S_WORK variant counts. Wi-Fi and the business booth come from the
     * formation list. The reserved-car flag comes from the equipment code.
     */
    private fun updateEquipmentFlags(
        equipmentAdditionalInfoList: List<EquipmentAdditionalInfo>,
        formationEquipmentTypeList: List<FormationEquipmentTypeForTrainInfo>,
        trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    ) {
        hasFamilySeat =
            equipmentAdditionalInfoList.contains(EquipmentAdditionalInfo.FAMILY_VEHICLE_SEAT)
        hasWorkSeat =
            equipmentAdditionalInfoList.any { it == EquipmentAdditionalInfo.S_WORK_P_SEAT || it == EquipmentAdditionalInfo.S_WORK_SEAT }
        hasWifi =
            formationEquipmentTypeList.contains(FormationEquipmentTypeForTrainInfo.S_WIFI_FOR_BIZ)
        hasBusinessBooth =
            formationEquipmentTypeList.contains(FormationEquipmentTypeForTrainInfo.BUSINESS_BOOTH)
        val trainEquipmentCode = trainTypeAndEquipmentInfo.trainEquipmentCode
        // Other codes set hasReservedCar to false.
        hasReservedCar =
            trainEquipmentCode == TrainEquipmentCode.ALL_RESERVED || trainEquipmentCode == TrainEquipmentCode.ALL_RESERVED_NO_GREEN
    }

    /**
     * True when at least one argument is true; with no arguments it returns false.
     */
    private fun anyOf(vararg values: Boolean): Boolean {
        return values.any { it }
    }

    /**
     * A member extension, so it can read this item's trainIconClickListener while running on the
     * transit container. removeAllViewsInLayout clears the old rows without requesting a layout,
     * and the addView calls that follow trigger one. An empty value list leaves the container
     * empty. Each transit train gets a full-width, wrap-content row.
     */
    fun LinearLayout.setTransitTrains(
        transitTrainList: TransitTrainList,
        layoutVisible: Boolean,
        usedBy: TrainResultItem.UsedBy,
        baggageCheck: EquipmentType,
    ) {
        removeAllViewsInLayout()
        transitTrainList.value.forEach {
            val itemView = TransitItemView(context)
            itemView.setTrain(it, layoutVisible, usedBy, baggageCheck)
            trainIconClickListener?.let { listener ->
                itemView.setOnTrainIconClickListener(listener)
            }
            addView(
                itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
        }
    }

    fun setOnTrainIconClickListener(listener: TrainResultItem.OnTrainIconClickListener) {
        trainIconClickListener = listener
    }

    /**
     * NORMAL renders a full row including transits. Both SECOND_* values render a single train
     * without the transit container, and SECOND_TRAIN_HEADER also strips the labels, stations,
     * equipment and availability.
     */
    enum class TrainInfoType {
        NORMAL, SECOND_TRAIN_HEADER, SECOND_TRAIN_LIST;

        fun isNormal(): Boolean {
            return this == NORMAL
        }

        fun isSecondTrain(): Boolean {
            return this != NORMAL
        }

        fun isSecondTrainHeader(): Boolean {
            return this == SECOND_TRAIN_HEADER
        }
    }
}
