/*
 * Shows an empty-state screen with an animation loaded from ani_train_01.json and an add-card
 * button. The button is visible only when the view model's canAddIcCard is true. The view model
 * comes from the arguments, and tapping the button logs an analytics event before calling the
 * host's onAddAccountClick. This nested OnIcCardListListener is a separate type from the one in
 * RideIcCardListFragment, so a host must implement this one to get these callbacks.
 */
package jp.co.jalrelin.exreserve.fragment.ic_card_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcCardNotFoundBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.viewmodel.ride_ic_card.RideIcCardViewModel

class RideIcCardNotFoundFragment : BaseFragment() {

    interface OnIcCardListListener {
        fun onFragmentReady(fragment: Fragment)
        fun onAddAccountClick()
    }

    private var listener: OnIcCardListListener? = null
    private var binding: FragmentRideIcCardNotFoundBinding? = null
    /**
     * Non-null view of binding; it throws if read outside the onCreateView to onDestroyView
     * window.
     */
    private val binding_ get() = binding!!

    private lateinit var rideIcCardViewModel: RideIcCardViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnIcCardListListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRideIcCardNotFoundBinding.inflate(inflater, container, false)
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.ic_card_list), true)
        // Started here rather than at setup, so the animation plays again each time the fragment
        // resumes; onViewCreated has already loaded it before the first resume.
        binding_.rideIcCardAnimationView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the argument is missing or not an exact RideIcCardViewModel under this key.
        rideIcCardViewModel =
            arguments?.getSerializable(RideIcCardViewModel::class.java.simpleName) as RideIcCardViewModel

        binding_.rideIcCardAnimationView.setAnimation("ani_train_01.json")

        binding_.addIcCardButton.apply {
            visibility = if (rideIcCardViewModel.canAddIcCard) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                // Logs TOUCH_RIDE_IC_CARD_ADD, unlike the list screen's TOUCH_RIDE_IC_ADD_ACCOUNT,
                // so the two add entry points are told apart in analytics.
                logEvent(
                    "select_content",
                    bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_IC_CARD_ADD.label)
                )
                listener?.onAddAccountClick()
            }
        }

        // Called last, after the button is configured.
        listener?.onFragmentReady(this)
    }

    companion object {

        fun newInstance(
            rideIcCardViewModel: RideIcCardViewModel
        ): RideIcCardNotFoundFragment {
            return RideIcCardNotFoundFragment().apply {
                arguments = bundleOf(
                    rideIcCardViewModel.javaClass.simpleName to rideIcCardViewModel
                )
            }
        }
    }
}
