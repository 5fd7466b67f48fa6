/*
 * Shows a completion screen that lists the mail address entries from a serialized
 * UnRegisterMailCompleteViewModel, with one done button whose tap is forwarded to the host through
 * UnRegisterMailCompleteListener. onCreate reads the view model from the arguments set by
 * newInstance. onViewCreated then builds the list adapter and wires the button.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unregister

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnregisterMailCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.util.CustomerModelUtil
import jp.co.jalrelin.exreserve.view.adapter.MailChangeCompleteAdapter
import jp.co.jalrelin.exreserve.viewmodel.mail.UnRegisterMailCompleteViewModel

class UnRegisterMailCompleteFragment : BaseFragment() {
    private lateinit var viewModel: UnRegisterMailCompleteViewModel
    private lateinit var listView: ListView
    private var listener: UnRegisterMailCompleteListener? = null
    private var _binding: FragmentUnregisterMailCompleteBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    // region Listener
    interface UnRegisterMailCompleteListener {
        fun onDoneRequested()
    }

    private fun onDoneClicked() = listener?.let {
        it.onDoneRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null if the host does not implement the interface, and the done tap is then
        // ignored.
        listener = context as? UnRegisterMailCompleteListener ?: return
    }

    /**
     * A missing argument makes the non-null cast throw, so the fragment must be created through
     * newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view model
        viewModel = arguments?.getSerializable(UnRegisterMailCompleteViewModel::class.java.simpleName) as UnRegisterMailCompleteViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUnregisterMailCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // listView
        listView = binding.list
        // The third argument is true only when isForeignAndroid() is false and
        // CustomerModelUtil.isApplicable rejects the view model's mailAddress. For example,
        // wherever isForeignAndroid() returns true, it is false regardless of the address.
        val adapter = MailChangeCompleteAdapter(
            requireContext(),
            viewModel.mailAddressInfoList,
            isForeignAndroid().not() && CustomerModelUtil.isApplicable(viewModel.mailAddress).not()
        )
        listView.adapter = adapter

        // buttons
        binding.button.apply {
            setOnClickListener {
                onDoneButtonClicked(it)
            }
        }

        updateActionBar(style = ActionBarStyle.NO_DRAWER, title = getString(R.string.completion))

    }
    // endregion

    // region ClickHandler
    private fun onDoneButtonClicked(v: View) = onDoneClicked()
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()

        // Released so the list and button views can be collected once the view is destroyed.
        _binding = null
    }

    companion object {
        fun newInstance(viewModel: UnRegisterMailCompleteViewModel): UnRegisterMailCompleteFragment {
            return UnRegisterMailCompleteFragment().apply {
                // The key matches the one read in onCreate.
                this.arguments = bundleOf(
                    UnRegisterMailCompleteViewModel::class.java.simpleName to viewModel
                )
            }
        }
    }
}
