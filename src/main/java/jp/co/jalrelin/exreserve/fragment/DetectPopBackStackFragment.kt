package jp.co.jalrelin.exreserve.fragment

/**
 * バックスタックのポップ検知時に呼ばれるフックを持つFragment。
 */
open class DetectPopBackStackFragment : BaseFragment() {

    /** デフォルトでは何もしない。 */
    open fun detectPopBackStack() { }
}
