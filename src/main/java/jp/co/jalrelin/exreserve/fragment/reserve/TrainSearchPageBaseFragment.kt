/*
 * Base for the pages of the train search screen: it holds the views that a subclass binds in
 * initViews, which onViewCreated calls, and it drives the condition, person-count and seat-type
 * dialogs. Every search value it reads or writes goes through searchParameter, which casts
 * parentFragment to TrainSearchFragment on each access, so a page must be hosted as that
 * fragment's child. A dialog is shown on the parent's fragment manager only when none with the
 * same tag exists. Its listener writes the choice into the shared parameter, then calls back into
 * the subclass through onConditionChanged, updateSummary or onSeatTypeSelected.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchConditionDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchPersonDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchSeatTypesDialogFragment
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.view.ConditionsSpinnerView
import jp.co.jalrelin.exreserve.view.PersonSpinnerView
import jp.co.jalrelin.exreserve.view.SeatTypesSpinnerView

/**
 * 列車検索共通のフラグメントです。
 */
abstract class TrainSearchPageBaseFragment : BaseFragment() {
    /**
     * 区間 ID 選択を囲うレイアウトです。
     */
    protected lateinit var tripIDLayout: LinearLayout
    /**
     * 区間 ID 入力属性です。
     */
    protected lateinit var tripIDTextInputLayout: TextInputLayout
    /**
     * 区間 ID のテキストオブジェクトです。
     */
    protected lateinit var tripIDEditText: TextInputEditText
    /**
     * 座席種別のオブジェクトです。
     */
    protected lateinit var selectSeatTypesSpinner: SeatTypesSpinnerView
    /**
     * 検索条件のオブジェクトです。
     */
    protected lateinit var searchConditionSpinner: ConditionsSpinnerView
    /**
     * 乗車人数のオブジェクトです。
     */
    protected lateinit var searchPersonSpinner: PersonSpinnerView

    /**
     * トレイン検索メインフラグメントパラメータです。
     */
    protected val searchParameter: TrainSearchFragment.TrainSearchCommonParameter
        get() = (parentFragment as TrainSearchFragment).trainSearchCommonParameter

    /**
     * Restores only the request code that onSaveInstanceState saved, leaving the target fragment
     * null. The key is the runtime class's simple name, so each subclass uses its own key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            if (it.containsKey(javaClass.simpleName)) {
                setTargetFragment(
                    null,
                    savedInstanceState.getInt(javaClass.simpleName)
                )
            }
        }
    }

    /**
     * 検索条件の乗車人数を更新します。
     */
    protected fun refreshPersonSpinner() {
        // Reads the counts from the parent's shared parameter, so the spinner shows whatever the
        // last person dialog or subclass stored there, passed as decimal strings.
        searchPersonSpinner.setPersonCount(
            searchParameter.searchParameter.adultCount.toString(),
            searchParameter.searchParameter.childCount.toString()
        )
    }

    /**
     * 検索条件エリアの設定を更新します。
     */
    open fun updateConditionSpinner(
        useSmoking: Boolean,
        kodamaTsubame: Boolean,
        noTransit: Boolean,
        eExpressTicket: Boolean
    ) {
        // Shows the text from buildConditionsText, so with all four flags false the button reads
        // the unspecified label.
        searchConditionSpinner.setButtonText(
            buildConditionsText(
                useSmoking,
                kodamaTsubame,
                noTransit,
                eExpressTicket
            )
        )
    }

    /**
     * 選択中の座席種別表示を更新します。
     */
    open fun updateSelectSeatTypesText(selectEquipmentType: SelectEquipmentType) {
        // The enum supplies a string resource id, which is resolved here against the current
        // context.
        selectSeatTypesSpinner.setSeatTypeText(
            getString(selectEquipmentType.textResId)
        )
    }

    /**
     * 乗車人数エリア、検索条件エリア、座席種別エリアの表示を更新します。
     */
    open fun refreshViews() {
        // The setup hooks run first, and the seat-type hook runs after them. updateSummary runs
        // last, so it comes after every other hook in this refresh.
        setupPersonSpinner()
        setupSeatTypesSpinner()
        setupConditionSpinner()
        setupDateViews()
        setupTripIDInput()
        onSeatTypeSelected()
        updateSummary()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The request code must be read before the next line resets it to -1; in the other order,
        // -1 would be saved.
        outState.putInt(javaClass.simpleName, targetRequestCode)
        // Clearing the target before super saves state means the saved state carries no target
        // reference; onCreate later restores just the code.
        setTargetFragment(null, -1)

        super.onSaveInstanceState(outState)
    }

    /**
     * initViews is abstract, and the subclass must assign the lateinit views there. The other
     * methods here touch those views, and reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 画面部品の要素を設定します。
        initViews()
    }

    /**
     * 画面を初期化します。
     */
    abstract fun initViews()

    /**
     * 日付表示を設定します。
     */
    protected abstract fun setupDateViews()

