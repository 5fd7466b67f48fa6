/*
 * Collects a name, a birthday, a mail address and a debug API number, and sends them as strings to
 * the host activity's listener when the button is tapped. The class is open and exposes a
 * protected binding, so subclasses can restyle the same form after calling super.onViewCreated.
 * The listener is taken in onAttach if the host implements it and cleared in onDetach. Touches on
 * the root view and the scroll view hide the keyboard without consuming the event.
 */
package jp.co.jalrelin.exreserve.fragment.idreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentIdreminderSmartexBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import java.util.Locale

/**
 * ID連携リマインダー SmartEX画面
 */
open class IDReminderSmartEXFragment : BaseFragment() {

    interface IDReminderSmartEXListener {
        /**
         * スマートEX ID連携リマインダーメール送信ボタンタップ
         * @param name String
         * @param birthDayYear String
         * @param birthdayMonth String
         * @param birthdayDay String
         * @param mailAddress String
         * @param debugApiNumber String
         */
        fun onSmartEXSendClick(name: String,
                               birthDayYear: String,
                               birthdayMonth: String,
                               birthdayDay: String,
                               mailAddress: String,
                               debugApiNumber: String)
    }

    private var listener: IDReminderSmartEXListener? = null
    private var _binding: FragmentIdreminderSmartexBinding? = null
    /**
     * Protected so subclasses can change views; reading it outside the onCreateView to
     * onDestroyView window throws.
     */
    protected val binding get() = _binding!!

    /**
     * Builds zero-padded date parts from the birthday input's numeric fields. For example, year
     * 1990, month 3 and day 7 become "1990", "03" and "07". Name and mail text are passed without
     * trimming or checks.
     */
    private fun sendSmartEXInfo() {
        activity?.hideKeyboard()

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. A year above 9999
        // would give more than four characters.
        val birthdayYear = String.format(Locale.ENGLISH,"%04d", binding.smartBirthDayInput.year)
        val birthdayMonth = String.format(Locale.ENGLISH,"%02d", binding.smartBirthDayInput.month)
        val birthdayDay = String.format(Locale.ENGLISH,"%02d", binding.smartBirthDayInput.day)
        val name: String = binding.smartNameInput.text.toString()
        val mailAddress: String = binding.smartMailInput.text.toString()
        // Values are read even when no listener is attached; in that case nothing is sent.
        listener?.let {
            it.onSmartEXSendClick(name = name,
                                  birthDayYear = birthdayYear,
                                  birthdayMonth = birthdayMonth,
                                  birthdayDay = birthdayDay,
                                  mailAddress = mailAddress,
                                  debugApiNumber = binding.debugApiNumber.text.toString())
        }
    }

    /**
     * Returns false so the scroll view still scrolls after the keyboard is hidden.
     */
    private fun onScrollTouch(): Boolean {
        activity?.hideKeyboard()
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDReminderSmartEXListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdreminderSmartexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment does not call into a stale activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.reminder_title), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns false so the touch still reaches the view's normal handling.
        val keyboardHideTouchListener = View.OnTouchListener { _, _ ->
            activity?.hideKeyboard()
            false
        }
        view.setOnTouchListener(keyboardHideTouchListener)
        binding.smartScroll.setOnTouchListener { _, _ -> onScrollTouch() }
        binding.smartButton.setOnClickListener { sendSmartEXInfo() }
    }

    companion object {
        fun newInstance() = IDReminderSmartEXFragment()
    }
}
