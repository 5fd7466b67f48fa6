/*
 * Builds an error screen from an ErrorFragmentValue plus optional button title, navigator error
 * type and link URL. newInstance writes only the non-null options into the arguments. onCreate
 * reads them back before onViewCreated fills the texts and wires the buttons. The retry button
 * reports to the host activity only if that activity implements OnErrorFragmentListener; this is
 * checked in onAttach and cleared in onDetach. A SORRY value logs an analytics event and shows
 * fixed link rows. Other values show a link row only for trains whose sale is currently suspended.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentErrorBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.ErrorFragmentValue
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType

/**
 * エラー画面用Fragment。
 */
class ErrorFragment : BaseFragment() {

    companion object {
        /**
         * @param value エラータイトル・メッセージ
         * @param buttonTitleResId null の場合は "ErrorFragmentValue" のデフォルトボタンタイトルを使用する。
         * @param navigatorErrorType [NavigatorErrorType] エラー種別
         * @return [ErrorFragment] エラー画面
         */
        fun newInstance(
            value: ErrorFragmentValue,
            buttonTitleResId: Int?,
            debugErrorMessage: String? = null,
            navigatorErrorType: NavigatorErrorType? = null,
            linkUrl: String? = null
        ): ErrorFragment {
            // A fragment built without this factory has no arguments, so errorFragmentValue stays
            // uninitialized and onViewCreated throws.
            return ErrorFragment().also {
                it.arguments = Bundle().apply {
                    // Both serializable arguments are keyed by their class's simple name, and
                    // onCreate uses the same keys.
                    putSerializable(ErrorFragmentValue::class.java.simpleName, value)
                    // The key is written only when an id is given, so onCreate can tell "no
                    // override" apart from an id of 0.
                    buttonTitleResId?.let { resId -> putInt(ARG_BUTTON_TITLE_RES_ID, resId) }
                    debugErrorMessage?.let { message ->
                        putString(
                            ARG_DEBUG_ERROR_MESSAGE,
                            message
                        )
                    }
                    navigatorErrorType?.let { type ->
                        putSerializable(
                            NavigatorErrorType::class.java.simpleName,
                            type
                        )
                    }
                    linkUrl?.let { url -> putString(ARG_LINK_URL, url) }
                }
            }
        }

        private const val ARG_BUTTON_TITLE_RES_ID = "button_title_res_id"
        private const val ARG_DEBUG_ERROR_MESSAGE = "debug_error_message"
        private const val ARG_LINK_URL = "link_url"
    }

    /**
     * The host activity implements this to receive retry taps; without it, the button does
     * nothing.
     */
    interface OnErrorFragmentListener {

        /** リトライ実行時のコールバック */
        fun onRetry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentErrorBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button = _binding.errorButton
        errorMessageLayout = _binding.errorMessageLayout
        errorMessageText = _binding.errorMessageText
        debugErrorMessageLayout = _binding.debugErrorMessageLayout
        debugErrorMessageText = _binding.debugErrorMessageText

        // Replaces each literal two-character backslash-n with a real line break, so "A\\nB" shows
        // as two lines. context!! assumes the fragment is still attached.
        val titleText =
            errorFragmentValue.getTitleText(context!!).replace("\\n", "\n")
        val subtitleText =
            errorFragmentValue.getSubtitleText(context!!).replace("\\n", "\n")
        val messageText =
            errorFragmentValue.getMessageText(context!!).replace("\\n", "\n")
        var buttonText: CharSequence = errorFragmentValue.getButtonText(context!!)
        // A button title resource passed to newInstance replaces the value's default button text.
        this.buttonTitleResId?.let { buttonText = getString(it) }
        _binding.messageView.apply {
            setText(titleText)
            setDetailText(subtitleText)
        }

        // An empty message leaves the text the layout already holds.
        if(messageText.isNotEmpty()) {
            errorMessageText.text = messageText
        }

        // Likewise, an empty button text keeps the layout's own label.
        if(buttonText.isNotEmpty()) {
            button.text = buttonText
        }

        button.setOnClickListener { notifyRetry() }

