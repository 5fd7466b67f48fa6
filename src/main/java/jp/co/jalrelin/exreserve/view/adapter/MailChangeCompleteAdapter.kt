/*
 * Lists the mail addresses after a change, inside a ListView-style ArrayAdapter, one row per
 * MailAddressInfo. getView reuses the recycled row when one is passed in and otherwise inflates a
 * new one, then binds the item at that position through a fresh ViewHolder. When the adapter is
 * built with showMailType, each row also shows a mail-type section saying whether simple mail is
 * enabled; otherwise that section is hidden.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailType

class MailChangeCompleteAdapter(
    context: Context,
    apiMailAddresses: List<MailAddressInfo>,
    private val showMailType: Boolean
) : ArrayAdapter<MailAddressInfo>(context, R.layout.list_mail_complete_item, apiMailAddresses) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            // Inflated with no parent, so the row is not attached here and is returned for the
            // list to add.
            view = View.inflate(context, R.layout.list_mail_complete_item, null)
        }
        view as View

        // A new holder is created for every call, so the views are looked up again even on
        // recycled rows.
        ViewHolder(view).apply {
            bind(getItem(position))
        }
        return view
    }

    /**
     * An inner class, so bind can use the adapter's context to read format strings.
     */
    private inner class ViewHolder(view: View) {
        private val titleView: TextView? = view.findViewById<TextView>(R.id.mail_complete_item_title)
        private val mailAddressView: TextView? = view.findViewById<TextView>(R.id.mail_complete_item_mail_address)
        private val typeLayout: LinearLayout? = view.findViewById<LinearLayout>(R.id.mail_complete_item_type_layout)
        private val mailTitleView: TextView = view.findViewById<TextView>(R.id.mail_complete_item_mail_title)
        private val mailTypeView: TextView? = view.findViewById<TextView>(R.id.mail_complete_item_mail_type)

        /**
         * info may be null because getItem can return null; the safe calls then pass a null
         * addressId into the formats and a null address into the text.
         */
        fun bind(info: MailAddressInfo?) {
            titleView?.text = String.format(
                Locale.ENGLISH,
                context.getString(R.string.unreach_mail_input_mail_address_format),
                info?.addressId
            )
            mailAddressView?.text = info?.address
            if (isShowMailType()) {
                typeLayout?.visibility = View.VISIBLE
                mailTitleView.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.mail_type_title_format),
                    info?.addressId
                )
                mailTypeView?.setText(
                    if (info?.mailType == MailType.SIMPLE) {
                        R.string.mail_type_simple_enable
                    } else {
                        R.string.mail_type_simple_disable
                    }
                )
            } else {
                typeLayout?.visibility = View.GONE
            }
        }
    }

    fun isShowMailType(): Boolean = showMailType
}
