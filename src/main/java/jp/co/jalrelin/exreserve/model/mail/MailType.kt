/*
 * Lists the e-mail notification kinds, each tied to a string resource; getLabels resolves labels
 * in declaration order, NONE then SIMPLE.
 */
package jp.co.jalrelin.exreserve.model.mail

import android.content.Context
import jp.co.jalrelin.exreserve.exride.R

/**
 * eメール通知種別
 */
enum class MailType(val labelResId: Int) {
    NONE(R.string.mail_type_simple_disable),
    SIMPLE(R.string.mail_type_simple_enable);

    companion object {
        fun getLabels(context: Context): List<String> {
            return values().map { context.getString(it.labelResId) }
        }
    }
}
