/*
 * Shows adult and child headers with one numbered icon per refund user, placing each icon in the
 * adult or child row by its user type.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewIndividualInfoHeaderBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo

/**
 * 個人情報ヘッダ表示するクラス
 *
 * R.layout.view_individual_info_header.xml
 */
class IndividualInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewIndividualInfoHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val adultLabel = binding.individualAdultLabel
    private val childLabel = binding.individualChildLabel

    private val adultIconLayout = binding.individualAdultIconLayout
    private val childIconLayout = binding.individualChildIconLayout

    fun setUsers(users: List<RefundIndividualInfo>) {
        // User type 0 turns on the adult label and type 1 the child label; users of types 0 and 1
        // show both, while a list of only type-1 users hides the adult label.
        adultLabel.visibility = if (users.map { it.userType }.contains(0))
            View.VISIBLE else View.GONE

        childLabel.visibility = if (users.map { it.userType }.contains(1))
            View.VISIBLE else View.GONE

        // Both rows are cleared first, so each call shows only the icons for the given users.
        adultIconLayout.removeAllViews()
        childIconLayout.removeAllViews()
        // Each icon is a new TextView themed by SeatNumberIcon that shows the user number. For
        // users (type 0, number 1) and (type 1, number 2), "1" goes in the adult row on the adult
        // background and "2" goes in the child row.
        users.forEach { user ->
            TextView(ContextThemeWrapper(context, R.style.SeatNumberIcon)).apply {
                text = user.userNumber.toString()
                if (user.userType.isNonZero()) {
                    setBackgroundResource(R.drawable.bg_seat_select_number_child)
                    childIconLayout.addView(this)
                } else {
                    setBackgroundResource(R.drawable.bg_seat_select_number_adult)
                    adultIconLayout.addView(this)
                }
            }
        }
    }

}
