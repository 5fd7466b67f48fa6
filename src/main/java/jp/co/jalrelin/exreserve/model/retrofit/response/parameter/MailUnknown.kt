/*
 * Holds the member contact state from the JSON response for users with no mail address on record.
 * It has a display flag, up to three addresses that each carry display text, a stored value and a
 * format, a phone number, a card company code, two button flags and two messages.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kotlin creates a no-argument constructor only when every parameter has a default, and three here
 * do not. So unless an instance creator is registered, Gson fills the fields without calling this
 * constructor. The = null defaults then apply only when Kotlin code builds the object, and a
 * missing key leaves a field null or 0. regBtnDispFlg is a String, unlike the Int flags, so
 * callers must compare it as text.
 */
@Keep
class MailUnknown(
        //  メールアドレス未保持ユーザー表示フラグ
        @SerializedName("P09_0_0")
        val mailUnknownFlg : Int,

        // 　ユーザメールアドレス表示欄
        @SerializedName("P09_0_1")
        val add1Disp :String? = null,

        // 　DBメールアドレス1
        @SerializedName("P09_0_2")
        val comMail1 :String? = null,

        //   DBメールアドレス形式1
        @SerializedName("P09_0_3")
        val comMailType1 : String? = null,

        // 　メールアドレス2表示欄
        @SerializedName("P09_0_4")
        val add2Disp :String? = null,

        // DBメールアドレス2
        @SerializedName("P09_0_5")
        val comMail2 :String? = null,

        // DBメールアドレス形式2
        @SerializedName("P09_0_6")
        val comMailType2 : String? = null,

        // 　メールアドレス3表示欄
        @SerializedName("P09_0_7")
        val add3Disp :String? = null,

        // DBメールアドレス3
        @SerializedName("P09_0_8")
        val comMail3 :String? = null,

        //  DBメールアドレス形式3
        @SerializedName("P09_0_9")
        val comMailType3 : String? = null,

        // 　ユーザ電話番号
        @SerializedName("P09_0_10")
        val telNo :String? = null,

        // 　クレジットカード会社コード
        @SerializedName("P09_0_11")
        val comCreditCompany :String? = null,

        // 　 登録ボタン表示制御フラグ
        @SerializedName("P09_0_12")
        val regBtnDispFlg : String? = null,

        // メールアドレス未保持ユーザー向けメッセージ1
        @SerializedName("P09_0_13")
        val mailUnknownMsg1: String? = null,

        // 　メールアドレス未確認ユーザー向けメッセージ
        @SerializedName("P09_0_14")
        val mailUnknownMsg3 : String? = null,

        // 　会員再認証画面表示フラグ
        @SerializedName("P09_0_15")
        val recertificationBtnDispFlg : Int,

        // 　ユーザステータス
        @SerializedName("P09_0_16")
        val userStatus : Int?
)
