/*
 * Shows the screen that confirms a boarding IC designation is complete, built from a view model
 * passed in the fragment arguments. The register button is hidden or labelled for the outward or
 * return route according to that model. Each button click first logs an analytics event and then
 * calls the host through the listener interface. The listener is set only when the host context
 * implements it and is cleared on detach. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.rideic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcSpecifiedCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.rideic.DesignationType
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedCompleteViewModel

class RideICSpecifiedCompleteFragment : BaseFragment() {

    companion object {
        /**
         * Argument key shared by newInstance, which stores the model, and the lazy viewModel,
         * which reads it back.
         */
        private const val RIDE_IC_COMPLETE_VIEW_MODEL = "ride_ic_complete_view_model"

        /**
         * The fragment must be created here: one made with the bare constructor has no arguments,
         * so the cast fails when viewModel is first accessed.
         */
        fun newInstance(model: RideICSpecifiedCompleteViewModel): RideICSpecifiedCompleteFragment {
            return RideICSpecifiedCompleteFragment().apply {
                arguments = bundleOf(
                    RIDE_IC_COMPLETE_VIEW_MODEL to model
                )
            }
        }
    }

    /**
     * Deserialized once on first access, which happens in onViewCreated, after the arguments are
     * set.
     */
    private val viewModel by lazy {
        arguments?.getSerializable(RIDE_IC_COMPLETE_VIEW_MODEL) as RideICSpecifiedCompleteViewModel
    }

    /**
     * Stays null if the host does not implement the interface; clicks then only log their events.
     */
    private var listener: RideICSpecifiedCompleteListener? = null
    private var binding: FragmentRideIcSpecifiedCompleteBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null then.
     */
    private val viewBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideICSpecifiedCompleteListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRideIcSpecifiedCompleteBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.completion))

        viewBinding.apply {
            registerIcButton.visibility =
                if (viewModel.isNoDisplayed) View.GONE else View.VISIBLE
            // Any designation type other than OUTWARD or RETURN leaves the button with an empty
            // label.
            val registerIcRouteText = when (viewModel.designationType) {
                DesignationType.OUTWARD -> getString(R.string.specification_ic_complete_register_the_outward_route)
                DesignationType.RETURN -> getString(R.string.specification_ic_complete_register_the_return_route)
                else -> ""
            }
            registerIcButton.text = registerIcRouteText
            registerIcButton.setOnClickListener {
                // Each route logs its own event label; other types log nothing, but the listener
                // is still called below.
                when (viewModel.designationType) {
                    DesignationType.OUTWARD -> {
                        logEvent(
                            FirebaseAnalytics.Event.SELECT_CONTENT,
                            bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_OUTWARD_ROUTE_SPECIFY.label)
                        )
                    }
                    DesignationType.RETURN -> {
                        logEvent(
                            FirebaseAnalytics.Event.SELECT_CONTENT,
                            bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RETURN_ROUTE_SPECIFY.label)
                        )
                    }
                    else -> {}
                }

                listener?.onRegisterRouteClicked()
            }

            backButton.setOnClickListener {
                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_RIDE_IC_SPECIFIED_BACK_TO_TOP.label
                    )
                )
                listener?.onBackToTopClicked()
            }
        }
    }

    interface RideICSpecifiedCompleteListener {
        fun onRegisterRouteClicked()

        fun onBackToTopClicked()
    }
}
