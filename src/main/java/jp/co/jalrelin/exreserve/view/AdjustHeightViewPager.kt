/*
 * Makes a ViewPager as tall as its tallest page: it measures each child at the pager's width with
 * no height limit and passes the largest height on as an exact spec. The first nonzero height is
 * cached in maxHeight and reused by later passes.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

class AdjustHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unspecifiedMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        // ViewPagerの子ビューの高さを測定し、最大の高さを取得する
        val height = children.map {
            it.measure(widthMeasureSpec, unspecifiedMeasureSpec)
            it.measuredHeight
        }.maxOrNull() ?: 0
        val measuredHeight = if (maxHeight != 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        } else {
            // With no children, or only zero-height ones, default measuring applies and maxHeight
            // stays 0, so a later pass can try again.
            height.takeIf { it > 0 }?.let {
                maxHeight = it
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
            } ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, measuredHeight)
    }
}
