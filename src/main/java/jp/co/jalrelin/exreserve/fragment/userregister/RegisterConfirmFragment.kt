/*
 * Shows a read-only confirmation screen for registration data held in a serialized
 * UserInfoViewModel, then reports the user's choice back to the host activity. The factory packs
 * the credential type and the view model into the fragment arguments. onCreate reads the view
 * model back, and onViewCreated caches the info views from the binding, wires the edit chips and
 * the register button, and calls bindConfirmViews, which picks a binding routine by credential
 * type. Edit chips forward to the matching OnRegisterConfirmListener callback, while the register
 * button logs an analytics event and then passes the view model to onRegisterConfirmed. Touches on
 * the scroll view hide the keyboard without consuming the event.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterConfirmBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.NotificationTrainDelay
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.info.CreditCardInfoView
import jp.co.jalrelin.exreserve.view.info.ICInfoView
import jp.co.jalrelin.exreserve.view.info.PasswordInfoView
import jp.co.jalrelin.exreserve.view.info.TrainDelayNoticeInfoView
import jp.co.jalrelin.exreserve.view.info.UserInfoView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * detectPopBackStack is overridden to reset the action bar to the same style and title that
 * onViewCreated sets, so both paths show the same header.
 */
class RegisterConfirmFragment : DetectPopBackStackFragment() {

    companion object {
        /**
         * Both values are stored under their class simple names, and credentialTypeLazy and
         * onCreate read them back with the same keys, so the two sides must stay in step. bundleOf
         * accepts them only as Serializable values; CredentialType is an enum, and
         * UserInfoViewModel is read back with getSerializable.
         */
        fun newInstance(credentialType: CredentialType, viewModel: UserInfoViewModel): RegisterConfirmFragment {
            return RegisterConfirmFragment().apply {
                arguments = bundleOf(
                    CredentialType::class.java.simpleName to credentialType,
                    UserInfoViewModel::class.java.simpleName to viewModel
                )
            }
        }
    }

