/*
 * Pairs an Action with an optional label; the action stays private here.
 */
package jp.co.jalrelin.exreserve.model.action

class ActionHistory(private val action: Action, val label: String?)
