/*
 * Shows and edits the train-delay notification settings on one screen, whose button label and
 * reservation-list row depend on Type. newInstance packs the screen type, the current settings and
 * an optional credential type into the arguments, and lazy properties read them back.
 * onViewCreated fills the switches and spinners from those settings, then hooks each switch to
 * updateSwitchStates, which keeps the spinners enabled only while push or a usable SMS switch is
 * on. The confirm button runs submitSettings. It logs analytics chosen by type and credential,
 * builds a new NotificationTrainDelay from the view state and hands it to the host activity's
 * listener, while the help button reports a cancel instead.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentSettingNotificationTrainDelayBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.manager.NotificationTrainDelayManager
import jp.co.jalrelin.exreserve.model.NotificationTrainDelay
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import kotlin.math.max

/*
 * 運行情報プッシュ通知の詳細設定画面Fragment
 * 画面種別によって表示項目・文言が異なるため1つのFragmentで対応する[Type]を用意
 */
class SettingNotificationTrainDelayFragment : DetectPopBackStackFragment() {
    companion object {
        private const val ARG_CREDENTIAL_TYPE: String = "ARG_CREDENTIAL_TYPE"
        /**
         * Each argument is keyed by its class name, except the credential type, which has its own
         * key; that key may hold null when the caller omits it.
         */
        fun newInstance(screenType: Type, currentSettings: NotificationTrainDelay, credentialType: CredentialType? = null): SettingNotificationTrainDelayFragment =
                SettingNotificationTrainDelayFragment().apply {
                    arguments = bundleOf(
                            Type::class.java.name to screenType,
                            NotificationTrainDelay::class.java.name to currentSettings,
                            ARG_CREDENTIAL_TYPE to credentialType
                    )
                }
    }

    /**
     * ユーザーの操作を通知するリスナー
     */
    interface OnNotificationTrainDelayListener {
        fun onSettingsConfirmed(type: Type, settings: NotificationTrainDelay)
        fun onCancelled()
    }

    /**
     * Read from the arguments once on first access and then cached, so the arguments must already
     * be set by the time any lifecycle method touches it.
     */
    private val type : Type by lazy {
        arguments?.getSerializable(Type::class.java.name) as Type
    }
    private val currentSettings : NotificationTrainDelay by lazy {
        arguments?.getSerializable(NotificationTrainDelay::class.java.name) as NotificationTrainDelay
    }
    private val credentialType : CredentialType? by lazy {
        // When newInstance was called without a credential type the first read returns null.
        arguments?.getSerializable(ARG_CREDENTIAL_TYPE) as CredentialType?
    }
    private var _binding : FragmentSettingNotificationTrainDelayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Set only when the host activity implements the interface; otherwise confirm and cancel
     * events are silently dropped.
     */
    private var listener : OnNotificationTrainDelayListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNotificationTrainDelayListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingNotificationTrainDelayBinding.inflate(inflater, container, false)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 運行プッシュ通知設定
        setActionBarTitle(getString(R.string.notification_train_delay_menu_title), true)

        // 画面表示時の設定値を反映
        // プッシュ通知
        binding.pushNotificationSwitch.apply {
            setChecked(currentSettings.delayNoticeEnabled)
            setOnCheckedListener { updateSwitchStates() }
        }

        // SMS通知
        binding.smsNotificationSwitch.apply {
            // SMS starts checked only if both the timing flag and the min-time flag are on; when
            // the timing flag is off, the switch also starts disabled.
            setChecked(currentSettings.delayNoticeTimingEnabled && currentSettings.delayMinTimeEnabled)
            setEnable(currentSettings.delayNoticeTimingEnabled)
            setOnCheckedListener { updateSwitchStates() }
        }

        // 何分以上の遅れで通知を受け取るか
        binding.delayTimeSpinner.apply {
            // String型に変換
            setStringList(currentSettings.trainDelayMinTimeCandidates.map {
                NotificationTrainDelay.getTrainDelayMinTimeString(context, it)
            })
            // 選択状態の反映
            selectedPosition = max(0, currentSettings.trainDelayMinTimeCandidates.indexOf(currentSettings.trainDelayMinTime))
        }

        // 何日前から通知を受信するか
        binding.notificationTimingSpinner.apply {
            // String型に変換
            setStringList(currentSettings.trainDelayNoticeTimingCandidates.map {
                NotificationTrainDelay.getTrainDelayNoticeTimingString(context, it)
            })
            // 選択状態の反映
            selectedPosition = max(0, currentSettings.trainDelayNoticeTimingCandidates.indexOf(currentSettings.trainDelayNoticeTiming))
        }

        // Shown only for SETTING; REGISTER and REGISTER_FIX hide both the switch and its
        // separator.
        binding.reservationListDisplayAtPushSettingSwitch.run {
            isVisible = type.isReservationListShown()
        }
        binding.reservationListDisplayAtPushSettingSeparator.root.run {
            isVisible = type.isReservationListShown()
        }
        binding.reservationListDisplayAtPushSettingSwitch.run {
            setChecked(NotificationTrainDelayManager.isReservationListDisplayAtPushEnabled(requireContext()))
        }

