/*
 * Shows a notice screen about suspended or delayed train service, with a title and message passed
 * in as arguments, and three buttons that lead to FAQ pages, live service-status pages, or login.
 * Each screen view and each button tap is sent to analytics through logEvent before anything else
 * happens. Opening a page goes through openUrl. Login is not handled here but passed to the host
 * activity through OnTrainDelayNoticeListener, which is picked up in onAttach and released in
 * onDetach.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentNoticeTrainDelayBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import java.util.Locale

/**
 * このクラスは運転見合わせについてのお知らせ画面のViewです。
 */
class TrainDelayNoticeFragment : BaseFragment() {

    companion object {
        private const val ARG_NOTIFICATION_TITLE = "ARG_NOTIFICATION_TITLE"
        private const val ARG_NOTIFICATION_MESSAGE = "ARG_NOTIFICATION_MESSAGE"

        /**
         * Both values may be null and are stored as is; the screen then shows empty text for the
         * missing one.
         */
        fun newInstance(title: String?, message: String?) = TrainDelayNoticeFragment().apply {
            arguments = bundleOf(ARG_NOTIFICATION_TITLE to title, ARG_NOTIFICATION_MESSAGE to message)
        }
    }

    private var binding: FragmentNoticeTrainDelayBinding? = null
    private var listener: OnTrainDelayNoticeListener? = null
    /**
     * Read lazily, after the arguments are set, and cached for the fragment's lifetime.
     */
    private val notificationTitle: String? by lazy {
        arguments?.getString(ARG_NOTIFICATION_TITLE)
    }
    private val notificationMessage: String? by lazy {
        arguments?.getString(ARG_NOTIFICATION_MESSAGE)
    }

    /**
     * The listener is kept only if the host activity implements the interface; otherwise login
     * taps are logged but do nothing else.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTrainDelayNoticeListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not on every return to the
        // screen.
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.SCREEN_DELAY_NOTICE.label
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNoticeTrainDelayBinding.inflate(inflater, container, false)
        // Valid only between onCreateView and onDestroyView; onDestroyView clears it so the view
        // hierarchy is not held after the view is gone.
        return binding!!.root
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
        // Set in onResume so the title is restored whenever this screen comes back to the front.
        setActionBarTitle(getString(R.string.notice), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            trainDelayNoticeProcedures.setOnClickListener(::onFaqClick)
            trainDelayNoticeServiceStatus.setOnClickListener(::onTrafficInfoClick)
            trainDelayNoticeLogin.setOnClickListener(::onLoginClick)
            noticeMessageView.setText(notificationTitle)
            messageTextView.text = notificationMessage
        }
    }

    private fun onFaqClick(view: View) {
        logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_DELAY_NOTICE_FAQ.label))
        // In the foreign build the English FAQ (OR) opens directly without a choice dialog.
        if (Binary.isForeign()) {
            openUrl(AboutDelayAndSuspendedLink.OR.url)
        } else {
            // Drops the last enum entry, OR, whose label id is 0 and could not be passed to
            // getString; with four values, subList(0, 3) leaves EXPRESS, J_WEST and SMART_EX.
            val about = AboutDelayAndSuspendedLink.values().toList().run {
                subList(0, size - 1)
            }.toTypedArray()

            AlertDialog.Builder(requireContext()).apply {
                setView(R.layout.view_service_select_description)
                // The tapped position indexes the same trimmed array the labels came from, so
                // tapping row 1 opens J_WEST's URL.
                setItems(about.map { getString(it.labelResId) }.toTypedArray()) { _, which ->
                    openUrl(about[which].url)
                }
                // The empty handler only dismisses the dialog.
                setNegativeButton(R.string.cancel) { _, _ -> }
            }.show()
        }
    }

    private fun onTrafficInfoClick(view: View) {
        val service = arrayOf(
            getString(R.string.service_status_jalrelin_and_jr_west),
            getString(R.string.service_status_jr_kyushu)
        )
        // Nothing is logged or shown if the fragment is no longer attached to an activity.
        activity?.run {
            logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_DELAY_NOTICE_TRAFFIC_INFO.label))
            AlertDialog.Builder(this).apply {
                // The choice depends on the order of the service array: position 1 is the Kyushu
                // entry, and any other position (0) is the central and west entry.
                setItems(service) { _, which ->
                    val sUrl = if (which == 1) {
                        logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_KYUSYU.label))
                        // The device's default locale is passed so the link can match the user's
                        // language.
                        ExternalLink.TrafficInfoKyushu.trafficInfoUrl(Locale.getDefault())
                    } else {
                        logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST.label))
                        ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(Locale.getDefault())
                    }
                    openUrl(sUrl)
                }
                setNegativeButton(R.string.cancel) { _, _ -> }
            }.show()
        }
    }

    private fun onLoginClick(view: View) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH__DELAY_NOTICE_LOGIN.label)
        )
        listener?.onLoginRequested()
    }

    /**
     * Implemented by the host activity to take over the login flow from this screen.
     */
    interface OnTrainDelayNoticeListener {
        fun onLoginRequested()
    }

    /**
     * The enum order matters: OR must stay last because the choice dialog cuts off the final
     * entry.
     */
    private enum class AboutDelayAndSuspendedLink(@StringRes val labelResId: Int, val url: String) {
        EXPRESS(R.string.service_express, "https://booking-one.example/faq/category/?id=8"),
        J_WEST(R.string.service_jwest, "https://booking-one.example/faq/category/?id=8"),
        SMART_EX(R.string.service_smart_ex, "https://booking-two.example/faq/category/?id=8"),
        OR(0, "https://booking-two.example/en/faq/category/?id=8")
    }
}
