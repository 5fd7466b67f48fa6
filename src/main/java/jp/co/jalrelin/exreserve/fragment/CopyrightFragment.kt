package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.FragmentCopyrightBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.manager.CopyrightManager

/**
 * ライセンス情報表示画面。
 */
class CopyrightFragment : BaseFragment() {

    companion object {
        fun newInstance() = CopyrightFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCopyrightBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = _binding.copyrightTextView
        val copyrightText = CopyrightManager.getInstance().buildCopyrightText(requireContext())
        // The SPANNABLE buffer type lets the view keep any spans in the built text so they can be
        // changed later.
        textView.setText(copyrightText, TextView.BufferType.SPANNABLE)
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.setting_copyright), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private var binding: FragmentCopyrightBinding? = null
    /**
     * Throws if accessed outside the view's lifetime, because onDestroyView sets binding to null.
     */
    private val _binding: FragmentCopyrightBinding get() = binding!!
}
