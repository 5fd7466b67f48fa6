package jp.co.jalrelin.exreserve.model.action

/**
 * It has no request, so prepareRequest returns null, and it still counts as going back.
 */
class LocalBackAction : Action(null, isGoesBack = true)
