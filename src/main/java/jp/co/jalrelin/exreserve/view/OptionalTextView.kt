/*
 * AppCompatTextView that calls the setStampDrawable extension on itself once at construction and
 * adds nothing else.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import jp.co.jalrelin.exreserve.drawable.setStampDrawable

class OptionalTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setStampDrawable()
    }
}
