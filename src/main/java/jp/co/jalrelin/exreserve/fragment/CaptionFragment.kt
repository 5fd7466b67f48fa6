/*
 * Shows a single caption's message as one list item whose URLs can be tapped. newInstance stores
 * the Caption in the arguments bundle, and onViewCreated reads it back and inflates one item row
 * into the caption container. Opening a link starts an ACTION_VIEW intent. The binding exists only
 * between onCreateView and onDestroyView, and onResume sets the action bar title each time the
 * screen returns.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentCaptionBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.linkifyUrls
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.Caption

class CaptionFragment : BaseFragment() {
    companion object {
        private const val ARG_CAPTIONS = "arg_captions"
        fun newInstance(caption: Caption): CaptionFragment {
            val fragment = CaptionFragment()
            // The Caption is read back with getSerializable in onViewCreated, so it has to travel
            // as a Serializable value.
            fragment.arguments = bundleOf(ARG_CAPTIONS to caption)
            return fragment
        }
    }

    private lateinit var captionContainer: LinearLayout
    private var binding: FragmentCaptionBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val _binding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCaptionBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so the fragment does not hold it after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        captionContainer = _binding.screenCaptionsContainer
        // Needs the argument set by newInstance; if it is missing, the non-null cast throws.
        val captions = (arguments?.getSerializable(ARG_CAPTIONS) as Caption)
        addCaptionView(captions)
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notice), true)
    }

    private fun addCaptionView(caption: Caption) {
        // A caption without a message adds no row, so the container stays empty.
        val message = caption.message ?: return
        with(LayoutInflater.from(context)) {
            // attachToRoot is false because the row is added to the container explicitly below.
            val view = inflate(R.layout.content_screen_caption_item, captionContainer, false)
            view.findViewById<TextView>(R.id.screen_caption_item_text)!!.apply {
                // The message parts are joined, and each URL found becomes a span that opens the
                // address with an ACTION_VIEW intent.
                text = message.getJoinedString().linkifyUrls { url ->
                    startActivity(Intent(Intent.ACTION_VIEW, url))
                }
                // Without LinkMovementMethod, taps on the URL spans are not dispatched as clicks.
                movementMethod = LinkMovementMethod.getInstance()
            }
            captionContainer.addView(view)
        }
    }
}
