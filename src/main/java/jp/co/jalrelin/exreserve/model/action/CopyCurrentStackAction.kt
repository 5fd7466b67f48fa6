/*
 * Request-less action that keeps the current stack (isResetsStack false) and still records
 * history.
 */
package jp.co.jalrelin.exreserve.model.action

class CopyCurrentStackAction : Action(null, isResetsStack = false)
