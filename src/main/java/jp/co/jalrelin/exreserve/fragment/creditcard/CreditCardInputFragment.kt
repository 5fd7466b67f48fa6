/*
 * Collects a credit card number and expiry date and hands them to the hosting activity, either
 * typed in, picked from a month/year dialog, or filled from a camera scan. onCreate reads an
 * optional UserInfoViewModel from the arguments, and its presence decides whether submission goes
 * to onEditCardInput or onNewCardInput of the listener captured in onAttach. onViewCreated wires
 * the views, and each successful submit clears both inputs afterwards. The scan path logs an
 * analytics event chosen by the transition source, asks for camera permission, starts the scan
 * activity with request code 1 and copies its result back in onActivityResult. Instances should
 * come from the companion factories, because the transition source is read from the arguments as a
 * non-null value.
 */
package jp.co.jalrelin.exreserve.fragment.creditcard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import com.tbruyelle.rxpermissions3.RxPermissions
import io.card.payment.CreditCard
import jp.co.jalrelin.exreserve.activity.CreditCardScanActivity
import jp.co.jalrelin.exreserve.databinding.FragmentCreditCardInputBinding
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainTimeSearchFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.CreditCardInputSpinner
import jp.co.jalrelin.exreserve.view.CreditCardSpinnerDialogFragment
import jp.co.jalrelin.exreserve.view.input.CreditCardNumberInputView
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class CreditCardInputFragment : DetectPopBackStackFragment() {

    /**
     * Screen this input was opened from; onScanClick uses it only to choose which analytics label
     * to log.
     */
    enum class TransitionSourceScreen {
        FROM_EDIT_USER_INFO,
        FROM_REGISTER_USER,
    }

    /**
     * Implemented by the host context; expiry values arrive as two-digit strings or as empty
     * strings when the spinner holds anything else.
     */
    interface CreditCardInputListener {

        fun onNewCardInput(cardNumber: String, expiryYear: String, expiryMonth: String)

        fun onEditCardInput(cardNumber: String, expiryYear: String, expiryMonth: String)
    }

    /**
     * Fields
     */
    private lateinit var cardNumberInputView: CreditCardNumberInputView

    private lateinit var creditCardInputSpinner: CreditCardInputSpinner

    private lateinit var inputButton: Button

    /**
     * Stays null when the attached context does not implement the interface, in which case
     * submitting only clears the inputs.
     */
    private var listener: CreditCardInputListener? = null

    private var userInfoViewModel: UserInfoViewModel? = null
    /**
     * True exactly when onCreate found a UserInfoViewModel in the arguments.
     */
    var editMode: Boolean = false
        private set

    private var _binding: FragmentCreditCardInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var actionBarStyle = ActionBarStyle.NORMAL

    /**
     * Resolved on first scan click; if the argument was never set, the cast of null to the
     * non-null enum type throws.
     */
    private val transitionSourceScreen: TransitionSourceScreen by lazy {
        arguments?.getSerializable(ARG_TRANSITION_SOURCE_SCREEN) as TransitionSourceScreen
    }

    /**
     * Methods
     */

    private fun submitCardInput() {
        // キーボードを隠す
        activity?.hideKeyboard()

        // Keeps only values of exactly two digits, so "05" passes while "5" or any other spinner
        // text becomes "".
        val expiryYear = if (creditCardInputSpinner.year.matches(Regex("[0-9]{2}"))) {
            creditCardInputSpinner.year
        } else {
            ""
        }

        val expiryMonth = if (creditCardInputSpinner.month.matches(Regex("[0-9]{2}"))) {
            creditCardInputSpinner.month
        } else {
            ""
        }

        // Chooses the edit callback by the same condition that set editMode in onCreate.
        if (userInfoViewModel != null) {
            listener?.onEditCardInput(cardNumberInputView.cardNumber, expiryYear, expiryMonth)
        } else {
            listener?.onNewCardInput(cardNumberInputView.cardNumber, expiryYear, expiryMonth)
        }

        // 入力初期化
        resetInputs()
    }

    private fun requestCameraPermission() {
        // Without an attached activity no permission request is made.
        val context = activity ?: return

        val rxPermissions = RxPermissions(context)
        // The granted branch launches the scan with request code 1, which onActivityResult
        // matches, and clears the current inputs before the scan result arrives.
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                // カメラ権限の有無
                if (granted) {
                    // カメラ権限あり
                    // クレジットカードスキャン画面を起動する
                    startActivityForResult(CreditCardScanActivity.createIntent(context), 1)
                    // 入力初期化
                    resetInputs()
                } else {
                    // カメラ権限なし
                    showMessageDialog(getString(R.string.not_arrow_camera_permission))
                }
            }
    }

    /**
     * Clears both the card number view and the expiry spinner; also called after submit and before
     * scanning.
     */
    fun resetInputs() {
        cardNumberInputView.clearCardNumber()
        creditCardInputSpinner.reset()
    }

    /**
     * タッチイベント.
     *
     * @return 常にfalse
     */
    private fun hideKeyboardOnTouch(): Boolean {
        // キーボードを隠す
        activity?.hideKeyboard()
        // Returning false leaves the touch unconsumed, so scrolling and other handling still
        // receive it.
        return false
    }

    /**
     * Listener Method
     */

    private fun onConfirmClick(view: View) {
        submitCardInput()
    }

    private fun onScanClick(view: View) {
        // Analytics
        val touchLabel = when(transitionSourceScreen) {
            // Exhaustive over both enum values, so adding a source screen requires a new label
            // here.
            TransitionSourceScreen.FROM_REGISTER_USER -> {
                AnalyticsConstants.TOUCH_SCAN_CAMERA_CREDIT_CARD_REGISTER
            }
            TransitionSourceScreen.FROM_EDIT_USER_INFO -> {
                AnalyticsConstants.TOUCH_SCAN_CAMERA_CREDIT_CARD_CHANGE
            }
        }

        // Sent as a "select_content" event with the chosen label under "content_type".
        val bundle = bundleOf("content_type" to touchLabel.label)
        logEvent("select_content", bundle)

        requestCameraPermission()
    }

    private fun onScrollTouch(v: View?, event: MotionEvent?): Boolean {
        return hideKeyboardOnTouch()
    }

    private fun onRootTouch(v: View?, event: MotionEvent?): Boolean {
        return hideKeyboardOnTouch()
    }

    /**
     * Override Method
     */

    /**
     * カメラ権限あり、スキャン完了時カードナンバー入力/有効期限入力を設定.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked; a missing intent or missing card returns early, leaving
        // the inputs empty from the reset done before launch.
        if (requestCode == 1) {
            val intent = data ?: return
            val card = intent.getParcelableExtra<CreditCard>(CreditCardScanActivity.getScanResultKey()) ?: return

            cardNumberInputView.cardNumber = card.cardNumber

            if (card.hasDate()) {
                // Pads to two digits, e.g. an expiry month of 3 becomes "03", matching the format
                // submitCardInput accepts.
                creditCardInputSpinner.year = "%02d".format(card.expiryYear)
                creditCardInputSpinner.month = "%02d".format(card.expiryMonth)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Context がリスナーを実装している場合、CreditCardInputListener として保持します
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is taken from the context only, not from a parent fragment.
        if (context is CreditCardInputListener) {
            this.listener = context
        }
    }

    /**
     * 引数からユーザー情報を取得し、編集モードか否かを判定します
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe cast yields null when the argument is absent or of another type, which puts the
        // fragment in new-card mode.
        userInfoViewModel = arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as? UserInfoViewModel
        editMode = userInfoViewModel != null
    }

    /**
     * Fragment のビュー(インターフェイス)を作成します.
     * ここでビュー階層を膨張させます
     * onCreateView() によって返されます.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached to the container here; the fragment manager attaches
        // the returned root.
        _binding = FragmentCreditCardInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 含まれるビューの構造を破棄
     * Fragment は onCreateView() から返されました.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // lives on the back stack.
        _binding = null
    }

    /**
     * ビュー生成後に各ビューとリスナーを設定します
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 入力View
        cardNumberInputView = binding.creditCardInputInputView // Input Card Number

        // 有効期限入力
        creditCardInputSpinner = binding.creditCardInputDateSpinner.apply {
            setOnCreditCardSpinnerViewTouchListener {
                // 有効期限選択ダイアログ
                val dialogFragment = CreditCardSpinnerDialogFragment.newInstance(month, year)
                dialogFragment
                    .setOnCreditCardSelectedListener { monthValue: String, yearValue: String ->
                        this.month = monthValue
                        this.year = yearValue
                    }

                // ダイアログ表示
                dialogFragment.show(
                    parentFragmentManager,
                    TrainTimeSearchFragment::class.java.simpleName
                )
            }
        }

        // 登録ボタン
        inputButton = binding.creditCardInputButton
        // Confirm triggers submitCardInput, which notifies the listener and then resets the
        // inputs.
        inputButton.setOnClickListener {
            onConfirmClick(it)
        }

        // スキャンボタン
        binding.scanCreditCardButton.setOnClickListener {
            onScanClick(it)
        }

        // スクロール
        binding.creditCardInputScroll.setOnTouchListener { v, event ->
            onScrollTouch(v, event)
        }

        // ルートビュー
        view.requestFocus()
        // Touches on the background and the scroll view hide the keyboard without consuming the
        // event.
        view.setOnTouchListener { v, event ->
            onRootTouch(v, event)
        }

        // Actionバーのタイトル更新
        updateActionBar(actionBarStyle, getString(R.string.credit_card_input_title))
    }

    /**
     * BackStackから戻った場合の画面処理
     */
    override fun detectPopBackStack() {
        // Restores the action bar style and title when this screen is shown again after the back
        // stack pops.
        super.detectPopBackStack()

        // Actionバーのタイトル更新
        updateActionBar(actionBarStyle, getString(R.string.credit_card_input_title))
    }

    /**
     * Companion Object
     */
    companion object {

        /**
         * Bundle key for the transition source, read by the lazy transitionSourceScreen property.
         */
        private const val ARG_TRANSITION_SOURCE_SCREEN = "ARG_TRANSITION_SOURCE_SCREEN"

        /**
         * 新しいクレジットカード入力フラグメントインスタンスを作成します
         *
         * @param transitionSourceScreen クレジットカード入力画面の遷移元画面
         */
        fun newInstance(transitionSourceScreen: TransitionSourceScreen): CreditCardInputFragment {
            // No UserInfoViewModel is stored, so the fragment submits through onNewCardInput.
            return CreditCardInputFragment().apply {
                arguments = bundleOf(
                    ARG_TRANSITION_SOURCE_SCREEN to transitionSourceScreen
                )
            }
        }

        /**
         * Stores the view model under its class simple name, the same key onCreate reads, which
         * switches the fragment into edit mode.
         */
        fun newInstanceForEdit(
            userInfoViewModel: UserInfoViewModel,
            transitionSourceScreen: TransitionSourceScreen
        ): CreditCardInputFragment {
            return CreditCardInputFragment().apply {
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to userInfoViewModel,
                    ARG_TRANSITION_SOURCE_SCREEN to transitionSourceScreen
                )
            }
        }
    }
}
