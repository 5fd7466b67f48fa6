package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

enum class DefaultIcSelectedType(
    val code: Int,
    @StringRes val labelRes: Int
) {
    IC_CARD_UNSELECTED(code = 0, R.string.not_selected),

    EX_IC_CARD(code = 1, R.string.ex_ic_card),

    TRANSPORTATION_IC_CARD(code = 2, R.string.ic_card_input_title),;

    companion object {
        /**
         * A null code matches no entry and throws, as does any value outside 0 to 2.
         */
        fun fromCode(code: Int?): DefaultIcSelectedType {
            return entries.firstOrNull { it.code == code}
                ?: throw IllegalArgumentException("unknown DefaultIcSelectedType : $code")
        }
    }

}

/*
既定選択区分
<td>ｺｰﾄﾞ</td>
<td>既定選択区分</td>
</tr>
<tr>
<td>0</td>
<td>指定しない</td>
</tr>
<tr>
<td>1</td>
<td>EXICカード</td>
</tr>
<tr>
<td>2</td>
<td>交通系ICカード</td>
</tr>
 */
