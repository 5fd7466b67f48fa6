/*
 * Callbacks for toolbar taps: the home item, and left or right items identified by their Caption.
 */
package jp.co.jalrelin.exreserve.listener

import jp.co.jalrelin.exreserve.model.Caption

interface ToolbarSetItemListener {
    fun onHomeSelected()
    fun onLeftItemSelected(caption: Caption)
    fun onRightItemSelected(caption: Caption)
}