    /**
     * 区間ID表示を設定します。
     */
    protected abstract fun setupTripIDInput()

    /**
     * 検索条件エリアの要素を設定します。
     */
    protected abstract fun setupConditionSpinner()

    /**
     * 座席種別エリアの要素を設定します。
     */
    protected abstract fun setupSeatTypesSpinner()

    /**
     * 乗車人数エリアの要素を設定します。
     */
    protected abstract fun setupPersonSpinner()

    /**
     * 列車検索パラメータを初期化します。
     */
    protected abstract fun updateSummary()

    /**
     * 座席種別選択を行ったときの処理です。
     */
    protected abstract fun onSeatTypeSelected()

    /**
     * 検索条件ダイアログで検索条件を引数に、検索条件テキストを生成して返却します。
     *
     * @param useSmoking 喫煙表示
     * @param kodamaTsubame 自由席利用表示
     * @param noTransit 乗換なし表示
     * @param eExpressTicket e特急券利用表示
     * @return 検索条件テキスト
     */
    protected fun buildConditionsText(
        useSmoking: Boolean,
        kodamaTsubame: Boolean,
        noTransit: Boolean,
        eExpressTicket: Boolean
    ): String {
        // Each enabled flag adds its label followed by a newline, always in the order smoking,
        // non-reserved seat, no transit, e express ticket.
        val buffer = StringBuffer()
        if (useSmoking) {
            buffer.append(getString(R.string.smoking) + "\n")
        }
        if (kodamaTsubame) {
            buffer.append(getString(R.string.search_condition_use_non_reserved_seat) + "\n")
        }
        if (noTransit) {
            buffer.append(getString(R.string.search_condition_no_transit) + "\n")
        }
        if (eExpressTicket) {
            buffer.append(getString(R.string.search_detail_title_use_e_express_ticket) + "\n")
        }
        // Drops the single trailing newline. For example, with useSmoking and noTransit set, the
        // buffer holds two labels, each ending in a newline, and the result is those two labels
        // joined by one newline. With no flag set, the unspecified label is returned.
        return if (buffer.isNotEmpty()) buffer.toString()
            .substring(startIndex = 0, endIndex = buffer.toString().length - 1) else getString(R.string.unspecified)
    }

    /**
     * 区間ID入力項目を無効化します。
     */
    protected fun disableTripIDInput() {
        // Disables the layout, its helper text and the edit text, and makes the field unfocusable,
        // so it cannot take focus or input.
        val tripIdTextInputLayout = tripIDTextInputLayout
        tripIdTextInputLayout.setHelperTextEnabled(false)
        tripIdTextInputLayout.setEnabled(false)
        with(tripIDEditText) {
            setEnabled(false)
            isFocusable = false
        }
        // When the fragment has no context, the field still ends up disabled, but its text color
        // is left unchanged.
        val activity = context ?: return
        tripIDEditText.setTextColor(ContextCompat.getColor(activity, R.color.hex_000000_opacity_58))
    }

    /**
     * キーボードを非表示にし、親画面の部品へフォーカスを移します。
     */
    protected fun hideKeyboardAndFocus() {
        // With no activity, the keyboard step is skipped, but focus still moves to the parent's
        // layout, which again requires the parent to be a TrainSearchFragment.
        activity?.hideKeyboard()
        (parentFragment as TrainSearchFragment).trainSearchLayout.requestFocus()
    }

