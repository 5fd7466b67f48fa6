package jp.co.jalrelin.exreserve.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * How a screen's action bar looks: NORMAL leaves the home button to the drawer, NO_DRAWER shows a
 * back arrow.
 *
 * @property homeAsUpIndicator icon of the home button, null for none
 * @property customViewLayout layout shown as the action bar's custom view, null for none
 */
enum class ActionBarStyle(@DrawableRes val homeAsUpIndicator: Int?, @LayoutRes val customViewLayout: Int?) {
    NORMAL(null, null),
    /**
     * Only NO_DRAWER sets an icon; neither style has a custom view layout, so both
     * customViewLayout values are null.
     */
    NO_DRAWER(R.drawable.material_icons_arrow_back, null),
}
