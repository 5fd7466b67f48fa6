package jp.co.jalrelin.exreserve.activity

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.exride.R
import org.robolectric.Shadows.shadowOf

/** Runs the main thread while the requests answer, until the condition holds. */
internal fun idleUntil(condition: () -> Boolean): Boolean {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** The fragment that the activity shows in its container. */
internal fun AppCompatActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)
