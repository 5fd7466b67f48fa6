/*
 * Shows a delay agreement screen whose continue button starts disabled with grey text, becoming
 * enabled with white text while the agreement box is checked. Tapping continue logs an analytics
 * event, then hands the view model, ticket item and smoking flag, all read lazily from the
 * arguments, to the host context through OnDelayConfirmListener. Two link items each log their own
 * event and open a traffic information page for the current locale. The view binding is only set
 * between onCreateView and onDestroyView, and every binding!! use depends on that.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentDelayConfirmBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.form.TicketItem
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductSelectViewModel
import java.util.Locale

/**
 * 遅延に関する同意確認画面UIを制御します。
 */
class DelayConfirmFragment : BaseFragment() {

    private var binding: FragmentDelayConfirmBinding? = null

    /**
     * Each lazy value reads the arguments on first access, and the cast throws if arguments or the
     * value is missing, so the fragment has to be built through newInstance.
     */
    private val viewModel: ProductSelectViewModel by lazy {
        arguments?.getSerializable(BUNDLE_KEY_VIEWMODEL) as ProductSelectViewModel
    }

    private val selectProduct: TicketItem by lazy {
        arguments?.getSerializable("ticket_item") as TicketItem
    }

    private val isSmoking: Boolean by lazy {
        // getBoolean gives false when the key is absent, so this cast only fails when arguments
        // itself is null.
        arguments?.getBoolean("is_smoking") as Boolean
    }

    /**
     * Stays null when the host context does not implement OnDelayConfirmListener; then the resume
     * callback and the continue tap reach no one.
     */
    private var listener: OnDelayConfirmListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDelayConfirmListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDelayConfirmBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the old view hierarchy is not held after the view is destroyed; any binding!!
        // call after this throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.agreement), false)
        // Runs on every resume, after the action bar has been set to the agreement title.
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmButtonView = binding!!.confirmButton
        // Disabled before the checkbox listener is attached, so continue stays off until the box
        // is checked.
        updateContinueButton(false)
        confirmButtonView.setOnClickListener { onContinueClicked(it) }

        binding!!.confirmAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            onSmokingCheckedChanged(buttonView, isChecked)
        }

        binding!!.jrCentralAndJrWestLinkItem.setOnClickListener { onTrafficInfoCentralWestClicked(it) }
        binding!!.jrKyushuLinkItem.setOnClickListener { onTrafficInfoKyushuClicked(it) }

        // The message text is taken from the view model's delayReserveConsentMessage rather than a
        // fixed string.
        binding!!.unregisterPhoneMessage.text = viewModel.delayReserveConsentMessage
    }

    companion object {

        /**
         * Shared by newInstance and the lazy viewModel read; the other two keys are repeated as
         * literals in both places.
         */
        private const val BUNDLE_KEY_VIEWMODEL = "product_select_view_model"

        fun newInstance(viewModel: ProductSelectViewModel, selectProduct: TicketItem, isSmoking: Boolean): DelayConfirmFragment =
            DelayConfirmFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_VIEWMODEL to viewModel,
                    "ticket_item" to selectProduct,
                    "is_smoking" to isSmoking
                )
            }
    }

    private fun onContinueClicked(view: View) {
        // The event is logged before the listener call, so it is recorded even when no listener is
        // attached.
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_DELAY_CONFIRM_CONTINUE.label))
        listener?.onDelayConfirmContinue(viewModel, selectProduct, isSmoking)
    }

    private fun onSmokingCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateContinueButton(isChecked)
    }

    /**
     * 「運行・遅延情報（新幹線 : 中・四国・近畿・東海） 」ボタン押下時
     */
    private fun onTrafficInfoCentralWestClicked(view: View) {
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST.label))
        // The URL is built for the device's default locale at the moment of the tap.
        openUrl(ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(Locale.getDefault()))
    }

    /**
     * 「運行・遅延情報（新幹線 : 九州・山陽） 」ボタン押下時
     */
    private fun onTrafficInfoKyushuClicked(view: View) {
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_TRAFFIC_INFO_KYUSYU.label))
        openUrl(ExternalLink.TrafficInfoKyushu.trafficInfoUrl(Locale.getDefault()))
    }

    private fun updateContinueButton(isChecked: Boolean) {
        val confirmButtonView = binding!!.confirmButton
        // The enabled state and the text colour both follow the checkbox: checked gives white,
        // unchecked gives pastel_gray.
        confirmButtonView.isEnabled = isChecked

        confirmButtonView.let {
            it.setTextColor(
                ContextCompat.getColor(
                    confirmButtonView.context,
                    if (isChecked) R.color.white
                    else R.color.pastel_gray
                )
            )
        }
    }

    /**
     * Implemented by the host context to receive continue taps; it extends ToolbarSetItemListener,
     * which supplies the onHomeSelected call made in onResume.
     */
    interface OnDelayConfirmListener : ToolbarSetItemListener {
        fun onDelayConfirmContinue(viewModel: ProductSelectViewModel, ticketItem: TicketItem, isSmoking: Boolean)
    }
}
