/*
 * Lets the user request the one-time password again, by SMS or IVR, optionally entering a phone
 * number. View model flags set which inputs are visible and which radio starts checked. The send
 * button passes the phone field's text, and whether the SMS radio is checked, to a host activity
 * implementing OnetimePasswordNonDeliveryReliefListener.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import jp.co.jalrelin.exreserve.databinding.FragmentOnetimePasswordNonDeliveryReliefBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.confirmation_number.OnetimePasswordNonDeliveryReliefViewModel

class OnetimePasswordNonDeliveryReliefFragment : BaseFragment() {
    private var binding: FragmentOnetimePasswordNonDeliveryReliefBinding? = null
    private var listener: OnetimePasswordNonDeliveryReliefListener? = null

    private val binder: FragmentOnetimePasswordNonDeliveryReliefBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnetimePasswordNonDeliveryReliefListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnetimePasswordNonDeliveryReliefBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Drops the host reference so no callback reaches a detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The key is the view model's simple class name, matching what newInstance stores; a
        // missing value makes the non-null cast fail.
        val viewModel =
            arguments?.getSerializable(
                OnetimePasswordNonDeliveryReliefViewModel::class.java.simpleName,
            ) as OnetimePasswordNonDeliveryReliefViewModel

        // Phone number
        val phoneNumberView = binder.contentEditUserInfoPhone.rootLayoutAlias
        phoneNumberView.visibility = if (viewModel.otpEnabled) View.VISIBLE else View.GONE

        val smsView = binder.radioBtnReceptionMethodSms
        smsView.visibility = if (viewModel.canResend) View.VISIBLE else View.GONE
        // SMS is checked whenever it is shown, and IVR only when it is shown and SMS is not. So
        // canResend=false with canRelief=true shows and checks only IVR, and both true checks SMS.
        smsView.isChecked = smsView.visibility == View.VISIBLE

        val ivrView = binder.radioBtnReceptionMethodIvr
        ivrView.visibility = if (viewModel.canRelief) View.VISIBLE else View.GONE
        ivrView.isChecked = ivrView.visibility == View.VISIBLE && !viewModel.canResend

        binder.onetimePasswordSendButton.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Runs in onResume so the title is applied again each time the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.onetime_password),
        )
    }

    private fun onSubmitClick(view: View) {
        // If neither radio is checked, checkedRadioButtonId matches no button, so isSms is false.
        listener?.onReliefSubmitted(
            binder.contentEditUserInfoPhone.phoneText.text.toString(),
            binder.radioGroupReceptionMethod.checkedRadioButtonId == binder.radioBtnReceptionMethodSms.id,
        )
    }

    companion object {
        fun newInstance(viewModel: OnetimePasswordNonDeliveryReliefViewModel): OnetimePasswordNonDeliveryReliefFragment {
            return OnetimePasswordNonDeliveryReliefFragment().apply {
                arguments =
                    bundleOf(
                        OnetimePasswordNonDeliveryReliefViewModel::class.java.simpleName to viewModel,
                    )
            }
        }
    }

    /**
     * Unlike the other listener, this method has no default body, so a host must implement it.
     */
    interface OnetimePasswordNonDeliveryReliefListener {
        fun onReliefSubmitted(
            password: String,
            isSms: Boolean,
        )
    }
}
