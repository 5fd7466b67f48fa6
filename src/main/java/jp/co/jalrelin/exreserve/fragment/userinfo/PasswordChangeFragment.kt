/*
 * Shows a password change form and passes what the user typed to the host activity when the button
 * is tapped. The host receives the texts only if it implements PassChangeListener, which is
 * captured in onAttach; without it, a tap just hides the keyboard. onViewCreated takes the input
 * view, scroll area and button from the binding, which exists from onCreateView until
 * onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentPassChangeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.view.input.PasswordInputView

class PasswordChangeFragment : BaseFragment() {
    companion object {
        fun newInstance() = PasswordChangeFragment()
    }

    /**
     * Assigned in onViewCreated, so submitChange can only read it once the view exists.
     */
    private lateinit var passwordInputView: PasswordInputView
    private var listener: PassChangeListener? = null
    private var binding: FragmentPassChangeBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PassChangeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPassChangeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.passwrod_change_title), true)

        binding!!.let {
            passwordInputView = it.passChangePasswordInput

            // Touching the scroll area closes the keyboard, and the handler returns false so the
            // touch is not consumed and scrolling still works.
            it.passChangeScroll.setOnTouchListener { _, _ ->
                hideKeyboard()
            }

            it.passChangeButton.setOnClickListener {
                submitChange()
            }
        }
    }

    private fun hideKeyboard(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    private fun submitChange() {
        activity?.hideKeyboard()
        // Nothing is validated here: the current, new and confirmation texts go to the listener
        // exactly as entered.
        listener?.onPasswordChange(
            beforePassword = passwordInputView.getBeforePasswordText(),
            newPassword = passwordInputView.getNewPasswordText(),
            confirm = passwordInputView.getConfirmText()
        )
    }

    interface PassChangeListener {
        fun onPasswordChange(beforePassword: String, newPassword: String, confirm: String)
    }
}
