/*
 * Supplies a zero-argument callback; invoke delegates to doNothing, which returns Unit.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * 商品選択画面からの戻り確認ダイアログで使う何もしないダミー実装
 */
internal object ConfirmBackFromProductSelectNoOp : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() = doNothing()
}
