/*
 * Shows one Caption, passed in through the fragment arguments, as a notice screen. newInstance
 * stores the caption in a Bundle, and onCreateView inflates the binding. onViewCreated reads the
 * caption back and hands it to addCaptionView, which inflates rows into captionContainer. The
 * binding exists only between onCreateView and onDestroyView, and captionContainer must be
 * assigned before addCaptionView runs.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentCaptionTrainListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.linkifyUrls
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.Caption

class TrainListCaptionFragment : BaseFragment() {

    private lateinit var captionContainer: LinearLayout
    private var _binding: FragmentCaptionTrainListBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * A valid caption first adds a text row showing its joined message, with URLs turned into
     * tappable links that open through ACTION_VIEW. The train-list item row is added in every
     * case, so an invalid caption yields only that row.
     */
    private fun addCaptionView(caption: Caption) {
        if (caption.isValid) {
            val view =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.content_screen_caption_item,
                    captionContainer,
                    false,
                )

            // Inflating with attachToRoot false still builds layout params from captionContainer,
            // so this cast relies on those params supporting margins.
            view.layoutParams.let { layoutParams ->
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    view.resources.getDimensionPixelSize(R.dimen.large_padding)
                view.layoutParams = layoutParams
            }

            val textView = view.findViewById<View>(R.id.screen_caption_item_text) as TextView
            textView.text =
                caption.message!!.getJoinedString().linkifyUrls { url -> startActivity(Intent(Intent.ACTION_VIEW, url)) }
            // Without LinkMovementMethod the linkified spans would be drawn but would not respond
            // to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()

            captionContainer.addView(view)
        }
        val view =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.content_screen_caption_train_list_item,
                captionContainer,
                false,
            )
        captionContainer.addView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCaptionTrainListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set here, so it is applied again each time the fragment resumes.
        setActionBarTitle(getString(R.string.notice), true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        captionContainer = binding.screenCaptionsContainer

        // キャプションの登録
        val caption = arguments?.getSerializable(EXTRA_NEEDLES_CAPTION) as Caption
        // The caption is read back with a non-null cast, so this fragment must be created through
        // newInstance.
        addCaptionView(caption)
    }

    companion object {
        /**
         * newInstance stores the caption under this key, and onViewCreated reads it back with
         * getSerializable.
         */
        private const val EXTRA_NEEDLES_CAPTION = "arg_captions"
        fun newInstance(caption: Caption): TrainListCaptionFragment {
            return TrainListCaptionFragment().apply {
                arguments =
                    bundleOf(
                        Pair(EXTRA_NEEDLES_CAPTION, caption),
                    )
            }
        }
    }
}
