/*
 * Shows the registration-complete screen. The view binding is created in onCreateView and cleared
 * in onDestroyView, and the action bar is reset to a drawer-less style with the completion title
 * each time the screen resumes. Its one button logs a select_content analytics event and then
 * tells the host activity that registration finished, but only if that activity implements
 * OnCompleteListener.
 */
package jp.co.jalrelin.exreserve.fragment.userregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

/**
 * RegisterCompleteFragment
 *
 * 登録完了画面を表すFragment
 */
class RegisterCompleteFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * span so the fragment keeps no views after they are destroyed.
     */
    private var binding: FragmentRegisterCompleteBinding? = null
    /**
     * Set only when the host context implements OnCompleteListener. Otherwise it stays null, and a
     * tap just logs the event.
     */
    private var listener: OnCompleteListener? = null

    /**
     * Non-null access to binding that throws NullPointerException if read before onCreateView or
     * after onDestroyView, so it is read only from view callbacks.
     */
    private val safeBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnCompleteListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRegisterCompleteBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once, so the style and title are applied again whenever
        // this screen returns to the front.
        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.completion))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safeBinding.nextButton.setOnClickListener { onCompleteButtonClicked() }
    }

    /**
     * 完了ボタンタップ時のイベントハンドラ
     */
    private fun onCompleteButtonClicked() {
        AnalyticsConstants.TOUCH_EX_MEMBERS_REGISTRATION_COMPLETION_HEADER.run {
            logEvent(
                "select_content",
                if (isForeignAndroid()) {
                    // The item_id depends on the platform check: orId when isForeignAndroid() is
                    // true, smartEx otherwise. The constant must carry a non-null itemId, or this
                    // throws.
                    bundleOf("content_type" to label, "item_id" to itemId!!.orId)
                } else {
                    bundleOf("content_type" to label, "item_id" to itemId!!.smartEx)
                }
            )
        }
        // Runs after logging, so the event is recorded before the host is told. A null listener
        // means nothing more happens.
        listener?.onRegistrationCompleted()
    }

    companion object {

        /**
         * RegisterCompleteFragmentを生成します
         */
        fun newInstance(): RegisterCompleteFragment {
            return RegisterCompleteFragment()
        }
    }

    /**
     * RegisterCompleteFragmentのリスナー interface
     */
    interface OnCompleteListener {

        /**
         * 登録完了通知
         */
        fun onRegistrationCompleted()
    }
}
