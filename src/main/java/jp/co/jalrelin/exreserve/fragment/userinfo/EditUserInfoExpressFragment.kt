/*
 * Builds an edit-user-info screen from a UserInfoViewModel: it copies the model's values into
 * views from a view binding, then writes the user's choices back into the model. The binding
 * exists only between onCreateView and onDestroyView, and initViews, updateFieldVisibility and
 * collectInputIntoViewModel all dereference it with binding!!, so they must run while the view is
 * alive. initViews fills the shared field references and decides which address, gender, mail and
 * recommend items show. updateFieldVisibility sets up the name, the ride IC card spinner, the IC
 * card numbers, point cooperation and one-time password items, then hides most sections for a
 * member whose status is LEFT. Button taps are passed to a host that implements
 * EditUserInfoExpressListener, captured in onAttach.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentEditUserInfoExpressBinding
import jp.co.jalrelin.exreserve.drawable.setStampDrawable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.DefaultIcSelectedType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.FirstHideSpinnerView
import jp.co.jalrelin.exreserve.view.info.ICInfoView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Displays the fields that make up the edit user information screen in Ex form.
 */
class EditUserInfoExpressFragment : BaseEditUserInfoFragment() {

    /**
     * Nullable so the view tree is not kept after the view is destroyed; any binding!! use outside
     * the onCreateView–onDestroyView window throws a NullPointerException.
     */
    private var binding: FragmentEditUserInfoExpressBinding? = null

    /**
     * Assigned only in updateFieldVisibility; getSelectedIcType reads it when hasStationPass is
     * true, so that path throws UninitializedPropertyAccessException if updateFieldVisibility has
     * not run yet.
     */
    private lateinit var rideIcInfoView: FirstHideSpinnerView

    /**
     * Runs in parallel with the ride IC spinner's entries, so spinner position i means
     * icSelectedTypes[i]; for example, with icCardScreen true and no transportation number the
     * list is [IC_CARD_UNSELECTED, EX_IC_CARD], and position 1 resolves to EX_IC_CARD.
     */
    private val icSelectedTypes: MutableList<DefaultIcSelectedType> = mutableListOf()

    private var exIcCardInfoView: ICInfoView? = null

    private var transportationIcCardInfoView: ICInfoView? = null

    private var icCardChangeChip: Button? = null

