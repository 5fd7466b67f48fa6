/*
 * Shows the settings screen and wires each row to the matching setting or to the host activity.
 * The membership status comes from the fragment arguments and decides whether the train delay
 * notification row is shown. The biometric switch and its group exist only when Binary.isForeign()
 * is false. The Firebase switch turns tracking on or off and logs an analytics event, with a label
 * that depends on the same foreign check.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentSettingBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.manager.BiometricAuthManager
import jp.co.jalrelin.exreserve.manager.FirebaseTrackingManager
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType

/**
 * Row clicks go through SettingEventListener, which is the host activity when it implements the
 * interface; otherwise they are ignored.
 */
class SettingFragment : BaseFragment() {
    interface SettingEventListener {
        fun onSettingRowClicked()
    }

    private var listener: SettingEventListener? = null

    private val membershipStatusType: MembershipStatusType? by lazy {
        // A missing or null argument gives null; null matches neither CANCELED nor LEFT, so the
        // notification row stays visible.
        arguments?.getSerializable("arg_membership_status_type") as MembershipStatusType?
    }

    companion object {
        fun newInstance(membershipStatusType: MembershipStatusType?) = SettingFragment().apply {
            arguments = bundleOf("arg_membership_status_type" to membershipStatusType)
        }
    }

    private var binding: FragmentSettingBinding? = null
    private val settingBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is SettingEventListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentSettingBinding.inflate(inflater, container, false).let {
                binding = it
                settingBinding.root
            }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.nav_setting), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingBinding.settingNotificationTrainDelayMenu.apply {
            // For example, a CANCELED or LEFT status hides the row, while any other status, or
            // null, shows it.
            val membershipStatus = (membershipStatusType == MembershipStatusType.CANCELED
                    || membershipStatusType == MembershipStatusType.LEFT)
            visibility = if (membershipStatus) View.GONE else View.VISIBLE
            // The separator copies the row's visibility, so it is hidden or shown along with the
            // row.
            settingBinding.settingNotificationTrainDelayMenuSeparator.root.visibility = visibility
            // The click handler is attached only when the row is visible.
            if (visibility == View.VISIBLE) {
                setOnClickListener {
                    listener?.onSettingRowClicked()
                }
            }
        }
        settingBinding.settingBiometricSwitchText.apply {
            if (!Binary.isForeign()) {
                setChecked(BiometricAuthManager.isActivated(context))

                setOnCheckedListener {
                    BiometricAuthManager.setActivated(it, context)
                }
            }
        }
        settingBinding.biometricGroup.visibility = if (Binary.isForeign()) View.GONE else View.VISIBLE

        settingBinding.settingFirebaseSwitchText.apply {
            setChecked(FirebaseTrackingManager.isTrackingEnabled(context))

            setOnCheckedListener {
                // When tracking is turned on, it is enabled before the event is logged. When it is
                // turned off, the event is logged before tracking is disabled. Either way, the
                // toggle's event is logged while tracking is still enabled.
                if (it) {
                    FirebaseTrackingManager.setTrackingEnabled(context, it)

                    logEvent("select_content", bundleOf("content_type" to if (Binary.isForeign()) AnalyticsConstants.TOUCH_FIREBASE_ON_OR.label else AnalyticsConstants.TOUCH_FIREBASE_ON.label))
                } else {

                    logEvent("select_content", bundleOf("content_type" to if (Binary.isForeign()) AnalyticsConstants.TOUCH_FIREBASE_OFF_OR.label else AnalyticsConstants.TOUCH_FIREBASE_OFF.label))

                    FirebaseTrackingManager.setTrackingEnabled(context, it)
                }
            }
        }
    }
}
