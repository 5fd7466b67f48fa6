/*
 * Configures an AppCompat ActionBar from an ActionBarStyle plus an optional title, subtitle and
 * custom view; apply does nothing when the ActionBar is null. applyWithoutView is apply with no
 * subtitle and no explicit custom view.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

class ActionBarManager (context: Context) {

    private var style: ActionBarStyle? = null

    fun apply(
        actionBar: ActionBar?,
        style: ActionBarStyle,
        title: String?,
        subTitle: String?,
        displayHomeAsUpEnabled: Boolean,
        customView: View? = null
    ) {

        if (actionBar == null) {
            return
        }

        // Recorded only after the null check, so a call with a null ActionBar leaves the
        // previously stored style in place.
        this.style = style

        actionBar.run {
            // Home as Up
            setDisplayHomeAsUpEnabled(style.homeAsUpIndicator != null)

            if (style.homeAsUpIndicator != null) {
                setHomeAsUpIndicator(style.homeAsUpIndicator!!)
            }

            // Title
            setDisplayShowTitleEnabled(title != null)
            // A null title hides the title but does not clear it.
            if (title != null)
                setTitle(title)

            // SubTitle
            setSubtitle(subTitle)

            // CustomView display
            setDisplayShowCustomEnabled(style.customViewLayout != null || customView != null)
            // An explicit customView takes precedence over the style's layout; custom display is
            // enabled if either one is present.
            if (customView != null) {
                setCustomView(
                    customView,
                    ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT
                    )
                )
            } else if (style.customViewLayout != null) {
                //スタイルのカスタムビューを中央に配置する
                setCustomView(style.customViewLayout!!)
                // Replaces the inflated view's layout params with Toolbar params using
                // Gravity.CENTER, so the style's custom view sits in the middle of the bar.
                this.customView.layoutParams =
                    Toolbar.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
            }
        }
    }

    fun applyWithoutView(
        actionBar: ActionBar?,
        style: ActionBarStyle,
        title: String?,
        displayHomeAsUpEnabled: Boolean
    ) {
        // Passing a null subtitle clears any subtitle set by an earlier call; the style's custom
        // view layout, if it has one, is still applied.
        apply(
            actionBar = actionBar,
            style = style,
            title = title,
            subTitle = null,
            customView = null,
            displayHomeAsUpEnabled = displayHomeAsUpEnabled
        )
    }
}
