/*
 * Shows a confirmation screen for a partial refund, filling each section from a
 * RefundPartConfirmViewModel passed in the fragment arguments and handing the user's decision to
 * the host activity. It relies on lifecycle order: onAttach keeps the host as listener if it
 * implements the callback interface, onCreate reads the view model from the arguments,
 * onCreateView inflates the binding, and onViewCreated fills the section views from the view
 * model. On submit it logs an analytics event and passes the entered security code to the host,
 * and onResume sets the action bar again each time the screen comes back.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRefundPartConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.ModifyReserveType
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView
import jp.co.jalrelin.exreserve.view.reservation.SecurityCodeInputView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartConfirmViewModel

class RefundPartConfirmFragment : BaseFragment() {

    /**
     * Implemented by the host activity. onAttach keeps the host only when it implements this
     * interface, so with any other host every callback below is silently skipped.
     */
    interface OnRefundPartConfirmListener : ToolbarSetItemListener {
        fun onRefundConfirmed(securityCode: String)
        fun onRefundCancelled()
        fun onAgreementRequested()
    }

    /**
     * Set in onCreate from the arguments bundle. Being lateinit, reading it before then throws.
     */
    private lateinit var viewModel: RefundPartConfirmViewModel

    /**
     * These view fields are assigned from the binding in onViewCreated and are meant for use only
     * between onViewCreated and onDestroyView.
     */
    private lateinit var productInfoView: ProductInfoView
    private lateinit var businessNumberInfoItem: BusinessNumberInfoItemView
    private lateinit var reserveLinkItemView: ReserveLinkItemView
    private lateinit var trainInfoList: TrainInfoListView
    private lateinit var totalPriceView: ReserveTotalPriceView
    private lateinit var totalPointView: ReserveTotalPointView
    private lateinit var creditCardInfoView: CreditCardInfoItemView
    private lateinit var securityCodeInputView: SecurityCodeInputView
    private lateinit var submitButton: Button

    /**
     * Non-null only from onCreateView until onDestroyView, which sets it back to null.
     */
    private var binding: FragmentRefundPartConfirmationBinding? = null
    /**
     * Throws NullPointerException if read outside that window, so every caller must run while the
     * view exists.
     */
    private val getBinding: FragmentRefundPartConfirmationBinding get() = binding!!

    private var listener: OnRefundPartConfirmListener? = null

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy, so the non-null getter runs once for all the lookups below.
        val getBinding = getBinding
        productInfoView = getBinding.refundPartConfirmProductInfoView
        businessNumberInfoItem = getBinding.refundPartConfirmBusinessNumberInfoView
        reserveLinkItemView = getBinding.refundPartConfirmConditionsOfCarriageItem
        trainInfoList = getBinding.refundPartConfirmationTrainInfoList
        totalPriceView = getBinding.refundPartConfirmationTotalPriceView
        totalPointView = getBinding.refundPartConfirmTotalPointView
        creditCardInfoView = getBinding.refundPartConfirmCreditChangeInfoView
        securityCodeInputView = getBinding.refundPartConfirmSecurityCodeInputView

        productInfoView.setProductInfo(viewModel.productInfo)

        if (Binary.isForeign()) {
            reserveLinkItemView.setTitle(getString(R.string.reserve_confirmation_faq))
            reserveLinkItemView.setDescription(getString(R.string.reserve_confirmation_faq_description))
        }
        // The item is always shown, whether its text is the default or the foreign-binary FAQ
        // text. Tapping it opens the linked page through the host.
        reserveLinkItemView.setOnClickListener {
            listener?.onAgreementRequested()
        }

        trainInfoList.setTrainInfoList(viewModel.trainInfoList)

        // The business number comes from the same productInfo object that fills the product
        // section above.
        businessNumberInfoItem.setBusinessNumber(viewModel.productInfo.businessNumber)

        // The total price view gets the whole view model and picks out the values it shows itself.
        totalPriceView.setViewModel(
            viewModel = viewModel
        )

        val beforeUsePoint = viewModel.beforeUsePoint
        totalPointView.setPoints(
            before = viewModel.afterUsePoint,
            after = beforeUsePoint,
            isRefund = true
        )

        creditCardInfoView.showComparison(
            before = viewModel.beforeCreditCard,
            after = viewModel.afterCreditCard,
            modifyType = ModifyReserveType.REFUND
        )

        // GONE rather than INVISIBLE, so a hidden input takes no layout space. The submit handler
        // reads its code either way.
        securityCodeInputView.visibility = if (viewModel.isSecurityCodeDisplayed) View.VISIBLE else View.GONE

        submitButton = getBinding.refundPartConfirmButton
        // The code is read at tap time, not when the view is built, so the latest input is sent.
        submitButton.setOnClickListener {
            confirmRefund(securityCodeInputView.code)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRefundPartConfirmationBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes. If the arguments are missing or hold
        // another type, the cast throws and the fragment cannot start.
        viewModel = arguments?.getSerializable("refund_all_or_part_confirm_view_model") as RefundPartConfirmViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and every callback
        // becomes a no-op.
        if (context is OnRefundPartConfirmListener) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again whenever this screen returns to the
        // front.
        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.refund_confirmation_title)
        )
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it means no callback can reach the host after it is detached.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun confirmRefund(securityCode: String) {
        // The event is logged before the callback, so it is recorded even when no listener is
        // attached.
        logEvent(
            firebaseEvent = "select_content",
            bundle = bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_REFUND_PART_CONFIRMATION.label
            )
        )
        listener?.onRefundConfirmed(securityCode)
    }

    private fun cancelRefund() {
        listener?.onRefundCancelled()
    }

    companion object {

        /**
         * Puts the view model in the arguments under the key that onCreate reads. The arguments
         * survive fragment recreation, so the view model must be Serializable.
         */
        fun newInstance(viewModel: RefundPartConfirmViewModel): RefundPartConfirmFragment {
            val fragment = RefundPartConfirmFragment()
            fragment.arguments = bundleOf("refund_all_or_part_confirm_view_model" to viewModel)
            return fragment
        }
    }
}
