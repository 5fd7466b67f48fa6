/*
 * Extension functions that let activities open URLs in another app, swap fragments in a container,
 * show snackbars, log analytics events and hide the soft keyboard. Most are defined on
 * BaseActivity; findFragmentById and hideKeyboard also work on plain AppCompatActivity or
 * Activity. Each call stands alone and keeps no state between calls.
 */
package jp.co.jalrelin.exreserve.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.exride.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.activity.BaseActivity

/**
 * A null or empty url does nothing; otherwise startActivity throws if no installed app handles the
 * parsed URI.
 */
fun BaseActivity.openUrl(url: String?) {
    url.takeUnless { it.isNullOrEmpty() }?.let {
        val uri = Uri.parse(it)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/**
 * Uses the fragment's simple class name as both the transaction tag and the back stack entry name,
 * so the fragment can later be found or popped by that name.
 */
fun BaseActivity.replaceFragment(
    @IdRes containerViewId: Int = R.id.container,
    fragment: Fragment,
    addToBackStack: Boolean
) {
    // Called before the transaction is built, so it runs even though commit only schedules the
    // replace for later.
    lockTapTemporarily()
    val name = fragment::class.java.simpleName
    supportFragmentManager.beginTransaction()
        .apply {
            replace(containerViewId, fragment, name)
            if (addToBackStack) addToBackStack(name)
            commit()
        }
}

fun AppCompatActivity.findFragmentById(fragmentId: Int): Fragment? {
    return supportFragmentManager.findFragmentById(fragmentId)
}

fun BaseActivity.showSnackbar(
    @StringRes message: Int,
    container: View
) {
    Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show()
}

fun BaseActivity.getFirebaseAnalytics(): FirebaseAnalytics {
    return FirebaseAnalytics.getInstance(this)
}

fun BaseActivity.logEvent(firebaseEvent: String, bundle: Bundle) {
    getFirebaseAnalytics().logEvent(firebaseEvent, bundle)
}

/**
 * Does nothing unless a focused view is attached to a window, because hideSoftInputFromWindow
 * needs that window token.
 */
fun Activity.hideKeyboard() {
    if (currentFocus?.windowToken != null) {
        val methodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        methodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
