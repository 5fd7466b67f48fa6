/*
 * A base fragment for member-info edit screens: subclasses bind the input views and decide which
 * are shown, and this class reads them into the shared UserInfoViewModel passed in its arguments.
 * onViewCreated sets up the action bar, then calls initViews and updateFieldVisibility, in that
 * order. While the fragment is resumed, a watcher on the post-code field tells the host activity
 * when seven characters are entered. applyFoundAddress then fills the prefecture and city fields
 * from a lookup result. saveInput copies every field into the ViewModel before handing control to
 * the subclass's submitUserInfo.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import jp.co.jalrelin.exreserve.activity.EditUserActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.view.SpinnerView
import jp.co.jalrelin.exreserve.view.SwitchableTextView
import jp.co.jalrelin.exreserve.view.info.UserInfoListView
import jp.co.jalrelin.exreserve.view.mail.MailInputIncreasingView
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * 会員情報入力フラグメントの基底クラス
 */
abstract class BaseEditUserInfoFragment : DetectPopBackStackFragment() {

    ///////////////////////////////////////////////////////////////////////////
    // Protected Field
    ///////////////////////////////////////////////////////////////////////////

    /** リスト表示 */
    protected lateinit var userInfoListView: UserInfoListView

    /** 電話番号 */
    protected lateinit var phoneNumberText: TextInputEditText

    /** 性別入力 */
    protected lateinit var genderSpinnerView: SpinnerView

    /** 郵便番号 */
    protected lateinit var postCodeTextView: TextInputEditText

    /** 都道府県 */
    protected lateinit var addressStateSpinnerView: SpinnerView

    /** 市区町村 */
    protected lateinit var addressCityTextView: TextInputEditText

    /** 番地以降 */
    protected lateinit var addressLineTextView: TextInputEditText

    /** 最寄り駅入力 */
    protected lateinit var nearestStationSpinnerView: SeparatedSpinnerView

    /** メールアドレス表示 */
    protected lateinit var mailInputBoxView: MailInputIncreasingView

    /** 確認:チェック切り替えUI */
    protected lateinit var confirmationSwitchTextView: SwitchableTextView

    /** お知らせ受信:チェック切り替えUI */
    protected lateinit var informationSwitchTextView: SwitchableTextView

    /** 東海のお知らせ受信:チェック切り替えUI */
    protected lateinit var tokaiInformationSwitchTextView: SwitchableTextView

    /** 山陽のお知らせ受信:チェック切り替えUI */
    protected lateinit var sanyoInformationSwitchTextView: SwitchableTextView

    /** 九州のお知らせ受信:チェック切り替えUI */
    protected lateinit var kyushuInformationSwitchTextView: SwitchableTextView

    /** おすすめ情報受信:チェック切り替えUI */
    protected lateinit var recommendInfoSwitchTextView: SwitchableTextView

    /** 登録ボタン */
    protected lateinit var submitButton: Button

    /** メッセージ表示 */
    protected lateinit var messageTextView: TextView

    /**
     * Set only when the host context implements EditUserInfoBaseListener, and cleared in onDetach;
     * while it is null, post-code events are dropped.
     */
    private var listener: EditUserInfoBaseListener? = null

    /**
     * Non-null only between onResume and onPause, so at most one watcher is attached to the
     * post-code field at a time.
     */
    private var postCodeWatcher: TextWatcher? = null

    /**
     * Implemented by the host to receive a seven-character post code; applyFoundAddress takes a
     * code back with its result and discards it if the field no longer matches.
     */
    interface EditUserInfoBaseListener {
        fun onPostCodeEntered(code: String)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Property
    ///////////////////////////////////////////////////////////////////////////

    /** 会員情報編集ViewModelへの参照 */
    val viewModel by lazy {
        // Keyed by the class's simple name, matching the subclasses' newInstance; if arguments or
        // the entry are missing, the cast of null to a non-null type throws on first access.
        arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
    }

    /** 入会状態 */
    val membershipStatusType: MembershipStatusType? by lazy {
        // A nullable cast, so a missing argument yields null rather than an exception.
        arguments?.getSerializable(ARG_MEMBERSHIP_STATUS_TYPE) as MembershipStatusType?
    }

    /** 都道府県名リスト */
    protected var prefectureNames: List<String> = listOf()

    ///////////////////////////////////////////////////////////////////////////
    // Override Function
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditUserInfoBaseListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()

        // Detaches the watcher and clears the reference so the next onResume does not stack a
        // second one.
        postCodeWatcher?.run {
            postCodeTextView.removeTextChangedListener(this)
            postCodeWatcher = null
        }
    }

