/*
 * Runs a registration form for user details. It is seeded from a UserInfoViewModel that arrives in
 * the fragment arguments together with a CredentialType and a fix-mode flag. onViewCreated looks
 * up the child views, fills the spinners and fields, and decides which sections show from
 * Binary.isForeign, the model's flags and the credential type; in fix mode it also restores
 * earlier answers. The next button runs submitInput, which checks the required fields, copies the
 * form back into the same model through one of two fill methods and hands the model to the host
 * through OnInputUserInfoListener. The host is told when a seven-character postcode is typed and
 * can answer by calling fillAddress.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterInputUserInfoBinding
import jp.co.jalrelin.exreserve.drawable.setStampDrawable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.SpinnerView
import jp.co.jalrelin.exreserve.view.info.UserInfoListView
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView
import jp.co.jalrelin.exreserve.view.mail.MailInputIncreasingView
import jp.co.jalrelin.exreserve.view.search.HideDefaultItemSpinnerView
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * 利用者情報入力フラグメント
 */
class RegisterInputUserInfoFragment : DetectPopBackStackFragment() {
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView;
     * reading binding outside that window fails on the !! in the getter.
     */
    private var _binding: FragmentRegisterInputUserInfoBinding? = null
    private val binding: FragmentRegisterInputUserInfoBinding
        get() = _binding!!
    /**
     * These view references are assigned only in onViewCreated, so any member that touches them
     * earlier, fillAddress included, throws an uninitialized-property error.
     */
    private lateinit var userInfoListView: UserInfoListView
    private lateinit var birthDayInputView: BirthDayInputView
    private lateinit var genderSpinnerView: SpinnerView
    private lateinit var postCodeTextView: TextInputEditText
    private lateinit var addressStateSpinnerView: SpinnerView
    private lateinit var addressCityTextView: TextInputEditText
    private lateinit var addressLineTextView: TextInputEditText
    private lateinit var nearestStationSpinnerView: SeparatedSpinnerView
    private lateinit var phoneLayout: LinearLayout
    private lateinit var phoneInputView: TextInputEditText
    private lateinit var mailInputBoxView: MailInputIncreasingView
    private lateinit var inputNextButton: Button
    private lateinit var scrollView: ScrollView
    /**
     * Created in onStart and removed in onStop, so postcode events reach the listener only while
     * the fragment is started.
     */
    private var postCodeTextWatcher: TextWatcher? = null
    /**
     * Stays null when the host context does not implement OnInputUserInfoListener; every call on
     * it uses ?. and is then skipped.
     */
    private var listener: OnInputUserInfoListener? = null
    /**
     * Cast without a null check, so a fragment built without newInstance throws on first access
     * instead of falling back to a default.
     */
    private val credentialType by lazy {
        arguments?.getSerializable(CredentialType::class.java.simpleName) as CredentialType
    }

    /**
     * The instance read from the arguments is the one both fill methods mutate and the listener
     * callbacks receive.
     */
    private val viewModel by lazy {
        arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
    }

    /**
     * Defaults to false when the arguments bundle is absent.
     */
    private val forFix by lazy {
        arguments?.getBoolean(ARG_FOR_FIX) ?: false
    }

    /**
     * Kept index-parallel to Prefectures.entries: a position in the prefecture spinner indexes
     * both this list and the enum entries.
     */
    private var prefectureNames = listOf<String>()
    /**
     * Index-parallel to the one-time-password spinner items: a copy of
     * viewModel.confirmNoticeTypes, with NOT_SELECTED put in front when onViewCreated sets
     * forceType.
     */
    private var confirmNumberNoticeTypes = mutableListOf<ConfirmNumberNoticeType>()

