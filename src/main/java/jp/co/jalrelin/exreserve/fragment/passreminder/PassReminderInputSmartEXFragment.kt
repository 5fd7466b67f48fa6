/*
 * Collects a Smart EX customer's name, ID, email and birth date, builds an Identification from
 * them and hands it to the host activity when the confirm button is pressed. onAttach takes the
 * host as IPassReminderInput if it implements it, onCreateView inflates the binding, and
 * onViewCreated caches the input views, adjusts hints and descriptions by Binary.isForeign(), and
 * wires the button and scroll-touch handlers. submit reads the cached views, so it relies on
 * onViewCreated having run first.
 */
package jp.co.jalrelin.exreserve.fragment.passreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.FragmentPassReminderSmartexBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView

/**
 * スマートEX用パスワードリマインダー利用者情報入力フラグメント。
 */
class PassReminderInputSmartEXFragment : DetectPopBackStackFragment() {

    companion object {
        /**
         * インスタンスを生成する。
         *
         * @return 当フラグメントのインスタンス
         */
        fun newInstance(): PassReminderInputSmartEXFragment {
            return PassReminderInputSmartEXFragment()
        }
    }

    /**
     * Input views cached from the binding in onViewCreated; they are lateinit, so reading them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var nameInputView: TextInputEditText
    private lateinit var idText: TextInputEditText
    private lateinit var birthDayInputView: BirthDayInputView
    private lateinit var mailInputView: TextInputEditText
    /**
     * Host activity when it implements IPassReminderInput; null otherwise or after onDetach, in
     * which case submit only hides the keyboard.
     */
    private var listener: IPassReminderInput? = null
    private lateinit var debugApiNumber: EditText

    private var binding: FragmentPassReminderSmartexBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val mBinding: FragmentPassReminderSmartexBinding
        get() = checkNotNull(binding)

    /**
     * 確定ボタンの処理を行う。
     */
    private fun submit() {

        // キーボードを隠す
        activity?.hideKeyboard()

        // Locale.ENGLISH keeps ASCII digits whatever the device locale, and zero padding gives
        // fixed widths, e.g. year 1985, month 3, day 7 become "1985", "03", "07".
        val year = String.format(Locale.ENGLISH, "%04d", birthDayInputView.year)
        val month = String.format(Locale.ENGLISH, "%02d", birthDayInputView.month)
        val day = String.format(Locale.ENGLISH, "%02d", birthDayInputView.day)
        val id = idText.text.toString()
        val name = nameInputView.text.toString()
        val mail = mailInputView.text.toString()
        // Arguments go in the order name, id, mail, year, month, day, which differs from the order
        // the fields are read above.
        val identification = Identification.ofSmartExCustomer(name, id, mail, year, month, day)

        // The debug API number field's raw text is forwarded alongside the identification, even
        // when it is empty.
        listener?.onReminderSubmit(identification, debugApiNumber.text.toString())
    }

    /**
     * キーボードを隠す。
     */
    private fun hideKeyboard(): Boolean {
        // キーボードを隠す
        activity?.hideKeyboard()
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is hidden.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPassReminderInput) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPassReminderSmartexBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 各入力画面の取得
        nameInputView = mBinding.passReminderInputNameInput
        idText = mBinding.passReminderInputIdText
        birthDayInputView = mBinding.passReminderInputBirthDayInput
        mailInputView = mBinding.passReminderInputMailInput

        // When Binary.isForeign() is true, the service type label, the logo and the description
        // texts below are hidden, and the name hint switches from the kana prompt to the plain
        // user name prompt.
        mBinding.passReminderServiceTypeText.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE
        mBinding.passReminderLogo.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE

        val userNameTextId = if (Binary.isForeign()) {
            R.string.input_user_name
        } else {
            R.string.input_user_name_kana
        }

        mBinding.passReminderInputNameInputLayout.hint = getString(userNameTextId)
        mBinding.passReminderInputUserNameDescription.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE
        mBinding.passReminderNameDescription.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE
        mBinding.passReminderInputMailDescription.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE
        mBinding.passReminderInputMailAppendDescription.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE

        // デバックメニューAPI番号
        debugApiNumber = mBinding.debugApiNumber

        // 画面がタッチされた場合の処理（キーボードを隠す）
        mBinding.passReminderScroll.setOnTouchListener { _: View?, _: MotionEvent? -> hideKeyboard() }

        // ボタン押下処理
        mBinding.passReminderInputButton.setOnClickListener { submit() }

        // ActionBarを設定
        updateActionBar(
                ActionBarStyle.NORMAL,
                getString(R.string.reminder_title)
        )
    }

    /**
     * Re-applies the same action bar style and title as onViewCreated whenever detectPopBackStack
     * is invoked, so coming back to this screen restores its title.
     */
    override fun detectPopBackStack() {
        // ActionBarを再設定
        updateActionBar(
                ActionBarStyle.NORMAL,
                getString(R.string.reminder_title)
        )
    }
}
