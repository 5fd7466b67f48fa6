/*
 * Collects a card number, plus a debug API number field, and hands both to the host activity as
 * plain strings when the send button is tapped. The host is taken in onAttach if it implements the
 * listener and cleared in onDetach. Touches on the root view, the card field and the scroll view
 * hide the soft keyboard. Those handlers return false, so the touch still reaches normal focus and
 * scroll handling. Both field references are assigned in onViewCreated, which must run before any
 * send.
 */
package jp.co.jalrelin.exreserve.fragment.idreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import jp.co.jalrelin.exreserve.databinding.FragmentIdreminderExpressBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment

/**
 * ID連携リマインダー EXPRESS画面
 */
class IDReminderExpressFragment : BaseFragment() {

    interface IDReminderExpressListener {
        /**
         * エクスプレスID連携リマインダーメール送信ボタンタップ
         * @param cardNumber String
         * @param debugApiNumber String
         */
        fun onExpressSendClick(cardNumber: String, debugApiNumber: String)
    }

    private var listener: IDReminderExpressListener? = null
    private var _binding: FragmentIdreminderExpressBinding? = null
    private val binding get() = _binding!!
    /**
     * Set from binding.cardNumber in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carNumberInputView: TextInputEditText
    private lateinit var debugApiNumber: EditText

    /**
     * Text is passed without trimming or checks, so empty fields arrive as empty strings. If no
     * listener is attached, nothing is sent.
     */
    private fun sendExpressInfo() {
        activity?.hideKeyboard()

        listener?.let {
            val cardNumber = carNumberInputView.text.toString()
            val debugApiNumber = this.debugApiNumber.text.toString()
            it.onExpressSendClick(cardNumber = cardNumber,
                                  debugApiNumber = debugApiNumber)
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the scroll view still scrolls.
     */
    private fun onScrollTouch(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDReminderExpressListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdreminderExpressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment cannot call into a stale activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.reminder_title), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One handler is shared by the root view and the card field, so touching either one hides
        // the keyboard.
        val keyboardHideTouchListener = View.OnTouchListener { _, _ ->
            activity?.hideKeyboard()
            false
        }
        view.setOnTouchListener(keyboardHideTouchListener)
        // apply returns the field itself, so the stored reference is the same view the handler was
        // attached to.
        carNumberInputView = binding.cardNumber.apply {
            this.setOnTouchListener(keyboardHideTouchListener)
        }
        binding.expressScroll.setOnTouchListener { _, _ -> onScrollTouch() }
        binding.expressSendButton.setOnClickListener { sendExpressInfo() }
        // Joins the two texts with a blank line between them. The format keeps the spaces, so "A"
        // and "B" become "A \n\n B".
        binding.cardIdDescription.text = String.format("%s \n\n %s",
                                                       getString(R.string.reminder_id_card_id_description),
                                                       getString(R.string.reminder_mail_description))
        // Assigned last; sendExpressInfo reads it only after this point.
        debugApiNumber = binding.debugApiNumber
    }

    companion object {
        fun newInstance() = IDReminderExpressFragment()
    }
}
