/*
 * Shows a train info row: a title, a main info text, a horizontal container for the text split
 * into pieces with arrow or spacer views between them, and a vertical container that collects
 * extra lines below. setInfoText decides by content whether the text stays in infoTextView or is
 * split on an arrow or a pipe. Split pieces go to fillHorizontalContainer, which reuses the
 * TextViews already in the horizontal container and then adds or trims children.
 * setInfoTextWithIcons instead keeps the left piece in infoTextView and appends asterisk, arrow
 * and right-piece views.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.exride.R

class TrainInfoItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * What fillHorizontalContainer puts before each piece it appends: an arrow image or a 16dp
     * space view.
     */
    private enum class Separator {
        Arrow, Line
    }

    private val titleView: TextView
    private val infoTextView: TextView
    private val verticalContainer: LinearLayout
    private val horizontalContainer: LinearLayout

    /**
     * Each add helper inflates with attachToRoot false, so only addView places the view, in its
     * container; every call appends one more child.
     */
    private fun addArrowIcon() {
        val imageView =
            LayoutInflater.from(context).inflate(R.layout.image_view_arrow, this, false) as ImageView
        horizontalContainer.addView(imageView)
    }

    private fun addAsteriskIcon() {
        val imageView =
            LayoutInflater.from(context).inflate(R.layout.image_view_asterisk, this, false) as ImageView
        horizontalContainer.addView(imageView)
    }

    private fun addSpaceView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_space_16dp, this, false)
        horizontalContainer.addView(view)
    }

    private fun addVerticalText(text: String) {
        val textView = LayoutInflater.from(context).inflate(R.layout.text_view_body09, this, false) as TextView
        textView.text = text
        verticalContainer.addView(textView)
    }

    private fun addHorizontalText(text: String) {
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.train_info_additional_text_view, this, false) as TextView
        textView.text = text
        horizontalContainer.addView(textView)
    }

    private fun splitByArrow(text: String) {
        // Trailing empty pieces are dropped, so "A→B→" yields A and B.
        val infoText = text.split("\u2192".toRegex()).dropLastWhile { it.isEmpty() }
        fillHorizontalContainer(infoText.toTypedArray(), Separator.Arrow)
    }

    private fun splitByLine(text: String) {
        // The pipe is escaped because it is a regex metacharacter; "A|B|" yields A and B.
        val infoText = text.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
        fillHorizontalContainer(infoText.toTypedArray(), Separator.Line)
    }

    /**
     * Existing TextView children are reused in order and other children are skipped. Leftover
     * pieces are appended, each after a separator. If the pieces run out first, children after the
     * last filled TextView are removed. Example: children [text, arrow, text, arrow, text] with
     * pieces X, Y fill children 0 and 2, end becomes 3, and the container is trimmed to three
     * children.
     */
    private fun fillHorizontalContainer(text: Array<String>, separator: Separator) {
        var j = 0
        var end = 0
        for (i in 0 until horizontalContainer.childCount) {
            val view = horizontalContainer.getChildAt(i)
            if (view !is TextView) {
                continue
            }

            if (j < text.size) {
                view.text = text[j]
                j++
                end = i + 1
            } else {
                break
            }
        }

        for (i in j until text.size) {
            when (separator) {
                Separator.Arrow -> addArrowIcon()
                Separator.Line -> addSpaceView()
            }

            addHorizontalText(text[i])
        }
        // j > 0 keeps an empty piece list from clearing the container.
        while (j > 0 && j == text.size && end < horizontalContainer.childCount) {
            horizontalContainer.removeViewAt(horizontalContainer.childCount - 1)
        }
    }

    /**
     * With both flags 0 this is plain setInfoText. Otherwise a flag of 1 adds an asterisk after
     * its piece. For example, "A→B" with importantLeft 1 and importantRight 0 shows A in
     * infoTextView and appends asterisk, arrow and B. Each call appends again.
     */
    fun setInfoTextWithIcons(text: String?, importantLeft: Int, importantRight: Int) {
        if (text.isNullOrEmpty()) {
            infoTextView.visibility = GONE
        } else if (importantLeft == 0 && importantRight == 0) {
            setInfoText(text)
        } else {
            infoTextView.visibility = VISIBLE

            // The text is expected to hold an arrow. With none, only one piece exists and the
            // right piece is left empty.
            val infoText = text.split("\u2192".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            infoTextView.text = infoText[0]

            if (importantLeft == 1) {
                addAsteriskIcon()
            }
            addArrowIcon()
            addHorizontalText(infoText.getOrElse(1) { "" })
            if (importantRight == 1) {
                addAsteriskIcon()
            }
        }
    }

    // 文字の色設定
    fun setStatusText(text: String?, isNonReservedSeat: Boolean?) {
        // The ticket_code_non_reserved_seat string is appended only when isNonReservedSeat is
        // true, and null counts as false; the colour is always set to black.
        if (text.isNullOrEmpty()) {
            infoTextView.visibility = GONE
        } else {
            infoTextView.visibility = VISIBLE
            val infoText = if (isNonReservedSeat == true) {
                text + context.getString(R.string.ticket_code_non_reserved_seat)
            } else {
                text
            }
            infoTextView.text = infoText
            infoTextView.setTextColor(ContextCompat.getColor(infoTextView.context, R.color.black))
        }
    }

    /**
     * The arrow is checked before the pipe, so text holding both is split on the arrow. The split
     * branches leave infoTextView's text and colour as they were. Plain text uses rosso_corsa only
     * when it exactly equals product_select_no_ticketless.
     */
    fun setInfoText(text: String?) {
        if (text.isNullOrEmpty()) {
            infoTextView.visibility = GONE
        } else {
            infoTextView.visibility = VISIBLE
            if (text.contains("\u2192")) {
                splitByArrow(text)
            } else if (text.contains("|")) {
                splitByLine(text)
            } else {
                infoTextView.text = text
                val productSelectNoTicketless =
                    context.getString(R.string.product_select_no_ticketless)
                val colorId = when (text) {
                    productSelectNoTicketless -> R.color.rosso_corsa
                    else -> R.color.black
                }
                infoTextView.setTextColor(ContextCompat.getColor(context, colorId))
            }
        }
    }

    /**
     * The time range goes in the info text and the train name in a row below it.
     */
    fun setInfoTextWithTrain(text: String?, trainName: String?, trainNumber: Int) {
        setInfoText(text)
        setSubInfoText(trainName)
    }

    /**
     * Each non-null call adds another row to the vertical container, so repeated calls stack rows;
     * an empty string still adds one.
     */
    fun setSubInfoText(text: String?) {
        if (text == null) return
        addVerticalText(text)
    }

    /**
     * A null title keeps the one read from XML.
     */
    fun setTitleText(text: String?) {
        text?.let { titleView.text = it }
    }

    /**
     * The layout is inflated into this view before any findViewById. The four view fields are
     * assigned here because they are declared without initializers.
     */
    init {
        inflate(context, R.layout.view_train_info_item, this)

        val att =
            context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.TrainInfoItemView)
        val title = att.getString(1)
        att.recycle()

        titleView = findViewById<View>(R.id.train_info_title) as TextView
        titleView.text = title

        infoTextView = findViewById<View>(R.id.train_info_text) as TextView

        verticalContainer = findViewById<View>(R.id.train_info_vertical_container) as LinearLayout
        horizontalContainer = findViewById<View>(R.id.train_info_horizontal_container) as LinearLayout
    }

}
