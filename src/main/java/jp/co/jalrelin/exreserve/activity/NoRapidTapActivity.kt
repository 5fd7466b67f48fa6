/*
 * Ignores touches for 500 ms after lockTapTemporarily, so rapid repeated taps act as one.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Handler
import android.view.MotionEvent
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

/**
 * 短時間の連続したタップのうち2回目以降を無効にするためのActivity
 * タップ時の連打を1回のタップの操作に制限する
 */
open class NoRapidTapActivity : RxAppCompatActivity() {
    private var tapLocked = false
    private var handler: Handler? = null

    /**
     * The handler is created on the first call and reused; each call posts its own unlock 500 ms
     * later.
     */
    fun lockTapTemporarily() {
        if (handler == null) {
            handler = Handler()
        }
        handler?.postDelayed({ tapLocked = false }, 500)
        tapLocked = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While locked, this returns true, so the event counts as consumed and never reaches any
        // view.
        return tapLocked || super.dispatchTouchEvent(ev)
    }
}
