/*
 * Lets the user type or camera-scan an IC card number and hands it to the host activity through
 * ICCardInputListener. newInstance packs an optional UserInfoViewModel and four display flags into
 * the arguments. onCreate reads them and seeds the two @State flags, and onViewCreated shows,
 * hides and wires views from those flags. A scan needs camera permission and available Play
 * services, and its result arrives in onActivityResult, which fills the number field. On submit,
 * the uppercased number goes to one of three listener callbacks, chosen by the flags and by
 * whether a model was passed.
 */
package jp.co.jalrelin.exreserve.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.evernote.android.state.State
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tbruyelle.rxpermissions3.RxPermissions
import java.util.Locale
import jp.co.jalrelin.exreserve.activity.DetailActivity
import jp.co.jalrelin.exreserve.activity.ICCardScanActivity
import jp.co.jalrelin.exreserve.databinding.FragmentIcCardInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.IconButton
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class ICCardInputFragment : DetectPopBackStackFragment() {
    /**
     * Mirrors the register checkbox. onCreate sets it from the enable flag, onRegisterCheckChanged
     * updates it, and the StateSaver saves and restores it.
     */
    @State
    private var isCheckedRegisterIC: Boolean = false

    /**
     * True exactly when onCreate found a UserInfoViewModel in the arguments. It is only read
     * through getCorrect, for state saving.
     */
    @State
    private var isCorrect: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws outside that window.
     */
    private var binding: FragmentIcCardInputBinding? = null
    private lateinit var descriptionText: TextView
    private lateinit var icCardDescription: ImageView
    private lateinit var icCardinputButton: Button
    private lateinit var icCardNameText: AppCompatEditText
    private lateinit var icCardNumberText: AppCompatEditText
    private lateinit var icCardRegistCheck: CheckBox
    private lateinit var icCardScroll: NestedScrollView
    /**
     * Stays null if the host does not implement ICCardInputListener, and then submit does nothing.
     */
    private var listener: ICCardInputListener? = null
    private lateinit var scanIcCardButton: IconButton
    /**
     * When non-null, the number field is prefilled, the description is hidden, and a plain submit
     * calls onRegisteredCardSubmitted.
     */
    private var userInfoViewModel: UserInfoViewModel? = null

    private var actionBarStyle: ActionBarStyle = ActionBarStyle.NORMAL

    companion object {
        /**
         * Arguments are set only when a model is given. With model null, the four flags are
         * dropped as well, so every flag property later reads false.
         */
        fun newInstance(
            model: UserInfoViewModel? = null,
            isRegisterUser: Boolean = false,
            isInputIcCardName: Boolean = false,
            isInputIcCardCheck: Boolean = false,
            isEnableInputIcCardCheck: Boolean = false
        ): ICCardInputFragment {
            val fragment = ICCardInputFragment()
            model?.let {
                fragment.arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to it,
                    ARG_FROM_IS_REGISTER_USER to isRegisterUser,
                    ARG_FROM_IS_INPUT_IC_CARD_NAME to isInputIcCardName,
                    ARG_FROM_IS_INPUT_IC_CARD_CHECK to isInputIcCardCheck,
                    ARG_FROM_IS_ENABLE_INPUT_IC_CARD_CHECK to isEnableInputIcCardCheck
                )
            }
            return fragment
        }

        private const val ARG_FROM_IS_REGISTER_USER = "ARG_FROM_IS_REGISTER_USER"
        private const val ARG_FROM_IS_INPUT_IC_CARD_NAME = "ARG_FROM_IS_INPUT_IC_CARD_NAME"
        private const val ARG_FROM_IS_INPUT_IC_CARD_CHECK = "ARG_FROM_IS_INPUT_IC_CARD_CHECK"
        private const val ARG_FROM_IS_ENABLE_INPUT_IC_CARD_CHECK =
            "ARG_FROM_IS_ENABLE_INPUT_IC_CARD_CHECK"

        /**
         * onActivityResult checks for this code to recognize the scan result.
         */
        private const val SCAN_IC_CARD_REQUEST_CODE = 1

    }

    /**
     * Each flag is read from the arguments once, on first access, and is false when there are no
     * arguments.
     */
    private val isRegisterUserFlag: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_IS_REGISTER_USER) ?: false
    }

    private val isInputIcCardNameFlag: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_IS_INPUT_IC_CARD_NAME) ?: false
    }

    private val isInputIcCardCheckFlag: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_IS_INPUT_IC_CARD_CHECK) ?: false
    }

    private val isEnabledIcCardRegisterFlag: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_IS_ENABLE_INPUT_IC_CARD_CHECK) ?: false
    }

    /**
     * Returns false from hideKeyboard, so the scroll view still handles the touch.
     */
    private fun onScrollTouch(view: View, event: MotionEvent): Boolean {
        return hideKeyboard()
    }

    private fun onScanButtonClick(view: View) {
        // Only the first matching branch logs. With the enable flag set, the name-flag event is
        // skipped; with neither flag set, nothing is logged here, though startIcCardScan logs its
        // own event every time.
        when {
            isEnabledIcCardRegister() -> {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_READ_CAMERA_RIDE_IC.label))
            }
            isInputIcCardName() -> {
                logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_READ_CAMERA_ACCOUNT.label))
            }
        }
        startIcCardScan()
    }

    private fun onDetailButtonClick(view: View) {
        openDetail()
    }

    private fun onSubmitButtonClick(view: View) {
        submit()
    }

    private fun onRegisterCheckChanged(
        checkBox: CheckBox,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Hiding the keyboard and moving focus to the root view takes focus off the text fields
        // when the box is toggled.
        activity?.hideKeyboard()
        checkBox.rootView?.requestFocus()
        isCheckedRegisterIC = isChecked
        // The name layout is shown only while the box is checked.
        getBinding().icCardInputNameLayout.visibility = if (isChecked) View.VISIBLE else View.GONE

    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentIcCardInputBinding {
        return binding!!
    }

    private fun isEnabledIcCardRegister(): Boolean {
        return isEnabledIcCardRegisterFlag
    }

    private fun isInputIcCardCheck(): Boolean {
        return isInputIcCardCheckFlag
    }

    private fun isInputIcCardName(): Boolean {
        return isInputIcCardNameFlag
    }

    private fun isRegisterUser(): Boolean {
        return isRegisterUserFlag
    }

    private fun openDetail() {
        requireContext().let {
            startActivity(
                DetailActivity.createIntent(it, DetailScreenType.ICDetail)
            )
        }
    }

    /**
     * Routing rule: if the name or check flag is set, onCardRegistrationSubmitted gets the number,
     * the name text and the checkbox state. Otherwise a present model picks
     * onRegisteredCardSubmitted, and its absence picks onCardNumberEntered.
     */
    private fun submit() {
        activity?.hideKeyboard()

        // Uppercases in the default locale, for example "ab12" becomes "AB12". An empty field is
        // passed on as an empty string.
        val ic = icCardNumberText.text.toString().uppercase(Locale.getDefault())

        if (isInputIcCardName() || isInputIcCardCheck()) {
            listener?.let {
                it.onCardRegistrationSubmitted(
                    ic, icCardNameText.text.toString(),
                    icCardRegistCheck.isChecked
                )
            }
        } else {
            if (userInfoViewModel != null) {
                listener?.onRegisteredCardSubmitted(ic)
            } else {
                listener?.onCardNumberEntered(ic)
            }
        }
    }

    /**
     * Returns at once if the fragment is detached. Otherwise it asks for the camera permission. If
     * granted and Play services are available, it opens ICCardScanActivity for a result. If
     * refused, it shows a message dialog. If Play services are unavailable, no scan starts.
     */
    private fun startIcCardScan() {
        val context = this.activity ?: return

        logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SCAN_CAMERA_IC_CARD.label))

        RxPermissions(context)
            .request(Manifest.permission.CAMERA)
            .subscribe {
                if (it) {
                    if (isPlayServicesAvailable()) {
                        startActivityForResult(
                            context.let { it1 ->
                                ICCardScanActivity.createIntent(
                                    it1
                                )
                            },
                            SCAN_IC_CARD_REQUEST_CODE
                        )
                    }
                } else {
                    showMessageDialog(getString(R.string.not_arrow_camera_permission))
                }
            }
    }

    private fun isPlayServicesAvailable(): Boolean {
        val checkPlayServices = GoogleApiAvailability.getInstance()
        val resultCode = checkPlayServices.isGooglePlayServicesAvailable(requireContext())
        // Any result other than SUCCESS returns false. If the user can resolve the problem, the
        // Play services error dialog is shown first, with request code 0.
        return if (resultCode != ConnectionResult.SUCCESS) {
            if (checkPlayServices.isUserResolvableError(resultCode)) {
                checkPlayServices.getErrorDialog(this, resultCode, 0)?.show()
            }
            false
        } else {
            true
        }
    }

    // Hides the keyboard without consuming the touch event
    private fun hideKeyboard(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // Ignores results with no data, other request codes, and results that are not OK. A
            // matching result overwrites whatever the user typed.
            if (requestCode == SCAN_IC_CARD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val ic = data.getStringExtra(ICCardScanActivity.getResultKey())
                icCardNumberText.setText(ic)
            }
        }

        // Called in every case, so other results still reach the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The three callbacks are the three outcomes submit can choose.
     */
    interface ICCardInputListener {
        fun onCardNumberEntered(cardNumber: String)
        fun onRegisteredCardSubmitted(cardNumber: String)
        fun onCardRegistrationSubmitted(cardNumber: String, name: String, isRegister: Boolean)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked, not a parent fragment.
        if (context is ICCardInputListener) {
            listener = context
        }
    }

    fun setCheckedRegisterIC(checkedRegisterIC: Boolean) {
        this.isCheckedRegisterIC = checkedRegisterIC
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the key is missing or holds another type. That null then
        // makes isCorrect false.
        userInfoViewModel =
            arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as? UserInfoViewModel
        setCorrect(userInfoViewModel != null)
        // Resets the checkbox state to the enable flag every time onCreate runs.
        setCheckedRegisterIC(isEnabledIcCardRegister())
    }

    fun setCorrect(correct: Boolean) {
        this.isCorrect = correct
    }

    fun setIcCardDescription(icCardDescription: ImageView) {
        this.icCardDescription = icCardDescription
    }

    fun setIcCardScroll(icCardScroll: NestedScrollView) {
        this.icCardScroll = icCardScroll
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentIcCardInputBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestFocus()
        updateActionBar(actionBarStyle, getString(R.string.ic_card_input_title))

        // Touching the scroll area hides the keyboard
        setIcCardScroll(getBinding().icCardScroll.also {
            it.setOnTouchListener { v, event -> onScrollTouch(v, event) }
        })
        setIcCardDescription(
            getBinding().icCardInputDescription.also {
                it.setOnClickListener { v -> onDetailButtonClick(v) }
            })

        icCardinputButton = getBinding().icCardInputButton
            .also {
                it.setOnClickListener { v -> onSubmitButtonClick(v) }
            }

        icCardNumberText = getBinding().icCardInputNumberText

        // The checkbox is visible only with the check flag and enabled only with the enable flag.
        // Its initial value comes from isCheckedRegisterIC. The listener is attached after that
        // value is set, so the initial value does not run onRegisterCheckChanged.
        icCardRegistCheck = getBinding().icCardInputCheck.also {
            it.visibility = if (isInputIcCardCheck()) View.VISIBLE else View.GONE
            it.isChecked = isCheckedRegisterIC
            it.isEnabled = isEnabledIcCardRegister()
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                onRegisterCheckChanged(
                    it,
                    buttonView,
                    isChecked
                )
            }
        }

        // The name field's visibility follows the name flag only. The layout around it is toggled
        // separately by the checkbox.
        icCardNameText = getBinding().icCardInputNameText.also {
            it.visibility = if (isInputIcCardName()) View.VISIBLE else View.GONE
        }

        descriptionText = getBinding().icCardInputDescriptionText

        scanIcCardButton = getBinding().scanIcCardButton
            .also {
                it.setOnClickListener { v -> onScanButtonClick(v) }
            }

        // Editing mode: the existing card number is shown, the description is hidden and the
        // button reads as completion.
        userInfoViewModel?.let {
            icCardNumberText.setText(it.transportationIcCardNumber)
            descriptionText.visibility = View.GONE
            icCardinputButton.setText(R.string.completion)
            if (isRegisterUser()) {
                return
            }
        }
    }

    /**
     * Applies the same action bar style and title as onViewCreated when this fragment is shown
     * again from the back stack.
     */
    override fun detectPopBackStack() {
        updateActionBar(actionBarStyle, getString(R.string.ic_card_input_title))
    }

    /**
     * Read by the StateSaver's save, together with getCorrect.
     */
    fun getCheckedRegisterIC(): Boolean {
        return isCheckedRegisterIC
    }

    fun getCorrect(): Boolean {
        return isCorrect
    }
}
