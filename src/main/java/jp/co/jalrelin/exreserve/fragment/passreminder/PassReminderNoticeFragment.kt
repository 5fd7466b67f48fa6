/*
 * Shows a password-reminder notice with a next button and tells the host activity when the user
 * acknowledges it. onAttach records the host as PassReminderNoticeListener if it implements that
 * interface. onViewCreated hides the caution text when isForeignAndroid() is true, wires the
 * button to notifyListener and sets the action bar title to the notice string.
 */
package jp.co.jalrelin.exreserve.fragment.passreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.FragmentPassReminderNoticeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

/**
 * パスワードリマインダーの注意を表示するフラグメント
 */
class PassReminderNoticeFragment : DetectPopBackStackFragment() {

    /**
     * ボタンの押下を通知するリスナー。
     */
    interface PassReminderNoticeListener {
        fun onNoticeAcknowledged()
    }

    companion object {
        /**
         * インスタンスを生成する。
         *
         * @return 当フラグメントのインスタンス。
         */
        fun newInstance(): PassReminderNoticeFragment {
            return PassReminderNoticeFragment()
        }
    }

    /**
     * Stays null if the host does not implement PassReminderNoticeListener, and pressing the
     * button then has no effect.
     */
    private var listener: PassReminderNoticeListener? = null
    private var binding: FragmentPassReminderNoticeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val noticeVM : FragmentPassReminderNoticeBinding get() = checkNotNull(binding)

    // 注意の文言
    private lateinit var cautionView: TextView

    /**
     * 次に進むボタンの処理。
     */
    private fun notifyListener() {
        listener?.onNoticeAcknowledged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PassReminderNoticeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPassReminderNoticeBinding.inflate(inflater, container, false)
        return noticeVM.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cautionView = noticeVM.passReminderNoticeCaution

        // 海外版では注意文を非表示にする
        if (isForeignAndroid()) {
            // Only GONE is ever set here; in other cases the view keeps the visibility given by
            // the layout.
            cautionView.visibility = View.GONE
        }

        // 次へボタンの押下処理
        noticeVM.passReminderNoticeButton.setOnClickListener {
            notifyListener()
        }

        // 「お知らせ」画面をアクションバーに設定
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.notice)
        )

    }

    /**
     * Restores the notice title when detectPopBackStack is invoked, matching what onViewCreated
     * set.
     */
    override fun detectPopBackStack() {
        // ActionBarを再設定
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.notice)
        )

    }
}
