/*
 * Lets the user turn the reservation-list-on-push option on or off. onViewCreated fills the switch
 * from NotificationTrainDelayManager, and the next button hands the switch's current state to the
 * host activity's listener. The fragment itself stores nothing, so any saving is up to the
 * listener. The title is set in onResume, so it is reapplied each time the screen resumes.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentSettingReservationListDisplayAtPushNotificationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.manager.NotificationTrainDelayManager

class SettingReservationListDisplayAtPushNotificationFragment : BaseFragment() {

    companion object {
        fun newInstance(): SettingReservationListDisplayAtPushNotificationFragment =
            SettingReservationListDisplayAtPushNotificationFragment()
    }

    /**
     * ユーザーの操作を通知するリスナー
     */
    interface OnSettingReservationListDisplayAtPushNotificationListener {
        fun onReservationListDisplaySaved(reservationListDisplayAtPush: Boolean)
    }

    private var _binding: FragmentSettingReservationListDisplayAtPushNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!
    private var listener: OnSettingReservationListDisplayAtPushNotificationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the host activity implements the interface; otherwise the next button does
        // nothing.
        if (context is OnSettingReservationListDisplayAtPushNotificationListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingReservationListDisplayAtPushNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // 設定
        setActionBarTitle(getString(R.string.nav_setting), isHomeAsUp = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 以前の設定を反映
        binding.reservationListDisplaySwitch.run {
            setChecked(NotificationTrainDelayManager.isReservationListDisplayAtPushEnabled(requireContext()))
        }

        binding.nextButton.setOnClickListener {
            // Sends the switch state at the moment of the tap, even if it still matches the stored
            // value.
            listener?.onReservationListDisplaySaved(binding.reservationListDisplaySwitch.isChecked())
        }
    }

}