    /**
     * Inflates with attachToParent false because the fragment machinery attaches the returned root
     * itself; the binding is kept for the later setup methods.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentEditUserInfoExpressBinding.inflate(
        inflater,
        container,
        false
    ).apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding cannot outlive the view it points to.
        binding = null
    }

    /**
     * Points the view references this class does not declare at this layout's views, then fills
     * them from viewModel; most address and gender inputs show only when the app is not
     * isForeignAndroid and viewModel.enabled is true.
     */
    override fun initViews() = with(binding!!) {

        // User name and lines.
        userInfoListView = contentEditUserInfoUserInfo.editUserInfoUserInfoList

        // Phone number.
        phoneNumberText = contentEditUserInfoPhone.editUserInfoPhoneText

        // Sex.
        genderSpinnerView = editUserInfoGenderLayout.genderInputTypeSpinner

        // Address.
        postCodeTextView = editUserInfoAddressLayout.editUserInfoPostCodeText
        addressStateSpinnerView = editUserInfoAddressLayout.editUserInfoAddressStateSpinner
        addressCityTextView = editUserInfoAddressLayout.editUserInfoAddressCityText
        addressLineTextView = editUserInfoAddressLayout.editUserInfoAddressLineText
        nearestStationSpinnerView =
            editUserInfoAddressLayout.editUserInfoNearestStationSpinner

        // Mail.
        mailInputBoxView = contentEditUserInfoMailIncreasing.mailInputView
        confirmationSwitchTextView =
            editUserInfoMailMailSwitchLayout.confirmationMailSwitchText
        informationSwitchTextView =
            editUserInfoMailMailSwitchLayout.informationMailSwitchText
        tokaiInformationSwitchTextView =
            editUserInfoMailMailSwitchLayout.tokaiInformationMailSwitchText
        sanyoInformationSwitchTextView =
            editUserInfoMailMailSwitchLayout.sanyoInformationMailSwitchText
        kyushuInformationSwitchTextView =
            editUserInfoMailMailSwitchLayout.kyushuInformationMailSwitchText

        // Others.
        recommendInfoSwitchTextView = editUserInfoRecommendLayout.recommendInfoSwitch
        messageTextView = editUserInfoModelCode

        // Button.
        submitButton = contentEditUserInfoButton.editUserInfoRegisterButton.apply {
            // The method reference routes each tap to onRegisterButtonClick, which runs saveInput.
            setOnClickListener(::onRegisterButtonClick)
        }

        // Get the user name and lines.
        userInfoListView.setUserName(viewModel.familyName)
        userInfoListView.setUserID(viewModel.ticketNumber)
        userInfoListView.setContract(viewModel.memberNumber)
        userInfoListView.setBirthDay(viewModel.getBirthDayString(userInfoListView.context))
        phoneNumberText.setText(viewModel.ticketCode)

        // Set up and display the post code input items.
        postCodeTextView.setText(viewModel.addressLine1)
        editUserInfoAddressLayout.editUserInfoPostCodeInputLayout.isVisible =
            !isForeignAndroid() && viewModel.enabled

        // Set up and display the address input items.
        prefectureNames = Prefectures.values().map { prefecture -> getString(prefecture.labelRes) }
        addressStateSpinnerView.setStringList(prefectureNames)
        // indexOf gives -1 when the stored value is not one of the prefecture labels, and maxOf
        // turns that into 0, so an unknown value selects the first prefecture instead of no entry.
        addressStateSpinnerView.selectedPosition = maxOf(0, prefectureNames.indexOf(viewModel.addressLine2))
        addressStateSpinnerView.isVisible = !isForeignAndroid() && viewModel.enabled

        addressCityTextView.setText(viewModel.prefecture)
        addressLineTextView.setText(viewModel.city)

        editUserInfoAddressLayout.editUserInfoAddressCityInputLayout.isVisible =
            !isForeignAndroid() && viewModel.enabled
        editUserInfoAddressLayout.editUserInfoAddressLineInputLayout.isVisible =
            !isForeignAndroid() && viewModel.enabled

        // Set and display the gender to be selected.
        genderSpinnerView.setStringList(viewModel.genders.map { type -> getString(type.labelResId) })
        editUserInfoGenderLayout.root.isVisible =
            !isForeignAndroid() && viewModel.enabled
        // Same clamp as the prefecture spinner: a gender missing from viewModel.genders gives -1
        // and falls back to position 0.
        genderSpinnerView.selectedPosition = maxOf(
            0, viewModel.genders.indexOf(viewModel.gender)
        )

        // Display explanation of address input item.
        editUserInfoAddressLayout.editUserInfoAddressDescription.isVisible =
            !isForeignAndroid() && viewModel.enabled

        // Display the nearest station input item.
        val memberNumberLength: Int = viewModel.maxPassengers ?: -1
        nearestStationSpinnerView.setItems(
            viewModel.stationCodes.map { id -> StationCode.getName(nearestStationSpinnerView.context, id) },
            memberNumberLength
        )
        // This position is not clamped, so a station absent from stationCodes sets
        // selectedPosition to -1.
        nearestStationSpinnerView.selectedPosition =
            viewModel.stationCodes.indexOf(viewModel.station)
        nearestStationSpinnerView.isVisible = viewModel.agreedToTerms
        // && binds tighter than ||, so the block shows when (not foreign Android and enabled) or
        // agreedToTerms; on foreign Android with agreedToTerms true it stays visible, with only
        // the nearest station spinner shown inside.
        editUserInfoAddressLayout.addressBlock.root.isVisible =
            !isForeignAndroid() && viewModel.enabled || viewModel.agreedToTerms

        // Set and display items related to email notification.
        mailInputBoxView.setItemsWithMailType(
            viewModel.mailInputItems,
            !isForeignAndroid() && !CustomerModelUtil.isOverseasTelPrefix(viewModel.phoneExtension)
        )
        mailInputBoxView.hideInputLayouts()
        confirmationSwitchTextView.setChecked(viewModel.hasMemberCard)
        informationSwitchTextView.setChecked(viewModel.sameAddress)
        tokaiInformationSwitchTextView.setChecked(viewModel.hasCardNumber)
        sanyoInformationSwitchTextView.setChecked(viewModel.agreedToPrivacy)
        kyushuInformationSwitchTextView.setChecked(viewModel.hasPassword)

        // Display the email notification switch.
        confirmationSwitchTextView.visibility = View.VISIBLE
        // The information switch shows only when noPassengerId is true, while the tokai and sanyo
        // switches below show only when it is false; none of the three show when
        // Binary.isForeign() is true.
        informationSwitchTextView.isVisible =
            viewModel.noPassengerId && !Binary.isForeign()
        tokaiInformationSwitchTextView.isVisible =
            !Binary.isForeign() && !viewModel.noPassengerId
        // By De Morgan's law this gives the same result as the tokai condition above.
        sanyoInformationSwitchTextView.isVisible =
            !(Binary.isForeign() || viewModel.noPassengerId)
        kyushuInformationSwitchTextView.isVisible = viewModel.validAddress

        editUserInfoMailMailSwitchLayout.emailServiceDescription.text =
            getString(R.string.email_service_description)
                .let {
                    // Reads the visibility set just above, so the kyushu sentence is appended
                    // exactly when validAddress is true; moving this before that assignment would
                    // make it read the old visibility.
                    if (kyushuInformationSwitchTextView.isVisible) {
                        it + getString(R.string.email_service_description_kyushu)
                    } else {
                        it
                    }
                }

        // Other settings.
        recommendInfoSwitchTextView.setChecked(viewModel.usesEmailNotice)
        // The recommend section and the divider above it share the smsNotified flag, so they
        // appear and disappear together.
        editUserInfoRecommendLayout.root.isVisible = viewModel.smsNotified
        betweenMailOptionAndRecommendDivider.root.isVisible = viewModel.smsNotified

        // Each text view is given a stamp drawable.
        postCodeTextView.setStampDrawable()
        addressCityTextView.setStampDrawable()
        addressLineTextView.setStampDrawable()
    }

