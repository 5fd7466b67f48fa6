/*
 * Feeds a RecyclerView with designated IC card entries grouped by category, with separator lines
 * and an optional add-card footer, and supports picking one entry or editing, reordering and
 * deleting entries depending on the choice mode. updateItems flattens the input into SpecifiedItem
 * entries and records the initially selected index. getItemViewType and onCreateViewHolder map
 * each entry's ViewType to one of three holders. ItemViewHolder reads the shared choiceMode and
 * selectedPosition on every bind and writes selection and edited names back into the
 * ICSpecifiedInfo objects, which selectedInfos later reads. setChoiceMode rebinds everything,
 * while updateItems and moveItem change the list without any notify call.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.Collections

import jp.co.jalrelin.exreserve.databinding.ContentHorizontalSeparatorBinding
import jp.co.jalrelin.exreserve.databinding.ListAddIcCardItemBinding
import jp.co.jalrelin.exreserve.databinding.ListRideIcSelectItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.rideic.RideICSelectFragment
import jp.co.jalrelin.exreserve.model.rideic.ICCardCategory
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo

class RideICSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One flattened list entry: a section line carries a category (or null for the closing line),
     * a row carries both category and data, and a footer carries neither.
     */
    data class SpecifiedItem(
        val type: ViewType, val category: ICCardCategory?, val data: ICSpecifiedInfo?
    ) {
        enum class ViewType(val value: Int) {
            SECTION_LINE(0), ROW(1), FOOTER(2);

            companion object {
                fun fromValue(value: Int): ViewType {
                    // first throws NoSuchElementException for an unknown value; the values
                    // arriving here come from getItemViewType, so they always match.
                    return values().first { it.value == value }
                }
            }
        }
    }

    /**
     * Replaced wholesale by updateItems, then changed in place by moveItem, the trash icon and
     * name edits.
     */
    private var specifiedItems: MutableList<SpecifiedItem> = mutableListOf()

    /**
     * Index into specifiedItems of the radio-checked row, or -1 when updateItems finds no row with
     * isSelected set.
     */
    private var selectedPosition = 0

    val selectedInfos: List<ICSpecifiedInfo>
        get() {
            val list = mutableListOf<ICSpecifiedInfo>()
            // Walks the current list order, so swaps from moveItem show in the result; section
            // lines and the footer drop out because their data is null.
            specifiedItems.forEach { item ->
                item.data?.let { info ->
                    if (info.isHistory) {
                        list.add(info)
                    }
                }
            }

            return list
        }

    private var onClickAddICCardListener: (() -> Unit)? = null
    private var onDragStartListener: ((viewHolder: ViewHolder) -> Unit)? = null
    // 単一選択モードにおける項目クリックイベント
    // to...項目の選択状態が変化した場合の、選択された項目情報
    // from...項目の選択状態が変化する前の、前回選択されていた項目情報
    private var onItemClickListener: ((ICSpecifiedInfo, ICSpecifiedInfo) -> Unit)? = null
    /**
     * Read by every holder at bind and click time, so a change here only shows after a rebind.
     */
    private var choiceMode = RideICSelectFragment.ChoiceMode.SINGLE

    /**
     * 項目が選択されているかどうか
     * @param position 項目の位置
     * @return 選択されている場合はtrue、選択されていない場合はfalse
     */
    fun isItemSelected(position: Int): Boolean = specifiedItems[position].data?.isHistory ?: false

    /**
     * 項目の選択モードをセット
     */
    fun setChoiceMode(mode: RideICSelectFragment.ChoiceMode) {
        // Every row's visibility, enabled state and the footer depend on the mode, so a real
        // change rebinds the whole list.
        if (choiceMode == mode) {
            return
        }
        choiceMode = mode
        notifyDataSetChanged()
    }

    /**
     * リスナーのセット
     */
    fun setOnClickAddICCardListener(onClickAddICCardListener: () -> Unit) {
        this.onClickAddICCardListener = onClickAddICCardListener
    }

    fun setOnDragStartListener(onDragStartListener: (viewHolder: ViewHolder) -> Unit) {
        this.onDragStartListener = onDragStartListener
    }

    /**
     * 項目クリックイベントリスナーのセット
     */
    fun setOnItemClickListener(onItemClickListener: (ICSpecifiedInfo, ICSpecifiedInfo) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    // region 項目の反映

    /**
     * 指定ICカード情報を全て出力するリストを反映
     */
    fun updateItems(icCardItems: List<ICSpecifiedInfo>, isLimitedEdit: Boolean) {
        val filledItems = mutableListOf<SpecifiedItem>()

        // 区分の定義順に処理
        val categories = ICCardCategory.values()

        // Groups follow the enum declaration order, not the input order: if category A is declared
        // before B and the input is [B card, A card], the result is [line A, row A, line B, row B,
        // closing line, footer].
        categories.forEach { category ->
            // 情報を出力する指定ICカード情報に使用
            val enableInfos = icCardItems.filter { info ->
                info.icCardCategory == category
            }

            // 区分に１件も項目がない場合は「区切り」を入れない
            if (enableInfos.isNotEmpty()) {
                // 「利用しない」以外の区分、且つ区分の追加があった場合、新たに「区切り」を表示
                if (category != ICCardCategory.NO_SPECIFIED && filledItems.none { item -> item.category == category }) {
                    filledItems.add(
                        SpecifiedItem(SpecifiedItem.ViewType.SECTION_LINE, category, null)
                    )
                }

                // 項目の追加
                filledItems.addAll(enableInfos.map { info ->
                    SpecifiedItem(
                        type = SpecifiedItem.ViewType.ROW, category = category, data = info
                    )
                })
            }
        }

        // 最後を閉じる為に常に表示
        filledItems.add(SpecifiedItem(SpecifiedItem.ViewType.SECTION_LINE, null, null))

        // 制限なしの編集の場合のみフッター表示
        if (!isLimitedEdit) {
            // Added after the closing line, so the footer is always the last entry when present.
            filledItems.add(SpecifiedItem(SpecifiedItem.ViewType.FOOTER, null, null))
        }

        specifiedItems = filledItems
        // Yields -1 when no info has isSelected; the click handler reads it through getOrNull for
        // that case.
        selectedPosition = specifiedItems.indexOfFirst { item ->
            item.data?.isSelected ?: false
        }
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Exchanges only the two given entries; selectedPosition is left as it was.
        Collections.swap(specifiedItems, fromPosition, toPosition)
    }

    // endregion

    // region 各種ViewHolderの作成

    inner class SectionLineViewHolder(binding: ContentHorizontalSeparatorBinding) : ViewHolder(binding.root)

    inner class ItemViewHolder(binding: ListRideIcSelectItemBinding) : ViewHolder(binding.root) {
        private val radioButton = binding.icRadio
        private val trashIcon = binding.icTrash
        private val cardIdText = binding.icCardIdi
        private val cardNameText = binding.icCardName
        private val cardImage = binding.icImage
        private val unspecifiedText = binding.icCardUnspecified
        private val editHandle = binding.icCardEditHandle
        private val cardDetailLayout = binding.cardDetailLayout
        private val cardNameEdit = binding.icCardNameEdit
        private val choiceLayout = binding.choiceLayout

        init {
            // 行の選択
            binding.root.setOnClickListener {
                if (choiceMode == RideICSelectFragment.ChoiceMode.SINGLE) {
                    // selectedPosition is -1 after updateItems when no row has isSelected set, so
                    // there is no previous row until some row has been selected.
                    val from = specifiedItems.getOrNull(selectedPosition)?.data
                    // Section lines and the footer use other holders, so null here only comes from
                    // a ROW entry with no data, and the tap is then ignored.
                    val to = specifiedItems[bindingAdapterPosition].data

                    if (to != null) {
                        selectIfChanged()
                        // Before any selection from falls back to to, so the listener gets the
                        // same info twice: with selectedPosition -1, tapping row 2 calls it with
                        // (row 2, row 2). Tapping the already selected row also passes equal
                        // arguments.
                        onItemClickListener?.invoke(from ?: to, to)
                    }
                }
            }

            // ゴミ箱アイコン
            trashIcon.setOnClickListener {
                // Removal shifts every later entry down by one index.
                if (bindingAdapterPosition > 0) {
                    specifiedItems.removeAt(bindingAdapterPosition)
                    notifyItemRemoved(bindingAdapterPosition)
                }
            }

            // ドラッグ&ドロップ対象アイコン
            editHandle.setOnTouchListener { _, _ ->
                if (choiceMode != RideICSelectFragment.ChoiceMode.EDIT) {
                    // Returning true consumes the touch outside EDIT mode, so no drag starts.
                    return@setOnTouchListener true
                }

                onDragStartListener?.invoke(this)
                // Returns false after starting the drag so the touch is not consumed here.
                return@setOnTouchListener false
            }

            // 編集可能項目
            cardNameEdit.doAfterTextChanged { text ->
                if (text != null) {
                    // Stores the typed name straight into the backing info; the setText in
                    // bindEditName also fires this watcher, so binding writes the displayed title
                    // into historyName.
                    specifiedItems[bindingAdapterPosition].data?.historyName = text.toString()
                }
            }
        }

        private fun bindEditName(data: ICSpecifiedInfo) {
            cardNameEdit.setText(data.getDisplayTitle(itemView.context), TextView.BufferType.NORMAL)
        }

        private fun bindSingleChoice(data: ICSpecifiedInfo) {
            // 単一選択の場合、選択されたものを優先に表示
            radioButton.isChecked = selectedPosition == bindingAdapterPosition
            data.isSelected = radioButton.isChecked
        }

        private fun bindInfo(data: ICSpecifiedInfo) {
            // In EDIT mode only history rows look active and accept taps; in every other mode all
            // rows do.
            val isDisplay = data.isHistory || choiceMode != RideICSelectFragment.ChoiceMode.EDIT

            // 指定なしの場合は「指定しない」を表示
            unspecifiedText.apply {
                isEnabled = isDisplay
                // The "not specified" label replaces the card image and details for the
                // no-specified entry.
                visibility = if (data.isNoSpecified) View.VISIBLE else View.GONE
            }

            cardImage.apply {
                visibility = if (data.isNoSpecified) View.GONE else View.VISIBLE
            }

            cardDetailLayout.apply {
                visibility = if (data.isNoSpecified) View.GONE else View.VISIBLE
            }

            // タップ可能かどうかを設定
            itemView.isClickable = isDisplay

            cardImage.apply {
                isEnabled = isDisplay

                // The icon depends on isPerson: a user icon for a person, a generic IC card icon
                // otherwise.
                setImageResource(
                    if (data.isPerson) {
                        R.drawable.selector_icon_menu_user
                    } else {
                        R.drawable.selector_icon_general_iccard
                    }
                )
            }
            cardIdText.apply {
                isEnabled = isDisplay
                text = data.iDiNumber
            }
            cardNameText.apply {
                isEnabled = isDisplay
                text = data.getDisplayTitle(itemView.context)
            }

            // モード別のバインド設定
            when (choiceMode) {
                // Modes other than SINGLE and EDIT need no extra binding here.
                RideICSelectFragment.ChoiceMode.SINGLE -> bindSingleChoice(data)
                RideICSelectFragment.ChoiceMode.EDIT -> bindEditName(data)
                else -> {}
            }

            // 選択状態のアイコンおよびフレームを有効/無効
            itemView.isSelected = choiceMode == RideICSelectFragment.ChoiceMode.SINGLE && radioButton.isChecked
        }

        private fun bindVisibility(choiceMode: RideICSelectFragment.ChoiceMode, data: ICSpecifiedInfo) {
            val isSingle = choiceMode == RideICSelectFragment.ChoiceMode.SINGLE
            // Editing controls apply only to history rows in EDIT mode.
            val isEdit = choiceMode == RideICSelectFragment.ChoiceMode.EDIT &&
                    data.isHistory

            radioButton.apply {
                visibility = if (isSingle) View.VISIBLE else View.GONE
            }
            cardIdText.apply {
                // Outside SINGLE mode history rows hide the static id and name; in EDIT mode the
                // name edit field shows instead.
                visibility = if (!isSingle && data.isHistory) View.GONE else View.VISIBLE
            }
            cardNameText.apply {
                visibility = if (!isSingle && data.isHistory) View.GONE else View.VISIBLE
            }
            trashIcon.apply {
                visibility = if (!isEdit) View.GONE else View.VISIBLE
            }
            editHandle.apply {
                visibility = if (!isEdit) View.GONE else View.VISIBLE
            }
            cardNameEdit.apply {
                visibility = if (!isEdit) View.GONE else View.VISIBLE
            }
            choiceLayout.apply {
                // The choice area collapses only when the row shows neither a radio nor edit
                // controls.
                visibility = if (!isEdit && !isSingle) View.GONE else View.VISIBLE
            }
        }

        private fun selectIfChanged() {
            // Tapping the current row does nothing. Otherwise the old row (when one exists) and
            // the new row are both rebound, so the old radio clears and the new one checks.
            if (selectedPosition != bindingAdapterPosition) {
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition)
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(selectedPosition)
            }
        }

        fun bind(data: ICSpecifiedInfo) {
            // Visibility is set before content, and bindInfo then reads the radio state that
            // bindSingleChoice sets.
            bindVisibility(choiceMode, data)
            bindInfo(data)
        }
    }

    inner class FooterViewHolder(binding: ListAddIcCardItemBinding) : ViewHolder(binding.root) {
        private val addImage = binding.icAddImage
        private val addText = binding.addIcCard
        private val addLayout = binding.icAddLayout

        init {
            addLayout.setOnClickListener { onClickAddICCardListener?.invoke() }
        }

        fun bindEnabled() {
            // The footer is active only in SINGLE mode; a disabled layout does not deliver taps to
            // onClickAddICCardListener.
            val isEnabled = choiceMode == RideICSelectFragment.ChoiceMode.SINGLE
            addLayout.isEnabled = isEnabled
            addImage.isEnabled = isEnabled
            addText.isEnabled = isEnabled
        }
    }

    // endregion

    override fun getItemCount(): Int {
        return specifiedItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return specifiedItems[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = specifiedItems[position].data
        // Section-line holders have nothing to bind, and rows without data are left as they are.
        if (holder is ItemViewHolder && info != null) {
            holder.bind(info)
        } else if (holder is FooterViewHolder) {
            holder.bindEnabled()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Turns the Int from getItemViewType back into the enum; the when covers all three cases,
        // so it needs no else branch.
        return when (SpecifiedItem.ViewType.fromValue(viewType)) {
            SpecifiedItem.ViewType.SECTION_LINE -> {
                SectionLineViewHolder(
                    ContentHorizontalSeparatorBinding.inflate(inflater, parent, false)
                )
            }
            SpecifiedItem.ViewType.ROW -> {
                ItemViewHolder(
                    ListRideIcSelectItemBinding.inflate(inflater, parent, false)
                )
            }
            SpecifiedItem.ViewType.FOOTER -> {
                FooterViewHolder(
                    ListAddIcCardItemBinding.inflate(inflater, parent, false)
                )
            }
        }
    }
}
