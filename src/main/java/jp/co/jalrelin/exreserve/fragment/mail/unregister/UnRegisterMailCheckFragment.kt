/*
 * Shows caution text from a serialized UnReachMailDescriptionViewModel and a single confirm button
 * whose tap is forwarded to the host activity through UnRegisterMailCheckListener. onCreate reads
 * the view model from the arguments set by newInstance, and onViewCreated fills in the texts.
 * onActivityCreated, which runs after the view exists, attaches the click handler.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnregisterMailCheckBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailDescriptionViewModel

class UnRegisterMailCheckFragment : BaseFragment() {
    private lateinit var viewModel: UnReachMailDescriptionViewModel
    private var listener: UnRegisterMailCheckListener? = null
    private var _binding: FragmentUnregisterMailCheckBinding? = null
    private val binding get() = _binding!!

    // region Listener
    interface UnRegisterMailCheckListener {
        fun onConfirmRequested()
    }

    private fun onConfirmClicked() = listener?.let {
        it.onConfirmRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Left null when the host lacks the interface, so a confirm tap then does nothing.
        listener = context as? UnRegisterMailCheckListener ?: return
    }

    /**
     * Needs the argument set by newInstance; the non-null cast throws when it is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view model
        viewModel = arguments?.getSerializable(UnReachMailDescriptionViewModel::class.java.simpleName) as UnReachMailDescriptionViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnregisterMailCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.caution.apply {
            text = viewModel.mailUnknownMessage
        }
        // The extra caution appears only for a non-empty controlMessage. isLinkVisible alone
        // decides the red colour.
        binding.appendCaution.let { view ->
            if (viewModel.controlMessage.isNotEmpty()) {
                view.visibility = View.VISIBLE
                view.text = viewModel.controlMessage
            }
            if (viewModel.isLinkVisible) {
                binding.appendCaution.setTextColor(ContextCompat.getColor(requireContext(), R.color.rosso_corsa))
            }
        }
        updateActionBar(style = ActionBarStyle.NORMAL, title = getString(R.string.notice))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The binding is still valid here because this callback runs after onCreateView and before
        // onDestroyView.
        binding.button.apply {
            setOnClickListener {
                onConfirmButtonClicked(it)
            }
        }
    }
    // endregion

    // region ClickHandler
    private fun onConfirmButtonClicked(v: View) = onConfirmClicked()
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not hold on to the old view after it is destroyed.
        _binding = null
    }

    companion object {

        fun newInstance(viewModel: UnReachMailDescriptionViewModel): UnRegisterMailCheckFragment {
            return UnRegisterMailCheckFragment().apply {
                // The key must match the one read in onCreate.
                this.arguments = bundleOf(
                    UnReachMailDescriptionViewModel::class.java.simpleName to viewModel
                )
            }
        }
    }
}
