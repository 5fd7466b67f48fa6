/*
 * Shows a non-cancelable biometric alert whose title, message and buttons come from an AlertType
 * passed in the arguments, and reports button presses to the host activity. newInstance stores the
 * type, and alertType reads it back lazily when createDialog builds the dialog. onAttach must run
 * before any click so that the listener is set. Each click handler calls the listener method that
 * matches the type and then dismisses.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.jalrelin.exreserve.exride.R
import timber.log.Timber

class BiometricAlertDialogFragment: DialogFragment() {

    companion object {
        /**
         * The key is AlertType's simple name, the same key alertType reads back; the enum is
         * Serializable, so bundleOf accepts it.
         */
        fun newInstance(type: AlertType): BiometricAlertDialogFragment {
            return BiometricAlertDialogFragment().apply {
                arguments = bundleOf(
                    AlertType::class.java.simpleName to type,
                )
            }
        }

        /**
         * Declared as an extension inside the companion so it can reach the private alertType and
         * listener. Only CAN_USE_AFTER_CONFIGURATION defines a negative button, so every other
         * type just logs, and the dialog is dismissed in all cases.
         */
        private fun BiometricAlertDialogFragment.handleNegativeClick(dialog: DialogInterface, which: Int) {
            when (alertType) {
                AlertType.CAN_USE_AFTER_CONFIGURATION -> listener?.onConfigurationCancelled()
                else -> Timber.d("Something went wrong")
            }
            dismiss()
        }

        /**
         * If the host does not implement the listener, the safe calls do nothing and the click
         * only dismisses.
         */
        private fun BiometricAlertDialogFragment.handlePositiveClick(dialog: DialogInterface, which: Int) {
            when (alertType) {
                AlertType.CAN_USE_AFTER_CONFIGURATION -> listener?.onConfigureRequested()
                AlertType.INVALIDATED -> listener?.onInvalidatedAcknowledged()
            }
            dismiss()
        }
    }

    /**
     * A null button resource means that button is not added. For example, INVALIDATED passes three
     * resources, so negativeButtonRes stays null and only an OK button appears.
     */
    enum class AlertType(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        @StringRes val positiveButtonRes: Int? = null,
        @StringRes val negativeButtonRes: Int? = null
    ) {
        CAN_USE_AFTER_CONFIGURATION(
            R.string.biometric_alert_dialog_title_temporary_not_available,
            R.string.biometric_alert_dialog_message_can_use_after_configuration,
            R.string.biometric_alert_dialog_button_configure,
            R.string.cancel
        ),
        INVALIDATED(
            R.string.biometric_alert_dialog_title_temporary_not_available,
            R.string.biometric_alert_dialog_message_invalidated,
            R.string.ok
        )
    }

    /**
     * Expects the fragment to come from newInstance: with no stored type, the cast of null to the
     * non-null AlertType throws on first access.
     */
    private val alertType: AlertType by lazy {
        arguments?.getSerializable(AlertType::class.java.simpleName) as AlertType
    }

    private var listener: BiometricAlertDialogListener? = null

    fun showDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag("BiometricAlertDialogFragment") != null) {
            return
        }
        super.show(fragmentManager, "BiometricAlertDialogFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the Context is checked, so a parent fragment that implements the interface is never
        // picked up.
        if (context is BiometricAlertDialogListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(activity!!)
    }

    private fun createDialog(activity: Activity): Dialog {
        showsDialog = true

        val builder = AlertDialog.Builder(activity).apply {
            // Back press cannot close the dialog, so the user must press one of the buttons.
            setCancelable(false)
            setTitle(alertType.titleRes)
            setMessage(alertType.messageRes)

            alertType.positiveButtonRes?.let {
                setPositiveButton(it, { dialog, which ->
                    handlePositiveClick(dialog, which)
                })
            }

            alertType.negativeButtonRes?.let {
                setNegativeButton(it, { dialog, which ->
                    handleNegativeClick(dialog, which)
                })
            }
        }

        return builder.create()
    }

    /**
     * Callbacks that the host activity implements to receive the user's choice.
     */
    interface BiometricAlertDialogListener {
        fun onConfigureRequested()
        fun onConfigurationCancelled()
        fun onInvalidatedAcknowledged()
    }
}
