/*
 * Lets the user edit mail addresses for an unreachable-mail case and returns the result to the
 * host activity. newInstance places a serialized UnReachMailChangeViewModel in the arguments, and
 * it supplies the initial input items and the registered mail; onViewCreated then fills
 * MailInputBoxView from it and wires the buttons. Submitting hides the keyboard and rejects the
 * form while any input item is empty. Otherwise it converts the box's items through the view model
 * and passes them to the listener's onMailAddressesSubmitted. The back text only forwards
 * onCancel.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unreach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnreachMailChangeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.mail.MailInputBoxView
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailChangeViewModel

class UnReachMailChangeFragment : BaseFragment() {
    interface UnReachMailChangeListener {
        fun onMailAddressesSubmitted(mailAddresses: List<MailAddressInfo>)
        fun onCancel()
    }

    private var _binding: FragmentUnreachMailChangeBinding? = null
    private val binding get() = _binding!!

    private var listener: UnReachMailChangeListener? = null

    private lateinit var mailInputBox: MailInputBoxView
    private lateinit var modelCodeView: TextView

    private lateinit var viewModel: UnReachMailChangeViewModel

    companion object {
        fun newInstance(viewModel: UnReachMailChangeViewModel): UnReachMailChangeFragment {
            return UnReachMailChangeFragment().apply {
                // The key is this fragment's simple class name, which onCreate reads back with the
                // same expression.
                arguments = bundleOf(UnReachMailChangeFragment::class.java.simpleName to viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UnReachMailChangeListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not passed on to the base class.
        super.onCreate(null)

        // Throws if the fragment was built without newInstance, since a missing argument yields
        // null and the cast to a non-null type fails.
        viewModel = (arguments?.getSerializable(UnReachMailChangeFragment::class.java.simpleName) as UnReachMailChangeViewModel)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnreachMailChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mailInputBox = binding.unreachMailChangeMailBox
        modelCodeView = binding.unreachMailChangeModelCode

        // A null list from the view model is treated as empty.
        val inputItems = viewModel.inputItems.orEmpty()

        // With items present, the box is filled and given the enable flag; with none, only its
        // checkbox enablement is set. In both branches the flag is true only when the device is
        // not foreign Android and CustomerModelUtil does not judge the registered mail as
        // registered.
        if (inputItems.isNotEmpty()) {
            val isEnabled = !isForeignAndroid() && !CustomerModelUtil.isRegisteredMail(viewModel.registeredMail)
            mailInputBox.setItems(inputItems, isEnabled)
        } else {
            val isEnabled = !isForeignAndroid() && !CustomerModelUtil.isRegisteredMail(viewModel.registeredMail)
            mailInputBox.setItemCheckBoxEnable(isEnabled)
        }

        binding.changeButton.setOnClickListener {
            onSubmitButtonClick(it)
        }

        // Any touch on the scroll view hides the keyboard.
        binding.scrollView.setOnTouchListener { v, event ->
            onMailBoxTouch(v, event)
        }

        binding.backText.setOnClickListener {
            onCancelButtonClick(it)
        }

        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.unreach_mail_change_title))
    }

    private fun onSubmitButtonClick(_view: View) {
        submitMailAddresses()
    }

    private fun onMailBoxTouch(_view: View, _event: MotionEvent): Boolean {
        return hideKeyboardOnTouch()
    }

    private fun onCancelButtonClick(_view: View) {
        listener?.onCancel()
    }

    private fun hideKeyboardOnTouch(): Boolean {
        activity?.let {
            it.hideKeyboard()
        }

        // Returning false leaves the touch unconsumed, so the scroll view still scrolls normally.
        return false
    }

    private fun submitMailAddresses() {
        activity?.let {
            it.hideKeyboard()
        }

        // The listener is not called while any input item is empty; the user sees an error dialog
        // instead.
        if (mailInputBox.hasEmptyItem()) {
            showMessageDialog(getString(R.string.unreach_mail_empty_address_error_message))
            return
        }

        listener?.onMailAddressesSubmitted(viewModel.toMailAddressInfos(mailInputBox.mailInputItems))
    }
}
