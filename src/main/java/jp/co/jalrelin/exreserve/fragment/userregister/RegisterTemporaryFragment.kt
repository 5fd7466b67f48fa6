/*
 * Shows the temporary-registration-complete screen. The binding is held from onCreateView to
 * onDestroyView, and the action bar is reset to a drawer-less completion title on each resume. Its
 * login button logs a select_content event with the jp item id, then notifies the host if it
 * implements OnRegisterTemporaryListener.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterTemporaryBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

/**
 * RegisterTemporaryFragment
 *
 * 仮登録完了画面を表すFragment
 */
class RegisterTemporaryFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so no views are kept after the view is
     * destroyed.
     */
    private var binding: FragmentRegisterTemporaryBinding? = null
    /**
     * Set only when the host context implements OnRegisterTemporaryListener. Otherwise a tap only
     * logs.
     */
    private var listener: OnRegisterTemporaryListener? = null

    /**
     * Throws NullPointerException if read outside the view's lifetime, so it is used only from
     * view callbacks.
     */
    private val safeBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnRegisterTemporaryListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRegisterTemporaryBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the style and title come back whenever this screen returns to
        // the front.
        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.completion))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safeBinding.temporaryLoginButton.setOnClickListener { onRegisterButtonClicked() }
    }

    /**
     * 完了ボタンタップ時のイベントハンドラ
     */
    private fun onRegisterButtonClicked() {
        AnalyticsConstants.TOUCH_EX_MEMBERS_TEMPORARY_REGISTRATION_COMPLETE.run {
            // The constant must carry a non-null itemId, or this throws before the listener is
            // called.
            logEvent("select_content", bundleOf("content_type" to label, "item_id" to itemId!!.jp))
        }
        // Runs after logging. A null listener means the tap has no effect beyond the event.
        listener?.onTemporaryRegistrationCompleted()
    }

    companion object {

        /**
         * RegisterTemporaryFragmentを生成します
         */
        fun newInstance(): RegisterTemporaryFragment {
            return RegisterTemporaryFragment()
        }
    }

    /**
     * RegisterTemporaryFragmentのリスナー interface
     */
    interface OnRegisterTemporaryListener {

        /**
         * 仮登録完了通知
         */
        fun onTemporaryRegistrationCompleted()
    }
}
