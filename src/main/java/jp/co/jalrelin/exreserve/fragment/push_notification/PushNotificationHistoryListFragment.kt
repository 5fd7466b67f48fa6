/*
 * Shows the push notification history carried by a serializable view model in the arguments. A
 * RecyclerView shows the list only when the model reports a positive historyCount and its
 * historyList is non-empty. Otherwise the list is hidden and an empty-state layout plays a train
 * animation. Tapping an item sends that item's reservation number to a host that implements
 * PushNotificationHistoryListListener. The listener is held from onAttach to onDetach, and the
 * binding from onCreateView to onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.push_notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.jalrelin.exreserve.databinding.FragmentPushNotificationHistoryListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.view.adapter.PushNotificationHistoryListAdapter
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel

class PushNotificationHistoryListFragment : BaseFragment() {

    private var binding: FragmentPushNotificationHistoryListBinding? = null
    /**
     * Throws if it is read while binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding get() = binding!!

    private var listener: PushNotificationHistoryListListener? = null

    private val viewModel: PushNotificationHistoryInfoViewModel by lazy {
        // The cast to a non-null type throws on first read if the fragment was created without
        // newInstance, or without this key.
        arguments?.getSerializable(EXTRA_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL) as PushNotificationHistoryInfoViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, item taps are ignored.
        if (context is PushNotificationHistoryListListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPushNotificationHistoryListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed views.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notification_list), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both checks must pass. For example, historyCount 3 with an empty historyList still shows
        // the empty state, and so does historyCount 0 with items in the list.
        if (viewModel.historyCount > 0 && viewModel.historyList.isNotEmpty()) {
            requireBinding.pushNotificationRecyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)

                PushNotificationHistoryListAdapter(viewModel.historyList).apply {
                    // Sends the item's reserveNumber converted to Int, not its index in the list.
                    setOnItemClickListener { _, pushNotificationHistoryItem ->
                        listener?.onHistoryItemClick(pushNotificationHistoryItem.reserveNumber.toInt())
                    }
                    // Sets the RecyclerView's adapter only after the click listener has been
                    // attached.
                    adapter = this
                }
            }
            // Hidden for no data
            requireBinding.viewPushNotificationHistoryListEmpty.noDataLayout.apply {
                visibility = View.GONE
            }
        } else {
            // Empty branch: the list is hidden and the no-data layout is shown in its place.
            requireBinding.pushNotificationRecyclerView.visibility = View.GONE
            requireBinding.viewPushNotificationHistoryListEmpty.apply {
                noDataLayout.visibility = View.VISIBLE
                // The animation is loaded by file name from the app's assets.
                noDataAnimationView.setAnimation("ani_train_01.json")
            }
        }
    }

    interface PushNotificationHistoryListListener {
        /**
         * Despite its name, position receives the reservation number of the tapped item.
         */
        fun onHistoryItemClick(position: Int)
    }

    companion object {
        private const val EXTRA_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL = "push_notification_history_info_view_model"

        fun newInstance(
                viewModel: PushNotificationHistoryInfoViewModel,
        ) = PushNotificationHistoryListFragment().apply {
            // This key must match the one the lazy viewModel property reads.
            arguments = bundleOf(
                    EXTRA_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL to viewModel
            )
        }
    }
}
