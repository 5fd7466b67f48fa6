/*
 * Shows a notice screen about riding with an IC card for children. It reads a serializable view
 * model from its arguments, puts the view model's message text on screen and sets up two taps. The
 * first tap logs an analytics event and opens a web page chosen by credential type and
 * `Binary.isForeign()`. The second tap logs an event and tells the host activity to continue, if
 * that activity implements the listener. The fragment must be built through `newInstance`, because
 * the view model is only read from arguments, and the binding is only valid between `onCreateView`
 * and `onDestroyView`.
 */
package jp.co.jalrelin.exreserve.fragment.rideic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRideIcGuidanceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICGuidanceViewModel

class RideICGuidanceFragment : BaseFragment() {

    companion object {
        private const val KEY_VIEW_MODEL: String = "ride_ic_guidance_view_model"

        /**
         * The view model travels as a Serializable in the arguments bundle, so it is rebuilt from
         * it if the fragment is recreated.
         */
        fun newInstance(viewModel: RideICGuidanceViewModel): RideICGuidanceFragment {
            return RideICGuidanceFragment().apply {
                arguments = bundleOf(
                    KEY_VIEW_MODEL to viewModel
                )
            }
        }
    }

    interface RideICGuidanceListener {
        fun onContinue()
    }

    private var listener: RideICGuidanceListener? = null
    private var binding: FragmentRideIcGuidanceBinding? = null
    @get:JvmName("lazyViewModel")
    private val viewModel: RideICGuidanceViewModel by lazy {
        // The cast is to a non-null type, so missing arguments or a missing key throw on first
        // access. Being lazy, this is read once, first in `onViewCreated`.
        arguments?.getSerializable(KEY_VIEW_MODEL) as RideICGuidanceViewModel
    }

    /**
     * Throws IllegalStateException if called before `onCreateView` or after `onDestroyView`.
     */
    private fun getBinding(): FragmentRideIcGuidanceBinding = checkNotNull(binding)
    private fun getViewModel(): RideICGuidanceViewModel = viewModel

    private fun openChildReserveInfo(view: View) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_CHILD_RESERVE_INFO.label)
        )
        // The `when` is used as an expression with no else branch, so it must name every
        // CredentialType value.
        val intent = when (getViewModel().credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://tickets.example/reservation/geton_iccard/designate/?anc=child")
                )
            CredentialType.SMART_EX ->
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        if (Binary.isForeign()) {
                            "https://booking.example/en/faq/category/detail/?id=520"
                        } else {
                            "https://booking.example/entraining/iccard/designate/#child"
                        }
                    )
                )
        }
        startActivity(intent)
    }

    private fun onContinueClick(view: View) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_CHILD_RESERVE_CONTINUE.label)
        )
        // If the host activity does not implement the listener, the tap is only logged.
        listener?.onContinue()
    }

    // lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity context is checked; a parent fragment is never used as the listener.
        if (context is RideICGuidanceListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRideIcGuidanceBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.notice))

        getBinding().rideIcGuidanceText.setText(getViewModel().messageText)
        getBinding().noticeUsingIcForChildrenLayout.setOnClickListener(::openChildReserveInfo)
        getBinding().continueButton.setOnClickListener(::onContinueClick)
    }
}
