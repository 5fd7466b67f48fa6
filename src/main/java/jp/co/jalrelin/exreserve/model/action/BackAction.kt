/*
 * Action that goes back with the given request parameters; history and stack reset stay true.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

class BackAction(inputParameters: ApiRequestBase) : Action(inputParameters, isGoesBack = true)