    /**
     * Runs after the shared fields exist; it sets up the items specific to this layout and, last
     * of all, applies the LEFT-member hiding, so that block overrides every visibility set earlier
     * in this method.
     */
    override fun updateFieldVisibility() = with(binding!!) {

        // Close the keyboard when the screen is touched.
        editUserInfoScrollView.setOnTouchListener(::onRootTouch)

        // Display user name
        editUserInfoNameText.setText(viewModel.givenName)
        editUserInfoNameText.setStampDrawable()
        val appEnabled = viewModel.enabled
        editUserInfoNameLayout.isVisible = appEnabled
        editUserInfoNameLayoutSeparator.root.isVisible = viewModel.enabled

        // Set up and display the ride IC Card type selection spinner.
        rideIcCardTypeSpinnerLayout.isVisible = viewModel.hasStationPass
        // apply returns the spinner, so rideIcInfoView is assigned even when hasStationPass is
        // false; in that case the list is not rebuilt and icSelectedTypes keeps whatever it held
        // before, which starts out empty.
        rideIcInfoView = rideIcCardTypeSpinner.apply {
            if (viewModel.hasStationPass) {
                icSelectedTypes.apply {
                    // Clearing first keeps repeated calls from adding duplicate entries, which
                    // would put the list out of step with the spinner.
                    clear()
                    add(DefaultIcSelectedType.IC_CARD_UNSELECTED)
                    if (viewModel.icCardScreen) {
                        add(DefaultIcSelectedType.EX_IC_CARD)
                    }
                    // A null number becomes length 0, so a missing or empty transportation number
                    // leaves TRANSPORTATION_IC_CARD out.
                    if (viewModel.transportationIcCardNumber?.length ?: 0 > 0) {
                        add(DefaultIcSelectedType.TRANSPORTATION_IC_CARD)
                    }
                }
                setList(getIcSelectedTypeNames(icSelectedTypes))
                // Restores a saved choice only when one exists; a type no longer in the list gives
                // -1, which is clamped to 0, that is IC_CARD_UNSELECTED.
                viewModel.spinnerDefaultIcSelectedFlg?.let { icSelectedType ->
                    selectedPosition = maxOf(0, icSelectedTypes.indexOf(icSelectedType))
                }
            }
            // The when yields an analytics Bundle for the two card types; for IC_CARD_UNSELECTED
            // the lambda returns early, so also is skipped and nothing is logged.
            setOnSpinnerItemClickListener { _, index ->
                when (icSelectedTypes[index]) {
                    DefaultIcSelectedType.EX_IC_CARD -> bundleOf(
                        "content_type" to
                                AnalyticsConstants.TOUCH_RIDE_IC_PICKER_EX_IC.label
                    )
                    DefaultIcSelectedType.TRANSPORTATION_IC_CARD -> bundleOf(
                        "content_type" to
                                AnalyticsConstants.TOUCH_RIDE_IC_PICKER_RIDE_IC.label
                    )
                    else -> {
                        // Do nothing.
                        return@setOnSpinnerItemClickListener
                    }
                }.also {
                    // Qualified with the fragment because inside apply the bare this is the
                    // spinner.
                    this@EditUserInfoExpressFragment.logEvent("select_content", it)
                }
            }
        }

        // Set up and display the Ex IC Card number.
        exIcCardInfoView = exIcCardInfo.apply {
            isVisible = viewModel.icCardScreen
            setTitle(context.getString(R.string.ex_ic_card))
            setNumber(viewModel.getMaskedIcCardNumber())
        }

        // Set up and display the ride IC Card number.
        transportationIcCardInfoView = transportationIcCardInfo.apply {
            setTitle(context.getString(R.string.ic_card_input_title))
            setNumber(
                if (viewModel.hasTransportationIcCard()) {
                    viewModel.getMaskedTransportationIcCardNumber()
                } else {
                    // Without a registered transportation card, the unregistered label is shown in
                    // place of a masked number.
                    getString(R.string.ic_card_unregistered)
                }
            )
        }

        // IC Card change chip.
        icCardChangeChip = icEditChip.apply {
            setOnClickListener(::onIcCardChangeClick)
        }

        // Set the correct one-time password description.
        editUserInfoOneTimePasswordLayout.description.setText(
            R.string.ex_receive_onetime_pass_description
        )

        // Show the point cooperation items when either cooperation is enabled.
        pointCorporationLayout.isVisible =
            viewModel.phoneVerified || viewModel.emailVerifiedFlag

        kyupoCooperation.isVisible = viewModel.phoneVerified
        kyupoCooperation.setValue(viewModel.birthdayDisplay)
        jrWestCooperation.isVisible = viewModel.emailVerifiedFlag
        jrWestCooperation.setValue(viewModel.expirationDisplay)
        // The spacing between the two cooperation rows shows only when both are visible, for
        // example when phoneVerified and emailVerifiedFlag are both true.
        marginBetweenKyupoAndWest.isVisible =
            kyupoCooperation.isVisible && jrWestCooperation.isVisible

        // One-time password
        editUserInfoOneTimePasswordLayout.root.isVisible = viewModel.agreed
        // Items are loaded only when agreed is true, but selectedPosition is set either way, and
        // it is -1 when confirmNoticeType is not in confirmNoticeTypes.
        editUserInfoOneTimePasswordLayout.confirmNoticeSpinner.also { spinner ->
            if (viewModel.agreed) {
                spinner.setItemsWithValue(
                    viewModel.confirmNoticeTypes.map { noticeType: ConfirmNumberNoticeType ->
                        getString(noticeType.labelRes)
                    },
                    viewModel.confirmNoticeType.getLabel(requireContext()),
                    viewModel.confirmed
                )
            }
            spinner.selectedPosition = viewModel.confirmNoticeTypes.indexOf(viewModel.confirmNoticeType)
        }

        if (membershipStatusType == MembershipStatusType.LEFT) {
            // For a member who has left, hide the input items that no longer apply.
            editUserInfoNameLayout.isVisible = false
            editUserInfoNameLayoutSeparator.root.isVisible = false
            editUserInfoGenderLayout.root.isVisible = false
            editUserInfoAddressLayout.root.isVisible = false
            editUserInfoMailMailSwitchLayout.root.isVisible = false
            betweenMailOptionAndRecommendDivider.root.isVisible = false
            editUserInfoRecommendLayout.root.isVisible = false
            rideIcCardTypeSpinnerLayoutSeparator.root.isVisible = false
            rideIcCardTypeSpinnerLayout.isVisible = false
            icCardInfoLayout.isVisible = false
            pointCorporationLayout.isVisible = false
        }
    }

