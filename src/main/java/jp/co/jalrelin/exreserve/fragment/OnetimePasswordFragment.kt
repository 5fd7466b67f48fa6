/*
 * Shows the one-time password entry screen and hands the typed code to a host activity that
 * implements OnetimePasswordListener. One of three factories puts the view model, and optionally a
 * caller name or a FromType, into the arguments, and the lazy properties read them back. On
 * submit, the code goes to one of four listener callbacks. Which one depends on whether relief
 * mode is on (a caption was shown, or the caller is the relief fragment) and whether a caller name
 * was given. Callers may later use showCaption and showOnetimePasswordNonDeliveryDialog to change
 * the message or offer other delivery options.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputEditText

import jp.co.jalrelin.exreserve.databinding.FragmentOnetimePasswordBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.fragment.userinfo.BaseEditUserInfoFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoPhoneNumberFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel

class OnetimePasswordFragment : BaseFragment() {
    private var binding: FragmentOnetimePasswordBinding? = null
    private var listener: OnetimePasswordListener? = null
    private lateinit var editText: TextInputEditText
    /**
     * Set only by showCaption and never reset, so once a caption is shown every later submission
     * on this instance takes the non-delivery route.
     */
    private var captionShown: Boolean = false

    /**
     * Needs the view model under ARG_VIEW_MODEL, which every factory sets; the non-null cast fails
     * if the arguments lack it.
     */
    val viewModel: OneTimePasswordViewModel by lazy {
        arguments?.getSerializable(ARG_VIEW_MODEL) as OneTimePasswordViewModel
    }
    /**
     * Null when the fragment was made with newInstance or newInstanceWithFromType.
     */
    private val calledFromName by lazy {
        arguments?.getString(ARG_CALLED_FROM_CLASSNAME)
    }

    private val fromType by lazy {
        // Falls back to OTHER when the key is absent, as it is for newInstance and
        // newInstanceWithCalledFrom.
        arguments?.get(ARG_FROM_TYPE) as FromType? ?: FromType.OTHER
    }

    /**
     * Valid only between onCreateView and onDestroyView, because binding is null outside that
     * window and the !! would throw.
     */
    private val binder: FragmentOnetimePasswordBinding
        get() = binding!!

    /**
     * For example, PASSWORD_RESET with SMS and an unmatched caller leaves every clause false, so
     * the link shows, while PASSWORD_RESET with IVR is hidden by the second clause. The
     * train-delay check compares with the qualified class name, not the simple name.
     */
    private val isPasswordResetLinkHidden: Boolean
        get() {
            return (
                    fromType == FromType.SIGN_UP ||
                            (fromType == FromType.PASSWORD_RESET && viewModel.authMethod != TwoFactorAuthenticationMethod.SMS) ||
                            calledFromName == BaseEditUserInfoFragment::class.java.simpleName ||
                            calledFromName == EditUserInfoPhoneNumberFragment::class.java.simpleName ||
                            calledFromName == SettingNotificationTrainDelayFragment::class.java.name ||
                            // Do not show for other than SMS/IVR
                            (viewModel.authMethod != TwoFactorAuthenticationMethod.SMS && viewModel.authMethod != TwoFactorAuthenticationMethod.IVR)
                    )
        }

    private val isNonDeliveryReliefMode: Boolean
        get() {
            // Once a caption has been shown, the non-delivery callbacks are used.
            return captionShown || calledFromName == OnetimePasswordNonDeliveryReliefFragment::class.java.simpleName
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and every callback
        // below is silently skipped.
        if (context is OnetimePasswordListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnetimePasswordBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editText = binder.onetimePasswordInputText
        binder.onetimePasswordMessage.text = viewModel.message
        binder.onetimePasswordButton.setOnClickListener { onSubmitClick(it) }
        // The touch handler returns false, so the touch is not consumed and the scroll view still
        // scrolls after the keyboard is hidden.
        binder.onetimePasswordScrollView.setOnTouchListener { view, motionEvent ->
            onEditTouch(view, motionEvent)
        }

        val nonDeliveryReliefLink = binder.onetimePasswordNonDeliveryReliefLink
        nonDeliveryReliefLink.visibility = if (isPasswordResetLinkHidden) View.GONE else View.VISIBLE

        // Wraps the label's existing text in one underline span covering its whole length, and
        // makes it clickable only when it is visible.
        if (nonDeliveryReliefLink.visibility == View.VISIBLE) {
            val text = SpannableStringBuilder()
            val underline = UnderlineSpan()
            val initialLength = text.length
            text.append(nonDeliveryReliefLink.text.toString())
            text.setSpan(underline, initialLength, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            nonDeliveryReliefLink.text = text
            nonDeliveryReliefLink.setOnClickListener { onNonDeliveryLinkClick(it) }
        }

        setActionBarTitle(getString(R.string.onetime_password), true)
    }

    private fun onSubmitClick(view: View) {
        submitPassword()
    }

    private fun onEditTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        return hideKeyboard()
    }

    private fun onNonDeliveryLinkClick(view: View) {
        listener?.onNonDeliveryLinkClicked()
    }

    /**
     * The analytics event is logged before the keyboard is hidden and the code is routed.
     */
    private fun submitPassword() {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_ONETIME_PASSWORD_NEXT.label),
        )
        activity?.hideKeyboard()
        // With no caption and caller "X", this calls onPasswordSubmitted(code, "X"); with a null
        // or empty caller name, it calls onPasswordEntered(code).
        if (!isNonDeliveryReliefMode) {
            val from = calledFromName
            if (!from.isNullOrEmpty()) {
                listener?.onPasswordSubmitted(
                    editText.text.toString(),
                    from,
                )
            } else listener?.onPasswordEntered(editText.text.toString())
        } else {
            // In relief mode the pairing is reversed: a caller name goes to
            // onNonDeliveryPasswordEntered, no caller name to onNonDeliveryPasswordSubmitted.
            val from = calledFromName
            if (!from.isNullOrEmpty()) {
                listener?.onNonDeliveryPasswordEntered(
                    editText.text.toString(),
                    from,
                )
            } else listener?.onNonDeliveryPasswordSubmitted(editText.text.toString())
        }
    }

    /**
     * Uses binder, so call it only while the view exists; besides replacing the message, it
     * switches later submissions into relief mode.
     */
    fun showCaption(caption: Caption) {
        val nonDelivery = binder.onetimePasswordNonDeliveryReliefLink
        nonDelivery.visibility = View.GONE

        binder.onetimePasswordMessage.text = caption.message?.getJoinedString()
        captionShown = true
    }

    private fun hideKeyboard(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    /**
     * Both flags give a positive button passing true and a neutral one passing false. Only the IVR
     * flag gives a positive button passing true, and only the email flag one passing false. With
     * neither flag, no branch matches, so positiveButton stays 0 and positive does nothing.
     */
    fun showOnetimePasswordNonDeliveryDialog(
        isAuthenticationTypeIvr: Boolean,
        isAuthenticationTypeEmail: Boolean,
    ) {
        var positiveButton: Int = 0
        var neutralButton: Int? = null
        var positive: (DialogInterface, Int) -> Unit = { _, _ -> }
        var neutral: ((DialogInterface, Int) -> Unit)? = null
        when {
            isAuthenticationTypeIvr && isAuthenticationTypeEmail -> {
                positive =
                    { _, _ ->
                        listener?.onNonDeliveryOptionSelected(true)
                    }
                positiveButton = R.string.send_to_email
                neutral =
                    { _, _ ->
                        listener?.onNonDeliveryOptionSelected(false)
                    }
                neutralButton = R.string.send_to_ivr
            }
            isAuthenticationTypeIvr -> {
                positive =
                    { _, _ ->
                        listener?.onNonDeliveryOptionSelected(true)
                    }
                positiveButton = R.string.send_to_email
            }
            isAuthenticationTypeEmail -> {
                positive =
                    { _, _ ->
                        listener?.onNonDeliveryOptionSelected(false)
                    }
                positiveButton = R.string.send_to_ivr
            }
        }

        showAlertDialog(
            getString(R.string.onetime_password),
            getString(R.string.otp_resend_message_sms_non_delivery),
            positiveButton,
            positive,
            neutralButton,
            false,
            neutral,
        )
    }

    companion object {
        private const val ARG_VIEW_MODEL = "ARG_VIEW_MODEL"
        private const val ARG_CALLED_FROM_CLASSNAME = "ARG_CALLED_FROM_CLASSNAME"
        private const val ARG_FROM_TYPE = "ARG_FROM_TYPE"

        /**
         * Every factory stores the view model; this one adds nothing else, so calledFromName is
         * null and fromType is OTHER.
         */
        fun newInstance(viewModel: OneTimePasswordViewModel): OnetimePasswordFragment {
            return OnetimePasswordFragment().apply {
                arguments =
                    bundleOf(
                        ARG_VIEW_MODEL to viewModel,
                    )
            }
        }

        /**
         * The caller name given here is compared in isPasswordResetLinkHidden and
         * isNonDeliveryReliefMode and passed back in the submit callbacks.
         */
        fun newInstanceWithCalledFrom(
            calledFromName: String,
            viewModel: OneTimePasswordViewModel,
        ): OnetimePasswordFragment {
            return OnetimePasswordFragment().apply {
                arguments =
                    bundleOf(
                        ARG_VIEW_MODEL to viewModel,
                        ARG_CALLED_FROM_CLASSNAME to calledFromName,
                    )
            }
        }

        fun newInstanceWithFromType(
            viewModel: OneTimePasswordViewModel,
            fromType: FromType,
        ): OnetimePasswordFragment {
            return OnetimePasswordFragment().apply {
                arguments =
                    bundleOf(
                        ARG_VIEW_MODEL to viewModel,
                        ARG_FROM_TYPE to fromType,
                    )
            }
        }
    }

    /**
     * Every method has an empty default body, so a host overrides only the callbacks it needs.
     */
    interface OnetimePasswordListener {
        fun onNonDeliveryOptionSelected(isIvr: Boolean) {}

        fun onNonDeliveryPasswordEntered(
            password: String,
            calledFromName: String,
        ) {}

        fun onPasswordEntered(password: String) {}

        fun onNonDeliveryLinkClicked() {}

        fun onNonDeliveryPasswordSubmitted(password: String) {}

        fun onPasswordSubmitted(
            password: String,
            calledFromName: String,
        ) {}
    }

    enum class FromType {
        SIGN_UP,
        PASSWORD_RESET,
        OTHER,
    }
}
