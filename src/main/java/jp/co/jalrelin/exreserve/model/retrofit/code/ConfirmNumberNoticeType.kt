/*
 * Models the one-time password delivery choice as codes paired with label resources. fromCode
 * turns a code into an entry, and getLabel turns that entry into text through a Context, returning
 * an empty string for the -1 marker instead of resolving it.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import android.content.Context
import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

enum class ConfirmNumberNoticeType(
    val code: String,
    @StringRes val labelRes: Int
) {
    NOT_SELECTED(code = "", R.string.not_selected),

    MAIL(code =  "0", R.string.receive_onetime_pass_mail),

    SMS(code =  "1", R.string.receive_onetime_pass_sms),

    IVR(code =  "2", R.string.receive_onetime_pass_ivr),

    NONE(code = "", -1);


    companion object {
        fun fromCode(code: String?): ConfirmNumberNoticeType {
            // The scan follows declaration order, so an empty code always yields NOT_SELECTED and
            // never NONE, which shares that code. A null or unlisted code throws.
            return entries.firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("unknown ConfirmNumberNoticeType : $code")
        }
    }

    fun getLabel(context: Context): String = if (labelRes == -1) "" else context.getString(labelRes)
}

/*
ワンタイムパスワード通知受信形態
<td>ｺｰﾄﾞ</td>
<td>ワンタイムパスワード通知受信形態</td>
</tr>
<tr>
<td>0</td>
<td>Eﾒｰﾙ</td>
</tr>
<tr>
<td>1</td>
<td>SMS</td>
</tr>
<tr>
<td>2</td>
<td>IVR</td>
</tr>
 */
