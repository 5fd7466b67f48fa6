/*
 * Renders a vertical list of TrainInfoView rows in an inflated container, with horizontal
 * separator views between them. Each public setter stores the list and display options in fields,
 * then calls populateTrainInfos, which clears the container and rebuilds every row from the
 * current field values. Options such as withFlag, usedBy, showDelayText and timeDisplayPattern are
 * never reset, so a value set by one setter still applies when another setter later rebuilds the
 * list.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.ReserveDelayViewType
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

class TrainInfoListView(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private var trainInfoList: List<TrainInfo> = emptyList()
    private val container: LinearLayout
    private var viewType = ReserveDelayViewType.NORMAL
    /**
     * Set to false only by the product-select setter, together with the HORIZONTAL time pattern,
     * and kept for all later rebuilds.
     */
    private var showDelayText = true
    private var showSeparators = true
    private var timeDisplayPattern: TrainInfoDelayTrainItemView.OnTimeDisplayPattern? = null // 表示パターン
    private var withFlag = false
    private var usedBy = TrainInfoView.UsedBy.OTHER

    init {
        inflate(context, R.layout.view_train_info_list, this)
        container = findViewById(R.id.train_info_list_container)

        val attributes = context.obtainStyledAttributes(
            attrs, jp.co.jalrelin.exreserve.R.styleable.TrainInfoListView, 0, 0
        )
        // Reads the first attribute of the TrainInfoListView styleable array; when the layout
        // omits it, the leading separator defaults to on.
        showSeparators = attributes.getBoolean(
            0,
            true
        )
        attributes.recycle()
    }

    private fun addSeparator() {
        // attachToRoot is false, so the separator is returned unattached and then added to the
        // container rather than to this view.
        val separatorView = LayoutInflater.from(context).inflate(
            R.layout.content_horizontal_separator,
            this,
            false
        )
        container.addView(separatorView)
    }

    private fun addItemView(view: View) {
        container.addView(
            view,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Clears the container before appending, so calling a setter again shows only the latest list.
     */
    private fun populateTrainInfos() {
        container.removeAllViews()
        // With three items and showSeparators false the order is item, separator, item, separator,
        // item; when it is true a separator also comes before the first item. An empty list leaves
        // the container empty.
        for ((index, ti) in trainInfoList.withIndex()) {
            // A leading separator is added only when separators are enabled
            if (showSeparators && index == 0) {
                addSeparator()
            }
            // Separators between items are added whatever showSeparators holds.
            if (index > 0) {
                addSeparator()
            }

            addItemView(
                TrainInfoView(context).apply {
                    bindTrainInfo(
                        ti,
                        viewType,
                        showDelayText,
                        timeDisplayPattern,
                        withFlag,
                        usedBy
                    )
                }
            )
        }
    }

    /**
     * When usedBy is omitted it falls back to OTHER, overwriting any earlier value.
     */
    fun setTrainInfoListDelayWhite(
        trainInfoList: List<TrainInfo>,
        usedBy: TrainInfoView.UsedBy = TrainInfoView.UsedBy.OTHER
    ) {
        this.viewType = ReserveDelayViewType.DELAY_WHITE
        this.usedBy = usedBy
        this.trainInfoList = trainInfoList
        populateTrainInfos()
    }

    fun setTrainInfoListUsedBy(
        trainInfoList: List<TrainInfo>,
        usedBy: TrainInfoView.UsedBy
    ) {
        // usedBy is stored before the rebuild so the rows pick it up; setTrainInfoList then resets
        // viewType to NORMAL.
        this.usedBy = usedBy
        setTrainInfoList(trainInfoList)
    }

    fun setTrainInfoListWithFlag(
        trainInfoList: List<TrainInfo>,
        withFlag: Boolean
    ) {
        this.withFlag = withFlag
        setTrainInfoList(trainInfoList)
    }

    fun setTrainInfoByDelayBackgroundWhiteForProductSelect(
        trainInfoList: List<TrainInfo>
    ) {
        this.viewType = ReserveDelayViewType.DELAY_WHITE
        this.trainInfoList = trainInfoList
        // Needs a non-empty list, since index 0 throws on an empty one. Only the first item's
        // caution message switches every row to ON_HOLD_MESSAGE; a null or empty message keeps
        // DELAY_WHITE.
        if (trainInfoList[0].cautionMessage?.isNotEmpty() == true) {
            this.viewType = ReserveDelayViewType.ON_HOLD_MESSAGE
        }
        this.showDelayText = false
        timeDisplayPattern = TrainInfoDelayTrainItemView.OnTimeDisplayPattern.HORIZONTAL
        populateTrainInfos()
    }

    fun setTrainInfoList(
        trainInfoList: List<TrainInfo>
    ) {
        // Replaces any earlier DELAY_WHITE or ON_HOLD_MESSAGE mode.
        this.viewType = ReserveDelayViewType.NORMAL
        this.trainInfoList = trainInfoList
        populateTrainInfos()
    }
}
