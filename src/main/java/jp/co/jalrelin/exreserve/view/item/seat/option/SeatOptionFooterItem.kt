/*
 * A Groupie item binding the footer: the seat map button shows unless isFramedSection, the
 * separate-seat checkbox shows unless isSmoking and starts checked as isSeparate, and taps and
 * checks go to the two callbacks.
 */
package jp.co.jalrelin.exreserve.view.item.seat.option

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ItemSeatOptionFooterBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 座席指定オプション一覧のフッタです。座席表ボタンと、席を離す(隣席を空ける)チェックボックスを持ちます。
 *
 * @param isFramedSection 区間枠のある列車では席を選べないので座席表ボタンを出さない
 * @param isSmoking 喫煙ルーム付きのときはチェックボックスを出さない
 * @param isSeparate チェックボックスの初期状態
 */
class SeatOptionFooterItem(
    private val isFramedSection: Boolean,
    private val isSmoking: Boolean,
    private val isSeparate: Boolean,
    private val onShowSeatMap: () -> Unit,
    private val onSeparateChanged: (Boolean) -> Unit
) : BindableItem<ItemSeatOptionFooterBinding>() {

    override fun getLayout(): Int = R.layout.item_seat_option_footer

    override fun bind(viewBinding: ItemSeatOptionFooterBinding, position: Int) {
        viewBinding.showSeatMapButton.apply {
            visibility = if (isFramedSection) View.GONE else View.VISIBLE
            setOnClickListener { onShowSeatMap() }
        }
        viewBinding.isolatedSeatCheckbox.apply {
            // The listener is cleared before isChecked is set, so setting the initial state calls
            // no onSeparateChanged, neither the new one nor one left from an earlier bind of the
            // same view.
            setOnCheckedChangeListener(null)
            visibility = if (isSmoking) View.GONE else View.VISIBLE
            isChecked = isSeparate
            setOnCheckedChangeListener { _, checked -> onSeparateChanged(checked) }
        }
    }

    override fun initializeViewBinding(view: View): ItemSeatOptionFooterBinding =
        ItemSeatOptionFooterBinding.bind(view)
}
