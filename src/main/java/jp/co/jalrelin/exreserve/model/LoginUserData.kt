/*
 * Serializable holder of a user ID, password and automatic-login flag.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class LoginUserData(
	val userID: String,
	val autoLogin: Boolean,
	val password: String,
) : Serializable
