/*
 * Gives each error-screen button its label string; BACK and LOCAL_BACK share one label.
 */
package jp.co.jalrelin.exreserve.model.enums

import jp.co.jalrelin.exreserve.exride.R

enum class ErrorButtonType(val resourceId: Int) {
  BACK(R.string.error_back_button),
  MENU(R.string.error_retry_button),
  BACK_TO_LOGIN(R.string.error_back_to_login_button),
  LOCAL_BACK(R.string.error_back_button)
}