    /**
     * The host activity implements this to receive edit requests and the final confirmation;
     * onRegisterConfirmed may receive null when no view model was passed in the arguments.
     */
    interface OnRegisterConfirmListener {
        fun onRegisterConfirmed(userInfoViewModel: UserInfoViewModel?)
        fun onEditUserInfo()
        fun onEditCreditCard()
        fun onEditIcInfo()
        fun onEditTrainDelay()
        fun onEditPassword()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws
     * IllegalStateException if it is used outside that window.
     */
    private var _binding: FragmentRegisterConfirmBinding? = null
    /**
     * Resolved on first access and cached for the life of the fragment. If the arguments or the
     * key are missing, casting null to the non-null CredentialType throws NullPointerException.
     */
    private val credentialTypeLazy = lazy { arguments?.getSerializable(CredentialType::class.java.simpleName) as CredentialType }
    private val credentialType: CredentialType
        get() = credentialTypeLazy.value
    /**
     * These views are assigned in onViewCreated before bindConfirmViews runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfoView: UserInfoView
    private lateinit var creditCardInfoView: CreditCardInfoView
    private lateinit var trainDelayInfoView: TrainDelayNoticeInfoView
    private lateinit var icInfoView: ICInfoView
    private lateinit var passwordInfoView: PasswordInfoView
    /**
     * Stays null when the attaching context does not implement the interface, so every edit and
     * confirm callback silently does nothing.
     */
    private var listener: OnRegisterConfirmListener? = null
    /**
     * Stays null only when the fragment has no arguments; both binding routines then return at
     * once and leave the layout's default content in place.
     */
    private var userInfoViewModel: UserInfoViewModel? = null
    private val binding: FragmentRegisterConfirmBinding
        get() = checkNotNull(_binding)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is found by type check instead of being passed in, so only an activity that
        // implements OnRegisterConfirmListener receives callbacks.
        if (context is OnRegisterConfirmListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A non-null cast: when arguments exist but hold no entry under this key, the cast
            // throws instead of leaving the field null.
            userInfoViewModel = it.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegisterConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy go once the view is destroyed, while
        // the fragment instance may stay on the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach cannot reach an activity that has already
        // gone.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requestFocus()

        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_info_confirm_title))
        // The cached info views must be assigned before bindConfirmViews, which reads them through
        // lateinit fields.
        userInfoView = binding.confirmUserInfoView
        trainDelayInfoView = binding.confirmTrainDelayNoticeInfoView
        creditCardInfoView = binding.confirmCreditCardInfoView
        icInfoView = binding.confirmIcInfoView
        passwordInfoView = binding.confirmPasswordInfoView
        // hideKeyboard returns false, so the touch is not consumed and the scroll view still
        // scrolls normally.
        binding.userInfoScroll.setOnTouchListener { v, event ->
            handleTouchOutside(v, event)
        }
        binding.userInfoEditChip.setOnClickListener { handleUserInfoEditClick(it) }
        binding.trainDelayInfoEditChip.setOnClickListener { handleTrainDelayEditClick(it) }
        binding.passwordEditChip.setOnClickListener { handlePasswordEditClick(it) }
        binding.creditCardEditChip.setOnClickListener { handleCreditCardEditClick(it) }
        binding.icEditChip.setOnClickListener { handleIcEditClick(it) }
        binding.registerButton.setOnClickListener { handleConfirmClick(it) }
        // Bound last, after every view reference and listener is in place.
        bindConfirmViews()
    }

    override fun detectPopBackStack() {
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_info_confirm_title))
    }

    /**
     * SMART_EX uses its own routine, EXPRESS_RESERVE and J_WEST share one, and any other
     * credential type binds nothing, leaving the layout defaults on screen.
     */
    private fun bindConfirmViews() {
        when (credentialType) {
            CredentialType.SMART_EX -> bindSmartExViews()
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> bindExpressViews()
            else -> {}
        }
    }

    /**
     * Fills the user-info and train-delay views for EXPRESS_RESERVE and J_WEST and hides the
     * credit-card and IC sections. A row that has nothing to show is given an empty string instead
     * of being hidden.
     */
    private fun bindExpressViews() {
        val viewModel = userInfoViewModel ?: return
        val userInfoView = this.userInfoView
        // When true, each mail row gets an empty type label, so only the addresses appear.
        val isEmailRedundant = CustomerModelUtil.isMailTypeHidden(viewModel.phoneExtension)
        // Name, gender and address rows carry values only when enabled is true; name kana and
        // birthday are always blank on this path.
        if (viewModel.enabled) {
            userInfoView.setName(viewModel.givenName, false)
        } else {
            userInfoView.setName("")
        }
        userInfoView.setNameKana("")
        userInfoView.setBirthDay("")
        if (viewModel.enabled) {
            userInfoView.setGender(getString(viewModel.gender.labelResId), false)
            userInfoView.setPostCode(viewModel.addressLine1, false)
            userInfoView.setAddressState(viewModel.addressLine2, false)
            userInfoView.setAddressCity(viewModel.prefecture, false)
            userInfoView.setAddressLine(viewModel.city, false)
        } else {
            userInfoView.setGender("")
            userInfoView.setPostCode("")
            userInfoView.setAddressState("")
            userInfoView.setAddressCity("")
            userInfoView.setAddressLine("")
        }

        // StationCode.getName turns the stored station into a display name; the row stays blank
        // unless agreedToTerms is true.
        if (viewModel.agreedToTerms) {
            userInfoView.setNearestStation(StationCode.getName(userInfoView.context, viewModel.station), false)
        } else {
            userInfoView.setNearestStation("")
        }

        userInfoView.setPhoneNumber(viewModel.ticketCode, false)
        // Exactly indices 0 to 2 are read, so mailInputItems must hold at least three entries or
        // an IndexOutOfBoundsException is thrown.
        userInfoView.setMail1(
            viewModel.mailInputItems[0].address,
            if (isEmailRedundant) "" else getString(viewModel.mailInputItems[0].mailType.labelResId)
        )
        userInfoView.setMail2(
            viewModel.mailInputItems[1].address,
            if (isEmailRedundant) "" else getString(viewModel.mailInputItems[1].mailType.labelResId)
        )
        userInfoView.setMail3(
            viewModel.mailInputItems[2].address,
            if (isEmailRedundant) "" else getString(viewModel.mailInputItems[2].mailType.labelResId)
        )
        userInfoView.setOnetimePassword(viewModel.confirmNoticeType.getLabel(requireContext()))
        userInfoView.setReceiveConfirmMail(
            if (viewModel.hasMemberCard) {
                getString(R.string.confirm_mail_enable)
            } else {
                getString(R.string.confirm_mail_disable)
            }
        )
        // Exactly one of two layouts is filled: with noPassengerId the single ReceiveInfoMail row
        // shows sameAddress and the Tokai and Sanyo rows are blanked; otherwise Tokai shows
        // hasCardNumber, Sanyo shows agreedToPrivacy, and the single row is blanked.
        if (viewModel.noPassengerId) {
            userInfoView.setReceiveInfoMailTokai("")
            userInfoView.setReceiveInfoMailSanyo("")
            userInfoView.setReceiveInfoMail(
                if (viewModel.sameAddress) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
        } else {
            userInfoView.setReceiveInfoMailTokai(
                if (viewModel.hasCardNumber) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
            userInfoView.setReceiveInfoMailSanyo(
                if (viewModel.agreedToPrivacy) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
            userInfoView.setReceiveInfoMail("")
        }

        // The Kyushu row is independent of the branch above and shows hasPassword only when
        // validAddress is true.
        if (viewModel.validAddress) {
            userInfoView.setReceiveInfoMailKyushu(
                if (viewModel.hasPassword) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
        } else {
            userInfoView.setReceiveInfoMailKyushu("")
        }
        // Blank unless smsNotified; otherwise usesEmailNotice picks do_display or do_not_display.
        userInfoView.setRecommend(
            if (viewModel.smsNotified) {
                getString(
                    if (viewModel.usesEmailNotice) {
                        R.string.do_display
                    } else {
                        R.string.do_not_display
                    }
                )
            } else ""
        )

        this.trainDelayInfoView.setPushNotification(
            if (viewModel.hasIcCard) getString(R.string.confirm_mail_enable) else getString(
                R.string.confirm_mail_disable
            )
        )

        this.trainDelayInfoView.setSmsNotification(
            if (viewModel.icCardRegistered) getString(R.string.confirm_mail_enable) else getString(
                R.string.confirm_mail_disable
            )
        )

        // Delay time and timing are blanked only when both flags are false. For example, hasIcCard
        // false with icCardRegistered true still fills both rows, from memberNumber and nickname.
        if (!viewModel.hasIcCard && !viewModel.icCardRegistered) {
            this.trainDelayInfoView.setDelayTime("")
            this.trainDelayInfoView.setTiming("")
        } else {
            this.trainDelayInfoView.setDelayTime(
                NotificationTrainDelay.getTrainDelayMinTimeString(
                    this.trainDelayInfoView.context,
                    viewModel.memberNumber
                )
            )
            this.trainDelayInfoView.setTiming(
                NotificationTrainDelay.getTrainDelayNoticeTimingString(
                    this.trainDelayInfoView.context,
                    viewModel.nickname
                )
            )
        }

        this.passwordInfoView.setPassword(viewModel.lastName)
        // The credit-card and IC sections, along with their separators, are hidden on this path,
        // so their info views are never filled here.
        this.binding.confirmCreditCardInfoLayout.visibility = View.GONE
        this.binding.creditCardInfoSeparator.root.visibility = View.GONE
        this.binding.confirmIcInfoLayout.visibility = View.GONE
        this.binding.icInfoLayoutSeparator.root.visibility = View.GONE
    }

    /**
     * Fills every section for SMART_EX. isForeignAndroid decides which rows carry values, and the
     * routine also returns early when the fragment has no context.
     */
    private fun bindSmartExViews() {
        val viewModel = userInfoViewModel ?: return
        val context = context ?: return

        val userInfoView = this.userInfoView
        // The name is blank only on the domestic path when enabled is false; on the foreign path
        // it is always shown.
        if (!isForeignAndroid() && !viewModel.enabled) {
            userInfoView.setName("")
        } else {
            userInfoView.setName(viewModel.givenName, false)
        }
        // Unlike the express path, birthday is always filled here.
        userInfoView.setBirthDay(viewModel.getBirthDayString(context))

        // Name kana, gender and address rows are filled only when the domestic path and enabled
        // are both true; every other combination blanks them.
        if (!isForeignAndroid() && viewModel.enabled) {
            userInfoView.setNameKana(viewModel.familyName)
            userInfoView.setGender(getString(viewModel.gender.labelResId), false)
            userInfoView.setPostCode(viewModel.addressLine1, false)
            userInfoView.setAddressState(viewModel.addressLine2, false)
            userInfoView.setAddressCity(viewModel.prefecture, false)
            userInfoView.setAddressLine(viewModel.city, false)
        } else {
            userInfoView.setNameKana("")
            userInfoView.setGender("")
            userInfoView.setPostCode("")
            userInfoView.setAddressState("")
            userInfoView.setAddressCity("")
            userInfoView.setAddressLine("")
        }

        if (viewModel.agreedToTerms) {
            userInfoView.setNearestStation(StationCode.getName(context, viewModel.station), false)
        } else {
            userInfoView.setNearestStation("")
        }

        userInfoView.setRecommend(
            if (viewModel.smsNotified) {
                getString(
                    if (viewModel.usesEmailNotice) {
                        R.string.do_display
                    } else {
                        R.string.do_not_display
                    }
                )
            } else ""
        )

        // On the foreign path the phone, one-time password and all regional info-mail rows are
        // blank, and mail addresses appear without type labels; the confirm-mail row still follows
        // hasMemberCard.
        if (isForeignAndroid()) {
            userInfoView.setPhoneNumber("")
            userInfoView.setMail1(viewModel.mailInputItems[0].address)
            userInfoView.setMail2(viewModel.mailInputItems[1].address)
            userInfoView.setMail3(viewModel.mailInputItems[2].address)
            userInfoView.setOnetimePassword("")
            userInfoView.setReceiveConfirmMail(
                if (viewModel.hasMemberCard) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
            userInfoView.setReceiveInfoMailTokai("")
            userInfoView.setReceiveInfoMailSanyo("")
            userInfoView.setReceiveInfoMailKyushu("")
            userInfoView.setReceiveInfoMail("")
        } else {
            // The domestic path repeats the express logic, except that mail type labels are always
            // shown because isMailTypeHidden is not consulted here.
            userInfoView.setPhoneNumber(viewModel.ticketCode)
            userInfoView.setMail1(
                viewModel.mailInputItems[0].address,
                getString(viewModel.mailInputItems[0].mailType.labelResId)
            )
            userInfoView.setMail2(
                viewModel.mailInputItems[1].address,
                getString(viewModel.mailInputItems[1].mailType.labelResId)
            )
            userInfoView.setMail3(
                viewModel.mailInputItems[2].address,
                getString(viewModel.mailInputItems[2].mailType.labelResId)
            )
            userInfoView.setOnetimePassword(viewModel.confirmNoticeType.getLabel(requireContext()))
            userInfoView.setReceiveConfirmMail(
                if (viewModel.hasMemberCard) {
                    getString(R.string.confirm_mail_enable)
                } else {
                    getString(R.string.confirm_mail_disable)
                }
            )
            if (viewModel.noPassengerId) {
                userInfoView.setReceiveInfoMailTokai("")
                userInfoView.setReceiveInfoMailSanyo("")
                userInfoView.setReceiveInfoMail(
                    if (viewModel.sameAddress) {
                        getString(R.string.confirm_mail_enable)
                    } else {
                        getString(R.string.confirm_mail_disable)
                    }
                )
            } else {
                userInfoView.setReceiveInfoMailTokai(
                    if (viewModel.hasCardNumber) {
                        getString(R.string.confirm_mail_enable)
                    } else {
                        getString(R.string.confirm_mail_disable)
                    }
                )
                userInfoView.setReceiveInfoMailSanyo(
                    if (viewModel.agreedToPrivacy) {
                        getString(R.string.confirm_mail_enable)
                    } else {
                        getString(R.string.confirm_mail_disable)
                    }
                )
                userInfoView.setReceiveInfoMail("")
            }
            if (viewModel.validAddress) {
                userInfoView.setReceiveInfoMailKyushu(
                    if (viewModel.hasPassword) {
                        getString(R.string.confirm_mail_enable)
                    } else {
                        getString(R.string.confirm_mail_disable)
                    }
                )
            } else {
                userInfoView.setReceiveInfoMailKyushu("")
            }
        }

        this.trainDelayInfoView.setPushNotification(
            if (viewModel.hasIcCard) getString(R.string.confirm_mail_enable) else getString(
                R.string.confirm_mail_disable
            )
        )

        // The SMS row is blank on the foreign path whatever icCardRegistered holds.
        if (isForeignAndroid()) {
            this.trainDelayInfoView.setSmsNotification("")
        } else {
            this.trainDelayInfoView.setSmsNotification(
                if (viewModel.icCardRegistered) getString(R.string.confirm_mail_enable) else getString(
                    R.string.confirm_mail_disable
                )
            )
        }

        // On the foreign path icCardRegistered is ignored. For example, with hasIcCard false and
        // icCardRegistered true, the foreign path blanks both rows and the domestic path fills
        // them.
        if (!viewModel.hasIcCard && (isForeignAndroid() || !viewModel.icCardRegistered)) {
            this.trainDelayInfoView.setDelayTime("")
            this.trainDelayInfoView.setTiming("")
        } else {
            this.trainDelayInfoView.setDelayTime(
                NotificationTrainDelay.getTrainDelayMinTimeString(
                    context,
                    viewModel.memberNumber
                )
            )
            this.trainDelayInfoView.setTiming(
                NotificationTrainDelay.getTrainDelayNoticeTimingString(
                    context,
                    viewModel.nickname
                )
            )
        }

        this.passwordInfoView.setPassword(viewModel.lastName)
        // Credit-card rows are filled straight from view model properties, and setAuthenticated
        // receives the hasExpiryDate flag.
        this.creditCardInfoView.setCompany(viewModel.expiryMonth)
        this.creditCardInfoView.setNumber(viewModel.expiryYear)
        this.creditCardInfoView.setDate(viewModel.expirationDisplayDate)
        this.creditCardInfoView.setAuthenticated(viewModel.hasExpiryDate)
        // The masked number is shown only when a transportation IC card is present; otherwise the
        // ic_card_unregistered string is shown.
        val displayIcNumber = if (viewModel.hasTransportationIcCard()) {
            viewModel.getMaskedTransportationIcCardNumber()
        } else {
            getString(R.string.ic_card_unregistered)
        }
        this.icInfoView.setNumber(displayIcNumber)
    }

    /**
     * The clicked view is unused. Confirming always logs first and then notifies the listener,
     * both inside trackFixButtonClick.
     */
    private fun handleConfirmClick(v: View) {
        trackFixButtonClick()
    }

    private fun handleTrainDelayEditClick(v: View) {
        notifyEditTrainDelay()
    }

    private fun handlePasswordEditClick(v: View) {
        notifyEditPassword()
    }

    private fun handleIcEditClick(v: View) {
        notifyEditIcInfo()
    }

    private fun handleUserInfoEditClick(v: View) {
        notifyEditUserInfo()
    }

    private fun handleCreditCardEditClick(v: View) {
        notifyEditCreditCard()
    }

    /**
     * Each notify helper is a safe call, so it does nothing when no listener is attached.
     */
    private fun notifyEditIcInfo() {
        listener?.onEditIcInfo()
    }

    private fun notifyEditPassword() {
        listener?.onEditPassword()
    }

    private fun notifyEditTrainDelay() {
        listener?.onEditTrainDelay()
    }

    private fun notifyEditUserInfo() {
        listener?.onEditUserInfo()
    }

    private fun notifyEditCreditCard() {
        listener?.onEditCreditCard()
    }

    /**
     * The item id depends on the route: SMART_EX uses orId on the foreign path and smartEx
     * otherwise, while EXPRESS_RESERVE and J_WEST use jp. Other credential types log nothing but
     * still notify the listener. If itemId is null, checkNotNull throws IllegalStateException
     * before the listener is reached.
     */
    private fun trackFixButtonClick() {
        when (credentialType) {
            CredentialType.SMART_EX -> {
                if (isForeignAndroid()) {
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.label,
                            FirebaseAnalytics.Param.ITEM_ID to checkNotNull(AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.itemId).orId
                        )
                    )
                } else {
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.label,
                            FirebaseAnalytics.Param.ITEM_ID to checkNotNull(AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.itemId).smartEx
                        )
                    )
                }
            }
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.label,
                        FirebaseAnalytics.Param.ITEM_ID to checkNotNull(AnalyticsConstants.TOUCH_REGISTER_FIX_BUTTON.itemId).jp
                    )
                )
            }
            else -> {}
        }
        // Runs for every credential type once logging has succeeded, and passes along the view
        // model as read in onCreate.
        listener?.onRegisterConfirmed(userInfoViewModel)
    }

    /**
     * Both the view and the event are ignored; the return value decides whether the scroll view
     * consumes the touch.
     */
    private fun handleTouchOutside(v: View?, event: MotionEvent): Boolean {
        return hideKeyboard()
    }

    // Hides the keyboard and lets the touch event pass through.
    private fun hideKeyboard(): Boolean {
        // Returns false without hiding anything when the fragment is not attached to an activity.
        val activity = activity ?: return false
        activity.hideKeyboard()
        return false
    }
}
