/*
 * Supplies the title, subtitle, message and button texts for the error screen, reading string
 * resources through a Context. Each entry fixes its own resource IDs. The CUSTOM entry can instead
 * show strings passed to create, which writes them into fields on that single shared instance.
 * Each getter returns a custom string only for CUSTOM and only when that string is non-empty;
 * otherwise it returns the entry's resource text. As an enum, it serializes as its name alone, so
 * custom strings are not carried in the serialized value.
 */
package jp.co.jalrelin.exreserve.model.enums

import android.content.Context
import jp.co.jalrelin.exreserve.exride.R
import java.io.Serializable

enum class ErrorFragmentValue(
  private val titleResId: Int,
  private val subtitleResId: Int,
  private val messageResIds: IntArray,
  private val buttonResId: Int
) : Serializable {
  APP_CONFIG(
    titleResId = R.string.error_config_error_title,
    subtitleResId = R.string.empty,
    messageResIds = intArrayOf(R.string.error_config_error_message),
    buttonResId = R.string.error_config_button
  ),
  FAILED(
    titleResId = R.string.error_unavailable_title,
    subtitleResId = R.string.error_retry_operation_title_message,
    messageResIds = intArrayOf(R.string.error_retry_operation_message),
    buttonResId = R.string.error_retry_button
  ),
  PASSWORD_LOCK(
    titleResId = R.string.error_lock_login_title,
    subtitleResId = R.string.error_lock_login_title_message,
    messageResIds = intArrayOf(R.string.error_lock_login_message),
    buttonResId = R.string.error_back_to_login_button
  ),
  WEB_GUIDANCE(
    titleResId = R.string.error_web_login_title,
    subtitleResId = R.string.error_web_login_title_message,
    messageResIds = intArrayOf(R.string.error_web_login_message),
    buttonResId = R.string.error_back_to_login_button
  ),
  UN_AGREE_EXIC(
    titleResId = R.string.error_unagree_plus_ex_user_title,
    subtitleResId = R.string.error_web_login_title_message,
    messageResIds = intArrayOf(R.string.error_unagree_ex_ic_user_message),
    buttonResId = R.string.error_back_to_login_button
  ),
  /**
   * CUSTOM has no message resources, so without a custom message its message text is empty.
   */
  CUSTOM(
    titleResId = R.string.error_unavailable_title,
    subtitleResId = R.string.empty,
    messageResIds = intArrayOf(),
    buttonResId = R.string.error_back_to_login_button
  ),
  SORRY(
    titleResId = R.string.error_config_error_title,
    subtitleResId = R.string.empty,
    messageResIds = intArrayOf(R.string.service_unavailable_notice_message),
    buttonResId = R.string.error_back_to_login_button
  ),
  DEFAULT(
    titleResId = R.string.error_unavailable_title,
    subtitleResId = R.string.error_retry_login_title_message,
    messageResIds = intArrayOf(R.string.error_retry_login_message),
    buttonResId = R.string.error_back_to_login_button
  );

  /**
   * These are mutable fields on the instance. Only create writes them, and only on CUSTOM, so
   * every holder of CUSTOM sees the latest texts.
   */
  private var customTitle: String? = null
  private var customSubtitle: String? = null
  private var customMessage: String? = null
  private var customButton: String? = null

  fun getButtonText(context: Context): String {
    // An empty custom string counts as unset, so an empty button argument still shows the resource
    // label.
    return if ((this == CUSTOM) && (!customButton.isNullOrEmpty())) {
      customButton!!
    } else {
      context.getString(buttonResId)
    }
  }

  fun getMessageText(context: Context): String {
    // Joins every message resource with two newlines between them. Two IDs give the first text, a
    // blank line, then the second; one ID gives its text alone; no IDs give an empty string.
    val message = buildString {
      messageResIds
        .withIndex()
        .forEach { indexedValue ->
          val resId = indexedValue.value
          val index = indexedValue.index
          if (index > 0) {
            append("\n\n")
          }
          append(context.getString(resId))
        }
    }
    // The joined resource text is built even when a custom message then replaces it.
    return if ((this == CUSTOM) && (!customMessage.isNullOrEmpty())) {
      customMessage!!
    } else {
      message
    }
  }

  fun getTitleText(context: Context): String {
    return if ((this == CUSTOM) && (!customTitle.isNullOrEmpty())) {
      customTitle!!
    } else {
      context.getString(titleResId)
    }
  }

  fun getSubtitleText(context: Context): String {
    return if ((this == CUSTOM) && (!customSubtitle.isNullOrEmpty())) {
      customSubtitle!!
    } else {
      context.getString(subtitleResId)
    }
  }

  companion object {
    fun create(title: String?, subtitle: String?, message: String?, button: String?): ErrorFragmentValue {
      // Every argument is written, nulls included, so a call with a null title clears an earlier
      // custom title and the title falls back to its resource.
      return CUSTOM.apply {
        setCustomTitle(CUSTOM, title)
        setCustomSubtitle(CUSTOM, subtitle)
        setCustomMessage(CUSTOM, message)
        setCustomButton(CUSTOM, button)
      }
    }

    private fun setCustomButton(customButton: ErrorFragmentValue, button: String?) {
      customButton.customButton = button
    }

    private fun setCustomMessage(customMessage: ErrorFragmentValue, message: String?) {
      customMessage.customMessage = message
    }

    private fun setCustomTitle(customTitle: ErrorFragmentValue, title: String?) {
      customTitle.customTitle = title
    }

    private fun setCustomSubtitle(customSubtitle: ErrorFragmentValue, subtitle: String?) {
      customSubtitle.customSubtitle = subtitle
    }
  }
}
