package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType

// 選択済み (フラグ 1 または 2) のものが無い場合は NONE を返す
fun Customer.getDefaultSelectConfirmNumberNotice(): ConfirmNumberNoticeType {
    // The first entry in list order with flag 1 or 2 wins; later selected entries are ignored.
    ninshoKbnList?.forEach {
        if (it.ninshoKbnEelectedFlg == 1 || it.ninshoKbnEelectedFlg == 2) {
            return ConfirmNumberNoticeType.fromCode(it.ninshoKbn)
        }
    }
    return ConfirmNumberNoticeType.NONE
}

/**
 * A null list yields an empty list, not null.
 */
fun Customer.getConfirmNumberNoticeList(): List<ConfirmNumberNoticeType> {
    return ninshoKbnList?.map {
        ConfirmNumberNoticeType.fromCode(it.ninshoKbn)
    } ?: emptyList()
}

/**
 * True only when some entry has selected flag 2; flag 1 alone does not count. A null list gives
 * false.
 */
fun Customer.isHideDefaltConfirmNumberNotice(): Boolean {
    return this.ninshoKbnList?.any { it.ninshoKbnEelectedFlg == 2 } ?: false
}