    /**
     * 検索詳細設定ダイアログを表示します。
     *
     * @param useSmoking 喫煙表示
     * @param kodamaTsubame 自由席利用表示
     * @param noTransit 乗換なし表示
     * @param eExpressTicket e特急券利用表示
     */
    open fun showConditionDialog(
        useSmoking: Boolean,
        kodamaTsubame: Boolean,
        noTransit: Boolean,
        eExpressTicket: Boolean
    ) {
        // The tag lookup keeps a repeated tap from stacking a second copy of this dialog while one
        // is still registered.
        if (parentFragmentManager.findFragmentByTag(TrainSearchConditionDialogFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()

            // The dialog receives the four display flags plus the four current values read from
            // the shared parameter.
            val tripSearchDialogFragment = TrainSearchConditionDialogFragment.newInstance(
                TrainSearchConditionDialogFragment.TrainSearchConditionDialogInfo(
                    useSmoking,
                    kodamaTsubame,
                    noTransit,
                    eExpressTicket,
                    searchParameter.searchParameter.isGreenCar,
                    searchParameter.searchParameter.isDisabledSeat,
                    searchParameter.searchParameter.isSleeperSeat,
                    searchParameter.searchParameter.isReservedOnly
                )
            )
            // For each of the four options, the checked value is written back to the same shared
            // flag that was passed in, but only when the matching display flag is true; hidden
            // options keep their previous value. onConditionChanged runs once, after all the
            // writes.
            tripSearchDialogFragment.setOnConditionSelectedListener { checkDisplaySmoking, checkDisplayKodamaTsubame, checkDisplayNoTransit, checkDisplayEExpressTicket,
                                                                      checkSmoking, checkKodamaTubame, checkNoTransit, checkEExpressTicket ->
                if (checkDisplaySmoking) {
                    searchParameter.searchParameter.isGreenCar = checkSmoking
                }
                if (checkDisplayKodamaTsubame) {
                    searchParameter.searchParameter.isDisabledSeat = checkKodamaTubame
                }
                if (checkDisplayNoTransit) {
                    searchParameter.searchParameter.isSleeperSeat = checkNoTransit
                }
                if (checkDisplayEExpressTicket) {
                    searchParameter.searchParameter.isReservedOnly = checkEExpressTicket
                }

                onConditionChanged()
            }
            tripSearchDialogFragment.show(
                parentFragmentManager,
                TrainSearchConditionDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * 検索条件エリアの表示を更新します。
     */
    abstract fun onConditionChanged()

    /**
     * 乗車人数設定ダイアログを表示します。
     *
     * @param adultUserCount 現在の大人ユーザー数
     * @param childUserCount 現在の小人ユーザー数
     * @param maxAdultUserCount 大人ユーザー最大人数
     * @param maxChildUserCount 小人ユーザー最大人数
     * @param totalUserCount 大人、小人ユーザー合計数
     */
    open fun showPersonDialog(
        adultUserCount: Int,
        childUserCount: Int,
        maxAdultUserCount: Int,
        maxChildUserCount: Int,
        totalUserCount: Int
    ) {
        // Same duplicate guard as the condition dialog, keyed by this dialog's class name.
        if (parentFragmentManager.findFragmentByTag(TrainSearchPersonDialogFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()

            val tripSearchPersonDialogFragment = TrainSearchPersonDialogFragment.newInstance(
                TrainSearchPersonDialogFragment.TrainSearchPersonDialogInfo(
                    adultUserCount,
                    childUserCount,
                    maxAdultUserCount,
                    maxChildUserCount,
                    totalUserCount
                )
            )
            // Both counts are stored before the spinner and the summary are updated, so
            // updateSummary reads the new values.
            tripSearchPersonDialogFragment.setOnCountSelectedListener { adult, child ->
                searchParameter.searchParameter.adultCount = adult
                searchParameter.searchParameter.childCount = child

                searchPersonSpinner.setPersonCount(
                    adult.toString(),
                    child.toString()
                )

                updateSummary()
            }
            tripSearchPersonDialogFragment.show(
                parentFragmentManager,
                TrainSearchPersonDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * 座席種別設定ダイアログを表示します。
     *
     * @param equipmentTypeList 座席種別リスト
     */
    open fun showSeatTypesDialog(equipmentTypeList: List<SelectEquipmentType>) {
        if (parentFragmentManager.findFragmentByTag(TrainSearchSeatTypesDialogFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()

            // The current selection handed to the dialog is derived from the stored code through
            // SelectEquipmentType.fromCode.
            val tripSearchSeatTypeDialogFragment = TrainSearchSeatTypesDialogFragment.newInstance(
                TrainSearchSeatTypesDialogFragment.TrainSearchSeatTypeDialogInfo(equipmentTypeList),
                SelectEquipmentType.fromCode(searchParameter.searchParameter.selectedEquipmentTypeCode)
            )
            // The selected value is looked up in the list given to this method, and the code of
            // that list entry is stored. onSeatTypeSelected then lets the subclass react to the
            // new code.
            tripSearchSeatTypeDialogFragment.setOnSeatTypeSelectedListener { selectedEquipmentType ->
                val seatTypeIndex = equipmentTypeList.indexOf(selectedEquipmentType)

                searchParameter.searchParameter.selectedEquipmentTypeCode = equipmentTypeList[seatTypeIndex].code

                onSeatTypeSelected()
            }

            tripSearchSeatTypeDialogFragment.show(
                parentFragmentManager,
                TrainSearchSeatTypesDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * Locks the person spinner; no method in this class turns it back on.
     */
    protected fun disablePersonSpinner() {
        searchPersonSpinner.setEnable(false)
    }

    /**
     * 選択している座席種別を表す列挙型です。
     */
    enum class SelectSeatCounType(val seatCount: Int) {
        /** 往路 */
        OUTWARD(7),
        /** 復路 */
        RETURN(1),
        /** 無効 */
        UNKNOWN(0);

        companion object {
            /**
             * 座席種別が不明か判別します。
             *
             * @param head 座席選択番号
             * @return 判定結果
             */
            fun isUnknownCount(head: Int?): Boolean {
                // Null counts as not unknown, and every other value except the OUTWARD and RETURN
                // counts is unknown. For example, 7 or 1 gives false and null gives false, while 0
                // (the UNKNOWN count) and 3 both give true.
                return head != null && head != OUTWARD.seatCount && head != RETURN.seatCount
            }
        }
    }
}
