/*
 * Lets the user enter a new reminder password and its confirmation through a PasswordInputView,
 * then passes both strings to the host activity when the set button is pressed. The host becomes
 * the listener in onAttach only if it implements PassReminderRegisterListener. onViewCreated
 * caches the password view, wires the button and a scroll-touch handler that hides the keyboard,
 * and sets the action bar title, so submit depends on it having run first.
 */
package jp.co.jalrelin.exreserve.fragment.passreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentPassReminderRegisterBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.view.input.PasswordInputView

/**
 * リマインダーパスワードの設定画面。
 */
class PassReminderRegisterFragment : BaseFragment() {

    /**
     * パスワードが設定されたことの通知を受け取るリスナー
     */
    interface PassReminderRegisterListener {
        /**
         * Receives the new password and the confirmation exactly as entered; this fragment does
         * not compare them, so matching and validation are left to the implementer.
         */
        fun onPasswordRegistered(password: String, confirmation: String)
    }

    companion object {
        /**
         * インスタンスを生成する。
         * @return 当フラグメントのインスタンス。
         */
        fun newInstance(): PassReminderRegisterFragment {
            return PassReminderRegisterFragment()
        }
    }

    // パスワード入力ビュー
    private lateinit var passwordInputView: PasswordInputView

    /**
     * Null when the host does not implement PassReminderRegisterListener, in which case submit
     * only hides the keyboard.
     */
    private var listener: PassReminderRegisterListener? = null

    // バインディング
    private var binding: FragmentPassReminderRegisterBinding? = null
    /**
     * Throws IllegalStateException if read outside the window from onCreateView to onDestroyView.
     */
    private val rBinding: FragmentPassReminderRegisterBinding
        get() = checkNotNull(binding)

    /**
     * 設定ボタンの処理
     */
    private fun submit() {

        // キーボードを隠す
        activity?.hideKeyboard()

        // パスワードの設定がされたことを通知する。
        listener?.onPasswordRegistered(
            password = passwordInputView.getNewPasswordText(),
            confirmation = passwordInputView.getConfirmText()
        )
    }

    /**
     * キーボードを隠す
     */
    private fun hideKeyboard(): Boolean {
        // キーボードを隠す
        activity?.hideKeyboard()
        // Returning false leaves the touch unconsumed, so the scroll view keeps scrolling while
        // the keyboard is hidden.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PassReminderRegisterListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPassReminderRegisterBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordInputView = rBinding.passReminderRegisterPasswordInput

        // ボタン押下処理
        rBinding.passReminderRegisterButton.setOnClickListener {
            submit()
        }

        // 画面タッチ時の処理
        rBinding.passReminderScrollView.setOnTouchListener { _: View?, _: MotionEvent? ->
            hideKeyboard()
        }

        // ActionBarを設定
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.passwrod_register_title)
        )
    }
}
