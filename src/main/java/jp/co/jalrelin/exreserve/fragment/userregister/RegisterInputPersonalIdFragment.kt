/*
 * Reuses the pass-reminder identification input screen for registration. It keeps the parent's
 * view and input handling but changes the submit button to next, hides the description, and sets a
 * registration title. When the parent dispatches a completed Identification, this class logs an
 * analytics event for EXPRESS_RESERVE or J_WEST. It then forwards the identification and the debug
 * API number to a host implementing OnInputPersonalIdListener.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderInputFragment
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType

/**
 * 個人情報入力画面を表すFragment
 */
class RegisterInputPersonalIdFragment : PassReminderInputFragment() {

    /**
     * Set only when the host context implements OnInputPersonalIdListener. Otherwise
     * identifications entered here are dropped after logging.
     */
    private var listener: OnInputPersonalIdListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnInputPersonalIdListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placed after super.onViewCreated so the parent finishes its view setup first and these
        // label, visibility and title changes apply last.
        getBinding().submitButton.setText(R.string.next)

        getBinding().descriptionView.visibility = View.GONE

        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_input_user_info_title))
    }

    override fun detectPopBackStack() {

        // Reapplies the same registration title as onViewCreated when the parent calls this hook.
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.register_input_user_info_title))
    }

    override fun dispatchIdentification(identification: Identification, apiNumberForDebug: String) {

        // credentialType comes from the parent class. Types other than EXPRESS_RESERVE and J_WEST
        // log nothing but are still forwarded below.
        when (credentialType) {
            CredentialType.EXPRESS_RESERVE -> {
                AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_EX_USER_INFO.run {
                    logEvent("select_content", bundleOf("content_type" to label, "item_id" to itemId!!.jp))
                }
            }
            CredentialType.J_WEST -> {
                AnalyticsConstants.TOUCH_NEXT_REGISTER_INPUT_J_WEST_USER_INFO.run {
                    logEvent("select_content", bundleOf("content_type" to label, "item_id" to itemId!!.jp))
                }
            }
            else -> {}
        }
        // Runs after logging, so the event is recorded before the host receives the
        // identification.
        listener?.onPersonalIdInputted(identification, apiNumberForDebug)
    }

    companion object {

        /**
         * RegisterInputPersonalIdFragmentを生成します
         */
        fun newInstance(credentialType: CredentialType): RegisterInputPersonalIdFragment {
            return RegisterInputPersonalIdFragment().apply {
                // The type is stored under the CredentialType class's simple name as its key, and
                // this class itself never reads it back.
                arguments = bundleOf(CredentialType::class.java.simpleName to credentialType)
            }
        }
    }

    /**
     * RegisterInputPersonalIdFragmentのリスナー interface
     */
    interface OnInputPersonalIdListener {

        /**
         * 個人情報入力通知
         *
         * @param identification 個人識別情報
         * @param apiNumberForDebug Debug情報
         */
        fun onPersonalIdInputted(identification: Identification, apiNumberForDebug: String)
    }
}
