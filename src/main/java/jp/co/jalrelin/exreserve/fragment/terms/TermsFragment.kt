/*
 * Shows the terms text from the raw resource R.raw.terms in a scroll view. On first activation,
 * agree and disagree buttons are shown; otherwise they are hidden. Both buttons stay disabled
 * until the text is scrolled to its exact bottom, which is detected by a ViewTreeObserver scroll
 * listener added in onViewCreated and removed in onDestroyView. Agree forwards to the host's
 * OnTermsListener, and disagree shows a message dialog.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentTermsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.extension.showMessageDialog
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.util.TextFileUtil

/**
 * 利用規約画面用のフラグメントです。
 */
class TermsFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener {
    companion object {
        /**
         * The flag decides whether the buttons are shown, and onResume passes it inverted to
         * setActionBarTitle.
         */
        fun newInstance(isFirstActivation: Boolean) =
            TermsFragment().apply {
                arguments = bundleOf(
                    "ARG_IS_FIRST_ACTIVATION" to isFirstActivation
                )
            }
    }

    /**
     * 利用規約画面イベント通知用リスナーのインターフェースです。
     */
    interface OnTermsListener {
        /**
         * 同意ボタンタップ時
         */
        fun onAgree()
    }

    private var listener: OnTermsListener? = null
    private var _binding: FragmentTermsBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; onScrollChanged and onDestroyView assume that has already run.
     */
    private lateinit var textView: TextView
    private lateinit var buttonLayout: LinearLayout
    private lateinit var agreeButton: Button
    private lateinit var disagreeButton: Button
    private lateinit var scrollView: ScrollView

    private val isFirstActivation by lazy {
        arguments?.getBoolean("ARG_IS_FIRST_ACTIVATION") ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnTermsListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removed before the binding is cleared, so the observer stops calling onScrollChanged
        // against a view this fragment no longer holds.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the title is restored when returning to this screen.
        setActionBarTitle(getString(R.string.terms_jp), !isFirstActivation)
    }

    /**
     * Viewを生成した直後の初期化処理を行います。
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textView = binding.contentFixDetail.fixDetailText
        buttonLayout = binding.termsButtonLayout
        agreeButton = binding.termsAgreeButton
        disagreeButton = binding.termsDisagreeButton
        scrollView = binding.termsScrollView

        textView.text = TextFileUtil.readText(context!!, R.raw.terms)

        if (!isFirstActivation) {
            // The buttons are hidden, but scrolling to the bottom still enables them.
            buttonLayout.visibility = View.GONE
        }

        // Disagree is also greyed with pastel_gray; onScrollChanged switches it to dark_cerulean
        // and full opacity.
        agreeButton.isEnabled = false
        disagreeButton.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.pastel_gray))
        }

        scrollView.viewTreeObserver.addOnScrollChangedListener(this)

        // 同意ボタン
        binding.termsAgreeButton.setOnClickListener { notifyAgree() }
        // 同意しないボタン
        binding.termsDisagreeButton.setOnClickListener { showDisagreeDialog() }
    }

    /**
     * 利用規約本文がスクロールされたときに呼び出されます。
     */
    override fun onScrollChanged() {
        val view = scrollView.getChildAt(0)
        // This is the distance from the visible bottom to the end of the content. For example, a
        // child bottom of 2000 with a height of 800 and scrollY of 1200 gives 0, while scrollY of
        // 1100 gives 100.
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)

        // Only an exact zero enables the buttons, and nothing disables them again afterwards.
        if (diff == 0) {
            agreeButton.isEnabled = true
            disagreeButton.apply {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.dark_cerulean))
                alpha = 1f
            }
        }
    }

    /**
     * 同意ボタンタップ
     */
    private fun notifyAgree() {
        listener?.onAgree()
    }

    /**
     * 同意しないボタンタップ
     */
    private fun showDisagreeDialog() {
        // Only shows the message; the buttons stay enabled and the listener is not called.
        showMessageDialog(getString(R.string.terms_disagree))
    }
}
