/*
 * Listens for a balloon being dismissed and does nothing when it happens.
 */
package jp.co.jalrelin.exreserve.activity

import com.skydoves.balloon.OnBalloonDismissListener

class ToolbarTutorialDismissListener

    : OnBalloonDismissListener {

    override fun onBalloonDismiss() = Unit
}