    /**
     * Passes the filled view model to the host; when the host does not implement the listener,
     * listener2 is null and nothing happens.
     */
    override fun submitUserInfo() {
        listener2?.onNextClick(viewModel)
    }

    /**
     * Registration button tap.
     */
    private fun onRegisterButtonClick(@Suppress("UNUSED_PARAMETER") view: View) = saveInput()

    /**
     * IC Card change chip tap.
     */
    private fun onIcCardChangeClick(@Suppress("UNUSED_PARAMETER") view: View) = Unit.apply {
        // Two chained apply blocks run in order on Unit: the first logs the tap, the second stores
        // the selection and notifies the host, and the function returns Unit.
        this@EditUserInfoExpressFragment.logEvent(
            "select_content",
            bundleOf(
                "content_type" to
                        AnalyticsConstants.TOUCH_IC_CARD_CHANGE.label
            )
        )
    }.apply {

        // Saving the type as spinnerDefaultIcSelectedFlg lets a later updateFieldVisibility put
        // the spinner back on it; a null result leaves the stored value unchanged.
        getSelectedIcType()?.let { viewModel.spinnerDefaultIcSelectedFlg = it }

        listener2?.onIcCardChanged(viewModel)
    }

    /**
     * Retrieves the selected IC card type.
     * @return Selected IC card type
     */
    private fun getSelectedIcType(): DefaultIcSelectedType? = if (viewModel.hasStationPass) {
        // Relies on icSelectedTypes matching the spinner's entries; the list index is the
        // spinner's current position.
        icSelectedTypes[rideIcInfoView.selectedPosition]
    } else {
        // Without a station pass the spinner is not consulted, and the stored default, possibly
        // null, is returned as is.
        viewModel.spinnerDefaultIcSelectedFlg
    }