        when(errorFragmentValue) {
            ErrorFragmentValue.SORRY -> {
                logEvent(
                    firebaseEvent = FirebaseAnalytics.Event.VIEW_ITEM_LIST,
                    bundle = bundleOf(FirebaseAnalytics.Param.ITEM_CATEGORY to AnalyticsConstants.OPEN_SORRY_ERROR.label),
                )

                _binding.viewLink.isVisible = true
                // The express link row and its divider are hidden only in the FOREIGN_ANDROID
                // binary; the smartex row is always shown on the SORRY screen.
                val isExpressLinkVisible = Binary.currentBinary() != Binary.FOREIGN_ANDROID
                _binding.expressLinkItem.isVisible = isExpressLinkVisible
                _binding.divider2.isVisible = isExpressLinkVisible

                _binding.expressLinkItem.setOnClickListener { onExpressLinkClick() }
                _binding.smartexLinkItem.setOnClickListener { onSmartLinkClick() }
            }

            else -> {
                // Both conditions are needed: the row appears only for the suspended-sale type and
                // a non-empty URL, which is also why onLinkClick can parse linkUrl.
                if(
                    navigatorErrorType == NavigatorErrorType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE
                    && !linkUrl.isNullOrEmpty()
                ) {
                    _binding.viewLink2.isVisible = true
                    _binding.linkItem.text = _binding.linkItem.context.getString(R.string.train_list_stopping_release)

                    _binding.linkItem.setOnClickListener { onLinkClick() }
                }
            }
        }
    }

    /** expressLinkItem 押下時の処理 */
    private fun onExpressLinkClick() {
        // Records the tap before leaving the app through the browser intent.
        logEvent(
            firebaseEvent = FirebaseAnalytics.Event.SELECT_CONTENT,
            bundle = bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_SORRY_EX_LINK.label)
        )
        val uri = Uri.parse("https://reservation-one.example/topics/")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /** smartexLinkItem 押下時の処理 */
    private fun onSmartLinkClick() {
        logEvent(
            firebaseEvent = FirebaseAnalytics.Event.SELECT_CONTENT,
            bundle = bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_SORRY_SMART_LINK.label)
        )
        // Foreign binaries open a different topics address from domestic ones.
        val uri = Uri.parse(
            if (Binary.isForeign()) {
                "https://reservation-two.example/en/topics/"
            } else {
                "https://reservation-two.example/topics/"
            }
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /** link リンク遷移時のコールバック */
    private fun onLinkClick() {
        val uri = Uri.parse(linkUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken only from a host that implements the interface; other hosts leave
        // it null.
        if(context is OnErrorFragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorFragmentValue =
                it.getSerializable(ErrorFragmentValue::class.java.simpleName) as ErrorFragmentValue
            // getInt returns 0 for a missing key, so containsKey is what decides whether to use
            // null.
            buttonTitleResId =
                if (it.containsKey(ARG_BUTTON_TITLE_RES_ID)) it.getInt(ARG_BUTTON_TITLE_RES_ID) else null
            debugErrorMessage = it.getString(ARG_DEBUG_ERROR_MESSAGE)
            // The nullable cast allows this argument to be absent.
            navigatorErrorType = it.getSerializable(NavigatorErrorType::class.java.simpleName) as NavigatorErrorType?
            linkUrl = it.getString(ARG_LINK_URL)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops retry callbacks from reaching an activity that the fragment
        // has left.
        listener = null
    }

    /** リトライボタン押下時のコールバック通知 */
    private fun notifyRetry() {
        // Does nothing when no listener is attached.
        listener?.onRetry()
    }

    private var binding: FragmentErrorBinding? = null
    private val _binding get() = binding!!
    private var listener: OnErrorFragmentListener? = null
    /**
     * Set in onCreate from the arguments; onViewCreated depends on it.
     */
    private lateinit var errorFragmentValue: ErrorFragmentValue
    private var buttonTitleResId: Int? = null
    private var debugErrorMessage: String? = null
    private lateinit var errorMessageLayout: RelativeLayout
    private lateinit var errorMessageText: TextView
    private lateinit var debugErrorMessageLayout: RelativeLayout
    private lateinit var debugErrorMessageText: TextView
    private lateinit var button: Button
    private var navigatorErrorType: NavigatorErrorType? = null
    private var linkUrl: String? = null
}
