package jp.co.jalrelin.exreserve.view.mail

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * The list of mail addresses on the completion screens.
 */
class MailInfoListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs)
