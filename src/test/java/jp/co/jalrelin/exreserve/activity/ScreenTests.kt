package jp.co.jalrelin.exreserve.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.exride.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main thread while the requests answer, until the condition holds. */
internal fun idleUntil(condition: () -> Boolean): Boolean {
    // 400 rounds of 50 ms give up after about 20 seconds. The sleep lets requests on other threads
    // answer between idles.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** The fragment that the activity shows in its container. */
internal fun AppCompatActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

/** The view and every view below it. */
internal fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()

/** The texts of the shown text views below the view, each followed by a line break. */
internal fun texts(v: View): String = when (v) {
    is TextView -> if (v.isShown) v.text.toString() + "\n" else ""
    is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
    else -> ""
}

/** The alert of the dialog fragment with the tag, once the activity shows it. */
internal fun AppCompatActivity.alert(tag: String): AlertDialog {
    // The fragment is looked up again after the wait because it exists only once committed.
    assertTrue(tag, idleUntil { supportFragmentManager.findFragmentByTag(tag) != null })
    return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
}
