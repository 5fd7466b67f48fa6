/*
 * A fragment for viewing and editing a member's profile. It fills the on-screen fields from a
 * UserInfoViewModel and decides which sections appear from that model's flags and from two
 * foreign-environment checks. initViews wires the layout's views into the base-class fields, fills
 * them, and sets their visibility. updateFieldVisibility fills the name, birthday, credit card and
 * IC sections, hooks up the edit chips, and hides most sections for a canceled membership. Each
 * chip click or submit first copies the current input back into the view model, then passes that
 * model to the host activity through EditUserInfoSmartEXListener.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentEditUserInfoSmartexBinding
import jp.co.jalrelin.exreserve.drawable.setStampDrawable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.info.CreditCardInfoView
import jp.co.jalrelin.exreserve.view.info.ICInfoView
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel
import java.util.Locale

/**
 * Declared open; binding and phoneLayout are protected, so a subclass can reach the inflated
 * layout.
 */
open class EditUserInfoSmartEXFragment : BaseEditUserInfoFragment() {

    companion object {
        /**
         * Packs the view model, notice flag and membership status into the fragment arguments;
         * bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, and a
         * null membershipStatusType is stored as null.
         */
        fun newInstance(
            viewModel: UserInfoViewModel,
            isShownNoticeKey: Boolean,
            membershipStatusType: MembershipStatusType?
        ): EditUserInfoSmartEXFragment =
            EditUserInfoSmartEXFragment().apply {
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to viewModel,
                    "isShownNoticeKey" to isShownNoticeKey,
                    "arg_membership_status_type" to membershipStatusType
                )
            }
    }

    /**
     * Implemented by the host activity. Every callback receives the view model after
     * collectInputIntoViewModel has written the screen's current input into it.
     */
    interface EditUserInfoSmartEXListener {
        fun onIcEdit(viewModel: UserInfoViewModel)
        fun onCreditCardEdit(viewModel: UserInfoViewModel)
        fun onSubmit(viewModel: UserInfoViewModel)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException outside that window.
     */
    private var viewBinding: FragmentEditUserInfoSmartexBinding? = null
    protected val binding: FragmentEditUserInfoSmartexBinding
        get() = viewBinding!!

    /**
     * These four lateinit views are assigned in updateFieldVisibility, so reading one before that
     * call throws UninitializedPropertyAccessException.
     */
    protected lateinit var phoneLayout: View
    private lateinit var creditCardInfoView: CreditCardInfoView
    private lateinit var icCardInfoView: ICInfoView
    private lateinit var birthDayInputView: BirthDayInputView

    private var smartEXListener: EditUserInfoSmartEXListener? = null
    /**
     * The listener is set only when the host context implements the interface; otherwise it stays
     * null and the ?. calls below silently do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditUserInfoSmartEXListener) {
            smartEXListener = context
        }
    }

    /**
     * Reads binding, so it must run after onCreateView; it assigns base-class fields before
     * filling and showing or hiding them.
     */
    override fun initViews() {
        userInfoListView = binding.userInfo.editUserInfoUserInfoList
        phoneNumberText = binding.phone.editUserInfoPhoneText

        // 住所
        genderSpinnerView = binding.genderLayout.genderInputTypeSpinner
        postCodeTextView = binding.address.editUserInfoPostCodeText
        addressStateSpinnerView = binding.address.editUserInfoAddressStateSpinner
        addressCityTextView = binding.address.editUserInfoAddressCityText
        addressLineTextView = binding.address.editUserInfoAddressLineText
        nearestStationSpinnerView = binding.address.editUserInfoNearestStationSpinner
        //メールオプション
        mailInputBoxView = binding.mailIncreasing.mailInputView
        confirmationSwitchTextView = binding.mailSwitchLayout.confirmationMailSwitchText
        informationSwitchTextView = binding.mailSwitchLayout.informationMailSwitchText
        tokaiInformationSwitchTextView =
            binding.mailSwitchLayout.tokaiInformationMailSwitchText
        sanyoInformationSwitchTextView =
            binding.mailSwitchLayout.sanyoInformationMailSwitchText
        kyushuInformationSwitchTextView =
            binding.mailSwitchLayout.kyushuInformationMailSwitchText

        //レコメンド
        recommendInfoSwitchTextView = binding.recommendLayout.recommendInfoSwitch

        messageTextView = binding.editUserInfoModelCode

        //登録ボタン
        val registerButton: Button = binding.editUserInfoButton.editUserInfoRegisterButton
        registerButton.setOnClickListener { saveInput() }
        submitButton = registerButton

        userInfoListView.run {
            setUserName(viewModel.run { familyName })
            setUserID(viewModel.run { ticketNumber })
            setContract(viewModel.run { phoneNumber })
            setBirthDay(viewModel.getBirthDayString(this.context))
        }
        phoneNumberText.run {
            setText(viewModel.ticketCode)
        }
        postCodeTextView.run {
            setText(viewModel.addressLine1)
        }
        binding.address.editUserInfoPostCodeInputLayout.visibility =
            if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
        // Built from Prefectures.entries in declaration order, so spinner position N is the Nth
        // enum entry.
        prefectureNames = Prefectures.entries.map {
            getString(it.labelRes)
        }
        addressStateSpinnerView.run {
            setStringList(prefectureNames)
            // indexOf returns -1 when addressLine2 matches no label, and that falls back to
            // position 0, the first prefecture.
            selectedPosition = prefectureNames.indexOf(viewModel.addressLine2).run {
                if (this < 0) 0 else this
            }
        }
        addressStateSpinnerView.visibility =
            if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
        addressCityTextView.run {
            setText(viewModel.prefecture)
        }
        addressLineTextView.run {
            setText(viewModel.city)
        }
        binding.address.editUserInfoAddressCityInputLayout.visibility =
            if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
        binding.address.editUserInfoAddressLineInputLayout.visibility =
            if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
        viewModel.genders.map {
            getString(it.labelResId)
        }.let {
            genderSpinnerView.setStringList(it)
            binding.genderLayout.root.visibility =
                if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
            val indexOf = viewModel.genders.indexOf(viewModel.gender)
            // As with prefectures, a gender not in viewModel.genders selects position 0.
            genderSpinnerView.selectedPosition = if (indexOf < 0) 0 else indexOf

        }
        binding.address.editUserInfoAddressDescription.visibility =
            if (isForeignAndroid() || !viewModel.enabled) GONE else VISIBLE
        // A null maxPassengers is passed on to setItems as -1.
        val max = viewModel.maxPassengers ?: -1
        val stations = viewModel.stationCodes
        nearestStationSpinnerView.setItems(stations.map {
            StationCode.getName(nearestStationSpinnerView.context, it)
        }, max)

        nearestStationSpinnerView.selectedPosition = stations.indexOf(viewModel.station)
        nearestStationSpinnerView.visibility = if (viewModel.agreedToTerms) VISIBLE else GONE
        // Shown if either the domestic, enabled case holds or agreedToTerms is true. For example,
        // in a foreign environment with agreedToTerms set, the block appears with only the
        // nearest-station spinner visible, since the other address parts are GONE.
        binding.address.addressBlock.root.visibility =
            if ((!isForeignAndroid() && viewModel.enabled) || viewModel.agreedToTerms) VISIBLE else GONE
        // No default mail is offered on a foreign Android environment, or when CustomerModelUtil
        // rejects the phoneExtension.
        mailInputBoxView.setItemsWithMailType(
            items = viewModel.mailInputItems,
            hasDefaultMail = !isForeignAndroid() && !CustomerModelUtil.isPhoneExtensionNotAllowedPerEmail(
                viewModel.phoneExtension
            )
        )
        mailInputBoxView.hideInputLayouts()
        confirmationSwitchTextView.run {
            val switchOn = viewModel.hasMemberCard
            setChecked(switchOn)
        }
        // Switch visibility below uses Binary.isForeign(), a separate check from the
        // isForeignAndroid() used for the address fields.
        val foreignEnv = Binary.isForeign()
        informationSwitchTextView.run {
            setChecked(viewModel.sameAddress)
        }
        tokaiInformationSwitchTextView.run {
            setChecked(viewModel.hasCardNumber)
        }
        sanyoInformationSwitchTextView.run {
            setChecked(viewModel.agreedToPrivacy)
        }
        kyushuInformationSwitchTextView.run {
            setChecked(viewModel.hasPassword)
        }
        confirmationSwitchTextView.visibility = VISIBLE
        // Outside a foreign environment, noPassengerId=true shows only this switch, while false
        // shows the next two switches instead. In a foreign environment all three are hidden, and
        // the confirmation switch is always shown.
        informationSwitchTextView.visibility =
            if (viewModel.noPassengerId && !foreignEnv) VISIBLE else GONE
        tokaiInformationSwitchTextView.visibility =
            if (!foreignEnv && !viewModel.noPassengerId) VISIBLE else GONE
        sanyoInformationSwitchTextView.visibility =
            if (foreignEnv || viewModel.noPassengerId) GONE else VISIBLE
        kyushuInformationSwitchTextView.visibility =
            if (viewModel.validAddress) VISIBLE else GONE
        // 九州の案内メールが表示される場合は説明文を追加する
        binding.mailSwitchLayout.emailServiceDescription.let {
            val defaultDescription = getString(R.string.email_service_description)
            // Depends on the kyushu switch visibility having been set just above, so this step
            // must stay after it.
            if (kyushuInformationSwitchTextView.visibility == VISIBLE) {
                it.setText(
                    defaultDescription + getString(R.string.email_service_description_kyushu)
                )
                return@let
            }
            it.setText(defaultDescription)
        }
        recommendInfoSwitchTextView.run {
            setChecked(viewModel.usesEmailNotice)
        }
        binding.recommendLayout.root.visibility =
            if (viewModel.smsNotified) VISIBLE else GONE
        binding.betweenMailOptionAndRecommendDivider.root.visibility =
            if (viewModel.smsNotified) VISIBLE else GONE
        postCodeTextView.setStampDrawable()
        addressCityTextView.setStampDrawable()
        addressLineTextView.setStampDrawable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        viewBinding = FragmentEditUserInfoSmartexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; binding access then
        // throws until the next onCreateView.
        viewBinding = null
    }

    override fun updateFieldVisibility() {
        // The listener returns hideKeyboardOnTouch's false, so the scroll view still handles the
        // touch normally.
        binding.userInfoScroll.setOnTouchListener { _, _ ->
            hideKeyboardOnTouch()
        }
        binding.run {
            nameText.setText(viewModel.givenName)
            nameKanaText.setText(viewModel.familyName)
            editUserInfoNameLayout.visibility = if (viewModel.enabled) VISIBLE else GONE
            nameLayoutSeparator.root.visibility = if (viewModel.enabled) VISIBLE else GONE
            creditCardInfoView = editUserInfoCreditCardList.apply {
                setCompany(viewModel.expiryMonth)
                setNumber(viewModel.expiryYear)
                setDate(viewModel.expirationDisplayDate)
                setAuthenticated(viewModel.hasExpiryDate)
            }
            icCardInfoView = editUserInfoIcList.apply {
                // Shows the masked IC number only when hasTransportationIcCard() is true,
                // otherwise the unregistered label.
                val passengerId = if (viewModel.hasTransportationIcCard()) {
                    viewModel.getMaskedTransportationIcCardNumber()
                } else {
                    getString(R.string.ic_card_unregistered)
                }
                setNumber(passengerId)
            }
            birthDayInputView = editUserInfoBirthDayLayout.birthDayInput.apply {
                setDate(
                    year = viewModel.birthYear,
                    month = viewModel.birthMonth,
                    day = viewModel.birthDay
                )
            }
            phoneLayout = phone.rootLayoutAlias
            icEditChip.setOnClickListener {
                onIcEditClick()
            }
            creditCardEditChip.setOnClickListener {
                onCreditCardEditClick()
            }
            // Clears user name, contract and birthday, overriding the values initViews set if this
            // runs after it; the user ID is left as is.
            userInfoListView.run {
                setUserName(null)
                setContract(null)
                setBirthDay(null)
            }
            oneTimePasswordLayout.description.setText(R.string.receive_onetime_pass_description)
            pointCorporationLayout.visibility = if (viewModel.phoneVerified || viewModel.emailVerifiedFlag) {
                VISIBLE
            } else {
                GONE
            }
            kyupoCooperation.visibility = if (viewModel.phoneVerified) VISIBLE else GONE
            kyupoCooperation.setValue(viewModel.birthdayDisplay)
            jrWestCooperation.visibility = if (viewModel.emailVerifiedFlag) VISIBLE else GONE
            jrWestCooperation.setValue(viewModel.expirationDisplay)
            // Needs both rows visible, i.e. phoneVerified and emailVerifiedFlag both true, so it
            // must follow the two assignments above.
            marginBetweenKyupoAndWest.visibility = if (kyupoCooperation.visibility == VISIBLE && jrWestCooperation.visibility == VISIBLE) VISIBLE else GONE
            oneTimePasswordLayout.root.visibility = if (viewModel.agreed) VISIBLE else GONE
            oneTimePasswordLayout.confirmNoticeSpinner.apply {
                // The spinner is filled only when agreed is true; when false its block is hidden
                // and collectInputIntoViewModel stores NONE without reading the spinner.
                if (viewModel.agreed) {
                    setItemsWithValue(viewModel.confirmNoticeTypes.map {
                        getString(it.labelRes)
                    }, viewModel.confirmNoticeType.getLabel(requireContext()), viewModel.confirmed)
                    selectedPosition = viewModel.confirmNoticeTypes.indexOf(viewModel.confirmNoticeType)
                }
            }
            // Runs last so it overrides every visibility set above; the one-time password block
            // and phone layout are not touched by this list.
            if (membershipStatusType == MembershipStatusType.CANCELED) {
                editUserInfoNameLayout.visibility = GONE
                nameLayoutSeparator.root.visibility = GONE
                editUserInfoBirthDayLayout.root.visibility = GONE
                genderLayout.root.visibility = GONE
                editUserInfoGenderLayoutParameter.root.visibility = GONE
                address.root.visibility = GONE
                mailSwitchLayout.root.visibility = GONE
                betweenMailOptionAndRecommendDivider.root.visibility = GONE
                recommendLayout.root.visibility = GONE
                betweenRecommendAndCreditDivider.root.visibility = GONE
                editUserInfoCreditCardInfoLayout.visibility = GONE
                editUserInfoIcCardInfoLayout.visibility = GONE
                icCardInfoLayoutSeparator.root.visibility = GONE
                pointCorporationLayout.visibility = GONE
            }
        }
    }

    /**
     * Copies input first so the listener sees the user's unsaved edits.
     */
    private fun onIcEditClick() {
        collectInputIntoViewModel()
        smartEXListener?.onIcEdit(viewModel)
    }

    /**
     * A null localizedMessage, or a non-null one when canEditEmail is true, both lead to
     * onCreditCardEdit. Only a message with canEditEmail false shows the joined message in a
     * dialog and stops. The returns inside the inline let leave the whole function.
     */
    private fun onCreditCardEditClick() {
        collectInputIntoViewModel()
        viewModel.localizedMessage?.let { errorMessage ->
            if (viewModel.canEditEmail) {
                smartEXListener?.onCreditCardEdit(viewModel)
                return
            }
            showMessageDialog(
                errorMessage.getJoinedString(),
            )
            return
        }
        smartEXListener?.onCreditCardEdit(viewModel)
    }

    override fun submitUserInfo() {
        collectInputIntoViewModel()
        smartEXListener?.onSubmit(viewModel)
    }

    /**
     * Calls super first, then overwrites name, birthday and notice type. This needs
     * birthDayInputView, so updateFieldVisibility must already have run.
     */
    override fun collectInputIntoViewModel() {
        super.collectInputIntoViewModel()
        viewModel.run {
            givenName = binding.nameText.text.toString()
            familyName = binding.nameKanaText.text.toString()
            // Locale.ENGLISH keeps ASCII digits on every device locale; for example, year 985
            // becomes "0985" and month 3 becomes "03".
            birthYear = String.format(Locale.ENGLISH, "%04d", birthDayInputView.year)
            birthMonth = String.format(Locale.ENGLISH, "%02d", birthDayInputView.month)
            birthDay = String.format(Locale.ENGLISH, "%02d", birthDayInputView.day)
            confirmNoticeType = if (viewModel.agreed) {
                // The spinner was filled from confirmNoticeTypes in the same order, so its
                // selected position indexes that list directly.
                viewModel.confirmNoticeTypes[binding.oneTimePasswordLayout.confirmNoticeSpinner.selectedPosition]
            } else {
                ConfirmNumberNoticeType.NONE
            }
        }
    }

    /**
     * apply runs the block and still yields false. When the fragment has no activity, the keyboard
     * call is skipped.
     */
    private fun hideKeyboardOnTouch() = false.apply {
        this@EditUserInfoSmartEXFragment.activity?.hideKeyboard()
    }
}
