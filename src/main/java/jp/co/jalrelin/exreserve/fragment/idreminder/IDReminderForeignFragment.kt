/*
 * Reuses the SmartEX reminder form and its send flow unchanged. After the parent wires the form,
 * it hides the name descriptions, the description block and the logo, and changes the button text
 * and the name field hint. Sends still go to the host's onSmartEXSendClick.
 */
package jp.co.jalrelin.exreserve.fragment.idreminder

import android.os.Bundle
import android.view.View
import jp.co.jalrelin.exreserve.exride.R

/**
 * ID連携リマインダー 外国人画面
 */
class IDReminderForeignFragment : IDReminderSmartEXFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the parent's touch and click handlers are in place; only the inherited
        // protected binding is changed after that.
        super.onViewCreated(view, savedInstanceState)

        binding.smartNameDescription.visibility = View.GONE
        binding.userNameDescription.visibility = View.GONE
        binding.smartDescriptions.visibility = View.GONE
        binding.smartButton.text = getString(R.string.reminder_id_foreign_button)
        binding.logoLayout.visibility = View.GONE
        binding.smartNameInputLayout.hint = getString(R.string.input_user_name)
    }

    companion object {
        fun newInstance() = IDReminderForeignFragment()
    }
}
