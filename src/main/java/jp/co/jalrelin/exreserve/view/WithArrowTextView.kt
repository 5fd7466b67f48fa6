/*
 * Swaps the end-side arrow drawable whenever the enabled state changes.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import jp.co.jalrelin.exreserve.exride.R

/**
 * 矢印付きテキストビュー
 */
class WithArrowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 活性／非活性を設定する
     * @param enable 活性
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)

        // Enabled uses material_icons_arrow_drop_down and disabled uses
        // material_icons_arrow_drop_down_enabled. The relative call places it at the end, which is
        // the left side in right-to-left layouts.
        val icon = if (enable) R.drawable.material_icons_arrow_drop_down
        else R.drawable.material_icons_arrow_drop_down_enabled
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }
}
