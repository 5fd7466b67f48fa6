/*
 * Shows a single string resource as a caption. newInstance stores the resource ID in the
 * arguments, onViewCreated reads it back, and addCaption inflates a caption item layout, sets its
 * text and appends it to the container taken from the binding. captionContainer must be assigned
 * in onViewCreated before addCaption runs. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentDescriptionBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment

/**
 * 文言リソースのみを表示する Fragment
 */
class DescriptionFragment : BaseFragment() {

    /**
     * バインディング
     */
    private var binding: FragmentDescriptionBinding? = null

    /**
     * 説明文を表示するコンテナ
     */
    private lateinit var captionContainer: LinearLayout

    /**
     * バインディングの取得
     */
    private val getBinding: FragmentDescriptionBinding
        get() {
            return binding!!
        }

    /**
     * 説明文を追加する
     *
     * @param resId 文字列のリソースID
     */
    private fun addCaption(resId: Int) {
        // The item is inflated against the container so it gets that container's layout params,
        // but it is not attached, which is why addView is called below. Each call appends one more
        // caption, so two calls would show both.
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.content_screen_caption_item,
            captionContainer,
            false
        ).apply {
            findViewById<TextView>(R.id.screen_caption_item_text)!!.text = getString(resId)
            captionContainer.addView(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDescriptionBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that getBinding fails at once instead of returning a destroyed view;
        // captionContainer is reassigned on the next onViewCreated.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notice), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        captionContainer = getBinding.screenCaptionsContainer // 説明文を表示するコンテナ

        // リソースID（文字列）を受け取る
        val resId = arguments?.getInt(ARG_RES_ID) as Int

        // resId comes from a cast that throws when arguments is null. If only the key is missing,
        // getInt returns 0, which getString inside addCaption cannot resolve.
        addCaption(resId)
    }

    companion object {
        private const val ARG_RES_ID = "arg_res_id"
        /**
         * 文字列のリソースIDをバンドルした Fragment を生成する
         */
        fun newInstance(resId: Int): DescriptionFragment {
            val fragment = DescriptionFragment()
            fragment.arguments = bundleOf(ARG_RES_ID to resId)
            return fragment
        }
    }
}
