/*
 * Shows a notice screen with a link and a Next button. The link opens an external web page through
 * an ACTION_VIEW intent. Next reports agreement to the host through OnAttentionToAgreeListener,
 * which is bound in onAttach and released in onDetach. onViewCreated sets the action bar title
 * from titleResId, and detectPopBackStack sets the same title again.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentAttentionToAgreeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment

class AttentionToAgreeFragment : DetectPopBackStackFragment() {

    private var _binding: FragmentAttentionToAgreeBinding? = null

    private val binding get() = _binding!!

    private var listener: OnAttentionToAgreeListener? = null

    /**
     * Shared by onViewCreated and detectPopBackStack so both set the same title.
     */
    private val titleResId = R.string.notice

    companion object {
        fun newInstance(): AttentionToAgreeFragment = AttentionToAgreeFragment()
    }

    interface OnAttentionToAgreeListener {
        fun onAgreed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, and Next then does
        // nothing.
        if (context is OnAttentionToAgreeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttentionToAgreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(titleResId),
            true
        )
        binding.noticeLink.setOnClickListener { handleLinkClick(it) }
        binding.attentionToAgreeNext.setOnClickListener { handleAgreeClick(it) }
    }

    private fun handleLinkClick(view: View) {
        // Hands a fixed web address to whichever activity handles ACTION_VIEW; startActivity
        // throws ActivityNotFoundException if none can.
        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://railway.example/en/")
        ))
    }

    private fun handleAgreeClick(view: View) {
        onAgreeClicked()
    }

    private fun onAgreeClicked() {
        // The safe call makes this a no-op when no listener is attached.
        listener?.onAgreed()
    }

    /**
     * Repeats the title call from onViewCreated, with the same flag.
     */
    override fun detectPopBackStack() {
        setActionBarTitle(getString(titleResId),
            true
        )
    }
}
