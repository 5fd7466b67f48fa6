/*
 * LinearLayout that shows a notice line and an optional detail line, styled by one of two message
 * types. At construction the type code, message and detail are read from styled attributes. The
 * type selects the icon, text color and background through the enum's resources, and the same text
 * color is applied to the detail line. Each text setter hides its line for empty text, and the
 * link variant turns URLs in the detail into clickable spans that open a view intent.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewNoticeMessageBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.linkifyUrls

class NoticeMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNoticeMessageBinding.inflate(LayoutInflater.from(context), this, true)
    private val messageText: TextView = binding.noticeMessageText
    private val detailText: TextView = binding.noticeMessageDetail
    /**
     * Replaced in init by the type read from the attributes.
     */
    private var messageType: MessageType = MessageType.ALERT

    init {
        val typedArray = context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.NoticeMessageView, 0, 0)
        // A missing attribute defaults to code 0, so the view is an alert unless set otherwise;
        // any code other than 0 or 1 makes fromCode throw during inflation.
        val type = typedArray.getInt(1, 0)
        messageType = MessageType.fromCode(type)
        val text = typedArray.getString(2)
        // This local shadows the detailText TextView field for the rest of init.
        val detailText = typedArray.getString(0)

        setMessageType(messageType)
        setText(text)
        this.setDetailText(detailText)

        typedArray.recycle()
    }

    private fun resolveBackgroundColor(type: MessageType) =
        ContextCompat.getColor(context, type.backgroundColorRes)

    private fun resolveIconDrawable(type: MessageType) =
        ContextCompat.getDrawable(context, type.iconRes)

    private fun resolveTextColor(type: MessageType) =
        ContextCompat.getColor(context, type.textColorRes)

    private fun setDetailTextColor(color: Int) {
        detailText.setTextColor(color)
    }

    private fun setIconDrawable(drawable: Drawable?) {
        // The icon sits at the start of the message text at its intrinsic size, and any other
        // compound drawables are cleared.
        messageText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * The background goes only on the message line, while the detail line reuses the message text
     * color.
     */
    private fun setMessageType(type: MessageType) {
        messageType = type
        setIconDrawable(resolveIconDrawable(messageType))
        setTextColor(resolveTextColor(messageType))
        setTextBackgroundColor(resolveBackgroundColor(messageType))
        setDetailTextColor(resolveTextColor(messageType))
    }

    private fun setTextBackgroundColor(color: Int) {
        messageText.setBackgroundColor(color)
    }

    fun setDetailText(text: String?) {
        detailText.text = text
        // Both null and empty text hide the detail line.
        detailText.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The callback given to linkifyUrls starts an ACTION_VIEW intent for the URI it receives,
     * using this view's context.
     */
    fun setDetailTextWithLink(text: String) {
        detailText.text = text.linkifyUrls { uri ->
            ContextCompat.startActivity(
                context, Intent(Intent.ACTION_VIEW, uri), null
            )
        }

        // Without LinkMovementMethod, clickable spans in a TextView do not respond to taps.
        detailText.movementMethod = LinkMovementMethod.getInstance()
        // The parameter is a non-null String, so only emptiness decides visibility.
        detailText.visibility = if (text.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setText(text: String?) {
        messageText.text = text
        messageText.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Public, so callers can override the type's color on the message line without touching the
     * detail line.
     */
    fun setTextColor(color: Int) {
        messageText.setTextColor(color)
    }

    /**
     * Each type bundles background, text color and icon resources; fromCode maps attribute value 0
     * to ALERT and 1 to CONFIRMATION.
     */
    private enum class MessageType(
        @ColorRes val backgroundColorRes: Int, @ColorRes val textColorRes: Int, @DrawableRes val iconRes: Int
    ) {
        ALERT(R.color.linen, R.color.rosso_corsa, R.drawable.icon_general_attention), CONFIRMATION(
            R.color.hex_F0F8E0, R.color.android_green, R.drawable.icon_general_done
        ),
        ;

        companion object {
            fun fromCode(code: Int) = when (code) {
                0 -> {
                    ALERT
                }

                1 -> {
                    CONFIRMATION
                }

                else -> throw IllegalArgumentException()
            }
        }
    }
}
