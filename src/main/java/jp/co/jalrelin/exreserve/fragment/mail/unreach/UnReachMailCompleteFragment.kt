/*
 * Shows the completion screen after unreachable-mail handling, listing addresses through
 * MailChangeCompleteAdapter, and tells the host via onDone when the user finishes. The
 * UnReachMailCompleteViewModel arrives serialized in the arguments from newInstance and is read
 * back in onCreate under the same class-name key. The listener is set only when the host activity
 * implements UnReachMailCompleteListener, so otherwise the done button has no effect.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unreach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnreachMailCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.adapter.MailChangeCompleteAdapter
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailCompleteViewModel

class UnReachMailCompleteFragment : BaseFragment() {
    interface UnReachMailCompleteListener {
        fun onDone()
    }

    private var _binding: FragmentUnreachMailCompleteBinding? = null
    private val binding get() = _binding!!

    private var listener: UnReachMailCompleteListener? = null

    private lateinit var listView: ListView

    private lateinit var viewModel: UnReachMailCompleteViewModel

    companion object {
        fun newInstance(viewModel: UnReachMailCompleteViewModel): UnReachMailCompleteFragment {
            return UnReachMailCompleteFragment().apply {
                arguments = bundleOf(UnReachMailCompleteViewModel::class.java.simpleName to viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UnReachMailCompleteListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the arguments lack the view model, as the null result cannot be cast to the
        // non-null type.
        viewModel = (arguments?.getSerializable(UnReachMailCompleteViewModel::class.java.simpleName) as UnReachMailCompleteViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnreachMailCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding here means binding must not be read after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = binding.changeCompleteList
        // The adapter gets the view model's unregistered addresses and a flag that is true only
        // when the device is not foreign Android and CustomerModelUtil does not treat the view
        // model's mail address as registered. For example, a foreign device always yields false.
        listView.adapter = MailChangeCompleteAdapter(
            requireContext(),
            viewModel.unregisteredMailAddresses,
            !isForeignAndroid() && !CustomerModelUtil.isRegisteredMail(viewModel.mailAddress)
        )

        binding.completeButton.setOnClickListener {
            onDoneButtonClick(it)
        }

        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.completion))
    }

    private fun onDoneButtonClick(_view: View) {
        notifyCompleteClicked()
    }

    private fun notifyCompleteClicked() {
        listener?.onDone()
    }
}
