/*
 * Shows the screen where the user types a card security code to confirm a reservation or a
 * reservation change. The factory stores the card company, the card number and two flags in the
 * arguments. onViewCreated reads these values to fill the labels, pick the texts for a new
 * reservation or a change, and show or hide the back-to-product button. Each button forwards to a
 * CreditCardSecurityCodeInputListener method on the host activity. That listener is held only from
 * onAttach to onDetach, and the binding only from onCreateView to onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.creditcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentCreditCardSecurityCodeInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

/**
 * クレジットカードセキュリティ コード入力画面
 * CreditCardSecurityCodeInputFragment
 */
class CreditCardSecurityCodeInputFragment : BaseFragment() {

    // Listener
    private var listener: CreditCardSecurityCodeInputListener? = null

    // View Binding
    private var _binding: FragmentCreditCardSecurityCodeInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws if it is read outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, every button tap below is ignored.
        if (context is CreditCardSecurityCodeInputListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreditCardSecurityCodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View Bindingを消去
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host activity, so a detached fragment does not keep it alive.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateActionBar(
            ActionBarStyle.NO_DRAWER,
            getString(R.string.credit_card_input_title),
            false
        )

        val creditCardCompany = arguments?.getString(ARG_CREDIT_CARD_COMPANY)
        val creditCardNum = arguments?.getString(ARG_CREDIT_CARD_NUM)
        // A missing flag or missing arguments default to false, which hides the back-to-product
        // button.
        val isShownProductSelectReturnBtn = arguments?.getBoolean(ARG_IS_SHOWN_PRODUCT_SELECT_RETURN_BTN)
                ?: false
        // The same default applies here, and false selects the new-reservation title and button
        // text.
        val isReservationChange = arguments?.getBoolean(ARG_IS_RESERVATION_CHANGE)
                ?: false

        // viewの作成
        binding.messageView.setText(if (isReservationChange) {
            getString(R.string.change_reserve_confirmation_alert_title)
        } else {
            getString(R.string.reserve_confirmation_alert_title)
        })
        // If the factory received null, getString returns null and that null is passed on to
        // setValue.
        binding.creditInfoCompany.setValue(creditCardCompany)
        binding.creditInfoNumber.setValue(creditCardNum)
        binding.securityCodeInfo.setOnClickListener { onEditClicked() }
        binding.backToStartButton.setOnClickListener { onCancelClicked() }
        // GONE removes the button from the layout entirely, so it takes no space when hidden.
        binding.backToSelectProductButton.visibility = if (isShownProductSelectReturnBtn) View.VISIBLE else View.GONE
        binding.backToSelectProductButton.setOnClickListener { onReturnClicked() }
        binding.purchaseButton.text = if (isReservationChange) {
            getString(R.string.do_change)
        } else {
            getString(R.string.do_reservation)
        }
        binding.purchaseButton.setOnClickListener { onConfirmClicked() }
    }

    // EditClicked
    private fun onEditClicked() {
        listener?.onEditClicked()
    }

    // ReturnClicked
    private fun onReturnClicked() {
        listener?.onReturnClicked()
    }

    // CancelClicked
    private fun onCancelClicked() {
        listener?.onCancelClicked()
    }

    // ConfirmClicked
    private fun onConfirmClicked() {
        // Reads the input text at tap time and passes it on as is, so an empty field sends an
        // empty string and no check is made here.
        listener?.onSecurityCodeConfirmed(binding.securityCodeInputText.text.toString())
    }

    /**
     * Activityとのやり取り用リスナー
     */
    interface CreditCardSecurityCodeInputListener {
        /**
         * 編集ボタンを押した時のコールバック
         */
        fun onEditClicked()
        /**
         * 前に戻るをタップ
         */
        fun onReturnClicked()
        /**
         * 申し込みキャンセルをタップ
         */
        fun onCancelClicked()
        /**
         * セキュリティコード入力結果の承認
         * @param securityCode セキュリティコード
         */
        fun onSecurityCodeConfirmed(securityCode: String)
    }

    companion object {
        private const val ARG_CREDIT_CARD_COMPANY = "arg_credit_card_company"
        private const val ARG_CREDIT_CARD_NUM = "arg_credit_card_num"
        private const val ARG_IS_SHOWN_PRODUCT_SELECT_RETURN_BTN = "arg_is_shown_product_select_return_btn"
        private const val ARG_IS_RESERVATION_CHANGE = "arg_is_reservation_change"

        /**
         * インスタンスの生成
         * @param creditCardCompany クレジットカードブランド
         * @param creditCardNum クレジットカード番号
         * @param isShownProductSelectReturnBtn 前に戻るボタンの表示フラグ
         * @param isReservationChange 予約変更かどうか
         */
        fun newInstance(
            creditCardCompany: String?,
            creditCardNum: String?,
            isShownProductSelectReturnBtn: Boolean,
            isReservationChange: Boolean,
        ) = CreditCardSecurityCodeInputFragment().apply {
            // Company and number may be null, while the two Boolean flags are always stored.
            arguments = bundleOf(
                ARG_CREDIT_CARD_COMPANY to creditCardCompany,
                ARG_CREDIT_CARD_NUM to creditCardNum,
                ARG_IS_SHOWN_PRODUCT_SELECT_RETURN_BTN to isShownProductSelectReturnBtn,
                ARG_IS_RESERVATION_CHANGE to isReservationChange
            )
        }
    }
}
