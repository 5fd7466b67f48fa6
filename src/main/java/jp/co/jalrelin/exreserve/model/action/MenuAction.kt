/*
 * Back-going action from menu link parameters; prepareRequest keeps the passed response for it
 * even on screens that require reauth.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

class MenuAction(menuLinkParameters: ApiRequestBase, val isFromMenu: Boolean = false) : Action(menuLinkParameters, isGoesBack = true)
