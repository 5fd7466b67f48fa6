/*
 * Shows a user's profile as six InfoItemView rows. Every row starts hidden. Each setter first sets
 * its row's visibility from the value, then passes the value on to InfoItemView.setValue. Unlike
 * the other info views, a row here can become visible again after it was hidden.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewUserInfoListBinding

class UserInfoListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewUserInfoListBinding.inflate(LayoutInflater.from(context), this, true)

  private val userNameView: InfoItemView = binding.userInfoListName
  private val userIdView: InfoItemView = binding.userInfoListId
  private val contractView: InfoItemView = binding.userInfoListContract
  private val birthDayView: InfoItemView = binding.userInfoListBirthDay
  private val exIcNumberView: InfoItemView = binding.userInfoListExIc
  private val suicaNumberView: InfoItemView = binding.userInfoListSuica

  /**
   * Passing null hides every row, so rows stay out of the layout until their setter receives a
   * non-empty value.
   */
  init {
    updateVisibility(userNameView, null)
    updateVisibility(userIdView, null)
    updateVisibility(contractView, null)
    updateVisibility(birthDayView, null)
    updateVisibility(exIcNumberView, null)
    updateVisibility(suicaNumberView, null)
  }

  /**
   * Sets GONE or VISIBLE in both directions. setUserName("abc") shows the row, and a later
   * setUserName("") hides it again.
   */
  private fun updateVisibility(view: InfoItemView, value: String?) {
    view.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
  }

  fun setBirthDay(birthDay: String?) {
    updateVisibility(birthDayView, birthDay)
    birthDayView.setValue(birthDay)
  }

  fun setContract(contract: String?) {
    updateVisibility(contractView, contract)
    contractView.setValue(contract)
  }

  fun setExIcNumber(exIcNumber: String?) {
    updateVisibility(exIcNumberView, exIcNumber)
    exIcNumberView.setValue(exIcNumber)
  }

  fun setSuicaNumber(suicaNumber: String?) {
    updateVisibility(suicaNumberView, suicaNumber)
    suicaNumberView.setValue(suicaNumber)
  }

  fun setUserID(userId: String?) {
    updateVisibility(userIdView, userId)
    userIdView.setValue(userId)
  }

  fun setUserName(userName: String?) {
    updateVisibility(userNameView, userName)
    userNameView.setValue(userName)
  }
}
