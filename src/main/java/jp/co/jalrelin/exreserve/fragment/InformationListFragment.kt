/*
 * Shows the Information entries from the fragment arguments in a RecyclerView and passes each
 * tapped entry to the host when the host implements OnInformationListener. newInstance stores the
 * InformationList under its class simple name, and the lazy list property reads it back with that
 * same key. The recycler view is set up and made visible only when the list has entries.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.jalrelin.exreserve.databinding.FragmentInformationListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.InformationList
import jp.co.jalrelin.exreserve.view.adapter.InformationListAdapter

class InformationListFragment : BaseFragment() {

    private val list by lazy {
        arguments?.getSerializable(InformationList::class.java.simpleName) as InformationList
    }
    /**
     * Stays null when the host context does not implement the interface, and taps are then
     * dropped.
     */
    private var listener: OnInformationListener? = null

    private var _binding: FragmentInformationListBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    interface OnInformationListener {
        fun onInformationSelected(information: Information)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the attaching context itself, usually the hosting activity.
        if (context is OnInformationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInformationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.information_title),true) // アクションバータイトル表示
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 取得した情報があるときのみ表示
        if (list.value.isNotEmpty()) {
            binding.recyclerView.apply {
                // Only this branch sets it visible, so an empty list keeps whatever visibility the
                // layout gives it.
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)
                adapter = InformationListAdapter(list.value, R.layout.list_information_item)
                            .also {
                                // Only the tapped item is forwarded, and the safe call ignores
                                // taps when no listener was found.
                                it.setOnItemClickListener { _, item ->
                                    listener?.onInformationSelected(item)
                                }
                            }
            }
        }
    }

    companion object {

        fun newInstance(list: InformationList) =
            InformationListFragment().apply {
                arguments = bundleOf(InformationList::class.java.simpleName to list)
            }
    }
}
