/*
 * Shows a screen with a description text and a reference button, and reports taps on that button
 * to the host context. The SMS-authentication flag travels through the fragment arguments set by
 * newInstance, is read once in onViewCreated, and is passed unchanged to the listener. The
 * listener is picked up in onAttach only if the host implements OnUserInfoListener. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUserInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

class UserInfoFragment : BaseFragment() {
    private var _binding: FragmentUserInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: FragmentUserInfoBinding
        get() = _binding!!

    private lateinit var descriptionText: TextView
    private lateinit var referenceButton: Button
    private var listener: OnUserInfoListener? = null

    interface OnUserInfoListener {
        fun onReferenceRequested(isSmsAuthentication: Boolean)
    }

    companion object {
        private const val ARG_IS_SMS_AUTHENTICATION = "ARG_IS_SMS_AUTHENTICATION"

        /**
         * The flag is kept in the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(isSmsAuthentication: Boolean): UserInfoFragment {
            return UserInfoFragment().apply {
                arguments = bundleOf(
                    ARG_IS_SMS_AUTHENTICATION to isSmsAuthentication
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, and button taps then
        // do nothing.
        if (context is OnUserInfoListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here releases the view hierarchy while the fragment instance itself
        // may live on.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionText = binding.userInfoReferenceDescriptionText
        referenceButton = binding.userInfoReferenceButton

        // Missing arguments or a missing key both yield false, so the flag defaults to non-SMS.
        val isSmsAuthentication = arguments?.getBoolean(ARG_IS_SMS_AUTHENTICATION) ?: false

        // The flag is captured once when the view is created, and every tap reports that same
        // value.
        referenceButton.setOnClickListener {
            listener?.onReferenceRequested(isSmsAuthentication)
        }

        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.onetime_password)
        )
    }
}
