/*
 * Requires implementers to expose an ActionBarManager through a read-only property.
 */
package jp.co.jalrelin.exreserve.model

import jp.co.jalrelin.exreserve.manager.ActionBarManager

interface ActionBarEditable {
    val actionBarManager: ActionBarManager
}
