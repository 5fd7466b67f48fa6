/*
 * Shows the application terms, read from a raw text resource, with an optional agree step. On
 * first activation a checkbox and agree button are shown; the button is enabled only while the box
 * is checked. Tapping it calls ForeignApplicationTermsListener.onTermsAccepted on the host. The
 * firstActivation argument, stored by newInstance, decides whether those controls are shown and
 * which flag goes to setActionBarTitle.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentForeignApplicationTermsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.util.TextFileUtil

class ForeignApplicationTermsFragment : BaseFragment() {

    /**
     * Read once from the arguments; with no arguments it is false, which hides the agree controls.
     */
    private val firstActivation: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_FIRST_ACTIVATION) ?: false
    }

    private var _binding: FragmentForeignApplicationTermsBinding? = null
    private val binding get() = _binding!!

    private var listener: ForeignApplicationTermsListener? = null

    companion object {
        private const val ARG_IS_FIRST_ACTIVATION = "ARG_IS_FIRST_ACTIVATION"

        /**
         * The flag is stored in the arguments bundle rather than a field, so it survives the
         * fragment being recreated.
         */
        fun newInstance(firstActivation: Boolean) = ForeignApplicationTermsFragment().apply {
            arguments = bundleOf(ARG_IS_FIRST_ACTIVATION to firstActivation)
        }
    }

    interface ForeignApplicationTermsListener {
        fun onTermsAccepted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ForeignApplicationTermsListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForeignApplicationTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // isForeignAndroid() picks between two title strings; the flag is the inverse of
        // firstActivation, e.g. firstActivation true passes false.
        setActionBarTitle(getString(
                if (isForeignAndroid()) R.string.terms_or else R.string.terms_jp
            ), !firstActivation
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The body text is loaded through TextFileUtil from the raw resource terms_or.
        binding.contentFixDetail.detailText.text = TextFileUtil.readRawResource(requireContext(), R.raw.terms_or)
        // GONE outside first activation, so the accept callback cannot be reached from this
        // screen.
        binding.termsButtonLayout.visibility =
            if (firstActivation) View.VISIBLE else View.GONE
        binding.termsAgreeButton.run {
            // The button starts disabled; only the checkbox listener below enables it.
            isEnabled = false
            setOnClickListener { handleAgreeClick(it) }
        }
        binding.agreeTermsCheckbox.setOnCheckedChangeListener { button, checked ->
            handleCheckChanged(button, checked)
        }
    }

    private fun handleAgreeClick(view: View) {
        listener?.onTermsAccepted()
    }

    private fun handleCheckChanged(button: CompoundButton, checked: Boolean) {
        // Mirrors the checkbox, so unchecking disables the button again.
        binding.termsAgreeButton.isEnabled = checked
    }
}
