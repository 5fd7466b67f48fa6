/*
 * An immutable, Serializable bundle of the header and footer texts and three display flags for the
 * unreachable-mail description area.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import java.io.Serializable

class UnReachMailDescriptionViewModel(
    /** 入力項目ヘッダテキスト */
    val mailUnknownMessage: String,
    /** 入力項目フッターテキスト */
    val controlMessage: String,
    /** 入力項目コントローラ表示可能フラグ */
    val isControlEnabled: Boolean,
    /** 説明表示フラグ */
    val isDescriptionVisible: Boolean,
    /** リンク表示フラグ */
    val isLinkVisible: Boolean,
    ) : Serializable {

}
