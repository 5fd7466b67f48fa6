/*
 * Shows a login screen where the user ID comes fixed from the fragment arguments and only a
 * password is typed. Tapping the login button hides the keyboard and logs a "login" event named
 * after the credential type. It then hands the credentials, reservation number and debug API
 * number to the attached context through OnLoginListener. Arguments must be set through
 * newInstance before the lazy fields are read. The view references are bound in onViewCreated, so
 * clearPassword and the login path need the view to exist.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputEditText

import jp.co.jalrelin.exreserve.databinding.FragmentLoginViaPushNotificationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.model.LoginUserData
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType

/**
 * Login でのスクロールビューをフロントとした fragment
 */
class LoginViaPushNotificationFragment : BaseFragment() {

    private val userId by lazy { arguments?.getString(USER_ID) }
    /**
     * The non-null cast throws if the arguments or this entry are missing, so a bundle from
     * newInstance is required.
     */
    private val credentialType by lazy { arguments?.getSerializable(CREDENTIAL_TYPE) as CredentialType }
    /**
     * Bundle.getInt returns 0 for an absent key, so this is null only when there are no arguments
     * at all.
     */
    private val reservationNumber by lazy { arguments?.getInt(RESERVATION_NUMBER) }

    private lateinit var scrollView: ScrollView

    private lateinit var baseLayout: ConstraintLayout

    private lateinit var userIDText: TextView
    private lateinit var passwordEditText: TextInputEditText

    private lateinit var debugBuildType: TextView
    private lateinit var debugApiNumber: EditText

    private var _binding: FragmentLoginViaPushNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var listener: OnLoginListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLoginListener) {
            // If the context does not implement OnLoginListener, the listener stays null and a
            // login tap only logs the event.
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginViaPushNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onResume() {
        super.onResume()

        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.login_title)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollView = binding.loginScrollview

        baseLayout = binding.loginBaseArea

        userIDText = binding.loginUserIdText
        passwordEditText = binding.loginPasswordEditText

        userIDText.text = userId

        // This one-shot listener removes itself on its first call, so the height is copied only
        // once. For example, a scroll view 1200 px tall makes the base area 1200 px tall.
        baseLayout.viewTreeObserver.run {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    baseLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val layoutParams = baseLayout.layoutParams
                    layoutParams.height = scrollView.height
                    baseLayout.layoutParams = layoutParams
                }
            })
        }

        binding.loginButton.apply {
            setOnClickListener(::onLoginButtonClick)
        }

        scrollView.apply {
            // The touch handler returns false, so the scroll view still gets the touch and scrolls
            // after the keyboard is hidden.
            setOnTouchListener(::onScrollViewTouch)
        }

        debugBuildType = binding.debugBuildType
        // Whatever text is in this field is sent with every login request, even when it is empty.
        debugApiNumber = binding.debugApiNumber
    }

    /**
     * 画面の入力項目をクリアする
     */
    fun clearPassword() {
        // Needs onViewCreated to have run first; before that the lateinit field throws.
        passwordEditText.setText("")
        passwordEditText.clearFocus()
    }

    private fun attemptLogin() {
        activity?.hideKeyboard()

        val data = LoginUserData(
            userID = userId!!,
            autoLogin = false,
            password = passwordEditText.text.toString()
        )

        logEvent("login", bundleOf("method" to getLoginMethod(checkNotNull(credentialType))))

        // When no listener is attached, nothing is forwarded; reservationNumber!! throws only when
        // there are no arguments at all.
        listener.run {
            this?.onLoginRequested(
                checkNotNull(credentialType),
                data,
                reservationNumber!!,
                debugApiNumber.text.toString()
            )
        }
    }

    /**
     * Maps each credential type to the analytics method name. For example, SMART_EX on a device
     * where isForeignAndroid() is true gives "or_smart_login", otherwise "smart_login".
     */
    private fun getLoginMethod(credential: CredentialType): String =
        when (credential) {
            CredentialType.SMART_EX ->
                if (isForeignAndroid()) {
                    "or_smart_login"
                } else {
                    "smart_login"
                }
            CredentialType.EXPRESS_RESERVE -> "ex_login"
            CredentialType.J_WEST -> "ex_jwest_login"
        }

    /**
     * ログインボタンタップ処理
     */
    private fun onLoginButtonClick(view: View) {
        attemptLogin()
    }

    /**
     * スクロールビュータッチイベント
     *
     * タッチ時にキーボードを隠す
     */
    private fun onScrollViewTouch(view: View, event: MotionEvent): Boolean {
        activity?.hideKeyboard()
        return false
    }

    /**
     * ログイン操作の処理
     */
    interface OnLoginListener {
        fun onLoginRequested(
            credentialType: CredentialType,
            loginData: LoginUserData,
            reservationNumber: Int,
            debugApiNumber: String?
        )
    }

    companion object {

        private const val USER_ID = "user_id"
        private const val CREDENTIAL_TYPE = "credential_type"
        private const val RESERVATION_NUMBER = "reservation_number"

        fun newInstance(
            userId: String,
            credentialType: CredentialType,
            reservationNumber: Int
        ): LoginViaPushNotificationFragment {
            return LoginViaPushNotificationFragment().apply {
                // The enum is stored as a Serializable, which matches the getSerializable read in
                // credentialType.
                arguments = bundleOf(
                    USER_ID to userId,
                    CREDENTIAL_TYPE to credentialType,
                    RESERVATION_NUMBER to reservationNumber
                )
            }
        }
    }
}
