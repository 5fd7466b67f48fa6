/*
 * A Groupie item that shows one seat option's label and marks its text view selected when the
 * option is selected.
 */
package jp.co.jalrelin.exreserve.view.item.seat.option

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ListProductOptionItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.SeatOption

/**
 * 座席指定オプションの選択肢 1 行です。選択中の行は selected 状態で表示します。
 */
class SeatOptionItem(val seatOption: SeatOption) : BindableItem<ListProductOptionItemBinding>() {

    override fun getLayout(): Int = R.layout.list_product_option_item

    override fun bind(viewBinding: ListProductOptionItemBinding, position: Int) {
        viewBinding.seatOption.text = seatOption.label
        // isSelected is read only at bind, so a changed selection shows only after the item is
        // bound again.
        viewBinding.seatOption.isSelected = seatOption.isSelected
    }

    override fun initializeViewBinding(view: View): ListProductOptionItemBinding =
        ListProductOptionItemBinding.bind(view)
}
