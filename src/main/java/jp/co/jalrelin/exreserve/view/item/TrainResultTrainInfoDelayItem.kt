/*
 * Renders one train row of a search result, including its delay state, inside a LinearLayout that
 * inflates its own view binding. bind takes the first train of a TrainListResult and fills the
 * view in a fixed order: it resets optional views, then sets times, the train type label, station
 * names, equipment icons and seat availability, then applies second-header hiding, then the delay
 * flag, and finally the transit rows. Because each step can override visibility set by an earlier
 * one, that order decides what is shown. The five equipment flags are fields written by
 * updateEquipmentFlags and read right after it within the same bind. Taps on the change-possible
 * badge are forwarded to whatever listener setOnTrainIconClickListener stored.
 */
package jp.co.jalrelin.exreserve.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import jp.co.jalrelin.exreserve.databinding.ListTrainInfoDelayItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.TransitTrainList
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.enums.FormationEquipmentTypeForTrainInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.view.reservation.TrainListTicketAvailabilityView
import jp.co.jalrelin.exreserve.view.reservation.TransitItemView

/**
 * Both secondary constructor arguments have defaults, so the view can be built from code with only
 * a Context or inflated from XML with attributes.
 */
class TrainResultTrainInfoDelayItem constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)  {
    /**
     * Inflated with this view as parent and attachToRoot true, so the layout's views become
     * children of this LinearLayout and are reused on every later bind.
     */
    private val binding = ListTrainInfoDelayItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Stays null until setOnTrainIconClickListener is called; until then, taps on the
     * change-possible badge do nothing.
     */
    private var iconClickListener: TrainResultItem.OnTrainIconClickListener? = null

    /** 発時刻View */
    private val timeFromView = binding.trainListItemTimeFrom
    /** 着時刻View */
    private val timeToView = binding.trainListItemTimeTo
    /** 発時刻アイコン */
    private val timeFromAttentionIcon = binding.trainListItemTimeFromAttentionIcon
    /** 着時刻アイコン */
    private val timeToAttentionIcon = binding.trainListItemTimeToAttentionIcon

    // 車両情報
    /** 家族WINGアイコン */
    private var hasFamilySeat = false
    /** S WORKアイコン / S WORK Pアイコン */
    private var hasWorkSeat = false
    /** SWifi for Bizアイコン */
    private var hasWifiForBiz = false
    /** ビジネスブースアイコン */
    private var hasBusinessBooth = false
    /** JP非対象予約アイコン / OR非対象予約アイコン */
    private var isAllReserved = false

