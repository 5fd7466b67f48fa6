/*
 * A single-field screen for editing a phone number. It is prefilled from its arguments, and the
 * submit button reports the entered number to the host activity through one of two callbacks. The
 * choice between them is fixed by a flag passed to newInstance. View binding is held only while
 * the view exists.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentEditUserInfoPhoneNumberBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

/**
 * 会員情報編集(電話番号) フラグメント
 */
class EditUserInfoPhoneNumberFragment : BaseFragment() {

    ///////////////////////////////////////////////////////////////////////////
    // Private Field
    ///////////////////////////////////////////////////////////////////////////

    private var listener: EditUserInfoPhoneNumberListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var _binding: FragmentEditUserInfoPhoneNumberBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val requireBinding get() = _binding!!

    interface EditUserInfoPhoneNumberListener {
        fun onPhoneNumberConfirmed(phoneNumber: String)
        fun onPhoneNumberUpdatedAfterMailError(phoneNumber: String)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override Function
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditUserInfoPhoneNumberListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentEditUserInfoPhoneNumberBinding.inflate(
        inflater, container, false
    ).run {
        _binding = this
        requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume so the no-drawer style is reapplied each time the screen returns to the
        // foreground.
        updateActionBar(
            style = ActionBarStyle.NO_DRAWER,
            title = getString(R.string.user_info_edit_title)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefill happens only when a non-null number was passed; otherwise the field keeps its
        // layout default.
        arguments?.getString(ARG_PHONE_NUMBER)?.let { phoneNumber ->
            requireBinding.contentEditUserInfoPhone.run {
                phoneNumberEditText.setText(phoneNumber)
            }
        }

        requireBinding.contentEditUserInfoButton.submitButton.setOnClickListener {
            submitPhoneNumber()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Function
    ///////////////////////////////////////////////////////////////////////////

    private fun submitPhoneNumber() {
        // The comparison with true treats missing arguments as false, which selects
        // onPhoneNumberConfirmed; with no listener attached, nothing happens.
        if (arguments?.getBoolean(ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED) == true) {
            listener?.onPhoneNumberUpdatedAfterMailError(
                requireBinding.contentEditUserInfoPhone.phoneNumberEditText.text.toString()
            )
        } else {
            listener?.onPhoneNumberConfirmed(
                requireBinding.contentEditUserInfoPhone.phoneNumberEditText.text.toString()
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion Object
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"
        private const val ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED = "ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED"

        /**
         * A null phone number is still stored, but getString then returns null and the field is
         * not prefilled.
         */
        fun newInstance(
            phoneNumber: String?, transitionsViaSomeMailsUndelivered: Boolean
        ) = EditUserInfoPhoneNumberFragment().apply {
            arguments = bundleOf(
                ARG_PHONE_NUMBER to phoneNumber,
                ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED to transitionsViaSomeMailsUndelivered
            )
        }
    }
}
