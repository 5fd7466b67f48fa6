/*
 * Shows one Information.Internal item taken from the fragment arguments: its formatted date, its
 * title (hidden when empty) and its detail text, in which every "(http...)" segment becomes
 * tappable. newInstance puts the item into the arguments bundle, and the lazy information property
 * reads it back the first time onViewCreated uses it. The view binding exists only from
 * onCreateView to onDestroyView, so view code must stay inside that span.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentInformationDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.Information

class InformationDetailFragment : BaseFragment() {

    /**
     * Throws if the key is missing or arguments is null, because a null value cannot be cast to
     * the non-null type; build the fragment through newInstance.
     */
    private val information by lazy {
        arguments?.getSerializable(ARG_INFORMATION) as Information.Internal
    }

    private var _binding: FragmentInformationDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var dateText: TextView
    private lateinit var titleText: TextView
    private lateinit var detailTextView: TextView

    private fun parseLinks(text: String): SpannableString {
        val spannable = SpannableString(text)
        var from = 0

        while (from < text.length) {
            // 変換可能な http 表現があるかをチェック
            var start = text.indexOf("(http", from)
            if (start < 0 || start >= text.length) {
                break
            }
            // ')' があるかをチェック
            val end = text.indexOf(")", start)
            if (end < 0 || end >= text.length) {
                break
            }
            // 次回ループの始点を設定
            from = end

            // 検索後処理
            start++ // '(' をカウントしているのでインクリメント
            val link = text.substring(start,end)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    val uri = Uri.parse(link)
                    // The tapped link text goes unchanged into an ACTION_VIEW intent.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInformationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.information_detail_title),true) // アクションバータイトル表示
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateText = binding.informationDetailDateText
        titleText = binding.informationDetailTitleText
        detailTextView = binding.informationDetailText

        dateText.text = information.date.formatDate(getString(R.string.information_date_format))
        // GONE also removes the view's space from the layout, not just its text.
        if (information.title.isEmpty()) {
            titleText.visibility = View.GONE
        } else {
            titleText.text = information.title
        }
        // An empty detail leaves the text view with its layout default.
        if (information.detail.isNotEmpty()) {
            detailTextView.text = parseLinks(information.detail)
            // ClickableSpan taps only reach onClick when this movement method is set.
            detailTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {

        private const val ARG_INFORMATION = "ARG_INFORMATION"

        fun newInstance(information: Information.Internal) =
            InformationDetailFragment().apply {
                arguments = bundleOf(
                    ARG_INFORMATION to information
                )
            }
    }
}