    /**
     * 乗換駅View追加
     *
     * @param transitTrainList 乗換駅情報
     */
    fun LinearLayout.addTransitItems(transitTrainList: TransitTrainList) {
        // Clears the rows left by an earlier bind so that rebinding the same view does not stack
        // duplicate transit rows.
        removeAllViewsInLayout()

        // Adds one full-width, wrap-height TransitItemView per entry; an empty list leaves the
        // container empty.
        transitTrainList.value.forEach {
            this.addView(
                TransitItemView(context).apply {
                    setTrainStationItem(it)
                },
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * BindView
     *
     * @param trainListResult 列車情報
     * @param is_JR_ATE true:空席情報を表示する
     * @param showTransfer 乗換情報の表示
     * @param trainInfoType 列車情報パターン
     * @param usedBy BaseItemを使う画面
     * @param baggageCheck 手荷物に関する設備種別
     */
    fun bind(
        trainListResult: TrainListResult,
        is_JR_ATE: Boolean = true,
        showTransfer: Boolean = false,
        trainInfoType: TrainResultTrainInfoItem.TrainInfoType = TrainResultTrainInfoItem.TrainInfoType.NORMAL,
        usedBy: TrainResultItem.UsedBy = TrainResultItem.UsedBy.OTHER,
        baggageCheck: EquipmentType
    ) {
        // 先頭の要素のみ詳細情報を表示対象にするので、trainListResult.trainList[0]のみを取得する
        val train = trainListResult.trainList[0]
        // trainList[0] above requires a non-empty list; layout is the transit container that is
        // filled at the end of bind.
        val layout = binding.trainListTransitsContainer

        // Must run first: the delay branches below only ever set the title, prediction icon and
        // on-time layout to VISIBLE, so without this reset a reused view would keep them from a
        // previously bound delayed train.
        hideOptionalViews()

        // "空席あり"や"一部指定"などを表示するViewを表示するか否か
        binding.trainListTicketAvailability.setLayoutVisible(is_JR_ATE)

        // 発時刻・着時刻が両方ある場合のみ発着時刻を表示する
        binding.normalTimeLayout.visibility =
            if (train.departureTime == null || train.arrivalTime == null) GONE else VISIBLE

        // 発駅Viewに表示する時刻関連情報を設定
        timeFromView.text = train.departureTime?.formatHourMinute()
        // Reset to black because the PREDICTION branches of updateDelayTimeText paint this text
        // orange, and that color would otherwise persist on a reused view.
        timeFromView.setTextColor(ContextCompat.getColor(context, R.color.black))
        // The departure attention icon shows only when numberOfTransfers is exactly 1; the same
        // value is later passed into the departure pattern lookup.
        timeFromAttentionIcon.visibility = if (train.numberOfTransfers == 1) VISIBLE else GONE

        // 着駅viewに表示する時刻関連情報を設定
        timeToView.text = train.arrivalTime?.formatHourMinute()
        // Restored to black for the same reason as the departure time, since updateNormalTime's
        // PREDICTION branch paints it orange.
        timeToView.setTextColor(ContextCompat.getColor(context, R.color.black))
        // The arrival attention icon shows only when numberOfCars is exactly 1, which is also the
        // only input to the arrival pattern lookup further down.
        timeToAttentionIcon.visibility = if (train.numberOfCars == 1) VISIBLE else GONE

        binding.trainListItemName.text = train.formatTrainName()
        // 列車種別の設定
        when (usedBy) {
            // The two train-list screens use the horizontal label row and always hide the vertical
            // label; every other screen takes the else branch, which does the opposite.
            TrainResultItem.UsedBy.TRAIN_LIST,
            TrainResultItem.UsedBy.TRAIN_LIST_SECOND,
                -> {
                binding.trainListItemLabelLayoutHorizontal.visibility = VISIBLE
                binding.trainListItemLabelVertical.visibility = GONE
                // An N700s train gets the image label and its text label is hidden; any other
                // train gets a text label instead.
                when (train.trainTypeAndEquipmentInfo.isN700s()) {
                    true -> {
                        // N700系は画像を表示
                        binding.trainListItemLabelImageHorizontal.visibility = VISIBLE
                        binding.trainListItemLabelHorizontal.visibility = GONE
                    }
                    false -> {
                        binding.trainListItemLabelImageHorizontal.visibility = GONE
                        // 列車名表示
                        val trainTypeName = train.trainTypeAndEquipmentInfo.getTrainTypeName(
                            binding.trainListItemLabelHorizontal.context
                        )
                        binding.trainListItemLabelHorizontal.text = trainTypeName
                        // The text label collapses when getTrainTypeName returns null or an empty
                        // string, so no empty chip is left behind.
                        binding.trainListItemLabelHorizontal.visibility =
                            if (trainTypeName.isNullOrEmpty()) GONE else VISIBLE
                    }
                }
            }
            else -> {
                // Outside the train lists, the vertical label shows the name from buildDisplayName
                // and hides itself when that name is null or empty.
                binding.trainListItemLabelLayoutHorizontal.visibility = GONE
                val trainTypeName = train.trainTypeAndEquipmentInfo.buildDisplayName(
                    binding.trainListItemLabelVertical.context
                )
                binding.trainListItemLabelVertical.text = trainTypeName
                binding.trainListItemLabelVertical.visibility =
                    if (trainTypeName.isNullOrEmpty()) GONE else VISIBLE
            }
        }

        // Station names show only when both transit stations are known; for example, a known first
        // station with an UNKNOWN last station hides the row.
        binding.stNames.visibility = if (train.firstTransitStation == StationCode.UNKNOWN ||
                train.lastTransitStation == StationCode.UNKNOWN) GONE else VISIBLE
        // Reads back the visibility set just above, so the from-to text is formatted only when
        // both station codes are known.
        if (binding.stNames.visibility == VISIBLE) {
            binding.stNameFromTo.text = String.format(
                resources.getString(R.string.format_departure_arrival),
                StationCode.getName(context, train.firstTransitStation),
                StationCode.getName(context, train.lastTransitStation)
            )
        }

        // 変更可能列車表示
        binding.transitChangePoss.visibility = if (train.isTransitChange) VISIBLE else GONE
        // Re-registered on every bind and delegated to onTrainIconClick, so the badge always
        // reaches the listener that is current when it is tapped.
        binding.transitChangePoss.setOnClickListener { onTrainIconClick(it) }

        // 車両情報を設定
        updateEquipmentFlags(
            train.equipmentAdditionalInfoList,
            train.formationEquipmentTypeForTrainInfoList,
            train.trainTypeAndEquipmentInfo
        )
        // アイコン表示
        binding.equipmentIcons.visibility = if (anyFlagSet(
            hasWifiForBiz,
            hasWorkSeat,
            hasBusinessBooth,
            hasFamilySeat,
            isAllReserved
        )) VISIBLE else GONE
        // Each icon follows its own flag, while the container above is shown only when at least
        // one of the five flags is set.
        binding.icSwifi.visibility = if (this.hasWifiForBiz) VISIBLE else GONE
        binding.icSwork.visibility = if (this.hasWorkSeat) VISIBLE else GONE
        binding.icBusiness.visibility = if (this.hasBusinessBooth) VISIBLE else GONE
        binding.icFamily.visibility = if (this.hasFamilySeat) VISIBLE else GONE
        // The non-reserved icon depends on the language setting: the JP icon is driven only for
        // Japanese and the OR icon only for English; for any other language neither icon is
        // changed here.
        val nonReservedVisible = this.isAllReserved
        when (LocalizeLanguageManager.getLocalizeLanguage()) {
            LocalizeLanguage.JAPANESE -> {
                binding.icNonreservedJp.visibility = if (nonReservedVisible) VISIBLE else GONE
            }
            LocalizeLanguage.ENGLISH -> {
                binding.icNonreservedOr.visibility = if (nonReservedVisible) VISIBLE else GONE
            }
            else -> {}
        }

        // Availability is refreshed only when is_JR_ATE is true; otherwise the section was already
        // hidden by setLayoutVisible(false) at the top of bind.
        if (is_JR_ATE) {
            binding.trainListTicketAvailability.updateAvailability(
                containNonReservedSeat = train.containsNonReservedSeat,
                normalAvailability = train.reservedSeatAvailability,
                greenAvailability = train.greenAvailability,
                baggageCheck = baggageCheck,
                trainFramed = train.isIntervalFrameSetting
            )
        }

        // Runs after the general setup so that, for a second-train header, it overrides the
        // station names, both labels, the icons and availability that were just made visible.
        if (trainInfoType.isSecondTrainHeader()) {
            binding.stNames.visibility = GONE
            binding.trainListItemLabelVertical.visibility = GONE
            binding.trainListItemLabelLayoutHorizontal.visibility = GONE
            binding.equipmentIcons.visibility = GONE
            binding.trainListTicketAvailability.setLayoutVisible(false)
        }

        // 発時・着時それぞれの時刻表示パターンを取得し、遅延フラグに応じて表示を切り替える
        val departureFlagPattern = train.delayTrainFlg.getTimeDisplayForDelayPattern(train.numberOfTransfers,
            train.departureTime, train.estimatedDepartureTime)
        // Unlike the departure lookup, the arrival pattern receives no times, only numberOfCars.
        val arrivalFlagPattern = train.delayTrainFlg.getTimeDisplayForDelayPattern(train.numberOfCars)

        // Handled last so that the delay state decides the final visibility of the time layouts
        // and title, overriding everything set earlier in bind.
        when (train.delayTrainFlg) {
            // While the data is being prepared, the title shows a getting-ready message and both
            // the times and the availability are hidden, regardless of is_JR_ATE.
            DelayTrainFlag.UNDER_RELEASE -> {
                binding.title.visibility = VISIBLE
                binding.title.text = context.getString(R.string.train_list_getting_ready)
                binding.normalTimeLayout.visibility = GONE
                binding.trainListTicketAvailability.setLayoutVisible(false)
            }
            DelayTrainFlag.DELAY2 -> {
                // DELAY2 shows the scheduled departure and arrival in the on-time layout with the
                // prediction icon, and hides the normal time layout.
                binding.predictionIcon.visibility = VISIBLE
                binding.onTimeLayout.visibility = VISIBLE
                binding.onTimeTimeFrom.text = train.departureTime?.formatHourMinute()
                binding.onTimeTimeTo.text = train.arrivalTime?.formatHourMinute()

                binding.normalTimeLayout.visibility = GONE
                // Only the undecided departure time is passed, so only the departing-after pattern
                // can show text; other patterns find null times and leave the layout hidden.
                updateDelayTimeText(departureFlagPattern, null, null,
                    train.undecidedDepartureTime)
            }
            // DELAY3 also shows the scheduled times with the prediction icon, and lets both
            // patterns decide the normal layout: departure gets the scheduled and estimated
            // departure, arrival gets the scheduled and estimated arrival.
            DelayTrainFlag.DELAY3 -> {
                binding.predictionIcon.visibility = VISIBLE
                binding.onTimeLayout.visibility = VISIBLE
                binding.onTimeTimeFrom.text = train.departureTime?.formatHourMinute()
                binding.onTimeTimeTo.text = train.arrivalTime?.formatHourMinute()
                updateDelayTimeText(departureFlagPattern, train.departureTime,
                    train.estimatedDepartureTime, null)
                updateNormalTime(arrivalFlagPattern, train.arrivalTime, train.estimatedArrivalTime)
            }
            // All three times are passed as null, so the ON_TIME, ON_TIME_ATTENTION and
            // DEPARTING_AFTER branches do nothing; UNDECIDED_TIME still shows its title because it
            // needs no time.
            DelayTrainFlag.DELAY4 -> {
                binding.normalTimeLayout.visibility = GONE
                binding.predictionIcon.visibility = VISIBLE
                binding.onTimeLayout.visibility = VISIBLE
                binding.onTimeTimeFrom.text = train.departureTime?.formatHourMinute()
                binding.onTimeTimeTo.text = train.arrivalTime?.formatHourMinute()
                updateDelayTimeText(departureFlagPattern, null, null, null)
            }
            DelayTrainFlag.DELAY5 -> {
                // Compared with equals, so when the estimated departure equals the scheduled one,
                // the prediction icon and the on-time layout stay hidden from the reset at the top
                // of bind.
                if (train.departureTime != train.estimatedDepartureTime) {
                    binding.predictionIcon.visibility = VISIBLE
                    binding.onTimeLayout.visibility = VISIBLE
                    binding.onTimeTimeFrom.text = train.departureTime?.formatHourMinute()
                    binding.onTimeTimeTo.text = train.arrivalTime?.formatHourMinute()
                }
                updateDelayTimeText(departureFlagPattern, train.departureTime,
                    train.estimatedDepartureTime, null)
                // Only the scheduled arrival is passed, so ON_TIME_ATTENTION can show it with the
                // attention icon, while PREDICTION would set empty orange text.
                updateNormalTime(arrivalFlagPattern, train.arrivalTime, null)
            }
            else -> {}
        }

        // The transit container is shown only for NORMAL rows with showTransfer set, but it is
        // filled on the next line even when hidden.
        layout.visibility = if (showTransfer && trainInfoType.isNormal()) View.VISIBLE else View.GONE
        // Wraps the single displayed train in a one-element list, so exactly one transit row is
        // built.
        layout.addTransitItems(TransitTrainList(listOf(train)))
    }

    /**
     * アイコンクリックリスナーをセットする
     *
     * @param listener クリックリスナー
     */
    fun setOnTrainIconClickListener(listener: TrainResultItem.OnTrainIconClickListener) {
        // Replaces any earlier listener; only the most recent one receives clicks.
        iconClickListener = listener
    }

    /**
     * TrainIconクリック時の処理
     *
     * @param v クリックされたView
     */
    private fun onTrainIconClick(v: View?) {
        // The clicked view is not forwarded; the call is skipped when no listener has been set.
        iconClickListener?.onIconClick()
    }

    /**
     * 車両機能が存在するか確認
     *
     * @param isWifiForBiz 当該列車に車両「Wififorbiz」が存在するか
     * @param isWork 当該列車に車両「work」または「workp」が存在するか
     * @param isBusinessBooth 当該列車に車両「businessbooth」が存在するか
     * @param isFamily 当該列車に車両「family」が存在するか
     * @param isNonReserved 当該列車が全車指定席の列車か
     * @return 車両機能が存在するか否か
     */
    private fun anyFlagSet(
        isWifiForBiz: Boolean,
        isWork: Boolean,
        isBusinessBooth: Boolean,
        isFamily: Boolean,
        isNonReserved: Boolean
    ): Boolean {
        // Returns true if any feature is present; for example, only the work seat being true gives
        // true, and all five false gives false.
        return isWifiForBiz || isWork || isBusinessBooth || isFamily || isNonReserved
    }

    /**
     * 運転時刻非表示ViewGroupの表示設定を変更する
     */
    private fun hideOptionalViews() =
        with(binding) {
            // Only these three views are reset, because every other view's visibility is assigned
            // directly on each bind.
            predictionIcon.isVisible = false
            title.isVisible = false
            onTimeLayout.isVisible = false
        }


    /**
     * 通常運転時の時刻を設定する
     *
     * @param pattern 発着時刻表示パターン
     * @param scheduledTime 計画発・着時刻
     * @param actualTime 実績発・着時刻
     */
    private fun updateNormalTime(pattern: DelayTrainFlag.TimeDisplayForDelayPattern, scheduledTime: Time?, actualTime: Time?) {
        // Drives the arrival side, timeToView. ON_TIME_ATTENTION needs a non-null scheduled time,
        // otherwise nothing changes; PREDICTION always makes the layout visible, even when the
        // actual time is null.
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                scheduledTime?.let {
                    binding.normalTimeLayout.visibility = VISIBLE
                    timeToView.text = scheduledTime.formatHourMinute()
                    timeToView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeToAttentionIcon.visibility = VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                binding.normalTimeLayout.visibility = VISIBLE
                timeToView.text = actualTime?.formatHourMinute()
                // Orange marks a predicted time; the next bind sets it back to black before any
                // pattern is applied.
                timeToView.setTextColor(ContextCompat.getColor(context, R.color.safety_orange))
            }
            else -> {}
        }
    }

    /**
     * 遅延運転時の時刻を設定する
     *
     * @param pattern 発着時刻表示パターン
     * @param scheduledTime 計画発・着時刻
     * @param actualTime 実績発・着時刻
     * @param arrivalTime 来着時刻
     */
    private fun updateDelayTimeText(pattern: DelayTrainFlag.TimeDisplayForDelayPattern, scheduledTime: Time?,
                                    actualTime: Time?, arrivalTime: Time?) {
        // Drives the departure side, timeFromView and the title. Each pattern reads only one of
        // the three time parameters, so callers pass null for the ones a given delay flag does not
        // use.
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME -> {
                // With a null scheduled time this branch leaves the view exactly as the earlier
                // steps of bind set it.
                scheduledTime?.let {
                    binding.normalTimeLayout.visibility = VISIBLE
                    timeFromView.text = scheduledTime.formatHourMinute()
                    timeFromView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                scheduledTime?.let {
                    binding.normalTimeLayout.visibility = VISIBLE
                    timeFromView.text = scheduledTime.formatHourMinute()
                    timeFromView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeFromAttentionIcon.visibility = VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.DEPARTING_AFTER -> {
                // Reads the arrivalTime parameter, which DELAY2 fills with the undecided departure
                // time; the title is filled as a format string with that time as hours and
                // minutes, and with null nothing is shown.
                arrivalTime?.let {
                    binding.title.visibility = VISIBLE
                    binding.title.text = String.format(
                        context.getString(R.string.train_list_leave_afterwards),
                        arrivalTime.formatHourMinute()
                    )
                }
            }
            // Shows the estimated time in orange; a null actual time still makes the layout
            // visible, with empty text.
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                binding.normalTimeLayout.visibility = VISIBLE
                timeFromView.text = actualTime?.formatHourMinute()
                timeFromView.setTextColor(ContextCompat.getColor(context, R.color.safety_orange))
            }
            // Needs no time value, which is why it can produce output even when DELAY4 passes all
            // nulls.
            DelayTrainFlag.TimeDisplayForDelayPattern.UNDECIDED_TIME -> {
                binding.title.visibility = VISIBLE
                binding.title.text = context.getString(R.string.train_list_time_is_undecided)
            }
            else -> {}
        }
    }

    /**
     * 車両に含まれると取得したTrainに含まれるIDから特定車種専用設備を取得する
     * @param equipmentAdditionalInfo 車両設備情報
     */
    private fun updateEquipmentFlags(equipmentAdditionalInfo: List<EquipmentAdditionalInfo>,
                                     formationEquipmentTypeList: List<FormationEquipmentTypeForTrainInfo>,
                                     trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo) {

        // 家族WINGアイコン描画
        hasFamilySeat = equipmentAdditionalInfo.contains(EquipmentAdditionalInfo.FAMILY_VEHICLE_SEAT)

        // WORKアイコン描画
        hasWorkSeat = equipmentAdditionalInfo.any {
            // Either of the two work seat kinds sets the same flag, so both are shown by the
            // single work icon.
            it == EquipmentAdditionalInfo.S_WORK_P_SEAT ||
                    it == EquipmentAdditionalInfo.S_WORK_SEAT
        }

        // WifiForBizアイコン描画
        hasWifiForBiz = formationEquipmentTypeList.contains(FormationEquipmentTypeForTrainInfo.S_WIFI_FOR_BIZ)

        // ビジネスブースアイコン描画
        hasBusinessBooth = formationEquipmentTypeList.contains(FormationEquipmentTypeForTrainInfo.BUSINESS_BOOTH)

        // JP/OR非対象アイコン描画
        isAllReserved = false
        // Either of the two all-reserved equipment codes counts as an all-reserved train.
        if (trainTypeAndEquipmentInfo.trainEquipmentCode ==
                TrainEquipmentCode.ALL_RESERVED || trainTypeAndEquipmentInfo.trainEquipmentCode ==
                TrainEquipmentCode.ALL_RESERVED_NO_GREEN) {
            // This flag is reset on every bind and set to true here only for an all-reserved
            // train.
            isAllReserved = true
        }
    }
}
