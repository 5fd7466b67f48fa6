/*
 * Collects a new password and its confirmation, checks them, and passes them to the host activity
 * through OnInputPasswordListener. Two arguments set by newInstance drive it: forFix picks the
 * button label and which callback fires, and credentialType picks which analytics item id is
 * logged. The binding lives from onCreateView to onDestroyView, and onViewCreated caches the input
 * view, button and scroll view from it for submitPassword to read. A failed check shows a message
 * dialog, and a passing one sends an InputtedPassword to the listener.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentPassReminderRegisterBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.InputtedPassword
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.view.input.PasswordInputView

/**
 * パスワード入力画面を表すFragment
 */
class RegisterInputPasswordFragment : DetectPopBackStackFragment() {

    private var binding: FragmentPassReminderRegisterBinding? = null
    /**
     * Reads ARG_FOR_FIX once, on first use, and falls back to false when there are no arguments.
     */
    private val forFix by lazy { arguments?.getBoolean(ARG_FOR_FIX) ?: false }
    /**
     * Assigned in onViewCreated along with nextButton and scrollView. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordInputView: PasswordInputView
    private lateinit var nextButton: Button
    private lateinit var scrollView: ScrollView
    /**
     * Casts to a non-null CredentialType, so the fragment must be built with newInstance. A
     * missing bundle or key makes the cast throw on first access, which only happens in
     * submitPassword when forFix is false.
     */
    private val credentialType by lazy { arguments?.getSerializable(ARG_CREDENTIAL_TYPE) as CredentialType }

    private val safeBinding
        get() = binding!!

    /**
     * Set only when the host context implements OnInputPasswordListener. While it is null, a valid
     * password is accepted but goes nowhere.
     */
    private var listener: OnInputPasswordListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnInputPasswordListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPassReminderRegisterBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestFocus()
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_input_password_title))

        passwordInputView = safeBinding.passReminderRegisterPasswordInput

        nextButton = safeBinding.passReminderRegisterButton.also {
            // With forFix true the button shows the completion string, otherwise next, matching
            // the callback that submitPassword will fire.
            it.setText(if (forFix) R.string.completion else R.string.next)
            it.setOnClickListener { submitPassword() }
        }

        // A touch anywhere in the scroll area hides the keyboard through onPasswordScrollTouched.
        scrollView = safeBinding.passReminderScrollView
                .also { it.setOnTouchListener { _, _ -> onPasswordScrollTouched() } }
    }

    /**
     * 入力されたパスワードの検証を行います
     */
    private fun submitPassword() {

        // Hides the keyboard before any check, whether or not the input passes.
        activity?.hideKeyboard()

        val password = InputtedPassword(
                passwordInputView.getNewPasswordText(),
                passwordInputView.getConfirmText()
        )

        // Checks run in order and the first failure wins. For example, two empty fields give the
        // required message, not the length message, and a long-enough but different pair gives the
        // not-matched message. The else branch returns early, so only a failure reaches the dialog
        // below.
        val errorMessageId = when {
            !password.isBothNonEmpty -> R.string.register_input_user_info_required_message
            !password.isValueLongEnough -> R.string.register_input_passsword_not_enough_length_message
            !password.isConfirmMatching -> R.string.register_input_password_not_matched_message
            else -> {

                // In fix mode no analytics event is logged, and onPasswordEntered is called
                // instead of onPasswordConfirmed.
                if(forFix) {
                    listener?.onPasswordEntered(password)
                } else {
                    // SMART_EX picks orId or smartEx by isForeignAndroid(), while EXPRESS_RESERVE
                    // and J_WEST log the jp id. Any other type logs nothing but still reaches
                    // onPasswordConfirmed.
                    when (credentialType) {
                        CredentialType.SMART_EX -> {
                            AnalyticsConstants.TOUCH_NEXT_INPUT_PASSWORD.run {
                                logEvent(
                                    "select_content",
                                    if (isForeignAndroid()) {
                                        bundleOf("content_type" to label, "item_id" to itemId!!.orId)
                                    } else {
                                        bundleOf("content_type" to label, "item_id" to itemId!!.smartEx)
                                    }
                                )
                            }
                        }
                        CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                            AnalyticsConstants.TOUCH_NEXT_INPUT_PASSWORD.run {
                                logEvent(
                                    "select_content",
                                    bundleOf("content_type" to label, "item_id" to itemId!!.jp)
                                )
                            }
                        }
                        else -> {}
                    }
                    listener?.onPasswordConfirmed(password)
                }

                // Leaves before the dialog. Because this branch never yields a value,
                // errorMessageId is always a message id from one of the three failure branches.
                return
            }
        }

        showMessageDialog(getString(errorMessageId))
    }

    /**
     * パスワードタップ時のハンドラ
     *
     * @return true:キーイベントを消費
     */
    private fun onPasswordScrollTouched(): Boolean {
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls after the
        // keyboard is hidden.
        activity?.hideKeyboard()
        return false
    }

    override fun detectPopBackStack() {
        // Reapplies the same action bar as onViewCreated when the parent class calls this hook.
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_input_password_title))
    }

    companion object {

        private const val ARG_FOR_FIX = "ARG_FOR_FIX"
        private const val ARG_CREDENTIAL_TYPE = "ARG_CREDENTIAL_TYPE"

        /**
         * RegisterInputPasswordFragmentを生成します
         *
         * @param forFix true - 完了, それ以外 - 次へ
         */
        fun newInstance(forFix: Boolean = false, credentialType: CredentialType): RegisterInputPasswordFragment {
            // Both values go into the arguments bundle, so they survive re-creation of the
            // fragment and are read lazily by forFix and credentialType. The enum is stored as
            // Serializable, which matches the getSerializable read.
            return RegisterInputPasswordFragment().apply {
                arguments = bundleOf(
                    ARG_FOR_FIX to forFix,
                    ARG_CREDENTIAL_TYPE to credentialType
                )
            }
        }
    }

    /**
     * RegisterInputPasswordFragmentのリスナー interface
     */
    interface OnInputPasswordListener {

        /**
         * パスワード入力（forFix が true の場合）
         *
         * @param password 入力されたパスワード
         */
        fun onPasswordEntered(password: InputtedPassword)

        /**
         * パスワード入力（forFix が false の場合）
         *
         * @param password 入力されたパスワード
         */
        fun onPasswordConfirmed(password: InputtedPassword)
    }
}
