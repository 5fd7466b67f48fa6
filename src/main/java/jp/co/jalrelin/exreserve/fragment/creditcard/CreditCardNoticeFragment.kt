/*
 * Shows a notice screen before credit card details are submitted and hands those details back to
 * the host activity. A factory in the companion object fills the arguments bundle, and the three
 * factories differ only in which keys they set. onCreate picks up an optional UserInfoViewModel,
 * and onViewCreated chooses the description texts according to the reservation flag. Tapping the
 * button runs submitCardInfo, which calls exactly one of the three CreditCardNoticeListener
 * callbacks. The same action bar setup runs on view creation and again in detectPopBackStack.
 */
package jp.co.jalrelin.exreserve.fragment.creditcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentCreditCardNoticeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * クレジットカードご登録画面
 * CreditCardNoticeFragment
 */
class CreditCardNoticeFragment : DetectPopBackStackFragment() {

    /**
     * Non-null only when the fragment was built by newInstanceWithUserInfo, and its presence makes
     * submitCardInfo report an update rather than a new input.
     */
    private var userInfoViewModel: UserInfoViewModel? = null

    // Listener
    private var listener: CreditCardNoticeListener? = null
    /**
     * Stays null unless the host context implements the interface, in which case every ?. call on
     * it is skipped silently.
     */
    private var toolbarListener: ToolbarSetItemListener? = null

    // View Binding
    private var _binding: FragmentCreditCardNoticeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement this interface, taps on the authenticate button
        // produce no callback.
        if (context is CreditCardNoticeListener) {
            listener = context
        }
        if (context is ToolbarSetItemListener) {
            toolbarListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads from the same key, the class simple name, that newInstanceWithUserInfo writes
            // to; the cast is nullable, so the field stays null when that key is absent.
            userInfoViewModel = it.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreditCardNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View Bindingを消去
        _binding = null
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only newInstanceFromReservation sets this flag, so absent arguments or a missing key
        // compare as not true and select the membership-information texts.
        if (arguments?.getBoolean(ARG_IS_FROM_RESERVATION) == true) {
            binding.creditCardAuthenticateDescription.text =
                getString(R.string.credit_card_authenticate_description_for_reserve)
            binding.creditCardAuthenticateDescriptionSupplement.text =
                getString(R.string.credit_card_authenticate_description2_for_reserve)
        } else {
            binding.creditCardAuthenticateDescription.text =
                getString(R.string.credit_card_authenticate_description_for_membership_information)
            binding.creditCardAuthenticateDescriptionSupplement.text =
                getString(R.string.credit_card_authenticate_description2_for_membership_information)
        }

        binding.creditCardAuthenticateButton.setOnClickListener {
            submitCardInfo()
        }

        view.requestFocus()

        updateActionBar(
                ActionBarStyle.NORMAL,
                getString(R.string.notice)
        )

        // The same action bar setup and home selection are repeated in detectPopBackStack, so
        // coming back to this screen applies them again.
        toolbarListener?.onHomeSelected()
    }

    private fun submitCardInfo() {
        // Repeats the check from onViewCreated, so the callback always matches the texts that were
        // shown.
        if (arguments?.getBoolean(ARG_IS_FROM_RESERVATION) == true) {
            // The reservation path sends only the security code and falls back to an empty string
            // if it is missing.
            listener?.onSecurityCodeEntered(arguments?.getString(ARG_SECURITY_CODE) ?: "")
        } else {
            // These keys match the ones written by newInstance and newInstanceWithUserInfo;
            // "cardKey" holds the value passed there as year, which is why it goes out as the
            // second callback parameter.
            val cardNumber = arguments?.getString("cardNumber") ?: ""
            val cardKey = arguments?.getString("cardKey") ?: ""
            val cardMonth = arguments?.getString("cardMonth") ?: ""

            // For example, a fragment from newInstanceWithUserInfo calls onCardInfoUpdated, while
            // one from newInstance leaves the field null and calls onCardInfoInputted.
            if (userInfoViewModel != null) {
                // クレカ情報の更新
                listener?.onCardInfoUpdated(cardNumber, cardKey, cardMonth)
            } else {
                // クレカ情報の入力
                listener?.onCardInfoInputted(cardNumber, cardKey, cardMonth)
            }
        }
    }

    override fun detectPopBackStack() {
        super.detectPopBackStack()
        updateActionBar(
                ActionBarStyle.NORMAL,
                getString(R.string.notice)
        )

        toolbarListener?.onHomeSelected()
    }

    /**
     * Activityとのやり取り用リスナー
     */
    interface CreditCardNoticeListener {

        /**
         * カード情報の入力
         * @param cardNumber カード番号
         * @param year カード有効期限（年）
         * @param month カード有効期限（月）
         */
        fun onCardInfoInputted(cardNumber: String, year: String, month: String) {}

        /**
         * カード情報の更新
         * @param cardNumber カード番号
         * @param year カード有効期限（年）
         * @param month カード有効期限（月）
         */
        fun onCardInfoUpdated(cardNumber: String, year: String, month: String) {}

        /**
         * セキュリティコードを入力
         * @param securityCode クレジットカードセキュリティコード
         */
        fun onSecurityCodeEntered(securityCode: String) {}
    }

    companion object {
        /**
         * These keys are private, so the flag and the code can only be written through the
         * factories below.
         */
        private const val ARG_IS_FROM_RESERVATION = "arg_is_from_reservation"
        private const val ARG_SECURITY_CODE = "arg_security_code"

        /**
         * インスタンスの生成
         * @param cardNumber カード番号
         * @param year カード有効期限（年）
         * @param month カード有効期限（月）
         */
        fun newInstance(cardNumber: String, year: String, month: String) =
                CreditCardNoticeFragment().apply {
                    // No reservation flag is set here and no view model is stored, so a tap ends
                    // in onCardInfoInputted.
                    arguments = bundleOf(
                            "cardNumber" to cardNumber,
                            "cardKey" to year,
                            "cardMonth" to month
                    )
                }

        /**
         * インスタンスの生成
         * @param securityCode セキュリティコード
         */
        fun newInstanceFromReservation(securityCode: String) =
            CreditCardNoticeFragment().apply {
                // The card keys are left out here, because the reservation path reads only the
                // security code.
                arguments = bundleOf(
                    ARG_SECURITY_CODE to securityCode,
                    ARG_IS_FROM_RESERVATION to true
                )
            }

        fun newInstanceWithUserInfo(
                viewModel: UserInfoViewModel,
                cardNumber: String,
                year: String,
                month: String,
        ) = CreditCardNoticeFragment().apply {
            // Stores the view model under its class simple name, the key onCreate reads, and this
            // makes submitCardInfo choose onCardInfoUpdated.
            arguments = bundleOf(
                    "cardNumber" to cardNumber,
                    "cardKey" to year,
                    "cardMonth" to month,
                    UserInfoViewModel::class.java.simpleName to viewModel
            )
        }
    }
}