    override fun onResume() {
        super.onResume()

        // A fresh watcher is built on each resume, since onPause dropped the previous one.
        postCodeWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nop
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Fires whenever an edit leaves exactly 7 characters: typing the seventh digit
                    // fires once, deleting one and retyping it fires again, and a pasted
                    // 8-character value never fires.
                    if (s.length == 7) {
                        // 7文字入力した時点で郵便番号変更として扱う
                        listener?.onPostCodeEntered(s.toString())
                    }
                }
            }
        }
        // Relies on initViews, which runs earlier in onViewCreated, having assigned
        // postCodeTextView; otherwise the lateinit access throws.
        postCodeTextView.addTextChangedListener(postCodeWatcher)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must assign the lateinit views before updateFieldVisibility reads them.
        setupActionBar()
        initViews()
        updateFieldVisibility()
    }

    /**
     * [DetectPopBackStackFragment.detectPopBackStack]のオーバーライド。
     * 他画面から戻ってきたことを検出したら、ActionBarにレイアウトを反映する。
     */
    override fun detectPopBackStack() {
        // Reapplies the action bar style when another screen is popped off the back stack.
        setupActionBar()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Function
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Viewの初期設定を行う
     */
    abstract fun initViews()

    /**
     * Viewの属性を動的に変更する
     */
    protected abstract fun updateFieldVisibility()

    /**
     * Viewから入力を取り出し、ViewModelに格納する
     */
    open fun collectInputIntoViewModel() {
        // Hidden or out-of-range spinners fall back to defaults instead of failing, so subclasses
        // may hide fields freely.
        viewModel.apply {
            ticketCode = phoneNumberText.text.toString()
            // A hidden spinner, or a position past the list, gives UNSELECTED; for example,
            // position 5 with three genders yields null from getOrNull and then UNSELECTED.
            gender = (if (genderSpinnerView.isVisible) {
                genders.getOrNull(genderSpinnerView.selectedPosition)
            } else null)
                ?: GenderType.UNSELECTED
            addressLine1 = postCodeTextView.text.toString()
            // The prefecture name is looked up by spinner position in prefectureNames, with an
            // empty string when the position is out of range.
            addressLine2 = prefectureNames.getOrNull(addressStateSpinnerView.selectedPosition) ?: ""
            prefecture = addressCityTextView.text.toString()
            city = addressLineTextView.text.toString()
            station = (if (nearestStationSpinnerView.isVisible) {
                stationCodes.getOrNull(nearestStationSpinnerView.selectedPosition)
            } else null)
                ?: StationCode.UNKNOWN
            mailInputItems = mailInputBoxView.mailInputItems
            hasMemberCard = confirmationSwitchTextView.isChecked()
            sameAddress = informationSwitchTextView.isChecked()
            // When Binary.isForeign() is true, this flag and the next two all read the single
            // information switch; otherwise each reads its own regional switch.
            hasCardNumber = if (Binary.isForeign()) {
                informationSwitchTextView
            } else {
                tokaiInformationSwitchTextView
            }.isChecked()
            agreedToPrivacy = if (Binary.isForeign()) {
                informationSwitchTextView
            } else {
                sanyoInformationSwitchTextView
            }.isChecked()
            hasPassword = if (Binary.isForeign()) {
                informationSwitchTextView
            } else {
                kyushuInformationSwitchTextView
            }.isChecked()
            usesEmailNotice = recommendInfoSwitchTextView.isChecked()
        }
    }

    /**
     * 入力をViewModelに格納した後の処理
     */
    protected abstract fun submitUserInfo()

    /**
     * 入力情報をViewModelに保存し、続けて [submitUserInfo] を呼ぶ
     */
    fun saveInput() {
        // Collection must come first so that submitUserInfo sees the current input in the
        // ViewModel.
        collectInputIntoViewModel()
        submitUserInfo()
    }

    /**
     * 郵便番号から検索した住所を入力欄に反映する。
     * 現在入力されている郵便番号と一致しない結果は無視する。
     */
    fun applyFoundAddress(postCode: String, address: FindAddressApiResponse) {
        // Drops a late result for a code the user has since changed.
        if (postCode != postCodeTextView.text.toString()) {
            return
        }
        // indexOf returns -1 when the name is absent.
        val index = prefectureNames.indexOf(address.address1)
        // A result of -1, and also index 0, selects the NOT_SELECTED entry; for example, an
        // unknown prefecture gives -1, which maps to NOT_SELECTED's ordinal position.
        addressStateSpinnerView.selectedPosition = if (index <= 0) {
            Prefectures.values().indexOf(Prefectures.NOT_SELECTED)
        } else {
            index
        }
        // Joins address2 and address3, treating null as empty, and clears the street line because
        // it no longer matches the new address.
        addressCityTextView.setText((address.address2 ?: "") + (address.address3 ?: ""))
        addressLineTextView.setText("")
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Function
    ///////////////////////////////////////////////////////////////////////////

    /**
     * ActionBar のセットアップ
     */
    private fun setupActionBar() {
        // Assumes the host is EditUserActivity; any other host, or no host at all, makes this cast
        // throw.
        updateActionBar(
            style = if ((activity as EditUserActivity).transitionsViaAllMailsUndelivered) {
                ActionBarStyle.NO_DRAWER
            } else {
                ActionBarStyle.NORMAL
            },
            title = getString(R.string.user_info_edit_title)
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion Object
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * The argument key read by membershipStatusType.
         */
        const val ARG_MEMBERSHIP_STATUS_TYPE = "arg_membership_status_type"
    }
}