        // Hiding the switch in foreign builds also removes it from updateSwitchStates, which
        // counts SMS only while it is visible.
        if(Binary.isForeign()) binding.smsNotificationSwitch.visibility = View.GONE

        // 各スイッチの状態に応じてSpinnerの可否を更新
        updateSwitchStates()

        // ヘルプボタン -> キャンセルを通知
        binding.helpButton.setOnClickListener {
            notifyCancelled()
        }

        // 決定ボタン
        binding.notificationTrainDelayNextButton.apply {
            // The label follows the type: register for SETTING, next for REGISTER, completion for
            // REGISTER_FIX.
            setText(type.titleRes)
            setOnClickListener {
                submitSettings()
            }
        }
    }

    /**
     * キャンセルの旨を通知
     */
    private fun notifyCancelled() {
        listener?.onCancelled()
    }

    /**
     * UIの表示状態を更新
     */
    private fun updateSwitchStates() {
        val isPushEnabled = binding.pushNotificationSwitch.isChecked()
        // Example: in a foreign build the SMS switch is GONE, so this is false, and the spinners
        // follow the push switch alone.
        val isSmsEnabled = binding.smsNotificationSwitch.run { isChecked() && isEnabled && isVisible }
        // プッシュ通知無効かつSMS通知無効の場合は選択リストも無効化
        val isListEnable = isPushEnabled || isSmsEnabled
        binding.delayTimeSpinner.setEnable(isListEnable)
        binding.notificationTimingSpinner.setEnable(isListEnable)
    }

    /**
     * 各設定値をまとめて通知
     */
    private fun submitSettings() {
        // At most one branch logs. REGISTER_FIX, and REGISTER with any other or null credential,
        // log nothing, but the settings are still submitted below.
        when {
            type == Type.REGISTER && credentialType == CredentialType.SMART_EX -> {
                val contentType = AnalyticsConstants.TOUCH_NEXT_NOTIFICATION_TRAIN_DELAY
                val bundle = when {
                    // For a Smart EX registration, foreign builds report the orId item id and
                    // other builds report the smartEx one.
                    isForeignAndroid() -> bundleOf(
                        "content_type" to contentType.label,
                        "item_id" to contentType.itemId!!.orId
                    )
                    else -> bundleOf(
                        "content_type" to contentType.label,
                        "item_id" to contentType.itemId!!.smartEx
                    )
                }
                logEvent("select_content", bundle)
            }
            type == Type.REGISTER && (credentialType == CredentialType.EXPRESS_RESERVE || credentialType == CredentialType.J_WEST) -> {
                val contentType = AnalyticsConstants.TOUCH_NEXT_NOTIFICATION_TRAIN_DELAY
                val bundle = bundleOf(
                    "content_type" to contentType.label,
                    "item_id" to contentType.itemId!!.jp
                )
                logEvent("select_content", bundle)
            }
            // The settings screen sends three separate select_content events in this order.
            type == Type.SETTING -> {
                logEvent(firebaseEvent = "select_content", bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_NOTIFICATION.label
                ))
                logEvent(firebaseEvent = "select_content", bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_DELAY_TIME.label
                ))
                logEvent(firebaseEvent = "select_content", bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_NOTIFICATION_TIMING.label
                ))
            }
        }

        // Arguments are positional. The SMS value is the switch's raw checked state, whatever its
        // enabled or visible state, and the timing flag and both candidate lists are copied
        // unchanged.
        val delay = NotificationTrainDelay(
            binding.pushNotificationSwitch.isChecked(),
            binding.smsNotificationSwitch.isChecked(),
            currentSettings.delayNoticeTimingEnabled,
            currentSettings.trainDelayMinTimeCandidates.run {
                // getOrNull keeps the previously stored value when the spinner position falls
                // outside the candidate list.
                getOrNull(binding.delayTimeSpinner.selectedPosition) ?: currentSettings.trainDelayMinTime
            },
            currentSettings.trainDelayMinTimeCandidates,
            currentSettings.trainDelayNoticeTimingCandidates.run {
                getOrNull(binding.notificationTimingSpinner.selectedPosition) ?: currentSettings.trainDelayNoticeTiming
            },
            currentSettings.trainDelayNoticeTimingCandidates,
            when {
                // The reservation-list value is null whenever the row is hidden, which is every
                // type except SETTING.
                binding.reservationListDisplayAtPushSettingSwitch.isVisible -> {
                    binding.reservationListDisplayAtPushSettingSwitch.isChecked()
                }
                else -> null
            }
        )

        listener?.onSettingsConfirmed(type, delay)
    }

    /**
     * Restores the same action bar title that onViewCreated sets.
     */
    override fun detectPopBackStack() {
        // 運行プッシュ通知設定
        setActionBarTitle(getString(R.string.notification_train_delay_menu_title), true)
    }

    /**
     * 画面種別
     */
    enum class Type(@StringRes val titleRes: Int, private val showReservationList: Boolean) {
        /**
         * 本来の設定画面
         */
        SETTING(R.string.register_button, true),
        /**
         * 初回登録時
         */
        REGISTER(R.string.next, false),
        /**
         * 登録時(完了ボタン)
         */
        REGISTER_FIX(R.string.completion, false)
        ;
        /**
         * The flag is private and is exposed only through this query.
         */
        fun isReservationListShown() = showReservationList
    }
}
