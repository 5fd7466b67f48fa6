/*
 * Extension functions that let fragments change the host activity's action bar, show message and
 * alert dialogs, open URLs and log analytics events. The action bar helpers reach the bar through
 * the activity, so they need the fragment to be attached. When that activity has the wrong type,
 * each one does nothing.
 */
package jp.co.jalrelin.exreserve.extension

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.activity.BaseActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

/**
 * Returns null when the fragment is detached or its activity is not a BaseActivity.
 */
private fun BaseFragment.getActionBar(): ActionBar? {
    activity?.let {
        return when (it) {
            is BaseActivity -> it.supportActionBar
            else -> null
        }
    }
    return null
}

/**
 * The manager comes from the activity only when that activity implements ActionBarEditable;
 * otherwise the result is null.
 */
private fun BaseFragment.getActionBarManager(): ActionBarManager? {
    activity?.let {
        return when (it) {
            is ActionBarEditable -> it.actionBarManager
            else -> null
        }
    }
    return null
}

/**
 * The change happens only when the activity is both a BaseActivity with a support action bar and
 * an ActionBarEditable; if either is missing, the call silently does nothing.
 */
fun BaseFragment.updateActionBar(
    style: ActionBarStyle,
    title: String?,
    isOneLine: Boolean = true,
    message: String? = null
) {
    val actionBar = getActionBar()
    val actionBarManager = getActionBarManager()

    if (actionBar == null || actionBarManager == null) return

    // Arguments are passed in a different order from this function's parameters: message comes
    // before isOneLine.
    actionBarManager.apply(actionBar, style, title, message, isOneLine)
}

/**
 * Unlike updateActionBar, this works for any AppCompatActivity host and sets only the title and
 * the up arrow.
 */
fun Fragment.setActionBarTitle(title: String, isHomeAsUp: Boolean = false) {
    val activity = activity as? AppCompatActivity ?: return
    activity.supportActionBar?.let {
        it.title = title
        it.setDisplayHomeAsUpEnabled(isHomeAsUp)
    }
}

fun BaseFragment.isForeignAndroid(): Boolean =
    Binary.currentBinary() == Binary.FOREIGN_ANDROID

fun Fragment.hideActionBarUp() {
    (activity as? AppCompatActivity)?.supportActionBar?.hide()
}

fun Fragment.showActionBarUp() {
    (activity as? AppCompatActivity)?.supportActionBar?.show()
}

private fun BaseFragment.getOkString() = getString(R.string.ok)

/**
 * The dialog is shown on the parent fragment manager, tagged with the dialog class's simple name,
 * with a single OK button.
 */
fun BaseFragment.showMessageDialog(message: String) {
    CustomDialogFragment.newInstance(message, getOkString())
        .show(parentFragmentManager, CustomDialogFragment::class.java.simpleName)
}

/**
 * requireContext throws if the fragment is not attached, so this must be called while the fragment
 * is added.
 */
fun BaseFragment.showAlertDialog(
    title: String? = null, message: String, positiveButtonText: Int,
    positiveButtonListener: ((DialogInterface, Int) -> Unit)? = null,
    negativeButtonText: Int? = null,
    isCancelable: Boolean = true,
    negativeButtonListener: ((DialogInterface, Int) -> Unit)? = null,
    styleRes: Int = R.style.AlertDialogCustomTheme,
) {
    val builder = AlertDialog.Builder(requireContext(), styleRes)

    title?.let { builder.setTitle(it) }
    builder.setMessage(message)

    // When no listener is given, the positive button is still shown and clicking it only dismisses
    // the dialog.
    builder.setPositiveButton(
        positiveButtonText, if (positiveButtonListener != null) {
            DialogInterface.OnClickListener { d, w -> positiveButtonListener.invoke(d, w) }
        } else null
    )
    // The negative button is added only when a text resource is given; its listener is ignored
    // otherwise.
    negativeButtonText?.let {
        builder.setNegativeButton(
            it, if (negativeButtonListener != null) {
                DialogInterface.OnClickListener { d, w -> negativeButtonListener.invoke(d, w) }
            } else null
        )
    }
    builder.setCancelable(isCancelable)
    builder.show()
}

/**
 * Unlike the BaseActivity version, this has no empty check, so every string is parsed and
 * launched.
 */
fun BaseFragment.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    startActivity(intent)
}

fun BaseFragment.getFirebaseAnalytics(): FirebaseAnalytics {
    // The force unwrap throws if the fragment has no context, so analytics calls need an attached
    // fragment.
    return FirebaseAnalytics.getInstance(context!!)
}

fun BaseFragment.logEvent(firebaseEvent: String, bundle: Bundle) {
    getFirebaseAnalytics().logEvent(firebaseEvent, bundle)
}
