/*
 * Shows a fixed guidance screen about push notifications by inflating a static layout and setting
 * the action bar title to the notice string.
 */
package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle

/**
 * プッシュ通知についての案内画面
 */
class NotificationTrainDelayGuidanceFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_train_delay_guidance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set when the view is created, so it is applied again each time the view is
        // recreated.
        setActionBarTitle(getString(R.string.notice), true)
    }

    companion object {
        /**
         * @return create [NotificationTrainDelayGuidanceFragment]
         */
        fun newInstance(): NotificationTrainDelayGuidanceFragment {
            // Takes no arguments, so the screen has no state to pass in or restore.
            return NotificationTrainDelayGuidanceFragment()
        }
    }
}
