/*
 * A Groupie list item for the unavailable-train message: each bind underlines the message's full
 * text and stores the button layout, which getContainer then returns. container is null until bind
 * has run, and after that it points at the most recently bound view.
 */
package jp.co.jalrelin.exreserve.view.item

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ViewUnavailableTrainItemBinding
import jp.co.jalrelin.exreserve.exride.R

class UnavailableTrainItem : BindableItem<ViewUnavailableTrainItemBinding>() {
    private var container: LinearLayout? = null

    override fun getLayout(): Int = R.layout.view_unavailable_train_item

    override fun bind(viewBinding: ViewUnavailableTrainItemBinding, position: Int) {
        viewBinding.unavailableTrainListMessage.setUpLinkText()
        container = viewBinding.unavailableTrainListButton
    }

    /**
     * Because the builder starts empty, start is 0 and the underline covers the whole text.
     * toString drops any earlier spans, so rebinding the same view only underlines it again.
     */
    private fun TextView.setUpLinkText(){
        val source = text.toString() // 元の文字列
        val spannable = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        val start = spannable.length
        spannable.append(source)
        spannable.setSpan(underlineSpan, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text = spannable
    }

    override fun initializeViewBinding(view: View): ViewUnavailableTrainItemBinding {
        return ViewUnavailableTrainItemBinding.bind(view)
    }

    fun getContainer() = container
}
