package jp.co.jalrelin.exreserve.fragment.rideic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcSpecifiedBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.item.rideic.RideICSpecifiedItem
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedViewModel

class RideICSpecifiedFragment : BaseFragment() {

    companion object {
        /**
         * Argument key shared by newInstance and the lazy viewModel; both must use the same
         * string.
         */
        private const val RIDE_IC_SPECIFIED_VIEW_MODEL = "ride_ic_specified_view_model"

        fun newInstance(model: RideICSpecifiedViewModel): RideICSpecifiedFragment {
            return RideICSpecifiedFragment().apply {
                arguments = bundleOf(
                    RIDE_IC_SPECIFIED_VIEW_MODEL to model
                )
            }
        }
    }

    /**
     * Read from the arguments on first access; calling it on an instance without arguments fails
     * the cast.
     */
    private val viewModel by lazy {
        arguments?.getSerializable(RIDE_IC_SPECIFIED_VIEW_MODEL) as RideICSpecifiedViewModel
    }

    private var listener: RideICSpecifiedListener? = null
    /**
     * Not cleared in onDestroyView, unlike binding, so a recreated view reattaches the same
     * adapter and rows instead of building a new section.
     */
    private var adapter: GroupAdapter<GroupieViewHolder>? = null
    private var binding: FragmentRideIcSpecifiedBinding? = null
    private val viewBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideICSpecifiedListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRideIcSpecifiedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Builds one row per ticket, in list order, and gives every row the same viewModel.message; an
     * empty ticket list gives an empty section.
     */
    private fun createSection(): Section {
        return Section().apply {
            val items = viewModel
                .individualTickets
                .map { ticket -> RideICSpecifiedItem(ticket, viewModel.message) }
            update(items)
        }
    }

    override fun onResume() {
        super.onResume()
        // The message shows if at least one ticket is read-only. For example, tickets with
        // isReadOnly [false, true] give VISIBLE, and no tickets at all give GONE.
        viewBinding.messageView.visibility = if ( viewModel.individualTickets.any { it.isReadOnly } ) View.VISIBLE else View.GONE
        // Rebinds every row from the current ticket data, because row state can differ after the
        // screen resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.specify_boarding_ic_title))

        viewBinding.apply {
            continueButton.setOnClickListener {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFY_DECIDE.label
                    )
                )
                confirmSpecified()
            }
            // Set once per view creation from isAllowMultiple; onResume does not refresh it.
            continueButton.isEnabled = viewModel.isAllowMultiple

            backButton.setOnClickListener {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_NOT_SPECIFIED_TOP.label
                    )
                )
                listener?.onNotSpecifiedTopClicked()
            }

            // Ensures the section is built only on the first view creation of this fragment
            // instance.
            if (adapter == null) {
                adapter = GroupAdapter()
                adapter?.add(createSection())
            }

            // A new layout manager is needed each time, because the RecyclerView is new after view
            // recreation.
            rideIcListRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            rideIcListRecyclerView.adapter = adapter

            // The single Section has no header, so the adapter position equals the ticket's index
            // in individualTickets.
            adapter?.setOnItemClickListener { item, _ ->
                val position = adapter?.getAdapterPosition(item)
                if (position != null) {
                    listener?.onItemSelected(position)
                }
            }
        }
    }

    // Asks for confirmation when any ticket has a specified info that is both ride IC and used
    private fun confirmSpecified() {
        // The dialog appears only if some ticket has an entry that is both isNoSpecified and
        // isSelected. For example, entries (noSpecified=true, selected=false) and
        // (noSpecified=false, selected=true) do not trigger it. Pressing cancel only logs an
        // event, which leaves the user on this screen.
        if (viewModel.individualTickets.any { it.icSpecifiedInfoItems.any { s -> s.isNoSpecified && s.isSelected } }) {
            showAlertDialog(
                title = getString(R.string.specify_boarding_ic_dialog_title),
                message = getString(R.string.specify_boarding_ic_dialog_message),
                positiveButtonText = R.string.ok,
                positiveButtonListener = { _, _ ->
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_NO_SPECIFIED_DIALOG_OK.label)
                    )
                    listener?.onSpecifyConfirmed()
                },
                negativeButtonText = R.string.cancel,
                negativeButtonListener = { _, _ ->
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_NO_SPECIFIED_DIALOG_CANCEL.label
                        )
                    )
                }
            )
        } else {
            // With no such entry, confirmation goes ahead at once and no dialog event is logged.
            listener?.onSpecifyConfirmed()
        }
    }

    /**
     * The host activity implements this interface; onItemSelected receives the adapter position of
     * the tapped row.
     */
    interface RideICSpecifiedListener {
        fun onItemSelected(position: Int)
        fun onSpecifyConfirmed()
        fun onNotSpecifiedTopClicked()
    }
}
