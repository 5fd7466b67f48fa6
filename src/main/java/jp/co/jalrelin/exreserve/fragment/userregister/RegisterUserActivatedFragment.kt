/*
 * Shows the registration-complete screen. The user ID passed to newInstance is stored in the
 * arguments Bundle, read back lazily, and placed into the description text, with a different
 * message used when it is empty. Tapping the login button logs a Firebase SELECT_CONTENT event and
 * then passes the ID to the host through OnRegisterUserActivatedListener. The listener is set only
 * if the attached Context implements that interface. The view binding exists only between
 * onCreateView and onDestroyView, so binding!! is valid only within that span.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterUserActivatedBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

/**
 * ユーザー登録完了 Fragment
 */
class RegisterUserActivatedFragment: BaseFragment() {

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"

        /**
         * 引数を設定し、自身のインスタンスを返します。
         *
         * @param userId 利用者一意ID
         * @return 自身のインスタンス
         */
        fun newInstance(userId: String?): RegisterUserActivatedFragment {

            return RegisterUserActivatedFragment().apply {
                // Keeping the ID in arguments rather than a field lets it survive the system
                // recreating the fragment; a null userId is stored as null and later read as an
                // empty string.
                arguments = bundleOf(ARG_USER_ID to userId)
            }
        }
    }

    // Listener *******************************************************************************

    /** リスナーインターフェース */
    private var listener: OnRegisterUserActivatedListener? = null

    // Binding ********************************************************************************

    /** DataBind */
    private var binding: FragmentRegisterUserActivatedBinding? = null
    /**
     * Resolved on first access, which must come after arguments are set; orEmpty turns a missing
     * or null ID into an empty string, so onRegistrationCompleted never receives null from this
     * class.
     */
    private val userId: String by lazy { arguments?.getString(ARG_USER_ID).orEmpty() }

    // Override *******************************************************************************


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement the listener, the button still logs the analytics event
        // but notifies no one.
        if (context is OnRegisterUserActivatedListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentRegisterUserActivatedBinding.inflate(inflater, container, false)

        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.registerUserActivatedLoginButton.setOnClickListener {
            notifyCompletion()
        }

        // 利用者一意IDの反映
        binding!!.registerCompleteDescription.text = when (userId.isEmpty()) {
            // An empty ID, as from newInstance(null), selects the message that takes no argument;
            // any other value, such as "A123", is inserted into the formatted message in the else
            // branch.
            true -> getString(R.string.members_registration_completion_message_jwest)
            else -> getString(R.string.members_registration_completion_message, userId)
        }
    }

    override fun onResume() {
        super.onResume()

        updateActionBar(
            style = ActionBarStyle.NO_DRAWER,
            title = getString(R.string.completion)
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Cleared because the fragment can outlive its view, for example on the back stack;
        // onCreateView inflates a fresh binding when the view is rebuilt.
        binding = null
    }

    override fun onDetach() {

        super.onDetach()

        // Dropped on detach so the fragment keeps no reference to the host after it is gone.
        listener = null
    }

    // Private ********************************************************************************

    /**
     * 登録完了を通知します。
     */
    private fun notifyCompletion() {

        // ログ送信
        logEvent(
            firebaseEvent = FirebaseAnalytics.Event.SELECT_CONTENT,
            bundle = bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_EX_MEMBERS_REGISTRATION_COMPLETION_HEADER.label,
                FirebaseAnalytics.Param.ITEM_ID to AnalyticsConstants.TOUCH_EX_MEMBERS_REGISTRATION_COMPLETION_HEADER.itemId!!.jp
            )
        )

        // Logging runs before this call, so the event is sent even when no listener is attached.
        listener?.onRegistrationCompleted(userId)
    }
    // Listener *******************************************************************************

    interface OnRegisterUserActivatedListener {

        fun onRegistrationCompleted(userId: String?)
    }
}