    private lateinit var onetimePasswordInputTypeSpinner: HideDefaultItemSpinnerView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is only picked up from the attaching context, not from a parent fragment.
        if (context is OnInputUserInfoListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterInputUserInfoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // sits on the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStop() {
        super.onStop()

        // Detaches the watcher so a postcode lookup is not requested while the fragment is
        // stopped; onStart builds a fresh one.
        postCodeTextWatcher?.let {
            postCodeTextView.removeTextChangedListener(it)
            postCodeTextWatcher = null
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onViewCreated, so postCodeTextView is initialized here. It also means
        // the fix-mode setText on the postcode field happens before this watcher exists and does
        // not start a lookup.
        postCodeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 使用しない
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 使用しない
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires only when the text is exactly seven characters, e.g. typing the seventh
                // digit of "1234567" notifies once, an eighth character does not, and deleting
                // back to seven notifies again.
                if (s?.length == 7) {
                    // 入力処理
                    listener?.onPostCodeEntered(s.toString())
                }
            }
        }

        postCodeTextWatcher?.let { postCodeTextView.addTextChangedListener(it) }
    }

    /**
     * The order of steps matters: views are looked up first, the general visibility rules run
     * next, the credential-specific setup then overrides some of them, and fix mode comes last so
     * restored values replace the defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives focus to the root view so no input field takes focus, and opens no keyboard, when
        // the screen appears.
        view.requestFocus()

        // アクションバーを更新する
        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.register_input_user_info_title)
        )

        // ビューの取得
        userInfoListView = binding.userInfoBinding.editUserInfoUserInfoList
        // Caches the nested views from the included layouts so the rest of the class does not
        // repeat the binding paths.
        birthDayInputView = binding.registerInputBirthDayInput
        genderSpinnerView = binding.genderInput.genderInputTypeSpinner
        postCodeTextView = binding.addressInput.editUserInfoPostCodeText
        addressStateSpinnerView = binding.addressInput.editUserInfoAddressStateSpinner
        addressCityTextView = binding.addressInput.editUserInfoAddressCityText
        addressLineTextView = binding.addressInput.editUserInfoAddressLineText
        nearestStationSpinnerView = binding.addressInput.editUserInfoNearestStationSpinner
        phoneLayout = binding.registerInputPhoneLayout
        phoneInputView = binding.registerInputPhoneText
        mailInputBoxView = binding.mailIncreasingBinding.mailInputView

        // 選択肢の設定
        prefectureNames = Prefectures.entries.map { prefecture ->
            getString(prefecture.labelRes)
        }
        // A placeholder entry is forced when the model has no usable choice. Example: with
        // confirmNoticeType NONE and confirmNoticeTypes [A, B], the spinner list becomes
        // [NOT_SELECTED, A, B].
        val forceType = viewModel.confirmNoticeType == ConfirmNumberNoticeType.NONE
                || viewModel.confirmNoticeType == ConfirmNumberNoticeType.NOT_SELECTED
        confirmNumberNoticeTypes = viewModel.confirmNoticeTypes.toMutableList()
        if (forceType) {
            confirmNumberNoticeTypes.add(0, ConfirmNumberNoticeType.NOT_SELECTED)
        }

        onetimePasswordInputTypeSpinner = binding.oneTimePasswordInput.onetimePasswordInputTypeSpinner
        // Labels come from each type's labelRes, except the placeholder, which shows the
        // R.string.onetime_password text.
        onetimePasswordInputTypeSpinner.setItemsHideDefault(confirmNumberNoticeTypes.map {
            getString(if (it == ConfirmNumberNoticeType.NOT_SELECTED) R.string.onetime_password else it.labelRes)
        }.toMutableList(), forceType)
        // When forceType is true the leading NOT_SELECTED placeholder is selected; otherwise the
        // index comes from viewModel.confirmNoticeTypes, which then matches confirmNumberNoticeTypes.
        onetimePasswordInputTypeSpinner.selectedPosition =
            if (forceType) 0 else viewModel.confirmNoticeTypes.indexOf(viewModel.confirmNoticeType)

        // イベントリスナー
        inputNextButton = binding.registerInputNextButton.apply {
            // All validation and the hand-off to the host go through submitInput.
            setOnClickListener { submitInput() }
        }

        scrollView = binding.registerInputScrollView.apply {
            // The lambda returns the private hideKeyboard's false, so the touch is not consumed
            // and the ScrollView still scrolls.
            setOnTouchListener { _, _ ->
                hideKeyboard()
            }
        }

        // 各種値の設定
        userInfoListView.setUserName(viewModel.familyName)
        userInfoListView.setUserID(viewModel.ticketNumber)
        userInfoListView.setContract(viewModel.phoneNumber)
        // The birthday text is formatted by the model and needs a Context for its resources.
        userInfoListView.setBirthDay(viewModel.getBirthDayString(userInfoListView.context))

        genderSpinnerView.setStringList(viewModel.genders.map { getString(it.labelResId) }
            .toMutableList())
        // A gender missing from genders, indexOf giving -1, falls back to the first entry.
        genderSpinnerView.selectedPosition = viewModel.genders.indexOf(viewModel.gender).let {
            when (it) {
                -1 -> 0
                else -> it
            }
        }
        prefectureNames.let { addressStateSpinnerView.setStringList(it) }
        // Starts on the NOT_SELECTED entry; the position is valid in prefectureNames because that
        // list follows Prefectures.entries order.
        addressStateSpinnerView.selectedPosition =
            Prefectures.entries.indexOf(Prefectures.NOT_SELECTED)

        // Station names are built in stationCodes order, so a spinner position maps straight back
        // to a code; maxPassengers is passed as -1 when it is null.
        nearestStationSpinnerView.setItems(
            viewModel.stationCodes.map { code ->
                StationCode.getName(nearestStationSpinnerView.context, code)
            }.toMutableList(),
            viewModel.maxPassengers ?: -1
        )
        // A station not in stationCodes falls back to the first entry, since the position later
        // becomes an index into stationCodes in the fill methods.
        nearestStationSpinnerView.selectedPosition = viewModel.stationCodes.indexOf(viewModel.station).coerceAtLeast(0)

        // Nullable result: every check below uses != true, so null is handled the same as false.
        val isForeign = Binary.isForeign()
        // 各レイアウトの表示・非表示を設定
        binding.registerInputNameLayout.visibility =
            if (isForeign != true && !viewModel.enabled) View.GONE else View.VISIBLE
        binding.genderInput.root.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        binding.addressInput.editUserInfoPostCodeInputLayout.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        addressStateSpinnerView.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        binding.addressInput.editUserInfoAddressCityInputLayout.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        binding.addressInput.editUserInfoAddressLineInputLayout.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        binding.addressInput.editUserInfoAddressDescription.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        nearestStationSpinnerView.visibility =
            if (viewModel.agreedToTerms) View.VISIBLE else View.GONE
        // && binds tighter than ||, so this reads (domestic && enabled) || agreedToTerms. The
        // helper text therefore also shows on a foreign build when terms were agreed.
        binding.addressInput.addressInputHelperText.root.visibility =
            if (isForeign != true && viewModel.enabled || viewModel.agreedToTerms) View.VISIBLE else View.GONE
        // The first switch and the next two switches are shown under opposite noPassengerId
        // conditions, so on a domestic build one side or the other is visible.
        binding.mailSwitchLayout.informationMailSwitchText.visibility =
            if (isForeign != true && viewModel.noPassengerId) View.VISIBLE else View.GONE
        binding.mailSwitchLayout.tokaiInformationMailSwitchText.visibility =
            if (isForeign != true && !viewModel.noPassengerId) View.VISIBLE else View.GONE
        binding.mailSwitchLayout.sanyoInformationMailSwitchText.visibility =
            if (isForeign != true && !viewModel.noPassengerId) View.VISIBLE else View.GONE
        binding.mailSwitchLayout.kyushuInformationMailSwitchText.visibility =
            if (viewModel.validAddress) View.VISIBLE else View.GONE


        // スイッチのチェックの設定
        binding.mailSwitchLayout.informationMailSwitchText.setChecked(true)
        binding.mailSwitchLayout.tokaiInformationMailSwitchText.setChecked(true)
        binding.mailSwitchLayout.sanyoInformationMailSwitchText.setChecked(true)
        binding.mailSwitchLayout.kyushuInformationMailSwitchText.setChecked(true)

        binding.recommendCheckLayout.emailSwitch.setChecked(viewModel.usesEmailNotice)

        // Must run after the general visibility rules, because these setups overwrite some of them
        // and read registerInputNameLayout's visibility through isNameVisibleForLayout. Other
        // credential types get no extra layout.
        when (credentialType) {
            CredentialType.SMART_EX -> {
                setupSmartExLayout()
            }
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                setupExpressLayout()

            }
            else -> {
            }
        }

        // Applied to the address fields for every credential type; the name field gets the same
        // treatment only in setupExpressLayout.
        postCodeTextView.setStampDrawable()
        addressCityTextView.setStampDrawable()
        addressLineTextView.setStampDrawable()

        // Fix mode refills the form from the model and relabels the button. It runs after the
        // credential setup, so its switch values win over the defaults set there.
        if (forFix) {
            binding.registerInputNameText.setText(viewModel.givenName)
            binding.nameKanaText.setText(viewModel.familyName)
            postCodeTextView.setText(viewModel.addressLine1)

            // Looks the stored prefecture up by its displayed label, so the value must match one
            // of the localized names.
            val prefectureIndex = prefectureNames.indexOf(viewModel.prefecture)
            addressStateSpinnerView.selectedPosition = prefectureIndex
            addressCityTextView.setText(viewModel.city)
            addressLineTextView.setText(viewModel.addressLine2)

            birthDayInputView.setDate(viewModel.birthYear, viewModel.birthMonth, viewModel.birthDay)
            phoneInputView.setText(viewModel.ticketCode)

            mailInputBoxView.setItems(viewModel.mailInputItems)

            // The button text marks this as the completion step; the button still triggers the
            // same submitInput.
            inputNextButton.setText(R.string.completion)

            binding.mailSwitchLayout.userIdSwitch.setChecked(viewModel.hasMemberCard)
            binding.mailSwitchLayout.tokaiInformationMailSwitchText.setChecked(viewModel.hasCardNumber)
            binding.mailSwitchLayout.sanyoInformationMailSwitchText.setChecked(viewModel.agreedToPrivacy)
            binding.mailSwitchLayout.kyushuInformationMailSwitchText.setChecked(viewModel.hasPassword)

            binding.mailSwitchLayout.informationMailSwitchText.setChecked(viewModel.sameAddress)
        }
    }

    /**
     * Puts back the same action bar style and title that onViewCreated sets, for when the base
     * class reports a back-stack pop.
     */
    override fun detectPopBackStack() {
        super.detectPopBackStack()

        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.register_input_user_info_title)
        )
    }

    /**
     * 入力した値を利用者情報に入れる
     */
    private fun submitInput() {
        activity?.hideKeyboard()

        // Collects the values that must be non-empty for this credential type. Other types add
        // nothing, so the check below passes for them.
        val nullableUserInputValues = arrayListOf<String?>()

        when (credentialType) {
            CredentialType.SMART_EX -> {
                // The name is required only when its row is visible, so hidden rows never block
                // submission.
                if (binding.registerInputNameLayout.visibility == View.VISIBLE) nullableUserInputValues.add(
                    binding.registerInputNameText.text.toString()
                )
                // Null when no mail entry exists, which the empty check below treats as missing.
                nullableUserInputValues.add(mailInputBoxView.mailInputItems.firstOrNull()?.address)
                if (binding.registerInputNameKanaLayout.visibility == View.VISIBLE) nullableUserInputValues.add(
                    binding.nameKanaText.text.toString()
                )
                // 海外の場合は電話番号を必須入力にしない
                if (!isForeignAndroid()) nullableUserInputValues.add(phoneInputView.text.toString())
            }
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                nullableUserInputValues.add(mailInputBoxView.mailInputItems.firstOrNull()?.address)
                nullableUserInputValues.add(phoneInputView.text.toString())
            }
            else -> {
            }
        }
        // Only null or "" fail here; a value of spaces such as " " passes.
        if (nullableUserInputValues.any { it.isNullOrEmpty() }) {
            showMessageDialog(message = getString(R.string.register_input_user_info_required_message))
            return
        }
        // Blocks submission while the shown spinner still points at the NOT_SELECTED placeholder,
        // which is at position 0 only when forceType was set.
        if (onetimePasswordInputTypeSpinner.visibility == View.VISIBLE && confirmNumberNoticeTypes[onetimePasswordInputTypeSpinner.selectedPosition] == ConfirmNumberNoticeType.NOT_SELECTED) {
            showMessageDialog(message = getString(R.string.register_input_user_info_required_message))
            return
        }
        // The mismatch message is shown when the mail view's check returns false.
        if (!mailInputBoxView.isFirstAddressMatchingInput()) {
            showMessageDialog(message = getString(R.string.register_input_user_info_not_match_address_message))
            return
        }
        // The birthday is required only while its view is visible; setupExpressLayout hides it, so
        // that check is skipped for those credential types.
        if (birthDayInputView.visibility == View.VISIBLE && birthDayInputView.date == null) {
            showMessageDialog(message = getString(R.string.register_input_user_info_empty_birthday_message))
            return
        }

        // UserInfoViewModelに入力した値を代入する
        when (credentialType) {
            CredentialType.SMART_EX -> {
                fillModelFromViews()
            }

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                fillModelFromForm()
            }

            else -> {
            }
        }

        // 利用者情報の更新完了を知らせる
        if (forFix) {
            // Fix mode reports through its own callback and logs no analytics event.
            listener?.onUserInfoFixCompleted(viewModel)
        } else {
            when (credentialType) {
                CredentialType.SMART_EX -> {
                    // The item id is the orId or the smartEx value depending on isForeignAndroid;
                    // the !! throws if the constant has no itemId.
                    logEvent(
                        "select_content",
                        bundleOf(
                            "content_type" to AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL.label,
                            "item_id" to (if (isForeignAndroid()) AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL.itemId!!.orId else AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL.itemId!!.smartEx)
                        )
                    )
                }

                CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                    logEvent(
                        "select_content",
                        bundleOf(
                            "content_type" to AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL.label,
                            "item_id" to AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL.itemId!!.jp
                        )
                    )
                }

                else -> {
                }
            }
            // Sent after the model has been filled, so the host receives the updated values.
            listener?.onUserInfoInputCompleted(viewModel)
        }
    }

    /**
     * キーボードを閉じる（タッチイベントは消費しない）
     */
    private fun hideKeyboard(): Boolean {
        // Returns false so that, as a touch listener, it lets the event continue.
        activity?.hideKeyboard()
        return false
    }

    /**
     * フォームからUserInfoViewModelに必要な値を放り込む
     */
    private fun fillModelFromForm() {
        // Each spinner position is used as an index into its parallel list: genders,
        // prefectureNames, stationCodes and confirmNumberNoticeTypes. The birthday and familyName
        // are not written on this path.
        viewModel.apply {
            givenName = binding.registerInputNameText.text.toString()
            ticketCode = phoneInputView.text.toString()
            gender = genders[genderSpinnerView.selectedPosition]

            addressLine1 = postCodeTextView.text.toString()
            prefecture = prefectureNames[addressStateSpinnerView.selectedPosition]
            city = addressCityTextView.text.toString()
            addressLine2 = addressLineTextView.text.toString()
            station = stationCodes[nearestStationSpinnerView.selectedPosition]

            mailInputItems = mailInputBoxView.mailInputItems
            hasMemberCard = binding.mailSwitchLayout.userIdSwitch.isChecked()
            sameAddress = binding.mailSwitchLayout.informationMailSwitchText.isChecked()
            hasCardNumber = binding.mailSwitchLayout.tokaiInformationMailSwitchText.isChecked()
            agreedToPrivacy = binding.mailSwitchLayout.sanyoInformationMailSwitchText.isChecked()
            hasPassword = binding.mailSwitchLayout.kyushuInformationMailSwitchText.isChecked()

            // Can store NOT_SELECTED only if the spinner is hidden, since submitInput rejects the
            // placeholder while the spinner is shown.
            confirmNoticeType = confirmNumberNoticeTypes[onetimePasswordInputTypeSpinner.selectedPosition]
            usesEmailNotice = binding.recommendCheckLayout.emailSwitch.isChecked()
        }
    }

    /**
     * Viewから値を取ってきてUserInfoViewModelに放り込む
     */
    private fun fillModelFromViews() {
        // On a foreign build the name field stands in for the kana, the phone becomes "", and the
        // four mail switches and the notice type keep their earlier model values.
        val isForeign = isForeignAndroid()
        viewModel.apply {
            givenName = binding.registerInputNameText.text.toString()
            // 海外の場合はカナ欄の代わりに名前欄の値を使う
            familyName = if (isForeign) binding.registerInputNameText.text.toString() else binding.nameKanaText.text.toString()
            ticketCode = if (isForeign) "" else phoneInputView.text.toString()
            // Each part is taken from the same date; all three become null when no date is set,
            // which submitInput allows only while the birthday view is hidden.
            birthYear = birthDayInputView.date?.formatDate("yyyy")
            birthMonth = birthDayInputView.date?.formatDate("MM")
            birthDay = birthDayInputView.date?.formatDate("dd")
            // The gender spinner was filled from genders in order, so its position indexes that
            // list.
            gender = genders[genderSpinnerView.selectedPosition]

            addressLine1 = postCodeTextView.text.toString()
            prefecture = prefectureNames[addressStateSpinnerView.selectedPosition]
            city = addressCityTextView.text.toString()
            addressLine2 = addressLineTextView.text.toString()
            station = stationCodes[nearestStationSpinnerView.selectedPosition]

            mailInputItems = mailInputBoxView.mailInputItems
            hasMemberCard = binding.mailSwitchLayout.userIdSwitch.isChecked()
            // Only a domestic build copies these switches, matching the rows shown for it in
            // onViewCreated.
            if (!isForeign) {
                sameAddress = binding.mailSwitchLayout.informationMailSwitchText.isChecked()
                hasCardNumber = binding.mailSwitchLayout.tokaiInformationMailSwitchText.isChecked()
                agreedToPrivacy = binding.mailSwitchLayout.sanyoInformationMailSwitchText.isChecked()
                hasPassword = binding.mailSwitchLayout.kyushuInformationMailSwitchText.isChecked()

                confirmNoticeType = confirmNumberNoticeTypes[onetimePasswordInputTypeSpinner.selectedPosition]
            }
            usesEmailNotice = binding.recommendCheckLayout.emailSwitch.isChecked()
        }
    }

    /**
     * エクスプレス予約のレイアウト
     */
    private fun setupExpressLayout() {
        // Hides the kana row and the birthday for these credential types, which is also why
        // fillModelFromForm does not read them.
        binding.registerInputNameText.setStampDrawable()
        binding.registerInputNameKanaLayout.visibility = View.GONE
        // Read after the kana row is hidden, so here it depends only on whether the name row is
        // visible.
        binding.registerUserNameDescription.visibility = if (isNameVisibleForLayout) View.VISIBLE else View.GONE
        binding.dividerBinding.root.visibility = if (isNameVisibleForLayout) View.VISIBLE else View.GONE
        birthDayInputView.visibility = View.GONE
        binding.birthDayDivider.root.visibility = View.GONE

        // The mail type choice is shown unless CustomerModelUtil.isJoin returns true for
        // phoneExtension.
        mailInputBoxView.setMailTypeVisibility(!CustomerModelUtil.isJoin(viewModel.phoneExtension))

        binding.oneTimePasswordInput.onetimePasswordDescription.setText(R.string.ex_receive_onetime_pass_description)
        // Checked by default; fix mode in onViewCreated may later replace it with hasMemberCard.
        binding.mailSwitchLayout.userIdSwitch.setChecked(true)
        // The recommend section and its divider are shown only when smsNotified is set.
        binding.recommendCheckLayout.root.visibility = if (viewModel.smsNotified) View.VISIBLE else View.GONE
        binding.mailSwitchLayoutDivider.root.visibility = if (viewModel.smsNotified) View.VISIBLE else View.GONE
    }

    /**
     * Recomputed on every read, so the result depends on the visibilities set before the call.
     */
    private val isNameVisibleForLayout: Boolean
        get() = binding.registerInputNameLayout.visibility == View.VISIBLE
                || binding.registerInputNameKanaLayout.visibility == View.VISIBLE

    /**
     * スマートEXのレイアウト
     */
    private fun setupSmartExLayout() {
        // The kana row follows the same domestic-and-enabled rule as the address fields, while the
        // phone row and the one-time-password section depend on the build alone.
        val isForeign = Binary.isForeign()
        binding.registerInputNameKanaLayout.visibility =
            if (isForeign != true && viewModel.enabled) View.VISIBLE else View.GONE
        binding.registerInputPhoneLayout.visibility = if (isForeign != true) View.VISIBLE else View.GONE
        binding.phoneDivider.root.visibility = if (isForeign != true) View.VISIBLE else View.GONE
        // The description also needs a domestic build, while the divider below needs only a
        // visible name row.
        binding.registerUserNameDescription.visibility = if (isForeign != true && isNameVisibleForLayout) View.VISIBLE else View.GONE
        binding.dividerBinding.root.visibility = if (isNameVisibleForLayout) View.VISIBLE else View.GONE
        binding.oneTimePasswordInput.onetimePasswordInputTypeSpinner.visibility = if (isForeign != true) View.VISIBLE else View.GONE
        binding.oneTimePasswordInput.onetimePasswordDescription.visibility = if (isForeign != true) View.VISIBLE else View.GONE
        binding.oneTimePasswordInput.oneTimePasswordInputLayout.root.visibility = if (isForeign != true) View.VISIBLE else View.GONE
        binding.oneTimePasswordInput.onetimePasswordDescription.setText(R.string.receive_onetime_pass_description)

        mailInputBoxView.setMailTypeVisibility(isForeign != true)

        // The read-only user summary at the top is hidden for this credential type.
        userInfoListView.visibility = View.GONE
        binding.userInfoDivider.root.visibility = View.GONE

        // A foreign build starts with this switch off; fix mode may still set it from
        // hasMemberCard.
        binding.mailSwitchLayout.userIdSwitch.setChecked(isForeign != true)
        binding.recommendCheckLayout.root.visibility = if (viewModel.smsNotified) View.VISIBLE else View.GONE
        binding.mailSwitchLayoutDivider.root.visibility = if (viewModel.smsNotified) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_FOR_FIX = "ARG_FOR_FIX"

        /**
         * The one place that writes the three arguments the lazy properties read; the model must
         * be Serializable, because it is read back with getSerializable.
         */
        fun newInstance(
            credentialType: CredentialType,
            viewModel: UserInfoViewModel,
            forFix: Boolean = false
        ) = RegisterInputUserInfoFragment().apply {
            arguments = bundleOf(
                CredentialType::class.java.simpleName to credentialType,
                UserInfoViewModel::class.java.simpleName to viewModel,
                ARG_FOR_FIX to forFix
            )
        }
    }

    /**
     * 入力内容や郵便番号を親アクティビティに通知するインターフェイス
     */
    interface OnInputUserInfoListener {
        /**
         * Called after a normal first entry; fix mode uses onUserInfoFixCompleted instead.
         */
        fun onUserInfoInputCompleted(model: UserInfoViewModel)
        fun onUserInfoFixCompleted(model: UserInfoViewModel)
        /**
         * Receives the raw seven-character text from the postcode watcher.
         */
        fun onPostCodeEntered(postCode: String)
    }

    /**
     * 住所検索の結果を住所欄に反映するメソッド
     */
    fun fillAddress(searchText: String, findAddressApiResponse: FindAddressApiResponse) {
        // A result is applied only if the postcode field still holds the searched text. Example: a
        // result for "1234567" that arrives after the user changed the field to "7654321" is
        // dropped.
        postCodeTextView.text.toString().let { inputPostCode ->
            if (searchText == inputPostCode) {
                // A label that is not found (-1) or matches the first entry (0) falls back to the
                // NOT_SELECTED position.
                val state = prefectureNames.indexOf(findAddressApiResponse.address1).let {
                    if (it <= 0) Prefectures.entries.indexOf(Prefectures.NOT_SELECTED) else it
                }
                addressStateSpinnerView.selectedPosition = state
                // Joins the two address parts and treats each null as empty, e.g. "A" and null
                // give "A".
                val city = (findAddressApiResponse.address2 ?: "") + (findAddressApiResponse.address3 ?: "")
                addressCityTextView.setText(city)
                // Clears the street line, since it belonged to the earlier address.
                addressLineTextView.setText("")
            }
        }
    }
}