    /**
     * Converts the IC card types into their display names.
     */
    private fun getIcSelectedTypeNames(types: List<DefaultIcSelectedType>): List<String> =
        types.map { type -> context?.getString(type.labelRes) ?: "" }

    override fun collectInputIntoViewModel() {
        // The base class collects the shared fields first; this override then adds the name, IC
        // type and notice type, which only this layout has.
        super.collectInputIntoViewModel()
        with(binding!!) {
            viewModel.givenName = editUserInfoNameText.text.toString()
            // A null selection leaves defaultIcSelectedFlg as it was.
            getSelectedIcType()?.let { viewModel.defaultIcSelectedFlg = it }
            // When agreed is false the spinner is ignored and NONE is stored, whatever position it
            // shows.
            viewModel.confirmNoticeType = if (viewModel.agreed) {
                viewModel.confirmNoticeTypes[editUserInfoOneTimePasswordLayout.confirmNoticeSpinner.selectedPosition]
            } else {
                ConfirmNumberNoticeType.NONE
            }
        }
    }

    /**
     * Closes the keyboard whenever the screen is touched.
     *
     * @param view View from which the touch initiated the event.
     * @param event Contains details of the motion event that occurred.
     * @return Always false
     */
    private fun onRootTouch(@Suppress("UNUSED_PARAMETER") view: View, @Suppress("UNUSED_PARAMETER") event: MotionEvent): Boolean = hideKeyboard()

    /**
     * Hides the keyboard through the activity when one is attached, then always yields false so
     * the touch is not consumed.
     */
    private fun hideKeyboard(): Boolean = apply { activity?.hideKeyboard() }.let { false }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface is kept; otherwise listener2 stays null and
        // both callbacks become no-ops.
        if (context is EditUserInfoExpressListener) {
            listener2 = context
        }
    }

    private var listener2: EditUserInfoExpressListener? = null

    /**
     * Callbacks a host implements to react to the IC card change chip and the register step; each
     * receives the shared view model.
     */
    interface EditUserInfoExpressListener {
        fun onIcCardChanged(viewModel: UserInfoViewModel)
        fun onNextClick(viewModel: UserInfoViewModel)
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        fun newInstance(
            viewModel: UserInfoViewModel,
            isShownNotice: Boolean,
            membershipStatusType: MembershipStatusType?,
        ): EditUserInfoExpressFragment = EditUserInfoExpressFragment().apply {
            // bundleOf accepts only Bundle-compatible values, so viewModel must be Parcelable or
            // Serializable or this throws IllegalArgumentException; membershipStatusType may be
            // stored as null.
            arguments = bundleOf(
                UserInfoViewModel::class.java.simpleName to viewModel,
                "isShownNoticeKey" to isShownNotice,
                "arg_membership_status_type" to membershipStatusType
            )
        }
    }
}
