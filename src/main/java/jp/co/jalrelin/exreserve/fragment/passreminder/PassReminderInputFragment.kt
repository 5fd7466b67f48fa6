/*
 * Collects an ID, a birth date and card last digits for one service's password reminder and
 * forwards them to the host as an Identification. The CredentialType from newInstance is read in
 * onCreate. It then decides the logo, the title, the ID length limit and which listener callback
 * dispatchIdentification calls. Only EXPRESS_RESERVE and J_WEST are handled; any other type throws
 * when the view is built. The button runs submitIdentification, which formats the date fields and
 * builds the Identification before dispatching it.
 */
package jp.co.jalrelin.exreserve.fragment.passreminder

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import jp.co.jalrelin.exreserve.databinding.FragmentPassReminderInputFragmentBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView
import java.util.Locale

open class PassReminderInputFragment: DetectPopBackStackFragment() {
    companion object {
        fun newInstance(credentialType: CredentialType): PassReminderInputFragment {
            return PassReminderInputFragment().apply {
                arguments = bundleOf(CredentialType::class.java.simpleName to credentialType)
            }
        }
    }

    /**
     * Set in onAttach when the host implements IPassReminderInput and cleared in onDetach, so
     * submissions after detach are dropped.
     */
    private var listener: IPassReminderInput? = null
    private var binding: FragmentPassReminderInputFragmentBinding? = null
    fun getBinding() = binding!!

    /**
     * Readable by subclasses, but only assigned in onCreate from the arguments.
     */
    protected var credentialType: CredentialType? = null
        private set
    private lateinit var idInputView: TextInputEditText
    private lateinit var birthDayInputView: BirthDayInputView
    private lateinit var creditInputView: TextInputEditText
    private lateinit var debugApiNumberView: EditText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPassReminderInput) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the fragment was built without a CredentialType argument.
        credentialType = arguments?.getSerializable(
                CredentialType::class.java.simpleName
        ) as CredentialType
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPassReminderInputFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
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

        idInputView = getBinding().passReminderInputIdText
        birthDayInputView = getBinding().passReminderInputBirthDayInput
        creditInputView = getBinding().passReminderInputCreditLastDigits
        debugApiNumberView = getBinding().debugApiNumber

        getBinding().passReminderScroll.setOnTouchListener { view, event -> hideKeyboard() }
        getBinding().passReminderInputButton.setOnClickListener { submitIdentification() }

        // Logo, title and maximum ID length depend on the service
        when (credentialType) {
            CredentialType.EXPRESS_RESERVE -> {
                getBinding().passReminderLogo.setImageResource(R.drawable.pic_logo_service_01l)
                getBinding().passReminderServiceTypeText.text = context?.getString(R.string.login_title_express)
                // The += appends the length filter to any filters the layout already set, instead
                // of replacing them.
                idInputView.filters += InputFilter.LengthFilter(
                    requireActivity().resources.getInteger(R.integer.password_reminder_express_id_max_length))
            }
            CredentialType.J_WEST -> {
                getBinding().passReminderLogo.setImageResource(R.drawable.pic_logo_service_02l)
                getBinding().passReminderServiceTypeText.text = context?.getString(R.string.login_title_jwest)
                idInputView.filters += InputFilter.LengthFilter(
                    requireActivity().resources.getInteger(R.integer.password_reminder_jwest_id_max_length))
            }
            else -> throw IllegalArgumentException("only Express and J-WEST supported")
        }

        updateActionBar(ActionBarStyle.NORMAL,  getString(R.string.reminder_title))
    }

    /**
     * Sets the same action bar title as onViewCreated, so the title is shown again whenever this
     * callback fires.
     */
    override fun detectPopBackStack() {
        updateActionBar(ActionBarStyle.NORMAL,  getString(R.string.reminder_title))
    }

    /**
     * Returns false so the touch is not consumed and the scroll view keeps handling it.
     */
    private fun hideKeyboard(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    private fun submitIdentification() {
        activity?.hideKeyboard()
        // Zero-pads with Locale.ENGLISH so the digits stay ASCII: year 987, month 3 and day 5
        // become 0987, 03 and 05.
        val year = String.format(Locale.ENGLISH, "%04d", birthDayInputView.year)
        val month = String.format(Locale.ENGLISH, "%02d", birthDayInputView.month)
        val day = String.format(Locale.ENGLISH, "%02d", birthDayInputView.day)
        val jreId = idInputView.text.toString()
        val credit = creditInputView.text.toString()
        // The credentialType is non-null here because onCreate has already cast it from the
        // arguments.
        val whole = Identification.ofCustomer(credentialType!!, jreId, credit, year, month, day)
        dispatchIdentification(whole, debugApiNumberView.text.toString())
    }

    /**
     * Open so subclasses can route the Identification differently. Here EXPRESS_RESERVE goes to
     * onExpressSubmit and J_WEST goes to onJWestSubmit, and a null listener means nothing is sent.
     */
    open fun dispatchIdentification(identification: Identification, apiNumberForDebug: String) {
        when (credentialType) {
            CredentialType.EXPRESS_RESERVE -> listener?.onExpressSubmit(identification, apiNumberForDebug)
            CredentialType.J_WEST -> listener?.onJWestSubmit(identification, apiNumberForDebug)
            else -> throw IllegalArgumentException("only Express and J-WEST supported")
        }
    }
}
