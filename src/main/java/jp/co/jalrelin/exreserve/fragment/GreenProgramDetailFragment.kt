/*
 * Shows one of two green program text pages, chosen by a GreenProgramDetailType that newInstance
 * stores in the arguments. The same enum value picks the action bar title in onResume and the body
 * text in onViewCreated. For GUIDANCE, URLs in the text become links that open in an ACTION_VIEW
 * activity, and the option text view is hidden. The binding exists only between onCreateView and
 * onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentGreenPointDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.linkifyUrls
import jp.co.jalrelin.exreserve.extension.setActionBarTitle

class GreenProgramDetailFragment : BaseFragment() {
    private var _binding: FragmentGreenPointDetailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentGreenPointDetailBinding
        get() = _binding!!

    /**
     * Read once from the arguments; the cast throws if the fragment was built without newInstance
     * and the argument is absent.
     */
    private val detailType: GreenProgramDetailType by lazy {
        arguments?.getSerializable(ARG_DETAIL_TYPE) as GreenProgramDetailType
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreenPointDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any later access through binding then
        // throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The when is exhaustive over the enum, so a new enum value must be given a title here
        // before this compiles.
        val titleId = when (detailType) {
            GreenProgramDetailType.GUIDANCE -> R.string.green_program_guidance
            GreenProgramDetailType.HOW_TO_USE_BONUS -> R.string.green_program_special_bonus
        }
        setActionBarTitle(getString(titleId), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.detailTextView.apply {
            when (detailType) {
                GreenProgramDetailType.GUIDANCE -> {
                    // Passed to linkifyUrls, which calls it with the Uri of the tapped link.
                    val visitUrl = { uri: Uri ->
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    text = getString(R.string.green_program_detail).linkifyUrls(visitUrl)
                    // Without this movement method, the link spans render but do not react to
                    // taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                GreenProgramDetailType.HOW_TO_USE_BONUS -> {
                    text = getString(R.string.green_program_priviledge)
                }
            }
        }

        binding.optionTextView.apply {
            // Shown only for HOW_TO_USE_BONUS.
            isVisible = detailType != GreenProgramDetailType.GUIDANCE
        }
    }

    enum class GreenProgramDetailType {
        GUIDANCE,
        HOW_TO_USE_BONUS,
    }

    companion object {
        private const val ARG_DETAIL_TYPE = "ARG_DETAIL_TYPE"

        /**
         * The type goes into the arguments rather than a constructor, so it survives when the
         * system recreates the fragment.
         */
        fun newInstance(type: GreenProgramDetailType): GreenProgramDetailFragment {
            return GreenProgramDetailFragment().apply {
                arguments = bundleOf(
                    ARG_DETAIL_TYPE to type,
                )
            }
        }
    }
}
