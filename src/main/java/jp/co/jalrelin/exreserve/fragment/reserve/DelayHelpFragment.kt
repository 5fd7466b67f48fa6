/*
 * Shows a delay notice screen. The message passed to newInstance is kept in the fragment arguments
 * and written into the description view once the view exists. Each of the two link rows logs a
 * select_content analytics event and then opens a traffic-information URL built for the device's
 * default locale. The view binding is created in onCreateView and cleared in onDestroyView, so
 * getBinding may only be used between those two calls. onResume sets the action bar title each
 * time the screen comes back to the foreground.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentDelayInformationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import java.util.Locale

/**
 * 遅延時のメッセージを表示するFragment
 */
class DelayHelpFragment : BaseFragment() {

    /**
     * バインディング
     */
    private var binding: FragmentDelayInformationBinding? = null

    /**
     * バインディングの取得
     */
    private val getBinding: FragmentDelayInformationBinding
        get() {
            // Throws if read before onCreateView or after onDestroyView, when binding is null.
            return binding!!
        }

    /**
     * JR東海・JR西日本線運行状況クリック時処理
     */
    private fun onTrafficInfoCentralAndWestClick(view: View) {
        // The event is logged first, so it is recorded before control passes to openUrl.
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST.label)
        )
        openUrl(
            ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(
                Locale.getDefault()
            )
        )
    }

    /**
     * JR九州線運行状況クリック時処理
     */
    private fun onTrafficInfoKyushuClick(view: View) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_TRAFFIC_INFO_KYUSYU.label)
        )
        openUrl(
            ExternalLink.TrafficInfoKyushu.trafficInfoUrl(
                Locale.getDefault()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDelayInformationBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold on to the destroyed view hierarchy while it stays
        // on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notice), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null here, from missing arguments or a missing key, is passed straight to the view's
        // text.
        val message = arguments?.getString(ARG_MESSAGE)
        getBinding.descriptionView.text = message
        getBinding.jrCentralAndJrWestLinkItem.setOnClickListener { onTrafficInfoCentralAndWestClick(it) }
        getBinding.jrKyushuLinkItem.setOnClickListener { onTrafficInfoKyushuClick(it) }
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        /**
         * メッセージをバンドルした Fragment を生成する
         */
        fun newInstance(message: String) : DelayHelpFragment {
            // Passing the message through arguments rather than a constructor lets it survive the
            // system recreating the fragment.
            val fragment = DelayHelpFragment()
            fragment.arguments = bundleOf(ARG_MESSAGE to message)
            return fragment
        }
    }
}
