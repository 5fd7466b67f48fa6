/*
 * Base for the app's fragments that restores StateSaver-managed fields in onCreate and saves them
 * in onSaveInstanceState, on top of RxFragment.
 */
package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import com.evernote.android.state.StateSaver
import com.trello.rxlifecycle4.components.support.RxFragment

open class BaseFragment : RxFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }
}
