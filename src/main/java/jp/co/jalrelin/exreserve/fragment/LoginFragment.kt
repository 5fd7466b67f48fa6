/*
 * Drives a login screen: it reads saved accounts and flags from its arguments, fills the user ID
 * field, and turns taps into calls on an OnLoginListener supplied by the hosting context.
 * onViewCreated caches the binding's views into lateinit fields before setLayout, setListener and
 * setData run, so those methods and every click handler depend on that order. A login tap submits
 * directly when the integrative flag is set, otherwise uses the credential type of a saved account
 * whose ID matches the field, otherwise asks for a service in a dialog. Reminder and sign-up taps
 * use the same dialog path unless Binary.isForeign() is true, in which case SMART_EX is used
 * without asking. A ListPopupWindow anchored to the ID field lists saved accounts and fills the
 * field when one is picked.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

import jp.co.jalrelin.exreserve.databinding.FragmentLoginBinding
import jp.co.jalrelin.exreserve.databinding.ViewUserRegistrationDescriptionBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.debounceClick
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.model.LoginUserData
import jp.co.jalrelin.exreserve.model.SaveAccount
import jp.co.jalrelin.exreserve.model.UserAccounts
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType

/**
 * When the host does not implement OnLoginListener, onLoginListener stays null and each safe call
 * on it drops the request silently.
 */
class LoginFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws from the !! on a null _binding.
     */
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once, on first access, from the arguments written by newInstance; the cast expects a
     * UserAccounts stored under userAccountKey.
     */
    private val userAccounts: UserAccounts by lazy {
        arguments?.getSerializable(userAccountKey) as UserAccounts
    }

    /**
     * When non-null, setData puts this ID in the field ahead of any saved account.
     */
    private val defaultUserId: String? by lazy {
        arguments?.getString(defaultUserIdKey)
    }

    /**
     * Also gives the save-ID checkbox its initial state in setData.
     */
    private val isSavedID: Boolean by lazy {
        arguments?.getBoolean(isSavedIdKey) as Boolean
    }

    /**
     * Defaults to false when arguments are absent; when true, loginTransition and fillCredentials
     * skip credential-type selection and call submitLogin.
     */
    private val doIntegrativeLogin: Boolean by lazy {
        arguments?.getBoolean(doIntegrativeLoginKey) ?: false
    }

    private lateinit var scrollView: ScrollView
    private lateinit var baseLayout: ConstraintLayout

    private lateinit var userIDEditText: TextInputEditText
    private lateinit var userIdListButton: ImageButton
    private lateinit var userIDCheckbox: CheckBox
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var underGuideLayout: LinearLayout

    /**
     * Created in setupIdListPopup; kept nullable so safe calls made before that do nothing.
     */
    private var idPopupWindow: ListPopupWindow? = null

    private lateinit var idReminderView: TextView
    private lateinit var passwordReminderView: TextView

    private var onLoginListener: OnLoginListener? = null

    private lateinit var registerUserDescription: TextView

    private lateinit var debugBuildType: TextView

    /**
     * Its text is forwarded as apiNumber with every login, integrative login and sign-up request.
     */
    private lateinit var debugApiNumber: EditText

    private fun setLayout() {
        // The registration description is visible only when Binary.isForeign() returns true.
        registerUserDescription.isVisible = Binary.isForeign()
    }

    /**
     * Needs the lateinit view fields assigned in onViewCreated; it wires click handlers and runs
     * the one-off layout adjustments.
     */
    private fun setListener() {

        userIdListButton.setOnClickListener {
            userIdListButton.debounceClick()
            showIdPopup()
        }
        // Creating the popup here means it exists before any tap on the list button can call
        // showIdPopup.
        setIdListButtonPosition()
        setupIdListPopup()

        scrollView.setOnTouchListener { _, _ ->
            activity?.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls while
            // the keyboard is being hidden.
            false
        }

        binding.loginButton.setOnClickListener { loginTransition() }

        binding.registerAccountButton.setOnClickListener { onSignUpRequested() }

        idReminderView.setOnClickListener { onIdReminderRequested() }

        passwordReminderView.setOnClickListener { onPasswordReminderRequested() }

        // Stretch the base layout to the scroll view's height once it has been laid out
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the resize happen once; left registered, it
                // would run again on every later layout pass, including the one this change
                // causes.
                baseLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = baseLayout.layoutParams
                // For example, a scroll view 1600 px tall makes the base layout 1600 px tall,
                // whatever height its content would have taken.
                params.height = scrollView.height
                baseLayout.layoutParams = params
            }
        }
        baseLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)

    }

    // Vertically centres the ID list button against the user ID field
    private fun setIdListButtonPosition() {
        val idInputLayout = binding.idInputLayout

        // When a valid layout already exists the heights can be read now; otherwise the same
        // margin is computed in a one-shot listener after the next layout.
        if (ViewCompat.isLaidOut(idInputLayout) && !idInputLayout.isLayoutRequested) {
            val height = idInputLayout.height - userIDEditText.height
            // For example, a 200 px input layout around a 120 px edit text gives 80 / 2 = 40 px of
            // top margin.
            val topPadding = height / 2
            val layoutParams = userIdListButton.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topPadding
            userIdListButton.layoutParams = layoutParams
        } else {
            idInputLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Unregistered on its first call so the margin is set only once.
                    v.removeOnLayoutChangeListener(this)
                    val height = v.height - userIDEditText.height
                    val topPadding = height / 2
                    val layoutParams = userIdListButton.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = topPadding
                    userIdListButton.layoutParams = layoutParams
                }
            })
        }
    }

    private fun setupIdListPopup() {
        idPopupWindow = ListPopupWindow(requireContext()).also {
            // Anchoring to the ID field makes the list open against that field.
            it.anchorView = userIDEditText
        }

        updateIdPopupAdapter()

        idPopupWindow?.setOnItemClickListener { _, _, position, _ ->
            userIDEditText.setText(userAccounts.getAccounts()[position].id)
            passwordEditText.setText("")
            userIDCheckbox.isChecked = true
            idPopupWindow?.dismiss()
        }
    }

    private fun updateIdPopupAdapter() {
        val accounts = userAccounts.getAccounts()
        val isEmpty = accounts.isEmpty()
        // With no saved accounts no adapter is set and the list button is hidden, so the popup
        // cannot be opened from the UI.
        if (!isEmpty) {
            idPopupWindow?.setAdapter(
                IdPopupAdapter(
                    context!!,
                    R.layout.list_login_id_item,
                    accounts
                )
            )
        }
        userIdListButton.isVisible = !isEmpty
    }

    private fun showIdPopup() {
        // Clears any earlier list selection before display; the row highlight itself comes from
        // IdPopupAdapter.
        idPopupWindow?.clearListSelection()
        idPopupWindow?.show()
    }

    private fun setData() {
        // Precedence is defaultUserId, then the latest saved account when isSavedID is true, then
        // an empty string; with isSavedID true and no latest account the ID is null.
        val userId = when {
            defaultUserId != null -> {
                defaultUserId
            }
            isSavedID -> {
                userAccounts.getLatestAccount()?.id
            } else -> {
                ""
            }
        }

        userIDEditText.setText(userId)
        userIDCheckbox.isChecked = isSavedID
    }

    private fun loginTransition() {
        activity?.hideKeyboard()

        // The typed ID is compared exactly with each saved ID; the first match supplies the
        // credential type and no match leaves it null.
        val selectedService = userAccounts.getAccounts().find {
            it.id == userIDEditText.text.toString()
        }?.credentialType

        // Order matters: the integrative flag overrides any matched account, and the service
        // dialog appears only when neither applies.
        when {
            doIntegrativeLogin -> {
                submitLogin()
            }
            selectedService != null -> {
                loginWithCredentialType(selectedService)
            }
            else -> {
                showServiceSelectDialog(ButtonType.LOGIN)
            }
        }
    }

    /**
     * Sends the entered ID, password and save-ID state without a credential type and, unlike
     * loginWithCredentialType, logs no analytics event.
     */
    private fun submitLogin() {
        val data = LoginUserData(
            userID = userIDEditText.text.toString(),
            autoLogin = userIDCheckbox.isChecked,
            password = passwordEditText.text.toString()
        )

        onLoginListener?.onIntegrativeLoginRequested(
            loginUserData = data,
            apiNumber = debugApiNumber.text.toString()
        )
    }

    private fun loginWithCredentialType(credentialType: CredentialType) {
        val data = LoginUserData(
            userID = userIDEditText.text.toString(),
            autoLogin = userIDCheckbox.isChecked,
            password = passwordEditText.text.toString()
        )

        // The LOGIN event is logged before the listener is called, with a method name from
        // getLoginMethodName.
        this.logEvent(
            FirebaseAnalytics.Event.LOGIN, bundleOf(
                FirebaseAnalytics.Param.METHOD to getLoginMethodName(credentialType)
            )
        )

        onLoginListener?.onLoginRequested(
            credentialType = credentialType,
            loginUserData = data,
            apiNumber = debugApiNumber.text.toString()
        )
    }

    private fun onSignUpRequested() {
        showSignUpDialog()
    }

    private fun notifyPasswordReminder(credentialType: CredentialType) {
        onLoginListener?.onPasswordReminderRequested(credentialType)
    }

    private fun notifyIdReminder(credentialType: CredentialType) {
        onLoginListener?.onIdReminderRequested(credentialType)
    }

    private fun onIdReminderRequested() {
        showServiceSelectDialog(ButtonType.ID_REMINDER)
    }

    private fun onPasswordReminderRequested() {
        showServiceSelectDialog(ButtonType.PASSWORD_REMINDER)
    }

    private fun showSignUpDialog() {
        // In this branch the sign-up touch is logged and SMART_EX sign-up is requested at once,
        // with no dialog.
        if (Binary.isForeign()) {
            val label: AnalyticsConstants = AnalyticsConstants.TOUCH_LOGIN_SCREEN_SIGN_UP
            this.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to label.label,
                    FirebaseAnalytics.Param.ITEM_ID to label.itemId!!.orId
                )
            )

            val type = CredentialType.SMART_EX

            onLoginListener?.let {
                it.onSignUpSelected(type, debugApiNumber.text.toString())
            }
            return
        }

        // Captured by the row click handlers and read when OK is pressed, so the last tapped row
        // decides the service; it starts matching the preselected express radio.
        var selection = CredentialType.EXPRESS_RESERVE

        val builder = AlertDialog.Builder(requireContext(), R.style.ServiceSelectDialog)
        val layoutInflater = LayoutInflater.from(requireContext())
        // The fragment's root view is passed only for layout params; attachToRoot false leaves the
        // view to be added by the dialog.
        val customBinding = ViewUserRegistrationDescriptionBinding.inflate(
            layoutInflater,
            view as ViewGroup,
            false
        ).apply {
            radioExpress.isChecked = true
        }

        // Each agent row sets selection, checks its own radio and unchecks the other two, so the
        // checked radio follows the tapped row.
        customBinding.radioExpressAgent.setOnClickListener {
            selection = CredentialType.EXPRESS_RESERVE
            customBinding.radioExpress.isChecked = true
            customBinding.radioJwest.isChecked = false
            customBinding.radioSmartEx.isChecked = false
        }

        customBinding.radioJwestAgent.setOnClickListener {
            selection = CredentialType.J_WEST
            customBinding.radioExpress.isChecked = false
            customBinding.radioJwest.isChecked = true
            customBinding.radioSmartEx.isChecked = false
        }

        customBinding.radioSmartExAgent.setOnClickListener {
            selection = CredentialType.SMART_EX
            customBinding.radioExpress.isChecked = false
            customBinding.radioJwest.isChecked = false
            customBinding.radioSmartEx.isChecked = true
        }

        builder.setView(customBinding.root)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                val label: AnalyticsConstants?
                val param: String?
                when (selection) {
                    CredentialType.EXPRESS_RESERVE -> {
                        label = AnalyticsConstants.TOUCH_SIGN_UP_SERVICE_EX
                        param = label.itemId!!.jp
                    }
                    CredentialType.J_WEST -> {
                        label = AnalyticsConstants.TOUCH_SIGN_UP_SERVICE_J_WEST
                        param = label.itemId!!.jp
                    }
                    CredentialType.SMART_EX -> {
                        label = AnalyticsConstants.TOUCH_SIGN_UP_SERVICE_SMART_EX
                        param = label.itemId!!.smartEx
                    }
                    else -> {
                        label = null
                        param = null
                    }
                }

                label?.let {
                    this.logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to label.label,
                            FirebaseAnalytics.Param.ITEM_ID to param
                        )
                    )
                }

                // Sign-up is requested after logging, carrying the chosen type and the debug API
                // field text.
                onLoginListener?.let {
                    it.onSignUpSelected(selection, debugApiNumber.text.toString())
                }
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun showServiceSelectDialog(buttonType: ButtonType) {
        // Here the dialog is skipped and SMART_EX is dispatched directly for whichever button was
        // pressed.
        if (Binary.isForeign()) {
            dispatchButtonAction(buttonType, CredentialType.SMART_EX)
            return
        }

        // Matches the preselected index 0 below, so pressing OK without tapping a row still
        // dispatches EXPRESS_RESERVE.
        var selection = CredentialType.EXPRESS_RESERVE

        val serviceTypeList = listOf(
            CredentialType.EXPRESS_RESERVE,
            CredentialType.J_WEST,
            CredentialType.SMART_EX
        )

        // Labels are built in serviceTypeList order, so the dialog's which index points at the
        // same entry in both lists.
        val items = serviceTypeList.map { getString(it.resourceId) }.toTypedArray()

        val builder = AlertDialog.Builder(requireContext(), R.style.ServiceSelectDialog)
        builder.setView(R.layout.view_service_select_description)
            .setSingleChoiceItems(items, 0) { _, which ->
                selection = serviceTypeList[which]
            }
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dispatchButtonAction(buttonType, selection)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * LOGIN goes through loginWithCredentialType, which also logs analytics, while the two
     * reminders go straight to the listener.
     */
    private fun dispatchButtonAction(buttonType: ButtonType, credentialType: CredentialType) {
        when (buttonType) {
            ButtonType.ID_REMINDER -> notifyIdReminder(credentialType)
            ButtonType.PASSWORD_REMINDER -> notifyPasswordReminder(credentialType)
            ButtonType.LOGIN -> loginWithCredentialType(credentialType)
        }
    }

    /**
     * Analytics method names per service; SMART_EX also depends on isForeignAndroid().
     */
    private fun getLoginMethodName(credentialType: CredentialType): String {
        return when (credentialType) {
            CredentialType.EXPRESS_RESERVE -> "ex_login"
            CredentialType.J_WEST -> "ex_jwest_login"
            CredentialType.SMART_EX -> if (isForeignAndroid()) "or_smart_login" else "smart_login"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a hosting context that implements OnLoginListener is kept.
        if (context is OnLoginListener) {
            onLoginListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until the next onCreateView.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with onAttach so no request reaches a detached host.
        onLoginListener = null
    }

    /**
     * Needs the view to exist, since it writes to the cached fields. type is parsed as a decimal
     * ordinal of CredentialType, e.g. "2" picks the third declared value; non-numeric or
     * out-of-range text throws.
     */
    fun fillCredentials(id: String, pass: String, type: String) {
        userIDCheckbox.isChecked = true
        userIDEditText.setText(id, TextView.BufferType.NORMAL)
        passwordEditText.setText(pass, TextView.BufferType.NORMAL)

        if (doIntegrativeLogin) {
            submitLogin()
        } else {
            val credentialType = CredentialType.values()[Integer.parseInt(type)]
            loginWithCredentialType(credentialType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields are cached before the setup calls because setLayout, setListener and setData all
        // read them.
        scrollView = binding.loginScrollview
        baseLayout = binding.loginBaseArea
        userIDEditText = binding.loginUserIdEditText
        userIdListButton = binding.idListButton
        userIDCheckbox = binding.loginUserIdCheckbox
        passwordEditText = binding.loginPasswordEditText
        underGuideLayout = binding.underGuideLayout
        idReminderView = binding.loginIdReminderButton
        passwordReminderView = binding.loginPasswordReminderButton
        debugBuildType = binding.debugBuildType
        debugApiNumber = binding.debugApiNumber
        registerUserDescription = binding.loginRegisterUserDescription

        setLayout()
        setListener()
        setData()
    }

    /**
     * Needs the view to exist; removing focus follows emptying the field.
     */
    fun clearPassword() {
        passwordEditText.setText("")
        passwordEditText.clearFocus()
    }

    /**
     * Records which action a service choice completes; dispatchButtonAction maps each value to its
     * listener call.
     */
    private enum class ButtonType {
        LOGIN,
        ID_REMINDER,
        PASSWORD_REMINDER
    }

    /**
     * Declared inner so getView can read the current ID field and highlight the matching row.
     */
    inner class IdPopupAdapter(
        context: Context,
        resource: Int,
        private val list: List<SaveAccount>
    ) : ArrayAdapter<SaveAccount>(context, resource, list) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when given one and otherwise inflates list_login_id_item.
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.list_login_id_item, parent, false)
            val loginIdTextView = view.findViewById<TextView>(R.id.login_id_text)!!
            val serviceLogoImageView = view.findViewById<ImageView>(R.id.login_service_image)!!

            // Highlight the account whose ID is currently entered
            if (userIDEditText.text.toString() == list[position].id) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        jp.co.jalrelin.exreserve.exride.R.color.bg_separator
                    )
                )
            } else {
                // Clearing the background matters because a recycled row may still carry the
                // highlight from another position.
                view.background = null
            }

            loginIdTextView.text = list[position].id
            // Service logos are shown only when Binary.isForeign() returns false.
            serviceLogoImageView.isVisible = !Binary.isForeign()

            serviceLogoImageView.setImageResource(list[position].credentialType.serviceLogoId)
            return view
        }
    }

    /**
     * Implemented by the hosting context; apiNumber carries the debug API field's text.
     */
    interface OnLoginListener {
        fun onSignUpSelected(userService: CredentialType, apiNumber: String?)
        fun onIdReminderRequested(userService: CredentialType)
        fun onPasswordReminderRequested(userService: CredentialType)
        fun onLoginRequested(
            credentialType: CredentialType,
            loginUserData: LoginUserData,
            apiNumber: String?
        )

        fun onIntegrativeLoginRequested(loginUserData: LoginUserData, apiNumber: String?)
    }

    companion object {
        /**
         * Each key pairs one newInstance parameter with the lazy property that reads it back.
         */
        private const val isSavedIdKey = "is_save_id"
        private const val userAccountKey = "user_account_bundle"
        private const val defaultUserIdKey = "default_user_id"
        private const val doIntegrativeLoginKey = "do_integrative_login"

        /**
         * Packs the four values into the arguments bundle that the lazy properties read on first
         * use.
         */
        fun newInstance(
            isSavedId: Boolean,
            userBundle: UserAccounts,
            defaultUserId: String?,
            doIntegrativeLogin: Boolean
        ): LoginFragment {
            return LoginFragment().apply {
                arguments = bundleOf(
                    userAccountKey to userBundle,
                    isSavedIdKey to isSavedId,
                    defaultUserIdKey to defaultUserId,
                    doIntegrativeLoginKey to doIntegrativeLogin
                )
            }
        }
    }
}
