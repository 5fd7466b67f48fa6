/*
 * Keeps the entries from the API address list whose addressId appears in the registration request.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo

class UnReachMailCompleteViewModel(
    /** APIから取得したメールアドレスリスト */
    apiMailAddressList: List<MailAddressInfo>,
    /** 未登録メールアドレス */
    val mailAddress: String?,
    /** 登録リクエストにあるメール */
    registerMailAddressList: List<MailAddressInfo>
) : Serializable {

    /** 登録リクエストに含まれるメールアドレス */
    val unregisteredMailAddresses: List<MailAddressInfo> = apiMailAddressList
        .asSequence()
        .filter {
            // Results follow the order of the API list. Request entries missing from it are
            // dropped, and an empty request list gives an empty result.
            registerMailAddressList.any { register -> register.addressId == it.addressId }
        }.toList()

}
