/*
 * Shows a growing list of mail input rows, lets the user submit them, and hands the rows to the
 * host activity. The view model travels through the argument bundle set in newInstance and is read
 * back in onCreate, so both sides must use the same key. onViewCreated fills the input view from
 * the view model's saved inputItems. The button calls submitMailAddress, which checks only the
 * last row before passing every row to the listener captured in onAttach.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnregisterMailInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailChangeFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.mail.MailInputItem
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.mail.MailInputIncreasingView
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailChangeViewModel

class UnRegisterMailInputFragment : BaseFragment() {

    interface UnRegisterMailInputListener {
        fun onMailInputsSubmitted(items: List<MailInputItem>)
    }

    /**
     * Set in onAttach only when the host context implements the interface; while it stays null, a
     * valid submission does nothing.
     */
    private var listener: UnRegisterMailInputListener? = null
    private var binding: FragmentUnregisterMailInputBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private fun getBinding() = binding!!

    lateinit var viewModel: UnReachMailChangeViewModel
    private lateinit var mailInputBoxView: MailInputIncreasingView
    private lateinit var modelCodeView: TextView

    companion object {
        fun newInstance(viewModel: UnReachMailChangeViewModel) : UnRegisterMailInputFragment {
            return UnRegisterMailInputFragment().apply {
                // The key must match the one read in onCreate, and the value is fetched there with
                // getSerializable, so the view model has to be stored as a Serializable.
                arguments = bundleOf(UnReachMailChangeFragment::class.java.simpleName to viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnRegisterMailInputListener){
            listener = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so a fragment created without the newInstance arguments throws
        // here.
        viewModel = arguments?.getSerializable(
            UnReachMailChangeFragment::class.java.simpleName) as UnReachMailChangeViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnregisterMailInputBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mailInputBoxView = getBinding().contentEditUserInfoMailIncreasing.mailInputView
        modelCodeView = getBinding().modelCode

        // True only when neither isForeignAndroid() nor isForeignUserWholeJR for the registered
        // mail holds; the same flag is passed in both branches below.
        val hideMailTypeSpinner = (!isForeignAndroid() && !CustomerModelUtil.isForeignUserWholeJR(viewModel.registeredMail))
        // Restores earlier rows from the view model when there are any; otherwise only the mail
        // type visibility is applied to the empty view.
        if (viewModel.inputItems.isNotEmpty()) {
            mailInputBoxView.setItemsWithMailType(viewModel.inputItems, hideMailTypeSpinner)
        } else {
            mailInputBoxView.setMailTypeVisibility(hideMailTypeSpinner)
        }
        mailInputBoxView.hideInputLayouts()
        mailInputBoxView.setBottomDividerVisibility(false)

        getBinding().button.setOnClickListener {
            submitMailAddress()
        }

        getBinding().scrollView.setOnTouchListener { _: View?, _: MotionEvent? -> hideKeyboard() }
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.unregister_mail_input_title))

    }

    /**
     * Returning false leaves the touch unconsumed, so the scroll view still scrolls.
     */
    private fun hideKeyboard(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    fun submitMailAddress() {
        activity?.hideKeyboard()
        val address = mailInputBoxView.mailInputItems
            .lastOrNull()?.address
        // Only the last row's address is checked: with rows "a@b" and "", the dialog shows; with
        // no rows at all, lastOrNull gives null and the dialog also shows.
        if (address.isNullOrEmpty()) {
            showMessageDialog(getString(R.string.unreach_mail_empty_address_error_message))
        } else {
            listener?.onMailInputsSubmitted(mailInputBoxView.mailInputItems)
        }
    }
}
